package com.qj.aiznms.network.bean;

import java.util.List;

/** The example video answer {"data": [category...]}. */
public class ExampleVideoInfo {

    private List<ExampleVideoCategory> data;

    /**
     * Null when the answer has no data array, so check before iterating.
     */
    public List<ExampleVideoCategory> getData() {
        return data;
    }
}
