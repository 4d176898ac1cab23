/*
 * Carries one tool entry, with a name, a sub-name, a hot flag, an order number and a list count,
 * on top of the TextBean fields, and moves it across Android Parcels. writeToParcel lets the
 * parent write its part first and then appends the five own fields. The Parcel constructor and
 * readFromParcel both read the parent part first and then the same five fields in the same order.
 * A new field must be added at the same position in all three places, or every later value shifts.
 */
package com.qj.aiznms.network.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class ToolsBean extends TextBean implements Parcelable {

    /**
     * Android looks this field up by name to rebuild the bean, so it must stay public, static and
     * named CREATOR; it delegates to the protected Parcel constructor.
     */
    public static final Creator<ToolsBean> CREATOR = new Creator<ToolsBean>() {
        public ToolsBean createFromParcel(Parcel source) {
            return new ToolsBean(source);
        }

        public ToolsBean[] newArray(int size) {
            return new ToolsBean[size];
        }
    };

    /**
     * No-argument constructor for code that fills the bean through its setters.
     */
    public ToolsBean() {

    }

    private String name;
    private String subName;
    private boolean hotType;
    private int orderNum;

    private String listCount;



    public String getListCount() {
        return listCount;
    }


    public String getName() {
        return name;
    }

    public int getOrderNum() {
        return orderNum;
    }

    public String getSubName() {
        return subName;
    }


    public boolean isHotType() {
        return hotType;
    }

    @Override
    public void readFromParcel(Parcel source) {
        super.readFromParcel(source);
        this.name = source.readString();
        this.subName = source.readString();
        // The boolean travels as one byte: 1 for true and 0 for false on write, and any nonzero
        // byte reads back as true.
        this.hotType = source.readByte() != 0;
        this.orderNum = source.readInt();
        this.listCount = source.readString();
    }

    public void setHotType(boolean hotType) {
        this.hotType = hotType;
    }

    public void setListCount(String listCount) {
        this.listCount = listCount;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOrderNum(int orderNum) {
        this.orderNum = orderNum;
    }

    public void setSubName(String subName) {
        this.subName = subName;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.name);
        dest.writeString(this.subName);
        dest.writeByte(this.hotType ? (byte) 1 : (byte) 0);
        dest.writeInt(this.orderNum);
        dest.writeString(this.listCount);
    }

    /**
     * Mirrors readFromParcel step for step; a change to either one must be made to the other as
     * well.
     */
    protected ToolsBean(Parcel in) {
        super(in);
        this.name = in.readString();
        this.subName = in.readString();
        this.hotType = in.readByte() != 0;
        this.orderNum = in.readInt();
        this.listCount = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

}
