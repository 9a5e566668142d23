/*
 * Connects CloudMonitorFragment's annotated fields to views in the inflated layout and routes
 * clicks on five of them to onViewClicked; unbind undoes all of it. The clickable views are also
 * kept in fields here, so that their listeners can be removed later.
 */
package com.galvedex.teslayun.view.fragment.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvedex.teslayun.R;
import com.galvedex.teslayun.view.widget.VpSwipeRefreshLayout;

public class CloudMonitorFragment_ViewBinding implements Unbinder {
  private CloudMonitorFragment target;

  /**
   * These view references are kept only so that unbind can clear their click listeners.
   */
  private View switchRegionTVView;

  private View msgIVView;

  private View searchIVView;

  private View addIVView;

  private View chatgptIVView;

  public CloudMonitorFragment_ViewBinding(final CloudMonitorFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with this description if the id is missing from the layout, and
    // castView then checks the view's type.
    view = Utils.findRequiredView(source, R.id.switchRegionTV, "field 'switchRegionTV' and method 'onViewClicked'");
    target.switchRegionTV = Utils.castView(view, R.id.switchRegionTV, "field 'switchRegionTV'", TextView.class);
    switchRegionTVView = view;
    // DebouncingOnClickListener ignores repeat clicks until the current one has been handled, so a
    // quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.msgIV, "field 'msgIV' and method 'onViewClicked'");
    target.msgIV = Utils.castView(view, R.id.msgIV, "field 'msgIV'", ImageView.class);
    msgIVView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.searchIV, "field 'searchIV' and method 'onViewClicked'");
    target.searchIV = Utils.castView(view, R.id.searchIV, "field 'searchIV'", ImageView.class);
    searchIVView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.addIV, "field 'addIV' and method 'onViewClicked'");
    target.addIV = Utils.castView(view, R.id.addIV, "field 'addIV'", ImageView.class);
    addIVView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These views have no click handler, so they are looked up and assigned by type directly.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", LinearLayout.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", VpSwipeRefreshLayout.class);
    target.redPointIV = Utils.findRequiredViewAsType(source, R.id.redPointIV, "field 'redPointIV'", ImageView.class);
    target.couldName = Utils.findRequiredViewAsType(source, R.id.couldName, "field 'couldName'", TextView.class);
    target.roundedIV = Utils.findRequiredViewAsType(source, R.id.roundedIV, "field 'roundedIV'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.chatgptIV, "field 'chatgptIV' and method 'onViewClicked'");
    target.chatgptIV = Utils.castView(view, R.id.chatgptIV, "field 'chatgptIV'", ImageView.class);
    chatgptIVView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CloudMonitorFragment target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Afterwards, fragment code that reaches these fields sees null, which is why the statistics
    // callbacks check swipeRefreshLayout first.
    target.switchRegionTV = null;
    target.msgIV = null;
    target.searchIV = null;
    target.addIV = null;
    target.viewPager = null;
    target.indicator = null;
    target.swipeRefreshLayout = null;
    target.redPointIV = null;
    target.couldName = null;
    target.roundedIV = null;
    target.chatgptIV = null;

    // Listeners are removed so that the views no longer hold references back to the fragment.
    switchRegionTVView.setOnClickListener(null);
    switchRegionTVView = null;
    msgIVView.setOnClickListener(null);
    msgIVView = null;
    searchIVView.setOnClickListener(null);
    searchIVView = null;
    addIVView.setOnClickListener(null);
    addIVView = null;
    chatgptIVView.setOnClickListener(null);
    chatgptIVView = null;
  }
}
