// Stand-in for XMarqueeView's com.stx.xmarqueeview.XMarqueeViewAdapter (XMarqueeView is not served): gives the
// marquee one view per data item and binds it; setData redraws the marquee.
package com.stx.xmarqueeview;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

public abstract class XMarqueeViewAdapter<T> {
    protected List<T> mDatas;
    private XMarqueeView marqueeView;

    public XMarqueeViewAdapter(List<T> datas) {
        mDatas = datas == null ? new ArrayList<>() : datas;
    }

    /** A new item view. */
    public abstract View onCreateView(XMarqueeView parent);

    /** Fills the item view of one position; parent is the page the view sits in. */
    public abstract void onBindView(View parent, View view, int position);

    public int getItemCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    public void setData(List<T> datas) {
        mDatas = datas == null ? new ArrayList<>() : datas;
        notifyDataChanged();
    }

    public void notifyDataChanged() {
        if (marqueeView != null) marqueeView.refresh();
    }

    void attach(XMarqueeView marqueeView) {
        this.marqueeView = marqueeView;
    }
}
