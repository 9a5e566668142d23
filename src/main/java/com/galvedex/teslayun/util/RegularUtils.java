/*
 * Provides simple string checks. A mobile pattern accepts exactly eleven digits starting with 1,
 * isMatch runs a generic whole-string regex, and two file-type tests look at the ending of a path.
 */
package com.galvedex.teslayun.util;

import android.text.TextUtils;

import java.util.regex.Pattern;

public class RegularUtils {

    /**
     * Regex of simple mobile.
     */
    private static final String REGEX_MOBILE_EXACT = "^1\\d{10}$";

    /**
     * Return whether input matches simple mobile exactly or not.
     *
     * @param input The input.
     * @return {@code true}: yes<br> {@code false}: no
     */
    public static boolean isMobile(final CharSequence input) {
        return isMatch(REGEX_MOBILE_EXACT, input);
    }



    public static boolean isMatch(String regex, CharSequence input) {
        // Null or empty input returns false before any regex runs; Pattern.matches requires the
        // whole input to match.
        return input != null && input.length() > 0 && Pattern.matches(regex, input);
    }

    public static boolean isOfficeFile(String path) {
        if (!TextUtils.isEmpty(path)) {
            // Matching is case-sensitive on the raw path ending, so "report.PDF" returns false;
            // isPicFile follows the same rule.
            if (path.endsWith("doc") || path.endsWith("docx")
                    || path.endsWith("xls") || path.endsWith("xlsx")
                    || path.endsWith("ppt") || path.endsWith("pptx")
                    || path.endsWith("pdf")) {
                return true;
            }
        }
        return false;
    }

    public static boolean isPicFile(String path) {
        if (!TextUtils.isEmpty(path)) {
            if (path.endsWith("png") || path.endsWith("jpg")
                    || path.endsWith("jpeg")) {
                return true;
            }
        }
        return false;
    }
}
