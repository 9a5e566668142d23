/*
 * Centered dialog showing a company's logo and an invitation message, with buttons to accept or
 * refuse joining the company. Both buttons call one MemberInvitePresenter with the same company
 * and a different code: 0 for agree and 1 for refuse. When the presenter reports success, a
 * localized success toast appears and the dialog closes. The query-result callback is left empty.
 */
package com.galvedex.teslayun.view.popup;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.ScreenUtils;
import com.hjq.toast.Toaster;
import com.lxj.xpopup.core.CenterPopupView;
import com.noober.background.view.BLButton;
import com.galvedex.teslayun.R;
import com.galvedex.teslayun.model.database.bean.Company;
import com.galvedex.teslayun.presenter.member.MemberInvitePresenter;
import com.galvedex.teslayun.util.GlideUtil;
import com.galvedex.teslayun.util.LanguageUtil;

import java.util.List;

public class PopupInvitation extends CenterPopupView{

    ImageView logoIV;
    TextView remakeTV;
    BLButton agreeBtn;
    BLButton refuseTV;
    private Company company;

    public PopupInvitation(Context context,Company company) {
        super(context);
        this.company=company;
        // iMemberUserInvite is already set at this point even though it is declared further down,
        // because field initializers run before the constructor body.
        invitePresenter=new MemberInvitePresenter(context,iMemberUserInvite);
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        logoIV=findViewById(R.id.logoIV);
        remakeTV=findViewById(R.id.remakeTV);
        agreeBtn=findViewById(R.id.agreeBtn);
        refuseTV=findViewById(R.id.refuseTV);
        GlideUtil.loadServerCircleImage(getContext(),company.getLogUrl(),logoIV,R.drawable.icon_morenlogo);
        // The format string receives the inviting account followed by a line break, and then the
        // cloud name.
        remakeTV.setText(String.format(LanguageUtil.getLanguageContent("appinviteuserformatandroid"),company.getInvitationAccount()+"\n",company.getCloudName()));
        agreeBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                invitePresenter.inviteUserJoin(company,0);
            }
        });
        refuseTV.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                invitePresenter.inviteUserJoin(company,1);
            }
        });
    }

    private MemberInvitePresenter invitePresenter;

    /**
     * The same callback handles both answers, so accepting and refusing end the same way: a toast,
     * then the dialog closes.
     */
    private MemberInvitePresenter.IMemberUserInvite iMemberUserInvite=new MemberInvitePresenter.IMemberUserInvite() {
        @Override
        public void inviteJoinSuccess() {
            Toaster.showLong(LanguageUtil.getLanguageContent("systemsuccess"));
            dismiss();
        }

        @Override
        public void inviteQuerySuccess(List<Company> list) {

        }
    };

    @Override
    protected int getPopupWidth() {
        // The dialog is 80% of the screen width, e.g. 1080 pixels give 864.
        return (int)(ScreenUtils.getScreenWidth()*0.8);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_invitation;
    }
}
