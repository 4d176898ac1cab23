/*
 * Result listener giving a duration in milliseconds on success or an error code on failure, plus
 * five task state constants numbered 1 to 5.
 */
package com.qj.aiznms.callback;

public interface TaskStateListener {

    int STATE_IDLE = 1;
    int STATE_RUNNING = 2;
    int STATE_RETRYING = 3;
    int STATE_PAUSED = 4;
    int STATE_CANCELED = 5;

    // 成功回调
    void onSuccess(int durationMs);

    // 失败回调
    void onFailed(int errorCode);

}
