/*
 * Bundles the settings of one video edit, such as the font, the voice and work paths, the painting
 * style, the srt flag, the task id, the ratio and a storyboard list, so it can be handed between
 * Android components as a Parcel. The only constructor shown reads from a Parcel. Outside this
 * package and its subclasses, instances therefore come from CREATOR. writeToParcel and that
 * constructor must handle the fields in the same order. Nested font and style objects use
 * writeParcelable and readParcelable with their own class loaders, and the storyboard list travels
 * as a typed list rebuilt through StoryboardBean's CREATOR.
 */
package com.qj.aiznms.network.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * 视频编辑
 */
public class VideoEditBean implements Parcelable {

    private FontBean fontParam;
    private String voicePath;
    private String workPath;
    private PaintingStyleBean style;
    private boolean enableSrt;
    private String taskId;

    private int ratio;

    private ArrayList<StoryboardBean> list;


    protected VideoEditBean(Parcel in) {
        // Read order must match writeToParcel exactly: font, voice path, work path, style, srt
        // flag, task id, ratio, list. A mismatch misreads every later field.
        fontParam = in.readParcelable(FontBean.class.getClassLoader());
        voicePath = in.readString();
        workPath = in.readString();
        style = in.readParcelable(PaintingStyleBean.class.getClassLoader());
        // One byte per boolean: the writer stores 1 or 0, and any nonzero byte reads back as true.
        enableSrt = in.readByte() != 0;
        taskId = in.readString();
        ratio = in.readInt();
        // Writing a null list with writeTypedList makes this read return null, not an empty list.
        list = in.createTypedArrayList(StoryboardBean.CREATOR);
    }

    public static final Creator<VideoEditBean> CREATOR = new Creator<VideoEditBean>() {
        @Override
        public VideoEditBean createFromParcel(Parcel in) {
            return new VideoEditBean(in);
        }

        @Override
        public VideoEditBean[] newArray(int size) {
            return new VideoEditBean[size];
        }
    };

    public FontBean getFontParam() {
        return fontParam;
    }

    public ArrayList<StoryboardBean> getList() {
        return list;
    }

    public int getRatio() {
        return ratio;
    }

    public PaintingStyleBean getStyle() {
        return style;
    }

    public String getTaskId() {
        return taskId;
    }

    public String getVoicePath() {
        return voicePath;
    }

    public String getWorkPath() {
        return workPath;
    }

    public boolean isEnableSrt() {
        return enableSrt;
    }

    public void setEnableSrt(boolean enableSrt) {
        this.enableSrt = enableSrt;
    }

    public void setFontParam(FontBean fontParam) {
        this.fontParam = fontParam;
    }

    public void setList(ArrayList<StoryboardBean> list) {
        this.list = list;
    }

    public void setRatio(int ratio) {
        this.ratio = ratio;
    }

    public void setStyle(PaintingStyleBean style) {
        this.style = style;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public void setVoicePath(String voicePath) {
        this.voicePath = voicePath;
    }

    public void setWorkPath(String workPath) {
        this.workPath = workPath;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable records the object's class name before its data, so readParcelable can
        // rebuild it and can also carry null.
        dest.writeParcelable(this.fontParam, flags);
        dest.writeString(this.voicePath);
        dest.writeString(this.workPath);
        dest.writeParcelable(this.style, flags);
        dest.writeByte((byte) (this.enableSrt ? 1 : 0));
        dest.writeString(this.taskId);
        dest.writeInt(this.ratio);
        dest.writeTypedList(this.list);
    }
}
