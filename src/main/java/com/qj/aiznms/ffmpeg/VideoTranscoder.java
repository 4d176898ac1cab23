/*
 * Re-encodes a video to H.264 at 2 Mbit/s through an FFmpeg command run in the constructor; a null
 * callback selects execute, otherwise executeAsync.
 */
package com.qj.aiznms.ffmpeg;

import com.qj.aiznms.callback2.ResultCallback;

/**
 * 视频转码器
 */
public class VideoTranscoder extends FFmpegTask {

    public VideoTranscoder(String inputFilePath, String outputFilePath, ResultCallback callback) {
        String cmd = " -i \"" + inputFilePath + "\" -b:v 2M -max_muxing_queue_size 1024 -c:v libx264 -y \"" + outputFilePath + "\"";
        this.command = cmd;
        if (callback == null) {
            execute(null, cmd);
        } else {
            // Code 0 passes the output path to onSuccess, and other codes go to onMessage with the
            // code and an error text.
            executeAsync((responseCode, responseData) -> {
                if (responseCode == 0) {
                    callback.onSuccess(responseCode, outputFilePath);
                } else {
                    callback.onMessage(responseCode, "格式化失败");
                }
            }, cmd);
        }
    }

}
