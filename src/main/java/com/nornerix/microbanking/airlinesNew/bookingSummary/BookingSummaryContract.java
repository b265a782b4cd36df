/*
 * Defines the contract between the flight booking summary screen and its presenter. The presenter
 * loads the user's accounts and validates input. It then sends the booking with the payment
 * service, trip, passengers, legs, airline, account and PIN. The view shows accounts, results,
 * failures and login prompts.
 */
package com.nornerix.microbanking.airlinesNew.bookingSummary;

import com.nornerix.microbanking.base.BasePresenter;
import com.nornerix.microbanking.base.BaseView;
import com.nornerix.microbanking.model.AccountDetail;
import com.nornerix.microbanking.model.ServiceDetail;
import com.nornerix.microbanking.model.airlines.AirlineTickeIssueResponse;
import com.nornerix.microbanking.model.airlines.Flight;
import com.nornerix.microbanking.model.airlines.FlightAvailabilityRequest;
import com.nornerix.microbanking.model.airlines.PassengerDetail;

import java.util.ArrayList;

public interface BookingSummaryContract {

    interface View extends BaseView<Presenter> {
        void onBookingConfirmed(AirlineTickeIssueResponse response);

        void onBookingFailed(String string);

        void setUpAccounts(ArrayList<AccountDetail> list);

        boolean isValid();

        void onLoginRequired();
    }

    interface Presenter extends BasePresenter {

        void getAccounts();

        boolean isValid();

        /**
         * The PIN is passed as entered or as returned by the authentication dialog. The account
         * number comes from whichever account the view has selected.
         */
        void confirmBooking(ServiceDetail serviceDetail, FlightAvailabilityRequest flightRequest, PassengerDetail passengerDetail, Flight departure, Flight arrival, String airlineId, String accountNumber, String mpin);

    }
}
