/*
 * Binds 20 view fields of CatDetailActivity and makes 13 views clickable. Every listener forwards
 * to the single onClick(View) method, so that method has to tell the views apart by id. rightTV is
 * clickable but gets no field, and bindBtn gets a field but no listener. unbind nulls every field,
 * detaches every listener, and then releases the superclass binding.
 */
package com.galvedex.teslayun.view.activity.cat;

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

public class CatDetailActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {
  /**
   * Cleared by unbind; a null value means the binding has already been released.
   */
  private CatDetailActivity target;

  /**
   * These 13 references exist only so unbind can remove the click listeners; they mirror the
   * setOnClickListener calls in the constructor one for one.
   */
  private View controlCodeClickView;
  private View lockCodeClickView;
  private View trafficCardNumClickView;
  private View imeiCardNumClickView;
  private View unitNameClickView;
  private View departmentClickView;
  private View catTypeClickView;
  private View cardDateClickView;
  private View unBindClickView;
  private View queryFlowClickView;
  private View queryGensetClickView;
  private View upgradeClickView;
  private View rightTVClickView;

  public CatDetailActivity_ViewBinding(CatDetailActivity target) {
    // Uses the window's decor view as the root for every id lookup.
    this(target, target.getWindow().getDecorView());
  }

  public CatDetailActivity_ViewBinding(final CatDetailActivity target, View source) {
    // The superclass binds its views first, before this class binds its own fields.
    super(target, source);

    this.target = target;

    // Plain lookups with no listener; each throws IllegalStateException naming the field if the
    // view is missing or of the wrong type.
    target.catIV = Utils.findRequiredViewAsType(source, R.id.catIV, "field 'catIV'", ImageView.class);
    target.statusTV = Utils.findRequiredViewAsType(source, R.id.statusTV, "field 'statusTV'", MTextView.class);
    target.catIdUV = Utils.findRequiredViewAsType(source, R.id.catIdUV, "field 'catIdUV'", UtilityView.class);
    View view;
    // The pattern for each clickable field: find the view, cast it into the field, remember it for
    // unbind, then attach a debounced listener that forwards to onClick.
    view = Utils.findRequiredView(source, R.id.controlCodeUV, "field 'controlCodeUV' and method 'onClick'");
    // The cast is checked, so a layout element of a different class makes binding fail here rather
    // than later.
    target.controlCodeUV = Utils.castView(view, R.id.controlCodeUV, "field 'controlCodeUV'", UtilityView.class);
    controlCodeClickView = view;
    // The debouncing listener drops taps that arrive in quick succession, so onClick is not run
    // twice for one gesture.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The same find, cast and listener steps for the lock-code row.
    view = Utils.findRequiredView(source, R.id.lockCodeUV, "field 'lockCodeUV' and method 'onClick'");
    target.lockCodeUV = Utils.castView(view, R.id.lockCodeUV, "field 'lockCodeUV'", UtilityView.class);
    lockCodeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The traffic-card row reports to the same onClick as the other rows.
    view = Utils.findRequiredView(source, R.id.trafficCardNumUV, "field 'trafficCardNumUV' and method 'onClick'");
    target.trafficCardNumUV = Utils.castView(view, R.id.trafficCardNumUV, "field 'trafficCardNumUV'", UtilityView.class);
    trafficCardNumClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The IMEI row is also clickable; its edits are returned through CatCommonEditActivity's
    // result rather than sent to the server.
    view = Utils.findRequiredView(source, R.id.imeiCardNumUV, "field 'imeiCardNumUV' and method 'onClick'");
    target.imeiCardNumUV = Utils.castView(view, R.id.imeiCardNumUV, "field 'imeiCardNumUV'", UtilityView.class);
    imeiCardNumClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The unit-name row, which is also routed to onClick.
    view = Utils.findRequiredView(source, R.id.unitNameUV, "field 'unitNameUV' and method 'onClick'");
    target.unitNameUV = Utils.castView(view, R.id.unitNameUV, "field 'unitNameUV'", UtilityView.class);
    unitNameClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The department row, also routed to onClick.
    view = Utils.findRequiredView(source, R.id.departmentUV, "field 'departmentUV' and method 'onClick'");
    target.departmentUV = Utils.castView(view, R.id.departmentUV, "field 'departmentUV'", UtilityView.class);
    departmentClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The cat-type row, also routed to onClick.
    view = Utils.findRequiredView(source, R.id.catTypeUV, "field 'catTypeUV' and method 'onClick'");
    target.catTypeUV = Utils.castView(view, R.id.catTypeUV, "field 'catTypeUV'", UtilityView.class);
    catTypeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This field and id end in "UN", unlike the other rows; renaming it requires changing the
    // layout id and the activity field together.
    view = Utils.findRequiredView(source, R.id.cardDateUN, "field 'cardDateUN' and method 'onClick'");
    target.cardDateUN = Utils.castView(view, R.id.cardDateUN, "field 'cardDateUN'", UtilityView.class);
    cardDateClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The unbind button is clickable and forwards to onClick.
    view = Utils.findRequiredView(source, R.id.unBindBtn, "field 'unBindBtn' and method 'onClick'");
    target.unBindBtn = Utils.castView(view, R.id.unBindBtn, "field 'unBindBtn'", MButton.class);
    unBindClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The flow-query button is clickable and forwards to onClick.
    view = Utils.findRequiredView(source, R.id.queryFlowBtn, "field 'queryFlowBtn' and method 'onClick'");
    target.queryFlowBtn = Utils.castView(view, R.id.queryFlowBtn, "field 'queryFlowBtn'", MButton.class);
    queryFlowClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // bindBtn is bound as a field only; taps on it reach onClick only if the activity attaches its
    // own listener.
    target.bindBtn = Utils.findRequiredViewAsType(source, R.id.bindBtn, "field 'bindBtn'", MButton.class);
    // The genset-query button is clickable and forwards to onClick.
    view = Utils.findRequiredView(source, R.id.queryGensetBtn, "field 'queryGensetBtn' and method 'onClick'");
    target.queryGensetBtn = Utils.castView(view, R.id.queryGensetBtn, "field 'queryGensetBtn'", MButton.class);
    queryGensetClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These upgrade-area views are plain fields that the activity can show, hide or fill.
    target.upgradeCatLL = Utils.findRequiredViewAsType(source, R.id.upgradeCatLL, "field 'upgradeCatLL'", LinearLayout.class);
    target.catVersionMT = Utils.findRequiredViewAsType(source, R.id.catVersionMT, "field 'catVersionMT'", MTextView.class);
    // The upgrade button is the last clickable field-backed view.
    view = Utils.findRequiredView(source, R.id.upgradeBtn, "field 'upgradeBtn' and method 'onClick'");
    target.upgradeBtn = Utils.castView(view, R.id.upgradeBtn, "field 'upgradeBtn'", MButton.class);
    upgradeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The version text and the upgrading container are bound without listeners.
    target.newVersionMT = Utils.findRequiredViewAsType(source, R.id.newVersionMT, "field 'newVersionMT'", MTextView.class);
    target.upgradingLL = Utils.findRequiredViewAsType(source, R.id.upgradingLL, "field 'upgradingLL'", LinearLayout.class);
    // rightTV has no field in this class, only a listener, so the activity cannot reach it through
    // a binding field here.
    view = Utils.findRequiredView(source, R.id.rightTV, "method 'onClick'");
    rightTVClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Releases everything the constructor set up.
   */
  @Override
  public void unbind() {
    CatDetailActivity target = this.target;
    // Calling unbind a second time throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the views be collected even while the activity object is still
    // referenced.
    target.catIV = null;
    target.statusTV = null;
    target.catIdUV = null;
    target.controlCodeUV = null;
    target.lockCodeUV = null;
    target.trafficCardNumUV = null;
    target.imeiCardNumUV = null;
    target.unitNameUV = null;
    target.departmentUV = null;
    target.catTypeUV = null;
    target.cardDateUN = null;
    target.unBindBtn = null;
    target.queryFlowBtn = null;
    target.bindBtn = null;
    target.queryGensetBtn = null;
    target.upgradeCatLL = null;
    target.catVersionMT = null;
    target.upgradeBtn = null;
    target.newVersionMT = null;
    target.upgradingLL = null;

    // Each listener is removed before its reference is dropped, so no view keeps calling into the
    // activity.
    controlCodeClickView.setOnClickListener(null);
    controlCodeClickView = null;
    lockCodeClickView.setOnClickListener(null);
    lockCodeClickView = null;
    trafficCardNumClickView.setOnClickListener(null);
    trafficCardNumClickView = null;
    imeiCardNumClickView.setOnClickListener(null);
    imeiCardNumClickView = null;
    unitNameClickView.setOnClickListener(null);
    unitNameClickView = null;
    departmentClickView.setOnClickListener(null);
    departmentClickView = null;
    catTypeClickView.setOnClickListener(null);
    catTypeClickView = null;
    cardDateClickView.setOnClickListener(null);
    cardDateClickView = null;
    unBindClickView.setOnClickListener(null);
    unBindClickView = null;
    queryFlowClickView.setOnClickListener(null);
    queryFlowClickView = null;
    queryGensetClickView.setOnClickListener(null);
    queryGensetClickView = null;
    upgradeClickView.setOnClickListener(null);
    upgradeClickView = null;
    rightTVClickView.setOnClickListener(null);
    rightTVClickView = null;

    // The superclass binding is released last, in the reverse order of the constructor.
    super.unbind();
  }
}
