/*
 * Shows a tachometer dial for one real-time value, plus six bar gauges with labels. initViewData
 * sets up the dial and the bars, uses a fade style with white text under the black theme, and
 * starts the dial on a 0 to 50 scale. Each refreshRealTimeInfo call reads record 1432 into the
 * dial, taking the scale from the record when it has one. It then passes six record ids to the
 * base refreshBarView, each with its bar and label.
 */
package com.galvedex.teslayun.view.fragment.real;

import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.galvedex.teslayun.R;
import com.galvedex.teslayun.model.database.bean.RealTime;
import com.galvedex.teslayun.util.NumberUtil;
import com.galvedex.teslayun.util.StringUtils;
import com.galvedex.teslayun.view.widget.BarView;
import com.galvedex.teslayun.view.widget.TachometerView;

public class RealTimeCompressFragment extends BaseRealTimeFragment {

    @BindView(R.id.tachometerView)
    TachometerView tachometerView;
    @BindView(R.id.electricityATV)
    TextView electricityATV;
    @BindView(R.id.electricityABarView)
    BarView electricityABarView;
    @BindView(R.id.electricityBTV)
    TextView electricityBTV;
    @BindView(R.id.electricityBBarView)
    BarView electricityBBarView;
    @BindView(R.id.electricityCTV)
    TextView electricityCTV;
    @BindView(R.id.electricityCBarView)
    BarView electricityCBarView;
    @BindView(R.id.pfTV)
    TextView pfTV;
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
    @BindView(R.id.sTV)
    TextView sTV;


    /**
     * Dial full scale. It is set to 50 in initViewData and replaced by each record's maxRange, so
     * the last known range is kept when a later record has none.
     */
    private long powerMaxRange;
    private float powerRange = 276;

    private float electricityRange = 500;

    private double voltageMaxRange;

    private float voltageWarningRange;

    @Override
    public int viewResID() {
        return R.layout.fragment_real_time_compress;
    }

    @Override
    public void initViewData() {
        super.initViewData();
        tachometerView.setDelayMillis(5);
        setBarViewTheme(electricityABarView);
        setBarViewTheme(electricityBBarView);
        setBarViewTheme(electricityCBarView);
        if ("black".equals(themeStyle)) {
            tachometerView.setTachometerType(TachometerView.TachometerType.FADE);
            tachometerView.setCanvasProgressText(true);
            tachometerView.setProgressTextColor(ContextCompat.getColor(getContext(), R.color.white));
            tachometerView.setUnitTextColor(ContextCompat.getColor(getContext(), R.color.white));
        }

        if (NumberUtil.isNumber(gensetVO.getUnitPower())) {
            powerRange = Float.parseFloat(gensetVO.getUnitPower());
        }
        powerMaxRange = 50;
        // Initial dial state before any record is read: scale 0 to 50, with 0 as the shown value.
        tachometerView.setPointText(0, powerMaxRange, powerMaxRange, "0");

        setBarViewTheme(l1_2BarView);
        setBarViewTheme(l2_3BarView);
        setBarViewTheme(l3_1BarView);


    }

    @Override
    public void refreshRealTimeInfo() {
        RealTime realTime;
        float progress;
        String tachometerValue;
        realTime = getRealTime(1432);
        // A missing or non-numeric record leaves the dial at 0 progress with a dash as its text.
        if (realTime != null && NumberUtil.isNumber(realTime.getDataValue())) {
            if (realTime.getMaxRange() != null) {
                // longValue truncates, so a maxRange of 12.8 becomes 12.
                powerMaxRange = realTime.getMaxRange().longValue();
            }
            // Falls back to the unit text bar when the record has no unit.
            tachometerView.setUnitText(realTime.getUnitValue() == null ? "bar" : realTime.getUnitValue());
            if (NumberUtil.isNumber(realTime.getDataValue())) {
                tachometerValue = realTime.getDataValue();
                // Progress is the value as a fraction of full scale: 12.5 over 50 gives 0.25.
                progress = Float.parseFloat(realTime.getDataValue()) / powerMaxRange;
            } else {
                if (StringUtils.isNotBlank(realTime.getDataValue())) {
                    tachometerValue = realTime.getDataValue();
                } else {
                    tachometerValue = "-";
                }
                progress = 0;
            }
        } else {
            progress = 0;
            tachometerValue = "-";
        }
        tachometerView.setPointText(0, powerMaxRange, powerMaxRange, tachometerValue);
        tachometerView.setMaxProgress(progress);
        // Called after setMaxProgress has stored the new target, with the dial's current progress
        // passed back in as the argument.
        tachometerView.startProgress(tachometerView.getProgress());
        // Each id is paired with its bar and label; the base refreshBarView reads and draws the
        // value.
        refreshBarView(3057, electricityABarView, electricityATV);
        refreshBarView(3055, electricityBBarView, electricityBTV);
        refreshBarView(3054, electricityCBarView, electricityCTV);

        refreshBarView(3052, l1_2BarView, l1_2TV);
        refreshBarView(3051, l2_3BarView, l2_3TV);
        refreshBarView(2704, l3_1BarView, l3_1TV);

    }


}
