/*
 * Binds a list of TransactionDetail rows to RecyclerView items showing description, date and
 * amount. Each row has a download button that passes that row's getAirlinesPdfUrl() value to the
 * TicketClickListener. The list is kept by reference, so the owner changes it in place and then
 * notifies the adapter.
 */
package com.nornerix.microbanking.ticket.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.nornerix.microbanking.databinding.ItemRowBusFlightTicketBinding;
import com.nornerix.microbanking.model.TransactionDetail;

import java.util.List;
import java.util.Locale;

public class BusFlightTicketAdapter extends RecyclerView.Adapter<BusFlightTicketAdapter.MyViewHolder> {
    Context context;
    TicketClickListener ticketClickListener;
    /**
     * The same list object the caller passed in, not a copy; getItemCount reads it on every
     * layout.
     */
    List<TransactionDetail> tickets;

    public  BusFlightTicketAdapter(Context context, TicketClickListener ticketClickListener, List<TransactionDetail> tickets){
        this.context = context;
        this.ticketClickListener =ticketClickListener;
        this.tickets = tickets;
    }

    @NonNull
    @Override
    public BusFlightTicketAdapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches item views itself.
        return  new MyViewHolder(ItemRowBusFlightTicketBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull BusFlightTicketAdapter.MyViewHolder holder, int position) {
        TransactionDetail ticket = tickets.get(position);
        holder.binding.tvDescription.setText(ticket.getDescription());
        holder.binding.tvDate.setText(ticket.getDate());
        // Locale.US keeps a dot as the decimal separator; an amount of 1234.5 shows as "NPR
        // 1234.50".
        holder.binding.tvAmount.setText(String.format(Locale.US, "NPR %.2f", ticket.getAmount()));
        // Set on every bind because holders are reused, so a recycled row reports the ticket it
        // now shows, not an earlier one.
        holder.binding.btnDownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ticketClickListener.onClick(ticket.getAirlinesPdfUrl());
            }
        });
    }

    @Override
    public int getItemCount() {
        return tickets.size();
    }

    /**
     * Keeps the binding so bind calls reach the views without lookups.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder{
       ItemRowBusFlightTicketBinding binding;
        public MyViewHolder(@NonNull ItemRowBusFlightTicketBinding binding) {
            super(binding.getRoot());
            this.binding=binding;
        }
    }
}
