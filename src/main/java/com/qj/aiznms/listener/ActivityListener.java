package com.qj.aiznms.listener;

import android.os.Handler;
import android.os.Looper;

/**
 * Lets screens, dialogs and helpers hand work to the main thread: post runs the task there as
 * soon as it can, postDelayed after the given number of milliseconds.
 */
public interface ActivityListener {
    /**
     * All implementers share one handler on the main looper, so tasks from any thread run there in
     * the order they were posted.
     */
    Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());

    default void post(Runnable task) {
        MAIN_HANDLER.post(task);
    }

    default void postDelayed(Runnable task, long delayMillis) {
        MAIN_HANDLER.postDelayed(task, delayMillis);
    }
}
