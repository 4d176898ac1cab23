/*
 * Converts a GIF input into an H.264 video with FFmpeg, scaling it into a frame chosen from an
 * aspect rate and padding the rest with black.
 */
package com.qj.aiznms.ffmpeg;

import android.annotation.SuppressLint;

import com.qj.aiznms.utils.LogUtils;
import com.qj.aiznms.callback2.ResultCallback;

public class VideoResizeTask extends FFmpegTask {

    @SuppressLint("DefaultLocale")
    public VideoResizeTask(String videoPath,  String outPath, int vWidth, int vHeight, float rate,
            ResultCallback callback) {
        float targetWidth = 1280f;
        float targetHeight = 720f;
        // rate is compared exactly: 0.5625 gives 1280x720, 0.75 gives 1024x768, 1 gives 720x720,
        // and any other value keeps 1280x720.
        if (rate == 0.5625f) {
            targetWidth = 1280f;
            targetHeight = 720f;
        } else if (rate == 0.75f) {
            targetWidth = 1024f;
            targetHeight = 768;
        } else if (rate == 1f) {
            targetWidth = 720f;
            targetHeight = 720f;
        }
        float resizeRate = vWidth / (vHeight * 1.0f); // 宽比高属于何种比例
        int width, height;
        // Scale width is targetHeight when the source is wider than it, else half of it; height
        // follows the source ratio, so 800x600 at rate 0.5625 gives width 720 and height 540.
        if (vWidth > targetHeight) {
            width = (int) targetHeight;
        } else {
            width = (int) (targetHeight / 2f);
        }
        height = (int) (width / resizeRate);
        // Pad and -s take targetHeight as width and targetWidth as height, so the 1280x720 targets
        // produce a 720x1280 frame.
        command = String.format("-f gif -i \"%s\" -vf \"scale=%d:%d:force_original_aspect_ratio=decrease,"
                        + "pad=%d:%d:(ow-iw)/2:(oh-ih)/2:black\" -s %d*%d -pix_fmt yuv420p -c:v libx264 -y \"%s\"",
                videoPath, width, height, (int) targetHeight, (int) targetWidth, (int) targetHeight, (int) targetWidth   , outPath);
        LogUtils.d("cmd::" + command);
        if (callback == null) {
            execute(null, command);
        } else {
            executeAsync(callback, command);
        }
    }
}
