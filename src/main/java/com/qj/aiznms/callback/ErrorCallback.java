/*
 * Listener that signals failure with no code, message or other detail.
 */
package com.qj.aiznms.callback;

public interface ErrorCallback {
    void onFailed();
}
