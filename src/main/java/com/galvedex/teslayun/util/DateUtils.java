/*
 * Formats and parses dates in fixed year-month-day and year-month-day-time patterns. The private
 * format and parse helpers build a new SimpleDateFormat with Locale.US on every call. They turn
 * null, blank or unparseable input into "" or null instead of throwing.
 */
package com.galvedex.teslayun.util;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

//日期工具；ymdFormat / ymdhmsFormat 供 blankj TimeUtils 使用（SimpleDateFormat 非线程安全，只在主线程用）
public class DateUtils {

    public static final String YMD = "yyyy-MM-dd";
    public static final String YMDHMS = "yyyy-MM-dd HH:mm:ss";
    public static final String MDHM = "MM-dd HH:mm";

    public static final DateFormat ymdFormat = new SimpleDateFormat(YMD, Locale.US);
    public static final DateFormat ymdhmsFormat = new SimpleDateFormat(YMDHMS, Locale.US);

    private static String format(Date date, String pattern) {
        return date == null ? "" : new SimpleDateFormat(pattern, Locale.US).format(date);
    }

    private static Date parse(String str, String pattern) {
        if (StringUtils.isBlank(str)) return null;
        try {
            // Input is trimmed first; DateFormat.parse accepts a string whose start matches the
            // pattern, so trailing text is ignored.
            return new SimpleDateFormat(pattern, Locale.US).parse(str.trim());
        } catch (ParseException e) {
            return null;
        }
    }

    /**
     * "yyyy-MM-dd HH:mm:ss"，按文本比较即按时间排序。
     */
    public static String dateToYMDHMSStr(Date date) {
        return format(date, YMDHMS);
    }

    public static String dateToYMDStr(Date date) {
        return format(date, YMD);
    }

    /**
     * "yyyy-MM-dd" 转 Date，无法解析时为 null。
     */
    public static Date strYMDToDate(String str) {
        return parse(str, YMD);
    }

    public static Date strYMDHMSToDate(String str) {
        return parse(str, YMDHMS);
    }

    /**
     * 服务器时间（"yyyy-MM-dd HH:mm:ss" 或 "yyyy-MM-dd"）转成 "MM-dd HH:mm" 显示；null 为 ""，无法解析时原样返回。
     */
    public static String strMDToDate(String str) {
        if (str == null) return "";
        // The full pattern is tried first because the date-only pattern would also accept a full
        // string and drop its time. A date-only string fails the first parse and then gets the
        // time 00:00.
        Date date = parse(str, YMDHMS);
        if (date == null) date = parse(str, YMD);
        return date == null ? str : format(date, MDHM);
    }

    /**
     * 0-23 点
     */
    public static int getHour(Date date) {
        Calendar calendar = Calendar.getInstance();
        // A null date means the current time.
        calendar.setTime(date == null ? new Date() : date);
        return calendar.get(Calendar.HOUR_OF_DAY);
    }
}
