/*
 * Binds the address screen's Baidu map view, Google map container and text view onto the activity,
 * after the base class has done its own binding. Taps on the back button go to the activity's
 * backIV. unbind clears those fields, detaches the listener and then releases the base bindings;
 * it throws if called a second time.
 */
package com.galvedex.teslayun.view.activity.genset;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.MapView;
import com.galvedex.teslayun.R;

public class GensetMapAddressActivity_ViewBinding extends BaseGensetMapActivity_ViewBinding {
    private GensetMapAddressActivity target;

    /**
     * Kept only so unbind can remove the listener, since the activity has no field for this view.
     */
    private View backIVView;

    public GensetMapAddressActivity_ViewBinding(GensetMapAddressActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public GensetMapAddressActivity_ViewBinding(final GensetMapAddressActivity target, View source) {
        super(target, source);

        this.target = target;

        target.baiduMapView = Utils.findRequiredViewAsType(source, R.id.baiduMapView, "field 'baiduMapView'", MapView.class);
        target.googleMapLL = Utils.findRequiredViewAsType(source, R.id.googleMapLL, "field 'googleMapLL'", LinearLayout.class);
        target.googleNotRunTV = Utils.findRequiredViewAsType(source, R.id.googleNotRunTV, "field 'googleNotRunTV'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.backIV, "method 'backIV'");
        this.backIVView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.backIV();
            }
        });
    }

    @Override
    public void unbind() {
        GensetMapAddressActivity target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.baiduMapView = null;
        target.googleMapLL = null;
        target.googleNotRunTV = null;

        // Removing the listener drops the anonymous class's hold on the activity.
        this.backIVView.setOnClickListener(null);
        this.backIVView = null;

        super.unbind();
    }
}
