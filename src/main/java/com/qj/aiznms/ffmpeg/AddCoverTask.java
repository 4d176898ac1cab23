/*
 * Builds an FFmpeg command that copies every stream of a video and attaches an image as its cover,
 * then runs it with or without a callback.
 */
package com.qj.aiznms.ffmpeg;

import com.qj.aiznms.callback2.ResultCallback;

public class AddCoverTask extends FFmpegTask {

    public AddCoverTask(String videoPath, String coverPath,String outPath ,ResultCallback callback) {
        // -map 0 -map 1:0 keeps all video streams plus the image, and the disposition flag marks
        // that second video stream as the attached picture.
        command = " -i \"" + videoPath + "\" -i \"" + coverPath
                + "\" -map 0 -map 1:0 -c copy -disposition:v:1 attached_pic -y \"" + outPath + "\"";
        if (callback == null) {
            execute(null, command);
        } else {
            // Exit code 0 passes outPath to onSuccess; any other code sends a fixed failure
            // message.
            executeAsync((errorCode, msg) -> {
                if (errorCode == 0) {
                    callback.onSuccess(errorCode, outPath);
                } else {
                    callback.onMessage(errorCode, "视频增加封面失败");
                }
            }, command);
        }
    }

}
