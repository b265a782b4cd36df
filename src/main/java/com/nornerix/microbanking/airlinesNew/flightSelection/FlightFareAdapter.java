/*
 * Shows a list of fare rows in a RecyclerView, one row per entry of the list it is given. Each row
 * is inflated from the fare breakdown row layout and held by a FlightFareViewHolder. Binding
 * copies the entry's label, unit rate and total cost into the holder's three text views.
 */
package com.nornerix.microbanking.airlinesNew.flightSelection;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.nornerix.microbanking.R;

import java.util.List;

public class FlightFareAdapter extends RecyclerView.Adapter<FlightFareViewHolder> {

    private final Context context;
    /**
     * Held by reference, not copied. The dialog fills this list before the adapter is built, and
     * its size is the row count.
     */
    private final List<FlightFareBreakDownDialog.FlightFareDescription> flightFareDescriptions;

    public FlightFareAdapter(Context context, List<FlightFareBreakDownDialog.FlightFareDescription> flightFareDescriptions) {
        this.context = context;
        this.flightFareDescriptions = flightFareDescriptions;
    }

    @Override
    public FlightFareViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_flight_fare_breakdown, parent, false);
        return new FlightFareViewHolder(view);
    }

    @Override
    public void onBindViewHolder(FlightFareViewHolder holder, int position) {
        FlightFareBreakDownDialog.FlightFareDescription flightFareDescription = flightFareDescriptions.get(position);
        holder.textViewFareType.setText(flightFareDescription.getDescriptions());
        // Numbers go through String.valueOf with no currency or rounding, so a rate of 100 with
        // quantity 2 shows as "100.0" and "200.0".
        holder.textViewIndividualCost.setText(String.valueOf(flightFareDescription.getRate()));
        holder.textViewTotalCost.setText(String.valueOf(flightFareDescription.getTotalCost()));
    }

    @Override
    public int getItemCount() {
        return flightFareDescriptions.size();
    }
}
