/*
 * Connects RealTimeHistoryAlarmActivity's fields and click handlers to views under a root view,
 * then takes them apart in unbind. The toolbar binding's constructor runs first, then each view is
 * looked up once. A view that is both a field and a click target is cast into the field and also
 * kept in a private reference for unbinding, while titleLL, typeLL and yesTV are click targets
 * only. Six views share the single onClick(View) handler, which gets the tapped view and must tell
 * them apart itself. Every listener is a debouncing one, so a rapid second tap is ignored.
 */
package com.galvedex.teslayun.view.activity.real;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvedex.teslayun.R;
import com.galvedex.teslayun.view.activity.BaseToolbarActivity_ViewBinding;

/**
 * Binds the history screen's views and clicks. The toolbar "+" (addIV) opens the parameter chooser, as in
 * RealTimeAlarmStatDetailActivity_ViewBinding; unbind() may run only once.
 */
public class RealTimeHistoryAlarmActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {
  private RealTimeHistoryAlarmActivity target;

  /**
   * These seven references exist only so unbind can remove each listener; the activity's fields
   * are nulled before them.
   */
  private View relativeLayoutView;

  private View dataTVView;

  private View timeTVView;

  private View titleLLView;

  private View typeLLView;

  private View yesTVView;

  private View addIVView;

  public RealTimeHistoryAlarmActivity_ViewBinding(RealTimeHistoryAlarmActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RealTimeHistoryAlarmActivity_ViewBinding(final RealTimeHistoryAlarmActivity target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    // The field is rootLL, but the view id is relativeLayout and the type is RelativeLayout, so
    // the layout must hold a RelativeLayout under that id or the cast fails.
    view = Utils.findRequiredView(source, R.id.relativeLayout, "field 'rootLL' and method 'onClick'");
    target.rootLL = Utils.castView(view, R.id.relativeLayout, "field 'rootLL'", RelativeLayout.class);
    relativeLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the tapped view, so onClick can branch on its id.
        target.onClick(p0);
      }
    });
    // typeTV gets no listener; the type click is bound on typeLL instead.
    target.typeTV = Utils.findRequiredViewAsType(source, R.id.typeTV, "field 'typeTV'", TextView.class);
    view = Utils.findRequiredView(source, R.id.timeTV, "field 'timeTV' and method 'onClick'");
    target.timeTV = Utils.castView(view, R.id.timeTV, "field 'timeTV'", TextView.class);
    timeTVView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.infoTV = Utils.findRequiredViewAsType(source, R.id.infoTV, "field 'infoTV'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.frameLayout = Utils.findRequiredViewAsType(source, R.id.frameLayout, "field 'frameLayout'", FrameLayout.class);
    target.bottomLL = Utils.findRequiredViewAsType(source, R.id.bottomLL, "field 'bottomLL'", LinearLayout.class);
    // Like timeTV, dataTV is both a field and a click target, so it also gets its own kept
    // reference.
    view = Utils.findRequiredView(source, R.id.dataTV, "field 'dataTV' and method 'onClick'");
    target.dataTV = Utils.castView(view, R.id.dataTV, "field 'dataTV'", TextView.class);
    dataTVView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // choiceTimeIV, contentRL and noDataTV are plain fields with no click.
    target.choiceTimeIV = Utils.findRequiredViewAsType(source, R.id.choiceTimeIV, "field 'choiceTimeIV'", ImageView.class);
    target.contentRL = Utils.findRequiredViewAsType(source, R.id.contentRL, "field 'contentRL'", RelativeLayout.class);
    target.noDataTV = Utils.findRequiredViewAsType(source, R.id.noDataTV, "field 'noDataTV'", TextView.class);
    // The description names only the method, so the activity has no field for titleLL; the same
    // holds for typeLL and yesTV below.
    view = Utils.findRequiredView(source, R.id.titleLL, "method 'onClick'");
    titleLLView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.typeLL, "method 'onClick'");
    typeLLView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.yesTV, "method 'onClick'");
    yesTVView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // addIV is only a click target here; the toolbar binding already holds the field.
    view = Utils.findRequiredView(source, R.id.addIV, "method 'clickAddParmIV'");
    addIVView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // This calls clickAddParmIV rather than onClick, so the add button stays out of the shared
        // handler.
        target.clickAddParmIV();
      }
    });
  }

  @Override
  public void unbind() {
    RealTimeHistoryAlarmActivity target = this.target;
    // A second unbind throws here before any field or listener is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rootLL = null;
    target.typeTV = null;
    target.timeTV = null;
    target.infoTV = null;
    target.recyclerView = null;
    target.frameLayout = null;
    target.bottomLL = null;
    target.dataTV = null;
    target.choiceTimeIV = null;
    target.contentRL = null;
    target.noDataTV = null;

    // Each listener is set to null so the view no longer holds the anonymous listener, which
    // captures the activity.
    relativeLayoutView.setOnClickListener(null);
    relativeLayoutView = null;
    timeTVView.setOnClickListener(null);
    timeTVView = null;
    dataTVView.setOnClickListener(null);
    dataTVView = null;
    titleLLView.setOnClickListener(null);
    titleLLView = null;
    typeLLView.setOnClickListener(null);
    typeLLView = null;
    yesTVView.setOnClickListener(null);
    yesTVView = null;
    addIVView.setOnClickListener(null);
    addIVView = null;

    // The toolbar bindings are released last, after all of this class's fields and listeners.
    super.unbind();
  }
}
