/*
 * Binds Company records into swipe-to-reveal rows showing the company name, cloud name, invite
 * code and circular logo, and shows a marker on the row whose id equals the logged-in user's
 * department id. One ViewBinderHelper keyed by company id keeps at most one row open and restores
 * each row's open state when views are recycled. Taps on the front layout, the delete layout and
 * the logo are registered as child clicks, so the host handles them through the base adapter's
 * child-click listener.
 */
package com.galvedex.teslayun.view.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chauthai.swipereveallayout.SwipeRevealLayout;
import com.chauthai.swipereveallayout.ViewBinderHelper;
import com.galvedex.teslayun.R;
import com.galvedex.teslayun.model.database.bean.Company;
import com.galvedex.teslayun.model.database.helper.UserDBHelper;
import com.galvedex.teslayun.util.GlideUtil;
import com.galvedex.teslayun.util.LanguageUtil;
import com.galvedex.teslayun.view.widget.MTextView;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

public class EnterpriseSelectAdapter extends BaseQuickAdapter<Company, BaseViewHolder> {

    private final ViewBinderHelper viewBinderHelper = new ViewBinderHelper();

    private Long deptId;

    private RxAppCompatActivity rxAppCompatActivity;

    public boolean showDelete;

    public EnterpriseSelectAdapter(RxAppCompatActivity rxAppCompatActivity) {
        super(R.layout.adapter_enterprise_select);
        this.rxAppCompatActivity = rxAppCompatActivity;
        viewBinderHelper.setOpenOnlyOne(true);
        // Read only once, here, so the marker follows the department the user had when the adapter
        // was built; queryLoginUser must return a user or this line throws.
        deptId = UserDBHelper.getInstance().queryLoginUser().getDeptId();
    }


    @Override
    protected void convert(BaseViewHolder helper, Company item) {
        MTextView titleTV = helper.getView(R.id.enterpriseTV);
        ImageView roundIV = helper.getView(R.id.roundIV);
        SwipeRevealLayout itemView = helper.getView(R.id.swipe_layout);
        helper.setText(R.id.companyNameMT, item.displayCompanyName());
        helper.setText(R.id.typeDeleteTV, item.displayCloudName());

        helper.setText(R.id.nameDeleteTV, LanguageUtil.getLanguageContent("unitinvitecode", "邀请码") + "：" + item.getInviteCode());
        GlideUtil.loadServerCircleImage(rxAppCompatActivity, item.getLogUrl(), roundIV, R.drawable.logo_dl);
        if (item.getId().equals(deptId)) {
            titleTV.setVisibility(View.VISIBLE);
        } else {
            titleTV.setVisibility(View.GONE);
        }
        // The key is the id as text, e.g. id 42 is bound under "42".
        viewBinderHelper.bind(itemView, item.getId() + "");
        helper.addOnClickListener(R.id.front_layout);
        helper.addOnClickListener(R.id.delete_layout);
        helper.addOnClickListener(R.id.roundIV);
    }
}
