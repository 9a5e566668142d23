// Stand-in for yalantis context-menu's com.yalantis.contextmenu.lib.MenuObject (the library is not served): one
// menu item, its icon drawable, background colour (a colour value) and divider colour (a colour resource).
package com.yalantis.contextmenu.lib;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Unlike the library's MenuObject, whose items can show a title beside the icon, this one has no
 * title; only the icon resource and the two colours are kept and written to the parcel.
 */
public class MenuObject implements Parcelable {
    private int resource;
    private int bgColor = -1;
    private int dividerColor = Integer.MAX_VALUE;

    public MenuObject() {
    }

    protected MenuObject(Parcel in) {
        resource = in.readInt();
        bgColor = in.readInt();
        dividerColor = in.readInt();
    }

    public void setResource(int resource) {
        this.resource = resource;
    }

    public int getResource() {
        return resource;
    }

    public void setBgColor(int bgColor) {
        this.bgColor = bgColor;
    }

    public int getBgColor() {
        return bgColor;
    }

    public void setDividerColor(int dividerColor) {
        this.dividerColor = dividerColor;
    }

    public int getDividerColor() {
        return dividerColor;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(resource);
        dest.writeInt(bgColor);
        dest.writeInt(dividerColor);
    }

    public static final Creator<MenuObject> CREATOR = new Creator<MenuObject>() {
        @Override
        public MenuObject createFromParcel(Parcel in) {
            return new MenuObject(in);
        }

        @Override
        public MenuObject[] newArray(int size) {
            return new MenuObject[size];
        }
    };
}
