/*
 * Looks up AuditDetailsActivity's photo and four text views after the parent binding has bound the
 * toolbar. On unbind it clears them before the parent clears its own views. No listeners are set
 * here, so nothing needs detaching.
 */
package com.galvedex.teslayun.view.activity.audit;

import android.view.View;
import android.widget.ImageView;

import butterknife.internal.Utils;

import com.galvedex.teslayun.R;
import com.galvedex.teslayun.view.activity.BaseToolbarActivity_ViewBinding;
import com.galvedex.teslayun.view.widget.MTextView;

/**
 * ButterKnife binding for AuditDetailsActivity: the applicant's photo and the request's texts.
 */
public class AuditDetailsActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {
  private AuditDetailsActivity target;

  public AuditDetailsActivity_ViewBinding(AuditDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every id is required; a missing view, or one of another type, makes binding throw with the
   * field named in the message.
   */
  public AuditDetailsActivity_ViewBinding(AuditDetailsActivity target, View source) {
    super(target, source);

    this.target = target;

    target.headIV = Utils.findRequiredViewAsType(source, R.id.headIV, "field 'headIV'", ImageView.class);
    target.nameTV = Utils.findRequiredViewAsType(source, R.id.nameTV, "field 'nameTV'", MTextView.class);
    target.timeTV = Utils.findRequiredViewAsType(source, R.id.timeTV, "field 'timeTV'", MTextView.class);
    target.typeTV = Utils.findRequiredViewAsType(source, R.id.typeTV, "field 'typeTV'", MTextView.class);
    target.stateTV = Utils.findRequiredViewAsType(source, R.id.stateTV, "field 'stateTV'", MTextView.class);
  }

  @Override
  public void unbind() {
    // Each binding class keeps its own target, so when WaitAuditActivity_ViewBinding's unbind
    // reaches this one, this target is still set.
    AuditDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headIV = null;
    target.nameTV = null;
    target.timeTV = null;
    target.typeTV = null;
    target.stateTV = null;

    super.unbind();
  }
}
