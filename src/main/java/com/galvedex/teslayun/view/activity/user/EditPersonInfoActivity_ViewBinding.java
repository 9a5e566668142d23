/*
 * Connects EditPersonInfoActivity's photo view, its name and department rows, and the click on the
 * photo row. nameUV is found once and then used both as the activity field and as the target of
 * the clickNameUV listener. photoRL only gets a listener, which passes the clicked view on to
 * clickLogoRL. unbind nulls the three fields, removes both listeners and then calls the
 * superclass.
 */
package com.galvedex.teslayun.view.activity.user;

import android.view.View;
import android.widget.ImageView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvedex.teslayun.R;
import com.galvedex.teslayun.view.activity.BaseToolbarActivity_ViewBinding;
import com.galvedex.teslayun.view.widget.UtilityView;

public class EditPersonInfoActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {
  private EditPersonInfoActivity target;

  private View view2131297150;

  private View view2131297247;

  public EditPersonInfoActivity_ViewBinding(EditPersonInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public EditPersonInfoActivity_ViewBinding(final EditPersonInfoActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.photoIV = Utils.findRequiredViewAsType(source, R.id.photoIV, "field 'photoIV'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.nameUV, "field 'nameUV' and method 'clickNameUV'");
    // Casts the view found just above and checks that it is a UtilityView; any other type throws.
    target.nameUV = Utils.castView(view, R.id.nameUV, "field 'nameUV'", UtilityView.class);
    view2131297150 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickNameUV();
      }
    });
    target.departmentUV = Utils.findRequiredViewAsType(source, R.id.departmentUV, "field 'departmentUV'", UtilityView.class);
    view = Utils.findRequiredView(source, R.id.photoRL, "method 'clickLogoRL'");
    view2131297247 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on because clickLogoRL shows its popup at that view.
        target.clickLogoRL(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Throws on a second call; the local copy keeps the activity reachable while its fields are
    // nulled.
    EditPersonInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.photoIV = null;
    target.nameUV = null;
    target.departmentUV = null;

    view2131297150.setOnClickListener(null);
    view2131297150 = null;
    view2131297247.setOnClickListener(null);
    view2131297247 = null;

    super.unbind();
  }
}
