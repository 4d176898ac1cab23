/*
 * Bean holding a supplementary text, a selection flag and an integer change type, each with a
 * default.
 */
package com.qj.aiznms.network.bean;

public class OriginalExtraInfo {

    //所有需要展示补充语的功能默认显示的内容
    private String extraText = "";

    //当前是否使用该补充语功能
    private boolean isSelect = false;

    /**
     * Defaults to 2 until setChangeType is called; extraText and isSelect likewise start as "" and
     * false.
     */
    private int changeType = 2;

    public int getChangeType() {
        return changeType;
    }

    public String getExtraText() {
        return extraText;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setChangeType(int changeType) {
        this.changeType = changeType;
    }

    public void setExtraText(String extraText) {
        this.extraText = extraText;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }
}
