package com.qj.aiznms.network.bean;

import java.util.List;

/** The backend envelope {"code", "message", "data": [...]} with a list of items (the same envelope, used by the drawing and storyboard answers). */
public class BaseNetListBean2<T> {

    private int code;
    private String message;
    private List<T> data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    /**
     * data is the list itself with no page object around it, and it is null when missing.
     */
    public List<T> getData() {
        return data;
    }
}
