package com.qj.aiznms.utils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * DES + Base64 text encryption, as the backend protocol and the local record files use it.
 *
 * <p>Key: the key string (for request bodies the API code, e.g. "1038") as UTF-8 bytes, cut to
 * 8 bytes or padded with 0x00 up to 8 bytes ("1038" becomes 31 30 33 38 00 00 00 00).
 * Text: UTF-8. Output: standard Base64 (RFC 4648 alphabet with '+' and '/', '=' padding, no line
 * breaks).
 * <ul>
 * <li>{@link #encrypt2}/{@link #decrypt2} (request bodies sent to the backend and the "data"
 * field of its answers, PPT web page parameters): DES/CBC/PKCS5Padding, IV = the 8 key bytes.</li>
 * <li>{@link #encrypt}/{@link #decrypt} (files and values the app stores itself: chat history,
 * coupon record, bundled price list): DES/ECB/PKCS5Padding.</li>
 * </ul>
 * A server decrypts a body with: Base64-decode, then DES/CBC/PKCS5Padding with key = IV = the
 * padded API code of the URL's "c=" parameter, then read UTF-8 JSON.
 * Both return null when the input cannot be encrypted or decrypted.
 */
public class Base64DES {

    private static final String CBC = "DES/CBC/PKCS5Padding";
    private static final String ECB = "DES/ECB/PKCS5Padding";

    /** Encrypts a request body (or a web page parameter) with the key {@code code}. */
    public static String encrypt2(String text, String code) {
        return run(Cipher.ENCRYPT_MODE, CBC, text, code);
    }

    /** Decrypts a text made by {@link #encrypt2} with the same key. */
    public static String decrypt2(String data, String code) {
        return run(Cipher.DECRYPT_MODE, CBC, data, code);
    }

    /** Encrypts a value the app stores itself. */
    public static String encrypt(String text, String key) {
        return run(Cipher.ENCRYPT_MODE, ECB, text, key);
    }

    /** Decrypts a text made by {@link #encrypt} with the same key. */
    public static String decrypt(String data, String key) {
        return run(Cipher.DECRYPT_MODE, ECB, data, key);
    }

    private static byte[] keyBytes(String key) {
        // copyOf cuts the UTF-8 bytes to 8 or pads them with 0x00. Keys that share their first 8
        // bytes therefore encrypt alike, and a multi-byte character can be split at the cut.
        return Arrays.copyOf(key.getBytes(StandardCharsets.UTF_8), 8);
    }

    private static String run(int mode, String transformation, String input, String key) {
        // A null input gives the same null as a failed decryption, so callers cannot tell the two
        // apart.
        if (input == null || key == null) return null;
        try {
            byte[] k = keyBytes(key);
            Cipher cipher = Cipher.getInstance(transformation);
            SecretKeySpec spec = new SecretKeySpec(k, "DES");
            if (transformation.equals(CBC)) {
                // The IV is the key itself, so the same text under the same code always gives the
                // same output.
                cipher.init(mode, spec, new IvParameterSpec(k));
            } else {
                // ECB takes no IV; passing an IvParameterSpec here would make init throw.
                cipher.init(mode, spec);
            }
            if (mode == Cipher.ENCRYPT_MODE) {
                byte[] out = cipher.doFinal(input.getBytes(StandardCharsets.UTF_8));
                // NO_WRAP keeps the output on one line; DEFAULT would insert line breaks into the
                // body.
                return Base64.encodeToString(out, Base64.NO_WRAP);
            }
            // DEFAULT decoding accepts input with or without line breaks. A wrong key usually
            // fails the padding check and lands in the null branch.
            byte[] out = cipher.doFinal(Base64.decode(input, Base64.DEFAULT));
            return new String(out, StandardCharsets.UTF_8);
        } catch (Exception e) {
            // Every failure (bad Base64, wrong key, bad padding) ends here as null.
            e.printStackTrace();
            return null;
        }
    }
}
