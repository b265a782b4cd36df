/*
 * Loads the customer's profile from the server and reports it through CustomerDetailsCallBack.
 * getCustomerDetails checks connectivity, sends the stored token with the request and sorts each
 * outcome into fetched, failed or token expired. The callbacks run on the main thread through
 * NetworkUtil's executor.
 */
package com.nornerix.microbanking.profile.mvp;

import com.nornerix.microbanking.model.DaoSession;
import com.nornerix.microbanking.model.ErrorResponse;
import com.nornerix.microbanking.model.OauthError;
import com.nornerix.microbanking.network.NetworkService;
import com.nornerix.microbanking.network.NetworkUtil;
import com.nornerix.microbanking.persitance.TmkSharedPreferences;
import com.nornerix.microbanking.profile.model.Details;
import com.nornerix.microbanking.profile.model.ProfileImageUploadResponse;
import com.nornerix.microbanking.profile.model.ProfileResponse;
import com.nornerix.microbanking.utilities.Utility;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

/** The logged-in customer's profile (name, mobile number, address, identity document). */
public class AccountDetailsModel {

    private final DaoSession daoSession;
    /**
     * Kept so that error bodies can be converted with the same converters as the requests.
     */
    private final Retrofit retrofit;
    private final NetworkService networkService;

    public AccountDetailsModel(DaoSession daoSession, TmkSharedPreferences preferences) {
        this.daoSession = daoSession;
        retrofit = NetworkUtil.getInstance().getRetrofit();
        networkService = retrofit.create(NetworkService.class);
    }

    public void getCustomerDetails(final CustomerDetailsCallBack callBack) {
        // Without a connection no request is made, and the failure fires synchronously, before
        // this method returns.
        if (!Utility.isNetworkConnected()) {
            callBack.accountsFailed("Please check you internet and try again.");
            return;
        }
        // Expects at least one stored token row and uses the first; with none, get(0) throws
        // IndexOutOfBoundsException.
        String token = Utility.getToken(daoSession.getTokenResponseDao().loadAll().get(0));
        networkService.getProfile(token).enqueue(new Callback<ProfileResponse>() {
            @Override
            public void onResponse(Call<ProfileResponse> call, Response<ProfileResponse> response) {
                if (response.isSuccessful()) {
                    callBack.accountsFetched(response.body().getDetails());
                    return;
                }
                // Non-2xx replies are decoded by Utility.getErrorObjectFromResponse. An OauthError
                // is reported as an expired token and an ErrorResponse passes on its server
                // message. Anything else, null included, goes through String.valueOf, which yields
                // "null" for null.
                Object error = Utility.getErrorObjectFromResponse(response, retrofit);
                if (error instanceof OauthError) {
                    callBack.onAccessTokenExpired(true);
                } else if (error instanceof ErrorResponse) {
                    callBack.accountsFailed(((ErrorResponse) error).getMessage());
                } else {
                    callBack.accountsFailed(String.valueOf(error));
                }
            }

            @Override
            public void onFailure(Call<ProfileResponse> call, Throwable t) {
                callBack.accountsFailed(t.getMessage());
            }
        });
    }

    public interface CustomerDetailsCallBack {
        void accountsFetched(Details details);

        void accountsFailed(String message);

        void onAccessTokenExpired(boolean expired);

        void onProfileImageUploadSuccess(ProfileImageUploadResponse profileImageUploadResponse);
    }
}
