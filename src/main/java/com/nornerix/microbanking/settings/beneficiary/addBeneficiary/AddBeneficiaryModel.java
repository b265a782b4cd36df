/*
 * Sends add and update beneficiary requests through a Retrofit NetworkService and copies the
 * server's returned list into the local beneficiary table. Each call reads the first stored token
 * for authorization. It uses the client from the first stored SMS-token record when
 * Constant.IS_GOODWILL is set, and Constant.CLIENT_ID otherwise. Results go to an
 * AddBeneficiaryCallback: the list on success, a message on failure, or a token-expired signal
 * when the error body parses as an OauthError. With no network connection the call fails at once
 * with an SMS-mode message, and no request is made.
 */
package com.nornerix.microbanking.settings.beneficiary.addBeneficiary;

import com.nornerix.microbanking.model.BeneficiariesResponse;
import com.nornerix.microbanking.model.BeneficiaryDetail;
import com.nornerix.microbanking.model.BranchDetail;
import com.nornerix.microbanking.model.DaoSession;
import com.nornerix.microbanking.model.ErrorResponse;
import com.nornerix.microbanking.model.OauthError;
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

public class AddBeneficiaryModel {

    DaoSession daoSession;
    private final Retrofit retrofit;
    TmkSharedPreferences tmkSharedPreferences;
    private NetworkService networkService;

    public AddBeneficiaryModel(DaoSession daoSession, TmkSharedPreferences tmkSharedPreferences){
        this.daoSession = daoSession;
        // The Retrofit instance is kept because getErrorObjectFromResponse needs it to convert
        // error bodies.
        retrofit = NetworkUtil.getInstance().getRetrofit();
        this.tmkSharedPreferences = tmkSharedPreferences;
        networkService = retrofit.create(NetworkService.class);
    }


    public void addBeneficiary(BeneficiaryDetail beneficiaryDetail, BranchDetail selectedBranch, final AddBeneficiaryCallback callback) {

        if(Utility.isNetworkConnected()){
            // There must be at least one stored token row; an empty table throws
            // IndexOutOfBoundsException before any request is made.
            String authToken = Utility.getToken(daoSession.getTokenResponseDao().loadAll().get(0));
            if(Constant.IS_GOODWILL){
                // This path also needs at least one stored SMS-token row.
                String client = daoSession.getSmsTokenDetailsDao().loadAll().get(0).getClient();
                // This branch runs only when IS_GOODWILL is true, so the ternary always picks
                // client.
                networkService.addBeneficiary(authToken, (Constant.IS_GOODWILL) ? client:Constant.CLIENT_ID, beneficiaryDetail).enqueue(new Callback<BeneficiariesResponse>() {
                    @Override
                    public void onResponse(Call<BeneficiariesResponse> call, Response<BeneficiariesResponse> response) {
                        if (response.isSuccessful()) {
                            final ArrayList<BeneficiaryDetail> beneficiaryDetails = response.body().getDetails();
                            // The returned list is written in one transaction, replacing rows with
                            // the same key, before the callback runs. Anything reading the
                            // database afterwards therefore sees the new data.
                            daoSession.getBeneficiaryDetailDao().insertOrReplaceInTx(beneficiaryDetails);
                            callback.addBeneficiarySuccess(beneficiaryDetails);
                        } else {

                            // The error body is sorted into three cases: an ErrorResponse message,
                            // an OauthError meaning the token expired, or anything else, which
                            // falls back to the error body's toString().
                            Object errorObjectFromResponse = Utility.getErrorObjectFromResponse(response, retrofit);
                            if(errorObjectFromResponse instanceof  ErrorResponse){
                                callback.addBeneficiaryFailed(((ErrorResponse) errorObjectFromResponse).getMessage());

                            }else if(errorObjectFromResponse instanceof  OauthError){
                                callback.onAccessTokenExpired(true);
                            }else {
                                callback.addBeneficiaryFailed(response.errorBody().toString());
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<BeneficiariesResponse> call, Throwable t) {
                        // Transport or processing failures report the throwable's message, which
                        // may be null.
                        callback.addBeneficiaryFailed(t.getMessage());
                    }
                });
            }else {
                // Same handling as above, but the client is fixed to Constant.CLIENT_ID and no
                // SMS-token row is read.
                networkService.addBeneficiary(authToken, Constant.CLIENT_ID, beneficiaryDetail).enqueue(new Callback<BeneficiariesResponse>() {
                    @Override
                    public void onResponse(Call<BeneficiariesResponse> call, Response<BeneficiariesResponse> response) {
                        if (response.isSuccessful()) {
                            final ArrayList<BeneficiaryDetail> beneficiaryDetails = response.body().getDetails();
                            daoSession.getBeneficiaryDetailDao().insertOrReplaceInTx(beneficiaryDetails);
                            callback.addBeneficiarySuccess(beneficiaryDetails);
                        } else {

                            Object errorObjectFromResponse = Utility.getErrorObjectFromResponse(response, retrofit);
                            if(errorObjectFromResponse instanceof  ErrorResponse){
                                callback.addBeneficiaryFailed(((ErrorResponse) errorObjectFromResponse).getMessage());

                            }else if(errorObjectFromResponse instanceof  OauthError){
                                callback.onAccessTokenExpired(true);
                            }else {
                                callback.addBeneficiaryFailed(response.errorBody().toString());
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<BeneficiariesResponse> call, Throwable t) {
                        callback.addBeneficiaryFailed(t.getMessage());
                    }
                });
            }

        }else {
            // With no network connection the app is treated as being in SMS mode, where adding is
            // not offered.
            callback.addBeneficiaryFailed("Add beneficiary unavailable in SMS mode");
        }

    }

    /**
     * Works like addBeneficiary but calls the update endpoint and reports through the update
     * callbacks. Token expiry goes through the same onAccessTokenExpired.
     */
    public void updateBeneficiary(BeneficiaryDetail beneficiaryDetail, BranchDetail selectedBranch, final AddBeneficiaryCallback callback) {
        if(Utility.isNetworkConnected()){
            String authToken = Utility.getToken(daoSession.getTokenResponseDao().loadAll().get(0));
            if(Constant.IS_GOODWILL){
                String client = daoSession.getSmsTokenDetailsDao().loadAll().get(0).getClient();
                networkService.updateBeneficiary(authToken, (Constant.IS_GOODWILL)?client:Constant.CLIENT_ID, beneficiaryDetail).enqueue(new Callback<BeneficiariesResponse>() {
                    @Override
                    public void onResponse(Call<BeneficiariesResponse> call, Response<BeneficiariesResponse> response) {
                        if (response.isSuccessful()) {
                            ArrayList<BeneficiaryDetail> beneficiaryDetails = response.body().getDetails();
                            daoSession.getBeneficiaryDetailDao().insertOrReplaceInTx(beneficiaryDetails);
                            callback.updateBeneficiarySuccess(beneficiaryDetails);
                        } else {

                            Object errorObjectFromResponse = Utility.getErrorObjectFromResponse(response, retrofit);
                            if(errorObjectFromResponse instanceof  ErrorResponse){
                                callback.updateBeneficiaryFailed(((ErrorResponse) errorObjectFromResponse).getMessage());

                            }else if(errorObjectFromResponse instanceof  OauthError){
                                callback.onAccessTokenExpired(true);
                            }else {
                                callback.updateBeneficiaryFailed(response.errorBody().toString());
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<BeneficiariesResponse> call, Throwable t) {
                        callback.updateBeneficiaryFailed(t.getMessage());
                    }
                });
            }else {
                networkService.updateBeneficiary(authToken, Constant.CLIENT_ID, beneficiaryDetail).enqueue(new Callback<BeneficiariesResponse>() {
                    @Override
                    public void onResponse(Call<BeneficiariesResponse> call, Response<BeneficiariesResponse> response) {
                        if (response.isSuccessful()) {
                            ArrayList<BeneficiaryDetail> beneficiaryDetails = response.body().getDetails();
                            daoSession.getBeneficiaryDetailDao().insertOrReplaceInTx(beneficiaryDetails);
                            callback.updateBeneficiarySuccess(beneficiaryDetails);
                        } else {

                            Object errorObjectFromResponse = Utility.getErrorObjectFromResponse(response, retrofit);
                            if(errorObjectFromResponse instanceof  ErrorResponse){
                                callback.updateBeneficiaryFailed(((ErrorResponse) errorObjectFromResponse).getMessage());

                            }else if(errorObjectFromResponse instanceof  OauthError){
                                callback.onAccessTokenExpired(true);
                            }else {
                                callback.updateBeneficiaryFailed(response.errorBody().toString());
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<BeneficiariesResponse> call, Throwable t) {
                        callback.updateBeneficiaryFailed(t.getMessage());
                    }
                });
            }

        }else {
            // No network connection means SMS mode, where editing is not offered.
            callback.updateBeneficiaryFailed("Edit beneficiary unavailable in SMS mode");
        }
    }

    /**
     * The presenter implements this interface; it is package-private, so only this package can
     * implement it.
     */
    interface AddBeneficiaryCallback{
        void addBeneficiarySuccess(ArrayList<BeneficiaryDetail> beneficiaryDetails);
        void addBeneficiaryFailed(String message);
        void onAccessTokenExpired(boolean tokenExpired);

        void updateBeneficiarySuccess(ArrayList<BeneficiaryDetail> beneficiaryDetails);

        void updateBeneficiaryFailed(String message);
    }
}
