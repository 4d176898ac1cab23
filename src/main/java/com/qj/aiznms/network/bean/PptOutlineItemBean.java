/*
 * Holds one node of an outline tree. Each item carries its text, title, level and id, plus a map
 * from string keys to string-to-string maps, and a list of child items of the same type. A whole
 * outline is reached by walking children recursively from a root item. All state sits in plain
 * fields behind getters and setters, with no logic of its own.
 */
package com.qj.aiznms.network.bean;

import java.util.HashMap;
import java.util.List;

public class PptOutlineItemBean {

    private String text;

    private String title;

    private HashMap<String,HashMap<String,String>> titleBulletsListMap;

    private int level;

    private String outLineId;

    // 大纲
    private List<PptOutlineItemBean> children;

    public List<PptOutlineItemBean> getChildren() {
        return children;
    }

    public int getLevel() {
        return level;
    }

    public String getOutLineId() {
        return outLineId;
    }

    public String getText() {
        return text;
    }

    public String getTitle() {
        return title;
    }

    public HashMap<String, HashMap<String, String>> getTitleBulletsListMap() {
        return titleBulletsListMap;
    }

    public void setChildren(List<PptOutlineItemBean> children) {
        this.children = children;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setOutLineId(String outLineId) {
        this.outLineId = outLineId;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTitleBulletsListMap(HashMap<String, HashMap<String, String>> titleBulletsListMap) {
        this.titleBulletsListMap = titleBulletsListMap;
    }
}
