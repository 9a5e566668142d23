// Stand-in for haibin CalendarView's com.haibin.calendarview.Calendar (not served): one day of the calendar,
// with month 1-12 and an optional scheme (mark text and colour).
package com.haibin.calendarview;

import java.io.Serializable;

public final class Calendar implements Serializable, Comparable<Calendar> {
    private int year;
    private int month;
    private int day;
    private boolean currentMonth;
    private boolean currentDay;
    private int schemeColor;
    private String scheme;

    public int getYear() { return year; }
    public void setYear(int year) { this.year = year; }
    public int getMonth() { return month; }
    public void setMonth(int month) { this.month = month; }
    public int getDay() { return day; }
    public void setDay(int day) { this.day = day; }
    /** Whether the day belongs to the month on show (not a leading or trailing day of a neighbour month). */
    public boolean isCurrentMonth() { return currentMonth; }
    public void setCurrentMonth(boolean currentMonth) { this.currentMonth = currentMonth; }
    /** Whether this is today. */
    public boolean isCurrentDay() { return currentDay; }
    public void setCurrentDay(boolean currentDay) { this.currentDay = currentDay; }
    public int getSchemeColor() { return schemeColor; }
    public void setSchemeColor(int schemeColor) { this.schemeColor = schemeColor; }
    public String getScheme() { return scheme; }
    public void setScheme(String scheme) { this.scheme = scheme; }
    public boolean hasScheme() { return scheme != null && !scheme.isEmpty(); }

    /** Local midnight of this day. */
    public long getTimeInMillis() {
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, day);
        return c.getTimeInMillis();
    }

    private int key() { return year * 10000 + month * 100 + day; }

    /** -1, 0 or 1 as this day is before, equal to or after the other; a null other counts as earlier. */
    @Override
    public int compareTo(Calendar other) {
        return other == null ? 1 : Integer.compare(key(), other.key());
    }

    @Override public boolean equals(Object o) { return o instanceof Calendar && ((Calendar) o).key() == key(); }
    @Override public int hashCode() { return key(); }
    @Override public String toString() { return String.format("%04d%02d%02d", year, month, day); }

    static Calendar of(int year, int month, int day) {
        Calendar c = new Calendar();
        c.year = year;
        c.month = month;
        c.day = day;
        return c;
    }
}
