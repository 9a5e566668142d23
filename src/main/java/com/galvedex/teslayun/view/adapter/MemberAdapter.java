/*
 * Binds member records to rows showing a round avatar loaded from the server, the member's name
 * and account, and a status label. The two status texts are looked up in the language tables once
 * per adapter, with the given strings as fallbacks.
 */
package com.galvedex.teslayun.view.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galvedex.teslayun.R;
import com.galvedex.teslayun.model.server.vo.MemberVO;
import com.galvedex.teslayun.util.GlideUtil;
import com.galvedex.teslayun.util.LanguageUtil;
import com.galvedex.teslayun.view.widget.MTextView;

public class MemberAdapter extends BaseQuickAdapter<MemberVO, BaseViewHolder> {

    /**
     * Resolved when the adapter is created, so a language change only takes effect for a new
     * adapter.
     */
    private String normal = LanguageUtil.getLanguageContent("systemnormal", "正常");

    private String inactive = LanguageUtil.getLanguageContent("memberinactivated", "异常");

    public MemberAdapter() {
        super(R.layout.adapter_member);
    }

    @Override
    protected void convert(BaseViewHolder helper, MemberVO item) {
        MTextView stateTV = helper.getView(R.id.stateTV);
        ImageView headIV = helper.getView(R.id.headIV);
        GlideUtil.loadServerCircleImage(mContext, item.getPictureUrl(), headIV, R.drawable.icon_morentouxiang);
        helper.setText(R.id.nameTV, item.getName());
        helper.setText(R.id.phoneTV, item.getUserAccount());
        // Only a status of exactly "0" counts as normal, with green text. Any other value,
        // including null, gets the inactive text in red.
        if ("0".equals(item.getStatus())) {
            stateTV.setText(normal);
            stateTV.setTextColor(mContext.getResources().getColor(R.color.green));
            stateTV.setVisibility(View.GONE);
        } else {
            stateTV.setText(inactive);
            stateTV.setTextColor(mContext.getResources().getColor(R.color.red));
            stateTV.setVisibility(View.GONE);
        }
    }
}
