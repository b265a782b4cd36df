/*
 * RecyclerView adapter that lists the booking's passengers, one row_passenger row per entry, using
 * PassengerViewHolder to hold each row's three text views. It reads the list passed in at
 * construction directly, so the row count follows that list's current size.
 */
package com.nornerix.microbanking.airlinesNew.bookingSummary;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.nornerix.microbanking.R;
import com.nornerix.microbanking.model.airlines.PassengerDetail;

import java.util.List;

public class PassengerAdapter extends RecyclerView.Adapter<PassengerViewHolder> {
    private final Context context;
    private final List<PassengerDetail.Passenger> passengers;

    public PassengerAdapter(Context context, List<PassengerDetail.Passenger> passengers) {
        this.context = context;
        this.passengers = passengers;
    }

    @Override
    public PassengerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View myView = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_passenger, parent, false);
        return new PassengerViewHolder(myView);
    }

    @Override
    public void onBindViewHolder(PassengerViewHolder holder, int position) {
        PassengerDetail.Passenger passenger = passengers.get(position);
        // Name is built from title, first name and last name, separated by single spaces.
        holder.textViewName.setText(passenger.getTitle() + " " + passenger.getFirstName() + " " + passenger.getLastName());
        holder.textViewNationality.setText(passenger.getNationality().getNationalityName());
        // The seat column shows the getAdult value, the same value the booking request sends as
        // paxType.
        holder.textViewSeat.setText(passenger.getAdult());
    }

    @Override
    public int getItemCount() {
        return passengers.size();
    }

}
