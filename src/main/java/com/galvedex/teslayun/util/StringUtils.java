/*
 * Null-tolerant checks and joining that accept any Object and test its toString(), so a
 * StringBuilder or a number works as well as a String; isNotBlank and isNotEmpty are plain
 * negations.
 */
package com.galvedex.teslayun.util;

import java.util.Collection;

//字符串工具：null 安全的空白判断与拼接
public class StringUtils {

    /**
     * null, "" 或只含空白字符时为 true。
     */
    public static boolean isBlank(Object str) {
        return str == null || str.toString().trim().isEmpty();
    }

    public static boolean isNotBlank(Object str) {
        return !isBlank(str);
    }

    /**
     * null 或 "" 时为 true（空白字符不算空）。
     */
    public static boolean isEmpty(Object str) {
        return str == null || str.toString().isEmpty();
    }

    public static boolean isNotEmpty(Object str) {
        return !isEmpty(str);
    }

    /**
     * 以逗号拼接，空集合或 null 得到 ""，null 元素跳过。
     */
    public static String join(Collection<?> list) {
        return join(list, ",");
    }

    public static String join(Collection<?> list, String separator) {
        StringBuilder sb = new StringBuilder();
        if (list != null) {
            for (Object o : list) {
                // Nulls are skipped before the separator check, so ["a", null, "b"] gives "a,b"
                // without a doubled comma; an empty-string element is still appended, so ["a", "",
                // "b"] gives "a,,b".
                if (o == null) continue;
                if (sb.length() > 0) sb.append(separator);
                sb.append(o);
            }
        }
        return sb.toString();
    }
}
