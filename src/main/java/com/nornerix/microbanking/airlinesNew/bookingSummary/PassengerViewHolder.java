/*
 * Holds the name, nationality and seat text views of one passenger row, looked up once when the
 * row is inflated so PassengerAdapter can rebind recycled rows without searching the view tree
 * again.
 */
package com.nornerix.microbanking.airlinesNew.bookingSummary;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.nornerix.microbanking.R;

class PassengerViewHolder extends RecyclerView.ViewHolder {
    TextView textViewName;
    TextView textViewNationality;
    TextView textViewSeat;

    public PassengerViewHolder(View itemView) {
        super(itemView);
        textViewName = itemView.findViewById(R.id.textViewName);
        textViewNationality = itemView.findViewById(R.id.textViewNationality);
        textViewSeat = itemView.findViewById(R.id.textViewSeat);
    }
}
