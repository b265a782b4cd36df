/*
 * Defines the two-way contract for the flight availability screen. The presenter loads the form
 * data and checks flights on request. It reports results back through the View callbacks:
 * nationality and sector lists, found flights or a form-data failure.
 */
package com.nornerix.microbanking.airlinesNew.availabilityCheck;

import com.nornerix.microbanking.base.BasePresenter;
import com.nornerix.microbanking.base.BaseView;
import com.nornerix.microbanking.model.ServiceDetail;
import com.nornerix.microbanking.model.airlines.AirlinesNationality;
import com.nornerix.microbanking.model.airlines.AirlinesSector;
import com.nornerix.microbanking.model.airlines.FlightAvailability;
import com.nornerix.microbanking.model.airlines.FlightAvailabilityRequest;

import java.util.List;

public interface AirlinesTicketingContract {
    /**
     * Callbacks the presenter calls into. onAvailableFlightsRetrieved gets the original request as
     * well as the result, so the receiver can pass both on together.
     */
    interface View extends BaseView<Presenter> {
        @Override
        void initViews();

        void onARSNationalityListRetrieved(List<AirlinesNationality> nationalityList);

        void onARSSectorCodeListRetrieved(List<AirlinesSector> sectorList);

        void onAvailableFlightsRetrieved(FlightAvailabilityRequest availabilityRequest, FlightAvailability availability);

        void showNationalityFailure(String title, String message);

    }

    /**
     * Actions the view asks for. onListARSFormData is expected to answer through
     * onARSNationalityListRetrieved and onARSSectorCodeListRetrieved, or through
     * showNationalityFailure.
     */
    interface Presenter extends BasePresenter {

        void checkAvailableFlights(FlightAvailabilityRequest availabilityRequest);

        void onListARSFormData();

        void setFavourite(ServiceDetail serviceDetail, boolean isFavourite);


    }
}
