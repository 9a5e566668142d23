/*
 * Binds CloudManagerFragment's annotated view fields and click handlers to a given view tree, and
 * clears them again on unbind. The constructor looks up each required view by id and assigns it to
 * the fragment. Three clickable views get debouncing listeners that all route to onViewClicked,
 * and they are kept in fields so unbind can detach those listeners.
 */
package com.galvedex.teslayun.view.fragment.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvedex.teslayun.R;
import com.galvedex.teslayun.view.fragment.BaseListFragment_ViewBinding;
import com.galvedex.teslayun.view.widget.MTextView;

public class CloudManagerFragment_ViewBinding extends BaseListFragment_ViewBinding {
  /**
   * Non-null while bound; unbind sets it to null and uses that to detect a second call.
   */
  private CloudManagerFragment target;

  private View switchBtnView;
  private View gensetAddSLView;
  private View openSLView;

  /**
   * Calls super first so the base class's bindings exist. If any required id is missing from
   * source, the lookup throws, naming the field or method in its message.
   */
  public CloudManagerFragment_ViewBinding(final CloudManagerFragment target, View source) {
    super(target, source);

    this.target = target;

    target.noEnterPriseLL = Utils.findRequiredViewAsType(source, R.id.noEnterPriseLL, "field 'noEnterPriseLL'", NestedScrollView.class);
    target.roundedIV = Utils.findRequiredViewAsType(source, R.id.roundedIV, "field 'roundedIV'", ImageView.class);
    target.companyNameTV = Utils.findRequiredViewAsType(source, R.id.companyNameTV, "field 'companyNameTV'", TextView.class);
    target.domainNameTV = Utils.findRequiredViewAsType(source, R.id.domainNameTV, "field 'domainNameTV'", TextView.class);
    target.roleTypeTV = Utils.findRequiredViewAsType(source, R.id.roleType, "field 'roleTypeTV'", MTextView.class);
    // switchBtn is both a field and a click target, so it is found once, cast for the field and
    // kept for the listener.
    View view = Utils.findRequiredView(source, R.id.switchBtn, "field 'switchBtn' and method 'onViewClicked'");
    target.switchBtn = Utils.castView(view, R.id.switchBtn, "field 'switchBtn'", MTextView.class);
    switchBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.rootLL = Utils.findRequiredViewAsType(source, R.id.rootLL, "field 'rootLL'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // gensetAddSL and openSL have no fields; they are looked up only to attach listeners.
    view = Utils.findRequiredView(source, R.id.gensetAddSL, "method 'onViewClicked'");
    gensetAddSLView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.openSL, "method 'onViewClicked'");
    openSLView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  /**
   * Throws if called twice. Otherwise it nulls the fragment's fields and removes the three
   * listeners, and only then lets the base class unbind its own bindings.
   */
  @Override
  public void unbind() {
    CloudManagerFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.noEnterPriseLL = null;
    target.roundedIV = null;
    target.companyNameTV = null;
    target.domainNameTV = null;
    target.roleTypeTV = null;
    target.switchBtn = null;
    target.rootLL = null;
    target.recyclerView = null;

    switchBtnView.setOnClickListener(null);
    switchBtnView = null;
    gensetAddSLView.setOnClickListener(null);
    gensetAddSLView = null;
    openSLView.setOnClickListener(null);
    openSLView = null;

    super.unbind();
  }
}
