package shared.im.core.link.codec.crypto;

import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Link payload encryption: AES/CBC/PKCS5Padding with a 128-bit key taken from SHA-256 of the
 * given key (the login's security key or the register's session key), and a random IV sent in
 * front of the ciphertext. Both ends of the link use this class. Returns null on a missing key or
 * bad input.
 */
public final class PayloadCipher {

    private static final int IV_LEN = 16;
    private static final SecureRandom RANDOM = new SecureRandom();

    private PayloadCipher() {
    }

    public static byte[] encrypt(byte[] data, byte[] key) {
        if (data == null || key == null || key.length == 0) {
            return null;
        }
        try {
            byte[] iv = new byte[IV_LEN];
            RANDOM.nextBytes(iv);
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, aesKey(key), new IvParameterSpec(iv));
            byte[] encrypted = cipher.doFinal(data);
            byte[] out = new byte[IV_LEN + encrypted.length];
            System.arraycopy(iv, 0, out, 0, IV_LEN);
            System.arraycopy(encrypted, 0, out, IV_LEN, encrypted.length);
            return out;
        } catch (GeneralSecurityException e) {
            return null;
        }
    }

    public static byte[] decrypt(byte[] data, byte[] key) {
        if (data == null || data.length < IV_LEN || key == null || key.length == 0) {
            return null;
        }
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, aesKey(key), new IvParameterSpec(data, 0, IV_LEN));
            return cipher.doFinal(data, IV_LEN, data.length - IV_LEN);
        } catch (GeneralSecurityException e) {
            return null;
        }
    }

    private static SecretKeySpec aesKey(byte[] key) throws GeneralSecurityException {
        byte[] digest = MessageDigest.getInstance("SHA-256").digest(key);
        return new SecretKeySpec(Arrays.copyOf(digest, 16), "AES");
    }
}
