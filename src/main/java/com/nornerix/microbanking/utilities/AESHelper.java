/*
 * Converts strings to single-line Base64 AES/CBC/PKCS5Padding ciphertext and back. Both directions
 * build a fresh Cipher from the same constant key and IV. As a result, decrypt reverses only text
 * that encrypt produced with these constants.
 */
package com.nornerix.microbanking.utilities;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/** AES of the stored mPIN; the key is fixed so that the stored text survives restarts. */
public class AESHelper {

    /**
     * AES accepts a 16, 24 or 32-byte key, and this 16-byte UTF-8 string gives AES-128. The IV
     * must be exactly 16 bytes, the AES block size.
     */
    private static final byte[] KEY = "nrx-mbank-aes-16".getBytes(StandardCharsets.UTF_8);
    private static final byte[] IV = "nrx-mbank-iv-016".getBytes(StandardCharsets.UTF_8);

    private static Cipher cipher(int mode) throws Exception {
        // A new Cipher is built per call because Cipher objects hold state and are not meant to be
        // shared across threads.
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(mode, new SecretKeySpec(KEY, "AES"), new IvParameterSpec(IV));
        return cipher;
    }

    public static String encrypt(String plain) throws Exception {
        byte[] encrypted = cipher(Cipher.ENCRYPT_MODE).doFinal(plain.getBytes(StandardCharsets.UTF_8));
        // NO_WRAP keeps the output on one line, and decrypt decodes with the same flag.
        return Base64.encodeToString(encrypted, Base64.NO_WRAP);
    }

    public static String decrypt(String encrypted) throws Exception {
        // Input that was altered or made with a different key usually fails the padding check and
        // throws, so callers must handle the exception.
        byte[] plain = cipher(Cipher.DECRYPT_MODE).doFinal(Base64.decode(encrypted, Base64.NO_WRAP));
        return new String(plain, StandardCharsets.UTF_8);
    }
}
