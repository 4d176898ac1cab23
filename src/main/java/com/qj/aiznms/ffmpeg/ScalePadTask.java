/*
 * Fits a video inside a target frame with FFmpeg, scaling it down with its aspect ratio kept and
 * padding the rest with centered black bars, then re-encodes the video to H.264 while copying
 * audio.
 */
package com.qj.aiznms.ffmpeg;

import com.qj.aiznms.callback2.ResultCallback;
import com.qj.aiznms.utils.StringUtil;

public class ScalePadTask extends FFmpegTask {

        public ScalePadTask(String ffOverStr,String padStr, String ffmpegOutFile  , ResultCallback callback) {
            // An empty size falls back to 720:1280; a size like "1080x1920" becomes "1080:1920",
            // used for both scale and pad.
            if (StringUtil.isEmpty(padStr)) {
                padStr = "720:1280";
            } else {
                padStr = padStr.replace("x", ":");
            }
            // Input and output paths are quoted, so paths with spaces stay single
            // arguments.
            command = String.format("-i \"%s\" -vf \"scale=%s:force_original_aspect_ratio=decrease,pad=%s:(ow-iw)/2:(oh-ih)/2:black\" -c:a copy -pix_fmt yuvj420p -c:v libx264 -y \"%s\"",
                    ffOverStr,padStr,padStr, ffmpegOutFile);
            if (callback == null) {
                execute(null, command);
            } else {
                executeAsync(callback, command);
            }
        }

    }
