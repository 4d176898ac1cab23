/*
 * Joins several videos into one: the constructor writes the input paths into a list file, then
 * builds and runs an FFmpeg concat command that re-encodes to H.264 and AAC, using execute when no
 * callback is given and executeAsync otherwise.
 */
package com.qj.aiznms.ffmpeg;

import com.qj.aiznms.callback2.ResultCallback;
import com.qj.aiznms.utils.CommonConfig;
import com.qj.aiznms.utils.FileUtil;

import java.util.List;

/**
 * 视频拼接器
 */
public class VideoConcatenator extends FFmpegTask {

    /**
     * A fixed path shared by every instance, so each new concatenation replaces the list left by
     * the one before.
     */
    String JOINT_LIST_FPATH = CommonConfig.getTmpPath2() + "joint_video.txt";
    String concatLineTemplate = "file '%s'\n";

    public VideoConcatenator(List<String> inputFiles, String outputFile, ResultCallback callback) {
        StringBuilder context = new StringBuilder();
        // Each path becomes one line, e.g. a.mp4 and b.mp4 give "file 'a.mp4'" and "file 'b.mp4'".
        for (int i = 0; i < inputFiles.size(); i++) {
            context.append(String.format(concatLineTemplate, inputFiles.get(i)));
        }
        // Deleting first keeps stale entries from an earlier list out of this run.
        FileUtil.delFile(JOINT_LIST_FPATH);
        FileUtil.saveFileFromInternalStorage(JOINT_LIST_FPATH, context.toString(), false);

        // -safe 0 allows absolute paths in the list, and the trailing ? on each -map makes a
        // missing video or audio stream optional.
        command = String.format("-f concat -safe 0 -i %s -c:v libx264 -preset veryfast -crf 23 -c:a aac -b:a 128k -fflags +genpts -map 0:v:0? -map 0:a:0? -threads 8 -vsync vfr -movflags +faststart -y \"%s\"", JOINT_LIST_FPATH, outputFile);
        com.qj.aiznms.utils.LogUtils.debug("command :: " + command);
        if (callback == null) {
            execute(null, command);
        } else {
            executeAsync(callback, command);
        }
    }
}
