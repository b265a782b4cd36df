/*
 * Mediates between the booking summary view and BookingSummaryModel: lifecycle calls are forwarded
 * back to the view, account loading is delegated to the model with an anonymous callback, and
 * booking is delegated with this presenter as the FlightBookListener. confirmBooking shows a
 * progress dialog first, and every booking outcome, including the offline shortcut, hides it
 * before telling the view the result.
 */
package com.nornerix.microbanking.airlinesNew.bookingSummary;

import android.content.Context;

import com.nornerix.microbanking.R;
import com.nornerix.microbanking.model.AccountDetail;
import com.nornerix.microbanking.model.DaoSession;
import com.nornerix.microbanking.model.ServiceDetail;
import com.nornerix.microbanking.model.airlines.AirlineTickeIssueResponse;
import com.nornerix.microbanking.model.airlines.Flight;
import com.nornerix.microbanking.model.airlines.FlightAvailabilityRequest;
import com.nornerix.microbanking.model.airlines.PassengerDetail;
import com.nornerix.microbanking.network.NetworkService;
import com.nornerix.microbanking.network.NetworkUtil;
import com.nornerix.microbanking.utilities.Utility;

import java.util.ArrayList;

import retrofit2.Retrofit;

public class BookingSummaryPresenter implements BookingSummaryContract.Presenter, BookingSummaryModel.FlightBookListener {
    private final BookingSummaryContract.View view;
    private final Context context;
    private final NetworkService networkService;
    private final DaoSession daoSession;
    private final BookingSummaryModel model;
    private final Retrofit retrofit;

    /**
     * Creates its own NetworkService from the shared Retrofit instance and passes it, with the DAO
     * session, to the model; it also registers itself with the view so the view can call back.
     */
    public BookingSummaryPresenter(Context context, BookingSummaryContract.View view, DaoSession daoSession) {
        this.context = context;
        this.view = view;
        this.daoSession = daoSession;
        retrofit = NetworkUtil.getInstance().getRetrofit();
        networkService = retrofit.create(NetworkService.class);
        this.view.setPresenter(this);
        model = new BookingSummaryModel(daoSession, networkService);
    }

    @Override
    public void initToolbar() {
        view.initToolbar();
    }

    @Override
    public void initViews() {
        view.initViews();
    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void onLoginRequired() {
        // The progress dialog opened in confirmBooking is dismissed before the view reacts to the
        // expired session.
        view.hideProgress();
        view.onLoginRequired();
    }

    @Override
    public void onFlightBookingFailed(String message) {
        view.hideProgress();
        view.onBookingFailed(message);
    }

    @Override
    public void onFlightBookingSuccess(AirlineTickeIssueResponse airlineTickeIssueResponse) {
        view.hideProgress();
        view.onBookingConfirmed(airlineTickeIssueResponse);
    }

    /**
     * These callbacks never touch the progress dialog, because account loading does not show one.
     */
    @Override
    public void getAccounts() {
        model.getAccounts(new BookingSummaryModel.AccountsCallback() {
            @Override
            public void onAccountSuccess(ArrayList<AccountDetail> accountDetails) {
                view.setUpAccounts(accountDetails);
            }

            @Override
            public void onAccountFailed(String message) {
                view.showErrorMsg("Error", message);
            }

            @Override
            public void onLoginRequired() {
                view.onLoginRequired();
            }
        });
    }

    @Override
    public void confirmBooking(ServiceDetail serviceDetail, FlightAvailabilityRequest sourceFlight,
                               PassengerDetail passengerDetail, Flight departureFlight, Flight returnFlight, String airlineId, String accountNumber, String mobilePin) {
        // Progress is shown before the connectivity check, so the offline path's call to
        // onFlightBookingFailed has a dialog to hide.
        view.showProgress("Please wait", context.getString(R.string.loading));
        //confirm booking
        if (Utility.isNetworkConnected()) {
            model.bookFlight(serviceDetail, sourceFlight, passengerDetail, departureFlight, returnFlight, airlineId, accountNumber, mobilePin, this);
        } else {
            // The offline case reuses the failure handler so the dialog is dismissed and the
            // message shown the same way as a server failure.
            onFlightBookingFailed("Please check your internet connection and try again.");
        }
    }

    /**
     * Validation of the entered booking data is left entirely to the view.
     */
    @Override
    public boolean isValid() {
        return view.isValid();
    }
}
