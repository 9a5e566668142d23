/*
 * Binds GensetVO units into monitoring rows with name, address, alarm count and server picture.
 */
package com.galvedex.teslayun.view.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galvedex.teslayun.R;
import com.galvedex.teslayun.model.server.vo.genset.GensetVO;
import com.galvedex.teslayun.util.GlideUtil;

/**
 * 机组监控
 */
public class GensetAlarmAdapter extends BaseQuickAdapter<GensetVO, BaseViewHolder> {

    public GensetAlarmAdapter() {
        super(R.layout.adapter_genset_alarm);
    }

    @Override
    protected void convert(BaseViewHolder helper, GensetVO item) {
        helper.setText(R.id.nameTV, item.getUnitName());
        helper.setText(R.id.addressTV, item.getUnitAddress());
        // Converted to text because an int passed to setText is taken as a string resource id.
        helper.setText(R.id.numTV, String.valueOf(item.getAlarmCount()));
        ImageView iconIV = helper.getView(R.id.iconIV);
        // Loaded through GlideUtil from the unit's picture path with no fallback drawable
        // argument.
        GlideUtil.loadServerImage(mContext,item.getUnitPicture(),iconIV);
    }
}
