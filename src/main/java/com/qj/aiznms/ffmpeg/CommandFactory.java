package com.qj.aiznms.ffmpeg;

import android.media.MediaPlayer;

import com.arthenica.ffmpegkit.FFmpegKit;
import com.qj.aiznms.callback.StringResultCallback;
import com.qj.aiznms.callback2.ResultCallback;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 命令工厂类，提供多种FFmpeg命令生成方法
 */
public class CommandFactory {
    // 静态常量：命令执行结果码
    public static final int RESULT_OK = 0;                    // 成功
    /**
     * This is a fixed failure code that callers can compare against. It is distinct from
     * RESULT_OK, which is 0.
     */
    public static final int ERROR_CODE_EXTRACT_FAILED = 188;  // 错误码


    /**
     * 创建音频提取命令
     *
     * @param source          输入文件路径
     * @param output          输出文件路径
     * @param stringCallback 回调接口
     * @return AudioExtractor对象
     */
    public static AudioExtractor createAudioCommand(String source, String output, StringResultCallback stringCallback) {
        return new AudioExtractor(source, output, stringCallback);
    }


    /**
     * 创建视频缩放命令
     *
     * @param source         输入文件路径
     * @param output         输出文件路径
     * @param width          目标宽度
     * @param height         目标高度
     * @param fps            目标帧率
     * @param resultCallback 回调接口
     * @return VideoResizeTask对象
     */
    public static VideoResizeTask createScaleCommand(String source, String output, int width, int height, float fps, ResultCallback resultCallback) {
        return new VideoResizeTask(source, output, width, height, fps, resultCallback);
    }


    /**
     * 创建视频裁剪命令（指定时间范围）
     *
     * @param source         输入文件路径
     * @param output         输出文件路径
     * @param start          开始时间
     * @param duration       持续时间
     * @param resultCallback 回调接口
     * @return MediaTrimTask对象
     */
    public static MediaTrimTask createClipCommand(String source, String output, float start, String duration, ResultCallback resultCallback) {
        return new MediaTrimTask(source, output, start, duration, resultCallback);
    }

    /**
     * 创建视频裁剪命令（指定时间范围和尺寸）
     *
     * @param input          输入文件路径
     * @param startTime      开始时间
     * @param stopTime       结束时间
     * @param startWidth     开始宽度
     * @param stopWidth      结束宽度
     * @param output         输出文件路径
     * @param resultCallback 回调接口
     * @return MediaTrimTask对象
     */
    public static MediaTrimTask createTimedClipCommand(String input, float startTime, float stopTime, float startWidth, float stopWidth, String output, ResultCallback resultCallback) {
        // This differs from createClipCommand in its parameter types and order. Here the output
        // path comes after the four float values, not second.
        return new MediaTrimTask(input, startTime, stopTime, startWidth, stopWidth, output, resultCallback);
    }

    /**
     * 创建音频合并命令
     *
     * @param source         输入文件路径
     * @param output         输出文件路径
     * @param resultCallback 回调接口
     * @return AudioConcatTask对象
     */
    public static AudioConcatTask createMergeCommand(String source, String output, ResultCallback resultCallback) {
        return new AudioConcatTask(source, output, resultCallback);
    }


    /**
     * 创建视频转码命令
     *
     * @param mediaPath      输入文件路径
     * @param outputPath     输出文件路径
     * @param width          目标宽度
     * @param height         目标高度
     * @param resultCallback 回调接口
     * @return MediaComposer对象
     */
    public static MediaComposer createTranscodeCommand(String mediaPath, String outputPath, String width, int height, ResultCallback resultCallback) {
        return new MediaComposer(mediaPath, outputPath, width, height, resultCallback);
    }

    /**
     * 创建多素材合成命令（同时处理两个输入文件）
     *
     * @param mergeA         输入文件A路径
     * @param mergeB         输入文件B路径
     * @param outputPath     输出文件路径
     * @param targetWidth    目标宽度
     * @param targetHeight   目标高度
     * @param bitrate        码率
     * @param preset         预设编码
     * @param resultCallback 回调接口
     * @return MediaComposer对象
     */
    public static MediaComposer createMultiInputTranscodeCommand(String mergeA, String mergeB, String outputPath, String targetWidth, String targetHeight, String bitrate, String preset, ResultCallback resultCallback) {
        // Size, bitrate and preset are all passed as strings, so this call can only bind to the
        // constructor that takes seven strings and a callback.
        return new MediaComposer(mergeA, mergeB, outputPath, targetWidth, targetHeight, bitrate, preset, resultCallback);
    }

    /**
     * 创建合成命令
     *
     * @return MediaComposer对象
     */
    public static MediaComposer createTimedTranscodeCommand(int internalPath, String width, double height, String externalPath, String duration, ResultCallback resultCallback) {
        // This MediaComposer overload is chosen by its parameter types (int, String, double, ...).
        // Changing any type here could silently bind to a different constructor.
        return new MediaComposer(internalPath, width, height, externalPath, duration, resultCallback);
    }

    /**
     * 创建音频合并命令（文件列表）
     *
     * @param source         输入文件路径列表
     * @param output         输出文件路径
     * @param resultCallback 回调接口
     * @return AudioConcatTask2对象
     */
    public static AudioConcatTask2 createListCommand(ArrayList<String> source, String output, ResultCallback resultCallback) {
        return new AudioConcatTask2(source, output, resultCallback);
    }

    /**
     * 创建音频合并命令（多个音频文件）
     *
     * @param source         输入文件路径列表
     * @param output         输出文件路径
     * @param resultCallback 回调接口
     * @return Block对象
     */
    public static VideoConcatenator createConcatListCommand(List<String> source, String output, ResultCallback resultCallback) {
        return new VideoConcatenator(source, output, resultCallback);
    }

    /**
     * 创建列表合成命令
     *
     * @param source         输入文件路径列表
     * @param outputPath     输出文件路径
     * @param bitrate        码率
     * @param resolution     分辨率
     * @param targetFps      目标帧率
     * @param resultCallback 回调接口
     * @return MediaComposer对象
     */
    public static MediaComposer createListTranscodeCommand(List<String> source, String outputPath, float bitrate, String resolution, String targetFps, ResultCallback resultCallback) {
        // The leading 0.0 only selects this MediaComposer constructor, as opposed to the other
        // list-based overloads. It is not a caller value.
        return new MediaComposer(0.0, source, outputPath, bitrate, resolution, targetFps, resultCallback);
    }

    /**
     * 创建列表合成命令（带时长参数）
     *
     * @param source                输入文件路径列表
     * @param outputPath            输出文件路径
     * @param bitrate               码率
     * @param resolution            分辨率
     * @param targetFps             目标帧率
     * @param allDuration           总时长
     * @param resultCallback        回调接口
     * @return MediaComposer对象
     */
    public static MediaComposer createListTranscodeWithTitle(List<String> source, String outputPath, float bitrate, String resolution, String targetFps, String allDuration, ResultCallback resultCallback) {
        // This is the same leading 0.0 as the list command above. The extra allDuration argument
        // picks the constructor that also takes a total duration.
        return new MediaComposer(0.0, source, outputPath, bitrate, resolution, targetFps, allDuration, resultCallback);
    }

    /**
     * 创建音频混合命令
     *
     * @param set                       输入文件
     * @param output                    输出文件路径
     * @param quality                   质量参数
     * @param format                    输出格式
     * @param speed                     播放速度
     * @param audioBitrate              音频比特率
     * @param flag                      开关参数
     * @param resultCallback          回调接口
     * @return AudioMixTask对象
     */
    public static AudioMixTask createConvertCommand(String set, String output, String quality, String format, String speed, String audioBitrate, boolean flag, ResultCallback resultCallback) {
        return new AudioMixTask(set, output, quality, format, speed, audioBitrate, flag, resultCallback);
    }

    /**
     * 创建音频转换命令（带命令参数）
     *
     * @param input                    输入文件路径
     * @param parameter                命令参数
     * @param outputPath               输出文件路径
     * @param audioBitrate             音频比特率
     * @param findFormat               查找格式
     * @param audioEncoderType         音频编码器类型
     * @param resultCallback           回调接口
     * @return AudioMixTask对象
     */
    public static AudioMixTask createSimpleConvertCommand(String input, String parameter, String outputPath, String audioBitrate, String findFormat, String audioEncoderType, ResultCallback resultCallback) {
        return new AudioMixTask(input, parameter, outputPath, audioBitrate, findFormat, audioEncoderType, resultCallback);
    }

    /**
     * 创建探测命令
     *
     * @param source         输入文件路径
     * @param audioIo        输出音频路径
     * @param resultCallback 回调接口
     * @return MediaConverter对象
     */
    public static MediaConverter createProbeCommand(String source, String audioIo, ResultCallback resultCallback) {
        return new MediaConverter(source, audioIo, resultCallback);
    }

    /**
     * 创建叠加命令
     *
     * @param input          输入文件路径
     * @param output         输出文件路径
     * @param updatedPath    输出文件路径（更新后）
     * @param resultCallback 回调接口
     * @return TypeRef对象
     */
    public static AudioCutTask createOverlayCommand(String input, String output, String updatedPath, StringResultCallback resultCallback) {
        return new AudioCutTask(input, output, updatedPath, resultCallback);
    }

    /**
     * 创建视频裁剪命令（默认区域参数）
     *
     * @param source         输入文件路径
     * @param output         输出文件路径
     * @param duration       时长
     * @param width          宽度
     * @param resultCallback 回调接口
     * @return VideoBackgroundTask对象
     */
    public static VideoBackgroundTask createCropCommand(String source, String output, String duration, int width, ResultCallback resultCallback) {
        // Every region value is -1f, which keeps this call apart from createCropRegionCommand,
        // where the caller supplies those values. VideoBackgroundTask therefore receives -1f for
        // all eight of them.
        return new VideoBackgroundTask(source, output, duration, -1f, -1f, -1f, -1f, -1f, -1f, -1f, -1f, width, resultCallback);
    }

    /**
     * 创建视频裁剪命令（指定区域）
     *
     * @param source                输入文件路径
     * @param output                输出文件路径
     * @param duration              时长
     * @param backgroundWidth       背景宽度
     * @param backgroundHeight      背景高度
     * @param videoWidth            视频宽度
     * @param videoHeight           视频高度
     * @param videoX                视频X坐标
     * @param videoY                视频Y坐标
     * @param contentWidth          内容宽度
     * @param contentHeight         内容高度
     * @param width                 原始宽度
     * @param resultCallback        回调接口
     * @return VideoBackgroundTask对象
     */
    public static VideoBackgroundTask createCropRegionCommand(String source, String output, String duration, float backgroundWidth, float backgroundHeight, float videoWidth, float videoHeight, float videoX, float videoY, float contentWidth, float contentHeight, int width, ResultCallback resultCallback) {
        // The arguments are forwarded in the same order as the parameters. Background, video
        // position/size and content size must stay aligned with the VideoBackgroundTask
        // constructor.
        return new VideoBackgroundTask(source, output, duration, backgroundWidth, backgroundHeight, videoWidth, videoHeight, videoX, videoY, contentWidth, contentHeight, width, resultCallback);
    }

    /**
     * 创建视频倒放命令
     *
     * @param input          输入文件路径
     * @param frames         第二个参数
     * @param resultCallback 回调接口
     * @return ThumbnailTask对象
     */
    public static ThumbnailTask createReverseCommand(String input, String frames, ResultCallback resultCallback) {
        return new ThumbnailTask(input, frames, resultCallback);
    }

    /**
     * 创建视频转速命令
     *
     * @param source         输入文件路径
     * @param output         输出文件路径
     * @param mu             转速倍数
     * @param resultCallback 回调接口
     * @return SpeedCommand对象
     */
    public static SpeedCommand createSpeedCommand(String source, String output, String mu, ResultCallback resultCallback) {
        // The order of arguments is different here: SpeedCommand takes mu before output, while
        // this factory takes output before mu. Swapping them would pass the path where a speed
        // factor is expected.
        return new SpeedCommand(source, mu, output,resultCallback);
    }

    /**
     * 取消所有命令
     */
    public static void cancelAll() {
        // This is a static call with no arguments. It is not limited to a task created by this
        // factory.
        FFmpegKit.cancel();
    }

    /**
     * 创建视频循环命令
     *
     * @param input          输入文件路径
     * @param output         输出文件路径
     * @param duration       时长
     * @param showLogo       是否显示Logo
     * @param resultCallback 回调接口
     * @return LoopVideoTask对象
     */
    public static LoopVideoTask createFadeCommand(String input, String output, float duration, boolean showLogo, ResultCallback resultCallback) {
        return new LoopVideoTask(input, output, duration, showLogo, resultCallback);
    }

    /**
     * 创建图片命令
     *
     * @param inputStackPath 输入文件路径
     * @param imagePath      图片路径
     * @param output         输出文件路径
     * @param resultCallback 回调接口
     * @return ScalePadTask对象
     */
    public static ScalePadTask createImageCommand(String inputStackPath, String imagePath, String output, ResultCallback resultCallback) {
        return new ScalePadTask(inputStackPath, imagePath, output, resultCallback);
    }

    /**
     * 创建视频水印命令
     *
     * @param input          输入文件路径
     * @param output         输出文件路径
     * @param resultCallback 回调接口
     * @return VideoTranscoder对象
     */
    public static VideoTranscoder createWatermarkCommand(String input, String output, ResultCallback resultCallback) {
        return new VideoTranscoder(input, output, resultCallback);
    }

    /**
     * 创建视频封面命令
     *
     * @param watermarkCmd   输入文件路径
     * @param coverPath      封面路径
     * @param output         输出文件路径
     * @param resultCallback 回调接口
     * @return AddCoverTask对象
     */
    public static AddCoverTask createFrameCommand(String watermarkCmd, String coverPath, String output, ResultCallback resultCallback) {
        return new AddCoverTask(watermarkCmd, coverPath, output, resultCallback);
    }

    /**
     * 创建Mp3格式转换命令
     *
     * @param input  输入文件路径
     * @param output 输出文件路径
     * @param callback 回调接口
     */
    public static Mp3ConvertTask createProcessCommand(String input, String output, ResultCallback callback) {
        return new Mp3ConvertTask(input, output, callback);
    }

    /**
     * 获取视频时长（毫秒）
     *
     * @param videoPath 视频路径
     */
    public static int getDurationSeconds(String videoPath) {
        // A null or empty path returns 0 without creating a MediaPlayer. The value is in
        // milliseconds, despite the method name.
        if (videoPath == null || "".equals(videoPath)) return 0;

        long duration = probeDurationMillis(videoPath);
        // The narrowing cast keeps the low 32 bits. Milliseconds fit in an int up to about 24.8
        // days; longer durations would wrap.
        return (int) duration;
    }

    /**
     * This returns 0 for a null or empty path, or when setDataSource or prepare throws
     * IOException. Otherwise it returns whatever getDuration reports.
     */
    private static long probeDurationMillis(String path) {
        long durationMs = 0;
        if (path == null || path.isEmpty()) return 0;

        MediaPlayer mediaPlayer = new MediaPlayer();
        try {
            // The path may be a file path or a URL.
            mediaPlayer.setDataSource(path); // 设置数据源（可以是 url/ path）

            // prepare is synchronous and blocks the calling thread until the source is opened.
            mediaPlayer.prepare();  // 这里需要时间
            // getDuration reports milliseconds. It is only read after prepare has succeeded,
            // because any IOException jumps past this line.
            durationMs = mediaPlayer.getDuration(); // 获得时长（毫秒）
        } catch (IOException e) {
        }
        // stop, reset and release run whether or not an IOException occurred, so the player is
        // freed after a read failure. Other exception types skip these lines.
        mediaPlayer.stop();
        mediaPlayer.reset();
        // After release the player cannot be reused, which is why a new instance is created on
        // every call.
        mediaPlayer.release();

        // On IOException this is still the initial 0, so callers cannot tell a failed probe from a
        // zero-length file.
        return durationMs;
    }

    // 移除音频命令
    public static StripAudioTask createSimpleCommand(String input, String output, ResultCallback resultCallback) {
        return new StripAudioTask(input, output, resultCallback);
    }

    /**
     * 创建媒体处理命令
     *
     * @param input          输入文件路径
     * @param output         输出文件路径
     * @param resultCallback 回调接口
     * @return MediaTask对象
     */
    public static AudioExtractTask createMediaCommand(String input, String output, ResultCallback resultCallback) {
        return new AudioExtractTask(input, output, resultCallback);
    }
}
