// Stand-in for ffmpeg-kit's FFmpegKit (com.arthenica.ffmpegkit, retired, not served by Maven
// Central; the real one is native): runs Debian's ffmpeg (/usr/bin/ffmpeg, or the system property
// "ffmpegkit.ffmpeg") with the command's arguments, split as ffmpeg-kit splits them and without a
// shell. execute() blocks; executeAsync() runs on a daemon thread, which also calls the callbacks.
// cancel() stops every running session (its return code becomes 255).
package com.arthenica.ffmpegkit;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class FFmpegKit {
    private static final Set<FFmpegSession> RUNNING = ConcurrentHashMap.newKeySet();
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool(runnable -> {
        Thread thread = new Thread(runnable, "ffmpegkit");
        thread.setDaemon(true);
        return thread;
    });

    public static FFmpegSession execute(String command) {
        FFmpegSession session = new FFmpegSession(command, null, null, null);
        session.run();
        return session;
    }

    public static FFmpegSession executeAsync(String command, FFmpegSessionCompleteCallback completeCallback,
                                             LogCallback logCallback, StatisticsCallback statisticsCallback) {
        FFmpegSession session = new FFmpegSession(command, completeCallback, logCallback, statisticsCallback);
        EXECUTOR.execute(session::run);
        return session;
    }

    /** Stops all running sessions. */
    public static void cancel() {
        for (FFmpegSession session : RUNNING) {
            session.cancel();
        }
    }

    static void register(FFmpegSession session) {
        RUNNING.add(session);
    }

    static void unregister(FFmpegSession session) {
        RUNNING.remove(session);
    }
}
