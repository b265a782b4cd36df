/*
 * Data layer behind TopUpPresenter, built on the greenDAO session, shared preferences and a
 * Retrofit NetworkService. Accounts come from the local table unless that table is empty or the
 * first-call flag is set; then the server list is fetched and stored. Payments always go to the
 * server. Each server reply is sorted three ways: success, an ErrorResponse message, or an
 * OauthError treated as an expired token. The result goes to the matching callback interface.
 */
package com.nornerix.microbanking.topupAll;

import android.content.Context;

import com.nornerix.microbanking.model.AccountDetail;
import com.nornerix.microbanking.model.AccountDetailDao;
import com.nornerix.microbanking.model.AccountResponse;
import com.nornerix.microbanking.model.DaoSession;
import com.nornerix.microbanking.model.ErrorResponse;
import com.nornerix.microbanking.model.NeaPaymentModelDao;
import com.nornerix.microbanking.model.OauthError;
import com.nornerix.microbanking.model.ServiceDetail;
import com.nornerix.microbanking.network.NetworkService;
import com.nornerix.microbanking.network.NetworkUtil;
import com.nornerix.microbanking.persitance.TmkSharedPreferences;
import com.nornerix.microbanking.topupAll.nea.model.NeaPaymentModel;
import com.nornerix.microbanking.utilities.Constant;
import com.nornerix.microbanking.utilities.Utility;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

/** What the payment screens share: the customer's accounts and the favourite flag of a service. */
public class TopUpModel {

    private final DaoSession daoSession;
    private final TmkSharedPreferences tmkSharedPreferences;
    /**
     * Kept so that error bodies can be converted with the same converters that built
     * networkService.
     */
    private final Retrofit retrofit;
    private final NetworkService networkService;

    public TopUpModel(DaoSession daoSession, TmkSharedPreferences tmkSharedPreferences, Context context) {
        this.daoSession = daoSession;
        this.tmkSharedPreferences = tmkSharedPreferences;
        retrofit = NetworkUtil.getInstance().getRetrofit();
        networkService = retrofit.create(NetworkService.class);
    }

    /** The stored accounts, or the server's when none are stored. */
    public void getAccounts(final AccountsCallback accountsCallback) {
        final AccountDetailDao accountDetailDao = daoSession.getAccountDetailDao();
        // The cast relies on loadAll returning an ArrayList, which the callback's parameter type
        // requires.
        ArrayList<AccountDetail> accountDetails = (ArrayList<AccountDetail>) accountDetailDao.loadAll();
        // The stored list is used only when it is non-empty and the first-call flag is off. For
        // example, five stored accounts with the flag still on still trigger a server fetch. The
        // flag is only read here.
        if (!accountDetails.isEmpty() && !tmkSharedPreferences.isAccountsFirstCall()) {
            accountsCallback.accountsSuccess(accountDetails);
            return;
        }
        // At least one stored token row is required, because get(0) on an empty list throws
        // IndexOutOfBoundsException.
        String token = Utility.getToken(daoSession.getTokenResponseDao().loadAll().get(0));
        // IS_GOODWILL is false in Constant, so CLIENT_ID is sent. The other branch would need a
        // stored SmsTokenDetails row.
        String client = Constant.IS_GOODWILL ? daoSession.getSmsTokenDetailsDao().loadAll().get(0).getClient() : Constant.CLIENT_ID;
        networkService.getAccounts(token, client).enqueue(new Callback<AccountResponse>() {
            @Override
            public void onResponse(Call<AccountResponse> call, Response<AccountResponse> response) {
                if (response.isSuccessful()) {
                    // insertOrReplaceInTx writes every returned account in one transaction and
                    // replaces rows whose key already exists, so a refetch updates rather than
                    // duplicates.
                    accountDetailDao.insertOrReplaceInTx(response.body().getDetails());
                    // The callback receives the server's list, not a reload of the table.
                    accountsCallback.accountsSuccess(response.body().getDetails());
                } else {
                    // The parsed error body's type decides which of the three branches below runs.
                    Object object = Utility.getErrorObjectFromResponse(response, retrofit);
                    if (object instanceof ErrorResponse) {
                        accountsCallback.accountsFailed(((ErrorResponse) object).getMessage());
                    } else if (object instanceof OauthError) {
                        accountsCallback.onAccessTokenExpired(true);
                    } else {
                        // Any other result is shown as its String.valueOf text, which is "null"
                        // when nothing was parsed.
                        accountsCallback.accountsFailed(String.valueOf(object));
                    }
                }
            }

            @Override
            public void onFailure(Call<AccountResponse> call, Throwable t) {
                // Transport failures, such as no network or a timeout, pass the throwable's
                // message, which can be null.
                accountsCallback.accountsFailed(t.getMessage());
            }
        });
    }

    /** Marks the stored service as a favourite or not. */
    public void setFavourite(ServiceDetail serviceDetail, boolean isFavourite, FavouriteCallback favouriteCallback) {
        // Only a service already stored under its id can change; otherwise nothing is written and
        // failure is reported.
        if (daoSession.getServiceDetailDao().load(serviceDetail.getId()) == null) {
            favouriteCallback.onFavouriteFailed("Failed to update favourites");
            return;
        }
        // The caller's object is changed before the update, so the screen holding it sees the new
        // flag without reloading.
        serviceDetail.setFavourite(isFavourite);
        daoSession.getServiceDetailDao().update(serviceDetail);
        favouriteCallback.onFavourite("Your favourite list has been successfully updated.");
    }

    /** Pays the amount to the number (or customer id) at the service from the account. */
    public void topUp(ServiceDetail serviceDetail, AccountDetail accountDetail, String serviceTo, String amount, String mpin,
                      final TopUpCallback callback) {
        // Needs a stored token row, just as getAccounts does.
        String token = Utility.getToken(daoSession.getTokenResponseDao().loadAll().get(0));
        // The service is named by its unique identifier. serviceTo, amount and mpin are sent as
        // given, with no checks in this class.
        networkService.topUpPay(token, serviceDetail.getUniqueIdentifier(), accountDetail.getAccountNumber(), serviceTo, amount, mpin)
                .enqueue(new Callback<TopUpPayResponse>() {
                    @Override
                    public void onResponse(Call<TopUpPayResponse> call, Response<TopUpPayResponse> response) {
                        if (response.isSuccessful()) {
                            callback.onTopUpSuccess(response.body());
                        } else {
                            Object object = Utility.getErrorObjectFromResponse(response, retrofit);
                            if (object instanceof ErrorResponse) {
                                callback.onTopUpFailed(((ErrorResponse) object).getMessage());
                            } else if (object instanceof OauthError) {
                                callback.onAccessTokenExpired(true);
                            } else {
                                callback.onTopUpFailed(String.valueOf(object));
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<TopUpPayResponse> call, Throwable t) {
                        callback.onTopUpFailed(t.getMessage());
                    }
                });
    }

    /** The payments saved for the service (see response.mvp.PaymentResponsePresenter). */
    public List<NeaPaymentModel> getSavedPayments(String serviceIdentifier) {
        // Returns an empty list when no saved payment matches the identifier.
        return daoSession.getNeaPaymentModelDao().queryBuilder()
                .where(NeaPaymentModelDao.Properties.ServiceIdentifier.eq(serviceIdentifier)).list();
    }

    /**
     * Each callback interface has a success method, a failure method that carries a message, and a
     * method for an expired token.
     */
    public interface AccountsCallback {
        void accountsSuccess(ArrayList<AccountDetail> accountDetails);

        void accountsFailed(String message);

        void onAccessTokenExpired(boolean expired);
    }

    public interface FavouriteCallback {
        void onFavourite(String message);

        void onFavouriteFailed(String message);

        void onAccessTokenExpired(boolean expired);
    }

    public interface TopUpCallback {
        void onTopUpSuccess(TopUpPayResponse response);

        void onTopUpFailed(String message);

        void onAccessTokenExpired(boolean expired);
    }
}
