/*
 * Plain bean whose only logic is isMyFound's null handling. Every field has a setter, so one
 * instance can be filled from a reply, edited, and posted back as the save body. The id is a
 * String while the creator, department and company ids are boxed Longs, so unset ids read as null,
 * whereas the int type and counts read as 0.
 */
package com.galvedex.teslayun.model.server.vo.merge;

import java.io.Serializable;

/**
 * A merged unit group: name, picture, member units and shared users (comma-separated id lists),
 * creator and company, and unit counts per state. type is the group kind (MergeManagerActivity.
 * MERGE or not). isMyFound is set locally to "true" / "false" (the user created it). Sent as the
 * JSON body of a group save; Serializable extra under UnitGroupVO.class.getName().
 */
public class UnitGroupVO implements Serializable {

    private String id;
    private String name;
    private String imageUrl;
    /**
     * Member unit ids and shared user ids are each kept as one comma-separated String, so adding
     * or removing a member means rebuilding the text. Nothing here splits or validates it.
     */
    private String unitIds;
    private String userIds;
    /**
     * Boxed, so an id the server left out stays null rather than 0.
     */
    private Long createId;
    private Long createDeptId;
    private Long companyId;
    private String userName;        // creator's name
    /**
     * An unset type reads as 0, so a group built locally has kind 0 until setType is called.
     */
    private int type;
    /**
     * The per-state counts are plain ints; they read 0 until set, and nothing here keeps them
     * consistent with unitIds.
     */
    private int alarmCount;
    private int runCount;
    private int stopCount;
    private int offCount;
    private String isMyFound;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getUnitIds() {
        return unitIds;
    }

    public void setUnitIds(String unitIds) {
        this.unitIds = unitIds;
    }

    public String getUserIds() {
        return userIds;
    }

    public void setUserIds(String userIds) {
        this.userIds = userIds;
    }

    public Long getCreateId() {
        return createId;
    }

    public void setCreateId(Long createId) {
        this.createId = createId;
    }

    public Long getCreateDeptId() {
        return createDeptId;
    }

    public void setCreateDeptId(Long createDeptId) {
        this.createDeptId = createDeptId;
    }

    public Long getCompanyId() {
        return companyId;
    }

    public void setCompanyId(Long companyId) {
        this.companyId = companyId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getAlarmCount() {
        return alarmCount;
    }

    public void setAlarmCount(int alarmCount) {
        this.alarmCount = alarmCount;
    }

    public int getRunCount() {
        return runCount;
    }

    public void setRunCount(int runCount) {
        this.runCount = runCount;
    }

    public int getStopCount() {
        return stopCount;
    }

    public void setStopCount(int stopCount) {
        this.stopCount = stopCount;
    }

    public int getOffCount() {
        return offCount;
    }

    public void setOffCount(int offCount) {
        this.offCount = offCount;
    }

    /**
     * Never returns null: an unset flag reads as "", which is neither "true" nor "false". An
     * equals("true") test therefore treats an unset group as not the user's own.
     */
    public String isMyFound() {
        return isMyFound == null ? "" : isMyFound;
    }

    public void setMyFound(String myFound) {
        isMyFound = myFound;
    }
}
