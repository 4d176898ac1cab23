/*
 * Builds ffmpeg command lines for several media jobs and runs them through the inherited execute
 * (blocking) or executeAsync (with callback) methods; the constructor's argument list decides the
 * job: muxing audio onto video, burning subtitles into video, or turning numbered images into
 * video. Constructors write the inherited command field before running it. Two-step jobs rewrite
 * that field inside the first run's onSuccess, so the second ffmpeg run starts only after the
 * intermediate file has been produced. Most paths run the blocking execute when no callback is
 * given. buildFilterCommand assembles a pan-and-fade slideshow filter graph from a list of image
 * inputs.
 */
package com.qj.aiznms.ffmpeg;

import android.annotation.SuppressLint;

import com.qj.aiznms.callback2.ResultCallback;
import com.qj.aiznms.config.MediaPlayerHelper;
import com.qj.aiznms.config.RemoteConfig;
import com.qj.aiznms.utils.FileUtil;
import com.qj.aiznms.utils.StringUtil;

import com.qj.aiznms.utils.LogUtils;

import java.util.List;

/**
 * 媒体合成器
 * 合成：音频+视频；文本+视频；合成图片；
 */
public class MediaComposer extends FFmpegTask {

    /**
     * 合成：音频+视频
     *
     * @param mp4FileOrSize     mp4文件路径
     * @param mp3File           mp3文件路径
     * @param composeFile       合成的新文件路径
     * @param composeWay        合成方式，1以视频为准，2以音频为准
     * @param resultCallback    回调
     */
    @SuppressLint("DefaultLocale")
    public MediaComposer(String mp4FileOrSize, String mp3File, String composeFile, int composeWay, ResultCallback resultCallback) {
        // A missing or empty video path stops the job before any ffmpeg run: fail records the
        // reason, the callback (if any) gets code -1001, and the constructor returns.
        if (StringUtil.isEmpty(mp4FileOrSize) || !FileUtil.isExist(mp4FileOrSize)) {
            fail("视频丢失");
            if (resultCallback != null) {
                resultCallback.onMessage(-1001,"视频丢失");
            }
            return;
        }
        if (StringUtil.isEmpty(mp3File) || !FileUtil.isExist(mp3File)) {
            fail("音频丢失");
            if (resultCallback != null) {
                resultCallback.onMessage(-1001,"音频丢失");
            }
            return;
        }
        // Each duration value is divided by 1000, raised by 1.5 and truncated, so a reading of
        // 10200 becomes 11; both lengths are then compared in these whole units.
        long mp4Duration = (long) (CommandFactory.getDurationSeconds(mp4FileOrSize) / 1000 + 1.5);
        long mp3Duration = (long) (CommandFactory.getDurationSeconds(mp3File) / 1000 + 1.5);

        LogUtils.d("mp4Duration::" + mp4Duration + "; mp3Duration::" + mp3Duration);
        // Way 1 keeps the video length: a longer video first makes the audio loop into a temporary
        // file; otherwise the mux is cut with -t at mp4Duration.
        if (composeWay == 1) {
            if (mp4Duration > mp3Duration) {
                //先处理音频，再合成
                String tepFile = mp3File.replace(".mp3", "_2.mp3");
                // -stream_loop -1 repeats the audio input without end and -t stops it at
                // mp4Duration, so the temp file covers the whole video.
                this.command = String.format("-stream_loop -1 -i \"%s\" -t %d -c:v libx264 -threads 10 -y \"%s\"", mp3File, mp4Duration, tepFile);
                // The final mux is started from this run's onSuccess, so it reads the temp file
                // only after the loop run reports success; the caller's callback sees only the
                // second run.
                executeAsync(new ResultCallback() {
                    @Override
                    public void onSuccess(int progress, String message) {
                        command = String.format("-i \"%s\" -i \"%s\" -c:v copy -c:a aac -map 0:v:0 -map 1:a:0 -shortest -threads 8 -y \"%s\"", mp4FileOrSize, tepFile, composeFile);
                        if (resultCallback == null) {
                            execute(null, command);
                        } else {
                            executeAsync(resultCallback,command);
                        }

                    }
                }, command);
            } else {
                // Video is copied without re-encoding and audio is re-encoded to AAC, taking video
                // from input 0 and audio from input 1.
                this.command = String.format("-i \"%s\" -i \"%s\" -c:v copy -c:a aac -map 0:v:0 -map 1:a:0 -t %d -threads 8 -y \"%s\"", mp4FileOrSize, mp3File, mp4Duration, composeFile);
                if (resultCallback == null) {
                    execute(null, command);
                } else {
                    executeAsync(resultCallback,command);
                }
            }
        } else if (composeWay == 2) {
            // Way 2 mirrors way 1 with the roles swapped: a shorter video is looped and re-encoded
            // to mp3Duration into a temp file named by turning .mp4 into _2.mp4, e.g. clip.mp4
            // becomes clip_2.mp4.
            if (mp4Duration < mp3Duration) {
                //先处理视频，再合成
                String tepFile = mp4FileOrSize.replace(".mp4", "_2.mp4");
                this.command = String.format("-stream_loop -1 -i \"%s\" -t %d -c:v libx264 -threads 10 -y \"%s\"", mp4FileOrSize, mp3Duration, tepFile);
                executeAsync(new ResultCallback() {
                    @Override
                    public void onSuccess(int progress, String message) {
                        command = String.format("-i \"%s\" -i \"%s\" -c:v copy -c:a aac -map 0:v:0 -map 1:a:0 -shortest -threads 8 -y \"%s\"", tepFile, mp3File, composeFile);
                        if (resultCallback == null) {
                            execute(null, command);
                        } else {
                            executeAsync(resultCallback,command);
                        }
                    }
                }, command);
            } else {
                // Here the video is at least as long as the audio, so -t trims the output to
                // mp3Duration.
                this.command = String.format("-i \"%s\" -i \"%s\" -c:v copy -c:a aac -map 0:v:0 -map 1:a:0 -t %d -threads 8 -y \"%s\"", mp4FileOrSize, mp3File, mp3Duration, composeFile);
                if (resultCallback == null) {
                    execute(null, command);
                } else {
                    executeAsync(resultCallback,command);
                }
            }
        }
    }

    /**
     * 合成：文本+视频
     *
     * @param mp4File        原视频文件
     * @param srtFilePath    字幕文件
     * @param fontName       字幕样式，如：sans-serif
     * @param fontColor      字体颜色，原样写，如：FFFFFF，否则会出现解析错误
     * @param fontSize       字体大小，默认为10
     * @param fontMarginV    字体距离屏幕纵向边距，默认为70
     * @param resultFilePath 合成后的结果视频
     */
    public MediaComposer(String mp4File, String srtFilePath, String fontName, String fontColor, String fontSize, String fontMarginV, String resultFilePath, ResultCallback resultCallback) {
        // As in the audio mux, a missing video or subtitle file ends the constructor with code
        // -1001 before any command is built.
        if (StringUtil.isEmpty(mp4File) || !FileUtil.isExist(mp4File)) {
            fail("视频丢失");
            LogUtils.e("视频丢失:" + mp4File);
            if (resultCallback != null) {
                resultCallback.onMessage(-1001,"视频丢失");
            }
            return;
        }
        if (StringUtil.isEmpty(srtFilePath) || !FileUtil.isExist(srtFilePath)) {
            fail("字幕丢失");
            LogUtils.e("字幕丢失:" + srtFilePath);
            if (resultCallback != null) {
                resultCallback.onMessage(-1001, "字幕丢失");
            }
            return;
        }
        // Empty style values fall back to defaults: font sans-serif, colour FFFFFE, size 10,
        // vertical margin 70.
        if (StringUtil.isEmpty(fontName)) {
            fontName = "sans-serif";
        }
        if (StringUtil.isEmpty(fontColor)) {
            fontColor = "FFFFFE";
        }
        int ffontSize = 10;
        if (!StringUtil.isEmpty(fontSize)) {
            // Integer.parseInt throws NumberFormatException for a non-numeric size, which
            // propagates out of the constructor.
            ffontSize = Integer.parseInt(fontSize);
        }
        if (StringUtil.isEmpty(fontMarginV)) {
            fontMarginV = "70";
        }
        // The subtitles filter burns the .srt text into the frames and force_style overrides its
        // styling; the colour string is pasted directly after &H, so it must be bare hex digits.
        command = String.format("-hide_banner -y -i \"%s\" -vf \"subtitles=%s:force_style='PrimaryColour=&H%s,FontName=%s,FontSize=%s,MarginV=%s'\" -c:v libx264 -threads 8 \"%s\"", mp4File, srtFilePath, fontColor, fontName, ffontSize, fontMarginV, resultFilePath);
        LogUtils.d("cmd::" + command);
        if (resultCallback == null) {
            execute(null, command);
        } else {
            executeAsync(resultCallback,command);
        }
    }

    /**
     * 合成图片,无滤镜
     */
    @Deprecated
    @SuppressLint("DefaultLocale")
    public MediaComposer(double fps, List<String> files, String background, float aspectRatio, String videoSize, String resultFile, ResultCallback resultCallback) {
        FileUtil.delFile(resultFile);
        // A zero fps becomes one frame per configured picture duration; a duration of 3 gives
        // about 0.333 fps.
        if (fps == 0) {
            fps = ((double) 1) / RemoteConfig.getInstance().getSinglePictureDuration();
        }
        StringBuilder sb = new StringBuilder();
        // A null or empty list ends here with fail and no callback call.
        if (files == null || files.isEmpty()) {
            fail("图片丢失");
            return;
        }
        // Only the first file's directory is used; ffmpeg reads numbered PNGs from it through the
        // %d.png pattern, so the other list entries are not read.
        sb.append(FileUtil.getPath(files.get(0)));
        if (StringUtil.isEmpty(videoSize)) {
            videoSize = "1280*720";
        }
        // Non-positive ratios fall back to 16/9, which the scale filter multiplies into the input
        // width while -1 keeps the height in proportion.
        if (aspectRatio <= 0) {
            aspectRatio = (float) 16 / 9;
        }
        // -loop 1 repeats the image sequence without end, so -shortest lets the background input
        // decide where the output stops.
        command = "-framerate " + fps + " -f image2 -loop 1 -i \"" + sb.toString() + "/%d.png\" -i \"" + background + "\" -vf \"scale=iw*" + aspectRatio + ":-1\" -s " + videoSize + " -pix_fmt yuvj420p -shortest -y \"" + resultFile + "\"";
        LogUtils.d("cmd::" + command);
        if (resultCallback == null) {
            execute(null, command);
        } else {
            executeAsync(resultCallback,command);
        }
    }

    /**
     * 合成图片，无音乐
     */
    public MediaComposer(int fps, String jpgFilePath, double durationSec, String videoSize, String resultFile, ResultCallback resultCallback) {
        FileUtil.delFile(resultFile);
        // The scale box is 1280:720 only for an exact "1280x720" size and 720:720 otherwise; pad
        // then centres the scaled image on black at videoSize with x turned into ':' (720:1280
        // when empty), e.g. "1280x720" gives scale=1280:720 and pad=1280:720.
        String filter = ("1280x720".equals(videoSize)) ? "1280:720" : "720:720";
        // jpgFilePath is a prefix joined directly to %d.jpg, so it must end with a separator or a
        // name stem; -t caps the output at durationSec whatever the image count.
        command = "-framerate "+ fps +" -i \"" + jpgFilePath + "%d.jpg\"" + " -vf \"scale="+filter+":force_original_aspect_ratio=decrease," +
                "pad=" + (StringUtil.isEmpty(videoSize)?"720:1280" : videoSize.replace("x", ":")) + ":(ow-iw)/2:(oh-ih)/2:black\" -c:v libx264 -pix_fmt yuv420p -threads 16 -preset ultrafast " +
                " -t " + durationSec + " -y \"" + resultFile + "\"";
        LogUtils.d("cmd::" + command);
        if (resultCallback == null) {
            execute(null, command);
        } else {
            executeAsync(resultCallback,command);
        }
    }



    /**
     * 合成图片 ，有滤镜
     *
     */
    @Deprecated
    @SuppressLint("DefaultLocale")
    public MediaComposer(double fps, List<String> files, String background, float aspectRatio, String videoSize, String resultFile, String composeFile, ResultCallback callback) {
        // composeFile, the final output with audio, is deleted up front; with no callback only the
        // silent slideshow is rendered, while with one a second run adds the background audio.
        FileUtil.delFile(composeFile);
        if (fps == 0) {
            RemoteConfig.getInstance().getSinglePictureDuration();
        }
        StringBuilder sb = new StringBuilder();
        if (files == null || files.isEmpty()) {
            fail("图片丢失");
            return;
        }
        sb.append(FileUtil.getPath(files.get(0)));

        if (StringUtil.isEmpty(videoSize)) {
            videoSize = "1280*720";
        }
        if (aspectRatio > 0) {
            aspectRatio = (float) 16 / 9;
        }
        //总时长
        command = buildFilterCommand(files, (double) (MediaPlayerHelper.getDuration(background) / 1000L), videoSize, resultFile);
        LogUtils.d("cmd::" + command);
        if (callback == null) {
            // The blocking run uses an empty callback, so no mux step follows it.
            execute(new ResultCallback() {
                @Override
                public void onSuccess(int progress, String message) {

                }
            },command);
        } else {
            // After the slideshow succeeds it is looped with -stream_loop -1 and combined with the
            // background's audio stream, so composeFile takes the background's length.
            executeAsync(new ResultCallback() {
                @Override
                public void onSuccess(int progress, String message) {
                    //需要有参数-shortest，否则合成视频了长度更长
                    command = String.format("-stream_loop -1 -i \"%s\" -i \"%s\" -shortest -map 0:v:0 -map 1:a:0 -y \"%s\"", resultFile, background, composeFile);
                    executeAsync(callback,command);
                }
            },command);
        }
    }
    /**
     * Returns an ffmpeg argument string in which each input becomes one zoom, pan, fade and
     * sharpen segment labelled v0, v1 and so on, and all segments are concatenated in list order
     * into a yuv420p video written to outputPath.
     */
    public String buildFilterCommand(List<String> inputs, Double durationSec, String videoSize, String outputPath) {
        StringBuilder cmdBuilder = new StringBuilder(" -y -threads 8 ");
        for (String input : inputs) {
            // Inputs are quoted, so a path with spaces stays one ffmpeg argument.
            cmdBuilder.append("-i \"").append(input).append("\" ");
        }

        String filterComplex = "-filter_complex \"";
        // The configured picture duration times 25 becomes zoompan's d; the fade-out starts 50
        // before d, or at half of d when d is 50 or less: 3 gives d=75 and a fade start of 25, and
        // 2 gives d=50 and a fade start of 25.
        double duration = RemoteConfig.getInstance().getSinglePictureDuration() * 25;
        double fadeTime = duration > 50 ? duration - 50 : duration/2;
        int index = 0;
        for (; index < inputs.size(); index++) {
            // index % 4 cycles the pan across images 0, 1, 2, 3, 4 and so on; the else branches of
            // the x/y expressions add 1 to x, add 1 to y, subtract 1 from x, then subtract 1 from
            // y per output frame.
            int zoomDir = (index % 4);
            if (zoomDir == 0) {
                filterComplex += String.format(
                        "[%s:v]zoompan='1.5':x='if(lte(on,-1),(iw-iw/zoom)/2,x+1)':y='if(lte(on,1),(ih-ih/zoom)/2,y)':d=%s,fade=in:st=0:d=1,fade=out:st=%s:d=1,unsharp[v%s];",
                        index, duration, fadeTime, index);
            } else if (zoomDir == 1) {
                filterComplex += String.format(
                        "[%s:v]zoompan='1.5':x='if(lte(on,1),(iw-iw/zoom)/2,x)':y='if(lte(on,-1),(ih-ih/zoom)/2,y+1)':d=%s,fade=in:st=0:d=1,fade=out:st=%s:d=1,unsharp[v%s];",
                        index, duration, fadeTime, index);
            } else if (zoomDir == 2) {
                filterComplex += String.format(
                        "[%s:v]zoompan='1.5':x='if(lte(on,1),(iw/zoom)/2,x-1)':y='if(lte(on,1),(ih-ih/zoom)/2,y)':d=%s,fade=in:st=0:d=1,fade=out:st=%s:d=1,unsharp[v%s];",
                        index, duration, fadeTime, index);
            } else {
                filterComplex += String.format(
                        "[%s:v]zoompan='1.5':x='if(lte(on,1),(iw-iw/zoom)/2,x)':y='if(lte(on,1),(ih/zoom)/2,y-1)':d=%s,fade=in:st=0:d=1,fade=out:st=%s:d=1,unsharp[v%s];",
                        index, duration, fadeTime, index);
            }
        }

        // A second pass lists the segment labels in order as concat inputs, e.g. three inputs give
        // [v0][v1][v2]concat=n=3.
        index = 0;
        while (index < inputs.size()) {
            filterComplex += "[v";
            filterComplex += index;
            filterComplex += "]";
            index++;
        }

        // a=0 makes concat output video only, and only the resulting [v] stream is mapped to the
        // output.
        filterComplex += "concat=n="+ inputs.size() +":v=1:a=0,format=yuv420p[v]\" -map \"[v]\" -y " + "\"" + outputPath + "\"";

        cmdBuilder.append(filterComplex);
        return cmdBuilder.toString();
    }

}
