package com.qj.aiznms.ffmpeg;

import com.qj.aiznms.callback2.ResultCallback;

import java.util.ArrayList;

public class AudioConcatTask2 extends FFmpegTask {
    //音频合并
    public AudioConcatTask2(ArrayList<String> inputPaths, String outputPath, ResultCallback onResult) {
        int i;
        //格式化命令
        for ( i = 0; i < inputPaths.size(); i++) {
            // Paths are quoted, so a path containing a space stays one argument.
            command+=" -i \""+inputPaths.get(i)+"\"";
        }
        //格式化FFMpeg命令
        String baseApi=command+" -filter_complex [0:0]concat=n="+i+":v=0:a=1[out] -map [out]  -c:a libmp3lame -q:a 2 \""+outputPath+"\"";
        command=baseApi;
        if (onResult == null) {
            execute(null,baseApi);
            return;
        }
        executeAsync(onResult,baseApi);
    }
}
