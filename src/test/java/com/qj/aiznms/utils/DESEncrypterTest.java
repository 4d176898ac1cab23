/*
 * Round-trips a small JSON user record through DESEncrypter with a fixed key. The sealed bytes
 * must differ from the plain ones and decrypt back exactly, while decrypting with another key
 * returns null instead of throwing or giving wrong bytes.
 */
package com.qj.aiznms.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

/** The cipher that the user-info file is written and read with. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class DESEncrypterTest {
    /**
     * Eight bytes, the key length DES takes. "otherkey" is eight bytes too, so its null result
     * comes from failed decryption and not from a bad key length.
     */
    private static final byte[] KEY = "tts%2016".getBytes(StandardCharsets.UTF_8);

    @Test
    public void userInfoRoundTripsAndOtherKeyCannotReadIt() {
        // The non-ASCII name makes the round trip cover multi-byte UTF-8.
        byte[] plain = "{\"name\":\"张三\",\"sex\":1}".getBytes(StandardCharsets.UTF_8);
        byte[] sealed = DESEncrypter.desEncrypt(plain, KEY);
        assertFalse(Arrays.equals(plain, sealed));
        assertArrayEquals(plain, DESEncrypter.desDecrypt(sealed, KEY));
        assertNull(DESEncrypter.desDecrypt(sealed, "otherkey".getBytes(StandardCharsets.UTF_8)));
    }
}
