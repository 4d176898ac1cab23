/*
 * Routes every level and alias through one private println, so the enabled flag and the tag apply
 * to all of them alike; init replaces both for the whole process. saveLogFile2 also writes to
 * logcat, then appends a timestamped line to the file, serialised by the class lock.
 */
package com.qj.aiznms.utils;

import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The app's one logger: debug/info/warn/error lines to logcat under one tag while logging is on,
 * and the support log that LogActivity shares (saveLogFile2 appends to sFilePath).
 */
public class LogUtils {
    /**
     * Starts on, so lines logged before init still reach logcat.
     */
    private static boolean enabled = true;
    private static String tag = "LogUtils";
    /**
     * Computed once when the class loads, from the log directory known at that moment.
     */
    public static String sFilePath = CommonConfig.getLogPath() + "log.txt";
    public static String alFilePath = CommonConfig.getLogPath() + "debug.txt";

    public static void init(boolean showLog, String logTag) {
        enabled = showLog;
        tag = logTag;
    }

    /**
     * Appends the throwable's stack trace after a newline; a null msg prints as the text null, and
     * nothing is logged while disabled.
     */
    private static void println(int priority, String logTag, Object msg, Throwable t) {
        if (enabled) {
            Log.println(priority, logTag, String.valueOf(msg) + (t == null ? "" : '\n' + Log.getStackTraceString(t)));
        }
    }

    public static void d(Object msg) { println(Log.DEBUG, tag, msg, null); }
    public static void d(String logTag, Object msg) { println(Log.DEBUG, logTag, msg, null); }
    public static void debug(Object msg) { d(msg); }
    public static void debug(String logTag, Object msg) { d(logTag, msg); }
    public static void log(Object msg) { d(msg); }
    public static void print(Object msg) { d(msg); }
    public static void logDebug(Object msg) { d(msg); }
    public static void logResult(Object msg) { d(msg); }
    public static void logEvent(String eventId) { d(eventId); }
    public static void json(String json) { d(json); }

    public static void i(Object msg) { println(Log.INFO, tag, msg, null); }
    public static void info(Object msg) { i(msg); }
    public static void info(String logTag, Object msg) { println(Log.INFO, logTag, msg, null); }

    public static void w(Object msg) { println(Log.WARN, tag, msg, null); }
    public static void w(String logTag, Object msg) { println(Log.WARN, logTag, msg, null); }
    public static void warn(Object msg) { w(msg); }
    public static void logWarning(Object msg) { w(msg); }

    public static void e(Object msg) { println(Log.ERROR, tag, msg, null); }
    public static void e(String logTag, Object msg) { println(Log.ERROR, logTag, msg, null); }
    public static void error(Object msg) { e(msg); }
    public static void error(String msg, Throwable t) { println(Log.ERROR, tag, msg, t); }
    public static void error(String logTag, String msg, Throwable t) { println(Log.ERROR, logTag, msg, t); }

    /**
     * The file line is written even when logging is off, since only the logcat copy goes through
     * the enabled check.
     */
    public static synchronized void saveLogFile2(String msg) {
        d(msg);
        // Creates any missing parent folders first, because FileWriter fails on a path whose
        // directory does not exist.
        new File(sFilePath).getParentFile().mkdirs();
        // Opens in append mode so earlier lines are kept; try-with-resources closes the file on
        // every path.
        try (FileWriter writer = new FileWriter(sFilePath, true)) {
            String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date());
            writer.write(time + ' ' + msg + '\n');
        } catch (IOException e) {
            // Uses Log directly, so a write failure is reported even when logging is disabled.
            Log.e(tag, "saveLogFile2", e);
        }
    }
}
