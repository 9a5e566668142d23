/*
 * Connects EnterpriseEditInfoActivity's logo image and three info rows to its fields, and attaches
 * a debounced listener to logoRL that calls clickLogoRL with the tapped view. The base binding
 * runs first so the toolbar is bound. logoRL has no field on the activity, so this class holds it
 * only to detach its listener in unbind, which may run once.
 */
package com.galvedex.teslayun.view.activity.enterprise;

import android.view.View;
import android.widget.ImageView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvedex.teslayun.R;
import com.galvedex.teslayun.view.activity.BaseToolbarActivity_ViewBinding;
import com.galvedex.teslayun.view.widget.UtilityView;

/**
 * ButterKnife binding for EnterpriseEditInfoActivity: the logo, the info rows, and the logo row
 * wired to clickLogoRL.
 */
public class EnterpriseEditInfoActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {
  /**
   * Null after unbind, so a second unbind throws.
   */
  private EnterpriseEditInfoActivity target;

  private View logoRLView;

  public EnterpriseEditInfoActivity_ViewBinding(EnterpriseEditInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public EnterpriseEditInfoActivity_ViewBinding(final EnterpriseEditInfoActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.logoIV = Utils.findRequiredViewAsType(source, R.id.logoIV, "field 'logoIV'", ImageView.class);
    target.nameUV = Utils.findRequiredViewAsType(source, R.id.nameUV, "field 'nameUV'", UtilityView.class);
    target.companyNameUV = Utils.findRequiredViewAsType(source, R.id.companyNameUV, "field 'companyNameUV'", UtilityView.class);
    target.inviteCodeUV = Utils.findRequiredViewAsType(source, R.id.inviteCodeUV, "field 'inviteCodeUV'", UtilityView.class);
    view = Utils.findRequiredView(source, R.id.logoRL, "method 'clickLogoRL'");
    logoRLView = view;
    // The tapped row is handed on so the photo popup can anchor to it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickLogoRL(p0);
      }
    });
  }

  @Override
  public void unbind() {
    EnterpriseEditInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so a repeated call fails on the check instead of releasing the
    // views twice.
    this.target = null;

    target.logoIV = null;
    target.nameUV = null;
    target.companyNameUV = null;
    target.inviteCodeUV = null;

    logoRLView.setOnClickListener(null);
    logoRLView = null;

    super.unbind();
  }
}
