/*
 * Shows three line-to-line readings as bars with text, plus one text-only reading. initViewData
 * must run before refreshRealTimeInfo, because it computes the max and warning ranges that every
 * bar refresh passes to the base class. The ranges are derived from the genset's configured
 * voltage, with a fixed fallback. The black theme additionally gives the three bars a gradient.
 */
package com.galvedex.teslayun.view.fragment.real;

import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.galvedex.teslayun.R;
import com.galvedex.teslayun.util.NumberUtil;
import com.galvedex.teslayun.view.widget.BarView;

public class RealTimePowerFragment extends BaseRealTimeFragment {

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

    /**
     * Both ranges are zero until initViewData sets them. They are reused unchanged on every
     * refresh.
     */
    private double voltageMaxRange;
    private float voltageWarningRange;

    @Override
    public void initViewData() {
        super.initViewData();
        // The gradient is applied only for the "black" theme, and before setBarViewTheme styles
        // the bars.
        if ("black".equals(themeStyle)) {
            setFadeColor();
        }
        setBarViewTheme(l1_2BarView);
        setBarViewTheme(l2_3BarView);
        setBarViewTheme(l3_1BarView);

        //数据范围
        float baseVoltage;
        // A missing or non-numeric configured voltage falls back to 380.
        if (NumberUtil.isNumber(gensetVO.getVoltage())) {
            baseVoltage = Float.parseFloat(gensetVO.getVoltage());
        } else {
            baseVoltage = 380F;
        }
        // Computed in float and then widened, so the result carries float rounding. For example,
        // 380 gives a max of about 988.95 (380 × 1.5 × 1.735) and a warning level of about 824.125
        // (380 × 1.25 × 1.735).
        voltageMaxRange = baseVoltage * 1.5F * 1.735F;
        voltageWarningRange = baseVoltage * 1.25F * 1.735F;
    }

    @Override
    public int viewResID() {
        return R.layout.fragment_real_time_power;
    }

    private void setFadeColor() {
        // Tighter red and orange stops than other screens use: 0.1 and 0.15, then light blue at
        // 0.4 and blue at 1.
        float[] position = {0.1F, 0.15F, 0.4F, 1F};
        int[] colors = new int[position.length];
        colors[0] = ContextCompat.getColor(getContext(), R.color.fade_red);
        colors[1] = ContextCompat.getColor(getContext(), R.color.fade_orange);
        colors[2] = ContextCompat.getColor(getContext(), R.color.fade_blue_light);
        colors[3] = ContextCompat.getColor(getContext(), R.color.fade_blue);
        l1_2BarView.setFadeColors(colors, position);
        l2_3BarView.setFadeColors(colors, position);
        l3_1BarView.setFadeColors(colors, position);
    }

    @Override
    public void refreshRealTimeInfo() {
        // All three bars share the same max and warning ranges; only the reading id and target
        // views differ.
        refreshBarViewData(189L, l1_2BarView, l1_2TV, voltageMaxRange, voltageWarningRange, null);
        refreshBarViewData(192L, l2_3BarView, l2_3TV, voltageMaxRange, voltageWarningRange, null);
        refreshBarViewData(195L, l3_1BarView, l3_1TV, voltageMaxRange, voltageWarningRange, null);
        // Reading 207 feeds only a text view, and its value is shown after the "F: " prefix.
        refreshTextViewData(207L, fTV, "F: ");
    }

}
