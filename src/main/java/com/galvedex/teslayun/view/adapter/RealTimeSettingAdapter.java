/*
 * Lists RealTime parameters by display name with an icon that shows their hidden flag: "Y" gets
 * one icon, and any other value gets the other.
 */
package com.galvedex.teslayun.view.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galvedex.teslayun.R;
import com.galvedex.teslayun.model.database.bean.RealTime;

public class RealTimeSettingAdapter extends BaseQuickAdapter<RealTime, BaseViewHolder> {

    public RealTimeSettingAdapter() {
        super(R.layout.adapter_real_time_setting);
    }

    @Override
    protected void convert(BaseViewHolder helper, RealTime item) {
        ImageView imageView = helper.getView(R.id.imageView);
        helper.setText(R.id.nameTV, item.getViewName());
        // Calling equals on the literal means a null flag is handled and falls through to the
        // second icon.
        if ("Y".equals(item.getIsHidden())) {
            imageView.setImageResource(R.drawable.ic_wx);
        } else {
            imageView.setImageResource(R.drawable.ic_qx);
        }
    }
}
