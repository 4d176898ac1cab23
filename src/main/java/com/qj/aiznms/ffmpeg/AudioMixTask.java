/*
 * Mixes audio from two inputs into one stereo MP3 with FFmpeg: the first input is looped, trimmed
 * to a given length and scaled in volume, the second is delayed and scaled, and amix combines
 * them. Both constructors build the same filter graph; the second lets the caller choose whether
 * the mix ends with the shorter or the longer stream. The full command is logged, then run with
 * the callback, or without one when it is null.
 */
package com.qj.aiznms.ffmpeg;

import com.qj.aiznms.utils.LogUtils;
import com.qj.aiznms.callback2.ResultCallback;

public class AudioMixTask extends FFmpegTask {

    /***
     *   “-c:a libmp3lame -ar 44100 -ac 2 -q:a 0”；这是输出文件参数；
     *   -c:a libmp3lame 指定使用 MP3 编码器来处理音频流。
     *   -ar 44100 设置输出音频的采样率为 44100 Hz。
     *   -ac 2 设置输出音频的声道数为 2（立体声）。
     *   -q:a 0 设置 MP3 编码的质量参数（0 表示最高质量）。
     * */
    public AudioMixTask(String inputVideo, String vAudioPlay, String time, String audioPlayVolume,
                        String audioVoiceVolume, String outVideo , ResultCallback callback) {
        // {s}, {g}, {l} and {j} are placeholders filled in below; aloop with loop=-1 repeats the
        // first input's audio endlessly so atrim can cut it to exactly time seconds even when the
        // source is shorter. {l} becomes time minus one, so time "10" inserts "9.0" as the delay
        // for both channels; a non-numeric time makes Float.parseFloat throw before any command
        // runs.
        String fileR = "[0:a]volume=1.0[d0];[d0]aloop=loop=-1:size=2e+09[aconcat];[aconcat]atrim=0:{s},volume={g}:eval=frame[acut];[1]adelay={l}|{l},volume={j}[del1];";
        // amix's duration decides when output stops; this constructor always fills in shortest.
        fileR = fileR.concat("[acut][del1]amix=2:duration={w:durationType}");

        //混合两路音频
        fileR = "-i \"" + inputVideo + "\" -vn" +
                " -i \"" + vAudioPlay + "\" -vn -y -filter_complex \"" +
                fileR.replace("{s}", time)
                        .replace("{g}", audioPlayVolume)
                        .replace("{l}", (Float.parseFloat(time) - 1) + "")
                        .replace("{j}", audioVoiceVolume)
                        .replace("{w:durationType}", "shortest")
                + "\" -c:a libmp3lame -ar 44100 -ac 2 -q:a 0 \"" + outVideo + "\"";
        // Logs the complete command so a failed run can be reproduced by hand.
        LogUtils.d("cmd:: " + fileR);
        if (callback == null) {
            execute(null, fileR);
        } else {
            executeAsync(callback, fileR);
        }
    }

    /**
     * Same graph as above, except isShortestType picks shortest or longest for amix's duration.
     */
    public AudioMixTask(String inputVideo, String vAudioPlay, String time, String audioPlayVolume,
                        String audioVoiceVolume, String outVideo,
                        boolean isShortestType, ResultCallback callback) {
        String fileR = "[0:a]volume=1.0[d0];[d0]aloop=loop=-1:size=2e+09[aconcat];[aconcat]atrim=0:{s},volume={g}:eval=frame[acut];[1]adelay={l}|{l},volume={j}[del1];";
        fileR = fileR.concat("[acut][del1]amix=2:duration={w:durationType}");

        //混合两路音频
        fileR = "-i \"" + inputVideo + "\" -vn" +
                " -i \"" + vAudioPlay + "\" -vn -y -filter_complex \"" +
                fileR.replace("{s}", time)
                        .replace("{g}", audioPlayVolume)
                        .replace("{l}", (Float.parseFloat(time) - 1) + "")
                        .replace("{j}", audioVoiceVolume)
                        .replace("{w:durationType}", isShortestType ? "shortest" : "longest")
                + "\" -c:a libmp3lame -ar 44100 -ac 2 -q:a 0 \"" + outVideo + "\"";
        LogUtils.d("cmd:: " + fileR);
        if (callback == null) {
            execute(null, fileR);
        } else {
            executeAsync(callback, fileR);
        }
    }
}
