/*
 * Holds one example video entry in ten fields. Every field is a string, including the ids and the
 * sort number. The entry is passed between Android components as a Parcel. writeToParcel writes
 * one string per field, and the protected Parcel constructor reads them back in the same order;
 * CREATOR exposes that constructor to the framework. VideoExampleResult rebuilds whole lists of
 * these through the same CREATOR.
 */
package com.qj.aiznms.network.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class VideoExampleBean implements Parcelable {

    private String id;
    private String type;
    private String video_url;
    private String cover_url;
    private String resource_name;
    /**
     * Kept as text, so comparing two values as strings puts "10" before "9" unless they are
     * converted to numbers first.
     */
    private String sort_no;
    private String cat_id;
    private String style_id;
    private String example_text;
    private String name;


    /**
     * Parcel strings carry no field names, so each read must sit at the same position as its
     * write. Swapping two reads silently swaps their values instead of failing.
     */
    protected VideoExampleBean(Parcel in) {
        id = in.readString();
        type = in.readString();
        video_url = in.readString();
        cover_url = in.readString();
        resource_name = in.readString();
        sort_no = in.readString();
        cat_id = in.readString();
        style_id = in.readString();
        example_text = in.readString();
        name = in.readString();
    }

    /**
     * Used by the framework for single instances and by VideoExampleResult when it rebuilds nested
     * typed lists.
     */
    public static final Creator<VideoExampleBean> CREATOR = new Creator<VideoExampleBean>() {
        @Override
        public VideoExampleBean createFromParcel(Parcel in) {
            return new VideoExampleBean(in);
        }

        @Override
        public VideoExampleBean[] newArray(int size) {
            return new VideoExampleBean[size];
        }
    };

    public String getCat_id() {
        return cat_id;
    }

    public String getCover_url() {
        return cover_url;
    }

    public String getExample_text() {
        return example_text;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getResource_name() {
        return resource_name;
    }

    public String getSort_no() {
        return sort_no;
    }

    public String getStyle_id() {
        return style_id;
    }

    public String getType() {
        return type;
    }

    public String getVideo_url() {
        return video_url;
    }

    public void setCat_id(String cat_id) {
        this.cat_id = cat_id;
    }

    public void setCover_url(String cover_url) {
        this.cover_url = cover_url;
    }

    public void setExample_text(String example_text) {
        this.example_text = example_text;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setResource_name(String resource_name) {
        this.resource_name = resource_name;
    }

    public void setSort_no(String sort_no) {
        this.sort_no = sort_no;
    }

    public void setStyle_id(String style_id) {
        this.style_id = style_id;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setVideo_url(String video_url) {
        this.video_url = video_url;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeString also encodes null, so fields that were never set come back as null after the
        // round trip.
        dest.writeString(id);
        dest.writeString(type);
        dest.writeString(video_url);
        dest.writeString(cover_url);
        dest.writeString(resource_name);
        dest.writeString(sort_no);
        dest.writeString(cat_id);
        dest.writeString(style_id);
        dest.writeString(example_text);
        dest.writeString(name);
    }
}
