/*
 * Process-wide thread pool, created lazily on the first getInstance through a holder class.
 */
package com.qj.aiznms.config;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class TaskExecutor extends ThreadPoolExecutor {

    public static TaskExecutor getInstance() {
        return InstanceHolder.INSTANCE;
    }

    private static class InstanceHolder {
        private static final TaskExecutor INSTANCE = new TaskExecutor();
    }

    /**
     * Example with 4 cores: 8 core threads; threads beyond 8, up to 40, appear only once 1000
     * tasks are queued, and further submissions throw RejectedExecutionException.
     */
    private TaskExecutor() {
        super(Runtime.getRuntime().availableProcessors() * 2,
                Runtime.getRuntime().availableProcessors() * 10, 60L, TimeUnit.SECONDS,
                new LinkedBlockingQueue<>(1000),
                new AbortPolicy());
    }
}
