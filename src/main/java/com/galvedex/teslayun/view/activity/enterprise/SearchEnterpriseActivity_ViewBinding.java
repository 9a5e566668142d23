/*
 * Connects SearchEnterpriseActivity's bound fields and click handler to the views in its layout,
 * and undoes that in unbind. Each required view is looked up in the source view and cast to the
 * field's type. The clear icon, cancel button and add icon each get a debouncing listener that
 * passes the click on to the activity's onClick.
 */
package com.galvedex.teslayun.view.activity.enterprise;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvedex.teslayun.R;
import com.galvedex.teslayun.view.activity.BaseListActivity_ViewBinding;
import com.galvedex.teslayun.view.widget.MEditText;

public class SearchEnterpriseActivity_ViewBinding extends BaseListActivity_ViewBinding {
  private SearchEnterpriseActivity target;

  /**
   * Each clickable view is kept so that unbind can detach its listener.
   */
  private View view7f090137;

  private View view7f0900ea;

  private View view7f090070;

  public SearchEnterpriseActivity_ViewBinding(SearchEnterpriseActivity target) {
    // With no explicit source, views are looked up from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public SearchEnterpriseActivity_ViewBinding(final SearchEnterpriseActivity target, View source) {
    super(target, source);

    this.target = target;

    target.searchLL = Utils.findRequiredViewAsType(source, R.id.searchLL, "field 'searchLL'", LinearLayout.class);
    target.searchET = Utils.findRequiredViewAsType(source, R.id.searchET, "field 'searchET'", MEditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.clearIV, "field 'clearIV' and method 'onClick'");
    target.clearIV = Utils.castView(view, R.id.clearIV, "field 'clearIV'", ImageView.class);
    view7f090137 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cancelBtn, "method 'onClick'");
    view7f0900ea = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.addIV, "method 'onClick'");
    view7f090070 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SearchEnterpriseActivity target = this.target;
    // A second unbind fails here rather than clearing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchLL = null;
    target.searchET = null;
    target.clearIV = null;

    view7f090137.setOnClickListener(null);
    view7f090137 = null;
    view7f0900ea.setOnClickListener(null);
    view7f0900ea = null;
    view7f090070.setOnClickListener(null);
    view7f090070 = null;

    // The base binding releases its own fields last, after this class's.
    super.unbind();
  }
}
