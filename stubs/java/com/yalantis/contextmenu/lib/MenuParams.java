// Stand-in for yalantis context-menu's com.yalantis.contextmenu.lib.MenuParams (the library is not served): the
// items of a context menu, the size of each item and whether a tap outside closes it.
package com.yalantis.contextmenu.lib;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * Unlike the library's MenuParams, which also takes an animation duration and delay, this one
 * keeps only the item size, the items and the close-on-outside-tap flag, and parcels just those.
 */
public class MenuParams implements Parcelable {
    private int actionBarSize = 0;
    private List<MenuObject> menuObjects = new ArrayList<>();
    private boolean closableOutside = false;

    public MenuParams() {
    }

    protected MenuParams(Parcel in) {
        actionBarSize = in.readInt();
        menuObjects = in.createTypedArrayList(MenuObject.CREATOR);
        closableOutside = in.readByte() != 0;
    }

    public void setActionBarSize(int actionBarSize) {
        this.actionBarSize = actionBarSize;
    }

    public int getActionBarSize() {
        return actionBarSize;
    }

    public void setMenuObjects(List<MenuObject> menuObjects) {
        this.menuObjects = menuObjects != null ? menuObjects : new ArrayList<MenuObject>();
    }

    public List<MenuObject> getMenuObjects() {
        return menuObjects;
    }

    public void setClosableOutside(boolean closableOutside) {
        this.closableOutside = closableOutside;
    }

    public boolean isClosableOutside() {
        return closableOutside;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(actionBarSize);
        dest.writeTypedList(menuObjects);
        dest.writeByte((byte) (closableOutside ? 1 : 0));
    }

    public static final Creator<MenuParams> CREATOR = new Creator<MenuParams>() {
        @Override
        public MenuParams createFromParcel(Parcel in) {
            return new MenuParams(in);
        }

        @Override
        public MenuParams[] newArray(int size) {
            return new MenuParams[size];
        }
    };
}
