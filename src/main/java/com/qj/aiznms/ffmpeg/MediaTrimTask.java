/*
 * Builds FFmpeg commands for two edits of one media file: cutting out a time segment by stream
 * copy, or cropping a rectangle with re-encoding to H.264 video and AAC audio. Both constructors
 * report exit code 0 as success with the output path and any other code as a fixed failure
 * message.
 */
package com.qj.aiznms.ffmpeg;

import android.annotation.SuppressLint;

import com.qj.aiznms.callback2.ResultCallback;

import java.util.Locale;

public class MediaTrimTask extends FFmpegTask {
    // 提取媒体
    // 1.使用 -ss 和 -t 参数来指定提取片段的起始时间和时长，-c copy 表示直接复制音视频数据流（不转码，提高速度）
    @SuppressLint("DefaultLocale")
    public MediaTrimTask(String videoPath, String startTime, float length , String outPath, ResultCallback callback) {
        // Locale.US keeps the decimal point as '.', and %.1f rounds length to one decimal, so 3.46
        // becomes -t 3.5; -ss placed before -i seeks the input.
        command = String.format(Locale.US, "-ss %s -t %.1f -i \"%s\" -c copy -y \"%s\"", startTime, length,
                videoPath, outPath);
        if (callback == null) {
            execute(null, command);
        } else {
            executeAsync((errorCode, msg) -> {
                if (errorCode == 0) {
                    callback.onSuccess(errorCode, outPath);
                } else {
                    callback.onMessage(errorCode, "提取失败");
                }
            }, command);
        }
    }

    // 2.裁剪（裁剪需要重新编码，不能用 -c copy）
    @SuppressLint("DefaultLocale")
    public MediaTrimTask(String videoPath,float videoWidth, float videoHeight, float cropX, float cropY, String outPath, ResultCallback callback) {
        // No Locale is passed here, so the default locale formats the numbers; %.0f rounds each
        // float to a whole pixel, e.g. 719.6 gives 720, filling crop as width:height:x:y.
        command = String.format(
                "-i \"%s\" "
                + "-vf \"crop=%.0f:%.0f:%.0f:%.0f\" "
                + "-c:v libx264 -preset veryfast -crf 23 "
                + "-c:a aac -b:a 128k "
                + "-y \"%s\"",
                videoPath, videoWidth, videoHeight , cropX, cropY, outPath
        );
        if (callback == null) {
            execute(null, command);
        } else {
            executeAsync((errorCode, msg) -> {
                if (errorCode == 0) {
                    callback.onSuccess(errorCode, outPath);
                } else {
                    callback.onMessage(errorCode, "提取失败");
                }
            }, command);
        }
    }

}
