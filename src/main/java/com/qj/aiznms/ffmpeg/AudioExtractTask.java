/*
 * Drops the video stream and writes the audio as 128 kb/s mono MP3, overwriting mp3Path; with no
 * callback it runs blocking, otherwise in the background.
 */
package com.qj.aiznms.ffmpeg;

import com.qj.aiznms.callback2.ResultCallback;

public class AudioExtractTask extends FFmpegTask {
    public AudioExtractTask(String videoPath, String mp3Path, ResultCallback Result) {
        String baseApi = " -i \"" + videoPath + "\" " + " -vn -b:a 128k -c:a mp3 -ac 1 -y \"" + mp3Path + "\"";
        command=baseApi;

        if (Result == null) {
            execute(null,baseApi);
            return;
        }
        executeAsync((code, message) -> {
            // Exit code 0 reports mp3Path as the data; any other code gets a fixed message.
            if (code==0){
                Result.onSuccess(code,mp3Path);
            }else{
                Result.onMessage(code,"提取失败");
            }
        },baseApi);
    }
}
