/*
 * Continues the AddMp3Callback chain. When the transcode succeeds it asks the dialog to add SRT
 * subtitles; when it fails it stops the composition timer with a failure note and reports the
 * failure, taking all its state from the parent.
 */
package com.qj.aiznms.config;

import com.qj.aiznms.callback2.ResultCallback;
import com.qj.aiznms.utils.LogUtils;

class AddSrtCallback implements ResultCallback {

    final AddMp3Callback parent;

    AddSrtCallback(AddMp3Callback parent) {
        this.parent = parent;
    }

    @Override
    public void onSuccess(int code, String message) {
        LogUtils.logEvent("addSrt");
        parent.dialog.addSrtSubtitle(parent.workInfo, parent.callback, code);
    }

    @Override
    public void onMessage(int code, String message) {
        TaskTimer.getInstance().stopTask("视频合成", "视频合成失败", parent.dialog.workInfo);
        parent.dialog.onFailure(parent.workInfo, parent.callback, code, message);
    }
}
