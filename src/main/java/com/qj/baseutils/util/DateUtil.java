package com.qj.baseutils.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Dates as the app passes them: times are Unix seconds written as a String, patterns are
 * SimpleDateFormat patterns.
 */
public class DateUtil {

    /** The time {@code seconds} (Unix seconds) written with {@code pattern} ("" when unreadable). */
    public static String format(String seconds, String pattern) {
        try {
            // Seconds become milliseconds: "1700000000" gives 1700000000000. Null, non-numeric or
            // bad-pattern input lands in the catch.
            long ms = Long.parseLong(seconds.trim()) * 1000L;
            // A new SimpleDateFormat on each call, since instances are not thread-safe. It uses
            // the default time zone.
            return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(ms));
        } catch (Exception e) {
            return "";
        }
    }

    /** Same as {@link #format}. */
    public static String formatTime(String seconds, String pattern) {
        return format(seconds, pattern);
    }

    /** Same as {@link #format}. */
    public static String formatTimestamp(String seconds, String pattern) {
        return format(seconds, pattern);
    }

    /** Same as {@link #format}. */
    public static String secondsToDate(String seconds, String pattern) {
        return format(seconds, pattern);
    }

    /** The date text {@code date} read with {@code pattern}, as Unix seconds ("0" when unreadable). */
    public static String parse(String date, String pattern) {
        try {
            Date d = new SimpleDateFormat(pattern, Locale.getDefault()).parse(date);
            // Milliseconds are dropped, not rounded.
            return String.valueOf(d.getTime() / 1000L);
        } catch (Exception e) {
            return "0";
        }
    }

    /** A duration in milliseconds as "mm:ss" (or "h:mm:ss" from one hour on). */
    public static String formatDuration(long durationMs) {
        // Negative input counts as 0, giving "00:00".
        long total = Math.max(durationMs, 0) / 1000L;
        long h = total / 3600;
        long m = (total % 3600) / 60;
        long s = total % 60;
        if (h > 0) {
            // 3725000 ms gives "1:02:05", and 65000 ms gives "01:05". Locale.US keeps ASCII
            // digits.
            return String.format(Locale.US, "%d:%02d:%02d", h, m, s);
        }
        return String.format(Locale.US, "%02d:%02d", m, s);
    }
}
