/*
 * Builds Android InputFilter objects for EditText fields and checks ID strings. One filter drops
 * any insertion that contains a space. Another drops any insertion with a character outside ASCII
 * letters and digits. A third caps the text at a weighted length, where characters above the ASCII
 * range count double. checkCatID applies the same letter-and-digit set to a whole string. The
 * first two filters judge the whole inserted chunk, so pasting text with one bad character drops
 * all of it.
 */
package com.galvedex.teslayun.util;

import android.text.InputFilter;
import android.text.Spanned;
import android.widget.EditText;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class InputFilterUtil {

    /**
     * Allowed ID characters are the ASCII digits plus lower and upper case Latin letters;
     * catInputFilter and checkCatID both use this set.
     */
    private static final String CAT_ID_FILTER_STR = "1234567890abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ";

    public static void notInputSpace(EditText editText) {
        // setFilters replaces every filter already on the field, so a length limit set elsewhere
        // is dropped. Returning "" discards the insertion, and returning source keeps it
        // unchanged.
        editText.setFilters(new InputFilter[]{new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                boolean isHas = false;
                String blank = " ";
                for (int i = 0; i < source.length(); i++) {
                    if (blank.indexOf(source.charAt(i)) != -1) {
                        isHas = true;
                        break;
                    }
                }
                return isHas ? "" : source;
            }
        }
        });
    }

    public static void catInputFilter(EditText editText) {
        editText.setFilters(new InputFilter[]{new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                boolean isError = false;
                for (int i = 0; i < source.length(); i++) {
                    if (CAT_ID_FILTER_STR.indexOf(source.charAt(i)) == -1) {
                        isError = true;
                        break;
                    }
                }
                return isError ? "" : source;
            }
        }});
    }


    /**
     * Splits id into one-character strings and requires each one to be in CAT_ID_FILTER_STR. For
     * example, "a1B" passes, while "a-1" stops at the dash and returns false.
     */
    public static boolean checkCatID(String id) {
        String[] strArray = id.split("");
        boolean match = false;
        for (String str : strArray) {
            if (!CAT_ID_FILTER_STR.contains(str)) {
                match = false;
                break;
            } else {
                match = true;
            }
        }
        return match;
    }

    //判断规则：长度限制，英文占1个字符，中文占两个字符
    //允许的字符：数字 大小写字母 特殊字符（A-Z a-z 0-9 - _ ） ,[a-z A-Z 0-9_\u4e00-\u9fa5\p{P}]
    public static InputFilter lengthResult(final int length_limit) {
        // The lambda first validates the inserted chunk, then measures the existing text and the
        // insertion in weighted units, and cuts the insertion to fit.
        return (source1, start, end, dest, dstart, dend) -> {
            Pattern pattern = Pattern.compile("[A-Za-z0-9_\\-\\u4e00-\\u9fa5\\p{P}]+");
            Matcher matcher = pattern.matcher(source1.toString());

            // A deletion has an empty source, which fails the '+' pattern; returning "" then still
            // lets the deletion go through.
            if (!matcher.matches()) {
                return "";
            }

            /**原文的字符长度**/
            int destLength = 0;
            /**源文的字符长度**/
            int sourceLength = 0;

            // 这里判断原文的长度
            int destIndex;
            for (destIndex = 0; destLength <= length_limit && destIndex < dest.length(); destIndex++) {
                // Characters in dstart..dend are being replaced by source, so they do not count
                // toward the existing length.
                if (destIndex >= dstart && destIndex < dend) {
                    continue;
                }
                char currentChar = dest.charAt(destIndex);
                if (currentChar <= 128) {
                    destLength++;
                } else {
                    destLength += 2;
                }
            }

            /**判断原文的长度就已经超过限制值，则不添加源文内容**/
            if (destLength > length_limit) {
                // When dest alone is already over the limit, the typed text is rejected.
                return "";
            }

            /**原文没有超过限制值，则计算源文的长度**/
            int sourceIndex;
            // Counts insertion characters until the running total passes the limit; sourceIndex
            // ends one past the last counted character.
            for (sourceIndex = 0; (destLength + sourceLength) <= length_limit && sourceIndex < source1.length(); sourceIndex++) {
                char currentChar = source1.charAt(sourceIndex);
                if (currentChar < 128) {
                    sourceLength++;
                } else {
                    sourceLength += 2;
                }
            }

            // The last counted character pushed the total over, so it is dropped. Example: limit
            // 5, dest "abc" (3 units), source "中文": after 中 the total is 5, after 文 it is 7 with
            // sourceIndex 2, so only "中" is kept.
            if ((destLength + sourceLength) > length_limit) {
                return source1.subSequence(0, sourceIndex - 1);
            } else {
                return source1.subSequence(0, sourceIndex);
            }
        };
    }

}
