/*
 * Runs an Android CountDownTimer keyed by a phone number and remembers, for each phone, when its
 * countdown window started. startTimer records or reuses that start time in timeMap and picks the
 * duration: the full millisInFuture for a new window, or whatever remains of a fixed 10-second
 * window when called again inside it. Each tick stores the remaining time in progress and forwards
 * it to the listener, and onCountdownEnd fires when the timer runs out. getProgress(String) and
 * setProgress(String, long) read and shift the same per-phone start times without touching a
 * running timer.
 */
package com.qj.aiznms.utils;

import android.os.CountDownTimer;

import java.util.HashMap;

public class CountdownTimerWrapper {
    private long millisInFuture;// 倒计时时间

    private long progress;// 获取剩余多少时间
    private final long countDownInterval;// 间隔
    /**
     * Fixed 10-second window, independent of millisInFuture, that decides whether a repeated start
     * continues an earlier window.
     */
    private final int MAX_ = 10 * 1000;// 设置下一次倒计时间
    private CountDownTimer countDownTimer;// 倒计时对象
    private final HashMap<String, Long> timeMap = new HashMap<>();//手机号以及最后一次倒计时的时间
    private CountdownListener listener;

    /**
     * 构造方法设置倒计时
     *
     * @param millisInFuture    为倒计时时间
     * @param countDownInterval 为其中的时间间隔
     */
    public CountdownTimerWrapper(long millisInFuture, long countDownInterval) {
        this.millisInFuture = millisInFuture;
        this.countDownInterval = countDownInterval;
    }

    /**
     * 关闭倒计时
     */
    public void cancelTimer() {
        if (this.countDownTimer != null) {
            this.countDownTimer.cancel();
        }
    }

    public CountdownListener getListener() {
        return this.listener;
    }

    /**
     * 获取当前倒计时剩余的毫秒数
     *
     * @return 剩余的时间
     */
    public long getProgress() {
        return this.progress;
    }

    /**
     * 设置对象
     *
     * @param listener 监听
     */
    public void setListener(CountdownListener listener) {
        this.listener = listener;
    }

    /**
     * 设置倒计时刷新时间
     *
     * @param progress 时间毫秒
     */
    public void setProgress(long progress) {
        this.progress = progress;
    }

    /**
     * 开启倒计时
     */
    public void startTimer(CountdownListener listener, String phone) {
        // The listener is replaced even when phone is empty, in which case the method returns
        // without starting a timer.
        this.listener = listener;
        if (StringUtil.isEmpty(phone)) {
            return;
        }
        // Persists the most recent phone passed in under "CountdownTimerPhone".
        SPUtils.put("CountdownTimerPhone", phone);
        Long num = timeMap.get(phone);
        long currentTimeMillis = TimeUtil.getTimestampLong();
        long future = millisInFuture;
        if (num == null) {//首次点击按钮
            timeMap.put(phone, currentTimeMillis);
        } else {//点击按钮的最后一次与现在的时间间隔
            // Example with millisInFuture 60000: a second call 3000 ms after the first runs a 7000
            // ms timer and keeps the old start time; a call 12000 ms after resets the start and
            // runs the full 60000 ms.
            long v = currentTimeMillis - num;
            if (v > MAX_) {//时间间隔大于 MAX_
                timeMap.put(phone, currentTimeMillis);
            } else {
                future = MAX_ - v;//MAX_ - 时间间隔 == 后面倒计时间
            }
        }

        // Cancels any running timer first so only one timer's callbacks update progress and the
        // listener.
        cancelTimer();
        this.countDownTimer = new CountDownTimer(future, countDownInterval) {
                public void onFinish() {//结束监听
                    // The listener is read through the outer field at callback time, so a later
                    // setListener redirects the remaining callbacks.
                    if (CountdownTimerWrapper.this.listener != null) {
                        CountdownTimerWrapper.this.listener.onCountdownEnd();
                    }
                }

                public void onTick(long millisUntilFinished) {//每个间隔回调
                    CountdownTimerWrapper.this.progress = millisUntilFinished;// 设置倒计时时间
                    if (CountdownTimerWrapper.this.listener != null) {
                        CountdownTimerWrapper.this.listener.onProgress(millisUntilFinished);
                    }

                }
            }.start();
    }

    /**
     * 获取当前倒计时剩余的毫秒数
     *
     * @param key 计时对应的标识（如手机号）
     * @return 剩余的时间
     */
    public long getProgress(String key) {
        Long num = timeMap.get(key);
        if (num == null) {//首次点击按钮
            return 0;
        }
        //点击按钮的最后一次与现在的时间间隔
        long v = TimeUtil.getTimestampLong() - num;
        if (v > MAX_) {//时间间隔大于 MAX_
            return 0;
        } else {
            long sf = MAX_ - v;//MAX_ - 时间间隔 == 后面倒计时间
            if (sf > 0) {
                return sf;
            }
        }
        return 0;
    }

    /**
     * 将该标识记录的计时起点后移指定的毫秒数
     */
    public void setProgress(String key, long millisInFuture) {
        if (timeMap.containsKey(key)) {
            Long aLong = timeMap.get(key);
            if (aLong == null) {
                aLong = TimeUtil.getTimestampLong();
            }
            // Adds to the recorded start, so the window ends millisInFuture later; an absent key
            // starts from the current time plus that amount.
            timeMap.put(key, aLong + millisInFuture);
        } else {
            timeMap.put(key, TimeUtil.getTimestampLong() + millisInFuture);
        }
    }

    public interface CountdownListener {
        default void onProgress(long currentProgress) {
        }

        void onCountdownEnd();
    }
}
