/*
 * Holds one displayed entry: icon, key and value strings, a drawable resource id and an alarm
 * count. The String getters substitute an empty string for null, and drawableImg and alarmCount
 * are primitives that default to 0.
 */
package com.galvedex.teslayun.model.server.vo.genset;

public class GensetHomeVO {
    private String icon;
    private String key;
    private String value;
    /**
     * An Android resource id as an int; an unset field reads 0, which is not a valid resource id.
     */
    private int drawableImg; //图片 ID
    private long alarmCount;//告警数量

    public String getIcon() {
        return icon == null ? "" : icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public long getAlarmCount() {
        return alarmCount;
    }

    public void setAlarmCount(long alarmCount) {
        this.alarmCount = alarmCount;
    }

    public int getDrawableImg() {
        return drawableImg;
    }

    public void setDrawableImg(int drawableImg) {
        this.drawableImg = drawableImg;
    }

    public String getKey() {
        return key == null ? "" : key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return value == null ? "" : value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
