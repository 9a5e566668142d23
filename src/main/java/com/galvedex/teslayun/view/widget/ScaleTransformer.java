/*
 * Scales and fades ViewPager pages by their offset from the centre, shrinking and dimming pages as
 * they move away.
 */
package com.galvedex.teslayun.view.widget;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class ScaleTransformer implements ViewPager.PageTransformer {
    private static final float MIN_SCALE = 0.6f;
    private static final float MIN_ALPHA = 0.5f;

    /**
     * 不加判断序号的缩放情况
     */
    @Override
    public void transformPage(View page, float position) {
        // Pages more than one page away get the minimum scale 0.6 and alpha 0.5.
        if (position < -1 || position > 1) {
            page.setAlpha(MIN_ALPHA);
            page.setScaleX(MIN_SCALE);
            page.setScaleY(MIN_SCALE);
        } else if (position <= 1) {
            // Both branches give scale 1 - 0.3|position|, while alpha maps max(0.6, 1 -
            // |position|) onto 0.5..1. At position 0.2 the scale is 0.94 and the alpha is 0.5 +
            // 0.2/0.4 * 0.5 = 0.75.
            float scale = Math.max(MIN_SCALE, 1 - Math.abs(position));
            if (position < 0) {
                float scale2 = position * 0.3f + 1.f;
                page.setScaleX(scale2);
                page.setScaleY(scale2);
            } else {
                float scale2 = 1 - (position * 0.3f);
                page.setScaleX(scale2);
                page.setScaleY(scale2);
            }
            float alpha = MIN_ALPHA + (scale - MIN_SCALE)
                    / (1 - MIN_SCALE) * (1 - MIN_ALPHA);
            page.setAlpha(alpha);
        }
    }

}
