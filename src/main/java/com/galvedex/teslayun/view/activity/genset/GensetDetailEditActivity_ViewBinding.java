/*
 * Wires GensetDetailEditActivity's edit menu: five MTextView value labels, the controller row kept
 * as a field, and click handling on six rows. The superclass constructor binds the toolbar first.
 * Each lookup here runs under source and throws if the id is missing or the view has another type.
 * Every row gets its own debounced listener that passes the tapped view to onClick, and unbind
 * clears the fields, detaches all six listeners and lastly clears the toolbar.
 */
package com.galvedex.teslayun.view.activity.genset;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvedex.teslayun.R;
import com.galvedex.teslayun.view.activity.BaseToolbarActivity_ViewBinding;
import com.galvedex.teslayun.view.widget.MTextView;

/**
 * Binds the edit menu rows; every row's tap goes to onClick, which tells them apart by id.
 */
public class GensetDetailEditActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {
  private GensetDetailEditActivity target;

  /**
   * Each clickable row is kept so unbind can remove its listener later.
   */
  private View basicInfoRLView;
  private View unitRLView;
  private View engineRLView;
  private View electricRLView;
  private View controllerRLView;
  private View locationRLView;

  /**
   * Uses the window's decor view as the root for every lookup.
   */
  public GensetDetailEditActivity_ViewBinding(GensetDetailEditActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public GensetDetailEditActivity_ViewBinding(final GensetDetailEditActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Value labels for the unit, engine, electric, controller and location rows.
    target.unitTV = Utils.findRequiredViewAsType(source, R.id.unitTV, "field 'unitTV'", MTextView.class);
    target.engineTV = Utils.findRequiredViewAsType(source, R.id.engineTV, "field 'engineTV'", MTextView.class);
    target.electricTV = Utils.findRequiredViewAsType(source, R.id.electricTV, "field 'electricTV'", MTextView.class);
    target.controllerTV = Utils.findRequiredViewAsType(source, R.id.controllerTV, "field 'controllerTV'", MTextView.class);
    target.locationTV = Utils.findRequiredViewAsType(source, R.id.locationTV, "field 'locationTV'", MTextView.class);
    // controllerRL is both a field (shown by rights) and a click target.
    view = Utils.findRequiredView(source, R.id.controllerRL, "field 'controllerRL' and method 'onClick'");
    // castView checks that the view already found is a RelativeLayout, so one lookup serves both
    // the field and the listener.
    target.controllerRL = Utils.castView(view, R.id.controllerRL, "field 'controllerRL'", RelativeLayout.class);
    controllerRLView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The remaining rows are click targets only; basicInfoRL has no label field in this binding.
    view = Utils.findRequiredView(source, R.id.basicInfoRL, "method 'onClick'");
    basicInfoRLView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.unitRL, "method 'onClick'");
    unitRLView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.engineRL, "method 'onClick'");
    engineRLView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.electricRL, "method 'onClick'");
    electricRLView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.locationRL, "method 'onClick'");
    locationRLView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    GensetDetailEditActivity target = this.target;
    // target is nulled first, so a second call throws rather than repeating the teardown.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.unitTV = null;
    target.engineTV = null;
    target.electricTV = null;
    target.controllerTV = null;
    target.locationTV = null;
    target.controllerRL = null;

    // Rows are detached in the order they were bound; each listener holds the activity, which
    // would otherwise stay reachable from the views.
    controllerRLView.setOnClickListener(null);
    controllerRLView = null;
    basicInfoRLView.setOnClickListener(null);
    basicInfoRLView = null;
    unitRLView.setOnClickListener(null);
    unitRLView = null;
    engineRLView.setOnClickListener(null);
    engineRLView = null;
    electricRLView.setOnClickListener(null);
    electricRLView = null;
    locationRLView.setOnClickListener(null);
    locationRLView = null;

    // Toolbar bindings are cleared last, the reverse of the constructor, where the super call came
    // first.
    super.unbind();
  }
}
