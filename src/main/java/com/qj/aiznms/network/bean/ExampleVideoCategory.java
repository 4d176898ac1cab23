package com.qj.aiznms.network.bean;

import java.util.List;

/** One category of example videos: its tab name and its videos. */
public class ExampleVideoCategory {

    private String categoryName;
    private List<VideoExampleBean> list;

    public String getCategoryName() {
        return categoryName;
    }

    /**
     * Set only by JSON parsing. Null when the answer omits the list.
     */
    public List<VideoExampleBean> getList() {
        return list;
    }
}
