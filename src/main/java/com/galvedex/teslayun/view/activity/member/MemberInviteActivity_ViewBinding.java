/*
 * Binds the invite screen's input row, role row and send button to MemberInviteActivity's fields,
 * on top of the toolbar bindings set up by the superclass. Clicks on the role row go to
 * clickRuleUV and clicks on the send button go to clickSendBtn. unbind may run only once: it nulls
 * the three fields, detaches both listeners through the saved views and then calls the superclass.
 */
package com.galvedex.teslayun.view.activity.member;

import android.support.annotation.UiThread;
import android.view.View;

import com.galvedex.teslayun.R;
import com.galvedex.teslayun.view.activity.BaseToolbarActivity_ViewBinding;
import com.galvedex.teslayun.view.widget.MButton;
import com.galvedex.teslayun.view.widget.UtilityView;

import unnamed.ClickListener;
import unnamed.ViewUtils;

public class MemberInviteActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {
  private MemberInviteActivity target;

  private View viewRuleUV;

  private View viewSendBtn;

  @UiThread
  public MemberInviteActivity_ViewBinding(MemberInviteActivity target) {
    // With no root view given, the window's decor view is used as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MemberInviteActivity_ViewBinding(final MemberInviteActivity target, View source) {
    super(target, source);

    this.target = target;

    // inputUV is only bound to a field; ruleUV and sendBtn are each looked up, cast to their field
    // type and given a click listener.
    target.inputUV = ViewUtils.findRequiredViewAsType(source, R.id.inputUV, "field 'inputUV'", UtilityView.class);
    View view;
    view = ViewUtils.findRequiredView(source, R.id.ruleUV,
        "field 'ruleUV' and method 'clickRuleUV'");
    target.ruleUV = ViewUtils.castView(view, 
        R.id.ruleUV, 
        "field 'ruleUV'", 
        UtilityView.class);
    // The view is saved separately so its listener can be removed in unbind after target.ruleUV is
    // nulled.
    viewRuleUV = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View v) {
        // The clicked view is passed on, and clickRuleUV uses it as the anchor for the role popup.
        target.clickRuleUV(v);
      }
    });
    view = ViewUtils.findRequiredView(source, R.id.sendBtn,
        "field 'sendBtn' and method 'clickSendBtn'");
    target.sendBtn = ViewUtils.castView(view, 
        R.id.sendBtn, 
        "field 'sendBtn'", 
        MButton.class);
    viewSendBtn = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View v) {
        target.clickSendBtn();
      }
    });
  }

  @Override
  public void unbind() {
    MemberInviteActivity target = this.target;
    // A second unbind call fails here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.inputUV = null;
    target.ruleUV = null;
    target.sendBtn = null;

    // Listeners are removed through the saved views, since the target's fields were already nulled
    // above.
    viewRuleUV.setOnClickListener(null);
    viewRuleUV = null;
    viewSendBtn.setOnClickListener(null);
    viewSendBtn = null;

    super.unbind();
  }
}
