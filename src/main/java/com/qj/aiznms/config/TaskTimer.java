/*
 * Times named work stages with Guava stopwatches kept per task name and reports each stop to
 * analytics. stopTask buckets elapsed seconds and the work's image count into range labels and
 * sends them through UmengUtil under the task's English key. startTask records the running stage
 * in currentTaskName and posts a list refresh for every stage except the total. All state sits in
 * one singleton's plain HashMaps.
 */
package com.qj.aiznms.config;

import android.annotation.SuppressLint;

import com.google.common.base.Stopwatch;
import com.hwangjr.rxbus.RxBus;
import com.qj.aiznms.event.RefreshEvent;
import com.qj.aiznms.network.bean.DBWorkInfo;
import com.qj.aiznms.utils.GsonUtils;
import com.qj.aiznms.utils.UmengUtil;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import com.qj.aiznms.utils.LogUtils;

public class TaskTimer {
    public static final String DOWNLOAD_RESOURCES = "下载资源";
    public static final String VIDEO_SYNTHESIS = "视频合成";
    public static final String PICTURE_CROPPING = "图片裁剪";
    public static final String IMAGE_GENERATION = "图片生成中";
    public static final String AUDIO_PROCESSING = "音频处理";
    public static final String TOTAL_TASK_TIME = "任务总耗时";
    // 当前进行中的任务名称
    public static String currentTaskName = IMAGE_GENERATION;

    private HashMap<String, String> nameMap = new HashMap<>();

    /**
     * Fills the map on first call; a name outside the six constants yields null, which then
     * becomes the key of the reported event.
     */
    private String toEnglishKey(String name) {
        if (nameMap.isEmpty()) {
            nameMap.put(IMAGE_GENERATION, "IMAGE_GENERATION");
            nameMap.put(DOWNLOAD_RESOURCES, "DOWNLOAD_RESOURCES");
            nameMap.put(AUDIO_PROCESSING, "AUDIO_PROCESSING");
            nameMap.put(VIDEO_SYNTHESIS, "VIDEO_SYNTHESIS");
            nameMap.put(PICTURE_CROPPING, "PICTURE_CROPPING");
            nameMap.put(TOTAL_TASK_TIME, "TOTAL_TASK_TIME");
        }
        return nameMap.get(name);
    }

    // 5min、10min、15min、30min、60min bounds.
    public int[] minuteBounds = {5, 10, 15, 30, 60};
    // 10张一个区间，最后一个无上限
    public int[] imageCountBounds = {10, 20, 30, 40, 50, 999};

    // 秒
    // 1分钟、3分钟、5分钟、30分钟
    public int[] secondBounds = {60, 180, 300, 1800};

    /**
     * Removed on stop, so a later start under the same name begins from zero.
     */
    private final HashMap<String, Stopwatch> stopwatches = new HashMap<>();

    public static TaskTimer getInstance() {
        return TaskTimer.InstanceHolder.INSTANCE;
    }

    @SuppressLint("DefaultLocale")
    public long stopTask(String taskName, String content, DBWorkInfo dbWorkInfo) {
        LogUtils.log(String.format("stop %s: %s", taskName, content));
        long elapsed = 0;
        Stopwatch stopwatch = stopwatches.get(taskName);
        if (stopwatch != null) {
            stopwatches.remove(taskName);
            stopwatch.stop();
            // 分析耗时
            // 计算时间范畴
            elapsed = stopwatch.elapsed(TimeUnit.SECONDS);
            LogUtils.log(String.format("%s: %d秒", taskName, elapsed));
            int imageCount = dbWorkInfo.getImageCount();
            // 首先，找到对应的下标
            String imageRangeLable = "";
            String minuteRangeLable = "";
            // Example: 25 images first fall below 30 at index 2, giving "20-30张->".
            for (int i = 0; i < imageCountBounds.length; i++) {
                if (imageCount < imageCountBounds[i]) {
                    if (i == 0) {
                        imageRangeLable += String.format("%d-%d张->", 0, imageCountBounds[i]);
                    } else {
                        imageRangeLable += String.format("%d-%d张->", imageCountBounds[i - 1], imageCountBounds[i]);
                    }
                    LogUtils.log(String.format("图片区间：%s ", imageRangeLable));
                    break;
                }
            }
            // Example: a total of 700 seconds first falls below 900 at index 2, giving "10-15分钟";
            // a 200-second stage first falls below 300, giving "180-300秒".
            if (TOTAL_TASK_TIME.equals(taskName)) {
                for (int i = 0; i < minuteBounds.length; i++) {
                    if (elapsed < (minuteBounds[i] * 60L)) {
                        if (i == 0) {
                            minuteRangeLable += String.format("%d-%d分钟", 0, minuteBounds[i]);
                        } else {
                            minuteRangeLable += String.format("%d-%d分钟", minuteBounds[i - 1], minuteBounds[i]);
                        }
                        LogUtils.log(String.format("时间区间：%s ", minuteRangeLable));
                        break;
                    }
                }
            } else {
                for (int i = 0; i < secondBounds.length; i++) {
                    if (elapsed < (secondBounds[i])) {
                        if (i == 0) {
                            minuteRangeLable += String.format("%d-%d秒", 0, secondBounds[i]);
                        } else {
                            minuteRangeLable += String.format("%d-%d秒", secondBounds[i - 1], secondBounds[i]);
                        }
                        LogUtils.log(String.format("时间区间：%s ", minuteRangeLable));
                        break;
                    }
                }
            }
            // 上传
            HashMap<String, String> events =
                    new HashMap<>();
            // The value joins the image label and the time label, for example "20-30张->10-15分钟";
            // either part may be empty.
            events.put(toEnglishKey(taskName), imageRangeLable + minuteRangeLable);
            LogUtils.log("统计数据：" +
                    GsonUtils.beanToJson(events));
            UmengUtil.timeEventMap(events);
        } else {
            LogUtils.log("没有找到对应的Stopwatch:: " + taskName);
        }
        return elapsed;
    }

    /** Whether a started task has not been stopped yet. */
    public boolean hasRunningTask() {
        return !stopwatches.isEmpty();
    }

    public void startTask(String taskName, String content) {
        LogUtils.log(taskName + ": " + content);
        // Reuses a stopwatch already stored under the name, so a repeated start keeps the original
        // start time.
        Stopwatch stopwatch = stopwatches.computeIfAbsent(taskName, s -> Stopwatch.createUnstarted());
        if (!TOTAL_TASK_TIME.equals(taskName)) {
            TaskTimer.currentTaskName = taskName;
            RefreshEvent refreshEvent = new RefreshEvent("REFRESH_LIST");
            refreshEvent.index = 0;
            RxBus.get().post("refresh", refreshEvent);
        }
        // Guava's Stopwatch.start throws IllegalStateException when already running, so the check
        // is needed for repeated starts.
        if (stopwatch.isRunning()) {
            LogUtils.log(String.format("%s stopwatch is running", taskName));
        } else {
            stopwatch.start();
        }
    }

    private static class InstanceHolder {
        private static final TaskTimer INSTANCE = new TaskTimer();
    }

    private TaskTimer() {
    }
}
