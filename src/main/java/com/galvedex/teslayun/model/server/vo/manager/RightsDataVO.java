/*
 * Plain bean for one menu right, with no logic. Fields sent by the server and the locally chosen
 * drawableId live in the same object.
 */
package com.galvedex.teslayun.model.server.vo.manager;

/**
 * A menu right: url is the permission / tile key, icon the server icon, langValue the text key.
 * drawableId is a local icon resource set by the menu screen.
 */
public class RightsDataVO {

    private String url;
    private String icon;
    private String langValue;
    /**
     * Defaults to 0 until the menu screen sets it, and 0 is never a valid Android resource id.
     */
    private int drawableId;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getLangValue() {
        return langValue;
    }

    public void setLangValue(String langValue) {
        this.langValue = langValue;
    }

    public int getDrawableId() {
        return drawableId;
    }

    public void setDrawableId(int drawableId) {
        this.drawableId = drawableId;
    }
}
