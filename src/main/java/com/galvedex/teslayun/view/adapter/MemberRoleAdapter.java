/*
 * Lists member roles and highlights the chosen one with blue text and a visible check icon. Other
 * rows get gray text with the icon hidden. Rows are matched by id, not by object identity.
 */
package com.galvedex.teslayun.view.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galvedex.teslayun.R;
import com.galvedex.teslayun.model.server.vo.MemberRoleVO;

public class MemberRoleAdapter extends BaseQuickAdapter<MemberRoleVO, BaseViewHolder> {

    private MemberRoleVO choiceMemberRole;

    public MemberRoleAdapter() {
        super(R.layout.adapter_member_role);
    }

    @Override
    protected void convert(BaseViewHolder helper, MemberRoleVO item) {
        ImageView choiceIV = helper.getView(R.id.choiceIV);
        TextView nameTV = helper.getView(R.id.nameTV);
        nameTV.setText(item.getViewName());
        // With no choice set, every row is drawn unselected.
        if (choiceMemberRole != null && choiceMemberRole.getId().equals(item.getId())) {
            nameTV.setTextColor(ContextCompat.getColor(mContext, R.color.blue_text));
            choiceIV.setVisibility(View.VISIBLE);
        } else {
            nameTV.setTextColor(ContextCompat.getColor(mContext, R.color.gray_dark));
            choiceIV.setVisibility(View.GONE);
        }
    }

    /**
     * Only stores the choice; the caller must refresh the adapter before rows already on screen
     * show it.
     */
    public void setChoiceMemberRole(MemberRoleVO choiceMemberRole) {
        this.choiceMemberRole = choiceMemberRole;
    }
}
