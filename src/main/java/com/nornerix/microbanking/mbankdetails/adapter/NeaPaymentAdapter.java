/*
 * Lists bill payments with date, amount, description and status, striping rows grey and white and
 * marking a leading run of rows as selected. The list passed to the constructor is the one
 * displayed. highlightViewsToPosition sets each payment's selected flag by its index and then
 * rebinds all rows, and onBindViewHolder reads that flag to paint selected rows a darker grey over
 * the stripe.
 */
package com.nornerix.microbanking.mbankdetails.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.nornerix.microbanking.R;
import com.nornerix.microbanking.model.NeaPayment;

import java.util.ArrayList;

public class NeaPaymentAdapter extends RecyclerView.Adapter<NeaPaymentAdapter.NeaPaymentViewHolder> {

    private ArrayList<NeaPayment> payments = new ArrayList<>();

    public NeaPaymentAdapter(ArrayList<NeaPayment> payments) {
        // Keeps the caller's list object itself, so the caller and this adapter share the same
        // list.
        this.payments = payments;
    }

    @NonNull
    @Override
    public NeaPaymentViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        View v = LayoutInflater.from(context).inflate(R.layout.row_nea_payment, parent, false);
        return new NeaPaymentViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull NeaPaymentViewHolder holder, int position) {
        int pos = holder.getAdapterPosition();
        NeaPayment payment = payments.get(pos);
        holder.tvDate.setText(payment.getBillDate());
        // The stored amount is scaled down by 100 for display, so 12550 becomes 125.5.
        double amount = Double.valueOf(payment.getAmount()) / 100;
        holder.tvAmount.setText(String.valueOf(amount));
        holder.tvDescription.setText(payment.getDescription());
        // Removes every "Penalty - " piece from the status text, so "Penalty - Paid" shows as
        // "Paid".
        holder.tvStatus.setText(payment.getStatus().replaceAll("Penalty - ", ""));
        if (position % 2 == 0) {
            holder.itemView.setBackgroundColor(ContextCompat.getColor(holder.tvAmount.getContext(), R.color.colorGrey));
        } else {
            holder.itemView.setBackgroundColor(ContextCompat.getColor(holder.tvAmount.getContext(), R.color.colorWhite));
        }

        // Checked after the stripe, so a selected row always ends up dark grey whatever its
        // parity.
        if (payment.isSelected()) {
            holder.itemView.setBackgroundColor(ContextCompat.getColor(holder.tvAmount.getContext(), R.color.colorGreyDark));
        }
    }

    @Override
    public int getItemCount() {
        return payments.size();
    }

    class NeaPaymentViewHolder extends RecyclerView.ViewHolder {
        TextView tvAmount, tvStatus, tvDate, tvDescription;

        public NeaPaymentViewHolder(View itemView) {
            super(itemView);
            tvDate = itemView.findViewById(R.id.tvDate);
            tvStatus = itemView.findViewById(R.id.tvStatus);
            tvAmount = itemView.findViewById(R.id.tvAmount);
            tvDescription = itemView.findViewById(R.id.tvDescription);
        }
    }

    /**
     * Selects indices 0 through position and clears the rest, so position 2 selects the first
     * three and a negative position clears all. indexOf returns the first equal entry, so equal
     * payments share one index.
     */
    public void highlightViewsToPosition(int position) {
        for (NeaPayment payment : payments) {
            if (payments.indexOf(payment) <= position) {
                payment.setSelected(true);
            } else {
                payment.setSelected(false);
            }
        }
        notifyDataSetChanged();
    }
}
