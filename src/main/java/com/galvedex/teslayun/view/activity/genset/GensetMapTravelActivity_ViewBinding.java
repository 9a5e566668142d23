/*
 * Wires the genset travel screen's views into GensetMapTravelActivity when the activity is bound,
 * and releases them on unbind. Both map containers and three named controls are written into the
 * activity's fields. All five tappable views (the two day arrows and the date, play and speed
 * controls) get debouncing listeners that pass the tapped view to one onClick. The views with
 * listeners are also kept here so unbind can detach them, and unbind may run only once per
 * binding.
 */
package com.galvedex.teslayun.view.activity.genset;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.MapView;
import com.galvedex.teslayun.R;
import com.galvedex.teslayun.view.activity.BaseToolbarActivity_ViewBinding;
import com.galvedex.teslayun.view.widget.MTextView;

/**
 * Binds the map containers and the day and playback controls; every control's tap goes to
 * onClick, which tells them apart by id.
 */
public class GensetMapTravelActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {
  private GensetMapTravelActivity target;

  private View preDayIVView;
  private View nextDayIVView;
  private View dateTVView;
  private View playIVView;
  private View speedTVView;

  /**
   * Binding against the activity alone searches its whole window decor view for the ids.
   */
  public GensetMapTravelActivity_ViewBinding(GensetMapTravelActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public GensetMapTravelActivity_ViewBinding(final GensetMapTravelActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // A required lookup throws when the id is missing or the view has another type, so the layout
    // must hold both map containers.
    target.baiduMapView = Utils.findRequiredViewAsType(source, R.id.baiduMapView, "field 'baiduMapView'", MapView.class);
    target.googleMapLL = Utils.findRequiredViewAsType(source, R.id.googleMapLL, "field 'googleMapLL'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.dateTV, "field 'dateTV' and method 'onClick'");
    target.dateTV = Utils.castView(view, R.id.dateTV, "field 'dateTV'", MTextView.class);
    dateTVView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.playIV, "field 'playIV' and method 'onClick'");
    target.playIV = Utils.castView(view, R.id.playIV, "field 'playIV'", ImageView.class);
    playIVView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.speedTV, "field 'speedTV' and method 'onClick'");
    target.speedTV = Utils.castView(view, R.id.speedTV, "field 'speedTV'", MTextView.class);
    speedTVView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The day arrows have no activity field; their views are kept only in this binding so unbind
    // can remove their listeners.
    view = Utils.findRequiredView(source, R.id.preDayIV, "method 'onClick'");
    preDayIVView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.nextDayIV, "method 'onClick'");
    nextDayIVView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    GensetMapTravelActivity target = this.target;
    // target is cleared before anything else, so a second unbind fails here instead of touching
    // fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.baiduMapView = null;
    target.googleMapLL = null;
    target.dateTV = null;
    target.playIV = null;
    target.speedTV = null;

    // Removing each listener drops that anonymous listener's reference to the activity.
    dateTVView.setOnClickListener(null);
    dateTVView = null;
    playIVView.setOnClickListener(null);
    playIVView = null;
    speedTVView.setOnClickListener(null);
    speedTVView = null;
    preDayIVView.setOnClickListener(null);
    preDayIVView = null;
    nextDayIVView.setOnClickListener(null);
    nextDayIVView = null;

    // The parent binding releases the toolbar views last.
    super.unbind();
  }
}
