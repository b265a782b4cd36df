/*
 * Only a container for StatementAdapter, which binds each StatementDetail of a list to one
 * row_statement row showing the date, the description, and the type with the amount.
 */
package com.nornerix.microbanking.bankingTab.statement;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.nornerix.microbanking.R;
import com.nornerix.microbanking.model.StatementDetail;

import java.util.ArrayList;
import java.util.Locale;

/** Holds the list adapter of a mini statement (shown by utilities.ResponseFragment). */
public class AccountStatementListActivity {

    public static class StatementAdapter extends RecyclerView.Adapter<StatementAdapter.StatementViewHolder> {
        private final ArrayList<StatementDetail> statementList;

        public StatementAdapter(ArrayList<StatementDetail> statementList) {
            // Keeps the caller's list rather than a copy, so later changes to that list show only
            // after the adapter is notified.
            this.statementList = statementList;
        }

        @Override
        public StatementViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflates with attachToRoot false because RecyclerView attaches the row itself.
            return new StatementViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_statement, parent, false));
        }

        @Override
        public void onBindViewHolder(StatementViewHolder holder, int position) {
            StatementDetail statement = statementList.get(position);
            holder.tvDate.setText(statement.getDate());
            holder.tvDescription.setText(statement.getDescription());
            // Locale.US fixes the decimal point. For example, a type T and an amount of 1234.5
            // give "T 1234.50".
            holder.tvAmount.setText(String.format(Locale.US, "%s %.2f", statement.getType(), statement.getAmount()));
        }

        @Override
        public int getItemCount() {
            return statementList.size();
        }

        /**
         * Looks up the three TextViews once per row view, so binding does not search the layout
         * again.
         */
        static class StatementViewHolder extends RecyclerView.ViewHolder {
            TextView tvDate, tvDescription, tvAmount;

            StatementViewHolder(View itemView) {
                super(itemView);
                tvDate = itemView.findViewById(R.id.tvDate);
                tvDescription = itemView.findViewById(R.id.tvDescription);
                tvAmount = itemView.findViewById(R.id.tvAmount);
            }
        }
    }
}
