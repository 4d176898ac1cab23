package com.qj.aiznms.callback;

/**
 * 成功失败回调
 */
public interface ResultCallback<T> {

    /**
     * 成功
     */
    default void onSuccess(T t){

    };

    /**
     * 失败
     */
    default void onFailed(String msg){};

}
