/*
 * Lists flights as rows showing airline, departure time and total price, and turns taps into calls
 * on the listener given at construction. Tapping the row selects the flight, and two text links
 * ask for the fare breakdown or the price breakdown of that same flight. The list is held as
 * passed, not copied, so changes to it show only after the usual notify calls.
 */
package com.nornerix.microbanking.airlinesNew;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.nornerix.microbanking.R;
import com.nornerix.microbanking.model.airlines.Flight;

import java.util.List;

public class AvailableFlightAdapter extends RecyclerView.Adapter<AvailableFlightAdapter.FlightViewHolder> {

    private final Context context;
    private final List<Flight> flights;
    private final OnFlightSelectionListener listener;

    public AvailableFlightAdapter(Context context, List<Flight> flights, OnFlightSelectionListener listener) {
        this.context = context;
        this.flights = flights;
        this.listener = listener;
    }

    @Override
    public FlightViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_available_flight, parent, false);
        return new FlightViewHolder(view);
    }

    @Override
    public void onBindViewHolder(FlightViewHolder holder, int position) {
        final Flight flight = flights.get(position);
        holder.textViewAirline.setText(flight.getAirlineName());
        holder.textViewDepartureTime.setText(flight.getDepartureTime());
        // Currency and amount are joined by a single space, so NPR and 5400 show as "NPR 5400".
        holder.textViewAmount.setText(flight.getCurrency() + " " + flight.getTotalAmount());
        // Listeners are set again on every bind and capture this position's flight, so a recycled
        // holder never reports the flight it showed before.
        holder.itemView.setOnClickListener(v -> listener.onFlightSelected(flight));
        holder.textViewFareBreakDown.setOnClickListener(v -> listener.showFareBreakDown(flight));
        holder.textViewPriceBreakDown.setOnClickListener(v -> listener.showPriceBreakDown(flight));
    }

    @Override
    public int getItemCount() {
        return flights.size();
    }

    static class FlightViewHolder extends RecyclerView.ViewHolder {
        TextView textViewAirline;
        TextView textViewDepartureTime;
        TextView textViewAmount;
        TextView textViewFareBreakDown;
        TextView textViewPriceBreakDown;

        /**
         * Looks up the five text views once per holder, so binding only has to set text.
         */
        FlightViewHolder(View itemView) {
            super(itemView);
            textViewAirline = itemView.findViewById(R.id.textViewAirline);
            textViewDepartureTime = itemView.findViewById(R.id.textViewDepartureTime);
            textViewAmount = itemView.findViewById(R.id.textViewAmount);
            textViewFareBreakDown = itemView.findViewById(R.id.textViewFareBreakDown);
            textViewPriceBreakDown = itemView.findViewById(R.id.textViewPriceBreakDown);
        }
    }

    public interface OnFlightSelectionListener {
        void onFlightSelected(Flight flight);

        void showFareBreakDown(Flight flight);

        void showPriceBreakDown(Flight flight);
    }
}
