/*
 * Works like AddSrtCallback but is reached from VideoExportCallback. On success it asks the dialog
 * to add SRT subtitles using the parent's work info and callback; on failure it stops the timer
 * with a failure note and calls onFailure.
 */
package com.qj.aiznms.config;

import com.qj.aiznms.callback2.ResultCallback;
import com.qj.aiznms.utils.LogUtils;

class SrtSubtitleCallback implements ResultCallback {

    final VideoExportCallback parent;

    SrtSubtitleCallback(VideoExportCallback parent) {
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
