/*
 * Wires MergeMonitorActivity's views to its fields and routes six clickable views to its single
 * onClick(View). It implements Unbinder directly rather than extending a base binding, so unbind
 * here clears everything itself.
 */
package com.galvedex.teslayun.view.activity.merge;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvedex.teslayun.R;

/**
 * Has no superclass binding, so every view the activity needs must be bound in this class.
 */
public class MergeMonitorActivity_ViewBinding implements Unbinder {
  private MergeMonitorActivity target;

  /**
   * The raw clickable views are kept so unbind can remove their listeners. Each of the five with a
   * field also has its own field on the activity.
   */
  private View titleTVView;
  private View shareIVView;
  private View updateIVView;
  private View memberIVView;
  private View deleteIVView;
  private View backIVView;

  public MergeMonitorActivity_ViewBinding(MergeMonitorActivity target) {
    // Binds against the window's decor view, so views are looked up across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  public MergeMonitorActivity_ViewBinding(final MergeMonitorActivity target, View source) {
    this.target = target;

    View view;
    // Plain lookups with no listener. The recycler, the layouts and powerTV are stored only as
    // fields.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.rootLayout, "field 'rootLayout'", RelativeLayout.class);
    target.rightLL = Utils.findRequiredViewAsType(source, R.id.rightLL, "field 'rightLL'", LinearLayout.class);
    // titleTV is both a field and a click source, so it is found once, cast for the field and kept
    // as titleTVView for unbinding.
    view = Utils.findRequiredView(source, R.id.titleTV, "field 'titleTV' and method 'onClick'");
    target.titleTV = Utils.castView(view, R.id.titleTV, "field 'titleTV'", TextView.class);
    titleTVView = view;
    // Every clickable view here calls the same onClick with the tapped view, so onClick must tell
    // the sources apart by view id. Taps that come too close together are dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.powerTV = Utils.findRequiredViewAsType(source, R.id.powerTV, "field 'powerTV'", TextView.class);
    view = Utils.findRequiredView(source, R.id.shareIV, "field 'shareIV' and method 'onClick'");
    target.shareIV = Utils.castView(view, R.id.shareIV, "field 'shareIV'", ImageView.class);
    shareIVView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.updateIV, "field 'updateIV' and method 'onClick'");
    target.updateIV = Utils.castView(view, R.id.updateIV, "field 'updateIV'", ImageView.class);
    updateIVView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.memberIV, "field 'memberIV' and method 'onClick'");
    target.memberIV = Utils.castView(view, R.id.memberIV, "field 'memberIV'", ImageView.class);
    memberIVView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.deleteIV, "field 'deleteIV' and method 'onClick'");
    target.deleteIV = Utils.castView(view, R.id.deleteIV, "field 'deleteIV'", ImageView.class);
    deleteIVView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // backIV gets a click listener but no activity field, so only backIVView keeps hold of it.
    view = Utils.findRequiredView(source, R.id.backIV, "method 'onClick'");
    backIVView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MergeMonitorActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nine fields are nulled here. backIV has no field, so it appears only in the listener cleanup
    // below.
    target.recyclerView = null;
    target.rootLayout = null;
    target.rightLL = null;
    target.titleTV = null;
    target.powerTV = null;
    target.shareIV = null;
    target.updateIV = null;
    target.memberIV = null;
    target.deleteIV = null;

    // Clears the listeners on all six kept views, including backIV, so none of them still holds a
    // reference to the activity.
    titleTVView.setOnClickListener(null);
    titleTVView = null;
    shareIVView.setOnClickListener(null);
    shareIVView = null;
    updateIVView.setOnClickListener(null);
    updateIVView = null;
    memberIVView.setOnClickListener(null);
    memberIVView = null;
    deleteIVView.setOnClickListener(null);
    deleteIVView = null;
    backIVView.setOnClickListener(null);
    backIVView = null;
  }
}
