/*
 * One class used at two levels. A series object fills name, unitValue and list, while each point
 * inside list fills time and value and leaves the other fields unset.
 */
package com.galvedex.teslayun.model.server.vo.genset;

import java.util.List;

/**
 * One parameter's series in the alarm statistics: name and unit, plus its points (list), each
 * point carrying a time and a value.
 */
public class GensetAlarmStatVO {

    private String name;
    private String unitValue;
    /**
     * Primitive float, so on a series object, or on a point without a value, it reads as 0 rather
     * than null.
     */
    private float value;
    /**
     * Kept as text exactly as sent; nothing here parses it.
     */
    private String time;
    private List<GensetAlarmStatVO> list;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUnitValue() {
        return unitValue;
    }

    public void setUnitValue(String unitValue) {
        this.unitValue = unitValue;
    }

    public float getValue() {
        return value;
    }

    public void setValue(float value) {
        this.value = value;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public List<GensetAlarmStatVO> getList() {
        return list;
    }

    public void setList(List<GensetAlarmStatVO> list) {
        this.list = list;
    }
}
