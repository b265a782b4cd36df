/*
 * Builds the text of SMS banking requests and sends it to the short code held in the first
 * ShortCodeResponse row. Both compose methods return an empty string when no such row exists.
 * sendSMS looks the code up again and reports the outcome through SmsCallback.
 */
package com.nornerix.microbanking.sms;

import android.content.Context;
import android.os.Build;
import android.telephony.SmsManager;

import com.nornerix.microbanking.model.AccountDetail;
import com.nornerix.microbanking.model.DaoSession;
import com.nornerix.microbanking.model.ShortCodeResponse;

import java.util.List;

/** SMS banking: requests go by SMS to the bank's short code (stored at login) when there is no network. */
public class SmsHelper {

    private final DaoSession daoSession;
    private final Context context;

    public SmsHelper(DaoSession daoSession, Context context) {
        this.daoSession = daoSession;
        this.context = context;
    }

    /** "BALANCE <account>"; empty when the bank's short code is unknown. */
    public String composeBalanceSMS(AccountDetail accountDetail, String action, DaoSession daoSession) {
        // The action is upper-cased, so "balance" and account 001 give "BALANCE 001". The session
        // passed in is the one queried here, not the field.
        return getShortCode(daoSession) == null ? "" : action.toUpperCase() + " " + accountDetail.getAccountNumber();
    }

    /** "STATEMENT <account>"; empty when the bank's short code is unknown. */
    public String composeTransactionSms(DaoSession daoSession, String accountNumber) {
        return getShortCode(daoSession) == null ? "" : "STATEMENT " + accountNumber;
    }

    public void sendSMS(String body, SmsCallback callback) {
        // The short code is not checked here. A null destination makes sendTextMessage throw, and
        // the catch below then reports failure.
        String shortCode = getShortCode(daoSession);
        try {
            // SmsManager.getDefault is deprecated from API 31 (S), so on those versions the
            // manager comes from the context's system service.
            SmsManager smsManager = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
                    ? context.getSystemService(SmsManager.class) : SmsManager.getDefault();
            // No sent or delivery PendingIntents are passed. onSmsSent therefore means the text
            // was handed to the platform, not that it arrived.
            smsManager.sendTextMessage(shortCode, null, body, null, null);
            callback.onSmsSent("Your request has been sent by SMS to " + shortCode + ". The bank will reply by SMS.");
        } catch (Exception e) {
            callback.onSmsFailed("Unable to send SMS.");
        }
    }

    private static String getShortCode(DaoSession daoSession) {
        List<ShortCodeResponse> codes = daoSession.getShortCodeResponseDao().loadAll();
        // Only the first stored row counts, and its details field is used as the destination
        // number.
        return codes.isEmpty() ? null : codes.get(0).getDetails();
    }

    public interface SmsCallback {
        void onSmsSent(String message);

        void onSmsFailed(String errorMsg);
    }
}
