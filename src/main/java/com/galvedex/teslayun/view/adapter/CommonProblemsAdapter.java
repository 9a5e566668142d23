/*
 * Lists common problem categories, showing only each category's name in the
 * adapter_common_problems row layout, which CommonProblemsChildrenAdapter also uses.
 */
package com.galvedex.teslayun.view.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galvedex.teslayun.R;
import com.galvedex.teslayun.model.server.vo.CommonProblemsTypeVO;

/**
 * 常见问题适配器.
 */
public class CommonProblemsAdapter extends BaseQuickAdapter<CommonProblemsTypeVO, BaseViewHolder> {

    public CommonProblemsAdapter() {
        super(R.layout.adapter_common_problems);
    }

    @Override
    protected void convert(BaseViewHolder helper, CommonProblemsTypeVO item) {
        helper.setText(R.id.titleTV, item.getName());
    }
}
