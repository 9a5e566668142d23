/*
 * Shows two pairs of level and temperature readings, each as a bar plus a text view. initViewData
 * runs the base setup and then applies the base theme to all four bars. refreshRealTimeInfo pushes
 * the latest value of each numbered reading into its bar and text through the base class's
 * refreshBarView.
 */
package com.galvedex.teslayun.view.fragment.real;

import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.galvedex.teslayun.R;
import com.galvedex.teslayun.view.widget.BarView;

public class RealTimePoolFragment extends BaseRealTimeFragment {

    @BindView(R.id.levelTV1)
    TextView levelTV1;
    @BindView(R.id.levelBarView1)
    BarView levelBarView1;
    @BindView(R.id.temperatureTV1)
    TextView temperatureTV1;
    @BindView(R.id.temperatureBarView1)
    BarView temperatureBarView1;
    @BindView(R.id.levelTV2)
    TextView levelTV2;
    @BindView(R.id.levelBarView2)
    BarView levelBarView2;
    @BindView(R.id.temperatureTV2)
    TextView temperatureTV2;
    @BindView(R.id.temperatureBarView2)
    BarView temperatureBarView2;

    public RealTimePoolFragment() {
    }

    @Override
    public void initViewData() {
        super.initViewData();
        setBarViewTheme(levelBarView1);
        setBarViewTheme(levelBarView2);
        setBarViewTheme(temperatureBarView1);
        setBarViewTheme(temperatureBarView2);
    }

    @Override
    public int viewResID() {
        return R.layout.fragment_real_time_pool;
    }

    /**
     * Gives all four bars the same four-stop gradient. The stops at 0.15, 0.25, 0.4 and 1 pair
     * index by index with red, orange, light blue and blue, so both arrays must stay the same
     * length.
     */
    private void setElectricityFadeColor() {
        float[] position = {0.15F, 0.25F, 0.4F, 1F};
        int[] colors = new int[position.length];
        colors[0] = ContextCompat.getColor(getContext(), R.color.fade_red);
        colors[1] = ContextCompat.getColor(getContext(), R.color.fade_orange);
        colors[2] = ContextCompat.getColor(getContext(), R.color.fade_blue_light);
        colors[3] = ContextCompat.getColor(getContext(), R.color.fade_blue);
        levelBarView1.setFadeColors(colors, position);
        levelBarView2.setFadeColors(colors, position);
        temperatureBarView1.setFadeColors(colors, position);
        temperatureBarView2.setFadeColors(colors, position);
    }

    @Override
    public void refreshRealTimeInfo() {
        // The numeric id chooses which reading feeds each bar–text pair. The calls pair 2551 and
        // 2552 with the two level rows, and 2553 and 2554 with the two temperature rows.
        refreshBarView(2551L, levelBarView1, levelTV1);
        refreshBarView(2553L, temperatureBarView1, temperatureTV1);
        refreshBarView(2552L, levelBarView2, levelTV2);
        refreshBarView(2554L, temperatureBarView2, temperatureTV2);
    }

}
