// Stand-in for XMarqueeView's com.stx.xmarqueeview.XMarqueeView (XMarqueeView is not served): a small working marquee,
// a ViewFlipper whose pages hold itemCount adapter views each and scroll up every flip interval.
package com.stx.xmarqueeview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.ViewFlipper;

/**
 * Splits the adapter's items into pages of itemCount views (5 items at 2 per page give pages of 2,
 * 2 and 1) and flips them upward each interval; refresh() rebuilds every page and resumes flipping
 * only if it was on, and one page never flips.
 */
public class XMarqueeView extends ViewFlipper {
    private XMarqueeViewAdapter<?> adapter;
    private int itemCount = 1;
    private int animDuration = 500;

    public XMarqueeView(Context context) {
        this(context, null);
    }

    public XMarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFlipInterval(3000);
        setInAnimation(slide(1f, 0f));
        setOutAnimation(slide(0f, -1f));
    }

    private Animation slide(float fromY, float toY) {
        TranslateAnimation animation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY);
        animation.setDuration(animDuration);
        return animation;
    }

    /** Items shown on one page. */
    public void setItemCount(int itemCount) {
        this.itemCount = Math.max(1, itemCount);
        refresh();
    }

    public void setFlipDuration(int millis) {
        setFlipInterval(millis);
    }

    public void setAnimDuration(int millis) {
        animDuration = millis;
        setInAnimation(slide(1f, 0f));
        setOutAnimation(slide(0f, -1f));
    }

    public void setAdapter(XMarqueeViewAdapter<?> adapter) {
        this.adapter = adapter;
        adapter.attach(this);
        refresh();
    }

    public XMarqueeViewAdapter<?> getAdapter() {
        return adapter;
    }

    /** Rebuilds the pages from the adapter; flips only when there is more than one page. */
    void refresh() {
        boolean wasFlipping = isFlipping();
        stopFlipping();
        removeAllViews();
        if (adapter == null) return;
        int count = adapter.getItemCount();
        for (int start = 0; start < count; start += itemCount) {
            LinearLayout page = new LinearLayout(getContext());
            page.setOrientation(LinearLayout.VERTICAL);
            for (int position = start; position < Math.min(count, start + itemCount); position++) {
                View view = adapter.onCreateView(this);
                page.addView(view, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                adapter.onBindView(page, view, position);
            }
            addView(page, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        if (wasFlipping) startFlipping();
    }

    @Override
    public void startFlipping() {
        if (getChildCount() > 1) super.startFlipping();
    }
}
