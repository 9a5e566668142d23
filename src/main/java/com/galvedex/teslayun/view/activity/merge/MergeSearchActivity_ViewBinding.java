/*
 * Connects MergeSearchActivity's view fields and click handlers to the inflated layout and
 * releases them again. The constructor lets BaseListActivity_ViewBinding bind the inherited views
 * first, then looks up searchLL, searchET and clearIV and attaches debounced listeners that call
 * clickClearIV and clickCancelBtn. unbind clears these in reverse and can run only once.
 */
package com.galvedex.teslayun.view.activity.merge;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvedex.teslayun.R;
import com.galvedex.teslayun.view.activity.BaseListActivity_ViewBinding;
import com.galvedex.teslayun.view.widget.MEditText;

public class MergeSearchActivity_ViewBinding extends BaseListActivity_ViewBinding {

  private MergeSearchActivity target;

  private View clearIVView;

  private View cancelBtnView;

  public MergeSearchActivity_ViewBinding(MergeSearchActivity target) {
    // Uses the window's decor view as the root in which all IDs are looked up.
    this(target, target.getWindow().getDecorView());
  }

  public MergeSearchActivity_ViewBinding(final MergeSearchActivity target, View source) {
    super(target, source);

    this.target = target;

    target.searchLL = Utils.findRequiredViewAsType(source, R.id.searchLL, "field 'searchLL'", LinearLayout.class);
    target.searchET = Utils.findRequiredViewAsType(source, R.id.searchET, "field 'searchET'", MEditText.class);
    View view;
    // clearIV is both a field and a click target, so it is found once, cast for the field and also
    // kept for removing its listener.
    view = Utils.findRequiredView(source, R.id.clearIV, "field 'clearIV' and method 'clickClearIV'");
    target.clearIV = Utils.castView(view, R.id.clearIV, "field 'clearIV'", ImageView.class);
    clearIVView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickClearIV();
      }
    });
    // cancelBtn has a handler but no field; its view is kept only so unbind can drop the listener.
    view = Utils.findRequiredView(source, R.id.cancelBtn, "method 'clickCancelBtn'");
    cancelBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickCancelBtn();
      }
    });
  }

  @Override
  public void unbind() {
    MergeSearchActivity target = this.target;
    // A null target means unbind already ran, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchLL = null;
    target.searchET = null;
    target.clearIV = null;

    clearIVView.setOnClickListener(null);
    clearIVView = null;
    cancelBtnView.setOnClickListener(null);
    cancelBtnView = null;

    // The base bindings are released after this class has cleared its own.
    super.unbind();
  }
}
