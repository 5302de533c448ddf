/*
 * Helpers for lowercase hex encoding, MD5 digests rendered as hex, and AES-CBC encryption with
 * PKCS5 padding. md5Hex passes the digest bytes through toHex. The encrypt method turns any
 * failure into returning its input unchanged.
 */
package com.kwai.middleware.azeroth.preconditions;

import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * hex / md5 / encrypt
 *
 */
public class CryptoUtil {
    static final char[] HEX_DIGITS = new char[]{'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};

    public static String toHex(byte[] bytes, int offset, int n) {
        if (bytes == null) {
            throw new NullPointerException("bytes is null");
        } else if (offset < 0 || offset + n > bytes.length) {
            throw new IndexOutOfBoundsException();
        }
        char[] hexChars = new char[n << 1];
        int index = 0;
        for (int i = 0; i < n; i++) {
            // Masking with 0xFF maps negative bytes into 0..255, so byte -1 becomes 255 and yields
            // 'f','f' instead of a negative index.
            int bits = bytes[i + offset] & 0xFF;
            hexChars[index++] = HEX_DIGITS[bits >> 4];
            hexChars[index++] = HEX_DIGITS[bits & 0xF];
        }
        return new String(hexChars, 0, hexChars.length);
    }

    public static String md5Hex(final byte[] data) {
        try {
            // Null or empty input and any exception all give null, so callers must check for null.
            if (data == null || data.length == 0) {
                return null;
            }
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            if (md5 == null) {
                return null;
            }

            md5.update(data);
            byte[] bytes = md5.digest();
            if (bytes == null || bytes.length < 1) {
                return null;
            }
            return toHex(bytes, 0, bytes.length);
        } catch (Exception ignore) {
            return null;
        }
    }

    /**
     * AES-CBC-PKCS5Padding
     *
     * @return 加密失败时返回原数据
     */
    public static byte[] aesCbcEncrypt(final byte[] data, final byte[] aesKey, String iv) {
        try {
            SecretKeySpec keySpec = new SecretKeySpec(aesKey, "AES");
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            // The IV is the UTF-8 bytes of the string, and AES-CBC needs exactly 16 of them;
            // otherwise init throws and the data comes back unencrypted.
            IvParameterSpec ivParameter = new IvParameterSpec(iv.getBytes("utf-8"));
            cipher.init(Cipher.ENCRYPT_MODE, keySpec, ivParameter);// 初始化
            return cipher.doFinal(data); // 加密
        } catch (Exception e) {
            return data;
        }
    }
}
