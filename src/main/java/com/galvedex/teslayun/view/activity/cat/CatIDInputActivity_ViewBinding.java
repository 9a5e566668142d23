/*
 * Connects CatIDInputActivity's views to its fields and click handlers, and undoes that on unbind.
 * The one-argument constructor looks views up under the activity's decor view. The two-argument
 * one calls the base binding first so the toolbar is bound, then assigns inputCatIDUV and attaches
 * debounced listeners that call sureBtn and scanShowGensetInfo. The clicked views are held here
 * only so unbind can detach their listeners, and unbind may run once per binding.
 */
package com.galvedex.teslayun.view.activity.cat;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvedex.teslayun.R;
import com.galvedex.teslayun.view.activity.BaseToolbarActivity_ViewBinding;
import com.galvedex.teslayun.view.widget.UtilityView;

/**
 * Binds the id input and routes sureBtn to sureBtn() and scanShowGensetInfoTV to
 * scanShowGensetInfo().
 */
public class CatIDInputActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {
  /**
   * Held until unbind; once it is null, the binding counts as cleared and a second unbind throws.
   */
  private CatIDInputActivity target;

  /**
   * Neither click view has a field on the activity, so these are the only references unbind can
   * use to remove the listeners.
   */
  private View sureBtnClickView;
  private View scanShowGensetInfoClickView;

  @UiThread
  public CatIDInputActivity_ViewBinding(CatIDInputActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CatIDInputActivity_ViewBinding(final CatIDInputActivity target, View source) {
    super(target, source);

    this.target = target;

    target.inputCatIDUV = Utils.findRequiredViewAsType(source, R.id.inputCatIDUV, "field 'inputCatIDUV'", UtilityView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.sureBtn, "method 'sureBtn'");
    sureBtnClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sureBtn();
      }
    });
    view = Utils.findRequiredView(source, R.id.scanShowGensetInfoTV, "method 'scanShowGensetInfo'");
    scanShowGensetInfoClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.scanShowGensetInfo();
      }
    });
  }

  @Override
  public void unbind() {
    CatIDInputActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.inputCatIDUV = null;

    sureBtnClickView.setOnClickListener(null);
    sureBtnClickView = null;
    scanShowGensetInfoClickView.setOnClickListener(null);
    scanShowGensetInfoClickView = null;

    super.unbind();
  }
}
