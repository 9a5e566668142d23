/*
 * Bean describing one message type as the server lists it, plus a primitive open flag that starts
 * false and is set on the device.
 */
package com.galvedex.teslayun.model.server.vo;

/**
 * A message type the user can switch on or off. code is the type code kept in User.msgType
 * (comma list); langKey and remark are language keys. open is local: whether the user has it on.
 */
public class MessageRemindVO {

    /**
     * Matched against the entries of User.msgType, so it must be spelled exactly as stored there.
     */
    private String code;
    private String langKey;
    private String remark;
    /**
     * Primitive, so a new instance starts switched off until setOpen(true) is called.
     */
    private boolean open;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getLangKey() {
        return langKey;
    }

    public void setLangKey(String langKey) {
        this.langKey = langKey;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public boolean isOpen() {
        return open;
    }

    public void setOpen(boolean open) {
        this.open = open;
    }
}
