/*
 * Renders remote-control buttons, each with a localised label and an icon loaded from the server.
 * When a button's linked RealTime has a data value equal to the button's control code value, the
 * button is drawn as active, using its checked image URL and blue text. Otherwise it uses its
 * normal image and gray text.
 */
package com.galvedex.teslayun.view.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galvedex.teslayun.R;
import com.galvedex.teslayun.model.server.vo.RemoteControlConfigVO;
import com.galvedex.teslayun.util.GlideUtil;
import com.galvedex.teslayun.util.LanguageUtil;

public class RealTimeRemoteControlAdapter extends BaseQuickAdapter<RemoteControlConfigVO, BaseViewHolder> {

    public RealTimeRemoteControlAdapter() {
        super(R.layout.adapter_real_time_remote_control);
    }

    @Override
    protected void convert(BaseViewHolder helper, RemoteControlConfigVO item) {
        TextView nameTV = helper.getView(R.id.nameTV);
        nameTV.setText(LanguageUtil.getLanguageContent(item.getLangKey(), item.getViewName()));
        ImageView iconIV = helper.getView(R.id.iconIV);
        String url = item.getPhoneImageUrl();
        // A button with no linked RealTime is always drawn inactive. When one is present, its data
        // value must be non-null because equals is called on it. For example, a data value of "1"
        // with a control code of "1" makes the button active.
        if (item.getRealTime() != null && item.getRealTime().getDataValue().equals(item.getControCodeVal())) {
            url = item.getPhoneCheckImageUrl();
            nameTV.setTextColor(ContextCompat.getColor(mContext, R.color.blue_text));
        } else {
            nameTV.setTextColor(ContextCompat.getColor(mContext, R.color.gray_dark));
        }
        // R.drawable.icon_morenlogo is passed as the fallback drawable for the image load.
        GlideUtil.loadServerImage(mContext, url, iconIV, R.drawable.icon_morenlogo);
    }

}
