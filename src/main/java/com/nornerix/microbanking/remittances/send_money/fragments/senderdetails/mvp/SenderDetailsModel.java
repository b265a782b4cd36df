/*
 * Loads accounts and cities for the sender details step, using rows stored through the DAO session
 * or the network service built from the shared Retrofit instance. Each result goes back through a
 * callback interface. The call happens at once when stored data is used, or later from Retrofit's
 * enqueue callbacks when the network is used. Cities fetched online are written to the local
 * table, so later offline calls can use them. Accounts fetched online are only passed on, not
 * stored.
 */
package com.nornerix.microbanking.remittances.send_money.fragments.senderdetails.mvp;

import android.content.Context;

import com.nornerix.microbanking.model.AccountDetail;
import com.nornerix.microbanking.model.AccountResponse;
import com.nornerix.microbanking.model.CitiesResponse;
import com.nornerix.microbanking.model.CityDetail;
import com.nornerix.microbanking.model.CityDetailDao;
import com.nornerix.microbanking.model.DaoSession;
import com.nornerix.microbanking.model.ErrorResponse;
import com.nornerix.microbanking.model.OauthError;
import com.nornerix.microbanking.network.NetworkService;
import com.nornerix.microbanking.network.NetworkUtil;
import com.nornerix.microbanking.persitance.TmkSharedPreferences;
import com.nornerix.microbanking.utilities.Constant;
import com.nornerix.microbanking.utilities.Utility;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class SenderDetailsModel {

    private final DaoSession daoSession;
    private final TmkSharedPreferences preferences;
    private final Context context;
    private final Retrofit retrofit;
    private final NetworkService networkService;

    public SenderDetailsModel(DaoSession daoSession, TmkSharedPreferences preferences, Context context) {
        this.daoSession = daoSession;
        this.context = context;
        this.preferences = preferences;
        // The same Retrofit instance is kept so getAccounts can decode error bodies with
        // converters that match the service.
        retrofit = NetworkUtil.getInstance().getRetrofit();
        networkService = retrofit.create(NetworkService.class);
    }

    /**
     * The source depends on connectivity and the stored accounts. Online with an empty table goes
     * to the network. Any non-empty table is returned as is, even when online. Offline with an
     * empty table fails at once with a fixed message.
     */
    public void getAccounts(final AccountsCallback callback) {
        boolean isConnectedNetwork = Utility.isNetworkConnected();
        List<AccountDetail> list = daoSession.getAccountDetailDao().loadAll();
        if (isConnectedNetwork && list.isEmpty()) {
            // Uses the first stored token row. The client id comes from the first stored SMS token
            // row when IS_GOODWILL is set, otherwise from the constant.
            String token = Utility.getToken(daoSession.getTokenResponseDao().loadAll().get(0));
            networkService.getAccounts(token, Constant.IS_GOODWILL ? daoSession.getSmsTokenDetailsDao().loadAll().get(0).getClient() : Constant.CLIENT_ID)
                    .enqueue(new Callback<AccountResponse>() {
                        @Override
                        public void onResponse(Call<AccountResponse> call, Response<AccountResponse> response) {
                            if (response.isSuccessful()) {
                                callback.onAccountSuccess(response.body().getDetails());
                            } else {
                                // A non-2xx body is decoded into an error object. An ErrorResponse
                                // gives its message, an OauthError is reported as an expired token
                                // with state false, and anything else is passed on as its string
                                // form.
                                Object errorObjectFromResponse = Utility.getErrorObjectFromResponse(response, retrofit);
                                if (errorObjectFromResponse instanceof ErrorResponse) {
                                    callback.onAccountFailed(((ErrorResponse) errorObjectFromResponse).getMessage());
                                } else if (errorObjectFromResponse instanceof OauthError) {
                                    callback.onAccessTokenExpired(false);
                                } else {
                                    callback.onAccountFailed(String.valueOf(errorObjectFromResponse));
                                }
                            }
                        }

                        @Override
                        public void onFailure(Call<AccountResponse> call, Throwable t) {
                            callback.onAccountFailed("Failed to get accounts");
                        }
                    });
        } else if (!list.isEmpty()) {
            callback.onAccountSuccess((ArrayList<AccountDetail>) list);
        } else {
            callback.onAccountFailed("Failed to get accounts");
        }
    }

    /**
     * Whenever the device is connected, this goes to the network even if cities are stored, so the
     * table is refreshed. Stored cities are returned only when offline. Offline with an empty
     * table still tries the network, and the failure's own message reaches the callback.
     */
    public void getCities(final CitiesCallback callback) {
        boolean isConnectedNetwork = Utility.isNetworkConnected();
        final CityDetailDao cityDetailDao = daoSession.getCityDetailDao();
        List<CityDetail> cityDetailList = cityDetailDao.loadAll();
        if (!isConnectedNetwork && !cityDetailList.isEmpty()) {
            if (!cityDetailList.isEmpty()) {
                callback.onCitiesSuccess((ArrayList<CityDetail>) cityDetailList);
            } else {
                callback.onCitiesFailed("Failed to connect to server");
            }
        } else {
            networkService.getCities()
                    .enqueue(new Callback<CitiesResponse>() {
                        @Override
                        public void onResponse(Call<CitiesResponse> call, Response<CitiesResponse> response) {
                            if (response.isSuccessful()) {
                                // Stores the fetched cities in one insert-or-replace transaction
                                // before handing them on, so a later offline call can serve them.
                                cityDetailDao.insertOrReplaceInTx(response.body().getDetails());
                                callback.onCitiesSuccess(response.body().getDetails());
                            } else {
                                callback.onCitiesFailed("Failed to connect to server");
                            }
                        }

                        @Override
                        public void onFailure(Call<CitiesResponse> call, Throwable t) {
                            callback.onCitiesFailed(t.getMessage());
                        }
                    });
        }

    }

    public interface CitiesCallback {

        void onCitiesSuccess(ArrayList<CityDetail> cityDetailList);

        void onCitiesFailed(String error);
    }

    /**
     * Package-private, so only types in this package, such as the presenter, can implement it.
     */
    interface AccountsCallback {

        void onAccountSuccess(ArrayList<AccountDetail> list);

        void onAccountFailed(String msg);

        void onAccessTokenExpired(boolean state);

    }
}
