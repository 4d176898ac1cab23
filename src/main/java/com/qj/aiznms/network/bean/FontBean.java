package com.qj.aiznms.network.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A subtitle font. In the font list: code, name (shown title), fontName (family), fontUrl and
 * previewUrl (both relative to the list's prefix URL). As a video's fontParam it also carries the
 * subtitle settings fontSize, fontColor, fontCode, fontPosition, shadow and box, which are sent
 * back unchanged when the video is resubmitted.
 */
public class FontBean implements Parcelable {

    private String code;
    private String name;
    private String fontName;
    private String fontUrl;
    private String previewUrl;
    /**
     * fontSize through box have no getters here. They survive only by being parceled and
     * serialized back as they came.
     */
    private int fontSize;
    private String fontColor;
    private String fontCode;
    private String fontPosition;
    private String shadow;
    private String box;

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    protected FontBean(Parcel in) {
        code = in.readString();
        name = in.readString();
        fontName = in.readString();
        fontUrl = in.readString();
        previewUrl = in.readString();
        fontSize = in.readInt();
        fontColor = in.readString();
        fontCode = in.readString();
        fontPosition = in.readString();
        shadow = in.readString();
        box = in.readString();
    }

    /**
     * Parcelable requires this static field, and Android reads it by name to rebuild the object.
     */
    public static final Creator<FontBean> CREATOR = new Creator<FontBean>() {
        @Override
        public FontBean createFromParcel(Parcel in) {
            return new FontBean(in);
        }

        @Override
        public FontBean[] newArray(int size) {
            return new FontBean[size];
        }
    };

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public String getFontName() {
        return fontName;
    }

    public String getFontUrl() {
        return fontUrl;
    }

    public String getPreviewUrl() {
        return previewUrl;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so 0.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the Parcel constructor field for field. A new field goes at
        // the same position in both.
        dest.writeString(code);
        dest.writeString(name);
        dest.writeString(fontName);
        dest.writeString(fontUrl);
        dest.writeString(previewUrl);
        // fontSize is the only int. Reading it as a string, or moving it, shifts every later
        // field.
        dest.writeInt(fontSize);
        dest.writeString(fontColor);
        dest.writeString(fontCode);
        dest.writeString(fontPosition);
        dest.writeString(shadow);
        dest.writeString(box);
    }
}
