/*
 * Builds an ffmpeg command that changes the playback speed of a clip's video and audio by the
 * factor mu, then runs it through the inherited task runner.
 */
package com.qj.aiznms.ffmpeg;

import android.annotation.SuppressLint;

import com.qj.aiznms.callback2.ResultCallback;

/**
 * 视频转速
 */
public class SpeedCommand extends FFmpegTask {

    /**
     * mu is parsed as a float, so a non-numeric value throws NumberFormatException before anything
     * runs; for mu "2", video gets setpts=0.5*PTS and audio atempo=2.
     */
    @SuppressLint("DefaultLocale")
    public SpeedCommand(String input, String mu, String output, ResultCallback callback) {
        // 构建FFmpeg命令
        // 语法：setpts调整视频速度，atempo调整音频速度
        String cmd = String.format(
                " -i \"%s\" -filter_complex \"[0:v]setpts=%s*PTS[v];[0:a]atempo=%s[a]\" " +
                        " -map \"[v]\" -map \"[a]\" " +
                        " -c:v libx264 " +
                        " -preset veryfast " +
                        " -crf 23 " +
                        " -c:a aac " +
                        " -b:a 128k " +
                        " -y \"%s\"",
                input, 1.0f / Float.parseFloat(mu), mu, output);

        // With no callback, the command still runs, but nothing reports its result.
        if (callback == null) {
            execute(null, cmd);
        } else {
            executeAsync((code, data) -> {
                // Only code 0 counts as success, and the caller then receives the output path
                // rather than the data.
                if (code == 0) {
                    callback.onSuccess(code, output);
                } else {
                    callback.onMessage(code, "提取失败");
                }
            }, cmd);
        }
    }
}
