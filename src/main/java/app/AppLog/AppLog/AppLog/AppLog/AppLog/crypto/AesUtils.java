/*
 * Encrypts or decrypts bytes with AES in CBC mode, using a key built from a string and one fixed
 * IV. Ciphertext is returned as lowercase hex through toHex.
 */
package app.AppLog.AppLog.AppLog.AppLog.AppLog.crypto;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AesUtils {

    /**
     * Sixteen bytes, the AES block size that CBC requires for its IV. Every call shares this same
     * value.
     */
    public final static byte[] IV = "0000000000000000".getBytes();

    public static String toHex(byte[] buf) {
        StringBuilder sb = new StringBuilder();
        for (byte b : buf) {
            // Masking with 0xFF turns negative bytes into 0 to 255, so -1 prints "ff". Single
            // digits get a leading zero, so 10 becomes "0a".
            String hex = Integer.toHexString(b & 0xFF);
            if (hex.length() == 1) {
                sb.append('0');
            }
            sb.append(hex);
        }
        return sb.toString();
    }

    // AES/CBC: encrypting yields a hex string, decrypting yields text; any failure yields "".
    public static String crypt(boolean isEncrypt, byte[] before, String secret) {
        // The key must be 16, 24 or 32 bytes in the platform default charset. Any other length,
        // including empty, throws, and the method returns "".
        byte[] keyBytes = secret.getBytes();
        try {
            var keySpec = new SecretKeySpec(keyBytes, "AES");
            var cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            var iv = new IvParameterSpec(IV);
            if (isEncrypt) {
                cipher.init(Cipher.ENCRYPT_MODE, keySpec, iv);
            } else {
                cipher.init(Cipher.DECRYPT_MODE, keySpec, iv);
            }
            byte[] after = cipher.doFinal(before);
            // Decrypted bytes are decoded with the platform default charset.
            return isEncrypt ? toHex(after) : new String(after);
        } catch (Exception ignored) {
        }
        return "";
    }

}
