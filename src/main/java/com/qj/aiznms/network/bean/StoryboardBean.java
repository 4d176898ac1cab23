/*
 * Holds one storyboard frame: screen prompt, role description as text and as a string list, screen
 * words, picture URL and size, plus a public selected flag. It can be duplicated with copy and
 * sent between Android components as a Parcelable. writeToParcel and the Parcel constructor must
 * list the same fields in the same order.
 */
package com.qj.aiznms.network.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class StoryboardBean implements Parcelable {

   /**
    * Left out of both copy and the parcel, so a copied or unparceled bean starts unselected.
    */
   public boolean selected =false;//是否选中

    private String screenPrompt;
    private String roleDesc;
    private String screenWords;
    private List<String> roleDesclist;
    private String picUrl;
    private String size;

    public StoryboardBean() {

    }

    /**
     * Builds a new bean through the setters. The roleDesclist reference is passed as it is, so
     * both beans share one list and an edit to it shows in both.
     */
    public StoryboardBean copy() {
        StoryboardBean storyboardBean = new StoryboardBean();
        storyboardBean.setScreenPrompt(screenPrompt);
        storyboardBean.setRoleDesc(roleDesc);
        storyboardBean.setScreenWords(screenWords);
        storyboardBean.setRoleDesclist(roleDesclist);
        storyboardBean.setPicUrl(picUrl);
        storyboardBean.setSize(size);
        return storyboardBean;
    }
    public String getPicUrl() {
        return picUrl;
    }
    public String getRoleDesc() {
        return roleDesc;
    }
    public List<String> getRoleDesclist() {
        return roleDesclist;
    }
    public String getScreenPrompt() {
        return screenPrompt;
    }
    public String getScreenWords() {
        return screenWords;
    }
    public String getSize() {
        return size;
    }
    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }
    public void setRoleDesc(String roleDesc) {
        this.roleDesc = roleDesc;
    }
    public void setRoleDesclist(List<String> roleDesclist) {
        this.roleDesclist = roleDesclist;
    }
    public void setScreenPrompt(String screenPrompt) {
        this.screenPrompt = screenPrompt;
    }
    public void setScreenWords(String screenWords) {
        this.screenWords = screenWords;
    }
    public void setSize(String size) {
        this.size = size;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here is the read order in the Parcel constructor, so a new field must go
        // in at the same position in both.
        dest.writeString(this.screenPrompt);
        dest.writeString(this.roleDesc);
        dest.writeString(this.screenWords);
        dest.writeStringList(this.roleDesclist);
        dest.writeString(this.picUrl);
        dest.writeString(this.size);
    }

    protected StoryboardBean(Parcel in) {
        this.screenPrompt = in.readString();
        this.roleDesc = in.readString();
        this.screenWords = in.readString();
        // Pairs with writeStringList above and yields a new ArrayList, or null when null was
        // written.
        this.roleDesclist = in.createStringArrayList();
        this.picUrl = in.readString();
        this.size = in.readString();
    }

    /**
     * The Android framework uses this to rebuild single beans and arrays of beans from a Parcel.
     */
    public static final Creator<StoryboardBean> CREATOR = new Creator<StoryboardBean>() {
        @Override
        public StoryboardBean createFromParcel(Parcel source) {
            return new StoryboardBean(source);
        }

        @Override
        public StoryboardBean[] newArray(int size) {
            return new StoryboardBean[size];
        }
    };
}
