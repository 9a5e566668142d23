/*
 * Binds a list of users linked to a genset and lets each one be removed after the user confirms in
 * a dialog. Each row shows the user's name, account and circular avatar, and a delete icon whose
 * visibility follows one adapter-wide flag. A confirmed removal goes to the presenter with the
 * user's id and the genset's id. The presenter answers through this adapter's success and failure
 * callbacks. On success the adapter asks its INotifyList owner to reload and shows a toast.
 */
package com.galvedex.teslayun.view.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hjq.toast.Toaster;
import com.galvedex.teslayun.R;
import com.galvedex.teslayun.model.database.bean.User;
import com.galvedex.teslayun.model.server.vo.genset.GensetVO;
import com.galvedex.teslayun.presenter.genset.GensetContactMemberPresenter;
import com.galvedex.teslayun.util.GlideUtil;
import com.galvedex.teslayun.util.LanguageUtil;
import com.galvedex.teslayun.view.widget.AppDialog;

public class RelevanceMemberAdapter extends BaseQuickAdapter<User, BaseViewHolder>
        implements GensetContactMemberPresenter.IDeleteContactMember {

    /**
     * Called with no null check when a removal succeeds, so it must be set before any delete can
     * complete.
     */
    private INotifyList iNotifyList;
    /**
     * Read on every bind, so after changing it the caller must refresh the list for visible rows
     * to show or hide the icon.
     */
    private boolean isShowDeleteIV;
    /**
     * Supplies the genset id sent with each removal request, so it must be set before a delete is
     * confirmed.
     */
    private GensetVO gensetVO;
    /**
     * Created together with the adapter, and it reports results back through the
     * IDeleteContactMember methods this class implements.
     */
    private GensetContactMemberPresenter presenter =
            new GensetContactMemberPresenter(mContext,this);

    public void setShowDeleteIV(boolean showDeleteIV) {
        isShowDeleteIV = showDeleteIV;
    }

    public void setGensetVO(GensetVO gensetVO) {
        this.gensetVO=gensetVO;
    }

    public void setiNotifyList(INotifyList iNotifyList) {
        this.iNotifyList = iNotifyList;
    }

    public RelevanceMemberAdapter() {
        super(R.layout.adapter_relevance_member);
    }

    @Override
    protected void convert(BaseViewHolder helper, User item) {
        ImageView deleteIV=helper.getView(R.id.deleteIV);
        ImageView headIV=helper.getView(R.id.headIV);
        if (!isShowDeleteIV){
            deleteIV.setVisibility(View.GONE);
        }else {
            deleteIV.setVisibility(View.VISIBLE);
        }
        helper.setText(R.id.nameTV,item.getName());
        helper.setText(R.id.phoneTV,  item.getUserAccount());
        GlideUtil.loadLocalCircleImage(mContext,item.getPictureUrl(),headIV,R.drawable.icon_morentouxiang);

        // A fresh listener is attached on each bind, so the captured item always matches the user
        // now shown in the recycled row.
        deleteIV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new AppDialog(mContext)
                        .message(LanguageUtil.getLanguageContent("suremovemember","确定移除该成员?"))
                        .positiveBtn(LanguageUtil.getLanguageContent("systemsure"), new AppDialog.OnClickListener() {
                            @Override
                            public void onClick(AppDialog currentDialog) {
                                currentDialog.dismiss();
                                // Runs only after the user confirms, and the result arrives later
                                // in deleteContactMemberSuccess or deleteContactMemberFailed.
                                presenter.deleteContactMember(item.getId(),gensetVO.getId());
                            }
                        }).negativeBtn(LanguageUtil.getLanguageContent("systemcancel"), new AppDialog.OnClickListener() {
                    @Override
                    public void onClick(AppDialog currentDialog) {
                        currentDialog.dismiss();
                    }
                }).show();
            }
        });
    }

    @Override
    public void deleteContactMemberSuccess() {
        // The row is not removed locally; the owner is asked to reload the member list instead.
        iNotifyList.notifyList();
        Toaster.showLong(LanguageUtil.getLanguageContent("successmovemember","成功移除成员"));
    }


    @Override
    public void deleteContactMemberFailed(String errorMsg) {
        // Shows the presenter's error text as given and leaves the list unchanged.
        Toaster.showLong(errorMsg);
    }

    public interface INotifyList{
        void notifyList();
    }
}
