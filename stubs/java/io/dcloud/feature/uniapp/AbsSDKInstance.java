// Stand-in for DCloud uni-app SDK's io.dcloud.feature.uniapp.AbsSDKInstance (DCloud UniMP is not served): the host a
// uni module runs in; here it only carries a Context.
package io.dcloud.feature.uniapp;

import android.content.Context;

public class AbsSDKInstance {
    private final Context context;

    public AbsSDKInstance(Context context) { this.context = context; }

    public Context getContext() { return context; }
}
