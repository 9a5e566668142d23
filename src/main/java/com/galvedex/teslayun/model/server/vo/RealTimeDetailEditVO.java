/*
 * Carries the values that identify one real-time variable being edited: its unit, view type, code
 * table entry, display name and unit label. All fields are boxed or reference types, so any of
 * them can be null.
 */
package com.galvedex.teslayun.model.server.vo;

public class RealTimeDetailEditVO {

    private Long unitId; // 机组ID

    private String viewType; // 视图类型

    private Long codeId; // 数据码表ID

    private String name; // 变量名称

    private String dwName; // 变量单位名称

    /**
     * Leaves every field null, for code that fills the object through setters.
     */
    public RealTimeDetailEditVO() {
    }

    /**
     * Sets all five fields in one step; no argument is checked, so null values are stored as
     * given.
     */
    public RealTimeDetailEditVO(Long unitId, String viewType, Long codeId, String name, String dwName) {
        this.unitId = unitId;
        this.viewType = viewType;
        this.codeId = codeId;
        this.name = name;
        this.dwName = dwName;
    }

    public Long getUnitId() {
        return unitId;
    }

    public void setUnitId(Long unitId) {
        this.unitId = unitId;
    }

    public String getViewType() {
        return viewType;
    }

    public void setViewType(String viewType) {
        this.viewType = viewType;
    }

    public Long getCodeId() {
        return codeId;
    }

    public void setCodeId(Long codeId) {
        this.codeId = codeId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDwName() {
        return dwName;
    }

    public void setDwName(String dwName) {
        this.dwName = dwName;
    }
}
