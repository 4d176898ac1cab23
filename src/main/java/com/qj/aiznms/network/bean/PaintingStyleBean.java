/*
 * Holds one style entry and can travel between Android components as a Parcelable. Display getters
 * resolve fallbacks: the icon comes from icon, url or template in that order, and the name comes
 * from styleName or title, with "" when none is set. The parcel carries thirteen fields. The
 * nested data list is not written, so it is null after unparcelling.
 */
package com.qj.aiznms.network.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.qj.aiznms.utils.StringUtil;

import java.util.ArrayList;

public class PaintingStyleBean implements Parcelable {

    private String template;
    private String styles;
    private int id;
    private String styleName;
    private String platform;
    private String promptWords;
    private String styleWord;
    private String icon;
    private String title;
    private String prompt;
    private String url;
    private String styleId;
    private String resolution;
    /**
     * Nested entries of the same type, for a wrapper that holds the full list; not part of the
     * parcel.
     */
    private ArrayList<PaintingStyleBean> data;

    public ArrayList<PaintingStyleBean> getData() {
        return data;
    }

    /**
     * Returns the first of icon, url and template that StringUtil reports non-empty, else ""; e.g.
     * an empty icon and url "u.png" give "u.png" even if template is set. The raw fields stay
     * untouched, so a later setIcon still takes priority.
     */
    public String getIcon() {
        if (StringUtil.isNotEmpty(icon)){
            return icon;
        }else if (StringUtil.isNotEmpty(url)){
            return url;
        }else if (StringUtil.isNotEmpty(template)){
            return template;
        }else
        return "";
    }

    public int getId() {
        return id;
    }

    public String getPlatform() {
        return platform;
    }

    public String getPrompt() {
        return prompt;
    }

    public String getPromptWords() {
        return promptWords;
    }

    public String getResolution() {
        return resolution;
    }

    public String getStyleId() {
        return styleId;
    }

    /**
     * Returns styleName when StringUtil reports it non-empty, else title, else "".
     */
    public String getStyleName() {
        if (StringUtil.isNotEmpty(styleName)){
            return styleName;
        }else if (StringUtil.isNotEmpty(title)){
            return title;
        }else
            return "";
    }

    public String getStyleWord() {
        return styleWord;
    }

    public String getStyles() {
        return styles;
    }

    public String getTemplate() {
        return template;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public void setData(ArrayList<PaintingStyleBean> data) {
        this.data = data;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setPrompt(String prompt) {
        this.prompt = prompt;
    }

    public void setPromptWords(String promptWords) {
        this.promptWords = promptWords;
    }

    public void setResolution(String resolution) {
        this.resolution = resolution;
    }

    public void setStyleId(String styleId) {
        this.styleId = styleId;
    }

    public void setStyleName(String styleName) {
        this.styleName = styleName;
    }

    public void setStyleWord(String styleWord) {
        this.styleWord = styleWord;
    }

    public void setStyles(String styles) {
        this.styles = styles;
    }

    public void setTemplate(String template) {
        this.template = template;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Rebuilds beans through the protected Parcel constructor; newArray supplies typed arrays for
     * the framework.
     */
    public static final Creator<PaintingStyleBean> CREATOR = new Creator<PaintingStyleBean>() {
        @Override
        public PaintingStyleBean createFromParcel(Parcel in) {
            return new PaintingStyleBean(in);
        }

        @Override
        public PaintingStyleBean[] newArray(int size) {
            return new PaintingStyleBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Leaves every field at its Java default, to be filled through setters.
     */
    public PaintingStyleBean() {
    }

    /**
     * Sets only id and styleName; all other fields stay null.
     */
    public PaintingStyleBean(int id,String styleName) {
        this.id = id;
        this.styleName = styleName;
    }

    /**
     * Writes fields in a fixed order that the Parcel constructor reads back exactly. A new field
     * must go at the same position in both, or every later value is read into the wrong field.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(template);
        dest.writeString(styles);
        dest.writeInt(id);
        dest.writeString(styleName);
        dest.writeString(platform);
        dest.writeString(promptWords);
        dest.writeString(styleWord);
        dest.writeString(icon);
        dest.writeString(title);
        dest.writeString(prompt);
        dest.writeString(url);
        dest.writeString(styleId);
        dest.writeString(resolution);
    }

    /**
     * Reads in the same order as writeToParcel. id is the only int, so its position between styles
     * and styleName must match.
     */
    protected PaintingStyleBean(Parcel in) {
        template = in.readString();
        styles = in.readString();
        id = in.readInt();
        styleName = in.readString();
        platform = in.readString();
        promptWords = in.readString();
        styleWord = in.readString();
        icon = in.readString();
        title = in.readString();
        prompt = in.readString();
        url = in.readString();
        styleId = in.readString();
        resolution = in.readString();
    }
}
