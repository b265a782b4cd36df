/*
 * Sends a flight booking and loads the user's accounts for the booking summary screen, reporting
 * each outcome through the two listener interfaces declared at the end. bookFlight reads the
 * stored OAuth token, has getRequestForTrip and getPassengerDetail turn the chosen flights,
 * passengers and payment account into a JSON body, and enqueues it on the injected NetworkService.
 * getAccounts reads accounts from the local DAO cache, and calls the network only when the device
 * is connected and the cache is empty. Both methods map a failed HTTP response the same way: an
 * ErrorResponse gives its message, an OauthError asks for login, anything else gives fixed text.
 */
package com.nornerix.microbanking.airlinesNew.bookingSummary;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.nornerix.microbanking.model.AccountDetail;
import com.nornerix.microbanking.model.AccountResponse;
import com.nornerix.microbanking.model.DaoSession;
import com.nornerix.microbanking.model.ErrorResponse;
import com.nornerix.microbanking.model.OauthError;
import com.nornerix.microbanking.model.ServiceDetail;
import com.nornerix.microbanking.model.SmsTokenDetails;
import com.nornerix.microbanking.model.TokenResponse;
import com.nornerix.microbanking.model.airlines.AirlineTickeIssueResponse;
import com.nornerix.microbanking.model.airlines.Flight;
import com.nornerix.microbanking.model.airlines.FlightAvailabilityRequest;
import com.nornerix.microbanking.model.airlines.PassengerDetail;
import com.nornerix.microbanking.network.NetworkService;
import com.nornerix.microbanking.network.NetworkUtil;
import com.nornerix.microbanking.utilities.Constant;
import com.nornerix.microbanking.utilities.Utility;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class BookingSummaryModel {
    /**
     * Used only to decode the error body of unsuccessful responses in the callbacks below.
     */
    private final Retrofit retrofit;
    private final DaoSession daoSession;
    private final NetworkService networkService;

    public BookingSummaryModel(DaoSession daoSession, NetworkService networkService) {
        retrofit = NetworkUtil.getInstance().getRetrofit();
        this.daoSession = daoSession;
        this.networkService = networkService;
    }

    /**
     * Returns at once; the result arrives later on flightBookListener, which gets exactly one of
     * its three calls per booking attempt.
     */
    public void bookFlight(ServiceDetail serviceDetail, FlightAvailabilityRequest sourceFlight,
                           PassengerDetail passengerDetail, Flight departureFlight, Flight returnFlight, String airlineId, String accountNumber, String mobilePin, FlightBookListener flightBookListener) {
        // Expects at least one stored token row and uses only the first; with an empty table
        // get(0) throws before any request is built.
        TokenResponse tokenResponse = daoSession.getTokenResponseDao().loadAll().get(0);
        RequestBody requestBody = getRequestForTrip(serviceDetail, sourceFlight,
                passengerDetail, departureFlight, returnFlight, airlineId, accountNumber, mobilePin);
        networkService.bookTrip(
                Utility.getToken(tokenResponse), requestBody)
                .enqueue(new Callback<AirlineTickeIssueResponse>() {
                    @Override
                    public void onResponse(Call<AirlineTickeIssueResponse> call, Response<AirlineTickeIssueResponse> response) {
                        if (response.isSuccessful()) {
                            flightBookListener.onFlightBookingSuccess(response.body());
                        } else {
                            // The decoded error decides the branch: a server message is shown as
                            // is, an OAuth error means the session must be renewed, and anything
                            // unrecognised falls back to a fixed message.
                            Object errorObject = Utility.getErrorObjectFromResponse(response, retrofit);
                            if (errorObject instanceof ErrorResponse) {
                                flightBookListener.onFlightBookingFailed(((ErrorResponse) errorObject).getMessage());
                            } else if (errorObject instanceof OauthError) {
                                flightBookListener.onLoginRequired();
                            } else {
                                flightBookListener.onFlightBookingFailed("Unable to book flight. Please contact bank.");
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<AirlineTickeIssueResponse> call, Throwable t) {
                        // Transport failures such as a timeout or lost connection pass the
                        // throwable's own message to the listener, unlike getAccounts, which
                        // replaces it with fixed text.
                        flightBookListener.onFlightBookingFailed(t.getMessage());
                    }
                });
    }

    /**
     * Builds one flat JSON object for the whole trip; a null returnFlight means a one-way trip,
     * and every return-leg value then falls back to an empty string or zero.
     */
    private RequestBody getRequestForTrip(ServiceDetail serviceDetail, FlightAvailabilityRequest sourceFlight, PassengerDetail passengerDetail, Flight departureFlight, Flight returnFlight, String airlineId, String accountNumber, String mobilePin) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("serviceIdentifier", serviceDetail.getUniqueIdentifier());
        //airlineId
        jsonObject.addProperty("airlineId", airlineId);
        //flight id
        jsonObject.addProperty("flightId", departureFlight.getFlightId());
        // A one-way trip sends an empty string rather than omitting the key.
        jsonObject.addProperty("returnFlightId", returnFlight == null ? "" : returnFlight.getFlightId());
        //amount
        jsonObject.addProperty("amount", departureFlight.getTotalAmount() + (returnFlight == null ? 0 : returnFlight.getTotalAmount()));
        jsonObject.addProperty("channel", "MOBILE");
        jsonObject.addProperty("reservationStatus", "OK");
        // Fee tax and agency commission are summed across legs the same way as the amount.
        jsonObject.addProperty("feeTax", departureFlight.getTotalFeeTax() + (returnFlight == null ? 0 : returnFlight.getTotalFeeTax()));
        // Taken from the departure flight alone and not summed across legs.
        jsonObject.addProperty("totalPassenger", departureFlight.getTotalPassengerCount());
        jsonObject.addProperty("agencyCommission", departureFlight.getTotalAgencyCommission() + (returnFlight == null ? 0 : returnFlight.getTotalAgencyCommission()));
        jsonObject.addProperty("contactName", passengerDetail.getContactPerson().getFullName());
        jsonObject.addProperty("contactEmail", passengerDetail.getContactPerson().getEmail());
        jsonObject.addProperty("contactNumber", passengerDetail.getContactPerson().getMobile());
        // Passengers are nested as a JSON array under this key rather than as top-level
        // properties.
        jsonObject.add("issueTicketRequest", getPassengerDetail(passengerDetail.getPassengerList()));
        jsonObject.addProperty("accountNumber", accountNumber);
        jsonObject.addProperty("mobilePin", mobilePin);
        // Serialised with an explicit JSON media type so the service reads the body as JSON.
        return RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
    }

    /**
     * Produces one JSON object per passenger in list order; an empty list yields an empty array.
     */
    private JsonArray getPassengerDetail(List<PassengerDetail.Passenger> passengers) {
        JsonArray jsonArray = new JsonArray();
        for (PassengerDetail.Passenger passenger : passengers) {
            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("firstName", passenger.getFirstName());
            jsonObject.addProperty("lastName", passenger.getLastName());
            // Sends the nationality code, whereas the passenger list on screen shows the
            // nationality name.
            jsonObject.addProperty("nationality", passenger.getNationality().getNationalityCode());
            jsonObject.addProperty("paxRemarks", passenger.getRemarks());
            // The value from getAdult is sent as the passenger type.
            jsonObject.addProperty("paxType", passenger.getAdult());
            jsonObject.addProperty("title", passenger.getTitle());
            // Gender is derived from the title alone: exactly "Mr." maps to "M", and any other
            // title, such as "Mrs.", maps to "F".
            jsonObject.addProperty("gender", passenger.getTitle().equals("Mr.") ? "M" : "F");
            jsonArray.add(jsonObject);
        }
        return jsonArray;
    }

    /**
     * Accounts come from the network only when connected and nothing is cached; otherwise the
     * cached rows are returned, and offline with an empty cache fails with a fixed message.
     */
    public void getAccounts(final AccountsCallback accountsCallback) {
        boolean isNetworkConnected = Utility.isNetworkConnected();
        List<AccountDetail> accountDetailsFromDb = daoSession.getAccountDetailDao().loadAll();
        if (isNetworkConnected && accountDetailsFromDb.isEmpty()) {
            // Same precondition as bookFlight: at least one stored token row must exist.
            TokenResponse tokenResponse = daoSession.getTokenResponseDao().loadAll().get(0);
            if (Constant.IS_GOODWILL) {
                // This branch also needs at least one stored SMS token row, read with get(0) like
                // the token.
                SmsTokenDetails smsTokenDetails = daoSession.getSmsTokenDetailsDao().loadAll().get(0);
                // Inside this branch IS_GOODWILL is true, so the client id always comes from the
                // stored SMS token details.
                String clientId = Constant.IS_GOODWILL ? smsTokenDetails.getClient() : Constant.CLIENT_ID;
                networkService.getAccounts(Utility.getToken(tokenResponse), clientId).enqueue(new Callback<AccountResponse>() {
                    @Override
                    public void onResponse(Call<AccountResponse> call, Response<AccountResponse> response) {
                        if (response.isSuccessful()) {
                            // The fetched list is handed straight to the callback; this method
                            // does not write it to the database.
                            accountsCallback.onAccountSuccess(response.body().getDetails());
                        } else {
                            Object errorObject = Utility.getErrorObjectFromResponse(response, retrofit);
                            if (errorObject instanceof ErrorResponse) {
                                accountsCallback.onAccountFailed(((ErrorResponse) errorObject).getMessage());
                            } else if (errorObject instanceof OauthError) {
                                accountsCallback.onLoginRequired();
                            } else {
                                accountsCallback.onAccountFailed("Unable to get accounts. Please contact bank.");
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<AccountResponse> call, Throwable t) {
                        // Network failures report fixed text and discard the throwable's message.
                        accountsCallback.onAccountFailed("Unable to get accounts. Please contact bank.");
                    }
                });
            } else {
                // Without the goodwill flag the fixed client id is sent; the response handling is
                // otherwise identical to the branch above.
                networkService.getAccounts(Utility.getToken(tokenResponse), Constant.CLIENT_ID).enqueue(new Callback<AccountResponse>() {
                    @Override
                    public void onResponse(Call<AccountResponse> call, Response<AccountResponse> response) {
                        if (response.isSuccessful()) {
                            accountsCallback.onAccountSuccess(response.body().getDetails());
                        } else {
                            Object errorObject = Utility.getErrorObjectFromResponse(response, retrofit);
                            if (errorObject instanceof ErrorResponse) {
                                accountsCallback.onAccountFailed(((ErrorResponse) errorObject).getMessage());
                            } else if (errorObject instanceof OauthError) {
                                accountsCallback.onLoginRequired();
                            } else {
                                accountsCallback.onAccountFailed("Unable to get accounts. Please contact bank.");
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<AccountResponse> call, Throwable t) {
                        accountsCallback.onAccountFailed("Unable to get accounts. Please contact bank.");
                    }
                });
            }
        } else {
            // Reached when offline or when the cache already holds accounts, so a non-empty cache
            // is used even when a network is available.
            if (!accountDetailsFromDb.isEmpty()) {
                accountsCallback.onAccountSuccess((ArrayList<AccountDetail>) accountDetailsFromDb);
            } else {
                accountsCallback.onAccountFailed("Failed to get accounts");
            }
        }
    }

    /**
     * Outcome callbacks for getAccounts; exactly one is invoked per call.
     */
    interface AccountsCallback {
        void onAccountSuccess(ArrayList<AccountDetail> accountDetails);

        void onAccountFailed(String message);

        void onLoginRequired();
    }

    /**
     * Outcome callbacks for bookFlight; exactly one is invoked per booking attempt.
     */
    interface FlightBookListener {
        void onFlightBookingFailed(String message);

        void onLoginRequired();

        void onFlightBookingSuccess(AirlineTickeIssueResponse airlineTickeIssueResponse);
    }
}
