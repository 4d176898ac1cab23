package com.qj.aiznms.network.bean;

import com.chad.library.u5a61u9509u7aa6.u9f3eu89dbu9879u5858u7045u8369u94adu8638u70deu612fu5823.u52b2u7801u9fa2u5bf7u589cu55cb.u6e8cu930cu5a73u5137u85d4u582bu6ef7u9bfau94a0u7e70u9710u5194;

import java.util.List;

/**
 * A sectioned-list entry. A header row shows name, and the item list holds the entries for that
 * category.
 */
public class PortraitBean implements u6e8cu930cu5a73u5137u85d4u582bu6ef7u9bfau94a0u7e70u9710u5194 {
    //一类目名称
    public String name;
    public List<PortraitAndIDCardsBean> item;
    public boolean isHeader;
    public int index;
    //部分数据的展开状态
    public boolean showMoreButton;

    /**
     * Header status comes from the public isHeader field that the caller sets.
     */
    @Override
    public boolean isHeader() {
        return isHeader;
    }
}
