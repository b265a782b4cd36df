/*
 * Lets the user pick either the departure or the return flight from a search result. Static
 * factories pack the search request, the availability result and a flight type into arguments.
 * onCreate unwraps them and picks the outbound or inbound flight list for an
 * AvailableFlightAdapter, and onViewCreated fills the route header and the list. The adapter calls
 * back into this fragment. A chosen flight is passed to the host activity according to the flight
 * type, and breakdown requests open the fare or price dialog as a child fragment.
 */
package com.nornerix.microbanking.airlinesNew.flightSelection;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.nornerix.microbanking.R;
import com.nornerix.microbanking.airlinesNew.AvailableFlightAdapter;
import com.nornerix.microbanking.model.airlines.Flight;
import com.nornerix.microbanking.model.airlines.FlightAvailability;
import com.nornerix.microbanking.model.airlines.FlightAvailabilityRequest;

import java.text.SimpleDateFormat;

import org.parceler.Parcels;

public class FlightSelectionFragment extends Fragment implements AvailableFlightAdapter.OnFlightSelectionListener {

    private static final String FLIGHT_TYPE = "flightType";

    /**
     * Flight type values stored under FLIGHT_TYPE. They decide which flight list is shown, which
     * title is set and which host callback receives the selection.
     */
    private static final int RETURN = 2;
    private static final int DEPARTURE = 1;

    private static Fragment instance;

    private FlightAvailabilityRequest flightRequest;
    private FlightAvailability flightAvailability;
    private AvailableFlightAdapter availableFlightAdapter;
    private int flightType;


    private RelativeLayout layoutFlightDetail;
    private LinearLayout layoutStart;
    private TextView textViewFromSectorCode;
    private TextView textViewFromSector;
    private TextView labelDeparture;
    private TextView textViewDepartureDate;
    private ImageView iconPlane;
    private LinearLayout layoutRight;
    private TextView textViewToSectorCode;
    private TextView textViewToSector;
    private TextView labelChildren;
    private TextView textViewChildren;
    private TextView labelAdult;
    private TextView textViewAdult;
    private LinearLayout layoutFlightTime;
    private TextView labelTime;
    private TextView textViewFlightTime;
    private RecyclerView recyclerFlightList;

    /**
     * The host activity, set in onAttach and cleared in onDetach, so it can only be used while the
     * fragment is attached.
     */
    private FlightSelectionInteraction listener;

    public FlightSelectionFragment() {
        // Required empty public constructor
    }

    /**
     * Data goes in arguments so the framework can recreate the fragment with its empty constructor
     * and still find it.
     */
    public static Fragment getNewInstance(Bundle args) {
        instance = new FlightSelectionFragment();
        instance.setArguments(args);
        return instance;
    }

    /**
     * Departure and return instances differ only in the flight type; both carry the same request
     * and availability objects, wrapped with Parceler.
     */
    public static Fragment getDepartureInstance(FlightAvailabilityRequest request, FlightAvailability availability) {
        Bundle flightSearch = new Bundle();
        flightSearch.putParcelable("flightRequest", Parcels.wrap(request));
        flightSearch.putParcelable("flightAvailability", Parcels.wrap(availability));
        flightSearch.putInt(FLIGHT_TYPE, DEPARTURE);
        return getNewInstance(flightSearch);
    }

    public static Fragment getReturnInstance(FlightAvailabilityRequest request, FlightAvailability availability) {
        Bundle flightSearch = new Bundle();
        flightSearch.putParcelable("flightRequest", Parcels.wrap(request));
        flightSearch.putParcelable("flightAvailability", Parcels.wrap(availability));
        flightSearch.putInt(FLIGHT_TYPE, RETURN);
        return getNewInstance(flightSearch);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            flightRequest = Parcels.unwrap(args.getParcelable("flightRequest"));
            flightAvailability = Parcels.unwrap(args.getParcelable("flightAvailability"));
            flightType = args.getInt(FLIGHT_TYPE);
        }

        // Picks the flight list by type: DEPARTURE takes the outbound flights, and any other value
        // takes the inbound ones. The adapter is built here, before any view exists, and is
        // attached to the list in onViewCreated. Passing this makes the fragment the adapter's
        // selection listener.
        availableFlightAdapter = new AvailableFlightAdapter(getContext(),
                (flightType == DEPARTURE
                        ? flightAvailability.getOutbound()
                        : flightAvailability.getInbound()).getFlights(),
                this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        final View v = inflater.inflate(R.layout.fragment_flight_selection, container, false);
        initView(v);
        return v;
    }

    private void initView(View v) {
        layoutFlightDetail = v.findViewById(R.id.layoutFlightDetail);
        layoutStart = v.findViewById(R.id.layoutStart);
        textViewFromSectorCode = v.findViewById(R.id.textViewFromSectorCode);
        textViewFromSector = v.findViewById(R.id.textViewFromSector);
        labelDeparture = v.findViewById(R.id.labelDeparture);
        textViewDepartureDate = v.findViewById(R.id.textViewDepartureDate);
        iconPlane = v.findViewById(R.id.iconPlane);
        layoutRight = v.findViewById(R.id.layoutRight);
        textViewToSectorCode = v.findViewById(R.id.textViewToSectorCode);
        textViewToSector = v.findViewById(R.id.textViewToSector);
        labelChildren = v.findViewById(R.id.labelChildren);
        textViewChildren = v.findViewById(R.id.textViewChildren);
        labelAdult = v.findViewById(R.id.labelAdult);
        textViewAdult = v.findViewById(R.id.textViewAdult);
        layoutFlightTime = v.findViewById(R.id.layoutFlightTime);
        labelTime = v.findViewById(R.id.labelTime);
        textViewFlightTime = v.findViewById(R.id.textViewFlightTime);
        recyclerFlightList = v.findViewById(R.id.recyclerFlightList);
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The pattern gives a two-digit day, the full month name and a four-digit year, in the
        // device's default locale because no locale is passed.
        @SuppressLint("SimpleDateFormat") final SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd MMMM, yyyy");
        textViewFromSectorCode.setText(flightRequest.getFrom().getSectorCode());
        textViewFromSector.setText(flightRequest.getFrom().getSectorName());
        textViewDepartureDate.setText(simpleDateFormat.format(flightRequest.getDepartureDate()));
        textViewToSectorCode.setText(flightRequest.getTo().getSectorCode());
        textViewToSector.setText(flightRequest.getTo().getSectorName());
        // Counts are turned into text with String.valueOf; an int passed straight to setText would
        // be read as a string resource id.
        textViewChildren.setText(String.valueOf(flightRequest.getChildCount()));
        textViewAdult.setText(String.valueOf(flightRequest.getAdultCount()));
        recyclerFlightList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        recyclerFlightList.setAdapter(availableFlightAdapter);
    }

    @Override
    public void onResume() {
        // The title is set on every resume rather than once, so it comes back when this fragment
        // returns to the foreground. A flight type other than the two known ones leaves the title
        // unchanged.
        super.onResume();
        switch (flightType) {
            case DEPARTURE:
                getActivity().setTitle(getString(R.string.select_departure));
                break;
            case RETURN:
                getActivity().setTitle(getString(R.string.select_return));
                break;
        }
    }

    @Override
    public void onAttach(Context context) {
        // Throws IllegalStateException at once if the host does not implement
        // FlightSelectionInteraction, so the later callbacks can use listener without a type
        // check.
        super.onAttach(context);
        if (context instanceof FlightSelectionInteraction) {
            listener = (FlightSelectionInteraction) context;
        } else {
            throw new IllegalStateException("Implement FlightSelectionInteraction first.");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    @Override
    public void onFlightSelected(Flight flight) {
        // Passes the chosen flight to the host callback that matches this fragment's type; a type
        // other than DEPARTURE or RETURN passes nothing on.
        switch (flightType) {
            case DEPARTURE:
                listener.onDepartureFlightSelected(flight);
                break;
            case RETURN:
                listener.onReturnFlightSelected(flight);
                break;
        }
    }

    @Override
    public void showFareBreakDown(Flight flight) {
        // The factory returns Fragment, so the result is cast back to the dialog type to call
        // show. The child fragment manager ties the dialog to this fragment rather than to the
        // activity.
        final FlightFareBreakDownDialog flightFareBreakDownDialog
                = (FlightFareBreakDownDialog) FlightFareBreakDownDialog.getFareBreakdownForFlight(flight);
        flightFareBreakDownDialog.show(getChildFragmentManager(), "flightFareDetail");
    }

    @Override
    public void showPriceBreakDown(Flight flight) {
        // Same pattern as the fare breakdown, under its own tag so the two dialogs can be told
        // apart in the child fragment manager.
        final FlightPriceBreakDownDialog priceBreakDownDialog
                = (FlightPriceBreakDownDialog) FlightPriceBreakDownDialog.getPriceBreakDown(flight);
        priceBreakDownDialog.show(getChildFragmentManager(), "flightPriceDetail");
    }

    /**
     * Must be implemented by the activity that hosts this fragment; it
     * receives the departure or return flight the user selected.
     */
    public interface FlightSelectionInteraction {
        /**
         * Called from onFlightSelected when this fragment was created as the departure instance.
         */
        void onDepartureFlightSelected(Flight flight);

        /**
         * Called from onFlightSelected when this fragment was created as the return instance.
         */
        void onReturnFlightSelected(Flight flight);
    }

}
