/*
 * Number helpers: regex checks on trimmed strings, half-up rounding of floats through BigDecimal,
 * and display formatting that drops trailing zeros. subZeroAndDot uses isNumber as its guard, so
 * both follow the same idea of what a number is.
 */
package com.galvedex.teslayun.util;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;
import java.util.regex.Pattern;

//数字工具
public class NumberUtil {

    /**
     * Optional sign, then digits with an optional fraction ("12", "3.") or a bare fraction (".5");
     * there is no exponent, so "1e3" fails.
     */
    private static final Pattern NUMBER = Pattern.compile("[-+]?(\\d+(\\.\\d*)?|\\.\\d+)");
    private static final Pattern INT_NUMBER = Pattern.compile("[-+]?\\d+");

    /**
     * 整数或小数（"12", "-3.5", ".5"）；null、空白、"NaN" 等为 false。
     */
    public static boolean isNumber(String str) {
        return str != null && NUMBER.matcher(str.trim()).matches();
    }

    public static boolean isIntNumber(String str) {
        return str != null && INT_NUMBER.matcher(str.trim()).matches();
    }

    private static float round(float value, int scale) {
        if (Float.isNaN(value) || Float.isInfinite(value)) return value;
        // Float.toString gives the shortest decimal that reads back as the same float, so 2.675f
        // rounds from "2.675" to 2.68 at scale 2 rather than from its binary value. NaN and
        // infinity are returned first because BigDecimal cannot hold them.
        return new BigDecimal(Float.toString(value)).setScale(scale, RoundingMode.HALF_UP).floatValue();
    }

    //保留1位小数（四舍五入）
    public static float convertFloat1(float value) {
        return round(value, 1);
    }

    //保留2位小数（四舍五入）
    public static float convertFloat2(float value) {
        return round(value, 2);
    }

    //保留3位小数（四舍五入）
    public static float convertFloat3(float value) {
        return round(value, 3);
    }

    /**
     * 最多两位小数，去掉末尾的0："12.50" → "12.5"，"3.0" → "3"。
     */
    public static String formatDouble(double value) {
        if (Double.isNaN(value) || Double.isInfinite(value)) return String.valueOf(value);
        // Locale.US symbols keep the point as the decimal separator whatever the device locale is;
        // DecimalFormat rounds HALF_EVEN by default, so 0.125 shows as "0.12".
        return new DecimalFormat("0.##", DecimalFormatSymbols.getInstance(Locale.US)).format(value);
    }

    /**
     * 去掉小数末尾的0和多余的小数点："50.0" → "50"，"1.20" → "1.2"；非小数原样返回。
     */
    public static String subZeroAndDot(String s) {
        // indexOf('.') > 0 skips strings that start with the point, such as ".50", and isNumber
        // leaves "1.20abc" untouched; zeros are stripped first, so "50.0" becomes "50." and then
        // "50".
        if (s != null && s.indexOf('.') > 0 && isNumber(s)) {
            s = s.replaceAll("0+$", "");
            s = s.replaceAll("\\.$", "");
        }
        return s;
    }
}
