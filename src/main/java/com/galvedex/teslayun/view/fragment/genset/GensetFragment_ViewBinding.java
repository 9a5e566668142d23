/*
 * Butter Knife binding for GensetFragment. The constructor binds the base list views, assigns the
 * six sort-bar fields, and attaches debounced click listeners on timeLL and unitLL that forward to
 * the fragment's onClick. unbind reverses all of this, and a second call throws.
 */
package com.galvedex.teslayun.view.fragment.genset;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvedex.teslayun.R;
import com.galvedex.teslayun.view.fragment.BaseListFragment_ViewBinding;
import com.galvedex.teslayun.view.widget.MTextView;

public class GensetFragment_ViewBinding extends BaseListFragment_ViewBinding {
  private GensetFragment target;

  /**
   * These two clickable views are not fields of the fragment, so they are kept here for unbind to
   * detach their listeners.
   */
  private View timeLLView;
  private View unitLLView;

  public GensetFragment_ViewBinding(final GensetFragment target, View source) {
    // The base class binds the views inherited from BaseListFragment before this class binds its
    // own.
    super(target, source);

    this.target = target;

    View view;
    target.sortLL = Utils.findRequiredViewAsType(source, R.id.sortLL, "field 'sortLL'", LinearLayout.class);
    target.lineView = Utils.findRequiredView(source, R.id.lineView, "field 'lineView'");
    target.timeMT = Utils.findRequiredViewAsType(source, R.id.timeMT, "field 'timeMT'", MTextView.class);
    target.timeIV = Utils.findRequiredViewAsType(source, R.id.timeIV, "field 'timeIV'", ImageView.class);
    target.unitMT = Utils.findRequiredViewAsType(source, R.id.unitMT, "field 'unitMT'", MTextView.class);
    target.unitIV = Utils.findRequiredViewAsType(source, R.id.unitIV, "field 'unitIV'", ImageView.class);
    // findRequiredView throws if the layout lacks the id; the message names the method that needs
    // the view.
    view = Utils.findRequiredView(source, R.id.timeLL, "method 'onClick'");
    timeLLView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.unitLL, "method 'onClick'");
    unitLLView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    GensetFragment target = this.target;
    // Clearing target first makes any later unbind call fail here rather than touch views that
    // were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sortLL = null;
    target.lineView = null;
    target.timeMT = null;
    target.timeIV = null;
    target.unitMT = null;
    target.unitIV = null;

    timeLLView.setOnClickListener(null);
    timeLLView = null;
    unitLLView.setOnClickListener(null);
    unitLLView = null;

    // The base bindings are released last, which mirrors the constructor's order.
    super.unbind();
  }
}
