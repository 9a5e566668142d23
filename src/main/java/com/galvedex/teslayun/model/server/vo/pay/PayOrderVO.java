/*
 * Describes one payment order: its id, company, prices, pay year, update time, host count, pay
 * type, last pay time and a list of PayManagerVO details, one per host. It is Parcelable; the
 * details travel as a typed list inside the same parcel and are rebuilt through
 * PayManagerVO.CREATOR. The string getters and getDetails replace null with "" or a new empty
 * list. getId and the two Long getters return the raw value, which may be null.
 */
package com.galvedex.teslayun.model.server.vo.pay;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class PayOrderVO implements Parcelable {

    private String id;

    private int companyId;

    private float viewPrice;

    private int payYear;

    /**
     * Boxed, unlike the int and float fields, so it can be null; writeValue and readValue carry
     * that null across the parcel.
     */
    private Long price;

    /**
     * 更新時間
     * update time
     */
    private Long lastUpdateDate;

    /**
     * ホスト数
     * The count of the hosts
     */
    private int hostCount;

    private String viewMoney;

    /**
     * 支払いタイプ
     * the type of the money
     */
    private String payType;

    private List<PayManagerVO> details;

    /**
     * 最後に支払い時間
     * the Last pay time
     */
    private String lastPayTime;


    public String getLastPayTime() {
        return lastPayTime == null ? "" : lastPayTime;
    }

    public void setLastPayTime(String lastPayTime) {
        this.lastPayTime = lastPayTime;
    }

    public String getPayType() {
        return null == payType ? "" : payType;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public String getViewMoney() {
        return null == viewMoney ? "" : viewMoney;
    }

    public void setViewMoney(String viewMoney) {
        this.viewMoney = viewMoney;
    }

    /**
     * Unlike the other string getters, this one returns null when no id is set.
     */
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public Long getLastUpdateDate() {
        return lastUpdateDate;
    }

    public void setLastUpdateDate(Long lastUpdateDate) {
        this.lastUpdateDate = lastUpdateDate;
    }

    public int getHostCount() {
        return hostCount;
    }

    public void setHostCount(int hostCount) {
        this.hostCount = hostCount;
    }

    public int getCompanyId() {
        return companyId;
    }

    public void setCompanyId(int companyId) {
        this.companyId = companyId;
    }

    public Long getPrice() {
        return price;
    }

    public void setPrice(Long price) {
        this.price = price;
    }

    public List<PayManagerVO> getDetails() {
        // The empty list returned for null is not stored, so adding to it leaves this order
        // without details.
        return null == details ? new ArrayList<>() : details;
    }

    public void setDetails(List<PayManagerVO> details) {
        this.details = details;
    }

    public float getViewPrice() {
        return viewPrice;
    }

    public void setViewPrice(float viewPrice) {
        this.viewPrice = viewPrice;
    }

    public int getPayYear() {
        return payYear;
    }

    public void setPayYear(int payYear) {
        this.payYear = payYear;
    }

    public PayOrderVO() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeInt(this.companyId);
        dest.writeFloat(this.viewPrice);
        dest.writeInt(this.payYear);
        // writeValue writes a type tag before the value, so a null price or update time survives
        // the round trip. The matching readValue calls cast the result back to Long.
        dest.writeValue(this.price);
        dest.writeValue(this.lastUpdateDate);
        dest.writeInt(this.hostCount);
        dest.writeString(this.viewMoney);
        dest.writeString(this.payType);
        // writeTypedList writes the element count, -1 for a null list, then each PayManagerVO
        // through its own writeToParcel. createTypedArrayList reads that back and returns null for
        // -1, so a null list stays null.
        dest.writeTypedList(this.details);
        dest.writeString(this.lastPayTime);
    }

    /**
     * Must read each value with the matching reader and in the exact order writeToParcel used. One
     * mismatch, such as readInt where writeValue wrote, misreads that field and every field after
     * it.
     */
    protected PayOrderVO(Parcel in) {
        this.id = in.readString();
        this.companyId = in.readInt();
        this.viewPrice = in.readFloat();
        this.payYear = in.readInt();
        this.price = (Long) in.readValue(Long.class.getClassLoader());
        this.lastUpdateDate = (Long) in.readValue(Long.class.getClassLoader());
        this.hostCount = in.readInt();
        this.viewMoney = in.readString();
        this.payType = in.readString();
        this.details = in.createTypedArrayList(PayManagerVO.CREATOR);
        // Read last because it was written last; a new field has to be added at the same position
        // on both sides.
        this.lastPayTime = in.readString();
    }

    public static final Creator<PayOrderVO> CREATOR = new Creator<PayOrderVO>() {
        @Override
        public PayOrderVO createFromParcel(Parcel source) {
            return new PayOrderVO(source);
        }

        @Override
        public PayOrderVO[] newArray(int size) {
            return new PayOrderVO[size];
        }
    };
}
