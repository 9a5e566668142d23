/*
 * Shows one reading on a tachometer dial and two further readings as bars with text. initViewData
 * sets the dial's timing, the theme and a default 0–10000 range. refreshRealTimeInfo then fetches
 * reading 730 for the dial and readings 2555 and 2361 for the bars. The dial's maximum lives in a
 * field that each refresh may overwrite from the reading's own max range, so it persists between
 * refreshes. Under the black theme the dial uses its FADE style with white text.
 */
package com.galvedex.teslayun.view.fragment.real;

import android.text.TextUtils;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.galvedex.teslayun.R;
import com.galvedex.teslayun.model.database.bean.RealTime;
import com.galvedex.teslayun.util.NumberUtil;
import com.galvedex.teslayun.view.widget.BarView;
import com.galvedex.teslayun.view.widget.TachometerView;

public class RealTimeWaterPumpFragment extends BaseRealTimeFragment {

    @BindView(R.id.tachometerView)
    TachometerView tachometerView;
    @BindView(R.id.electricityATV)
    TextView electricityATV;
    @BindView(R.id.electricityABarView)
    BarView electricityABarView;
    @BindView(R.id.electricityCTV)
    TextView electricityCTV;
    @BindView(R.id.electricityCBarView)
    BarView electricityCBarView;
    @BindView(R.id.pfTV)
    TextView pfTV;

    /**
     * Default of 10000 set in initViewData. It is replaced whenever reading 730 supplies a max
     * range and keeps that value on later refreshes.
     */
    private long powerMaxRange;

    @Override
    public void initViewData() {
        super.initViewData();
        tachometerView.setDelayMillis(5L);
        setBarViewTheme(electricityABarView);
        setBarViewTheme(electricityCBarView);
        // Only the "black" theme switches the dial to FADE with white progress and unit text and
        // gives the bars a gradient. Other themes keep the dial's own defaults.
        if ("black".equals(themeStyle)) {
            tachometerView.setTachometerType(TachometerView.TachometerType.FADE);
            tachometerView.setCanvasProgressText(true);
            tachometerView.setProgressTextColor(ContextCompat.getColor(getContext(), R.color.white));
            tachometerView.setUnitTextColor(ContextCompat.getColor(getContext(), R.color.white));
            //主数据展示颜色
            setElectricityFadeColor();
            //电压数据展示颜色
            setFadeColor();
        }
        powerMaxRange = 10000L;
        // Initial dial before any data arrives: range 0 to 10000, with "0" as the shown value.
        tachometerView.setPointText(0L, powerMaxRange, powerMaxRange, "0");
    }

    private void setElectricityFadeColor() {
        // Four gradient stops at 0.15, 0.25, 0.4 and 1, matched index by index with red, orange,
        // light blue and blue.
        float[] position = {0.15F, 0.25F, 0.4F, 1F};
        int[] colors = new int[position.length];
        colors[0] = ContextCompat.getColor(getContext(), R.color.fade_red);
        colors[1] = ContextCompat.getColor(getContext(), R.color.fade_orange);
        colors[2] = ContextCompat.getColor(getContext(), R.color.fade_blue_light);
        colors[3] = ContextCompat.getColor(getContext(), R.color.fade_blue);
        electricityABarView.setFadeColors(colors, position);
        electricityCBarView.setFadeColors(colors, position);
    }

    private void setFadeColor() {
        ContextCompat.getColor(getContext(), R.color.fade_red);
        ContextCompat.getColor(getContext(), R.color.fade_orange);
        ContextCompat.getColor(getContext(), R.color.fade_blue_light);
        ContextCompat.getColor(getContext(), R.color.fade_blue);
    }

    @Override
    public int viewResID() {
        return R.layout.fragment_real_time_water_pump;
    }

    @Override
    public void refreshRealTimeInfo() {
        // Reading 730 alone drives the dial.
        RealTime p730 = getRealTime(730L);
        String unit = "m3/h";
        // Defaults shown when the reading is absent or not numeric: "-" as the value, zero
        // progress, a minimum of 0 and unit m3/h.
        String number = "-";
        float maxProgress = 0F;
        long minRange = 0L;
        if (p730 != null && NumberUtil.isNumber(p730.getDataValue())) {
            if (NumberUtil.isNumber(p730.getDataValue())) {
                number = p730.getDataValue();
                // Progress is the value as a fraction of powerMaxRange. For example, "2500" with a
                // range of 10000 gives 0.25.
                maxProgress = Float.parseFloat(p730.getDataValue()) / (float) powerMaxRange;
            }
            // A null min or max range keeps 0 as the minimum and leaves the max from initViewData
            // or an earlier refresh.
            if (p730.getMinRange() != null) {
                minRange = p730.getMinRange().longValue();
            }
            if (p730.getMaxRange() != null) {
                powerMaxRange = p730.getMaxRange().longValue();
            }
            // Uses the reading's own unit unless it is null or empty, otherwise m3/h.
            tachometerView.setUnitText(!TextUtils.isEmpty(p730.getUnitValue()) ? p730.getUnitValue() : unit);
        } else {
            tachometerView.setUnitText("m3/h");
        }
        // The max is passed twice, matching the two-range call made in initViewData.
        tachometerView.setPointText(minRange, powerMaxRange, powerMaxRange, number);
        tachometerView.setMaxProgress(maxProgress);
        // The new progress animation starts from the dial's current progress.
        tachometerView.startProgress(tachometerView.getProgress());

        // Bar readings refresh after the dial, through the base class's refreshBarView.
        refreshBarView(2555L, electricityABarView, electricityATV);
        refreshBarView(2361L, electricityCBarView, electricityCTV);
    }

}
