/*
 * Holds a title, a content text and a show flag, with an optional FlowCarVO, and can be passed
 * between Android components as a Parcelable. The string getters turn null into "" so callers can
 * use them without null checks. writeToParcel writes title, content and the flag, and the
 * protected Parcel constructor reads them back in the same order through CREATOR. flowCarVO is not
 * written to the parcel, so an object rebuilt from a parcel has it null.
 */
package com.galvedex.teslayun.model.server.vo.manager;

import android.os.Parcel;
import android.os.Parcelable;

import com.galvedex.teslayun.model.server.vo.cat.FlowCarVO;

public class FlowInfoVO implements Parcelable {

    //标题
    private String title;

    private String content;

    /**
     * Left false by every constructor except the three-argument one.
     */
    private boolean isShow;

    private FlowCarVO flowCarVO;

    public FlowInfoVO(String title, String content, boolean isShow) {
        this.title = title;
        this.isShow = isShow;
        this.content = content;
    }

    public FlowInfoVO(String title, String content) {
        this.title = title;
        this.content = content;
    }

    public FlowInfoVO(String title, FlowCarVO flowCarVO) {
        this.title = title;
        this.flowCarVO = flowCarVO;
    }

    public FlowInfoVO(String title) {
        this.title = title;
    }

    public FlowCarVO getFlowCarVO() {
        return flowCarVO;
    }

    public void setFlowCarVO(FlowCarVO flowCarVO) {
        this.flowCarVO = flowCarVO;
    }

    public String getTitle() {
        return null == title ? "" : title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return null == content ? "" : content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public boolean isShow() {
        return isShow;
    }

    public void setShow(boolean show) {
        isShow = show;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.title);
        dest.writeString(this.content);
        // Parcel has no boolean writer here, so the flag goes out as a byte 1 or 0. On reading,
        // any nonzero byte counts as true.
        dest.writeByte(this.isShow ? (byte) 1 : (byte) 0);
    }

    /**
     * Reads the fields in the exact order writeToParcel wrote them. Changing one order without the
     * other shifts every later value into the wrong field.
     */
    protected FlowInfoVO(Parcel in) {
        this.title = in.readString();
        this.content = in.readString();
        this.isShow = in.readByte() != 0;
    }

    public static final Creator<FlowInfoVO> CREATOR = new Creator<FlowInfoVO>() {
        @Override
        public FlowInfoVO createFromParcel(Parcel source) {
            return new FlowInfoVO(source);
        }

        @Override
        public FlowInfoVO[] newArray(int size) {
            return new FlowInfoVO[size];
        }
    };
}
