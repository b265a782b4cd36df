/*
 * Prepares an Android Keystore key and a Cipher for a fingerprint CryptoObject. generateKey must
 * run first: it creates an AES/CBC key that needs user authentication and keeps the KeyStore
 * handle, or sets the handle to null on any error. cipherInit then puts that key into the static
 * cipher for encryption and reports success as a boolean. isFingerPrintAvaliable checks the
 * service, permission, hardware and enrolment, in that order.
 */
package com.nornerix.microbanking.utilities;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.fingerprint.FingerprintManager;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;

import androidx.core.content.ContextCompat;

import java.security.KeyStore;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;

/** Key and cipher for FingerprintManager.CryptoObject. */
public class BiometricHelper {

    private static final String KEY_NAME = "nrx_fingerprint_key";
    /**
     * Static, so every instance shares it, and each successful cipherInit replaces it.
     */
    public static Cipher cipher;
    private KeyStore keyStore;

    public void generateKey() {
        try {
            keyStore = KeyStore.getInstance("AndroidKeyStore");
            // The AndroidKeyStore must be loaded before use, and it takes no input stream, hence
            // null.
            keyStore.load(null);
            KeyGenerator keyGenerator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, "AndroidKeyStore");
            // Generating under an alias that already exists replaces the earlier key.
            keyGenerator.init(new KeyGenParameterSpec.Builder(KEY_NAME,
                    KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)
                    .setBlockModes(KeyProperties.BLOCK_MODE_CBC)
                    .setUserAuthenticationRequired(true)
                    .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_PKCS7)
                    .build());
            keyGenerator.generateKey();
        } catch (Exception e) {
            // cipherInit treats a null keyStore as the sign that generation failed.
            keyStore = null;
        }
    }

    public boolean cipherInit() {
        if (keyStore == null) {
            return false;
        }
        try {
            // The transformation must match the key's CBC block mode and PKCS7 padding, or init
            // fails.
            cipher = Cipher.getInstance(KeyProperties.KEY_ALGORITHM_AES + "/"
                    + KeyProperties.BLOCK_MODE_CBC + "/" + KeyProperties.ENCRYPTION_PADDING_PKCS7);
            keyStore.load(null);
            // For keys that need authentication, init throws KeyPermanentlyInvalidatedException
            // after new fingerprints are enrolled or the secure lock screen is removed. The catch
            // then returns false.
            cipher.init(Cipher.ENCRYPT_MODE, (SecretKey) keyStore.getKey(KEY_NAME, null));
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public static boolean isFingerPrintAvaliable(Context context) {
        FingerprintManager manager = (FingerprintManager) context.getSystemService(Context.FINGERPRINT_SERVICE);
        // The && chain stops at the first false, so isHardwareDetected and hasEnrolledFingerprints
        // are called only after the manager exists and USE_FINGERPRINT is granted.
        return manager != null
                && ContextCompat.checkSelfPermission(context, Manifest.permission.USE_FINGERPRINT) == PackageManager.PERMISSION_GRANTED
                && manager.isHardwareDetected()
                && manager.hasEnrolledFingerprints();
    }
}
