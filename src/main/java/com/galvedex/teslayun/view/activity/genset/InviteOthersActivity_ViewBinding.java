/*
 * Binds InviteOthersActivity's views and routes their clicks to it. The constructor finds two text
 * views and two checkboxes in the source view and stores them in the activity's fields. It sends
 * clicks from the checkboxes and four other views to the activity's single onViewClicked handler.
 * Each clicked view is also kept in a field of this binding so that unbind can detach its
 * listener. unbind clears the activity's fields and all six listeners, then releases the
 * superclass binding, and it may run only once.
 */
package com.galvedex.teslayun.view.activity.genset;

import android.view.View;
import android.widget.CheckBox;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvedex.teslayun.R;
import com.galvedex.teslayun.view.activity.BaseToolbarActivity_ViewBinding;
import com.galvedex.teslayun.view.widget.MTextView;

public class InviteOthersActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {
  /**
   * Set to null by unbind, so a null value also means the bindings have already been cleared.
   */
  private InviteOthersActivity target;

  /**
   * These keep every view that has a click listener, so that unbind can remove the listeners
   * without searching the layout again.
   */
  private View checkbox1Click;
  private View checkbox2Click;
  private View weChatMTView;
  private View facebookMTView;
  private View emailMTView;
  private View copyInfoMTView;

  public InviteOthersActivity_ViewBinding(InviteOthersActivity target) {
    // Uses the window's decor view as the root, so the lookups search the activity's whole layout.
    this(target, target.getWindow().getDecorView());
  }

  public InviteOthersActivity_ViewBinding(final InviteOthersActivity target, View source) {
    // The superclass binds the toolbar views before this class binds its own.
    super(target, source);

    this.target = target;

    target.inviteTitleTV = Utils.findRequiredViewAsType(source, R.id.inviteTitleTV, "field 'inviteTitleTV'", MTextView.class);
    target.inviteCodeTV = Utils.findRequiredViewAsType(source, R.id.inviteCodeTV, "field 'inviteCodeTV'", MTextView.class);
    // findRequiredView throws if the id is not in the layout, and puts this description in the
    // error message.
    View checkbox1View = Utils.findRequiredView(source, R.id.checkbox1, "field 'checkbox1' and method 'onViewClicked'");
    // castView fails with that description if the view is not a CheckBox.
    target.checkbox1 = Utils.castView(checkbox1View, R.id.checkbox1, "field 'checkbox1'", CheckBox.class);
    checkbox1Click = checkbox1View;
    // Every listener calls the same handler, so onViewClicked must tell views apart by the clicked
    // view's id; the debouncing listener drops rapid repeat clicks.
    checkbox1View.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    View checkbox2View = Utils.findRequiredView(source, R.id.checkbox2, "field 'checkbox2' and method 'onViewClicked'");
    target.checkbox2 = Utils.castView(checkbox2View, R.id.checkbox2, "field 'checkbox2'", CheckBox.class);
    checkbox2Click = checkbox2View;
    checkbox2View.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    View view;
    // These four views get a click handler but no field on the activity, so one local variable is
    // reused for each lookup.
    view = Utils.findRequiredView(source, R.id.weChatMT, "method 'onViewClicked'");
    weChatMTView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.facebookMT, "method 'onViewClicked'");
    facebookMTView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.emailMT, "method 'onViewClicked'");
    emailMTView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.copyInfoMT, "method 'onViewClicked'");
    copyInfoMTView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    InviteOthersActivity target = this.target;
    // A second unbind throws here rather than touching the already nulled fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.inviteTitleTV = null;
    target.inviteCodeTV = null;
    target.checkbox1 = null;
    target.checkbox2 = null;

    // Each anonymous listener holds the final target, so removing the listeners stops the views
    // from keeping the activity alive.
    checkbox1Click.setOnClickListener(null);
    checkbox1Click = null;
    checkbox2Click.setOnClickListener(null);
    checkbox2Click = null;
    weChatMTView.setOnClickListener(null);
    weChatMTView = null;
    facebookMTView.setOnClickListener(null);
    facebookMTView = null;
    emailMTView.setOnClickListener(null);
    emailMTView = null;
    copyInfoMTView.setOnClickListener(null);
    copyInfoMTView = null;

    // The superclass is released last, after this class's own bindings are cleared.
    super.unbind();
  }
}
