package com.qj.baseutils.util;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/** MD5 digests as lower-case hex. */
public class Md5Util {

    /** The MD5 of the UTF-8 bytes of {@code text} as 32 lower-case hex digits ("" for null). */
    public static String md5(String text) {
        if (text == null) return "";
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // b & 0xff turns negative bytes into 0-255, so each byte is always two hex digits.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            // On failure the error is only printed and "" is returned.
            e.printStackTrace();
            return "";
        }
    }
}
