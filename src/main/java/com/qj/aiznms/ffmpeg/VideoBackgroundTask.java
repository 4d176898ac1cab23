/*
 * Composites a video onto a background image with FFmpeg. The constructor first checks that both
 * files exist, and if either is missing it reports ERROR_CODE with a message and returns before
 * any command runs. A bgType of 0 picks a fixed 720x1280 centered layout; any other value places a
 * cropped part of the video at a position given as fractions of the target frame. Both paths run
 * blocking without a callback and in the background with one, reporting outPath only on exit code
 * 0.
 */
package com.qj.aiznms.ffmpeg;

import com.qj.aiznms.callback2.ResultCallback;
import com.qj.aiznms.utils.FileUtil;
import com.qj.aiznms.utils.StringUtil;
import com.qj.aiznms.utils.Utils;
import com.qj.aiznms.utils.LogUtils;

public class VideoBackgroundTask extends FFmpegTask {
    public VideoBackgroundTask(String videoPath, String imagePath, String outPath, float imgX,
                               float imgY, float imgWidthRatio, float imgHeightRatio, float imgWidth,
                               float imgHeight, float videoWidth, float videoHeight, float bgType, ResultCallback onResult) {
        if (StringUtil.isEmpty(videoPath)||!FileUtil.isExist(videoPath)) {
            showToast("视频丢失");
            if (onResult != null) {
                onResult.onMessage(ERROR_CODE,"视频丢失");;
            }
            return;
        }
        if (StringUtil.isEmpty(imagePath)||!FileUtil.isExist(imagePath)){
            LogUtils.log("imagePath:: "+imagePath);
            showToast("背景图丢失");
            if (onResult != null) {
                onResult.onMessage(ERROR_CODE,"背景图丢失");;
            }
            return;
        }
        //裁剪
        if (bgType==0){
            overlayCenterCrop(videoPath, imagePath, outPath, onResult);
        }else{
            overlayScaled(videoPath,imagePath,outPath,imgX, imgY, imgWidthRatio, imgHeightRatio, imgWidth, imgHeight,videoWidth,videoHeight,onResult);
        }
    }

    /**
     * 视频居中裁剪后叠加到背景图中
     * 不管video与720*1280的比例是多少，都会裁剪成一样的大小并且转化成720*1280
     */
    private void overlayCenterCrop(String videoPath, String imagePath, String outPath, ResultCallback onResult) {
        //格式化命令
        String format = "-i \"%s\" -i \"%s\" -filter_complex \"[1:v]scale=-1:1280,setsar=1[bg]; [0:v]crop=720:720:(in_w-720)/2:(in_h-720)/2[cropped]; [bg][cropped]overlay=x=(W-w)/2:y=(H-h)/2,scale=720:1280\" -c:a copy -pix_fmt yuvj420p -c:v libx264 -threads 8 -c:a copy -y \"%s\"";
        // Example: a 1080x1920 background scales to 720x1280; a 1920x1080 video is cropped from
        // x=600, y=180 and overlaid at (0, 280), so the output stays 720x1280.
        String s = String.format(format, videoPath, imagePath, outPath);
        command=s;
        if (onResult == null) {
            execute(null,s);
        } else {
            executeAsync((returnCode, data) -> {
                if (returnCode == 0) {
                    onResult.onSuccess(returnCode, outPath);
                } else {
                    onResult.onMessage(returnCode, "添加失败");
                }
            },s);
        }
    }

    /**
     * 指定的图片背景图叠加视频中
     */
    private void overlayScaled(String videoPath, String imagePath, String outPath, float imgX, float imgY,
                               float imgWidthRatio, float imgHeightRatio, float imgWidth,float imgHeight,float videoWidth,float vedioHeight,ResultCallback onResult) {
        // Actual pixel size, read as width then height; here it only feeds the logged size of the
        // fitted video.
        int[] videoSize = Utils.getVideoWidthHeight(videoPath);
        int vWidth = videoSize[0];
        int vHeight = videoSize[1];

        LogUtils.log("videoWidth = " + vWidth + "videoHeight = " + vHeight);
        // 视频目标宽度 确保不是奇数
        float targetWidth = videoWidth % 2 != 0 ? videoWidth + 1 : videoWidth;
        // 视频目标高度 确保不是奇数
        float targetHeight = (int) ((targetWidth * 1f / 9 * 16));
        // Example: videoWidth 361 rounds up to 362, 362/9*16 = 643.55 truncates to 643, and this
        // line lifts it to 644, giving a 9:16 frame with even sides.
        targetHeight = targetHeight % 2 != 0 ? targetHeight + 1 : targetHeight;
        // Float concatenation yields text such as "362.0:644.0", which goes straight into the
        // scale filter.
        String scaleSize = targetWidth + ":" + targetHeight;

        // 计算视频按比例缩放后的实际大小（避免黑边）- 用于调试输出
        double scale = Math.min(
                targetWidth / (double) vWidth,
                targetHeight / (double) vHeight
        );

        LogUtils.log("newVideoWidth = " + (int) (vWidth * scale) + "newVideoHeight = " + (int) (vHeight * scale));

        //格式化命令
        String format = "-i \"%s\" -i \"%s\" -filter_complex \"[1:v]scale=%s,setsar=1[bg];[0:v]crop=%s:%s:%s:%s[cropped]; [bg][cropped]overlay=x=%s:y=%s\" -c:a copy -pix_fmt yuvj420p -c:v libx264 -preset ultrafast -y \"%s\"";
        // The crop is imgWidth x imgHeight taken from the video at (imgWidthRatio*videoWidth,
        // imgHeightRatio*vedioHeight); the overlay offset scales imgX and imgY by the target
        // frame, e.g. imgX 0.25 with a width of 720 gives x=180.
        String s = String.format(format, videoPath, imagePath,
                scaleSize,
                imgWidth,
                imgHeight,
                imgWidthRatio * videoWidth,
                imgHeightRatio * vedioHeight,
                imgX * targetWidth,
                imgY * targetHeight,
                outPath
        );
        command=s;
        if (onResult == null) {
            execute(null,s);
        } else {
            executeAsync((returnCode, data) -> {
                if (returnCode == 0) {
                    onResult.onSuccess(returnCode, outPath);
                } else {
                    onResult.onMessage(returnCode, "添加失败");
                }
            },s);
        }
    }
}
