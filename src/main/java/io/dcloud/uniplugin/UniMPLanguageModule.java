/*
 * Exposes the app's language lookups to uni-app mini-program JavaScript as synchronous methods.
 * Each call resolves the PublicModuleInterface implementation through AppJoint and passes the
 * current instance's context. Results therefore come from whichever class is registered as that
 * service.
 */
package io.dcloud.uniplugin;

import android.util.Log;

import cn.galvedex.publicmodule.PublicModuleInterface;

import io.dcloud.feature.uniapp.annotation.UniJSMethod;
import io.dcloud.feature.uniapp.common.UniModule;
import io.github.prototypez.appjoint.AppJoint;

/**
 * 供 UniMP 调用的语言模块，通过 AppJoint 获取主工程提供的语言服务
 */
public class UniMPLanguageModule extends UniModule {

    String TAG = "UniMPLanguageModule";

    /**
     * uiThread = false lets the value return to JavaScript directly instead of through a callback.
     */
    @UniJSMethod(uiThread = false)
    public String getLanguageContentSync(String key, String defaultValue) {
        String content = AppJoint.service(PublicModuleInterface.class)
                .getLanguageContentSync(mUniSDKInstance.getContext(), key, defaultValue);
        Log.i(TAG, "content = " + content);
        return content;
    }

    @UniJSMethod(uiThread = false)
    public String getLanguageNameSync() {
        return AppJoint.service(PublicModuleInterface.class).getLanguageNameSync(mUniSDKInstance.getContext());
    }

}
