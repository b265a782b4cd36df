/*
 * Shows agent records from the remittance bank detail model in a RecyclerView, one row per record
 * with only the agent name filled in. The holder keeps each row's binding, so binding a position
 * just sets text on an already inflated view.
 */
package com.nornerix.microbanking.remittances.findAgent.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.nornerix.microbanking.databinding.ItemAgentBinding;
import com.nornerix.microbanking.remittances.send_money.model.RemitBankLisDetail;

import java.util.ArrayList;
import java.util.List;

public class AgentListAdapter extends RecyclerView.Adapter<AgentListAdapter.MyViewHolder> {

    List<RemitBankLisDetail> remitLocationLisDetails = new ArrayList<>();
    Context context;

    public AgentListAdapter(List<RemitBankLisDetail> remitLocationLisDetails, Context context) {
        // The caller's list is kept by reference and must not be null, since getItemCount reads
        // its size directly.
        this.remitLocationLisDetails = remitLocationLisDetails;
        this.context = context;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The row is inflated against the parent for layout params but not attached; RecyclerView
        // attaches rows itself.
        ItemAgentBinding binding = ItemAgentBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new MyViewHolder(binding);

    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {

        RemitBankLisDetail locationDetail = remitLocationLisDetails.get(position);
        holder.binding.agentName.setText(locationDetail.getAgentName());
    }

    @Override
    public int getItemCount() {
        return remitLocationLisDetails.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        ItemAgentBinding binding;

        public MyViewHolder(ItemAgentBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
