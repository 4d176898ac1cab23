/*
 * Runs the conversion in the background, overwriting outputPath; onResult, which may be null,
 * receives the session's exit code and output directly.
 */
package com.qj.aiznms.ffmpeg;

import com.qj.aiznms.callback2.ResultCallback;

public class Mp3ConvertTask extends FFmpegTask {
    //转换为16k采样率的双声道mp3
    public Mp3ConvertTask(String inputPath, String outputPath, ResultCallback onResult) {
        String baseApi= " -i \"" + inputPath + "\" -ar 16000 -ac 2 -acodec libmp3lame -q:a 4 -y \"" + outputPath + "\"";
        command=baseApi;
        executeAsync(onResult,baseApi);
    }
}
