// Stand-in for DCloud uniMP SDK's io.dcloud.feature.sdk.Interface.IDCUniMPAppSplashView (DCloud UniMP is not served).
package io.dcloud.feature.sdk.Interface;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public interface IDCUniMPAppSplashView {
    View getSplashView(Context context, String appid);
    void onCloseSplash(ViewGroup rootView);
}
