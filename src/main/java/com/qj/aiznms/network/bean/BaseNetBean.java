package com.qj.aiznms.network.bean;

/** The backend envelope {"code", "message", "data"} with a typed data object. */
public class BaseNetBean<T> {

    private int code;
    private String message;
    private T data;

    /**
     * code is 0 when the answer leaves it out.
     */
    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }
}
