/*
 * Describes one host entry in a payment listing: host id, unit id and name, image URL, an exceed
 * date and two flag strings. It is Parcelable so that PayOrderVO can write a list of these inside
 * its own parcel. equals treats two entries as the same when their hostId matches, whatever their
 * other fields hold. The string getters return "" in place of null, but equals reads the raw
 * field.
 */
package com.galvedex.teslayun.model.server.vo.pay;

import android.os.Parcel;
import android.os.Parcelable;

public class PayManagerVO implements Parcelable {

    private String exceedDate;

    private String hostId;

    private int unitId;

    private String unitName;

    private String imageUrl;

    private String colorFlag;

    private String exceedFlag;

    @Override
    public boolean equals(Object object) {
        // Only another PayManagerVO can match. For anything else, including null, this falls to
        // Object.equals, which compares identity and so returns false here.
        if (object instanceof PayManagerVO) {
            PayManagerVO translog = (PayManagerVO) object;
            // Compares the raw field, not the getter. Two entries with hostId "A" but unit ids 1
            // and 2 are equal, while one with null and one with "" are not, although getHostId
            // returns "" for both.
            return this.hostId == null ? translog.hostId == null : this.hostId.equals(translog.hostId);
        } else {
            return super.equals(object);
        }
    }

    public String getExceedFlag() {
        return null == exceedFlag ? "" : exceedFlag;
    }

    public void setExceedFlag(String exceedFlag) {
        this.exceedFlag = exceedFlag;
    }

    public String getColorFlag() {
        return null == colorFlag ? "" : colorFlag;
    }

    public void setColorFlag(String colorFlag) {
        this.colorFlag = colorFlag;
    }

    public String getExceedDate() {
        return null == exceedDate ? "" : exceedDate;
    }

    public void setExceedDate(String exceedDate) {
        this.exceedDate = exceedDate;
    }

    public String getHostId() {
        return null == hostId ? "" : hostId;
    }

    public void setHostId(String hostId) {
        this.hostId = hostId;
    }

    public int getUnitId() {
        return unitId;
    }

    public void setUnitId(int unitId) {
        this.unitId = unitId;
    }

    public String getUnitName() {
        return null == unitName ? "" : unitName;
    }

    public void setUnitName(String unitName) {
        this.unitName = unitName;
    }

    public String getImageUrl() {
        return null == imageUrl ? "" : imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    /**
     * Leaves every string null and unitId 0 until the setters fill them.
     */
    public PayManagerVO() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order written here is the order the Parcel constructor reads back; both must change
        // together.
        dest.writeString(this.exceedDate);
        dest.writeString(this.hostId);
        dest.writeInt(this.unitId);
        dest.writeString(this.unitName);
        dest.writeString(this.imageUrl);
        dest.writeString(this.colorFlag);
        dest.writeString(this.exceedFlag);
    }

    /**
     * Reads the seven values in the same order writeToParcel wrote them.
     */
    protected PayManagerVO(Parcel in) {
        this.exceedDate = in.readString();
        this.hostId = in.readString();
        this.unitId = in.readInt();
        this.unitName = in.readString();
        this.imageUrl = in.readString();
        this.colorFlag = in.readString();
        this.exceedFlag = in.readString();
    }

    public static final Creator<PayManagerVO> CREATOR = new Creator<PayManagerVO>() {
        @Override
        public PayManagerVO createFromParcel(Parcel source) {
            return new PayManagerVO(source);
        }

        @Override
        public PayManagerVO[] newArray(int size) {
            return new PayManagerVO[size];
        }
    };
}
