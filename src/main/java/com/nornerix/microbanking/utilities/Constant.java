package com.nornerix.microbanking.utilities;

import android.app.KeyguardManager;
import android.hardware.fingerprint.FingerprintManager;

import java.util.List;

public class Constant {

    /**
     * OAuth client of this app; also the bank code sent to the server, the prefix of the username and, doubled, the
     * AES key of the bank's merchant QR codes (QRSupportingActivity.decrypt takes its first 16 characters).
     */
    public static final String CLIENT_ID = "NORNERIX";
    public static final String CLIENT_SECRET = "nrx-mobile-secret";
    public static final String FCM_PROJECT = "nornerix-microbanking";
    public static final String BANK = "For help, call Nornerix Bank on 01-4000000.";

    /** GoodWill flavour: the client code comes from SmsTokenDetails instead of CLIENT_ID. */
    public static final boolean IS_GOODWILL = false;

    public static final boolean HAS_ProdNServ = true;
    public static final boolean HAS_INTRO = true;
    public static final boolean HAS_PRODUCTS = true;
    public static final boolean HAS_LOANS = true;
    public static final boolean HAS_SERVICES = true;

    public static final boolean Is_LOGIN_SLIDER_BANNER = true;
    /** Fixed banner images that replace the server's list; none in this flavour. */
    public static final List<String> LOGIN_BANNER_LIST = null;

    public static boolean Is_FULLSTATEMENT = false;
    public static int Statement = 0;
    public static String Account_Number;

    public static FingerprintManager fingerprintManager;
    public static KeyguardManager keyguardManager;

    /** The push token is kept in TmkSharedPreferences (MyFirebaseModel); none is held here. */
    public static String getFirebaseToken() {
        return null;
    }
}
