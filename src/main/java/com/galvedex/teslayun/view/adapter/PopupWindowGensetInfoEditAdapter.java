/*
 * Lists selectable options in a popup and marks the option whose name equals the current selection
 * with a visible check icon and blue text. Matching is by name only, so entries that share a name
 * are all marked.
 */
package com.galvedex.teslayun.view.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galvedex.teslayun.R;
import com.galvedex.teslayun.model.server.vo.genset.GensetSelectTypeVO;
import com.galvedex.teslayun.view.widget.MTextView;

public class PopupWindowGensetInfoEditAdapter extends BaseQuickAdapter<GensetSelectTypeVO, BaseViewHolder> {


    private GensetSelectTypeVO selectTypeVO;

    /**
     * Must be called with a non-null value before the list binds, because convert reads its name
     * unconditionally. A selection whose name is null marks nothing.
     */
    public void setSelectTypeVO(GensetSelectTypeVO selectTypeVO) {
        this.selectTypeVO = selectTypeVO;
    }

    public PopupWindowGensetInfoEditAdapter() {
        super(R.layout.adapter_popup_window_genset_info_edit);
    }

    @Override
    protected void convert(BaseViewHolder helper, GensetSelectTypeVO item) {
        MTextView nameTV = helper.getView(R.id.nameTV);
        ImageView choiceIV = helper.getView(R.id.choiceIV);
        nameTV.setText(item.getName());
        if (selectTypeVO.getName() != null) {
            if (selectTypeVO.getName().equals(item.getName())) {
                choiceIV.setVisibility(View.VISIBLE);
                nameTV.setTextColor(ContextCompat.getColor(mContext, R.color.blue_text));
            } else {
                choiceIV.setVisibility(View.GONE);
                nameTV.setTextColor(ContextCompat.getColor(mContext, R.color.dark));
            }
        } else {
            choiceIV.setVisibility(View.GONE);
            nameTV.setTextColor(ContextCompat.getColor(mContext, R.color.dark));
        }
    }
}
