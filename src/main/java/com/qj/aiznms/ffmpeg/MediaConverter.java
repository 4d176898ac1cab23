/*
 * Re-encodes one media file into outMedia with ffmpeg, which picks the output format from its
 * extension and overwrites any existing file.
 */
package com.qj.aiznms.ffmpeg;

import android.annotation.SuppressLint;

import com.qj.aiznms.callback2.ResultCallback;

/**
 * 媒体数据转换
 */
public class MediaConverter extends FFmpegTask {

    @SuppressLint("DefaultLocale")
    public MediaConverter(String srcMedia, String outMedia, ResultCallback resultCallback) {
        command = String.format(" -i \"%s\" -threads 5 -y \"%s\"", srcMedia, outMedia);
        if (resultCallback == null) {
            execute(null, command);
        } else {
            // Code 0 becomes onSuccess carrying the output path; any other code becomes onMessage.
            executeAsync((msg, s) -> {
                if (msg == 0) {
                    resultCallback.onSuccess(msg, outMedia);
                } else {
                    resultCallback.onMessage(msg, "失败");
                }
            }, command);
        }
    }

}
