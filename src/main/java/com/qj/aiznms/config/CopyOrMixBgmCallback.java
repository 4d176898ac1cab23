/*
 * Ends a chain that has no outer callback. On success it either mixes the work's background music
 * into the transfer file or copies that file unchanged, writing to the work's cache path.
 * BgmMixCallback or FileCopyCallback then finishes the chain. If the earlier step fails, the timer
 * is stopped and onFailure receives a null callback.
 */
package com.qj.aiznms.config;

import com.qj.aiznms.callback2.ResultCallback;
import com.qj.aiznms.ffmpeg.CommandFactory;
import com.qj.aiznms.network.bean.DBWorkInfo;
import com.qj.aiznms.utils.FileUtil;
import com.qj.aiznms.utils.StringUtil;
import com.qj.aiznms.utils.LogUtils;

class CopyOrMixBgmCallback implements ResultCallback {

    final AgreementDialog dialog;
    final DBWorkInfo workInfo;

    CopyOrMixBgmCallback(AgreementDialog dialog, DBWorkInfo info) {
        this.dialog = dialog;
        this.workInfo = info;
    }

    @Override
    public void onSuccess(int code, String message) {
        LogUtils.logEvent("compositeVideoAddMP3");
        // An empty bgmPath means there is no music to mix, so the file is copied as it is.
        if (StringUtil.isNotEmpty(workInfo.bgmPath)) {
            CommandFactory.createTranscodeCommand(dialog.workInfo.getWorksCacheTransferPath(), workInfo.bgmPath, workInfo.getWorksCachePath(), 1, new BgmMixCallback(this));
        } else {
            // The incoming code is saved in FileCopyCallback, because the copy result carries only
            // a string and onComposed needs this code.
            FileUtil.copyFile(workInfo.getWorksCacheTransferPath(), workInfo.getWorksCachePath(), new FileCopyCallback(this, code));
        }
    }

    @Override
    public void onMessage(int code, String message) {
        TaskTimer.getInstance().stopTask("视频合成", "聊天/滚动推文失败", dialog.workInfo);
        dialog.onFailure(workInfo, null, code, message);
    }
}
