/*
 * Encrypts and decrypts byte arrays with a JCE Cipher built from the Algorithm string, returning
 * null instead of throwing when a step fails. Each call looks up a fresh Cipher, stores it in the
 * static cipher field, initialises it with the caller's key and runs doFinal over the whole input
 * in one pass.
 */
package com.qj.aiznms.utils;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.SecretKeySpec;

public class DESEncrypter {

    static Cipher cipher;
    // 密钥占位
    private static byte[][] Des3KEY = new byte[10][24];
    /**
     * The same string is passed both to SecretKeySpec and to Cipher.getInstance, so the key and
     * the cipher are always built from it together.
     */
    static final String Algorithm = "DES/ECB/PKCS7Padding"; // 定义 加密算法,可用 DES,DESede,Blowfish

    public static byte[] desEncrypt(byte[] src, byte[] key) {
        SecretKeySpec spec = new SecretKeySpec(key, Algorithm);

        try {
            cipher = Cipher.getInstance(Algorithm); //实例化负责加密/解密的Cipher工具类
        } catch (NoSuchAlgorithmException e1) {
            e1.printStackTrace();
        } catch (NoSuchPaddingException e1) {
            e1.printStackTrace();
        }
        try {
            cipher.init(Cipher.ENCRYPT_MODE, spec);
        } catch (InvalidKeyException e) {
            e.printStackTrace();
        }
        try {
            return cipher.doFinal(src);
        } catch (IllegalBlockSizeException e) {
            e.printStackTrace();
        } catch (BadPaddingException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached when doFinal throws; the exception is only printed, so callers must check the
        // result for null.
        return null;
    }

    /**
     * DES 解密
     *
     * @param src 数据源
     * @param key 密钥
     * @return 返回解密后的原始数据
     */
    public static byte[] desDecrypt(byte[] src, byte[] key) {
        SecretKeySpec key1;
        try {
            // Every failure from here on, including a bad key or bad padding, lands in the outer
            // catch and yields null.
            key1 = new SecretKeySpec(key, Algorithm);
            try {
                cipher = Cipher.getInstance(Algorithm); //实例化负责加密/解密的Cipher工具类

            } catch (NoSuchAlgorithmException e1) {
                e1.printStackTrace();
            } catch (NoSuchPaddingException e1) {
                e1.printStackTrace();
            }

            cipher.init(Cipher.DECRYPT_MODE, key1);
            return cipher.doFinal(src);

        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

    }
}
