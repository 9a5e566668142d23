/*
 * Shows a genset's engine readings (speed on a tachometer; block temperature, fuel level, oil
 * pressure, starter battery voltage and charging voltage on bar views) using the helpers of
 * BaseRealTimeFragment. initViewData styles all five bars for the current theme. It then calls
 * setMaxValue, which takes the gauge scales from the rated values in gensetVO and stores them in
 * fields that refreshRealTimeInfo reads on every refresh. Each refresh looks up one RealTime
 * record per reading, using a different record ID when the genset's ECU flag is 1. It formats the
 * text with units and converted values, then recolours a bar when its warning level is crossed.
 */
package com.galvedex.teslayun.view.fragment.real;

import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.blankj.utilcode.util.NumberUtils;
import com.galvedex.teslayun.R;
import com.galvedex.teslayun.model.database.bean.RealTime;
import com.galvedex.teslayun.util.NumberUtil;
import com.galvedex.teslayun.util.StringUtils;
import com.galvedex.teslayun.view.widget.BarView;
import com.galvedex.teslayun.view.widget.TachometerView;

/**
 * 发动机参数
 */
public class RealTimeEngineFragment extends BaseRealTimeFragment {
    @BindView(R.id.tachometerView)
    TachometerView tachometerView;
    @BindView(R.id.temperatureTV)
    TextView temperatureTV;
    @BindView(R.id.temperatureBarView)
    BarView temperatureBarView;
    @BindView(R.id.oilTV)
    TextView oilTV;
    @BindView(R.id.oilBarView)
    BarView oilBarView;
    @BindView(R.id.pressureTV)
    TextView pressureTV;
    @BindView(R.id.pressureBarView)
    BarView pressureBarView;
    @BindView(R.id.electricityBarView)
    BarView electricityBarView;
    @BindView(R.id.electricityTV)
    TextView electricityTV;

    @BindView(R.id.voltageBarView)
    BarView voltageBarView;
    @BindView(R.id.voltageTV)
    TextView voltageTV;
    private static final String TAG = "RealTimeEngineFragment";
    /**
     * Rated engine speed. The dial scale is twice this value and the marker sits at 1.15 times it.
     * It stays 1500 unless gensetVO supplies a numeric speed, which gives a 0 to 3000 scale with
     * the mark at 1725.
     */
    private long speedRange = 1500L;//最大转速

    @Override
    public int viewResID() {
        return R.layout.fragment_real_time_engine;
    }

    @Override
    public void initViewData() {
        super.initViewData();
        tachometerView.setDelayMillis(1);
        setBarViewTheme(temperatureBarView);
        setBarViewTheme(oilBarView);
        setBarViewTheme(pressureBarView);
        setBarViewTheme(electricityBarView);
        setBarViewTheme(voltageBarView);
        // The dark theme uses the FADE gauge with white text and fixed gradients for the
        // temperature and voltage bars. Fuel and pressure gradients are picked on each refresh
        // instead. The light theme only sets an engine image on the tachometer.
        if ("black".equals(themeStyle)) {
            tachometerView.setTachometerType(TachometerView.TachometerType.FADE);
            tachometerView.setProgressTextColor(ContextCompat.getColor(getContext(), R.color.white));
            tachometerView.setUnitTextColor(ContextCompat.getColor(getContext(), R.color.white));
            setTemperatureFadeColors();
            setVoltageFadeColor();
        } else {
            tachometerView.setImageRes(R.drawable.real_fadongji);
        }
        // Must run after gensetVO is available, because it reads the rated values from it.
        setMaxValue();
    }

    /**
     * Gauge limits come from the rated values. A rated value that is not numeric leaves the
     * current default in place.
     */
    private void setMaxValue() {
        //转速 (最大范围：speedRange * 2)
        if (NumberUtil.isNumber(gensetVO.getSpeed())) {
            speedRange = Long.parseLong(gensetVO.getSpeed());
        }
        // The cast truncates the marker: a rated speed of 1000 gives a 2000 scale and a mark at
        // 1150. The text reads "0" until the first refresh.
        tachometerView.setPointText(0, (long) (speedRange * 1.15), speedRange * 2, "0");
        //启动电池电压
        if (NumberUtil.isNumber(gensetVO.getCellVoltage())) {
            float cellVoltage = Float.parseFloat(gensetVO.getCellVoltage());
            // Example: a 24 V rating gives a warning level of 28.8 and a bar maximum of about
            // 40.08.
            batteryVoltageWarningRange = cellVoltage * 1.2f;
            batteryVoltageMaxRange = cellVoltage * 1.67f;
        }
        //充电电压
        if (NumberUtil.isNumber(gensetVO.getChargingVoltage())) {
            float chargingVoltage = Float.parseFloat(gensetVO.getChargingVoltage());
            chargeVoltageWarningRange = chargingVoltage * 1.2f;
            chargeVoltageMaxRange = chargingVoltage * 1.67f;
        }
    }

    /**
     * Voltage limits passed to refreshBarViewData on each refresh. Without a numeric rating the
     * maximum stays 40 and the warning level stays 0.
     */
    private float batteryVoltageWarningRange;
    private float batteryVoltageMaxRange = 40;
    private float chargeVoltageWarningRange;
    private float chargeVoltageMaxRange = 40;

    /**
     * 温度颜色渐变
     */
    private void setTemperatureFadeColors() {
        int[] fadeColors = new int[4];
        fadeColors[0] = ContextCompat.getColor(getContext(), R.color.fade_red);
        fadeColors[1] = ContextCompat.getColor(getContext(), R.color.fade_orange);
        fadeColors[2] = ContextCompat.getColor(getContext(), R.color.fade_blue_light);
        fadeColors[3] = ContextCompat.getColor(getContext(), R.color.fade_blue);
        float[] positions = new float[]{0.2f, 0.35f, 0.5f, 0.8f};
        // Each colour pairs with the stop at the same index, so both arrays hold four entries.
        temperatureBarView.setFadeColors(fadeColors, positions);
    }

    /**
     * 机油压力颜色渐变
     */
    private void setPressureFadeColors(float data, float maxRange) {
        // Warns when the reading is at most 12.4% of maxRange. With the default maximum of 1000, a
        // reading of 124 warns and 125 does not.
        boolean warning = NumberUtil.convertFloat3(data / maxRange) <= 0.124f;
        // The dark theme swaps the whole gradient, moving the orange-to-red stops near the end
        // when warning. The light theme passes the same flag to setBarViewWhiteStyleState.
        if ("black".equals(themeStyle)) {
            int[] fadeColors = new int[2];
            float positions[] = new float[2];
            if (warning) {
                fadeColors[0] = ContextCompat.getColor(getContext(), R.color.fade_orange);
                positions[0] = 0.92f;
                fadeColors[1] = ContextCompat.getColor(getContext(), R.color.fade_red);
                positions[1] = 0.96f;
            } else {
                fadeColors[0] = ContextCompat.getColor(getContext(), R.color.fade_blue_light);
                positions[0] = 0.3f;
                fadeColors[1] = ContextCompat.getColor(getContext(), R.color.fade_blue);
                positions[1] = 1f;
            }
            pressureBarView.setFadeColors(fadeColors, positions);
        } else {
            setBarViewWhiteStyleState(pressureBarView, warning);
        }
    }

    /**
     * 燃油液位颜色渐变
     */
    private void setOilFadeColors(float data, float maxRange) {
        // Fuel warns at 10% or less of maxRange. Refresh passes 100, so a level of 10 warns and a
        // level of 11 does not.
        boolean warning = NumberUtil.convertFloat2(data / maxRange) <= 0.1f;
        if ("black".equals(themeStyle)) {
            int[] fadeColors = new int[2];
            float positions[] = new float[2];
            if (warning) {
                fadeColors[0] = ContextCompat.getColor(getContext(), R.color.fade_orange);
                positions[0] = 0.93f;
                fadeColors[1] = ContextCompat.getColor(getContext(), R.color.fade_red);
                positions[1] = 0.98f;
            } else {
                fadeColors[0] = ContextCompat.getColor(getContext(), R.color.fade_blue_light);
                positions[0] = 0.3f;
                fadeColors[1] = ContextCompat.getColor(getContext(), R.color.fade_blue);
                positions[1] = 1f;
            }
            oilBarView.setFadeColors(fadeColors, positions);
        } else {
            setBarViewWhiteStyleState(oilBarView, warning);
        }
    }

    /**
     * 电压颜色渐变
     */
    private void setVoltageFadeColor() {
        int[] fadeColors = new int[4];
        float[] positions = new float[]{0.1f, 0.2f, 0.4f, 1f};
        fadeColors[0] = ContextCompat.getColor(getContext(), R.color.fade_red);
        fadeColors[1] = ContextCompat.getColor(getContext(), R.color.fade_orange);
        fadeColors[2] = ContextCompat.getColor(getContext(), R.color.fade_blue_light);
        fadeColors[3] = ContextCompat.getColor(getContext(), R.color.fade_blue);
        // Both voltage bars share one gradient. The refresh callbacks reapply it in the dark
        // theme.
        electricityBarView.setFadeColors(fadeColors, positions);
        voltageBarView.setFadeColors(fadeColors, positions);
    }

    @Override
    public void refreshRealTimeInfo() {
        // An ECU flag of 1 switches every reading in this method to another record ID.
        RealTime speed = getRealTime(182L);
        if (1 == gensetVO.getEcuFlag()) {
            speed = getRealTime(1669L);
        }
        // The binding's unbind nulls the view fields, so a refresh that arrives after unbind stops
        // here before any view is touched.
        if (tachometerView == null) return;
        // With no record the dial shows "-" and zero progress. A non-blank but non-numeric value
        // is shown as text, still with zero progress.
        String content = "-";
        float progress = 0;
        if (speed != null) {
            tachometerView.setUnitText(speed.getUnitValue() == null ? "r/min" : speed.getUnitValue());
            if (NumberUtil.isNumber(speed.getDataValue())) {
                content = speed.getDataValue();
                // Progress is a fraction of the full 2 × speedRange scale: 1500 r/min on the
                // default 3000 scale gives 0.5.
                progress = Float.parseFloat(speed.getDataValue()) / (speedRange * 2);
            } else if (StringUtils.isNotBlank(speed.getDataValue())) {
                content = speed.getDataValue();
            }
        }
        tachometerView.setPointText(0, (long) (speedRange * 1.15), speedRange * 2, content);
        // Negative readings are clamped to zero, so the needle never drops below the start of the
        // dial.
        if (progress < 0) {
            progress = 0;
        }
        tachometerView.setMaxProgress(progress);
        tachometerView.startProgress(tachometerView.getProgress());
        //缸体温度
        RealTime temp = getRealTime(529L);
        if (1 == gensetVO.getEcuFlag()) {
            temp = getRealTime(2464L);
        }
        String temperature = "-\u2103\n-\u2109";
        if (temp != null) {
            if (NumberUtil.isNumber(temp.getDataValue())) {
                float tempValue = Float.parseFloat(temp.getDataValue());
                // Fahrenheit is Celsius × 1.8 + 32, so a reading of 90 also shows 194 on the
                // second line.
                temperature = temp.getDataValue() + "\u2103" + "\n" + NumberUtil.convertFloat1(tempValue * 1.8f + 32) + "\u2109";
                if (!"black".equals(themeStyle)) {
                    // Light theme only. The bar warns at 59% of the record's max range, or of 160
                    // when none is set. Against 160, a reading of 90 (0.5625) does not warn and
                    // 100 (0.625) does.
                    float max = temp.getMaxRange() != null ? temp.getMaxRange().floatValue() : 160f;
                    boolean warning = NumberUtil.convertFloat2(tempValue / max) >= 0.59;
                    setBarViewWhiteStyleState(temperatureBarView, warning);
                }
            } else if (StringUtils.isNotBlank(temp.getDataValue())) {
                // A non-numeric value is shown with the record's unit and leaves the bar state
                // unchanged.
                temperature = temp.getDataValue() + temp.getUnitValue();
            }
        }
        temperatureTV.setText(temperature);
        // The bar receives the same record, which may be null.
        refreshBarViewData(temp, temperatureBarView);
        //燃油液位
        RealTime fuel = getRealTime(546L);
        if (1 == gensetVO.getEcuFlag()) {
            fuel = getRealTime(5615L);
        }
        // The text stays "-%" with no litres line when the record is missing or blank.
        String fuelValue = "-%";
        if (fuel != null && StringUtils.isNotBlank(fuel.getDataValue())) {
            if (NumberUtil.isNumber(fuel.getDataValue())) {
                // The fade is chosen before refreshBarViewData updates the bar with this record.
                setOilFadeColors(Float.parseFloat(fuel.getDataValue()), 100f);
            }
            fuelValue = fuel.getDataValue() + (StringUtils.isBlank(fuel.getUnitValue()) ? "%" : fuel.getUnitValue());
            if (gensetVO.getOilQuantity() != null && NumberUtil.isNumber(fuel.getDataValue())) {
                // Litres are the tank quantity × percent / 100, to two decimals. A 200 L tank at
                // 45 shows 90.00L.
                fuelValue += "\n" + NumberUtils.format(gensetVO.getOilQuantity().doubleValue() * Double.parseDouble(fuel.getDataValue()) / 100, 2) + "L";
            } else {
                fuelValue += "\n-L";
            }
        }
        refreshBarViewData(fuel, oilBarView);
        oilTV.setText(fuelValue);
        //机油压力
        RealTime oilPressure = getRealTime(532L);
        if (1 == gensetVO.getEcuFlag()) {
            oilPressure = getRealTime(1587L);
        }
        String oilPressureValue = "-kPa\n-Bar";
        if (oilPressure != null) {
            if (NumberUtil.isNumber(oilPressure.getDataValue())) {
                float pressureValue = Float.parseFloat(oilPressure.getDataValue());
                // 1 bar is 100 kPa, so 350 kPa shows 3.5 Bar.
                float barValue = pressureValue / 100;
                String kpaPrefix = "";
                String dataValue =  oilPressure.getDataValue();
                // Values longer than three characters, such as "1000" or "350.5", put the unit on
                // its own line. The bar figure below follows the same rule.
                if (dataValue.length() > 3) {
                    kpaPrefix = dataValue + "\nkPa\n";
                } else {
                    kpaPrefix = dataValue + "kPa\n";
                }
                String dataValueBar =  String.valueOf(NumberUtil.convertFloat1(barValue));
                if (dataValueBar.length() > 3) {
                    oilPressureValue = kpaPrefix +  dataValueBar + "\nBar";
                }  else {
                    oilPressureValue = kpaPrefix +  dataValueBar + "Bar";
                }

                // Pressure warnings are measured against the record's max range, or against 1000
                // when it has none.
                if(oilPressure.getMaxRange() != null){
                    setPressureFadeColors(pressureValue,  oilPressure.getMaxRange().floatValue());
                }else{
                    setPressureFadeColors(pressureValue, 1000);
                }
            } else if (StringUtils.isNotBlank(oilPressure.getDataValue())) {
                oilPressureValue = oilPressure.getDataValue() + oilPressure.getUnitValue();
            }
        }
        pressureTV.setText(oilPressureValue);
        refreshBarViewData(oilPressure, pressureBarView);
        //启动电池电压
        if (1 == gensetVO.getEcuFlag()) {
            refreshBarViewData(5617L, electricityBarView, electricityTV, batteryVoltageMaxRange, batteryVoltageWarningRange, new BarViewFadeColorCallBack() {
                @Override
                public void setFadeColor() {
                    if ("black".equals(themeStyle)) {
                        setVoltageFadeColor();
                    }
                }
            });
        } else {
            refreshBarViewData(570L, electricityBarView, electricityTV, batteryVoltageMaxRange, batteryVoltageWarningRange, new BarViewFadeColorCallBack() {
                @Override
                public void setFadeColor() {
                    if ("black".equals(themeStyle)) {
                        setVoltageFadeColor();
                    }
                }
            });
        }

        //充电电压
        refreshBarViewData(109L, voltageBarView, voltageTV, chargeVoltageMaxRange, chargeVoltageWarningRange, new BarViewFadeColorCallBack() {
            @Override
            public void setFadeColor() {
                if ("black".equals(themeStyle)) {
                    setVoltageFadeColor();
                }
            }
        });
    }
}
