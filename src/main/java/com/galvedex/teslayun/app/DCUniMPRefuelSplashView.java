/*
 * Builds the splash screen for the uni mini program that DCUniMPPresenter starts. getSplashView
 * stores its layout in a field, so onCloseSplash can later detach that same view from the
 * container it is given.
 */
package com.galvedex.teslayun.app;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import io.dcloud.feature.sdk.Interface.IDCUniMPAppSplashView;

public class DCUniMPRefuelSplashView implements IDCUniMPAppSplashView {

    /**
     * Each call to getSplashView replaces this view, so onCloseSplash removes only the last one
     * built.
     */
    FrameLayout splashView;

    @Override
    public View getSplashView(Context context, String s) {
        splashView = new FrameLayout(context);
        splashView.setBackgroundColor(0xffffffff);
        TextView appName = new TextView(context);
        appName.setText(s);
        appName.setTextColor(0xffffffff);
        appName.setTextSize(20);
        appName.setGravity(Gravity.CENTER);
        // The label spans the full width, is 100 pixels high, and is centred vertically by the
        // gravity set next.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                100);
        layoutParams.gravity = Gravity.CENTER;
        splashView.addView(appName, layoutParams);

        return splashView;
    }

    @Override
    public void onCloseSplash(ViewGroup viewGroup) {
        if (viewGroup != null) {
            viewGroup.removeView(splashView);
        }
    }

}
