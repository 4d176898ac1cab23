/*
 * Decides the last step after subtitles. If the work has a background template, the JSON is parsed
 * and the subtitled video is cropped over the background file, with BackdropMp4Callback finishing
 * the chain. With no template, or when the background file is missing, the timer is stopped and
 * the dialog reports the work as composed. If the previous step fails, the timer is stopped with a
 * failure note and onFailure is called.
 */
package com.qj.aiznms.config;

import com.qj.aiznms.callback2.ResultCallback;
import com.qj.aiznms.ffmpeg.CommandFactory;
import com.qj.aiznms.network.bean.DBWorkInfo;
import com.qj.aiznms.network.bean.VideoBackdropBean;
import com.qj.aiznms.utils.FileUtil;
import com.qj.aiznms.utils.GsonUtils;
import com.qj.aiznms.utils.StringUtil;

class BackdropCallback implements ResultCallback {
    final AgreementDialog dialog;
    final DBWorkInfo workInfo;
    final ResultCallback callback;

    BackdropCallback(AgreementDialog dialog, DBWorkInfo info, ResultCallback callback) {
        this.dialog = dialog;
        this.workInfo = info;
        this.callback = callback;
    }

    @Override
    public void onSuccess(int code, String message) {
        // bgmTemplate holds the JSON for a VideoBackdropBean, and a blank value means there is no
        // background step.
        if (StringUtil.isNotBlank(workInfo.bgmTemplate)) {
            VideoBackdropBean backdropBean = GsonUtils.jsonToBean(workInfo.bgmTemplate, VideoBackdropBean.class);
            // The crop is skipped both when the local path is blank and when the file no longer
            // exists on disk.
            if (StringUtil.isNotBlank(backdropBean.getLocalPath()) && FileUtil.isExist(backdropBean.getLocalPath())) {
                CommandFactory.createCropCommand(workInfo.getWorksCacheSrtMp4Path(), backdropBean.getLocalPath(), workInfo.getWorksCacheVideoBackdropMp4Path(), 0, new BackdropMp4Callback(this));
            } else { //!!!有背景动画的视频，但是文件不存在
                // A missing background is shown as an error, but the run still ends through
                // onComposed rather than onFailure.
                dialog.showError("视频背景丢失");
                TaskTimer.getInstance().stopTask("视频合成", "", dialog.workInfo);
                dialog.onComposed(workInfo, callback, code);
            }
        } else {
            TaskTimer.getInstance().stopTask("视频合成", "", dialog.workInfo);
            dialog.onComposed(workInfo, callback, code);
        }
    }

    @Override
    public void onMessage(int code, String message) {
        TaskTimer.getInstance().stopTask("视频合成", "视频合成失败", dialog.workInfo);
        dialog.onFailure(workInfo, callback, code, message);
    }
}
