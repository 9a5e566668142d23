/*
 * Shows a title and value row for each real-time detail entry. Rows whose view type is "5" and
 * that carry an image key show a server image instead of text. The image address is built from
 * that key and the entry's current switching value or data value. Every other row shows its value
 * as text. In the black theme the text, the divider and the row frame are recoloured.
 */
package com.galvedex.teslayun.view.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galvedex.teslayun.R;
import com.galvedex.teslayun.model.database.bean.User;
import com.galvedex.teslayun.model.database.helper.UserDBHelper;
import com.galvedex.teslayun.model.server.vo.RealTimeDetailVO;
import com.galvedex.teslayun.util.GlideUtil;
import com.galvedex.teslayun.util.StringUtils;

public class RealTimeDetailAdapter extends BaseQuickAdapter<RealTimeDetailVO, BaseViewHolder> {

    /**
     * Read once at construction; each bind uses it for the style code.
     */
    private User user;

    public RealTimeDetailAdapter() {
        super(R.layout.adapter_real_time_detail);
        user = UserDBHelper.getInstance().queryLoginUser();
    }

    @Override
    protected void convert(BaseViewHolder helper, RealTimeDetailVO item) {
        TextView titleTV = helper.getView(R.id.titleTV);
        TextView valueTV = helper.getView(R.id.valueTV);
        ImageView outputIV = helper.getView(R.id.outputIV);
        titleTV.setText(item.getName());

        // 类型为5时，有图片地址则按开关量或数据值显示对应图片
        if ("5".equals(item.getViewType())) {
            // The file name is the key, an underscore, the state and ".png". The switching value
            // is used first, then the data value, then "0". For example, key "pump" with switching
            // value "1" gives "pump_1.png", and with both values blank it gives "pump_0.png".
            if (item.getUrl() != null) {
                String url = "http://www.cloud-host.example:80/web/images/ioimage/";
                StringBuilder urlSb = new StringBuilder(url);
                urlSb.append(item.getUrl()).append("_");
                if (StringUtils.isNotBlank(item.getSwitchingValue())) {
                    urlSb.append(item.getSwitchingValue());
                } else if (StringUtils.isNotBlank(item.getDataValue())) {
                    urlSb.append(item.getDataValue());
                } else {
                    urlSb.append("0");
                }
                urlSb.append(".png");
                // Both views have their visibility set in every branch, so a recycled row never
                // shows the image and the text at once.
                outputIV.setVisibility(View.VISIBLE);
                valueTV.setVisibility(View.GONE);
                GlideUtil.loadServerImageForNoDefault(mContext, urlSb.toString(), outputIV);
            } else {
                outputIV.setVisibility(View.GONE);
                valueTV.setVisibility(View.VISIBLE);
                // Type-5 rows without an image key show the data value, whereas rows of other
                // types show getValue.
                valueTV.setText(item.getDataValue());
            }
        } else {
            // For other view types the image is hidden and the value is shown as text.
            outputIV.setVisibility(View.GONE);
            valueTV.setVisibility(View.VISIBLE);
            valueTV.setText(item.getValue());
        }

        // Only the black theme changes the colours. Because the style code is fixed for the
        // adapter's lifetime, recycled rows never mix two themes.
        if ("black".equals(user.getStyleCode())) {
            titleTV.setTextColor(ContextCompat.getColor(mContext, R.color.gray));
            valueTV.setTextColor(ContextCompat.getColor(mContext, R.color.gray));
            helper.getView(R.id.lineView).setBackgroundResource(R.color.gray_dark);
            helper.getView(R.id.itemLL).setBackgroundResource(R.drawable.frame_gray_dark_bg_dark_a130);
        }
    }

}
