/*
 * Bean for one row of a message list, where itemType decides whether the row is a date header or a
 * message, and only that kind's fields are set. getItemType is what the multi-item adapter reads,
 * so these values must match the row layouts it registers.
 */
package com.galvedex.teslayun.model.server.vo;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * A pushed message (getMessageNoticeList), also posted on EventBus when one arrives. The list
 * mixes in date headers: itemType 1 with yearMonthDay set, 0 (the default) for a message.
 * createDate is in epoch milliseconds and stays 0 on a header.
 */
public class MessageNoticeVO implements MultiItemEntity {

    private String title;
    private String body;
    /**
     * Held as a string code, so compare it with equals rather than by reference.
     */
    private String status;      // "1" read
    private String urlType;     // "0" no detail link
    private String pushType;    // PUSH_0003 …
    /**
     * Boxed, so it is null when the push carries no id; unboxing it without a check throws.
     */
    private Long dataId;        // review id or genset id, by pushType
    /**
     * Primitive long, so a reply without it reads as 0, which is the epoch instant, not "unknown".
     */
    private long createDate;

    private String yearMonthDay;
    /**
     * An int field with no initializer, so every row decoded from a reply is a message row unless
     * setItemType changes it.
     */
    private int itemType;

    @Override
    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public String getYearMonthDay() {
        return yearMonthDay;
    }

    /**
     * Stores the day of the given time as "yyyy/MM/dd", the format the list compares days in.
     */
    public void setYearMonthDay(long time) {
        // Builds a new SimpleDateFormat on every call, so no formatter is shared; that class is
        // not thread-safe. It formats in the device's default time zone, so one instant can fall
        // on different days on devices in different zones.
        this.yearMonthDay = new SimpleDateFormat("yyyy/MM/dd").format(new Date(time));
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getUrlType() {
        return urlType;
    }

    public void setUrlType(String urlType) {
        this.urlType = urlType;
    }

    public String getPushType() {
        return pushType;
    }

    public void setPushType(String pushType) {
        this.pushType = pushType;
    }

    public Long getDataId() {
        return dataId;
    }

    public void setDataId(Long dataId) {
        this.dataId = dataId;
    }

    public long getCreateDate() {
        return createDate;
    }

    public void setCreateDate(long createDate) {
        this.createDate = createDate;
    }
}
