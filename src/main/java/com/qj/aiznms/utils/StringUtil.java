package com.qj.aiznms.utils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/** String checks and the text splitting used by speech synthesis. */
public class StringUtil {

    /** Punctuation after which a long text may be cut. */
    private static final String DOTS = "。！？；，、.!?;,：:\n";

    /** True for null or "" (also for the "null" text a JSON null becomes). */
    public static boolean isEmpty(CharSequence str) {
        return str == null || str.length() == 0 || "null".contentEquals(str);
    }

    public static boolean isNotEmpty(CharSequence str) {
        return !isEmpty(str);
    }

    /** True when {@code str} has a character other than white space. */
    public static boolean isNotBlank(CharSequence str) {
        return str != null && str.toString().trim().length() > 0;
    }

    /** True when {@code str} is one or more decimal digits. */
    public static boolean isNumeric(String str) {
        if (str == null || str.isEmpty()) return false;
        for (int i = 0; i < str.length(); i++) {
            if (!Character.isDigit(str.charAt(i))) return false;
        }
        return true;
    }

    /** The current time as yyyyMMddHHmmss, used to make names and URLs unique. */
    public static String getCurrentTime() {
        return new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault()).format(new Date());
    }

    /**
     * Where to cut {@code text}: the length up to and including its last punctuation mark, or
     * the whole length when it has none.
     */
    public static int getLastDotLocation(String text) {
        // Scans backwards so the cut falls as late as possible inside the window.
        for (int i = text.length() - 1; i >= 0; i--) {
            if (DOTS.indexOf(text.charAt(i)) >= 0) {
                // The mark stays with the earlier piece: for "ab，cd" the cut is at 3.
                return i + 1;
            }
        }
        return text.length();
    }

    /**
     * Splits {@code text} into pieces of at most {@code maxLength} characters, each cut after the
     * last punctuation mark inside its window where there is one.
     */
    public static List<String> splitLongText(String text, int maxLength) {
        List<String> list = new ArrayList<>();
        if (text == null) return list;
        // A window of zero characters would never move index forward, so the text is returned
        // whole.
        if (maxLength <= 0) {
            list.add(text);
            return list;
        }
        int index = 0;
        // Each len is between 1 and maxLength, so index always moves and the loop ends. With
        // maxLength 4, "ab，cdef" gives "ab，" and "cdef"; "" gives one empty piece.
        while (text.length() - index > maxLength) {
            int len = getLastDotLocation(text.substring(index, index + maxLength));
            list.add(text.substring(index, index + len));
            index += len;
        }
        list.add(text.substring(index));
        return list;
    }
}
