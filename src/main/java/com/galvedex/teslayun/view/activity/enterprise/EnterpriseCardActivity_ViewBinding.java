/*
 * Binds EnterpriseCardActivity to its layout. The constructor finds the name and invite code
 * texts, the QR image and the card container, and assigns each to the activity's field. Save
 * button clicks go through a debouncing listener to clickSureBtn, which takes no view argument.
 * unbind clears those fields and the listener, then lets the base binding unbind its own views.
 */
package com.galvedex.teslayun.view.activity.enterprise;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvedex.teslayun.R;
import com.galvedex.teslayun.view.activity.BaseToolbarActivity_ViewBinding;

public class EnterpriseCardActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {
  private EnterpriseCardActivity target;

  private View saveBtn;

  @UiThread
  public EnterpriseCardActivity_ViewBinding(EnterpriseCardActivity target) {
    // Searches from the decor view, so any id in the window is found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EnterpriseCardActivity_ViewBinding(final EnterpriseCardActivity target, View source) {
    super(target, source);

    this.target = target;

    target.companyNameTV = Utils.findRequiredViewAsType(source, R.id.companyNameTV, "field 'companyNameTV'", TextView.class);
    target.inviteCodeTV = Utils.findRequiredViewAsType(source, R.id.inviteCodeTV, "field 'inviteCodeTV'", TextView.class);
    target.codeIV = Utils.findRequiredViewAsType(source, R.id.codeIV, "field 'codeIV'", ImageView.class);
    // Found as a CardView, matching the field type the activity renders to a bitmap when saving.
    target.inviteCodeLL = Utils.findRequiredViewAsType(source, R.id.inviteCodeLL, "field 'inviteCodeLL'", CardView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.saveBtn, "method 'clickSureBtn'");
    saveBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickSureBtn();
      }
    });
  }

  @Override
  public void unbind() {
    EnterpriseCardActivity target = this.target;
    // A second call throws, as target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.companyNameTV = null;
    target.inviteCodeTV = null;
    target.codeIV = null;
    target.inviteCodeLL = null;

    saveBtn.setOnClickListener(null);
    saveBtn = null;

    super.unbind();
  }
}
