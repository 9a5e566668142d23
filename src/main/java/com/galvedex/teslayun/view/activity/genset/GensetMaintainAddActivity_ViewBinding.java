/*
 * Binds the maintenance form's views onto the activity's package-visible fields and releases them
 * again. The second constructor lets the toolbar binding run first, then looks up each required
 * view by id inside the source view and assigns it with its expected type. unbind reverses this:
 * it clears the target, nulls every field and then lets the parent release the toolbar views. A
 * second call to unbind fails because the target is already gone.
 */
package com.galvedex.teslayun.view.activity.genset;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.internal.Utils;

import com.galvedex.teslayun.R;
import com.galvedex.teslayun.view.activity.BaseToolbarActivity_ViewBinding;
import com.galvedex.teslayun.view.widget.UtilityView;

/**
 * Binds the maintenance form on top of the toolbar bindings.
 */
public class GensetMaintainAddActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {
  private GensetMaintainAddActivity target;

  public GensetMaintainAddActivity_ViewBinding(GensetMaintainAddActivity target) {
    // With no explicit root, the whole window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  public GensetMaintainAddActivity_ViewBinding(GensetMaintainAddActivity target, View source) {
    // The parent binds the toolbar views before the form fields are looked up.
    super(target, source);

    this.target = target;

    // findRequiredViewAsType fails at once if an id is missing from the layout or has another view
    // type, so the layout and these fields must change together.
    target.nameUV = Utils.findRequiredViewAsType(source, R.id.nameUV, "field 'nameUV'", UtilityView.class);
    target.typeRG = Utils.findRequiredViewAsType(source, R.id.typeRG, "field 'typeRG'", RadioGroup.class);
    target.dayRB = Utils.findRequiredViewAsType(source, R.id.dayRB, "field 'dayRB'", RadioButton.class);
    target.hourRB = Utils.findRequiredViewAsType(source, R.id.hourRB, "field 'hourRB'", RadioButton.class);
    target.cycleUV = Utils.findRequiredViewAsType(source, R.id.cycleUV, "field 'cycleUV'", UtilityView.class);
    target.remindUV = Utils.findRequiredViewAsType(source, R.id.remindUV, "field 'remindUV'", UtilityView.class);
    target.dateUV = Utils.findRequiredViewAsType(source, R.id.dateUV, "field 'dateUV'", UtilityView.class);
    target.hourUV = Utils.findRequiredViewAsType(source, R.id.hourUV, "field 'hourUV'", UtilityView.class);
    target.remarkUV = Utils.findRequiredViewAsType(source, R.id.remarkUV, "field 'remarkUV'", UtilityView.class);
  }

  @Override
  public void unbind() {
    GensetMaintainAddActivity target = this.target;
    // The cleared target marks a finished unbind, so a second call throws instead of nulling
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nameUV = null;
    target.typeRG = null;
    target.dayRB = null;
    target.hourRB = null;
    target.cycleUV = null;
    target.remindUV = null;
    target.dateUV = null;
    target.hourUV = null;
    target.remarkUV = null;

    // Form fields are released first, then the toolbar fields that the parent owns.
    super.unbind();
  }
}
