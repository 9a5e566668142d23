/*
 * Shows a genset's load readings: active power on a tachometer, three phase currents and three
 * line voltages on bar views, and text lines for S, PF and F. initViewData applies the theme once,
 * then computes every scale and warning level from the rated power, current and voltage in
 * gensetVO, falling back to fixed defaults. refreshRealTimeInfo reads those fields on each
 * refresh. Values are fetched by numeric record ID. The fragment also queries RealTimeDBHelper
 * directly to decide which set of phase-current records fills the bars.
 */
package com.galvedex.teslayun.view.fragment.real;

import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.galvedex.teslayun.R;
import com.galvedex.teslayun.model.database.bean.RealTime;
import com.galvedex.teslayun.model.database.helper.RealTimeDBHelper;
import com.galvedex.teslayun.util.NumberUtil;
import com.galvedex.teslayun.util.StringUtils;
import com.galvedex.teslayun.view.widget.BarView;
import com.galvedex.teslayun.view.widget.TachometerView;

/**
 * 负载参数
 */
public class RealTimeLoadFragment extends BaseRealTimeFragment {

    @BindView(R.id.tachometerView)
    TachometerView tachometerView;

    //功率标识：uint=KW，range=负载总功率
    private long powerMaxRange;//最大范围计算：1.5*负载总功率
    /**
     * Rated power, 276 unless gensetVO has a numeric unit power. The dial runs to 1.5 times it, so
     * 276 gives a maximum of 414.
     */
    private float powerRange = 276;
    /**
     * Rated current, 500 by default. This gives a bar maximum of 750 and a warning level of 550.
     */
    private float electricityRange = 500F;
    private double electricityMaxRange;//电流表盘最大范围
    private double voltageMaxRange;//电压最大范围
    private float warningRange;//电流警告时显示的标识
    private float voltageWarningRange;//电压警告时显示的标识
    @BindView(R.id.sTV)
    TextView sTV;
    @BindView(R.id.pfTV)
    TextView pfTV;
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
        return R.layout.fragment_real_time_load;
    }

    @Override
    public void initViewData() {
        super.initViewData();
        tachometerView.setDelayMillis(5);
        setBarViewTheme(electricityABarView);
        setBarViewTheme(electricityBBarView);
        setBarViewTheme(electricityCBarView);
        // Only the dark theme changes the gauge style and sets gradients for the current and
        // voltage bars.
        if ("black".equals(themeStyle)) {
            tachometerView.setTachometerType(TachometerView.TachometerType.FADE);
            tachometerView.setCanvasProgressText(true);
            tachometerView.setProgressTextColor(ContextCompat.getColor(getContext(), R.color.white));
            tachometerView.setUnitTextColor(ContextCompat.getColor(getContext(), R.color.white));
            setElectricityFadeColor();
            setFadeColor();
        }
        //单位(功率标识：uint=KW，range=负载总功率)
        if (NumberUtil.isNumber(gensetVO.getUnitPower())) {
            powerRange = Float.parseFloat(gensetVO.getUnitPower());
        }
        powerMaxRange = (long) (powerRange * 1.5f);
        // The casts truncate: 276 × 1.15 gives a marker at 317.
        tachometerView.setPointText(0, (long) (powerRange * 1.15), powerMaxRange, "0");
        //电流
        if (NumberUtil.isNumber(gensetVO.getCurrent())) {
            electricityRange = Float.parseFloat(gensetVO.getCurrent());
        }
        electricityMaxRange = electricityRange * 1.5f;
        warningRange = electricityRange * 1.1f;
        //电压
        setBarViewTheme(l1_2BarView);
        setBarViewTheme(l2_3BarView);
        setBarViewTheme(l3_1BarView);
        float voltage = 380;
        if (NumberUtil.isNumber(gensetVO.getVoltage())) {
            voltage = Float.parseFloat(gensetVO.getVoltage());
        }
        // With the 380 default, the maximum is about 989 (380 × 1.5 × 1.735) and the warning level
        // about 824 (380 × 1.25 × 1.735).
        voltageMaxRange = (double) (voltage * 1.5f * 1.735f);
        voltageWarningRange = voltage * 1.25f * 1.735f;
    }

    private void setElectricityFadeColor() {
//        红色 橘色 淡蓝色 蓝色
        int[] fadeColors = new int[4];
        // Each colour pairs with the stop at the same index. The voltage bars below use the same
        // colours with different stops.
        float[] positions = new float[]{0.15f, 0.25f, 0.4f, 1f};
        fadeColors[0] = ContextCompat.getColor(getContext(), R.color.fade_red);
        fadeColors[1] = ContextCompat.getColor(getContext(), R.color.fade_orange);
        fadeColors[2] = ContextCompat.getColor(getContext(), R.color.fade_blue_light);
        fadeColors[3] = ContextCompat.getColor(getContext(), R.color.fade_blue);
        electricityABarView.setFadeColors(fadeColors, positions);
        electricityBBarView.setFadeColors(fadeColors, positions);
        electricityCBarView.setFadeColors(fadeColors, positions);
    }

    private void setFadeColor() {
        //        红色 橘色 淡蓝色 蓝色
        int[] fadeColors = new int[4];
        float[] positions = new float[]{0.1f, 0.15f, 0.4f, 1f};
        fadeColors[0] = ContextCompat.getColor(getContext(), R.color.fade_red);
        fadeColors[1] = ContextCompat.getColor(getContext(), R.color.fade_orange);
        fadeColors[2] = ContextCompat.getColor(getContext(), R.color.fade_blue_light);
        fadeColors[3] = ContextCompat.getColor(getContext(), R.color.fade_blue);
        l1_2BarView.setFadeColors(fadeColors, positions);
        l2_3BarView.setFadeColors(fadeColors, positions);
        l3_1BarView.setFadeColors(fadeColors, positions);
    }

    @Override
    public void refreshRealTimeInfo() {
        RealTime real = getRealTime(518);
        String content = "-";
        float progress = 0;
        // Only a numeric value updates the unit and the dial. Anything else leaves "-", zero
        // progress and the previous unit text.
        if (real != null && NumberUtil.isNumber(real.getDataValue())) {
            tachometerView.setUnitText(real.getUnitValue() == null ? "kW" : real.getUnitValue());
            if (NumberUtil.isNumber(real.getDataValue())) {
                content = real.getDataValue();
                // 207 kW over the 414 maximum gives a progress of 0.5.
                progress = Float.parseFloat(real.getDataValue()) / powerMaxRange;
            } else if (StringUtils.isNotBlank(real.getDataValue())) {
                content = real.getDataValue();
            }
        }
        // The marker here uses 1.1, so with the 276 default it moves from 317 set at init to 303
        // once a refresh runs.
        tachometerView.setPointText(0, (long) (powerRange * 1.1), powerMaxRange, content);
        tachometerView.setMaxProgress(progress);
        tachometerView.startProgress(tachometerView.getProgress());
//                            电流
        RealTime ela = RealTimeDBHelper.getInstance().queryRealTimeValueById(84);
        RealTime elb = RealTimeDBHelper.getInstance().queryRealTimeValueById(94);
        RealTime elc = RealTimeDBHelper.getInstance().queryRealTimeValueById(105);
        RealTime ela1 = RealTimeDBHelper.getInstance().queryRealTimeValueById(585);
        RealTime elb1 = RealTimeDBHelper.getInstance().queryRealTimeValueById(583);
        RealTime elc1 = RealTimeDBHelper.getInstance().queryRealTimeValueById(582);
        if (ela != null || elb != null || elc != null || ela1 != null || elb1 != null || elc1 != null) {
            // If any of records 585, 583 or 582 has a non-blank value, all three bars switch to
            // that set together. Otherwise, including when none of the six records exist, IDs 84,
            // 94 and 105 are used.
            if ((ela1 != null && StringUtils.isNotBlank(ela1.getDataValue()))
                    || (elb1 != null && StringUtils.isNotBlank(elb1.getDataValue()))
                    || (elc1 != null && StringUtils.isNotBlank(elc1.getDataValue()))) {
                // The callback is null, so the gradient set in initViewData stays in place.
                refreshBarViewData(585, electricityABarView, electricityATV, electricityMaxRange, warningRange, null);
                refreshBarViewData(583, electricityBBarView, electricityBTV, electricityMaxRange, warningRange, null);
                refreshBarViewData(582, electricityCBarView, electricityCTV, electricityMaxRange, warningRange, null);
            } else {
                refreshBarViewData(84, electricityABarView, electricityATV, electricityMaxRange, warningRange, null);
                refreshBarViewData(94, electricityBBarView, electricityBTV, electricityMaxRange, warningRange, null);
                refreshBarViewData(105, electricityCBarView, electricityCTV, electricityMaxRange, warningRange, null);
            }
        } else {
            refreshBarViewData(84, electricityABarView, electricityATV, electricityMaxRange, warningRange, null);
            refreshBarViewData(94, electricityBBarView, electricityBTV, electricityMaxRange, warningRange, null);
            refreshBarViewData(105, electricityCBarView, electricityCTV, electricityMaxRange, warningRange, null);
        }
        // Each line shows its prefix followed by the record's value.
        refreshTextViewData(651, sTV, "S: ");
        refreshTextViewData(174, pfTV, "PF: ");
//                            电压
        refreshBarViewData(189, l1_2BarView, l1_2TV, voltageMaxRange, voltageWarningRange, null);
        refreshBarViewData(192, l2_3BarView, l2_3TV, voltageMaxRange, voltageWarningRange, null);
        refreshBarViewData(195, l3_1BarView, l3_1TV, voltageMaxRange, voltageWarningRange, null);
//                            频率
        refreshTextViewData(207, fTV, "F: ");
    }
}
