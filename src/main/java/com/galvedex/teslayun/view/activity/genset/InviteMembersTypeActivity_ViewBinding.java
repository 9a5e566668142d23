/*
 * Binds InviteMembersTypeActivity's two ShadowLayout fields and gives each view a debouncing click
 * listener that calls onViewClicked with the clicked view. The activity tells the two routes apart
 * by view id. unbind detaches both listeners and clears the fields and the kept view references.
 */
package com.galvedex.teslayun.view.activity.genset;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lihang.ShadowLayout;
import com.galvedex.teslayun.R;
import com.galvedex.teslayun.view.activity.BaseToolbarActivity_ViewBinding;

public class InviteMembersTypeActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {
  private InviteMembersTypeActivity target;

  /**
   * The raw views are kept here so that unbind can remove their click listeners after the
   * activity's fields are nulled.
   */
  private View gensetAddSLView;
  private View catAddSLView;

  public InviteMembersTypeActivity_ViewBinding(InviteMembersTypeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public InviteMembersTypeActivity_ViewBinding(final InviteMembersTypeActivity target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    // The lookup's description names both the field and the method, so a missing view reports both
    // bindings that depend on it.
    view = Utils.findRequiredView(source, R.id.gensetAddSL, "field 'gensetAddSL' and method 'onViewClicked'");
    target.gensetAddSL = Utils.castView(view, R.id.gensetAddSL, "field 'gensetAddSL'", ShadowLayout.class);
    gensetAddSLView = view;
    // DebouncingOnClickListener ignores a click that arrives right after another, so a double tap
    // does not start the next screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Both views share onViewClicked, which branches on p0's id.
    view = Utils.findRequiredView(source, R.id.catAddSL, "field 'catAddSL' and method 'onViewClicked'");
    target.catAddSL = Utils.castView(view, R.id.catAddSL, "field 'catAddSL'", ShadowLayout.class);
    catAddSLView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    InviteMembersTypeActivity target = this.target;
    // A second unbind throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gensetAddSL = null;
    target.catAddSL = null;

    // Listeners are removed before the references are dropped so that the views no longer point
    // back at the activity.
    gensetAddSLView.setOnClickListener(null);
    gensetAddSLView = null;
    catAddSLView.setOnClickListener(null);
    catAddSLView = null;

    super.unbind();
  }
}
