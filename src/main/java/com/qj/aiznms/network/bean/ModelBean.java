/*
 * Holds one entry with name, code, order, icon and tags, plus a nested data list of the same type,
 * so one object can carry a whole list of entries.
 */
package com.qj.aiznms.network.bean;

import java.util.ArrayList;
import java.util.List;

public class ModelBean {

    /**
     * Count and order values are kept as strings, so any numeric sort must parse them first.
     */
    private String hotNum;
    private String plateCode;
    private String orderNum;
    private String plateName;
    private String iconUrl;
    private List<String> tags;

    /**
     * Nested entries of the same type, letting a wrapper object hold the full list.
     */
    private ArrayList<ModelBean> data;

    /**
     * Selection state, false until set; it is read through getSelected rather than an is-prefixed
     * getter.
     */
    private boolean selected = false;

    public ArrayList<ModelBean> getData() {
        return data;
    }

    public String getHotNum() {
        return hotNum;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getOrderNum() {
        return orderNum;
    }

    public String getPlateCode() {
        return plateCode;
    }

    public String getPlateName() {
        return plateName;
    }

    public boolean getSelected() {
        return selected;
    }

    public List<String> getTags() {
        return tags;
    }

    public void setData(ArrayList<ModelBean> data) {
        this.data = data;
    }

    public void setHotNum(String hotNum) {
        this.hotNum = hotNum;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setOrderNum(String orderNum) {
        this.orderNum = orderNum;
    }

    public void setPlateCode(String plateCode) {
        this.plateCode = plateCode;
    }

    public void setPlateName(String plateName) {
        this.plateName = plateName;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setTags(List<String> tags) {
        this.tags = tags;
    }

}
