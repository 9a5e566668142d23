// Stand-in for DCloud uni-app SDK's io.dcloud.feature.uniapp.common.UniModule (DCloud UniMP is not served): base of a
// native module callable from uni-app JS; the host sets mUniSDKInstance.
package io.dcloud.feature.uniapp.common;

import io.dcloud.feature.uniapp.AbsSDKInstance;

public abstract class UniModule {
    public AbsSDKInstance mUniSDKInstance;
}
