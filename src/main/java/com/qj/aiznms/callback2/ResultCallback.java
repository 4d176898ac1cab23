/*
 * Callback whose success handler must be implemented, while the status and message hooks do
 * nothing unless overridden.
 */
package com.qj.aiznms.callback2;

public interface ResultCallback {
    void onSuccess(int code, String message);
    default void onStatus(int code) {
        // 默认空实现
    }

    default void onMessage(int code, String status) {
        // 默认空实现
    }
}
