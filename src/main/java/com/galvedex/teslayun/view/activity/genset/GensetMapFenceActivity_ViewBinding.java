/*
 * Binds the Baidu map view, the Google map container and the radius text and slider onto the fence
 * activity's fields, after the toolbar bindings from the parent. unbind nulls those fields and the
 * target, then lets the parent release its own views. A second unbind throws.
 */
package com.galvedex.teslayun.view.activity.genset;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import butterknife.internal.Utils;

import com.baidu.mapapi.map.MapView;
import com.galvedex.teslayun.R;
import com.galvedex.teslayun.view.activity.BaseToolbarActivity_ViewBinding;
import com.galvedex.teslayun.view.widget.MTextView;

/**
 * Binds the two map containers and the radius controls on top of the toolbar bindings.
 */
public class GensetMapFenceActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {
  private GensetMapFenceActivity target;

  public GensetMapFenceActivity_ViewBinding(GensetMapFenceActivity target) {
    // With no explicit root, the window's decor view is searched for every id.
    this(target, target.getWindow().getDecorView());
  }

  public GensetMapFenceActivity_ViewBinding(GensetMapFenceActivity target, View source) {
    super(target, source);

    this.target = target;

    target.baiduMapView = Utils.findRequiredViewAsType(source, R.id.baiduMapView, "field 'baiduMapView'", MapView.class);
    target.googleMapLL = Utils.findRequiredViewAsType(source, R.id.googleMapLL, "field 'googleMapLL'", LinearLayout.class);
    target.radiusTV = Utils.findRequiredViewAsType(source, R.id.radiusTV, "field 'radiusTV'", MTextView.class);
    target.radiusSB = Utils.findRequiredViewAsType(source, R.id.radiusSB, "field 'radiusSB'", SeekBar.class);
  }

  @Override
  public void unbind() {
    GensetMapFenceActivity target = this.target;
    // A cleared target means the bindings were already released, so a repeated call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.baiduMapView = null;
    target.googleMapLL = null;
    target.radiusTV = null;
    target.radiusSB = null;

    super.unbind();
  }
}
