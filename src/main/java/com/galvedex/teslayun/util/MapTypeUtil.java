/*
 * Decides whether the Google map is used, based on a choice saved through SPUtils under the
 * MapType class name.
 */
package com.galvedex.teslayun.util;

import com.blankj.utilcode.util.SPUtils;
import com.galvedex.teslayun.enums.MapType;

public class MapTypeUtil {

    /**
     * 是否是谷歌地图
     *
     * @return
     */
    public static boolean isGoogleMap() {
        boolean result = false;
        String mapType = SPUtils.getInstance().getString(MapType.class.getName());
        // With no saved choice, Google is used only when the user language is en_US. Otherwise,
        // the saved string must equal GOOGLE's value written as text.
        if (StringUtils.isBlank(mapType)) {
            //如果语言为英文就是谷歌地图
            if (LanguageUtil.ENGLISH.equals(LanguageUtil.getUserSetLanguage())) {
                result = true;
            }
        } else {
            if (String.valueOf(MapType.GOOGLE.getValue()).equals(mapType)) {
                result = true;
            } else {
                result = false;
            }
        }
        return result;
    }


    /**
     * 是否选择了地图先
     *
     * @return
     */
    public static boolean isSelectMap() {
        // True once any non-blank map choice has been saved.
        return StringUtils.isNotBlank(SPUtils.getInstance().getString(MapType.class.getName()));
    }
}
