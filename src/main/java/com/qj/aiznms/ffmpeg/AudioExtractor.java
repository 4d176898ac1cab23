/*
 * Converts the input's audio to mono 16 kHz MP3 through an FFmpeg command run inside the
 * constructor; a null callback selects execute, any other callback selects executeAsync.
 */
package com.qj.aiznms.ffmpeg;

import com.qj.aiznms.callback.StringResultCallback;

/**
 * 音频提取器
 */
public class AudioExtractor extends FFmpegTask {

    public AudioExtractor(String inputFilePath, String outputFilePath, StringResultCallback callback) {
        String cmd = " -i \"" + inputFilePath + "\" -f mp3 -ac 1 -ar 16000 -acodec libmp3lame -y \"" + outputFilePath + "\"";
        this.command = cmd;
        if (callback == null) {
            execute(null, cmd);
        } else {
            // Response code 0 passes the output path to onSuccess, and any other code calls
            // onFailed.
            executeAsync((responseCode, responseData) -> {
                if (responseCode == 0) {
                    callback.onSuccess(outputFilePath);
                } else {
                    callback.onFailed("导出MP4文件失败");
                }
            }, cmd);
        }
    }

}
