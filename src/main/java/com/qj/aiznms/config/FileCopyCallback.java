/*
 * Finishes the copy branch of CopyOrMixBgmCallback. After a successful copy it stops the timer and
 * reports the work as composed, passing the code saved from the step before.
 */
package com.qj.aiznms.config;

import com.qj.aiznms.callback.StringResultCallback;

class FileCopyCallback implements StringResultCallback {
    final int code;
    final CopyOrMixBgmCallback parent;

    FileCopyCallback(CopyOrMixBgmCallback parent, int code) {
        this.parent = parent;
        this.code = code;
    }

    @Override
    public void onSuccess(String result) {
        TaskTimer.getInstance().stopTask("视频合成", "聊天/滚动推文", parent.dialog.workInfo);
        parent.dialog.onComposed(parent.workInfo, null, code);
    }
}
