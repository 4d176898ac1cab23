/*
 * After an earlier step succeeds, logs an event and starts a transcode that merges the given audio
 * into the dialog's transfer file and writes outputPath. AddSrtCallback then continues the chain
 * by adding subtitles.
 */
package com.qj.aiznms.config;

import com.qj.aiznms.callback2.ResultCallback;
import com.qj.aiznms.ffmpeg.CommandFactory;
import com.qj.aiznms.network.bean.DBWorkInfo;
import com.qj.aiznms.utils.LogUtils;

class AddMp3Callback implements ResultCallback {
    final AgreementDialog dialog;
    final String audioPath;
    final String outputPath;
    final DBWorkInfo workInfo;
    final ResultCallback callback;

    AddMp3Callback(AgreementDialog dialog, String audioPath, String outputPath, DBWorkInfo workInfo, ResultCallback callback) {
        this.dialog = dialog;
        this.audioPath = audioPath;
        this.outputPath = outputPath;
        this.workInfo = workInfo;
        this.callback = callback;
    }

    @Override
    public void onSuccess(int code, String message) {
        LogUtils.logEvent("compositeVideoAddMP3");
        // The input path comes from dialog.workInfo, while AddSrtCallback later reports using this
        // object's workInfo and callback fields.
        CommandFactory.createTranscodeCommand(dialog.workInfo.getWorksCacheTransferPath(), audioPath, outputPath, 2, new AddSrtCallback(this));
    }
}
