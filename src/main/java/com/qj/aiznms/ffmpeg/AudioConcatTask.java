/*
 * Joins several audio files, given as one pipe-separated string, into a single MP3 through
 * FFmpeg's concat filter.
 */
package com.qj.aiznms.ffmpeg;

import com.qj.aiznms.callback2.ResultCallback;

public class AudioConcatTask extends FFmpegTask {

    // 把用 | 分隔的多个音频依次拼接成一个，n 为输入个数
    public AudioConcatTask(String inputAudioPath, String outPath, ResultCallback callback) {
        String[] vStr = inputAudioPath.split("\\|");
        int j;
        for(j=0;j<vStr.length;j++) {
            command = command + " -i \""+ vStr[j] +"\"";
        }
        // After the loop j equals the input count, so "a.mp3|b.mp3" adds two -i inputs and n=2.
        command = command + " -filter_complex [0:0]concat=n=" + j + ":v=0:a=1[out] -map [out]  -c:a libmp3lame -q:a 2 -y \""+outPath+"\"";
        if (callback == null) {
            execute(null, command);
        } else {
            executeAsync(callback, command);
        }
    }


}
