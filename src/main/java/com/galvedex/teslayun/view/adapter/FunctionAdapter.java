/*
 * Binds FunctionVO entries into release-note rows: the title joins one localized label, the item's
 * code and a second localized label with no separators, and the second line is the creation-time
 * string.
 */
package com.galvedex.teslayun.view.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galvedex.teslayun.R;
import com.galvedex.teslayun.model.server.vo.FunctionVO;
import com.galvedex.teslayun.util.LanguageUtil;

/**
 * 云平台功能
 */
public class FunctionAdapter extends BaseQuickAdapter<FunctionVO, BaseViewHolder> {

    public FunctionAdapter() {
        super(R.layout.adapter_function);
    }

    @Override
    protected void convert(BaseViewHolder helper, FunctionVO item) {
        helper.setText(R.id.titleTV, LanguageUtil.getLanguageContent("systemyunname", "机组云监控") + item.getCode() + LanguageUtil.getLanguageContent("mainupdate", "主要更新"));
        helper.setText(R.id.timeTV, item.getCreateTimeStr());
    }
}
