/*
 * Binds the QR scan screen's views to its activity. The constructor finds the scanner view and the
 * light's text and icon by id and stores them in the activity's fields. It also attaches debounced
 * click listeners to three views, each forwarding to one activity handler. The binding keeps its
 * own references to those three views so that unbind can detach their listeners. unbind may run
 * only once after construction, and it clears the activity's fields as well.
 */
package com.galvedex.teslayun.view.activity.genset;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.galvedex.teslayun.R;

public class EquipmentQRScanActivity_ViewBinding implements Unbinder {
    private EquipmentQRScanActivity target;

    private View inputEquipmentLLView;
    private View openLightLLView;
    private View backIVView;

    @UiThread
    public EquipmentQRScanActivity_ViewBinding(EquipmentQRScanActivity target) {
        // The one-argument form searches the activity's whole decor view, so any id in the
        // window's layout can be found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public EquipmentQRScanActivity_ViewBinding(final EquipmentQRScanActivity target, View source) {
        this.target = target;

        View view;
        // ButterKnife's required lookup throws when the id is absent or has another view type, and
        // the quoted text names the field in that message.
        target.scannerView = Utils.findRequiredViewAsType(source, R.id.zxingview, "field 'scannerView'", ZXingView.class);
        target.openLightTV = Utils.findRequiredViewAsType(source, R.id.openLightTV, "field 'openLightTV'", TextView.class);
        target.openLightIV = Utils.findRequiredViewAsType(source, R.id.openLightIV, "field 'openLightIV'", ImageView.class);
        // Only a click handler is bound here, so the view is kept on the binding, not the
        // activity, for unbind to clear.
        view = Utils.findRequiredView(source, R.id.inputEquipmentLL, "method 'clickInputEquipmentLL'");
        inputEquipmentLLView = view;
        // The debouncing listener drops rapid repeat clicks, so a double tap calls the handler
        // once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickInputEquipmentLL();
            }
        });
        view = Utils.findRequiredView(source, R.id.openLightLL, "method 'openLight'");
        openLightLLView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.openLight();
            }
        });
        view = Utils.findRequiredView(source, R.id.backIV, "method 'clickBackIV'");
        backIVView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickBackIV();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        EquipmentQRScanActivity target = this.target;
        // A second unbind call throws here, because the first one already nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.scannerView = null;
        target.openLightTV = null;
        target.openLightIV = null;

        // Removing the listeners drops the anonymous classes that hold the activity, so the views
        // stop referencing it.
        inputEquipmentLLView.setOnClickListener(null);
        inputEquipmentLLView = null;
        openLightLLView.setOnClickListener(null);
        openLightLLView = null;
        backIVView.setOnClickListener(null);
        backIVView = null;
    }
}
