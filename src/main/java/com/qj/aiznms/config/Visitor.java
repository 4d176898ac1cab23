/*
 * One process-wide thread pool, created lazily by the holder class the first time getInstance is
 * called.
 */
package com.qj.aiznms.config;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class Visitor extends ThreadPoolExecutor {

    public static Visitor getInstance() {
        return SingletonHolder.INSTANCE;
    }

    private Visitor() {
        // 5 core threads, up to 5 per processor (40 on 8 cores); extra threads start only once
        // 1000 tasks are queued, after which submissions are rejected with an exception.
        super(5, Runtime.getRuntime().availableProcessors() * 5, 60, TimeUnit.SECONDS, new LinkedBlockingQueue<>(1000), new AbortPolicy());
    }

    private static class SingletonHolder {
        private static final Visitor INSTANCE = new Visitor();
    }
}
