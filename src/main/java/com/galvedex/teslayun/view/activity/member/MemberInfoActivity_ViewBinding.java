/*
 * Connects MemberInfoActivity to its layout. The photo, name and account rows are only looked up,
 * while the department, role and unit rows are also stored here so their click listeners can be
 * removed on unbind. Each listener forwards the tap to the matching activity method; only the role
 * method receives the tapped view.
 */
package com.galvedex.teslayun.view.activity.member;

import android.view.View;
import android.widget.ImageView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvedex.teslayun.R;
import com.galvedex.teslayun.view.activity.BaseToolbarActivity_ViewBinding;
import com.galvedex.teslayun.view.widget.UtilityView;

/**
 * ButterKnife binding for MemberInfoActivity: the info rows, with the department, role and unit
 * rows wired to their click methods; unbind undoes both.
 */
public class MemberInfoActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {
  /**
   * Non-null only between construction and unbind; unbind uses it to detect a repeat call.
   */
  private MemberInfoActivity target;

  /**
   * Kept only so unbind can remove this row's listener.
   */
  private View departmentUVView;

  private View roleUVView;

  private View unitUVView;

  public MemberInfoActivity_ViewBinding(MemberInfoActivity target) {
    // Without an explicit root, lookups search the whole window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public MemberInfoActivity_ViewBinding(final MemberInfoActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Required lookups throw if activity_member_info lacks the id or holds a view of another type.
    target.headIV = Utils.findRequiredViewAsType(source, R.id.headIV, "field 'headIV'", ImageView.class);
    target.nameUV = Utils.findRequiredViewAsType(source, R.id.nameUV, "field 'nameUV'", UtilityView.class);
    target.accountUV = Utils.findRequiredViewAsType(source, R.id.accountUV, "field 'accountUV'", UtilityView.class);
    // findRequiredView followed by castView lets one lookup serve both the field and the click
    // listener.
    view = Utils.findRequiredView(source, R.id.departmentUV, "field 'departmentUV' and method 'clickDepartmentUV'");
    target.departmentUV = Utils.castView(view, R.id.departmentUV, "field 'departmentUV'", UtilityView.class);
    departmentUVView = view;
    // The debouncing listener drops a click that arrives before the previous one has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickDepartmentUV();
      }
    });
    view = Utils.findRequiredView(source, R.id.roleUV, "field 'roleUV' and method 'clickRoleUV'");
    target.roleUV = Utils.castView(view, R.id.roleUV, "field 'roleUV'", UtilityView.class);
    roleUVView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The tapped row is passed on so the role popup can anchor to it.
        target.clickRoleUV(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.unitUV, "field 'unitUV' and method 'clickUnitUV'");
    target.unitUV = Utils.castView(view, R.id.unitUV, "field 'unitUV'", UtilityView.class);
    unitUVView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickUnitUV();
      }
    });
  }

  @Override
  public void unbind() {
    MemberInfoActivity target = this.target;
    // A second unbind throws; target is nulled first so repeated calls are caught.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields stops the activity from holding views after unbind.
    target.headIV = null;
    target.nameUV = null;
    target.accountUV = null;
    target.departmentUV = null;
    target.roleUV = null;
    target.unitUV = null;

    // Detaching the listeners drops their references to the activity.
    departmentUVView.setOnClickListener(null);
    departmentUVView = null;
    roleUVView.setOnClickListener(null);
    roleUVView = null;
    unitUVView.setOnClickListener(null);
    unitUVView = null;

    // The parent binding clears the toolbar views last.
    super.unbind();
  }
}
