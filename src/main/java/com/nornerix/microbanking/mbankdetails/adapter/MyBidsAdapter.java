/*
 * Shows a list of bids in a RecyclerView, one row_my_bid row per Bid. Callers append bids through
 * addBids, which refreshes the whole list. onCreateViewHolder inflates a row and keeps its five
 * text views in the holder, and onBindViewHolder fills them from the bid at that position,
 * including a computed total.
 */
package com.nornerix.microbanking.mbankdetails.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.nornerix.microbanking.R;
import com.nornerix.microbanking.model.Bid;

import java.util.ArrayList;
import java.util.List;

public class MyBidsAdapter extends RecyclerView.Adapter<MyBidsAdapter.MyBidsViewHolder> {

    /**
     * Grows only through addBids, and nothing here removes entries, so the row count only rises.
     */
    private ArrayList<Bid> mDataSet = new ArrayList<>();

    /**
     * Appends rather than replaces, so calling it twice with the same list shows each bid twice;
     * notifyDataSetChanged then redraws every row.
     */
    public void addBids(List<Bid> bids) {
        mDataSet.addAll(bids);
        notifyDataSetChanged();
    }

    @Override
    public MyBidsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        View v = LayoutInflater.from(context).inflate(R.layout.row_my_bid, parent, false);
        return new MyBidsViewHolder(v);
    }

    @Override
    public void onBindViewHolder(MyBidsViewHolder holder, int position) {
        Bid bid = mDataSet.get(position);
        holder.textViewBidOn.setText(bid.getBidOn());
        holder.textViewOpeningType.setText(bid.getBidType());
        holder.textViewShareValue.setText(String.valueOf(bid.getShareValue()));
        holder.textViewBidQuantity.setText(String.valueOf(bid.getBidQuantity()));
        // The amount is not stored on the bid but derived as quantity times share value, so 10
        // units at 100 gives a product of 1000.
        holder.textTextBidAmount.setText(String.valueOf(bid.getBidQuantity() * bid.getShareValue()));
    }

    @Override
    public int getItemCount() {
        return mDataSet.size();
    }


    protected class MyBidsViewHolder extends RecyclerView.ViewHolder {
        TextView textViewBidOn, textViewOpeningType, textViewShareValue, textViewBidQuantity, textTextBidAmount;

        public MyBidsViewHolder(View itemView) {
            super(itemView);
            textViewBidOn = itemView.findViewById(R.id.textViewBidOn);
            textViewOpeningType = itemView.findViewById(R.id.textViewOpeningType);
            textViewShareValue = itemView.findViewById(R.id.textViewShareValue);
            textViewBidQuantity = itemView.findViewById(R.id.textViewBidQuantity);
            textTextBidAmount = itemView.findViewById(R.id.textTextBidAmount);
        }
    }
}
