/*
 * Serializable record of one maintenance type and its latest record, with fields for both
 * date-based and run-hour-based schedules. No code here chooses between them; mainTypeId is a
 * plain value for callers to read. optType carries which operation the object is for. Every String
 * getter returns an empty string for null, while the int fields default to 0.
 */
package com.galvedex.teslayun.model.server.vo.genset;

import java.io.Serializable;

public class GensetMaintainTypeVO implements Serializable {
    private String maintainDate; //记录时间,格式是 yyyy-mm-dd
    private String nextMaintainDate; //计划维护时间,格式是 yyyy-mm-dd
    private String id; //维护类型 ID
    private String userName; //维护人姓名
    private String name; //维护名称
    private String remark; //备注
    private String newMaintainDate; //修改后的维护时间,格式是 yyyy-mm-dd
    /**
     * Hour figures are strings while cycleValue is an int, so arithmetic across them needs
     * parsing, and an unset hour reads as "" rather than "0".
     */
    private String maintainHour; //记录时运行数
    private String nextMaintainHour; //下次维护运行时数
    private String remindHour; //提醒运行时数
    private String maintainCount; //完成次数
    /**
     * Defaults to 0, so an object whose type was never set reads as the date-based kind.
     */
    private int mainTypeId; //记录值类型 0-记录时间，1-记录小时数
    /**
     * One int serves both modes; its unit follows mainTypeId, either hours or a time span.
     */
    private int cycleValue;//周期(运行小时数/时间)值
    private int reminderDays; //提前提醒天数
    /**
     * Defaults to 0, which is outside the values 1 to 3, until setOptType is called.
     */
    private int optType; // 操作类型 1、记录更新（维护次数）2、添加新记录3、修改之前更新的信息

    public String getMaintainHour() {
        return maintainHour == null ? "" : maintainHour;
    }

    public void setMaintainHour(String maintainHour) {
        this.maintainHour = maintainHour;
    }

    public String getNextMaintainHour() {
        return nextMaintainHour == null ? "" : nextMaintainHour;
    }

    public void setNextMaintainHour(String nextMaintainHour) {
        this.nextMaintainHour = nextMaintainHour;
    }

    public String getRemindHour() {
        return remindHour == null ? "" : remindHour;
    }

    public void setRemindHour(String remindHour) {
        this.remindHour = remindHour;
    }

    public int getOptType() {
        return optType;
    }

    public int getMainTypeId() {
        return mainTypeId;
    }

    public void setMainTypeId(int mainTypeId) {
        this.mainTypeId = mainTypeId;
    }

    public void setOptType(int optType) {
        this.optType = optType;
    }

    public String getRemark() {
        return remark == null ? "" : remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getMaintainDate() {
        return maintainDate == null ? "" : maintainDate;
    }

    public void setMaintainDate(String maintainDate) {
        this.maintainDate = maintainDate;
    }

    public String getUserName() {
        return userName == null ? "" : userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getId() {
        return id == null ? "" : id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getNewMaintainDate() {
        return newMaintainDate == null ? "" : newMaintainDate;
    }

    public void setNewMaintainDate(String newMaintainDate) {
        this.newMaintainDate = newMaintainDate;
    }

    public String getNextMaintainDate() {
        return nextMaintainDate == null ? "" : nextMaintainDate;
    }

    public void setNextMaintainDate(String nextMaintainDate) {
        this.nextMaintainDate = nextMaintainDate;
    }

    public String getName() {
        return name == null ? "" : name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getCycleValue() {
        return cycleValue;
    }

    public void setCycleValue(int cycleValue) {
        this.cycleValue = cycleValue;
    }

    public int getReminderDays() {
        return reminderDays;
    }

    public void setReminderDays(int reminderDays) {
        this.reminderDays = reminderDays;
    }

    /**
     * A count kept as a string; when unset it reads as "" rather than "0", so parse with care.
     */
    public String getMaintainCount() {
        return maintainCount == null ? "" : maintainCount;
    }

    public void setMaintainCount(String maintainCount) {
        this.maintainCount = maintainCount;
    }
}
