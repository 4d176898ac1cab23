/*
 * Holds a title and text, ids for the item and its image, a type code, a selected flag, two-part
 * content fields, an image URL and key, and an optional nested TextBean. Its many constructors
 * each fill a different subset of these public fields. As a Parcelable it is written by
 * writeToParcel and rebuilt either by the Parcel constructor through CREATOR or in place by
 * readFromParcel. All three must keep the same field order.
 */
package com.qj.aiznms.network.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class TextBean implements Parcelable {
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Only these fifteen values go into the parcel; styleId, radio, resolution and ttfId are
        // not written. A bean built from a parcel holds null, 0f, null and 0 for those four, while
        // readFromParcel leaves their current values in place.
        dest.writeString(this.text);
        dest.writeString(this.firstContent);
        dest.writeString(this.firstAsk);
        dest.writeString(this.secondContent);
        dest.writeString(this.contentKey);
        dest.writeString(this.content);
        dest.writeString(this.title);
        dest.writeString(this.title2);
        dest.writeInt(this.type);
        dest.writeInt(this.id);
        dest.writeInt(this.imgId);
        dest.writeString(this.imgIdKey);
        dest.writeString(this.imgUrl);
        // The boolean goes out as byte 1 or 0 and is read back with any non-zero byte meaning
        // true.
        dest.writeByte(this.selected ? (byte) 1 : (byte) 0);
        // The nested bean is written recursively with the same flags, so a chain of nested beans
        // is written in full and a null one comes back as null.
        dest.writeParcelable(this.mTextBean, flags);
    }

    /**
     * Overwrites this existing instance from a parcel, reading in the same order writeToParcel
     * wrote. It duplicates the Parcel constructor, so a field added to one must be added to the
     * other too.
     */
    public void readFromParcel(Parcel source) {
        this.text = source.readString();
        this.firstContent = source.readString();
        this.firstAsk = source.readString();
        this.secondContent = source.readString();
        this.contentKey = source.readString();
        this.content = source.readString();
        this.title = source.readString();
        this.title2 = source.readString();
        this.type = source.readInt();
        this.id = source.readInt();
        this.imgId = source.readInt();
        this.imgIdKey = source.readString();
        this.imgUrl = source.readString();
        this.selected = source.readByte() != 0;
        // Reading with TextBean's own class loader lets the nested bean be found and rebuilt
        // through CREATOR.
        this.mTextBean = source.readParcelable(TextBean.class.getClassLoader());
    }

    public String styleId;
    public String text;
    public String title;// 文字
    public int id;
    public int imgId;// 图片 路径
    /**
     * Stays 0 after any constructor, since none of them sets it.
     */
    public int type = 0;// 逻辑类型
    public float radio;
    public boolean selected =false;//是否选中
    public String resolution;


    public TextBean() {
    }
    public TextBean(int id, String title) {
        this.id = id;
        this.title = title;
    }

    public TextBean(String title, String text, int id, int imgId) {
        this.text = text;
        this.title = title;
        this.id = id;
        this.imgId = imgId;
    }
    public TextBean(int id, String title, String firstContent,
                    String text) {
        this.text = text;
        this.firstContent = firstContent;
        this.title = title;
        this.id = id;
    }
    public TextBean(String title, String text, int id) {
        this.text = text;
        this.title = title;
        this.id = id;
    }
    public TextBean(String title, int id) {
        this.title = title;
        this.id = id;
    }
    public TextBean(int id, String title, String text) {
        this.text = text;
        this.title = title;
        this.id = id;
    }
    public TextBean(String title, int id,boolean selected) {
        this.title = title;
        this.id = id;
        this.selected = selected;
    }
    public TextBean(int id, String title, String text, int imgId) {
        this.id = id;
        this.title = title;
        this.text = text;
        this.imgId = imgId;
    }
    /**
     * Stores the given TextBean as mTextBean without copying it, so both references point at the
     * same object.
     */
    public TextBean(int id, String title, int imgId,TextBean textBean) {
        this.id = id;
        this.title = title;
        this.imgId = imgId;
        mTextBean = textBean;
    }
    public TextBean(int id, String title, int imgId,float radio,String resolution) {
        this.id = id;
        this.title = title;
        this.imgId = imgId;
        this.radio = radio;
        this.resolution = resolution;
    }
    public TextBean(int id, String title, int imgId,boolean selected,TextBean textBean) {
        this.id = id;
        this.title = title;
        this.imgId = imgId;
        this.selected = selected;
        mTextBean = textBean;
    }
    public TextBean(int id, String title, int imgId) {
        this.id = id;
        this.title = title;
        this.imgId = imgId;
    }


    // 两段式文字选择
    public String firstContent;
    public String firstAsk;
    public String title2;
    public String secondContent;
    //两段字段内容都是完整
    public String content;
    public String contentKey;


    public int ttfId;


    public String imgUrl;
    public String imgIdKey;

    public TextBean mTextBean;

    /**
     * Must read in exactly the order writeToParcel wrote; a mismatch shifts every later value.
     */
    protected TextBean(Parcel in) {
        this.text = in.readString();
        this.firstContent = in.readString();
        this.firstAsk = in.readString();
        this.secondContent = in.readString();
        this.contentKey = in.readString();
        this.content = in.readString();
        this.title = in.readString();
        this.title2 = in.readString();
        this.type = in.readInt();
        this.id = in.readInt();
        this.imgId = in.readInt();
        this.imgIdKey = in.readString();
        this.imgUrl = in.readString();
        this.selected = in.readByte() != 0;
        this.mTextBean = in.readParcelable(TextBean.class.getClassLoader());
    }

    public static final Creator<TextBean> CREATOR = new Creator<TextBean>() {
        @Override
        public TextBean createFromParcel(Parcel source) {
            return new TextBean(source);
        }

        @Override
        public TextBean[] newArray(int size) {
            return new TextBean[size];
        }
    };
}
