/*
 * Runs the airline booking as a stack of fragments in one container. Each step's fragment reports
 * through a listener that this activity implements, and the activity keeps what it reports and
 * shows the next step. The request, the search result and the chosen flights live in fields that
 * onSaveInstanceState parcels and onCreate reads back, because later steps are built from them.
 * Steps go on the back stack, so back returns to the previous step, and a finished booking empties
 * that stack before the ticket is shown.
 */
package com.nornerix.microbanking.airlinesNew;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.nornerix.microbanking.R;
import com.nornerix.microbanking.airlinesNew.availabilityCheck.AirlinesTicketingFragment;
import com.nornerix.microbanking.airlinesNew.bookingResponse.BookingResponseFragment;
import com.nornerix.microbanking.airlinesNew.bookingSummary.BookingSummaryFragment;
import com.nornerix.microbanking.airlinesNew.flightSelection.FlightSelectionFragment;
import com.nornerix.microbanking.airlinesNew.passengerDetail.PassengerDetailFragment;
import com.nornerix.microbanking.base.BaseActivity;
import com.nornerix.microbanking.model.ServiceDetail;
import com.nornerix.microbanking.model.airlines.AirlineTickeIssueResponse;
import com.nornerix.microbanking.model.airlines.Flight;
import com.nornerix.microbanking.model.airlines.FlightAvailability;
import com.nornerix.microbanking.model.airlines.FlightAvailabilityRequest;
import com.nornerix.microbanking.model.airlines.PassengerDetail;
import com.nornerix.microbanking.model.airlines.ReservedFlightDetail;

import org.parceler.Parcels;

/** Hosts the airline booking: search, departure (and return) flight, passengers, summary and payment, the ticket. */
public class AirlinesActivity extends BaseActivity implements AirlinesTicketingFragment.AirlinesTicketingListener,
        FlightSelectionFragment.FlightSelectionInteraction, PassengerDetailFragment.OnPassengerDetailAdd,
        BookingSummaryFragment.OnFlightBookListener {

    private ServiceDetail paymentService;
    private FlightAvailabilityRequest flightRequest;
    private FlightAvailability flightAvailability;
    private Flight departure;
    private Flight arrival;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_airlines);
        // Read from the intent on every creation rather than from saved state, because the intent
        // survives recreation.
        paymentService = Parcels.unwrap(getIntent().getParcelableExtra("service"));
        // A null bundle means a fresh start, so the search step is placed. After recreation the
        // fragment manager brings back the shown fragments itself, so only the booking fields are
        // read back, and adding the search again would stack a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.airlinesContainer, AirlinesTicketingFragment.airlinesTicketingInstance(paymentService))
                    .commit();
        } else {
            flightRequest = Parcels.unwrap(savedInstanceState.getParcelable("flightRequest"));
            flightAvailability = Parcels.unwrap(savedInstanceState.getParcelable("flightAvailability"));
            departure = Parcels.unwrap(savedInstanceState.getParcelable("departure"));
            arrival = Parcels.unwrap(savedInstanceState.getParcelable("arrival"));
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("flightRequest", Parcels.wrap(flightRequest));
        outState.putParcelable("flightAvailability", Parcels.wrap(flightAvailability));
        outState.putParcelable("departure", Parcels.wrap(departure));
        outState.putParcelable("arrival", Parcels.wrap(arrival));
    }

    public ServiceDetail getPaymentService() {
        return paymentService;
    }

    /**
     * Every step except the ticket goes through here. An unnamed back stack entry lets back undo
     * one replace at a time.
     */
    private void showStep(Fragment fragment) {
        getSupportFragmentManager().beginTransaction()
                .setReorderingAllowed(true)
                .replace(R.id.airlinesContainer, fragment)
                .addToBackStack(null)
                .commit();
    }

    @Override
    public void onAvailableFlightsRetrieved(ServiceDetail service, FlightAvailabilityRequest availabilityRequest, FlightAvailability availability) {
        flightRequest = availabilityRequest;
        flightAvailability = availability;
        showStep(FlightSelectionFragment.getDepartureInstance(flightRequest, flightAvailability));
    }

    @Override
    public void onDepartureFlightSelected(Flight flight) {
        departure = flight;
        // A new departure drops any return picked for the old one, so a stale return cannot reach
        // the summary.
        arrival = null;
        // Only flight type "R" adds the return step. Any other type, null included, goes straight
        // to passengers.
        if ("R".equals(flightRequest.getFlightType())) {
            showStep(FlightSelectionFragment.getReturnInstance(flightRequest, flightAvailability));
        } else {
            showStep(PassengerDetailFragment.getNewInstance(flightRequest));
        }
    }

    @Override
    public void onReturnFlightSelected(Flight flight) {
        arrival = flight;
        showStep(PassengerDetailFragment.getNewInstance(flightRequest));
    }

    @Override
    public void onAddPassengerDetail(PassengerDetail passengerDetail) {
        // Arrival is null unless a return was chosen. The reservation takes the departure flight's
        // airline id.
        showStep(BookingSummaryFragment.confirmBookingInstance(flightRequest, passengerDetail, departure, arrival,
                new ReservedFlightDetail(departure.getAirlineId())));
    }

    @Override
    public void onFlightBookingComplete(AirlineTickeIssueResponse airlineTickeIssueResponse) {
        // Popping inclusive with a null name empties the whole back stack, so back from the ticket
        // cannot reopen search, flights or payment. The ticket itself is not added to the stack.
        getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        getSupportFragmentManager().beginTransaction()
                .setReorderingAllowed(true)
                .replace(R.id.airlinesContainer, BookingResponseFragment.getNewInstance(paymentService, airlineTickeIssueResponse))
                .commit();
    }

    @Override
    public void loginRequired() {
        // Both login callbacks end here; the lock screen is told which activity asked, by its
        // simple class name.
        showLockScreen(getClass().getSimpleName());
    }

    @Override
    public void onLoginRequired() {
        loginRequired();
    }
}
