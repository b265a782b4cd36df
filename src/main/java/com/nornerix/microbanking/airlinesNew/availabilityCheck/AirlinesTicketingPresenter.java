/*
 * Presenter that connects the airline ticketing view to the model. It registers itself with the
 * view in the constructor and shows progress before each model call. It also acts as the listener
 * for both of the model's callback interfaces, turning each result into view calls that hide
 * progress and show data or an error. During the form-data load the two lists are handed to the
 * view as they arrive, and progress stays visible until the completion signal or a failure.
 */
package com.nornerix.microbanking.airlinesNew.availabilityCheck;

import android.content.Context;

import com.nornerix.microbanking.model.DaoSession;
import com.nornerix.microbanking.model.ServiceDetail;
import com.nornerix.microbanking.model.airlines.AirlinesNationality;
import com.nornerix.microbanking.model.airlines.AirlinesSector;
import com.nornerix.microbanking.model.airlines.FlightAvailability;
import com.nornerix.microbanking.model.airlines.FlightAvailabilityRequest;
import com.nornerix.microbanking.topupAll.TopUpModel;

import java.util.List;

public class AirlinesTicketingPresenter implements AirlinesTicketingContract.Presenter, AirlinesTicketingModel.OnAirlinesDetailsRetrieved, AirlinesTicketingModel.OnAvailableFlightRequestListener {

    private final AirlinesTicketingContract.View view;
    private final AirlinesTicketingModel model;
    private final DaoSession daoSession;

    public AirlinesTicketingPresenter(Context context, AirlinesTicketingContract.View view, DaoSession daoSession) {
        this.view = view;
        this.daoSession = daoSession;
        // The view receives this presenter before the model exists, since the model is assigned on
        // the next line.
        this.view.setPresenter(this);
        model = new AirlinesTicketingModel(context, daoSession);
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
    public void onListARSFormData() {
        // This progress stays visible across both chained requests. It is hidden only by
        // onARSFormDataRetrieveComplete or by a failure callback.
        view.showProgress("", "Loading ...");
        model.getARSFormData(this);
    }

    @Override
    public void checkAvailableFlights(FlightAvailabilityRequest flightAvailabilityRequest) {
        view.showProgress("", "Loading ...");
        model.checkAvailableFlights(flightAvailabilityRequest, this);

    }

    @Override
    public void setFavourite(ServiceDetail service, boolean isFav) {
        view.showProgress("Please wait", "Updating favourites...");
        // The model runs synchronously, so one of these callbacks fires before setFavourite
        // returns. The success case also goes through showErrorMsg, with a non-error title.
        model.setFavourite(service, isFav, new TopUpModel.FavouriteCallback() {
            @Override
            public void onFavourite(String message) {
                view.hideProgress();
                view.showErrorMsg("Favourites updated", message);
            }

            @Override
            public void onFavouriteFailed(String message) {
                view.hideProgress();
                view.showErrorMsg("Error", message);
            }

            @Override
            public void onAccessTokenExpired(boolean expired) {

            }
        });
    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void onLoginRequired() {
        view.accessTokenFailed(true);
    }

    @Override
    public void onNationalityRetrieved(List<AirlinesNationality> list) {
        // Progress is not hidden here because the sector-code request is still to follow.
        view.onARSNationalityListRetrieved(list);
    }

    @Override
    public void onSectorCodesRetrieved(List<AirlinesSector> list) {
        // Hiding progress is left to onARSFormDataRetrieveComplete, which the model calls right
        // after this.
        view.onARSSectorCodeListRetrieved(list);
    }

    @Override
    public void onError(String message) {
        view.hideProgress();
        view.showErrorMsg("Error", message);
    }

    @Override
    public void onFlightRetrieved(FlightAvailabilityRequest flightAvailabilityRequest, FlightAvailability flightAvailability) {
        view.hideProgress();
        view.onAvailableFlightsRetrieved(flightAvailabilityRequest, flightAvailability);
    }

    @Override
    public void onFlightRetrieveFailed(String message) {
        view.hideProgress();
        view.showErrorMsg("Error", message);
    }

    @Override
    public void onNationalityRetrieveFailed() {
        view.hideProgress();
        // A nationality failure goes to its own view method, while a sector-code failure below
        // uses the generic error dialog.
        view.showNationalityFailure("Error", "Unable to get form data. Please contact bank.");
    }

    @Override
    public void onSectorCodesRetrieveFailed() {
        view.hideProgress();
        view.showErrorMsg("Error", "Unable to get form data. Please contact bank.");
    }

    @Override
    public void onARSFormDataRetrieveComplete() {
        view.hideProgress();
    }


}
