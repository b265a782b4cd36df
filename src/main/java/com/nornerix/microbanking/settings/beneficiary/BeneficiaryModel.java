/*
 * Supplies the beneficiary list and deletes beneficiaries, combining a local table reached through
 * the DaoSession with remote calls made through Retrofit. Reads return the stored list when it has
 * rows and go to the server only when the table is empty and a network is present, caching what
 * comes back. Deletes go to the server and replace the whole table with the list it returns. Both
 * remote paths take the token from the first stored token row plus a client id. They report
 * through BeneficiaryCallback as success, a server error message, an OAuth error treated as an
 * expired session, or a transport failure.
 */
package com.nornerix.microbanking.settings.beneficiary;

import com.nornerix.microbanking.model.BeneficiariesResponse;
import com.nornerix.microbanking.model.BeneficiaryDetail;
import com.nornerix.microbanking.model.BeneficiaryDetailDao;
import com.nornerix.microbanking.model.DaoSession;
import com.nornerix.microbanking.model.ErrorResponse;
import com.nornerix.microbanking.model.OauthError;
import com.nornerix.microbanking.model.TokenResponse;
import com.nornerix.microbanking.network.NetworkService;
import com.nornerix.microbanking.network.NetworkUtil;
import com.nornerix.microbanking.utilities.Constant;
import com.nornerix.microbanking.utilities.Utility;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class BeneficiaryModel {
    /**
     * Kept as a field because it is passed to Utility.getErrorObjectFromResponse whenever a
     * response is unsuccessful.
     */
    private final Retrofit retrofit;
    private final NetworkService networkService;
    private DaoSession daoSession;


    public BeneficiaryModel(DaoSession daoSession) {
        this.daoSession = daoSession;
        // Takes the Retrofit instance from the NetworkUtil singleton and builds this model's
        // NetworkService from it once.
        retrofit = NetworkUtil.getInstance().getRetrofit();
        networkService = retrofit.create(NetworkService.class);
    }


    /**
     * The fromRemote argument is not consulted; the state of the stored table decides the path.
     */
    public void getBeneficiaries(boolean fromRemote, final BeneficiaryCallback callback) {
        final BeneficiaryDetailDao dao = daoSession.getBeneficiaryDetailDao();
        List<BeneficiaryDetail> bDetails = dao.loadAll();
        // Only an empty table triggers a fetch. For example, three stored rows are returned
        // directly with no network call even when online. An empty table while online is fetched
        // from the server, and an empty table while offline is reported as a failure.
        if (Utility.isNetworkConnected() && bDetails.isEmpty()) {
            // Needs at least one stored token row, because get(0) throws IndexOutOfBoundsException
            // on an empty list.
            final TokenResponse tr = daoSession.getTokenResponseDao().loadAll().get(0);
            String token = Utility.getToken(tr);
            if (Constant.IS_GOODWILL) {
                // Inside this branch the ternary below always selects this client id, taken from
                // the first stored SMS token row, which must also exist.
                String clientId = daoSession.getSmsTokenDetailsDao().loadAll().get(0).getClient();
                networkService.getBeneficiaries(token, !Constant.IS_GOODWILL ? Constant.CLIENT_ID : clientId)
                        .enqueue(new Callback<BeneficiariesResponse>() {
                            @Override
                            public void onResponse(Call<BeneficiariesResponse> call, Response<BeneficiariesResponse> response) {
                                // check status code.
                                if (response.isSuccessful()) {
                                    ArrayList<BeneficiaryDetail> details = response.body().getDetails();

                                    // The cache is written only for a non-null list, but the
                                    // callback still receives null in that case, and the view then
                                    // hides the list.
                                    if (details != null) dao.insertOrReplaceInTx(details);
                                    callback.beneficiariesSuccess(details);
                                } else {
                                    // find error object
                                    Object errorObject = Utility.getErrorObjectFromResponse(response, retrofit);
                                    // An ErrorResponse supplies a message for the user. An
                                    // OauthError means the token was rejected and is reported as
                                    // an expired session. Anything else falls back to the error
                                    // body's string form.
                                    if (errorObject instanceof ErrorResponse) {
                                        callback.beneficiariesFailed(((ErrorResponse) errorObject).getMessage());
                                    } else if (errorObject instanceof OauthError) {
                                        callback.onAccessTokenExpired(true);
                                    } else {
                                        callback.beneficiariesFailed(response.errorBody().toString());
                                    }
                                }
                            }

                            @Override
                            public void onFailure(Call<BeneficiariesResponse> call, Throwable t) {
                                // Transport failures such as timeouts pass on the throwable's
                                // message, which may be null.
                                callback.beneficiariesFailed(t.getMessage());
                            }
                        });
            } else {
                // Outside the IS_GOODWILL build the fixed Constant.CLIENT_ID is sent; the response
                // handling matches the branch above.
                networkService.getBeneficiaries(token, Constant.CLIENT_ID)
                        .enqueue(new Callback<BeneficiariesResponse>() {
                            @Override
                            public void onResponse(Call<BeneficiariesResponse> call, Response<BeneficiariesResponse> response) {
                                // check status code.
                                if (response.isSuccessful()) {
                                    ArrayList<BeneficiaryDetail> details = response.body().getDetails();

                                    if (details != null) dao.insertOrReplaceInTx(details);
                                    callback.beneficiariesSuccess(details);
                                } else {
                                    // find error object
                                    Object errorObject = Utility.getErrorObjectFromResponse(response, retrofit);
                                    if (errorObject instanceof ErrorResponse) {
                                        callback.beneficiariesFailed(((ErrorResponse) errorObject).getMessage());
                                    } else if (errorObject instanceof OauthError) {
                                        callback.onAccessTokenExpired(true);
                                    } else {
                                        callback.beneficiariesFailed(response.errorBody().toString());
                                    }
                                }
                            }

                            @Override
                            public void onFailure(Call<BeneficiariesResponse> call, Throwable t) {
                                callback.beneficiariesFailed(t.getMessage());
                            }
                        });
            }
        } else if (!bDetails.isEmpty())
            callback.beneficiariesSuccess((ArrayList<BeneficiaryDetail>) bDetails);
        else callback.beneficiariesFailed("Unable to get beneficiaries");
    }

    /**
     * Deletion is server-only: without a network it reports failure at once and leaves the local
     * table untouched.
     */
    public void deleteBeneficiary(long id, final BeneficiaryCallback callback) {
        if (Utility.isNetworkConnected()) {
            // Same precondition as in getBeneficiaries: a stored token row must exist.
            final TokenResponse tr = daoSession.getTokenResponseDao().loadAll().get(0);
            String token = Utility.getToken(tr);
            if (Constant.IS_GOODWILL) {
                String clientId = daoSession.getSmsTokenDetailsDao().loadAll().get(0).getClient();
                // The numeric id is sent as text, so 42 becomes "42".
                networkService.
                        deleteBeneficiary(token, !Constant.IS_GOODWILL ? Constant.CLIENT_ID : clientId, "" + id)
                        .enqueue(new Callback<BeneficiariesResponse>() {
                            @Override
                            public void onResponse(Call<BeneficiariesResponse> call, Response<BeneficiariesResponse> response) {
                                // check status code.
                                if (response.isSuccessful()) {
                                    ArrayList<BeneficiaryDetail> details = response.body().getDetails();
                                    // A null list becomes empty, so the table is still cleared and
                                    // the view receives an empty list, which hides the recycler.
                                    if (details == null) details = new ArrayList<>();
                                    // clear beneficiary table and save fresh list
                                    daoSession.getBeneficiaryDetailDao().deleteAll();
                                    // Clearing first matters: insertOrReplace alone would leave
                                    // the deleted row cached, and getBeneficiaries would keep
                                    // returning it from the table.
                                    daoSession.getBeneficiaryDetailDao().insertOrReplaceInTx(details);
                                    callback.beneficiaryDeleted(details);
                                } else {
                                    // find error object
                                    Object errorObject = Utility.getErrorObjectFromResponse(response, retrofit);
                                    if (errorObject instanceof ErrorResponse) {
                                        callback.beneficiaryDeleteFailed(((ErrorResponse) errorObject).getMessage());
                                    } else if (errorObject instanceof OauthError) {
                                        // An expiry does not call beneficiaryDeleteFailed; the
                                        // presenter's onAccessTokenExpired hides the progress
                                        // dialog instead.
                                        callback.onAccessTokenExpired(true);
                                    } else {
                                        callback.beneficiaryDeleteFailed(response.errorBody().toString());
                                    }
                                }
                            }

                            @Override
                            public void onFailure(Call<BeneficiariesResponse> call, Throwable t) {
                                callback.beneficiaryDeleteFailed(t.getMessage());
                            }
                        });
            } else {
                // Same request and handling as the branch above, but with Constant.CLIENT_ID as
                // the client.
                networkService.
                        deleteBeneficiary(token, Constant.CLIENT_ID, "" + id)
                        .enqueue(new Callback<BeneficiariesResponse>() {
                            @Override
                            public void onResponse(Call<BeneficiariesResponse> call, Response<BeneficiariesResponse> response) {
                                // check status code.
                                if (response.isSuccessful()) {
                                    ArrayList<BeneficiaryDetail> details = response.body().getDetails();
                                    if (details == null) details = new ArrayList<>();
                                    // clear beneficiary table and save fresh list
                                    daoSession.getBeneficiaryDetailDao().deleteAll();
                                    daoSession.getBeneficiaryDetailDao().insertOrReplaceInTx(details);
                                    callback.beneficiaryDeleted(details);
                                } else {
                                    // find error object
                                    Object errorObject = Utility.getErrorObjectFromResponse(response, retrofit);
                                    if (errorObject instanceof ErrorResponse) {
                                        callback.beneficiaryDeleteFailed(((ErrorResponse) errorObject).getMessage());
                                    } else if (errorObject instanceof OauthError) {
                                        callback.onAccessTokenExpired(true);
                                    } else {
                                        callback.beneficiaryDeleteFailed(response.errorBody().toString());
                                    }
                                }
                            }

                            @Override
                            public void onFailure(Call<BeneficiariesResponse> call, Throwable t) {
                                callback.beneficiaryDeleteFailed(t.getMessage());
                            }
                        });
            }
        } else callback.beneficiaryDeleteFailed("Delete beneficiary unavailable in SMS mode");
    }

    /**
     * Load and delete have separate success and failure methods so the presenter knows whether a
     * progress dialog needs hiding; onAccessTokenExpired is shared by both operations.
     */
    interface BeneficiaryCallback {
        void beneficiariesSuccess(ArrayList<BeneficiaryDetail> beneficiaryList);

        void beneficiaryDeleted(ArrayList<BeneficiaryDetail> beneficiaryList);

        void beneficiariesFailed(String message);

        void beneficiaryDeleteFailed(String message);

        /**
         * Every call in this model passes true.
         */
        void onAccessTokenExpired(boolean expired);

    }
}
