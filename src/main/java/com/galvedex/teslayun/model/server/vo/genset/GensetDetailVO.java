/*
 * Row bean whose name, unit and property are fixed at construction, while value and code can
 * change as the user edits.
 */
package com.galvedex.teslayun.model.server.vo.genset;

/**
 * One row of the genset detail / edit lists: label (name), shown value, optional unit, and the
 * GensetVO field it edits (property). code is the option index of select rows (port, baud rate,
 * yes/no), written back into the Integer / int field.
 */
public class GensetDetailVO {

    private String name;
    private String value;
    private String unit;
    /**
     * A field name held as text, so renaming a GensetVO field breaks every row that still names
     * the old one.
     */
    private String property;
    /**
     * Boxed and null until setCode is called, so unboxing it into an int field without a null
     * check throws NullPointerException.
     */
    private Integer code;

    /**
     * Leaves unit and code null.
     */
    public GensetDetailVO(String name, String value, String property) {
        this.name = name;
        this.value = value;
        this.property = property;
    }

    public GensetDetailVO(String name, String value, String unit, String property) {
        this(name, value, property);
        this.unit = unit;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getUnit() {
        return unit;
    }

    public String getProperty() {
        return property;
    }

    public Integer getCode() {
        return code;
    }

    public void setCode(Integer code) {
        this.code = code;
    }
}
