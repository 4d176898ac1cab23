/*
 * Binder returned by MyForegroundService.onBind so bound clients can push progress text and
 * percentages to its notification.
 */
package com.qj.aiznms.service;

import android.os.Binder;

import com.qj.aiznms.utils.LogUtils;

public class LocalBinder extends Binder {
    private final MyForegroundService service;

    public LocalBinder(MyForegroundService service) {
        this.service = service;
    }

    /**
     * Logs, then forwards both values unchanged.
     */
    public void updateProgress(String tip,int progress) {
        LogUtils.log("updateProgress title:"+tip+" progress:"+progress);
        service.updateProgressNotification(tip,progress);
    }
}
