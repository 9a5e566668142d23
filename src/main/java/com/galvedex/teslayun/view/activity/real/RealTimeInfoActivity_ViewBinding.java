/*
 * Binds the activity's detail and video-monitoring buttons to clickDetailBtn and
 * clickVideoMonitoringBtn, leaving the base views to the superclass binding. Both buttons are
 * required views, and unbind releases them.
 */
package com.galvedex.teslayun.view.activity.real;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvedex.teslayun.R;

public class RealTimeInfoActivity_ViewBinding extends BaseRealTimeActivity_ViewBinding {

    private RealTimeInfoActivity target;
    private View detailBtnView;
    private View videoMonitoringBtnView;

    public RealTimeInfoActivity_ViewBinding(RealTimeInfoActivity target) {
        // Uses the window's decor view as the root for the view lookups.
        this(target, target.getWindow().getDecorView());
    }

    public RealTimeInfoActivity_ViewBinding(final RealTimeInfoActivity target, View source) {
        super(target, source);
        this.target = target;
        View view;
        view = Utils.findRequiredView(source, R.id.detailBtn, "method 'clickDetailBtn'");
        detailBtnView = view;
        // The debouncing listener drops rapid repeat clicks, so one tap starts one detail
        // activity.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickDetailBtn();
            }
        });
        view = Utils.findRequiredView(source, R.id.videoMonitoringBtn, "method 'clickVideoMonitoringBtn'");
        videoMonitoringBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickVideoMonitoringBtn();
            }
        });
    }

    @Override
    public void unbind() {
        // A second unbind throws. Each listener and reference is cleared before the base binding
        // unbinds.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        detailBtnView.setOnClickListener(null);
        detailBtnView = null;
        videoMonitoringBtnView.setOnClickListener(null);
        videoMonitoringBtnView = null;

        super.unbind();
    }
}
