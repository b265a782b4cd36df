/*
 * Fetches remittance reference data over Retrofit: districts, remit locations, banks, payment
 * types and transfer charges. Every public fetch follows the same path. It checks connectivity,
 * reads the first stored token from the DAO session, enqueues the request, and routes the outcome
 * to one of three callback methods: success with the response details, failure with a message, or
 * token expiry. Results arrive asynchronously, so callers must not expect data when a fetch method
 * returns. Offline calls fail at once with a fixed message and never reach the network.
 */
package com.nornerix.microbanking.remittances.send_money.fragments.general.mvp;

import android.content.Context;

import com.nornerix.microbanking.model.DaoSession;
import com.nornerix.microbanking.model.ErrorResponse;
import com.nornerix.microbanking.model.OauthError;
import com.nornerix.microbanking.network.NetworkService;
import com.nornerix.microbanking.network.NetworkUtil;
import com.nornerix.microbanking.persitance.TmkSharedPreferences;
import com.nornerix.microbanking.remittances.send_money.fragments.general.pojo.RemitPaymentTypeResponse;
import com.nornerix.microbanking.remittances.send_money.model.DistrictListDetails;
import com.nornerix.microbanking.remittances.send_money.model.DistrictListResponse;
import com.nornerix.microbanking.remittances.send_money.model.RemitBankLisDetail;
import com.nornerix.microbanking.remittances.send_money.model.RemitBankListResponse;
import com.nornerix.microbanking.remittances.send_money.model.RemittanceChargeDetail;
import com.nornerix.microbanking.remittances.send_money.model.RemittanceChargeResponse;
import com.nornerix.microbanking.utilities.Utility;

import java.util.ArrayList;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class GeneralRemitModel {

    /**
     * Supplies the auth token; each request reads the first TokenResponse row from it.
     */
    private final DaoSession daoSession;
    private final TmkSharedPreferences preferences;
    private final NetworkService networkService;
    /**
     * Kept next to networkService because Utility.getErrorObjectFromResponse needs this same
     * Retrofit instance to convert non-2xx error bodies into OauthError or ErrorResponse objects.
     */
    private final Retrofit retrofit;
    private final Context context;

    /**
     * The service interface is created from the Retrofit held by NetworkUtil's shared instance, so
     * this model uses the app-wide base URL and converters.
     */
    public GeneralRemitModel(DaoSession daoSession, TmkSharedPreferences preferences,
                             Context context) {
        this.daoSession = daoSession;
        this.context = context;
        this.preferences = preferences;

        retrofit = NetworkUtil.getInstance().getRetrofit();
        networkService = retrofit.create(NetworkService.class);
    }




    /**
     * Loads the district list; on success the callback receives the details list from the response
     * body.
     */
    public void getDistrictList(final DistrictListCallback callback) {
        // When offline, no request is built and the failure callback runs synchronously, before
        // this method returns.
        if (Utility.isNetworkConnected()) {
            // Requires at least one stored token row: with an empty table, get(0) throws
            // IndexOutOfBoundsException instead of reporting a failure.
            String token = Utility.getToken(daoSession.getTokenResponseDao().loadAll().get(0));

            networkService.getDistrictList(token)
                    .enqueue(new Callback<DistrictListResponse>() {
                        @Override
                        public void onResponse(Call<DistrictListResponse> call, Response<DistrictListResponse> response) {
                            // isSuccessful is true only for HTTP 2xx codes; every other status
                            // goes through error-body conversion below.
                            if (response.isSuccessful()) {
                                callback.onDistrictListFetched(response.body().getDetails());
                            } else {
                                // The converted body decides the branch. An OauthError means the
                                // token was rejected, an ErrorResponse carries a server message,
                                // and anything else falls back to a generic text.
                                Object processedResponse = Utility.getErrorObjectFromResponse(response, retrofit);
                                if (processedResponse instanceof OauthError) {
                                    // This model always passes true here, so implementers can
                                    // treat any call of onAccessTokenExpired as an expired
                                    // session.
                                    callback.onAccessTokenExpired(true);
                                } else if (processedResponse instanceof ErrorResponse) {
                                    callback.onoDistrictListFetchedFailed(((ErrorResponse) processedResponse).getMessage());
                                } else {
                                    callback.onoDistrictListFetchedFailed("error");
                                }
                            }
                        }

                        @Override
                        public void onFailure(Call<DistrictListResponse> call, Throwable t) {
                            // Covers transport failures such as timeouts or no route.
                            // Throwable.getMessage may be null, so the message the callback
                            // receives can be null.
                            callback.onoDistrictListFetchedFailed(t.getMessage());
                        }
                    });
        } else {
            callback.onoDistrictListFetchedFailed("Please check you internet and try again.");
        }
    }


    /**
     * Serves three endpoints through one callback. For example, serviceType "Location" with id "7"
     * calls getRemitLocation(token, "7"). serviceType "bank" with id "7" calls
     * getRemitBankList(token, "7"). serviceType "bank" with id null calls the unfiltered
     * getRemitBankList(token). serviceType must not be null, or equalsIgnoreCase throws.
     */
    public void getRemitBankList(final RemitBankListCallback callback, String id, String serviceType) {
        if (Utility.isNetworkConnected()) {
            String token = Utility.getToken(daoSession.getTokenResponseDao().loadAll().get(0));
            // "location" fetches remit locations; otherwise banks, filtered by id when one is given
            if(serviceType.equalsIgnoreCase("location")){
            // Same endpoint as getRemitLocation, but the result is delivered as a bank list
            // through onBankListFetched.
            networkService.getRemitLocation(token,id)
                    .enqueue(new Callback<RemitBankListResponse>() {
                        @Override
                        public void onResponse(Call<RemitBankListResponse> call, Response<RemitBankListResponse> response) {
                            if (response.isSuccessful()) {
                                callback.onBankListFetched(response.body().getDetails());
                            } else {
                                Object processedResponse = Utility.getErrorObjectFromResponse(response, retrofit);
                                if (processedResponse instanceof OauthError) {
                                    callback.onAccessTokenExpired(true);
                                } else if (processedResponse instanceof ErrorResponse) {
                                    callback.onBankListFetchedFailed(((ErrorResponse) processedResponse).getMessage());
                                } else {
                                    // All three branches share this fallback message when the
                                    // error body is neither an OauthError nor an ErrorResponse.
                                    callback.onBankListFetchedFailed("Error in fetching agent list");
                                }
                            }
                        }

                        @Override
                        public void onFailure(Call<RemitBankListResponse> call, Throwable t) {
                            callback.onBankListFetchedFailed(t.getMessage());
                        }
                    });
        }else {
                // A null id selects the unfiltered overload; any non-null id, including an empty
                // string, is sent as a filter.
                if (id != null) {
                    networkService.getRemitBankList(token, id)
                            .enqueue(new Callback<RemitBankListResponse>() {
                                @Override
                                public void onResponse(Call<RemitBankListResponse> call, Response<RemitBankListResponse> response) {
                                    if (response.isSuccessful()) {
                                        callback.onBankListFetched(response.body().getDetails());
                                    } else {
                                        Object processedResponse = Utility.getErrorObjectFromResponse(response, retrofit);
                                        if (processedResponse instanceof OauthError) {
                                            callback.onAccessTokenExpired(true);
                                        } else if (processedResponse instanceof ErrorResponse) {
                                            callback.onBankListFetchedFailed(((ErrorResponse) processedResponse).getMessage());
                                        } else {
                                            callback.onBankListFetchedFailed("Error in fetching agent list");
                                        }
                                    }
                                }

                                @Override
                                public void onFailure(Call<RemitBankListResponse> call, Throwable t) {
                                    callback.onBankListFetchedFailed(t.getMessage());
                                }
                            });
                }else{
                    networkService.getRemitBankList(token)
                            .enqueue(new Callback<RemitBankListResponse>() {
                                @Override
                                public void onResponse(Call<RemitBankListResponse> call, Response<RemitBankListResponse> response) {
                                    if (response.isSuccessful()) {
                                        callback.onBankListFetched(response.body().getDetails());
                                    } else {
                                        Object processedResponse = Utility.getErrorObjectFromResponse(response, retrofit);
                                        if (processedResponse instanceof OauthError) {
                                            callback.onAccessTokenExpired(true);
                                        } else if (processedResponse instanceof ErrorResponse) {
                                            callback.onBankListFetchedFailed(((ErrorResponse) processedResponse).getMessage());
                                        } else {
                                            callback.onBankListFetchedFailed("Error in fetching agent list");
                                        }
                                    }
                                }

                                @Override
                                public void onFailure(Call<RemitBankListResponse> call, Throwable t) {
                                    callback.onBankListFetchedFailed(t.getMessage());
                                }
                            });
                }
            }
        } else {
            // Offline handling is shared by all three branches because the connectivity check
            // wraps the serviceType decision.
            callback.onBankListFetchedFailed("Please check you internet and try again.");
        }
    }

    /**
     * Fetches remit locations for a district and reports them through RemitLocationCallback. The
     * presenter uses this for both its address and location lists.
     */
    public void getRemitLocation(final RemitLocationCallback callback,String district) {
        if (Utility.isNetworkConnected()) {
            String token = Utility.getToken(daoSession.getTokenResponseDao().loadAll().get(0));
            // The district string is passed as given; a null or empty value is not checked here.
            networkService.getRemitLocation(token,district)
                    .enqueue(new Callback<RemitBankListResponse>() {
                        @Override
                        public void onResponse(Call<RemitBankListResponse> call, Response<RemitBankListResponse> response) {
                            if (response.isSuccessful()) {
                                callback.onRemitLocationListReceived(response.body().getDetails());
                            } else {
                                Object processedResponse = Utility.getErrorObjectFromResponse(response, retrofit);
                                if (processedResponse instanceof OauthError) {
                                    callback.onAccessTokenExpired(true);
                                } else if (processedResponse instanceof ErrorResponse) {
                                    callback.onLocationListFailed(((ErrorResponse) processedResponse).getMessage());
                                } else {
                                    callback.onLocationListFailed("error");
                                }
                            }
                        }

                        @Override
                        public void onFailure(Call<RemitBankListResponse> call, Throwable t) {
                            callback.onLocationListFailed(t.getMessage());
                        }
                    });
        } else {
            callback.onLocationListFailed("Please check you internet and try again.");
        }
    }

    /**
     * Asks the server for the fee on a transfer. amount, paymentType, locationId and district are
     * forwarded as raw strings, so any parsing or formatting is left to the server; for example
     * "500" is sent exactly as typed.
     */
    public void getRemitCharge(final RemitChargeCallback callback,String amount, String paymentType, String locationId, String district) {
        if (Utility.isNetworkConnected()) {
            String token = Utility.getToken(daoSession.getTokenResponseDao().loadAll().get(0));
            networkService.getRemittanceCharge(token,amount,paymentType,locationId,district)
                    .enqueue(new Callback<RemittanceChargeResponse>() {
                        @Override
                        public void onResponse(Call<RemittanceChargeResponse> call, Response<RemittanceChargeResponse> response) {
                            if (response.isSuccessful()) {
                                // The callback receives the RemittanceChargeDetail from the body,
                                // with no local calculation on top of it.
                                callback.onChargeReceived(response.body().getDetails());
                            } else {
                                Object processedResponse = Utility.getErrorObjectFromResponse(response, retrofit);
                                if (processedResponse instanceof OauthError) {
                                    callback.onAccessTokenExpired(true);
                                } else if (processedResponse instanceof ErrorResponse) {
                                    callback.onChargeFailed(((ErrorResponse) processedResponse).getMessage());
                                } else {
                                    callback.onChargeFailed("error");
                                }
                            }
                        }

                        @Override
                        public void onFailure(Call<RemittanceChargeResponse> call, Throwable t) {
                            callback.onChargeFailed(t.getMessage());
                        }
                    });
        } else {
            callback.onChargeFailed("Please check you internet and try again.");
        }
    }

    /**
     * Loads the available payment types, which the body exposes as a String-to-String map, and
     * passes that map to the callback.
     */
    public void getRemitPayType(final RemitPayTypeCallback callback) {
        if (Utility.isNetworkConnected()) {
            String token = Utility.getToken(daoSession.getTokenResponseDao().loadAll().get(0));
            networkService.getRemitPaymentType(token)
                    .enqueue(new Callback<RemitPaymentTypeResponse>() {
                        @Override
                        public void onResponse(Call<RemitPaymentTypeResponse> call, Response<RemitPaymentTypeResponse> response) {
                            if (response.isSuccessful()) {
                                callback.onPaymentTypeReceived(response.body().getDetails());
                            } else {
                                Object processedResponse = Utility.getErrorObjectFromResponse(response, retrofit);
                                if (processedResponse instanceof OauthError) {
                                    callback.onAccessTokenExpired(true);
                                } else if (processedResponse instanceof ErrorResponse) {
                                    callback.onPaymentTypeReceivedFailed(((ErrorResponse) processedResponse).getMessage());
                                } else {
                                    callback.onPaymentTypeReceivedFailed("error");
                                }
                            }
                        }

                        @Override
                        public void onFailure(Call<RemitPaymentTypeResponse> call, Throwable t) {
                            callback.onPaymentTypeReceivedFailed(t.getMessage());
                        }
                    });
        } else {
            callback.onPaymentTypeReceivedFailed("Please check you internet and try again.");
        }
    }



    /**
     * Each callback interface below mirrors one fetch. Exactly one of its three methods is invoked
     * per request: success, failure with a message, or access-token expiry.
     */
    public interface  RemitPayTypeCallback{
        void onPaymentTypeReceived(HashMap<String,String > payList);

        void onPaymentTypeReceivedFailed(String error);

        /**
         * Always called with true by this model.
         */
        void onAccessTokenExpired(boolean isExpired);
    }

    /**
     * Used by getRemitCharge; onChargeFailed also receives the fixed offline message when there is
     * no connection.
     */
    public interface  RemitChargeCallback{
        void onChargeReceived(RemittanceChargeDetail details);

        void onChargeFailed(String error);

        void onAccessTokenExpired(boolean isExpired);
    }

    /**
     * Used only by getRemitLocation; the location branch of getRemitBankList reports through
     * RemitBankListCallback instead.
     */
    public interface RemitLocationCallback{
        void onRemitLocationListReceived(ArrayList<RemitBankLisDetail> data);

        void onLocationListFailed(String error);

        void onAccessTokenExpired(boolean isExpired);
    }

    /**
     * Shared by all three request variants of getRemitBankList, so the receiver cannot tell which
     * endpoint produced the list.
     */
    public interface RemitBankListCallback{
        void onBankListFetched(ArrayList<RemitBankLisDetail> data);

        void onBankListFetchedFailed(String error);

        void onAccessTokenExpired(boolean isExpired);
    }

    /**
     * Receives the district list or its failure; the failure method name is used exactly as
     * declared.
     */
    public interface DistrictListCallback {
        void onDistrictListFetched(ArrayList<DistrictListDetails> data);

        void onoDistrictListFetchedFailed(String error);

        void onAccessTokenExpired(boolean isExpired);
    }


}
