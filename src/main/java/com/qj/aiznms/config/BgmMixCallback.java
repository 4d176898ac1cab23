/*
 * Handles the result of the background-music mix started by CopyOrMixBgmCallback. It stops the
 * timer with its success or failure label and reports to the dialog with a null callback, because
 * that chain carries none.
 */
package com.qj.aiznms.config;

import com.qj.aiznms.callback2.ResultCallback;

class BgmMixCallback implements ResultCallback {

    final CopyOrMixBgmCallback parent;

    BgmMixCallback(CopyOrMixBgmCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onSuccess(int code, String message) {
        TaskTimer.getInstance().stopTask("视频合成", "聊天/滚动推文", parent.dialog.workInfo);
        parent.dialog.onComposed(parent.workInfo, null, code);
    }

    @Override
    public void onMessage(int code, String message) {
        TaskTimer.getInstance().stopTask("视频合成", "聊天/滚动推文失败", parent.dialog.workInfo);
        parent.dialog.onFailure(parent.workInfo, null, code, message);
    }
}
