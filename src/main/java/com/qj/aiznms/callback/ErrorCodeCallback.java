/*
 * Failure listener that reports only an integer code and nothing else.
 */
package com.qj.aiznms.callback;

public interface ErrorCodeCallback {
    void onFailed(int code);
}
