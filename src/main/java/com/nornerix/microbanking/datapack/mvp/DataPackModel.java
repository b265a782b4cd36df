/*
 * Does the data pack screen's storage and network work for its presenter. Package lookups and
 * payments read the first stored token row, send an asynchronous Retrofit request, and report
 * through a callback interface, turning OAuth errors into a token-expiry signal and other error
 * bodies into a message. A successful payment is written to the local SavedPaymentModel table
 * before success is reported, and getMyTransaction reads those rows back by service identifier.
 * Favourite changes run synchronously against the local ServiceDetail table.
 */
package com.nornerix.microbanking.datapack.mvp;

import android.content.Context;

import com.nornerix.microbanking.datapack.pojo.DataPackPackageDetails;
import com.nornerix.microbanking.datapack.pojo.DataPackPayResponse;
import com.nornerix.microbanking.datapack.pojo.DataPackageResponse;
import com.nornerix.microbanking.model.AccountDetail;
import com.nornerix.microbanking.model.DaoSession;
import com.nornerix.microbanking.model.ErrorResponse;
import com.nornerix.microbanking.model.OauthError;
import com.nornerix.microbanking.model.SavedPaymentModelDao;
import com.nornerix.microbanking.model.ServiceDetail;
import com.nornerix.microbanking.model.TokenResponse;
import com.nornerix.microbanking.model.transactionmodel.SavedPaymentModel;
import com.nornerix.microbanking.network.NetworkService;
import com.nornerix.microbanking.network.NetworkUtil;
import com.nornerix.microbanking.persitance.TmkSharedPreferences;
import com.nornerix.microbanking.utilities.Utility;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class DataPackModel {
    private final Context context;
    /**
     * Kept so error bodies can be converted by Utility.getErrorObjectFromResponse with the same
     * instance that built networkService.
     */
    private final Retrofit retrofit;
    private final DaoSession daoSession;
    private NetworkService networkService;
    private TmkSharedPreferences preferences;

    public DataPackModel(DaoSession daoSession, TmkSharedPreferences sharedPreferences, Context context) {
        this.daoSession = daoSession;
        this.preferences = sharedPreferences;
        this.context = context;
        retrofit = NetworkUtil.getInstance().getRetrofit();
        networkService = retrofit.create(NetworkService.class);
    }

    public void getDataPackage(String serviceIdentifier, final DataPackCallback callback) {
        // Offline, no request is sent and the callback fails at once, synchronously on the calling
        // thread.
        if (Utility.isNetworkConnected()) {
            // Precondition: at least one TokenResponse row must be stored; get(0) on an empty list
            // throws IndexOutOfBoundsException before any callback runs.
            TokenResponse tokenResponse = daoSession.getTokenResponseDao().loadAll().get(0);
            String token = Utility.getToken(tokenResponse);
            networkService.getDataPackage(token, serviceIdentifier).enqueue(new Callback<DataPackageResponse>() {
                @Override
                public void onResponse(Call<DataPackageResponse> call, Response<DataPackageResponse> response) {
                    if (response.isSuccessful()) {
                        DataPackPackageDetails body = response.body().getDetails();
                        callback.onPackagesReceived(body);
                    } else {
                        // Error bodies are mapped in order: an OauthError becomes
                        // onAccessTokenExpired(true), an ErrorResponse forwards its server
                        // message, and anything else gives the generic text "error".
                        Object errorResponse = Utility.getErrorObjectFromResponse(response, retrofit);
                        if (errorResponse instanceof OauthError) {
                            callback.onAccessTokenExpired(true);
                        } else if (errorResponse instanceof ErrorResponse) {
                            callback.onPackagesFailed(((ErrorResponse) errorResponse).getMessage());
                        } else {
                            callback.onPackagesFailed("error");
                        }
                    }
                }

                @Override
                public void onFailure(Call<DataPackageResponse> call, Throwable throwable) {
                    // Transport failures such as timeouts pass the exception message through,
                    // which may be null.
                    callback.onPackagesFailed(throwable.getMessage());
                }
            });
        } else {
            callback.onPackagesFailed("Please check you internet and try again.");
        }
    }

    /**
     * Submits a data pack purchase for the service identified by serviceDetail, debiting
     * accountDetail's account number, and reports through dataPackPayCallBack; dataPackValidation
     * is passed to the request unchanged.
     */
    public void payDataPack(final ServiceDetail serviceDetail, AccountDetail accountDetail, final String mobile_number, String amount, String tPin, HashMap<String, String> dataPackValidation, final DataPackPayCallBack dataPackPayCallBack) {
        if (Utility.isNetworkConnected()) {
            TokenResponse tokenResponse = daoSession.getTokenResponseDao().loadAll().get(0);
            String token = Utility.getToken(tokenResponse);
            Call<DataPackPayResponse> dataPackPayResponseCall = networkService.dataPackPay(token, serviceDetail.getUniqueIdentifier(), accountDetail.getAccountNumber(), mobile_number, amount, tPin, dataPackValidation);
            dataPackPayResponseCall.enqueue(new Callback<DataPackPayResponse>() {
                @Override
                public void onResponse(Call<DataPackPayResponse> call, Response<DataPackPayResponse> response) {
                    if (response.isSuccessful()) {
                        // The body is stamped with the number and amount sent in the request, so
                        // the saved record and the view both carry them, e.g. an amount of "500"
                        // is stored as "500".
                        response.body().setServiceTo(mobile_number);
                        response.body().setmAmount(amount);
                        // Saving happens before the success callback, so the record is already in
                        // the table if the view reloads history on success.
                        savePayment(serviceDetail, response.body(), amount);
                        dataPackPayCallBack.onDataPaySuccess(response.body());
                    } else {
                        Object errorResponse = Utility.getErrorObjectFromResponse(response, retrofit);
                        // Unlike getDataPackage, ErrorResponse is checked before OauthError;
                        // unrecognised bodies get a fixed retry message.
                        if (errorResponse instanceof ErrorResponse) {
                            dataPackPayCallBack.onDataPayFailed(((ErrorResponse) errorResponse).getMessage());
                        } else {
                            if (errorResponse instanceof OauthError) {
                                dataPackPayCallBack.onAccessTokenExpired(true);
                            } else
                                dataPackPayCallBack.onDataPayFailed("Something went wrong. Please try again.");
                        }
                    }
                }

                @Override
                public void onFailure(Call<DataPackPayResponse> call, Throwable throwable) {
                    dataPackPayCallBack.onDataPayFailed("Unable to perform top up");
                }
            });
        } else {
            dataPackPayCallBack.onDataPayFailed("Please check you internet and try again.");
        }
    }

    /**
     * Builds one SavedPaymentModel from the stamped response, keyed by the service's unique
     * identifier so getMyTransaction can find it; the amount comes from the request argument.
     */
    private void savePayment(ServiceDetail serviceDetail, DataPackPayResponse body, String amount) {
        SavedPaymentModel savedPaymentModel = new SavedPaymentModel();
        savedPaymentModel.setServiceIdentifier(serviceDetail.getUniqueIdentifier());
        savedPaymentModel.setCode(body.getCode());
        savedPaymentModel.setDate(body.getDate());
        savedPaymentModel.setMessage(body.getMessage());
        savedPaymentModel.setServiceTo(body.getServiceTo());
        savedPaymentModel.setAmount(amount);
        savedPaymentModel.setTransactionIdentifier(body.getTransactionIdentifier());
        // saveInTx stores the single record inside a database transaction.
        daoSession.getSavedPaymentModelDao().saveInTx(new SavedPaymentModel[]{savedPaymentModel});
    }

    /**
     * Runs synchronously: scans every stored ServiceDetail for one with the same id, sets the flag
     * on the passed-in object, persists it with update and reports success once; if no row
     * matches, the failure callback fires instead.
     */
    public void setFavourite(ServiceDetail serviceDetail, boolean isFavourite, FavouriteCallback favouriteCallback) {
        List<ServiceDetail> serviceDetails = daoSession.getServiceDetailDao().loadAll();
        boolean sentUpdate = false;
        for (ServiceDetail detail : serviceDetails) {
            if (serviceDetail.getId() == detail.getId()) {
                serviceDetail.setFavourite(isFavourite);
                daoSession.getServiceDetailDao().update(serviceDetail);
                sentUpdate = true;
                favouriteCallback.onFavourite("Your favourite list has been successfully update.");
                break;
            }
        }
        if (!sentUpdate)
            favouriteCallback.onFavouriteFailed("Failed to update favourites");
    }

    public ArrayList<SavedPaymentModel> getMyTransaction(String uniqueIdentifier) {
        // Creates the SavedPaymentModel table if it does not exist yet, so the query does not fail
        // on a database where no payment has been saved.
        SavedPaymentModelDao.createTable(daoSession.getDatabase(), true);
        List<SavedPaymentModel> savedList = new ArrayList<>();
        savedList.addAll(daoSession.getSavedPaymentModelDao().queryBuilder().where(SavedPaymentModelDao.Properties.ServiceIdentifier.eq(uniqueIdentifier)).list());
        // The cast holds because savedList was created as an ArrayList; a service with no saved
        // payments yields an empty list, not null.
        return (ArrayList<SavedPaymentModel>) savedList;
    }

    public interface FavouriteCallback {

        void onFavourite(String msg);

        void onFavouriteFailed(String msg);

        void onAccessTokenExpired(boolean expired);
    }


    public interface DataPackPayCallBack {
        void onDataPaySuccess(DataPackPayResponse dataPackPayResponse);

        void onDataPayFailed(String msg);

        void onAccessTokenExpired(boolean expired);
    }

    public interface DataPackCallback {
        void onPackagesReceived(DataPackPackageDetails dataPackPackageDetails);

        void onPackagesFailed(String msg);

        void onAccessTokenExpired(boolean expired);
    }
}
