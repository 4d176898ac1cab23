package com.qj.aiznms.network.bean;

/** The backend envelope {"code", "message", "data"} (the same envelope, used by the material lists and bundled asset files). */
public class BaseNetBean2<T> {

    /**
     * This class has the same shape as BaseNetBean but is a separate type, so the two do not mix.
     */
    private int code;
    private String message;
    private T data;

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
