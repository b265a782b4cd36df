/*
 * Binds TransactionDetail rows to RecyclerView items with description, date and amount. Tapping
 * anywhere on a row sends that row's getAirlinesPdfUrl() value to the TicketClickListener. The
 * list is held by reference, so changes the owner makes in place show up after a notify.
 */
package com.nornerix.microbanking.ticket.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.nornerix.microbanking.databinding.ItemRowTicketBinding;
import com.nornerix.microbanking.model.TransactionDetail;

import java.util.List;
import java.util.Locale;

public class TicketListAdapter extends RecyclerView.Adapter<TicketListAdapter.MyViewHolder> {
    Context context;
    TicketClickListener ticketClickListener;
    /**
     * Shared with the caller; clearing or refilling it changes what this adapter shows.
     */
    List<TransactionDetail> tickets;

    public  TicketListAdapter(Context context, TicketClickListener ticketClickListener, List<TransactionDetail> tickets){
        this.context = context;
        this.ticketClickListener =ticketClickListener;
        this.tickets = tickets;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // RecyclerView attaches item views itself, hence attachToRoot false.
        return  new MyViewHolder(ItemRowTicketBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        TransactionDetail ticket = tickets.get(position);
        holder.binding.tvDescription.setText(ticket.getDescription());
        holder.binding.tvDate.setText(ticket.getDate());
        // Formatted in Locale.US with two decimals: 99 becomes "NPR 99.00".
        holder.binding.tvAmount.setText(String.format(Locale.US, "NPR %.2f", ticket.getAmount()));
        // The whole row is the click target. It is rebound each time so a reused holder reports
        // its current ticket.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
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

    public class MyViewHolder extends RecyclerView.ViewHolder{
       ItemRowTicketBinding binding;
        public MyViewHolder(@NonNull ItemRowTicketBinding binding) {
            super(binding.getRoot());
            this.binding=binding;
        }
    }
}
