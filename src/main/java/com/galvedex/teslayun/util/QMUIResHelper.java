/*
 * Reads attribute values from the context's theme, following resource references to their final
 * value.
 */
package com.galvedex.teslayun.util;

import android.content.Context;
import android.util.TypedValue;

/**
 * 获取资源
 */
public class QMUIResHelper {

    public static float getAttrFloatValue(Context context, int attrRes) {
        TypedValue outValue = new TypedValue();
        context.getTheme().resolveAttribute(attrRes, outValue, true);
        // Meaningful only for attributes that hold a float; an attribute missing from the theme
        // leaves outValue at its zero default.
        return outValue.getFloat();
    }

    public static int getAttrColor(Context context, int attrRes) {
        TypedValue outValue = new TypedValue();
        context.getTheme().resolveAttribute(attrRes, outValue, true);
        // data holds the resolved color as a packed int.
        return outValue.data;
    }
}
