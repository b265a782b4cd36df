/*
 * Wraps network service calls for charges and transfers. Each call reads the first stored token
 * row and, when online, enqueues a request whose outcome becomes exactly one callback. A success
 * body goes to the success method. An error body parsed as OauthError becomes
 * onAccessTokenExpired(true), an ErrorResponse yields its message, and any other object its
 * String.valueOf. A transport failure yields a fixed text. The three transfer methods share
 * enqueue and BankTransferCallback, while getSchemeCharge has its own callback of the same shape.
 */
package com.nornerix.microbanking.connectIps;

import com.nornerix.microbanking.model.DaoSession;
import com.nornerix.microbanking.model.ErrorResponse;
import com.nornerix.microbanking.model.OauthError;
import com.nornerix.microbanking.model.connectIps.BankTransferResponse;
import com.nornerix.microbanking.model.connectIps.SchemeChargeResponse;
import com.nornerix.microbanking.network.NetworkService;
import com.nornerix.microbanking.network.NetworkUtil;
import com.nornerix.microbanking.utilities.Utility;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

/** Moves money and answers with a BankTransferResponse: ConnectIPS transfers, transfers within the bank, loaded funds. */
public class ConnectIPSModel {

    /**
     * Used here only to read the token table.
     */
    private final DaoSession daoSession;
    /**
     * Kept so error bodies can be converted by Utility.getErrorObjectFromResponse.
     */
    private final Retrofit retrofit;
    private final NetworkService networkService;

    public ConnectIPSModel(DaoSession daoSession) {
        this.daoSession = daoSession;
        retrofit = NetworkUtil.getInstance().getRetrofit();
        networkService = retrofit.create(NetworkService.class);
    }

    /**
     * Uses the first row of the token table; with no row stored, get(0) throws
     * IndexOutOfBoundsException.
     */
    private String token() {
        return Utility.getToken(daoSession.getTokenResponseDao().loadAll().get(0));
    }

    public void getSchemeCharge(String amount, String bankCode, final SchemeChargeCallback callback) {
        // When offline the failure is reported synchronously, before any request or token read.
        if (!Utility.isNetworkConnected()) {
            callback.onSchemeChargeFetchedFailed("Unable to get scheme");
            return;
        }
        networkService.getSchemeCharge(token(), amount, bankCode).enqueue(new Callback<SchemeChargeResponse>() {
            @Override
            public void onResponse(Call<SchemeChargeResponse> call, Response<SchemeChargeResponse> response) {
                if (response.isSuccessful()) {
                    // A 2xx reply passes details straight through: a body whose details is 10
                    // yields onSchemeChargeFetched(10).
                    callback.onSchemeChargeFetched(response.body().getDetails());
                    return;
                }
                Object object = Utility.getErrorObjectFromResponse(response, retrofit);
                // OauthError is tested first, so token failures never reach the message path.
                if (object instanceof OauthError) {
                    callback.onAccessTokenExpired(true);
                } else {
                    // String.valueOf also covers a null error object, giving "null".
                    callback.onSchemeChargeFetchedFailed(object instanceof ErrorResponse ? ((ErrorResponse) object).getMessage() : String.valueOf(object));
                }
            }

            @Override
            public void onFailure(Call<SchemeChargeResponse> call, Throwable t) {
                // The Throwable is dropped; callers only get this fixed text.
                callback.onSchemeChargeFetchedFailed("Failed to get scheme charge");
            }
        });
    }

    /**
     * The token is read when the call is built, before enqueue checks connectivity.
     */
    public void bankTransfer(String accountNumber, String bankCode, String destinationAccountNumber, String destinationAccountName,
                             String amount, String remarks, String mpin, BankTransferCallback callback) {
        enqueue(networkService.bankTransfer(token(), accountNumber, bankCode, destinationAccountNumber, destinationAccountName,
                amount, remarks, mpin), callback);
    }

    /**
     * Same path as bankTransfer, without a bank code or destination name.
     */
    public void fundTransfer(String fromAccount, String toAccount, String amount, String remarks, String mpin, BankTransferCallback callback) {
        enqueue(networkService.fundTransfer(token(), fromAccount, toAccount, amount, remarks, mpin), callback);
    }

    /**
     * Sends no remarks or mPIN.
     */
    public void loadFund(String accountNumber, String bankCode, String type, String amount, BankTransferCallback callback) {
        enqueue(networkService.loadFund(token(), accountNumber, bankCode, type, amount), callback);
    }

    /**
     * Shared tail of the three transfer calls. Offline is reported at once; otherwise Retrofit
     * later calls back on Android's main thread with success, failure or token expiry.
     */
    private void enqueue(Call<BankTransferResponse> call, final BankTransferCallback callback) {
        if (!Utility.isNetworkConnected()) {
            callback.onBankTransferFailed("Please check your internet connection and try again.");
            return;
        }
        call.enqueue(new Callback<BankTransferResponse>() {
            @Override
            public void onResponse(Call<BankTransferResponse> call, Response<BankTransferResponse> response) {
                if (response.isSuccessful()) {
                    callback.onBankTransferSuccess(response.body());
                    return;
                }
                Object object = Utility.getErrorObjectFromResponse(response, retrofit);
                if (object instanceof OauthError) {
                    callback.onAccessTokenExpired(true);
                } else {
                    callback.onBankTransferFailed(object instanceof ErrorResponse ? ((ErrorResponse) object).getMessage() : String.valueOf(object));
                }
            }

            @Override
            public void onFailure(Call<BankTransferResponse> call, Throwable t) {
                callback.onBankTransferFailed("Transaction failed. Please try again.");
            }
        });
    }

    /**
     * This class only ever passes true to onAccessTokenExpired.
     */
    public interface SchemeChargeCallback {
        void onSchemeChargeFetched(Integer charge);

        void onSchemeChargeFetchedFailed(String message);

        void onAccessTokenExpired(boolean isFirstPinCheck);
    }

    public interface BankTransferCallback {
        void onBankTransferSuccess(BankTransferResponse response);

        void onBankTransferFailed(String message);

        void onAccessTokenExpired(boolean isFirstPinCheck);
    }
}
