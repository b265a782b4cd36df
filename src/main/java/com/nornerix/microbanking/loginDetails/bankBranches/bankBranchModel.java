/*
 * Fetches the bank's branch list from the server with Retrofit and reports the outcome through
 * AddressCallback. getAddress checks connectivity first, then makes an asynchronous
 * getBankBranches call with Constant.CLIENT_ID. A successful response passes its details list to
 * onSuccess, and every other outcome ends in onFailed with a message.
 */
package com.nornerix.microbanking.loginDetails.bankBranches;

import com.nornerix.microbanking.base.BaseModel;
import com.nornerix.microbanking.model.BankBranchesResponse;
import com.nornerix.microbanking.model.BranchDetail;
import com.nornerix.microbanking.model.DaoSession;
import com.nornerix.microbanking.model.ErrorResponse;
import com.nornerix.microbanking.network.NetworkService;
import com.nornerix.microbanking.network.NetworkUtil;
import com.nornerix.microbanking.persitance.TmkSharedPreferences;
import com.nornerix.microbanking.utilities.Constant;
import com.nornerix.microbanking.utilities.Utility;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class bankBranchModel implements BaseModel {

    private DaoSession daoSession;
    private TmkSharedPreferences tmkSharedPreferences;
    private Retrofit retrofit;

    public bankBranchModel(DaoSession daoSession, TmkSharedPreferences tmkSharedPreferences) {
        this.daoSession = daoSession;
        this.tmkSharedPreferences = tmkSharedPreferences;
        // Taken from the NetworkUtil singleton and reused both to create the service and to parse
        // error bodies.
        retrofit = NetworkUtil.getInstance().getRetrofit();
    }


    public void getAddress(AddressCallback callback) {

        // Without a connection, onFailed runs at once with "No Internet Connection", before
        // getAddress returns.
        if (Utility.isNetworkConnected()) {
            NetworkService service = retrofit.create(NetworkService.class);
            Call<BankBranchesResponse> addressCall = service.getBankBranches(Constant.CLIENT_ID);
            // enqueue runs the request in the background; on Android, Retrofit delivers onResponse
            // and onFailure on the main thread by default, so callbacks can update views.
            addressCall.enqueue(new Callback<BankBranchesResponse>() {
                @Override
                public void onResponse(Call<BankBranchesResponse> call, Response<BankBranchesResponse> response) {
                    if (response.isSuccessful()) {
                        ArrayList<BranchDetail> details = response.body().getDetails();
                        callback.onSuccess(details);
                    } else {
                        // For an HTTP error status, the error body is converted by
                        // Utility.getErrorObjectFromResponse. An ErrorResponse supplies its
                        // message, and any other object is passed on as its toString text.
                        Object errorObject = Utility.getErrorObjectFromResponse(response, retrofit);
                        if (errorObject instanceof ErrorResponse) {
                            callback.onFailed(((ErrorResponse) errorObject).getMessage());

                        } else {
                            callback.onFailed(errorObject.toString());
                        }
                    }
                }

                @Override
                public void onFailure(Call<BankBranchesResponse> call, Throwable t) {
                    // Reached when the request could not complete or its response could not be
                    // processed; the throwable's message may be null.
                    callback.onFailed(t.getMessage());
                }
            });
        } else {
            callback.onFailed("No Internet Connection");
        }
    }

    public interface AddressCallback {
        void onSuccess(ArrayList<BranchDetail> details);

        void onFailed(String message);
    }

}
