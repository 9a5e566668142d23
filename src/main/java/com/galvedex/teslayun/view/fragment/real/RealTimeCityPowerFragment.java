/*
 * Shows three bar gauges for values labelled l1_2, l2_3 and l3_1, plus a text line for F.
 * initViewData computes the bars' full-scale and warning values from the genset's voltage.
 * refreshRealTimeInfo passes those values, with each bar, to the base refreshBarViewData. It reads
 * one set of record ids and falls back to a second set only when the first yields nothing.
 */
package com.galvedex.teslayun.view.fragment.real;

import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.galvedex.teslayun.R;
import com.galvedex.teslayun.model.database.bean.RealTime;
import com.galvedex.teslayun.util.NumberUtil;
import com.galvedex.teslayun.view.widget.BarView;

public class RealTimeCityPowerFragment extends BaseRealTimeFragment {

    @BindView(R.id.l1_2TV)
    TextView l1_2TV;
    @BindView(R.id.l1_2BarView)
    BarView l1_2BarView;
    @BindView(R.id.l2_3TV)
    TextView l2_3TV;
    @BindView(R.id.l2_3BarView)
    BarView l2_3BarView;
    @BindView(R.id.l3_1TV)
    TextView l3_1TV;
    @BindView(R.id.l3_1BarView)
    BarView l3_1BarView;
    @BindView(R.id.fTV)
    TextView fTV;

    @Override
    public int viewResID() {
        return R.layout.fragment_real_time_power;
    }

    /**
     * Full-scale and warning thresholds shared by all three bars; set once in initViewData and
     * read on every refresh.
     */
    private double voltageMaxRange;

    private float warningRange;

    @Override
    public void initViewData() {
        super.initViewData();
        if ("black".equals(themeStyle)) {
            setFadeColor();
        }
        setBarViewTheme(l1_2BarView);
        setBarViewTheme(l2_3BarView);
        setBarViewTheme(l3_1BarView);

        // Defaults to 380 when the genset voltage is not a number. Example: 380 gives a full scale
        // of 380 × 1.5 × 1.735 = 988.95 and a warning value of 380 × 1.25 × 1.735 = 824.125.
        float voltageRange = 380;
        if (NumberUtil.isNumber(gensetVO.getVoltage())) {
            voltageRange = Float.parseFloat(gensetVO.getVoltage());
        }
        voltageMaxRange = voltageRange * 1.5f * 1.735f;
        warningRange = voltageRange * 1.25f * 1.735f;
    }


    private void setFadeColor() {
        // Four gradient stops paired by index with the four colors below, and the same arrays go
        // to all three bars; applied only under the black theme.
        float[] positions = {0.1f, 0.15f, 0.4f, 1.0f};
        int[] colors = new int[4];
        colors[0] = ContextCompat.getColor(getContext(), R.color.fade_red);
        colors[1] = ContextCompat.getColor(getContext(), R.color.fade_orange);
        colors[2] = ContextCompat.getColor(getContext(), R.color.fade_blue_light);
        colors[3] = ContextCompat.getColor(getContext(), R.color.fade_blue);

        l1_2BarView.setFadeColors(colors, positions);
        l2_3BarView.setFadeColors(colors, positions);
        l3_1BarView.setFadeColors(colors, positions);
    }

    @Override
    public void refreshRealTimeInfo() {
        RealTime realTime_l1_2 = refreshBarViewData(243, l1_2BarView, l1_2TV, voltageMaxRange, warningRange, null);
        RealTime realTime_l2_3 = refreshBarViewData(246, l2_3BarView, l2_3TV, voltageMaxRange, warningRange, null);
        RealTime realTime_l3_1 = refreshBarViewData(249, l3_1BarView, l3_1TV, voltageMaxRange, warningRange, null);
        RealTime realTime_f = refreshTextViewData(279, fTV, "F: ");

        // The fallback ids are read only if all four primary records are missing; if any one is
        // found, the other views keep what the first pass left.
        if (realTime_l1_2 == null && realTime_l2_3 == null && realTime_l3_1 == null && realTime_f == null) {
            refreshBarViewData(1802, l1_2BarView, l1_2TV, voltageMaxRange, warningRange, null);
            refreshBarViewData(1803, l2_3BarView, l2_3TV, voltageMaxRange, warningRange, null);
            refreshBarViewData(1804, l3_1BarView, l3_1TV, voltageMaxRange, warningRange, null);
            refreshTextViewData(1811, fTV, "F: ");
        }
    }
}
