/*
 * Mostly fixed row: the constructors set id, viewType, dataValue, value, url and, optionally,
 * switchingValue. Only name and unit have setters, so only those two can be filled in after the
 * row is built. All fields are Strings or a Long, so none of them blocks Java serialization.
 */
package com.galvedex.teslayun.model.server.vo;

import java.io.Serializable;

/**
 * One row of the real-time detail list, built from a RealTime type row and its value row: id and
 * viewType of the parameter, dataValue the raw value, name the display name, value the text shown
 * (value with unit), url and switchingValue the icon for switch rows, unit the unit name. Passed
 * as a Serializable list to the edit screen.
 */
public class RealTimeDetailVO implements Serializable {

    private Long id;
    private String viewType;
    private String dataValue;
    private String name;
    private String value;
    private String url;
    private String switchingValue;
    /**
     * No constructor sets it, so it is null until setUnit is called.
     */
    private String unit;

    /**
     * Leaves switchingValue and unit null; use the seven-argument form for rows that need
     * switchingValue.
     */
    public RealTimeDetailVO(Long id, String viewType, String dataValue, String name, String value, String url) {
        this.id = id;
        this.viewType = viewType;
        this.dataValue = dataValue;
        this.name = name;
        this.value = value;
        this.url = url;
    }

    /**
     * Delegates to the six-argument constructor first, so the shared fields are set in only one
     * place.
     */
    public RealTimeDetailVO(Long id, String viewType, String dataValue, String name, String value, String url, String switchingValue) {
        this(id, viewType, dataValue, name, value, url);
        this.switchingValue = switchingValue;
    }

    public Long getId() {
        return id;
    }

    public String getViewType() {
        return viewType;
    }

    public String getDataValue() {
        return dataValue;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getValue() {
        return value;
    }

    public String getUrl() {
        return url;
    }

    public String getSwitchingValue() {
        return switchingValue;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }
}
