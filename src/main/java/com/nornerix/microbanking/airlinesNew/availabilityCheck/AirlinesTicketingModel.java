/*
 * Loads the airline ticketing form data and searches flight availability through Retrofit, then
 * reports each outcome to listener callbacks. getARSFormData checks connectivity and requests the
 * nationality list. Only when that succeeds does it chain into getSectorCode, so the two lists
 * arrive in a fixed order and the completion callback fires only after both are cached. Every
 * request builds its token from the first stored token record. Each successful list replaces the
 * rows cached for it in its table. Failed HTTP responses are converted into an error object: an
 * OAuth error asks the listener for a new login, and anything else reports a failure.
 */
package com.nornerix.microbanking.airlinesNew.availabilityCheck;

import android.content.Context;

import com.nornerix.microbanking.model.DaoSession;
import com.nornerix.microbanking.model.ErrorResponse;
import com.nornerix.microbanking.model.OauthError;
import com.nornerix.microbanking.model.ServiceDetail;
import com.nornerix.microbanking.model.airlines.AirlinesNationality;
import com.nornerix.microbanking.model.airlines.AirlinesNationalityResponse;
import com.nornerix.microbanking.model.airlines.AirlinesSector;
import com.nornerix.microbanking.model.airlines.AirlinesSectorResponse;
import com.nornerix.microbanking.model.airlines.FlightAvailability;
import com.nornerix.microbanking.model.airlines.FlightAvailabilityRequest;
import com.nornerix.microbanking.model.airlines.FlightAvailabilityResponse;
import com.nornerix.microbanking.network.NetworkService;
import com.nornerix.microbanking.network.NetworkUtil;
import com.nornerix.microbanking.topupAll.TopUpModel;
import com.nornerix.microbanking.utilities.Utility;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class AirlinesTicketingModel {

    /**
     * Kept as a field so error bodies are converted with the same Retrofit configuration that made
     * the call.
     */
    private final Retrofit retrofit;
    private final NetworkService networkService;
    private final Context context;
    private final DaoSession daoSession;

    public AirlinesTicketingModel(Context context, DaoSession daoSession) {
        this.context = context;
        this.daoSession = daoSession;
        retrofit = NetworkUtil.getInstance().getRetrofit();
        // One service proxy is created here and reused by every request in this class.
        networkService = retrofit.create(NetworkService.class);
    }

    /**
     * With no network connection no request is made, and the listener gets
     * onNationalityRetrieveFailed at once.
     */
    public void getARSFormData(final OnAirlinesDetailsRetrieved listener) {
        if (Utility.isNetworkConnected()) {

            // A token row must already be stored, because get(0) on an empty table throws
            // IndexOutOfBoundsException before any request is sent.
            String token = Utility.getToken(daoSession.getTokenResponseDao().loadAll().get(0));
            Call<AirlinesNationalityResponse> call = networkService.getNationalityList(token);

            // enqueue returns at once, and the result arrives later through one of the two
            // callbacks below.
            call.enqueue(new Callback<AirlinesNationalityResponse>() {
                @Override
                public void onResponse(Call<AirlinesNationalityResponse> call, Response<AirlinesNationalityResponse> response) {
                    if (response.isSuccessful()) {
                        List<AirlinesNationality> airlinesNationalityList = response.body().getDetail();
                        // The listener gets the list before the cache is touched. The old rows are
                        // then all deleted and the new list is inserted in one transaction.
                        listener.onNationalityRetrieved(airlinesNationalityList);
                        //clear existing data
                        daoSession.getAirlinesNationalityDao().deleteAll();
                        //save nationality to db
                        daoSession.getAirlinesNationalityDao().insertOrReplaceInTx(airlinesNationalityList);

                        //get sector codes
                        getSectorCode(listener);
                    } else {

                        // For a non-2xx response, ErrorResponse and unrecognised results both end
                        // in the same failure callback, and only OauthError is handled
                        // differently. The sector request is not made on this path.
                        Object result = Utility.getErrorObjectFromResponse(response, retrofit);

                        if (result instanceof ErrorResponse) {
                            listener.onNationalityRetrieveFailed();
                        } else if (result instanceof OauthError) {
                            listener.onLoginRequired();
                        } else {
                            listener.onNationalityRetrieveFailed();
                        }

                    }
                }

                @Override
                public void onFailure(Call<AirlinesNationalityResponse> call, Throwable t) {
                    // Called when no HTTP response was obtained, for example on a timeout or a
                    // lost connection.
                    listener.onNationalityRetrieveFailed();
                }
            });
        } else {
            listener.onNationalityRetrieveFailed();
        }
    }

    /**
     * Reached only from the nationality success path, so it runs after the nationality list has
     * been cached. It relies on the same stored-token precondition.
     */
    private void getSectorCode(final OnAirlinesDetailsRetrieved listener) {
        String token = Utility.getToken(daoSession.getTokenResponseDao().loadAll().get(0));
        Call<AirlinesSectorResponse> call = networkService.getARSSectorCodeList(token);

        call.enqueue(new Callback<AirlinesSectorResponse>() {
            @Override
            public void onResponse(Call<AirlinesSectorResponse> call, Response<AirlinesSectorResponse> response) {
                if (response.isSuccessful()) {
                    List<AirlinesSector> airlinesSectorList = response.body().getAirlinesSectorList();
                    //clear existing data
                    daoSession.getAirlinesSectorDao().deleteAll();
                    //save sector codes to db
                    daoSession.getAirlinesSectorDao().insertOrReplaceInTx(airlinesSectorList);
                    // The list is reported after it is saved. onARSFormDataRetrieveComplete then
                    // closes the chain, and no failure path calls it.
                    listener.onSectorCodesRetrieved(airlinesSectorList);
                    listener.onARSFormDataRetrieveComplete();
                } else {

                    Object result = Utility.getErrorObjectFromResponse(response, retrofit);

                    if (result instanceof ErrorResponse) {
                        listener.onSectorCodesRetrieveFailed();
                    } else if (result instanceof OauthError) {
                        listener.onLoginRequired();
                    } else {
                        listener.onSectorCodesRetrieveFailed();
                    }

                }
            }

            @Override
            public void onFailure(Call<AirlinesSectorResponse> call, Throwable t) {
                listener.onSectorCodesRetrieveFailed();
            }
        });
    }

    /**
     * Unlike getARSFormData, this does no connectivity check, so an offline attempt ends in
     * onFailure. The stored-token precondition still applies.
     */
    public void checkAvailableFlights(final FlightAvailabilityRequest flightAvailabilityRequest, final OnAvailableFlightRequestListener listener) {
        String token = Utility.getToken(daoSession.getTokenResponseDao().loadAll().get(0));
        Call<FlightAvailabilityResponse> call = networkService.getAvailableFlightListV1(token, flightAvailabilityRequest.getRequestBody());

        call.enqueue(new Callback<FlightAvailabilityResponse>() {
            @Override
            public void onResponse(Call<FlightAvailabilityResponse> call, Response<FlightAvailabilityResponse> response) {
                if (response.isSuccessful()) {
                    // The original request is handed back together with its result, so the
                    // listener can tell which search the flights belong to.
                    listener.onFlightRetrieved(flightAvailabilityRequest, response.body().getDetail().getFlightAvailability());
                } else {

                    Object result = Utility.getErrorObjectFromResponse(response, retrofit);
                    // Here the server's own message is passed on, whereas the form-data requests
                    // report only fixed failure callbacks.
                    if (result instanceof ErrorResponse) {
                        ErrorResponse errorResponse = (ErrorResponse) result;
                        listener.onFlightRetrieveFailed(errorResponse.getMessage());
                    } else if (result instanceof OauthError) {
                        listener.onLoginRequired();
                    } else {
                        listener.onFlightRetrieveFailed("Unable to retrieve available flights");
                    }

                }
            }

            @Override
            public void onFailure(Call<FlightAvailabilityResponse> call, Throwable t) {
                // The throwable's message is forwarded as it is and may be null.
                listener.onFlightRetrieveFailed(t.getMessage());
            }
        });
    }

    /**
     * Runs synchronously against the local database. It scans every stored service for one with
     * the same id and writes the passed object, with its new flag, over it. For example, if a
     * service with id 7 is stored, it is updated and "Updated favourites" is reported. If no row
     * matches, the failure callback gets a fixed message.
     */
    public void setFavourite(ServiceDetail service, boolean isFav, TopUpModel.FavouriteCallback callback) {
        List<ServiceDetail> services = daoSession.getServiceDetailDao().loadAll();
        for (ServiceDetail oldService : services) {
            if (service.getId() == oldService.getId()) {
                service.setFavourite(isFav);
                daoSession.getServiceDetailDao().update(service);
                callback.onFavourite("Updated favourites");
                return;
            }
        }
        callback.onFavouriteFailed("Failed to update favourites");
    }

    public interface OnAvailableFlightRequestListener {
        void onLoginRequired();

        void onFlightRetrieved(FlightAvailabilityRequest flightAvailabilityRequest, FlightAvailability flightAvailability);

        void onFlightRetrieveFailed(String message);
    }

    /**
     * Callbacks for the two-step form-data load. A successful run calls nationality, then sector
     * codes, then completion.
     */
    public interface OnAirlinesDetailsRetrieved {
        void onLoginRequired();

        void onNationalityRetrieved(List<AirlinesNationality> list);

        void onSectorCodesRetrieved(List<AirlinesSector> list);

        void onError(String message);

        void onNationalityRetrieveFailed();

        void onSectorCodesRetrieveFailed();

        void onARSFormDataRetrieveComplete();
    }
}
