/*
 * Binds a mixed list of alarm entries, where type-0 rows are section headers showing a title and
 * type-1 and type-2 rows each show one alarm's name, time and a coloured severity dot. The row
 * type comes from each AlarmVO's item type, which the multi-item base adapter maps to a layout.
 * The login user's style code is read once at construction, and on every bind it decides whether
 * the "black" theme colours are applied. Type-1 rows always get red alarm text, while type-2 rows
 * get a gray shade that depends on the theme.
 */
package com.galvedex.teslayun.view.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galvedex.teslayun.R;
import com.galvedex.teslayun.model.database.helper.UserDBHelper;
import com.galvedex.teslayun.model.server.vo.AlarmVO;
import com.galvedex.teslayun.util.NumberUtil;
import com.galvedex.teslayun.util.StringUtils;

import java.util.List;

public class RealTimeAlarmAdapter extends BaseMultiItemQuickAdapter<AlarmVO, BaseViewHolder> {

    /**
     * Cached at construction, so a theme change made after the adapter is built is not seen until
     * a new adapter is created.
     */
    private String themeStyle;

    public RealTimeAlarmAdapter(List<AlarmVO> data) {
        super(data);
        // The result of queryLoginUser is dereferenced directly, so the adapter must be created
        // while a login user is stored.
        themeStyle = UserDBHelper.getInstance().queryLoginUser().getStyleCode();
        // Type 0 uses the title layout, while types 1 and 2 share the alarm row layout and differ
        // only in the colours chosen in convert.
        addItemType(0, R.layout.adapter_real_time_alarm_title);
        addItemType(1, R.layout.adapter_real_time_alarm);
        addItemType(2, R.layout.adapter_real_time_alarm);
    }

    @Override
    protected void convert(BaseViewHolder helper, AlarmVO item) {
        // Header rows need only their title text; in the black theme both divider lines are made
        // transparent and the count label gets a dark background.
        if (helper.getItemViewType() == 0) {
            TextView countTV = helper.getView(R.id.countTV);
            if ("black".equals(themeStyle)) {
                helper.getView(R.id.lineView).setBackgroundResource(android.R.color.transparent);
                helper.getView(R.id.lineBottomView).setBackgroundResource(android.R.color.transparent);
                countTV.setTextColor(ContextCompat.getColor(mContext, R.color.blue_light));
                countTV.setBackgroundResource(R.color.dark);
            }
            countTV.setText(item.getTitle());

        } else {
            View markView = helper.getView(R.id.markView);
            TextView alarmTV = helper.getView(R.id.alarmTV);
            TextView dateTV = helper.getView(R.id.dateTV);
            // The date colour and row background change only in the black theme; other themes keep
            // the layout's defaults.
            if (helper.getItemViewType() == 1) {
                alarmTV.setTextColor(ContextCompat.getColor(mContext, R.color.red));
                if ("black".equals(themeStyle)) {
                    dateTV.setTextColor(ContextCompat.getColor(mContext, R.color.gray));
                    helper.getView(R.id.rootLayout).setBackgroundResource(android.R.color.transparent);
                    helper.getView(R.id.lineView).setBackgroundResource(R.color.gray_dark);
                }
            } else {
                if ("black".equals(themeStyle)) {
                    alarmTV.setTextColor(ContextCompat.getColor(mContext, R.color.gray));
                    dateTV.setTextColor(ContextCompat.getColor(mContext, R.color.gray));
                    helper.getView(R.id.rootLayout).setBackgroundResource(android.R.color.transparent);
                    helper.getView(R.id.lineView).setBackgroundResource(R.color.gray_dark);
                } else {
                    alarmTV.setTextColor(ContextCompat.getColor(mContext, R.color.gray_dark));
                }
            }
            // Prefers the display name when it is non-blank and otherwise falls back to the raw
            // name, so a row is not left empty when only the name is set.
            if (StringUtils.isNotBlank(item.getRealTime().getViewName())) {
                alarmTV.setText(item.getRealTime().getViewName());
            } else {
                alarmTV.setText(item.getRealTime().getName());
            }
            dateTV.setText(item.getRealTime().getLiveTime());
            // The alarm type string is parsed only when it is an integer: 0, 1, 2 and 3 pick the
            // red, orange, yellow and wheat dots. Any other integer, or a non-numeric value,
            // leaves markView's background untouched.
            if (NumberUtil.isIntNumber(item.getRealTime().getAlarmType())) {
                int alarmType = Integer.parseInt(item.getRealTime().getAlarmType());
                switch (alarmType) {
                    case 0:
                        markView.setBackgroundResource(R.drawable.circle_alarm_red);
                        break;
                    case 1:
                        markView.setBackgroundResource(R.drawable.circle_alarm_orange);
                        break;
                    case 2:
                        markView.setBackgroundResource(R.drawable.circle_alarm_yellow);
                        break;
                    case 3:
                        markView.setBackgroundResource(R.drawable.circle_alarm_wheat);
                        break;
                }
            }

        }
    }

}
