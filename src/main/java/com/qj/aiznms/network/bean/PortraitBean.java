/*
 * Section row for a sectioned adapter: a named group with its PortraitAndIDCardsBean items, where
 * isHeader() returns the public flag.
 */
package com.qj.aiznms.network.bean;

import com.chad.library.adapter.base.entity.SectionEntity;

import java.util.List;

public class PortraitBean implements SectionEntity {
    //一类目名称
    public String name;
    public List<PortraitAndIDCardsBean> item;
    public boolean isHeader;
    public int index;
    //部分数据的展开状态
    public boolean showMoreButton;

    @Override
    public boolean isHeader() {
        return isHeader;
    }
}
