/*
 * Bean holding a count and its label. The empty constructor leaves count at 0 and text null; the
 * two-argument constructor sets both.
 */
package com.galvedex.teslayun.model.server.vo;

/**
 * One marquee entry of the home statistics: a unit count and its label.
 */
public class StatisticsVO {

    /**
     * Primitive int, so a missing count reads as 0.
     */
    private int count;
    private String text;

    public StatisticsVO() {
    }

    public StatisticsVO(int count, String text) {
        this.count = count;
        this.text = text;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
