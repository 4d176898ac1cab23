/*
 * Receives the result of the background crop started by BackdropCallback. On success it stops the
 * composition timer with an empty note and reports the work as composed; on failure it records a
 * failure note and calls onFailure.
 */
package com.qj.aiznms.config;

import com.qj.aiznms.callback2.ResultCallback;

class BackdropMp4Callback implements ResultCallback {

    final BackdropCallback parent;

    BackdropMp4Callback(BackdropCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onSuccess(int code, String message) {
        TaskTimer.getInstance().stopTask("视频合成", "", parent.dialog.workInfo);
        parent.dialog.onComposed(parent.workInfo, parent.callback, code);
    }

    @Override
    public void onMessage(int code, String message) {
        TaskTimer.getInstance().stopTask("视频合成", "视频合成失败", parent.dialog.workInfo);
        parent.dialog.onFailure(parent.workInfo, parent.callback, code, message);
    }
}
