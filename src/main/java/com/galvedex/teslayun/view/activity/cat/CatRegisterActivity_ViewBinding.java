/*
 * Connects CatRegisterActivity's seven form views to its package-visible fields, and wires
 * catTypeUV, cardDateUN and registerBtn to debounced listeners that call clickCatTypeUV,
 * clickCardDateUN and clickRegisterBtn. The base binding runs first so the toolbar is bound before
 * the form. Views that serve as both a field and a click target are looked up once and cast, so
 * the field and the listener share the same View. unbind nulls every field, detaches each
 * listener, and calls the base unbind last.
 */
package com.galvedex.teslayun.view.activity.cat;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvedex.teslayun.R;
import com.galvedex.teslayun.view.activity.BaseToolbarActivity_ViewBinding;
import com.galvedex.teslayun.view.widget.MButton;
import com.galvedex.teslayun.view.widget.MTextView;
import com.galvedex.teslayun.view.widget.UtilityView;

/**
 * Binds the registration form; catTypeUV, cardDateUN and registerBtn each route to their own click
 * method. RebindCatActivity_ViewBinding extends this one.
 */
public class CatRegisterActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {
  /**
   * Null after unbind; unbind uses this to refuse a second call.
   */
  private CatRegisterActivity target;

  /**
   * These three are kept only so unbind can detach their listeners.
   */
  private View catTypeClickView;
  private View cardDateClickView;
  private View registerBtnClickView;

  @UiThread
  public CatRegisterActivity_ViewBinding(CatRegisterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CatRegisterActivity_ViewBinding(final CatRegisterActivity target, View source) {
    super(target, source);

    this.target = target;

    // inputCatIDUV, cardUV, imeiUV and joinTipMT only need fields and have no click handler, so
    // they are cast straight from the lookup.
    target.inputCatIDUV = Utils.findRequiredViewAsType(source, R.id.inputCatIDUV, "field 'inputCatIDUV'", UtilityView.class);
    target.cardUV = Utils.findRequiredViewAsType(source, R.id.cardUV, "field 'cardUV'", UtilityView.class);
    target.imeiUV = Utils.findRequiredViewAsType(source, R.id.imeiUV, "field 'imeiUV'", UtilityView.class);
    target.joinTipMT = Utils.findRequiredViewAsType(source, R.id.joinTipMT, "field 'joinTipMT'", MTextView.class);
    View view;
    // The description names both the field and the method, so a missing view reports which binding
    // failed.
    view = Utils.findRequiredView(source, R.id.catTypeUV, "field 'catTypeUV' and method 'clickCatTypeUV'");
    target.catTypeUV = Utils.castView(view, R.id.catTypeUV, "field 'catTypeUV'", UtilityView.class);
    catTypeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickCatTypeUV();
      }
    });
    view = Utils.findRequiredView(source, R.id.cardDateUN, "field 'cardDateUN' and method 'clickCardDateUN'");
    target.cardDateUN = Utils.castView(view, R.id.cardDateUN, "field 'cardDateUN'", UtilityView.class);
    cardDateClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickCardDateUN();
      }
    });
    view = Utils.findRequiredView(source, R.id.registerBtn, "field 'registerBtn' and method 'clickRegisterBtn'");
    target.registerBtn = Utils.castView(view, R.id.registerBtn, "field 'registerBtn'", MButton.class);
    registerBtnClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickRegisterBtn();
      }
    });
  }

  @Override
  public void unbind() {
    CatRegisterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the views, so any later unbind throws instead of working on views
    // that are already released.
    this.target = null;

    target.inputCatIDUV = null;
    target.cardUV = null;
    target.imeiUV = null;
    target.catTypeUV = null;
    target.cardDateUN = null;
    target.joinTipMT = null;
    target.registerBtn = null;

    catTypeClickView.setOnClickListener(null);
    catTypeClickView = null;
    cardDateClickView.setOnClickListener(null);
    cardDateClickView = null;
    registerBtnClickView.setOnClickListener(null);
    registerBtnClickView = null;

    // The base class is unbound after this class's own fields, so the toolbar views it owns are
    // released last.
    super.unbind();
  }
}
