/*
 * Lists the problems in one category, showing each problem's title in the same
 * adapter_common_problems row layout the category list uses.
 */
package com.galvedex.teslayun.view.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galvedex.teslayun.R;
import com.galvedex.teslayun.model.server.vo.CommonProblemsVO;

/**
 * 常见问题适配器.
 */
public class CommonProblemsChildrenAdapter extends BaseQuickAdapter<CommonProblemsVO, BaseViewHolder> {

    public CommonProblemsChildrenAdapter() {
        super(R.layout.adapter_common_problems);
    }

    @Override
    protected void convert(BaseViewHolder helper, CommonProblemsVO item) {
        helper.setText(R.id.titleTV, item.getTitle());
    }
}
