/*
 * Holds one text example as six string fields and moves it across Android Parcels. writeToParcel
 * writes the six strings, and the protected constructor reads them back in the same order. CREATOR
 * hands that constructor to the framework, so instances outside this package come from a Parcel.
 */
package com.qj.aiznms.network.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class VideoTextExampleBean implements Parcelable {

    private String id;
    private String type;
    private String title;
    private String example_text;
    private String sort_no;
    private String style_id;

    /**
     * Order must match writeToParcel exactly. Adding a field means adding its write and its read
     * at the same position in both methods.
     */
    protected VideoTextExampleBean(Parcel in) {
        id = in.readString();
        type = in.readString();
        title = in.readString();
        example_text = in.readString();
        sort_no = in.readString();
        style_id = in.readString();
    }

    /**
     * Android finds this field by name when it unparcels the bean, so its name and public static
     * modifiers must not change.
     */
    public static final Creator<VideoTextExampleBean> CREATOR = new Creator<VideoTextExampleBean>() {
        @Override
        public VideoTextExampleBean createFromParcel(Parcel in) {
            return new VideoTextExampleBean(in);
        }

        @Override
        public VideoTextExampleBean[] newArray(int size) {
            return new VideoTextExampleBean[size];
        }
    };

    public String getExample_text() {
        return example_text;
    }

    public String getId() {
        return id;
    }

    public String getSort_no() {
        return sort_no;
    }

    public String getStyle_id() {
        return style_id;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public void setExample_text(String example_text) {
        this.example_text = example_text;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setSort_no(String sort_no) {
        this.sort_no = sort_no;
    }

    public void setStyle_id(String style_id) {
        this.style_id = style_id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Null strings are written as null and read back as null, so fields that were never set stay
     * unset after the round trip.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(type);
        dest.writeString(title);
        dest.writeString(example_text);
        dest.writeString(sort_no);
        dest.writeString(style_id);
    }
}
