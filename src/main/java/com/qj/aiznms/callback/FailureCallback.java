/*
 * Argument-less failure listener, shaped exactly like ErrorCallback's single method.
 */
package com.qj.aiznms.callback;

public interface FailureCallback {
    void onFailed();
}
