/*
 * Grabs one frame about a second into a video and writes it to outPath through FFmpeg, with -t
 * 0.001 keeping output to that frame.
 */
package com.qj.aiznms.ffmpeg;

import com.qj.aiznms.callback2.ResultCallback;

public class ThumbnailTask extends FFmpegTask {

    public ThumbnailTask(String videoPath,String outPath ,ResultCallback callback) {
        command = String.format("-i \"%s\" -y -ss 1 -t 0.001 \"%s\"", videoPath, outPath);
        if (callback == null) {
            execute(null, command);
        } else {
            executeAsync(callback, command);
        }
    }

}
