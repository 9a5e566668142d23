/*
 * Wires GensetDetailHomeActivity's fourteen view fields from a root view and attaches click
 * handlers to nine of them. inviteIV, removeIV, deleteIV, copyIV and bookIV all call onViewClicked
 * with the clicked view. backIV, focusIV, editIV and contactIV each call their own method, which
 * takes no arguments. The views with listeners are also kept in local fields so that unbind can
 * detach their handlers after nulling the activity's fields.
 */
package com.galvedex.teslayun.view.activity.genset;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvedex.teslayun.R;
import com.galvedex.teslayun.view.activity.BaseToolbarActivity_ViewBinding;
import com.galvedex.teslayun.view.widget.MTextView;

public class GensetDetailHomeActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {
  private GensetDetailHomeActivity target;

  /**
   * These nine fields each hold one view that received a listener. They exist only so unbind can
   * remove that listener again.
   */
  private View view2131296387;

  private View view2131296904;

  private View view2131296424;

  private View view2131296785;

  private View view2131296689;

  private View view2131296724;

  private View view2131296590;

  private View view2131296602;

  private View view2131296532;

  public GensetDetailHomeActivity_ViewBinding(GensetDetailHomeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final because the anonymous listeners below capture it.
   */
  public GensetDetailHomeActivity_ViewBinding(final GensetDetailHomeActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView returns a plain View for attaching the listener, and castView then gives
    // the typed reference for the field. The description string appears in the error if the lookup
    // fails.
    view = Utils.findRequiredView(source, R.id.inviteIV, "field 'inviteIV' and method 'onViewClicked'");
    target.inviteIV = Utils.castView(view, R.id.inviteIV, "field 'inviteIV'", ImageView.class);
    view2131296387 = view;
    // The debouncing listener filters out rapid repeat clicks before doClick forwards them to the
    // activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The view is passed on so that onViewClicked can tell its five sources apart.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.removeIV, "field 'removeIV' and method 'onViewClicked'");
    target.removeIV = Utils.castView(view, R.id.removeIV, "field 'removeIV'", ImageView.class);
    view2131296904 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.deleteIV, "field 'deleteIV' and method 'onViewClicked'");
    target.deleteIV = Utils.castView(view, R.id.deleteIV, "field 'deleteIV'", ImageView.class);
    view2131296424 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // recyclerView and gensetIV are bound without any click handling.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.gensetIV = Utils.findRequiredViewAsType(source, R.id.gensetIV, "field 'gensetIV'", ImageView.class);
    // From here on, back, focus, edit and contact call dedicated methods that do not receive the
    // view.
    view = Utils.findRequiredView(source, R.id.backIV, "field 'backIV' and method 'clickBackIV'");
    target.backIV = Utils.castView(view, R.id.backIV, "field 'backIV'", ImageView.class);
    view2131296785 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickBackIV();
      }
    });
    view = Utils.findRequiredView(source, R.id.focusIV, "field 'focusIV' and method 'clickFocusIV'");
    target.focusIV = Utils.castView(view, R.id.focusIV, "field 'focusIV'", ImageView.class);
    view2131296689 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickFocusIV();
      }
    });
    view = Utils.findRequiredView(source, R.id.editIV, "field 'editIV' and method 'clickEditIV'");
    target.editIV = Utils.castView(view, R.id.editIV, "field 'editIV'", ImageView.class);
    view2131296724 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEditIV();
      }
    });
    view = Utils.findRequiredView(source, R.id.copyIV, "field 'copyIV' and method 'onViewClicked'");
    target.copyIV = Utils.castView(view, R.id.copyIV, "field 'copyIV'", ImageView.class);
    view2131296590 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bookIV, "field 'bookIV' and method 'onViewClicked'");
    target.bookIV = Utils.castView(view, R.id.bookIV, "field 'bookIV'", ImageView.class);
    view2131296602 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.contactIV, "field 'contactIV' and method 'clickContactIV'");
    target.contactIV = Utils.castView(view, R.id.contactIV, "field 'contactIV'", ImageView.class);
    view2131296532 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickContactIV();
      }
    });
    // The last three text views are bound for display only.
    target.gensetNameTV = Utils.findRequiredViewAsType(source, R.id.gensetNameTV, "field 'gensetNameTV'", MTextView.class);
    target.gensetStateMT = Utils.findRequiredViewAsType(source, R.id.gensetStateMT, "field 'gensetStateMT'", MTextView.class);
    target.alarmTV = Utils.findRequiredViewAsType(source, R.id.alarmTV, "field 'alarmTV'", MTextView.class);
  }

  @Override
  public void unbind() {
    GensetDetailHomeActivity target = this.target;
    // Calling unbind twice throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity's references are cleared so it no longer holds these views after unbind.
    target.inviteIV = null;
    target.removeIV = null;
    target.deleteIV = null;
    target.recyclerView = null;
    target.gensetIV = null;
    target.backIV = null;
    target.focusIV = null;
    target.editIV = null;
    target.copyIV = null;
    target.bookIV = null;
    target.contactIV = null;
    target.gensetNameTV = null;
    target.gensetStateMT = null;
    target.alarmTV = null;

    // Each listener is removed so its view can no longer call into the activity. The stored
    // reference is then dropped.
    view2131296387.setOnClickListener(null);
    view2131296387 = null;
    view2131296904.setOnClickListener(null);
    view2131296904 = null;
    view2131296424.setOnClickListener(null);
    view2131296424 = null;
    view2131296785.setOnClickListener(null);
    view2131296785 = null;
    view2131296689.setOnClickListener(null);
    view2131296689 = null;
    view2131296724.setOnClickListener(null);
    view2131296724 = null;
    view2131296590.setOnClickListener(null);
    view2131296590 = null;
    view2131296602.setOnClickListener(null);
    view2131296602 = null;
    view2131296532.setOnClickListener(null);
    view2131296532 = null;

    // The base binding is released last, after this class's own fields.
    super.unbind();
  }
}
