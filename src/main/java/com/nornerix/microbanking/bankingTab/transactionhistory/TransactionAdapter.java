/*
 * Binds TransactionDetail entries to row_statement rows, labelling each with its service and
 * description, its type and amount, and a visible download icon. A tap on that icon hands the
 * row's transaction to the DownloadTransaction listener. That listener is given through
 * setItemClickListener and must be set before any icon is tapped.
 */
package com.nornerix.microbanking.bankingTab.transactionhistory;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.nornerix.microbanking.R;
import com.nornerix.microbanking.model.TransactionDetail;

import java.util.ArrayList;
import java.util.Locale;

/** Rows of the transaction history, each with a button that downloads its receipt. */
public class TransactionAdapter extends RecyclerView.Adapter<TransactionAdapter.TransactionViewHolder> {
    private final ArrayList<TransactionDetail> transactionDetails;
    private final Context context;
    /**
     * Set after construction. A tap while it is still null throws NullPointerException.
     */
    private DownloadTransaction itemClickListener;

    public TransactionAdapter(ArrayList<TransactionDetail> transactionDetails, Context context) {
        this.transactionDetails = transactionDetails;
        this.context = context;
    }

    public void setItemClickListener(DownloadTransaction itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public TransactionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TransactionViewHolder(LayoutInflater.from(context).inflate(R.layout.row_statement, parent, false));
    }

    @Override
    public void onBindViewHolder(TransactionViewHolder holder, int position) {
        final TransactionDetail transaction = transactionDetails.get(position);
        holder.tvDate.setText(transaction.getDate());
        // Service S and description D show as "S: D".
        holder.tvDescription.setText(transaction.getService() + ": " + transaction.getDescription());
        holder.tvAmount.setText(String.format(Locale.US, "%s %.2f", transaction.getType(), transaction.getAmount()));
        // Made visible on each bind. The same row_statement layout is used by the statement
        // adapter, which never touches this icon.
        holder.ivDownload.setVisibility(View.VISIBLE);
        holder.ivDownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the final transaction captured at bind time, and each bind sets a new
                // listener, so a recycled row reports the entry it was last bound to.
                itemClickListener.onDownloadClicked(transaction);
            }
        });
    }

    @Override
    public int getItemCount() {
        return transactionDetails.size();
    }

    static class TransactionViewHolder extends RecyclerView.ViewHolder {
        TextView tvDate, tvDescription, tvAmount;
        ImageView ivDownload;

        TransactionViewHolder(View itemView) {
            super(itemView);
            tvDate = itemView.findViewById(R.id.tvDate);
            tvDescription = itemView.findViewById(R.id.tvDescription);
            tvAmount = itemView.findViewById(R.id.tvAmount);
            ivDownload = itemView.findViewById(R.id.ivDownload);
        }
    }

    /**
     * Receives the row's transaction when its download icon is tapped.
     */
    public interface DownloadTransaction {
        void onDownloadClicked(TransactionDetail transactionDetail);
    }
}
