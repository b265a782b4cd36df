/*
 * Compound view that shows one leg of a trip: sector codes and names, date, departure time, and
 * child and adult counts. Each constructor runs init, which inflates row_flight_detail into this
 * layout and caches its child views, so setFlight or setReturnFlight can fill them at any time
 * afterwards. Route and passenger counts come from the search request, while the date and time
 * come from the chosen Flight.
 */
package com.nornerix.microbanking.airlinesNew.bookingSummary;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nornerix.microbanking.R;
import com.nornerix.microbanking.model.airlines.Flight;
import com.nornerix.microbanking.model.airlines.FlightAvailabilityRequest;

public class FlightView extends RelativeLayout {
    TextView textViewFromSectorCode;
    TextView textViewFromSector;
    TextView textViewToSectorCode;
    TextView textViewToSector;
    TextView textViewDepartureDate;
    TextView textViewChildren;
    TextView textViewAdult;
    TextView textViewFlightTime;
    LinearLayout layoutFlightTime;
    private RelativeLayout layoutFlightDetail;
    private LinearLayout layoutStart;
    private TextView labelDeparture;
    private ImageView iconPlane;
    private LinearLayout layoutRight;
    private TextView labelChildren;
    private TextView labelAdult;
    private TextView labelTime;
    /**
     * Flight from the most recent setFlight or setReturnFlight call.
     */
    private Flight flight;

    public FlightView(Context context) {
        super(context);
        init(context, null);
    }

    public FlightView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public FlightView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    public FlightView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflated with attachToRoot false and then added explicitly, so the row becomes a child
        // of this RelativeLayout.
        View widgetLayout = inflater.inflate(R.layout.row_flight_detail, this, false);
        this.addView(widgetLayout);
        initView(widgetLayout);
        // The time row is made visible here regardless of its visibility in the layout file.
        layoutFlightTime.setVisibility(View.VISIBLE);
    }

    /**
     * Outbound leg: the searched origin is shown as From and the searched destination as To.
     */
    public void setFlight(FlightAvailabilityRequest searchedFlight, Flight flight) {
        this.flight = flight;
        textViewFromSectorCode.setText(searchedFlight.getFrom().getSectorCode());
        textViewFromSector.setText(searchedFlight.getFrom().getSectorName());
        textViewDepartureDate.setText(flight.getFlightDate());
        textViewToSectorCode.setText(searchedFlight.getTo().getSectorCode());
        textViewToSector.setText(searchedFlight.getTo().getSectorName());
        textViewChildren.setText(String.valueOf(searchedFlight.getChildCount()));
        textViewAdult.setText(String.valueOf(searchedFlight.getAdultCount()));
        textViewFlightTime.setText(flight.getDepartureTime());
    }

    /**
     * Return leg: origin and destination are swapped, so a search from A to B is shown as B to A,
     * while the passenger counts stay the same.
     */
    public void setReturnFlight(FlightAvailabilityRequest searchedFlight, Flight flight) {
        this.flight = flight;
        textViewFromSectorCode.setText(searchedFlight.getTo().getSectorCode());
        textViewFromSector.setText(searchedFlight.getTo().getSectorName());
        textViewDepartureDate.setText(flight.getFlightDate());
        textViewToSectorCode.setText(searchedFlight.getFrom().getSectorCode());
        textViewToSector.setText(searchedFlight.getFrom().getSectorName());
        textViewChildren.setText(String.valueOf(searchedFlight.getChildCount()));
        textViewAdult.setText(String.valueOf(searchedFlight.getAdultCount()));
        // Reads this.flight, which was just set to the parameter, so it shows the same time as
        // flight.getDepartureTime().
        textViewFlightTime.setText(this.flight.getDepartureTime());
    }

    /**
     * Must run before either setter, since the text view fields stay null until it does; every
     * constructor calls it through init.
     */
    private void initView(View rootView) {
        layoutFlightDetail = rootView.findViewById(R.id.layoutFlightDetail);
        layoutStart = rootView.findViewById(R.id.layoutStart);
        labelDeparture = rootView.findViewById(R.id.labelDeparture);
        iconPlane = rootView.findViewById(R.id.iconPlane);
        layoutRight = rootView.findViewById(R.id.layoutRight);
        labelChildren = rootView.findViewById(R.id.labelChildren);
        labelAdult = rootView.findViewById(R.id.labelAdult);
        labelTime = rootView.findViewById(R.id.labelTime);
        layoutFlightTime = rootView.findViewById(R.id.layoutFlightTime);
        textViewFromSectorCode = rootView.findViewById(R.id.textViewFromSectorCode);
        textViewFromSector = rootView.findViewById(R.id.textViewFromSector);
        textViewToSectorCode = rootView.findViewById(R.id.textViewToSectorCode);
        textViewToSector = rootView.findViewById(R.id.textViewToSector);
        textViewDepartureDate = rootView.findViewById(R.id.textViewDepartureDate);
        textViewChildren = rootView.findViewById(R.id.textViewChildren);
        textViewAdult = rootView.findViewById(R.id.textViewAdult);
        textViewFlightTime = rootView.findViewById(R.id.textViewFlightTime);
    }
}
