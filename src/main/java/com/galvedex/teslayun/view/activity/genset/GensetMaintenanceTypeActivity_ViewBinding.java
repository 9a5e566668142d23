/*
 * Binds the six views GensetMaintenanceTypeActivity marks with @BindView after the base list
 * binding has bound its own, and clears them again on unbind.
 */
package com.galvedex.teslayun.view.activity.genset;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.galvedex.teslayun.R;
import com.galvedex.teslayun.view.activity.BaseListActivity_ViewBinding;

public class GensetMaintenanceTypeActivity_ViewBinding extends BaseListActivity_ViewBinding {
    private GensetMaintenanceTypeActivity target;

    public GensetMaintenanceTypeActivity_ViewBinding(GensetMaintenanceTypeActivity target) {
        // Uses the window's decor view as the root, so the content view must already be set when
        // this runs.
        this(target, target.getWindow().getDecorView());
    }

    public GensetMaintenanceTypeActivity_ViewBinding(GensetMaintenanceTypeActivity target, View source) {
        super(target, source);

        this.target = target;

        // Each lookup throws if the id is missing from the layout or the view has another type;
        // the quoted field name appears in that message.
        target.dateTV = Utils.findRequiredViewAsType(source, R.id.dateTV, "field 'dateTV'", TextView.class);
        target.timeTV = Utils.findRequiredViewAsType(source, R.id.timeTV, "field 'timeTV'", TextView.class);
        target.timeLine = Utils.findRequiredView(source, R.id.timeLine, "field 'timeLine'");
        target.topLL = Utils.findRequiredViewAsType(source, R.id.topLL, "field 'topLL'", LinearLayout.class);
        target.bottomLL = Utils.findRequiredViewAsType(source, R.id.bottomLL, "field 'bottomLL'", LinearLayout.class);
        target.addButton = Utils.findRequiredViewAsType(source, R.id.addButton, "field 'addButton'", Button.class);
    }

    @Override
    public void unbind() {
        GensetMaintenanceTypeActivity target = this.target;
        // A second unbind throws, because target is nulled by the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.dateTV = null;
        target.timeTV = null;
        target.timeLine = null;
        target.topLL = null;
        target.bottomLL = null;
        target.addButton = null;

        // Subclass fields are cleared before the base binding releases its own.
        super.unbind();
    }
}
