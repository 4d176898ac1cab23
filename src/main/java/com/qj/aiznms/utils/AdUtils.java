package com.qj.aiznms.utils;

/**
 * Ad attribution. The ad conversion service is a stand-in here: no click has been tracked, so
 * the track id is always "".
 */
public class AdUtils {

    /** The ad click track id recorded for {@code packageName} ("" when none). */
    public static String getTrackId(String packageName) {
        // The package name is never consulted; every caller gets the same answer.
        return "";
    }
}
