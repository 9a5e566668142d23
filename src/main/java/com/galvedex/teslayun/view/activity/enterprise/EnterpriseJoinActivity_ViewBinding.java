/*
 * Connects EnterpriseJoinActivity's two layout blocks, the invite code input, the company detail
 * views and the join button to its fields, and wires searchBtn and joinBtn to debounced listeners
 * that call clickSearchBtn and clickJoinBtn. The base binding runs first so the toolbar is bound.
 * searchBtn has no field on the activity and is held only here for unbind. unbind nulls all eight
 * fields, detaches both listeners and then clears the base, and throws if it is called twice.
 */
package com.galvedex.teslayun.view.activity.enterprise;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvedex.teslayun.R;
import com.galvedex.teslayun.view.activity.BaseToolbarActivity_ViewBinding;
import com.galvedex.teslayun.view.widget.MButton;
import com.galvedex.teslayun.view.widget.MTextView;
import com.galvedex.teslayun.view.widget.UtilityView;

/**
 * ButterKnife binding for EnterpriseJoinActivity: the code input block, the company block, and the
 * search and join buttons wired to their methods.
 */
public class EnterpriseJoinActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {
  /**
   * Cleared in unbind; a null value here means the bindings are already gone.
   */
  private EnterpriseJoinActivity target;

  private View searchBtnView;

  /**
   * Kept beside the activity's joinBtn field so unbind can detach the listener without relying on
   * the field.
   */
  private View joinBtnView;

  public EnterpriseJoinActivity_ViewBinding(EnterpriseJoinActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public EnterpriseJoinActivity_ViewBinding(final EnterpriseJoinActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.inputLL = Utils.findRequiredViewAsType(source, R.id.inputLL, "field 'inputLL'", LinearLayout.class);
    target.inviteCodeUV = Utils.findRequiredViewAsType(source, R.id.inviteCodeUV, "field 'inviteCodeUV'", UtilityView.class);
    target.companyLL = Utils.findRequiredViewAsType(source, R.id.companyLL, "field 'companyLL'", LinearLayout.class);
    target.logoIV = Utils.findRequiredViewAsType(source, R.id.logoIV, "field 'logoIV'", ImageView.class);
    target.cloudNameTV = Utils.findRequiredViewAsType(source, R.id.cloudNameTV, "field 'cloudNameTV'", MTextView.class);
    target.companyNameTV = Utils.findRequiredViewAsType(source, R.id.companyNameTV, "field 'companyNameTV'", MTextView.class);
    target.inviteCodeTV = Utils.findRequiredViewAsType(source, R.id.inviteCodeTV, "field 'inviteCodeTV'", MTextView.class);
    view = Utils.findRequiredView(source, R.id.searchBtn, "method 'clickSearchBtn'");
    searchBtnView = view;
    // Debouncing keeps a double tap from sending the lookup twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickSearchBtn();
      }
    });
    // joinBtn is both a field and a click target, so the one lookup is cast for the field and
    // reused for the listener.
    view = Utils.findRequiredView(source, R.id.joinBtn, "field 'joinBtn' and method 'clickJoinBtn'");
    target.joinBtn = Utils.castView(view, R.id.joinBtn, "field 'joinBtn'", MButton.class);
    joinBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickJoinBtn();
      }
    });
  }

  @Override
  public void unbind() {
    EnterpriseJoinActivity target = this.target;
    // Checked before anything is cleared, so a repeated unbind fails without touching the views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.inputLL = null;
    target.inviteCodeUV = null;
    target.companyLL = null;
    target.logoIV = null;
    target.cloudNameTV = null;
    target.companyNameTV = null;
    target.inviteCodeTV = null;
    target.joinBtn = null;

    searchBtnView.setOnClickListener(null);
    searchBtnView = null;
    joinBtnView.setOnClickListener(null);
    joinBtnView = null;

    super.unbind();
  }
}
