/*
 * Shows two bar gauges, each with a text label, for real-time values. initViewData styles both
 * bars after the base setup. refreshRealTimeInfo passes record ids 1432 and 3022 to the base
 * refreshBarView, each with the bar and label it should update.
 */
package com.galvedex.teslayun.view.fragment.real;

import android.widget.TextView;

import butterknife.BindView;

import com.galvedex.teslayun.R;
import com.galvedex.teslayun.view.widget.BarView;

public class RealTimeAirPressFragment extends BaseRealTimeFragment {

    @BindView(R.id.electricityATV)
    TextView electricityATV;
    @BindView(R.id.electricityABarView)
    BarView electricityABarView;
    @BindView(R.id.electricityCTV)
    TextView electricityCTV;
    @BindView(R.id.electricityCBarView)
    BarView electricityCBarView;

    @Override
    public int viewResID() {
        return R.layout.fragment_real_time_air_press;
    }

    @Override
    public void initViewData() {
        super.initViewData();
        setBarViewTheme(electricityABarView);
        setBarViewTheme(electricityCBarView);
    }

    @Override
    public void refreshRealTimeInfo() {
        refreshBarView(1432, electricityABarView, electricityATV);
        refreshBarView(3022, electricityCBarView, electricityCTV);
    }
}
