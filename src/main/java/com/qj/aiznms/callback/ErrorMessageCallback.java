/*
 * Failure listener carrying both an integer code and a text message.
 */
package com.qj.aiznms.callback;

public interface ErrorMessageCallback {

    void onFailed(int code,String message);

}
