/*
 * Serializable entry that serves both as data and as a row for a sectioned list adapter through
 * SectionEntity. As data it holds an id, name, cover URL and a child list. The public isHeader,
 * index, item and showMoreButton fields hold row state set by callers.
 */
package com.qj.aiznms.network.bean;

import com.chad.library.adapter.base.entity.SectionEntity;

import java.io.Serializable;
import java.util.List;

public class PortraitAndIDCardsBean implements SectionEntity, Serializable {

    private String id;
    private String name;
    private String pid;
    private String cove_url;
    private String order_num;
    private String template_id;
    private String is_cat;
    /**
     * Children of the same type, so entries can nest into a tree.
     */
    private List<PortraitAndIDCardsBean> list;

    public String getCove_url() {
        return cove_url;
    }

    public String getId() {
        return id;
    }

    public String getIs_cat() {
        return is_cat;
    }

    public List<PortraitAndIDCardsBean> getList() {
        return list;
    }

    public String getName() {
        return name;
    }

    public String getOrder_num() {
        return order_num;
    }

    public String getPid() {
        return pid;
    }

    public String getTemplate_id() {
        return template_id;
    }

    /**
     * Reports the public isHeader field, which the section adapter reads to choose a header or
     * item layout; false unless a caller sets it.
     */
    @Override
    public boolean isHeader() {
        return isHeader;
    }

    public void setCove_url(String cove_url) {
        this.cove_url = cove_url;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIs_cat(String is_cat) {
        this.is_cat = is_cat;
    }

    public void setList(List<PortraitAndIDCardsBean> list) {
        this.list = list;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOrder_num(String order_num) {
        this.order_num = order_num;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public void setTemplate_id(String template_id) {
        this.template_id = template_id;
    }

    public boolean isHeader;
    public int index;
    public PortraitAndIDCardsBean item;
    //部分数据的展开状态
    public boolean showMoreButton;

}
