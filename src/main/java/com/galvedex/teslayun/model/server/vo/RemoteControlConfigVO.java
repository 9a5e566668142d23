/*
 * Describes one remote-control button or group: its images for rest and press on two screen kinds,
 * its control code and value, a command, a state and an attached RealTime entry. Because each item
 * holds a list of the same type, the items form a tree. Only getCommand and getImageUrlApp turn a
 * null value into an empty string; every other getter returns its field as stored, null included.
 */
package com.galvedex.teslayun.model.server.vo;

import com.galvedex.teslayun.model.database.bean.RealTime;

import java.util.List;

/**
 * 遥控
 */
public class RemoteControlConfigVO {
    //大按钮的静止状态图片
    private String imageUrl;
    //大按钮点击时的图片
    private String checkImageUrl;
    private Long id;
    private String seriesName;
    private String typeId;
    /**
     * Nested items of the same type; this field can be null, and nothing here stops a cycle.
     */
    private List<RemoteControlConfigVO> child;
    /**
     * The parent's type id kept as text; nothing in this class checks that it matches any item's
     * typeId.
     */
    private String parentTypeId;
    private String viewName;

    /**
     * Id and value of the control code this item sends; the value is text and is not checked here.
     */
    private Long controCodeId;
    private String controCodeVal;

    private String imageUrlApp;

    private String command;

    private String state; //状态


    private String langKey;

    private String phoneImageUrl; //手机端大按钮的静止状态图片
    private String phoneCheckImageUrl;//手机端大按钮点击时的图片

    /**
     * Live entry from the database model tied to this item; it is stored as a reference and not
     * copied.
     */
    private RealTime realTime;

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getCommand() {
        // A missing command comes back as an empty string, so callers can't tell an unset command
        // from an empty one.
        if(command == null){
            return "";
        }
        return command;
    }

    public void setCommand(String command) {
        this.command = command;
    }

    public String getImageUrlApp() {
        // A null app image URL also becomes an empty string, unlike imageUrl and checkImageUrl,
        // which may return null.
        if(imageUrlApp == null){
            return "";
        }
        return imageUrlApp;
    }

    public void setImageUrlApp(String imageUrlApp) {
        this.imageUrlApp = imageUrlApp;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getSeriesName() {
        return seriesName;
    }

    public void setSeriesName(String seriesName) {
        this.seriesName = seriesName;
    }

    public String getTypeId() {
        return typeId;
    }

    public void setTypeId(String typeId) {
        this.typeId = typeId;
    }

    public List<RemoteControlConfigVO> getChild() {
        // Returns the stored list itself, so changes made by the caller show up in this item.
        return child;
    }

    public void setChild(List<RemoteControlConfigVO> child) {
        this.child = child;
    }

    public String getParentTypeId() {
        return parentTypeId;
    }

    public void setParentTypeId(String parentTypeId) {
        this.parentTypeId = parentTypeId;
    }

    public String getViewName() {
        return viewName;
    }

    public void setViewName(String viewName) {
        this.viewName = viewName;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getCheckImageUrl() {
        return checkImageUrl;
    }

    public void setCheckImageUrl(String checkImageUrl) {
        this.checkImageUrl = checkImageUrl;
    }

    public Long getControCodeId() {
        return controCodeId;
    }

    public void setControCodeId(Long controCodeId) {
        this.controCodeId = controCodeId;
    }

    public String getControCodeVal() {
        return controCodeVal;
    }

    public void setControCodeVal(String controCodeVal) {
        this.controCodeVal = controCodeVal;
    }

    public String getLangKey() {
        return langKey;
    }

    public void setLangKey(String langKey) {
        this.langKey = langKey;
    }

    public String getPhoneImageUrl() {
        return phoneImageUrl;
    }

    public void setPhoneImageUrl(String phoneImageUrl) {
        this.phoneImageUrl = phoneImageUrl;
    }

    public String getPhoneCheckImageUrl() {
        return phoneCheckImageUrl;
    }

    public void setPhoneCheckImageUrl(String phoneCheckImageUrl) {
        this.phoneCheckImageUrl = phoneCheckImageUrl;
    }

    public RealTime getRealTime() {
        return realTime;
    }

    public void setRealTime(RealTime realTime) {
        this.realTime = realTime;
    }
}
