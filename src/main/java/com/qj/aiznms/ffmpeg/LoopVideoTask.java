package com.qj.aiznms.ffmpeg;

import com.qj.aiznms.callback2.ResultCallback;

import com.qj.aiznms.utils.LogUtils;

import java.util.Locale;

public class LoopVideoTask extends FFmpegTask {

    /**
     * @param mp4Src   源视频
     * @param result   结果视频
     * @param duration 期望的时长
     * @param async    是否异步执行
     * @param callback 返回执行过程
     */
    public LoopVideoTask(String mp4Src, String result, float duration, boolean async, ResultCallback callback) {
        // The input repeats without end, so -t with the wanted duration is what stops the output.
        command = String.format(Locale.US, "-stream_loop -1 -i \"%s\" -t %f -c:v libx264 -threads 10 \"%s\"", mp4Src, duration, result);
        LogUtils.d("cmd::" + command);
        if (async) {
            executeAsync(callback,command);
        } else {
            execute(callback,command);
        }
    }
}
