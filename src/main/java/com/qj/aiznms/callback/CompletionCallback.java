/*
 * Generic listener whose success and finish hooks both default to doing nothing.
 */
package com.qj.aiznms.callback;

public interface CompletionCallback<T> {
    default void  onSuccess(T result){
    };
    default void onFinish(){};
}
