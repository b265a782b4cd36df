/*
 * Shows saved NEA payments in a RecyclerView, one row per NeaPaymentModel with its remarks,
 * amount, customer ID and SC number. setAllTransaction replaces the adapter's own list and redraws
 * every row. Tapping a row hands that row's model to the listener registered through
 * setOnNeaPaymentClickListener, which must be set before any row is tapped because the click
 * handler calls it directly.
 */
package com.nornerix.microbanking.topupAll.nea.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.nornerix.microbanking.databinding.ItemRowNeaPaymentBinding;
import com.nornerix.microbanking.topupAll.nea.model.NeaPaymentModel;

import java.util.ArrayList;
import java.util.List;

public class NeaSavedPaymentAdapter extends RecyclerView.Adapter<NeaSavedPaymentAdapter.MyViewHolder> {

    Context context;
    /**
     * The adapter owns this list; callers' lists are copied into it element by element, so later
     * changes to a caller's list do not show until it is passed in again.
     */
    List<NeaPaymentModel> neaPaymentModelList = new ArrayList<>();
    OnNeaPaymentClickListener listener;

    public NeaSavedPaymentAdapter(Context context) {
        this.context = context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // attachToParent is false because the RecyclerView attaches each row view itself.
        return new MyViewHolder(
                ItemRowNeaPaymentBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false)
        );
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {

        holder.binding.tvDesrcription.setText(neaPaymentModelList.get(position).getRemarks());
        // The amount is joined to the prefix by string concatenation, so an amount of 500 shows as
        // "Rs .500".
        holder.binding.tvAmount.setText("Rs ." + neaPaymentModelList.get(position).getAmount());
        holder.binding.tvCustomerid.setText(neaPaymentModelList.get(position).getCustomerID());
        holder.binding.tvScNo.setText(neaPaymentModelList.get(position).getScno());



        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onNeaPaymentClick(neaPaymentModelList.get(position));
            }
        });


    }

    @Override
    public int getItemCount() {
        return neaPaymentModelList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        ItemRowNeaPaymentBinding binding;

        public MyViewHolder(ItemRowNeaPaymentBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    //!set up data method
    public void setAllTransaction(List<NeaPaymentModel> neaPaymentModels) {
        // Clearing before adding makes this a full replacement rather than an append; an empty
        // input leaves an empty list.
        neaPaymentModelList.clear();
        neaPaymentModelList.addAll(neaPaymentModels);
        notifyDataSetChanged();
    }

    public void setOnNeaPaymentClickListener(OnNeaPaymentClickListener listener) {
        this.listener = listener;
    }

    public interface OnNeaPaymentClickListener {
        void onNeaPaymentClick(NeaPaymentModel model);
    }
}
