/*
 * Caches the three text views of one fare breakdown row, so FlightFareAdapter can fill the label,
 * unit rate and row total without looking them up on every bind.
 */
package com.nornerix.microbanking.airlinesNew.flightSelection;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.nornerix.microbanking.R;

class FlightFareViewHolder extends RecyclerView.ViewHolder {
    TextView textViewFareType;
    TextView textViewIndividualCost;
    TextView textViewTotalCost;

    public FlightFareViewHolder(View itemView) {
        super(itemView);
        textViewFareType = itemView.findViewById(R.id.textViewFareType);
        textViewIndividualCost = itemView.findViewById(R.id.textViewIndividualCost);
        textViewTotalCost = itemView.findViewById(R.id.textViewTotalCost);
    }
}
