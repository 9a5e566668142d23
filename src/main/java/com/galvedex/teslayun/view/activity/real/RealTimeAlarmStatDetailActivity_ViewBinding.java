/*
 * Wires the alarm-statistics detail screen to its layout. The constructor looks up each required
 * view in the source view, stores the typed views in the activity's fields, and attaches debounced
 * click listeners that call the activity's click handlers; unbind undoes all of this. The
 * one-argument constructor uses the activity window's decor view as the source. The base binding
 * handles the shared toolbar views first and releases them last, so construction must come before
 * any use of the fields, and unbind may run only once.
 */
package com.galvedex.teslayun.view.activity.real;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.LineChart;
import com.galvedex.teslayun.R;
import com.galvedex.teslayun.view.activity.BaseToolbarActivity_ViewBinding;

public class RealTimeAlarmStatDetailActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {
  /**
   * Kept so unbind can tell whether bindings were already cleared; it is set to null on the first
   * unbind.
   */
  private RealTimeAlarmStatDetailActivity target;

  /**
   * Views that received click listeners are held here so unbind can detach those listeners after
   * the activity's fields are nulled.
   */
  private View choiceTimeTVView;

  private View happenTVView;

  private View clearTVView;

  private View tapViewView;

  private View addIVView;

  public RealTimeAlarmStatDetailActivity_ViewBinding(RealTimeAlarmStatDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RealTimeAlarmStatDetailActivity_ViewBinding(final RealTimeAlarmStatDetailActivity target,
      View source) {
    super(target, source);

    this.target = target;

    target.rootLL = Utils.findRequiredViewAsType(source, R.id.rootLL, "field 'rootLL'", LinearLayout.class);
    target.contentRL = Utils.findRequiredViewAsType(source, R.id.contentRL, "field 'contentRL'", RelativeLayout.class);
    View view;
    // findRequiredView throws if the id is not in the layout, and this description string goes
    // into that error message. castView then checks the widget type, so a layout that turns
    // choiceTimeTV into another widget fails here instead of later.
    view = Utils.findRequiredView(source, R.id.choiceTimeTV, "field 'choiceTimeTV' and method 'clickChoiceTimeTV'");
    target.choiceTimeTV = Utils.castView(view, R.id.choiceTimeTV, "field 'choiceTimeTV'", TextView.class);
    choiceTimeTVView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has handled the
    // current one, so a quick double tap calls clickChoiceTimeTV once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickChoiceTimeTV();
      }
    });
    target.choiceTimeIV = Utils.findRequiredViewAsType(source, R.id.choiceTimeIV, "field 'choiceTimeIV'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.happenTV, "field 'happenTV' and method 'clickHappenTV'");
    target.happenTV = Utils.castView(view, R.id.happenTV, "field 'happenTV'", TextView.class);
    happenTVView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickHappenTV();
      }
    });
    view = Utils.findRequiredView(source, R.id.clearTV, "field 'clearTV' and method 'clickClearTV'");
    target.clearTV = Utils.castView(view, R.id.clearTV, "field 'clearTV'", TextView.class);
    clearTVView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickClearTV();
      }
    });
    // tapView is stored as a plain View, so no cast is needed.
    view = Utils.findRequiredView(source, R.id.tapView, "field 'tapView' and method 'clickTapView'");
    target.tapView = view;
    tapViewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickTapView();
      }
    });
    target.infoTV = Utils.findRequiredViewAsType(source, R.id.infoTV, "field 'infoTV'", TextView.class);
    target.addParmIV = Utils.findRequiredViewAsType(source, R.id.addParmIV, "field 'addParmIV'", ImageView.class);
    target.lineChart = Utils.findRequiredViewAsType(source, R.id.lineChart, "field 'lineChart'", LineChart.class);
    // addIV gets only a click listener and no field. The image field addParmIV is a different view
    // bound above, yet clicks on addIV call clickAddParmIV.
    view = Utils.findRequiredView(source, R.id.addIV, "method 'clickAddParmIV'");
    addIVView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickAddParmIV();
      }
    });
  }

  @Override
  public void unbind() {
    RealTimeAlarmStatDetailActivity target = this.target;
    // Because target is nulled on the first call, a second unbind throws instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rootLL = null;
    target.contentRL = null;
    target.choiceTimeTV = null;
    target.choiceTimeIV = null;
    target.happenTV = null;
    target.clearTV = null;
    target.tapView = null;
    target.infoTV = null;
    target.addParmIV = null;
    target.lineChart = null;

    // Removing the listeners stops the views from referencing the activity through the anonymous
    // classes, which capture target.
    choiceTimeTVView.setOnClickListener(null);
    choiceTimeTVView = null;
    happenTVView.setOnClickListener(null);
    happenTVView = null;
    clearTVView.setOnClickListener(null);
    clearTVView = null;
    tapViewView.setOnClickListener(null);
    tapViewView = null;
    addIVView.setOnClickListener(null);
    addIVView = null;

    // The base binding's views are released after this class's own views.
    super.unbind();
  }
}
