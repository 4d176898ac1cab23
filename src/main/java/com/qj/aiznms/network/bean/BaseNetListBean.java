package com.qj.aiznms.network.bean;

import java.util.List;

/** The backend envelope {"code", "message", "data": [...]} with a list of items. */
public class BaseNetListBean<T> {

    private int code;
    private String message;
    private List<T> data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public List<T> getData() {
        return data;
    }
}
