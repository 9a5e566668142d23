/*
 * Pager adapter whose pages are the ImageViews in the given list, with each view also serving as
 * its own page key.
 */
package com.galvedex.teslayun.view.activity.app;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

class ViewPagerAdpter extends PagerAdapter{
    /**
     * The list reference is kept as passed, so the page count follows later changes to that list.
     */
    List<ImageView> imgList;
    public ViewPagerAdpter(List<ImageView> imgList) {
        this.imgList=imgList;
    }
    @Override
    public int getCount() {
        return imgList.size();
    }
    @Override
    public float getPageWidth(int position) {
        return super.getPageWidth(position);
    }
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The view is attached here and detached again in destroyItem, so each view is in the
        // container only while its page is live.
        container.addView(imgList.get(position));
        return imgList.get(position);
    }
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Pages match by identity, because instantiateItem returns the view itself as the key.
        return view==object;
    }

}
