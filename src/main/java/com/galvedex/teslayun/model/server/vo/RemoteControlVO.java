/*
 * Serializable holder for one remote-control entry: device type, image, command, language key,
 * drawable resource and state.
 */
package com.galvedex.teslayun.model.server.vo;

import java.io.Serializable;

public class RemoteControlVO implements Serializable {

    private String typeId;//设备类型ID

    private String imageUrlApp;//设备图片

    private String command;//操作指令

    private String langKey;//语言key

    /**
     * A primitive int, so it reads 0 until set.
     */
    private int drawableImg;//drawable图片资源的ID

    private String state;//状态值


    /**
     * The String getters for typeId, imageUrlApp, command and langKey return an empty string in
     * place of null.
     */
    public String getTypeId() {
        return typeId == null ? "" : typeId;
    }

    public void setTypeId(String typeId) {
        this.typeId = typeId;
    }

    public String getImageUrlApp() {
        return imageUrlApp == null ? "" : imageUrlApp;
    }

    public void setImageUrlApp(String imageUrlApp) {
        this.imageUrlApp = imageUrlApp;
    }

    public String getCommand() {
        return command == null ? "" : command;
    }

    public void setCommand(String command) {
        this.command = command;
    }

    public String getLangKey() {
        return langKey == null ? "" : langKey;
    }

    public void setLangKey(String langKey) {
        this.langKey = langKey;
    }

    public int getDrawableImg() {
        return drawableImg;
    }

    public void setDrawableImg(int drawableImg) {
        this.drawableImg = drawableImg;
    }

    /**
     * Unlike the other String getters, this returns the stored value as is, so it can be null.
     */
    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }
}
