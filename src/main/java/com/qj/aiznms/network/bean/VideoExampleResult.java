/*
 * Groups example videos under one category id and name and parcels the whole group. The two
 * strings are written first and the list last, and the constructor reads them in that order.
 */
package com.qj.aiznms.network.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class VideoExampleResult implements Parcelable {

    private String cat_id;
    private String cat_name;
    private List<VideoExampleBean> list;


    protected VideoExampleResult(Parcel in) {
        cat_id = in.readString();
        cat_name = in.readString();
        // The list is rebuilt through VideoExampleBean's CREATOR into an ArrayList, whatever List
        // type was set before parceling. A null list written by writeTypedList comes back as null.
        list = in.createTypedArrayList(VideoExampleBean.CREATOR);
    }

    public static final Creator<VideoExampleResult> CREATOR = new Creator<VideoExampleResult>() {
        @Override
        public VideoExampleResult createFromParcel(Parcel in) {
            return new VideoExampleResult(in);
        }

        @Override
        public VideoExampleResult[] newArray(int size) {
            return new VideoExampleResult[size];
        }
    };

    public String getCat_id() {
        return cat_id;
    }

    public String getCat_name() {
        return cat_name;
    }

    public List<VideoExampleBean> getList() {
        return list;
    }

    public void setCat_id(String cat_id) {
        this.cat_id = cat_id;
    }

    public void setCat_name(String cat_name) {
        this.cat_name = cat_name;
    }

    public void setList(List<VideoExampleBean> list) {
        this.list = list;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(cat_id);
        dest.writeString(cat_name);
        // Writes the element count and then each element's own writeToParcel output.
        dest.writeTypedList(list);
    }
}
