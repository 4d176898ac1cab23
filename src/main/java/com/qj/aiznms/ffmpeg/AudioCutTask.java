/*
 * Cuts durationTime of audio starting at startTime into CommonConfig's temporary MP3 path,
 * overwriting it (-y), and reports the outcome through a string callback.
 */
package com.qj.aiznms.ffmpeg;

import com.qj.aiznms.callback.StringResultCallback;
import com.qj.aiznms.utils.CommonConfig;
import com.qj.aiznms.utils.LogUtils;

public class AudioCutTask extends FFmpegTask {
    public AudioCutTask(String inputPath, String startTime, String durationTime, StringResultCallback result) {
        String baseApi = " -y -i \"" + inputPath + "\" -ss " + startTime + " -t " + durationTime + " " + CommonConfig.getMp3TmpPath();
        LogUtils.log(baseApi);
        command=baseApi;
        executeAsync((code, message) -> {
            // Only exit code 0 counts as success; the result file is the temporary path, not the
            // empty string passed to onSuccess.
            if (code==0){
                result.onSuccess("");
            }else{
                result.onFailed("裁剪失败");
            }
        },baseApi);

    }
}
