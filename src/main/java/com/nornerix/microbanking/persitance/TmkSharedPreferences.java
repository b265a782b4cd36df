/*
 * Reads and writes the app's settings and session values in one private SharedPreferences file,
 * with one key constant per value. Each setter goes through a put helper that applies a single
 * key. Each getter returns a fixed default when the key is absent: an empty string, null, "0" or
 * false, depending on the value. The mPIN setter encrypts with AESHelper before storing, while the
 * biometric mPIN setter stores whatever it is given. The installation id is created on first read
 * and kept from then on.
 */
package com.nornerix.microbanking.persitance;

import android.content.Context;
import android.content.SharedPreferences;

import com.nornerix.microbanking.utilities.AESHelper;

import java.util.UUID;

public class TmkSharedPreferences {

    /**
     * Name of the preferences file; every instance opens the same file, so values written through
     * one instance are seen by another.
     */
    private static final String PREF_NAME = "tmk_preferences";

    private static final String USERNAME = "username";
    private static final String MPIN = "mpin";
    private static final String MPIN_FOR_BIOMETRIC = "mpin_for_biometric";
    private static final String RANDOM_UNIQUE_ID = "random_unique_id";
    private static final String DEVICE_TOKEN = "device_token";
    private static final String TOKEN_EXPIRED = "token_expired";
    private static final String FINGERPRINT_LOGIN_CLICKED = "fingerprint_login_clicked";
    private static final String FINGERPRINT_LOGIN_ENABLE = "fingerprint_login_enable";
    private static final String FINGERPRINT_PAYMENT_ENABLE = "fingerprint_payment_enable";
    private static final String FINGERPRINT_DIALOG = "fingerprint_dialog";
    private static final String NEPALI_LANGUAGE = "nepali_language";
    private static final String SMS_MODE = "sms_mode";
    private static final String BANK_NAME = "bank_name";
    private static final String BANKING_SERVICES = "banking_services";
    private static final String LAST_PAGE = "last_page";
    private static final String CURRENT_PAGE = "current_page";
    private static final String FROM_DATE = "from_date";
    private static final String TO_DATE = "to_date";
    private static final String MERCHANT_CODE = "merchant_code";
    private static final String ACCOUNTS_FIRST_CALL = "accounts_first_call";
    private static final String ACTIVATE_SERVICE_SUCCESS = "activate_service_success";
    private static final String SCREEN_NO_FILL = "screen_no_fill";

    private final SharedPreferences preferences;

    public TmkSharedPreferences(Context context) {
        // MODE_PRIVATE keeps the file readable only by this app.
        preferences = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Each call opens its own editor and applies one key; apply updates the in-memory values at
     * once and writes to disk in the background, so a following get already sees the new value.
     */
    private void put(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    private void put(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    public String getUsername() {
        return preferences.getString(USERNAME, "");
    }

    public void setUsername(String username) {
        put(USERNAME, username);
    }

    /** The mPIN encrypted with AESHelper. */
    public String getMpin() {
        return preferences.getString(MPIN, "");
    }

    public void setMpin(String mpin) {
        // If encryption throws, the exception is only printed and nothing is written, so the
        // previously stored mPIN stays.
        try {
            put(MPIN, AESHelper.encrypt(mpin));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** The mPIN encrypted with AESHelper. */
    public String getMpinForEnableBiometric() {
        // Defaults to null rather than an empty string, so a caller can tell that no value was
        // ever stored.
        return preferences.getString(MPIN_FOR_BIOMETRIC, null);
    }

    public void setMpinForEnableBiometric(String encryptedMpin) {
        // Stored as passed, with no encryption here; the caller supplies the already encrypted
        // value.
        put(MPIN_FOR_BIOMETRIC, encryptedMpin);
    }

    /** Id of this installation, sent with every token request; made once. */
    public String getRandomUniqueID() {
        // Read first so the id is generated only when absent: the first call makes a random UUID
        // and persists it, and later calls return that same string until the app's data is
        // cleared.
        String id = preferences.getString(RANDOM_UNIQUE_ID, null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            put(RANDOM_UNIQUE_ID, id);
        }
        return id;
    }

    public String getDeviceToken() {
        return preferences.getString(DEVICE_TOKEN, "");
    }

    public void setDeviceToken(String deviceToken) {
        put(DEVICE_TOKEN, deviceToken);
    }

    public void setTokenExpired(boolean expired) {
        // Written with put(String, boolean), so the key holds a boolean and must be read with
        // getBoolean.
        put(TOKEN_EXPIRED, expired);
    }

    public boolean getFingerPrintLoginClicked() {
        return preferences.getBoolean(FINGERPRINT_LOGIN_CLICKED, false);
    }

    public void setFingerPrintLoginClicked(boolean clicked) {
        put(FINGERPRINT_LOGIN_CLICKED, clicked);
    }

    public boolean getFingerPrintLoginEnableClicked() {
        return preferences.getBoolean(FINGERPRINT_LOGIN_ENABLE, false);
    }

    public void setFingerPrintLoginEnableClicked(boolean enabled) {
        put(FINGERPRINT_LOGIN_ENABLE, enabled);
    }

    public boolean getFingerPrintPaymentEnableClicked() {
        return preferences.getBoolean(FINGERPRINT_PAYMENT_ENABLE, false);
    }

    public void setFingerPrintPaymentEnableClicked(boolean enabled) {
        put(FINGERPRINT_PAYMENT_ENABLE, enabled);
    }

    public void setFingerPrintDialog(boolean shown) {
        put(FINGERPRINT_DIALOG, shown);
    }

    public boolean isNepaleseLanguage() {
        return preferences.getBoolean(NEPALI_LANGUAGE, false);
    }

    public void setAppLanguage(boolean nepali) {
        put(NEPALI_LANGUAGE, nepali);
    }

    public boolean isSmsMde() {
        return preferences.getBoolean(SMS_MODE, false);
    }

    public void setAppSmsMode(boolean smsMode) {
        put(SMS_MODE, smsMode);
    }

    public String getBankName() {
        // These string values default to null, so a missing bank name, service list or merchant
        // code comes back as null, not as an empty string.
        return preferences.getString(BANK_NAME, null);
    }

    public void setBankName(String bankName) {
        put(BANK_NAME, bankName);
    }

    /** JSON array of main.home.model.BankingService. */
    public String getBankingServices() {
        return preferences.getString(BANKING_SERVICES, null);
    }

    public void setBankingServices(String bankingServices) {
        put(BANKING_SERVICES, bankingServices);
    }

    public String getLastPage() {
        // Page numbers are kept as strings and default to "0" when none has been saved.
        return preferences.getString(LAST_PAGE, "0");
    }

    public void setLastPage(String lastPage) {
        put(LAST_PAGE, lastPage);
    }

    public String getTCurrentPage() {
        return preferences.getString(CURRENT_PAGE, "0");
    }

    public void setCurrentPage(String currentPage) {
        put(CURRENT_PAGE, currentPage);
    }

    public String getTFROM() {
        // Date bounds default to an empty string when none has been saved.
        return preferences.getString(FROM_DATE, "");
    }

    public void setTFROM(String from) {
        put(FROM_DATE, from);
    }

    public String getTTO() {
        return preferences.getString(TO_DATE, "");
    }

    public void setTTO(String to) {
        put(TO_DATE, to);
    }

    public String getMerchantCode() {
        return preferences.getString(MERCHANT_CODE, null);
    }

    public void setMerchantCode(String merchantCode) {
        put(MERCHANT_CODE, merchantCode);
    }

    public boolean isAccountsFirstCall() {
        // Defaults to false when the key has never been written.
        return preferences.getBoolean(ACCOUNTS_FIRST_CALL, false);
    }

    public void setActivateSerivceSuccess(boolean success) {
        put(ACTIVATE_SERVICE_SUCCESS, success);
    }

    public void setIsScrennoFill(boolean fill) {
        put(SCREEN_NO_FILL, fill);
    }
}
