/*
 * Binds the face-audit screen's views to fields on the target activity and routes their debounced
 * clicks to its handlers. The pass image and pass text both call clickPass, the no-pass image and
 * text both call clickNoPass, and the submit button calls clickSubmitBtn. Each clickable view is
 * also kept in a field here, so that unbind can later detach its listener, clear the activity's
 * view fields and then hand off to the base binding.
 */
package com.galvedex.teslayun.view.activity.face;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvedex.teslayun.R;
import com.galvedex.teslayun.view.activity.BaseToolbarActivity_ViewBinding;
import com.galvedex.teslayun.view.widget.MEditText;

public class FaceAuditActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {
  private FaceAuditActivity target;

  /**
   * Kept only so unbind can remove each listener; none of these are read anywhere else.
   */
  private View passIVView;
  private View noPassIVView;
  private View passTVView;
  private View noPassTVView;
  private View submitBtnView;

  public FaceAuditActivity_ViewBinding(FaceAuditActivity target) {
    // Searches the whole window's decor view, so every bound id must exist somewhere in the
    // activity's layout.
    this(target, target.getWindow().getDecorView());
  }

  public FaceAuditActivity_ViewBinding(final FaceAuditActivity target, View source) {
    // The base toolbar binding runs first, so its views are bound before this screen's views.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws if the id is missing, and the description string is used in that
    // error message.
    view = Utils.findRequiredView(source, R.id.passIV, "field 'passIV' and method 'clickPass'");
    target.passIV = Utils.castView(view, R.id.passIV, "field 'passIV'", ImageView.class);
    passIVView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickPass();
      }
    });
    view = Utils.findRequiredView(source, R.id.noPassIV, "field 'noPassIV' and method 'clickNoPass'");
    target.noPassIV = Utils.castView(view, R.id.noPassIV, "field 'noPassIV'", ImageView.class);
    noPassIVView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickNoPass();
      }
    });
    // These two views are only assigned to fields, with no click handler attached.
    target.reasonET = Utils.findRequiredViewAsType(source, R.id.reasonET, "field 'reasonET'", MEditText.class);
    target.auditReasonRL = Utils.findRequiredViewAsType(source, R.id.auditReasonRL, "field 'auditReasonRL'", RelativeLayout.class);
    // The text label has no field on the activity; it only gets a listener that duplicates the
    // pass image's action.
    view = Utils.findRequiredView(source, R.id.passTV, "method 'clickPass'");
    passTVView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickPass();
      }
    });
    view = Utils.findRequiredView(source, R.id.noPassTV, "method 'clickNoPass'");
    noPassTVView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickNoPass();
      }
    });
    view = Utils.findRequiredView(source, R.id.submitBtn, "method 'clickSubmitBtn'");
    submitBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickSubmitBtn();
      }
    });
  }

  @Override
  public void unbind() {
    FaceAuditActivity target = this.target;
    // A second unbind fails here because target was already nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.passIV = null;
    target.noPassIV = null;
    target.reasonET = null;
    target.auditReasonRL = null;

    passIVView.setOnClickListener(null);
    passIVView = null;
    noPassIVView.setOnClickListener(null);
    noPassIVView = null;
    passTVView.setOnClickListener(null);
    passTVView = null;
    noPassTVView.setOnClickListener(null);
    noPassTVView = null;
    submitBtnView.setOnClickListener(null);
    submitBtnView = null;

    // Called last, so this screen's bindings are released before the base toolbar ones.
    super.unbind();
  }
}
