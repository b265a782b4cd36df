package com.nornerix.microbanking.ticket.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.nornerix.microbanking.databinding.ItemRowBusFlightTicketBinding;

public class BusFlightTicketAdapter extends RecyclerView.Adapter<BusFlightTicketAdapter.MyViewHolder> {
    Context context;
    TicketClickListener ticketClickListener;

    public  BusFlightTicketAdapter(Context context, TicketClickListener ticketClickListener){
        this.context = context;
        this.ticketClickListener =ticketClickListener;
    }

    @NonNull
    @Override
    public BusFlightTicketAdapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return  new MyViewHolder(ItemRowBusFlightTicketBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull BusFlightTicketAdapter.MyViewHolder holder, int position) {
        holder.binding.btnDownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ticketClickListener.onClick("");
            }
        });
    }

    @Override
    public int getItemCount() {
        return 10;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder{
       ItemRowBusFlightTicketBinding binding;
        public MyViewHolder(@NonNull ItemRowBusFlightTicketBinding binding) {
            super(binding.getRoot());
            this.binding=binding;
        }
    }
}
