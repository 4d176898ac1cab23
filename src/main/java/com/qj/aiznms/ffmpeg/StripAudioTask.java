/*
 * Copies a video without its audio track using FFmpeg stream copy, so nothing is re-encoded.
 */
package com.qj.aiznms.ffmpeg;

import android.annotation.SuppressLint;

import com.qj.aiznms.callback2.ResultCallback;

public class StripAudioTask extends FFmpegTask {
   @SuppressLint("DefaultLocale")
   public StripAudioTask(String videoPath,String outPath , ResultCallback callback) {
       // -an -c copy 去掉视频原有的音频，保存成新视频（不修改视频和音频编码方式，速度快）
            command = " -i \"" + videoPath + "\" -an -c copy -y \"" + outPath + "\"";
        if (callback == null) {
            execute(null, command);
        } else {
            // Exit code 0 passes outPath to onSuccess; any other code sends a fixed failure
            // message.
            executeAsync((errorCode, msg) -> {
                if (errorCode == 0) {
                    callback.onSuccess(errorCode, outPath);
                } else {
                    callback.onMessage(errorCode, "失败");
                }
            }, command);
        }
    }

}
