/*
 * Renders an account statement as rows showing a transaction's month/day, its id, and its amount
 * prefixed Dr. or Cr. relative to the account number given at construction. Rows are coloured by
 * transaction status. Statements are appended with addStatements and emptied with clearStatements,
 * each followed by a full refresh. onBindViewHolder does all per-row work, parsing the date string
 * and matching the status text on each bind.
 */
package com.nornerix.microbanking.mbankdetails.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.nornerix.microbanking.R;
import com.nornerix.microbanking.model.StatementList;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

public class StatementListDrawerAdapter extends RecyclerView.Adapter<StatementListDrawerAdapter.ViewHolder> {

    private static final String TAG = StatementListDrawerAdapter.class.getCanonicalName();

    /**
     * The three status values are matched exactly, case included, in onBindViewHolder; any other
     * status gets a white row.
     */
    private static final String TXN_STATUS_SUCCESS = "Complete";
    private static final String TXN_STATUS_PENDING = "Pending";
    private static final String TXN_STATUS_FAILURE = "Cancel";
    private static final String DEFAULT_CURRENCY = "Rs.";
    /**
     * Compared against each statement's from and to accounts to pick the Dr./Cr. prefix.
     */
    private String accountNo = "0";

    private List<StatementList> statementLists;

    public StatementListDrawerAdapter(String accountNo) {
        this.statementLists = new ArrayList<>();
        this.accountNo = accountNo;

    }

    public void addStatements(List<StatementList> statementListList){
        statementLists.addAll(statementListList);
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();

        LayoutInflater viewInflater = LayoutInflater.from(parent.getContext());
        View itemView = viewInflater.inflate(R.layout.adapter_statement_list, parent, false);

        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        StatementList stmtList =statementLists.get(position);
        Double amount = stmtList.getAmount();
        String txnId = stmtList.getTransactionId();
        // Stays empty when the account is neither sender nor receiver, so the amount then shows
        // with no prefix.
        String postFix = "";

        if (stmtList.getFromAccount().equals(accountNo)) {
            postFix = "Dr.";
        }
        // Checked second, so a transfer where both sides equal accountNo shows as Cr. A transfer
        // from 123 to 456 with accountNo 123 gives "Dr." followed by the amount.
        if (stmtList.getToAccount().equals(accountNo)) {
            postFix = "Cr.";
        }

        String strDate = stmtList.getDate();
        Date txnDate = null;
        Date testDate = null;

        DateFormat sourceFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            testDate = sourceFormat.parse("2017-12-12 11:30:44");
        } catch (ParseException e) {
            e.printStackTrace();
        }

        try {

            // The date string must match year-month-day hour:minute:second. Any other form raises
            // ParseException, and the catch branch takes over.
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date date = format.parse(strDate);
            Calendar cal = new GregorianCalendar();
            cal.setTime(date);
            txnDate = cal.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
            // an unparsable date falls back to the fixed sample date
            txnDate = testDate;
        }

        // Sets a background in every case, including default, so a reused row never keeps the
        // previous status colour.
        switch (stmtList.getTransactionStatus()) {

            case TXN_STATUS_SUCCESS: {
                holder.statementCell.setBackgroundColor(ResourcesCompat.getColor(holder.statementCell.getResources(), R.color.colorSuccessTxn,null));
                break;
            }
            case TXN_STATUS_PENDING: {
                holder.statementCell.setBackgroundColor(ResourcesCompat.getColor(holder.statementCell.getResources(), R.color.colorPendingTxn,null));
                break;
            }
            case TXN_STATUS_FAILURE: {
                holder.statementCell.setBackgroundColor(ResourcesCompat.getColor(holder.statementCell.getResources(), R.color.colorFailureTxn,null));
                break;
            }
            default: {
                holder.statementCell.setBackgroundColor(ResourcesCompat.getColor(holder.statementCell.getResources(), R.color.colorWhite,null));
                break;
            }
        }

        // Date.getMonth is zero-based, hence the +1, so the fifth day of the third month shows as
        // 3/5. When no date was obtained, the date text is left as it was.
        if(txnDate != null)
        holder.txnDateTv.setText((txnDate.getMonth() + 1) + "/" + txnDate.getDate());
        holder.txnIDTv.setText(txnId);
        holder.amountTv.setText(postFix + amount.toString());

    }

    @Override
    public int getItemCount() {
        return statementLists.size();
    }


    /**
     * Removes all rows, so getItemCount is zero until addStatements is called again.
     */
    public void clearStatements() {
        statementLists.clear();
        notifyDataSetChanged();
    }

    protected class ViewHolder extends RecyclerView.ViewHolder {
        protected AppCompatTextView txnDateTv;
        protected AppCompatTextView txnIDTv;
        protected AppCompatTextView amountTv;
        protected View statementCell;

        public ViewHolder(View itemView) {
            super(itemView);
            txnDateTv = itemView.findViewById(R.id.txnDateTV);
            amountTv = itemView.findViewById(R.id.amountTv);
            txnIDTv = itemView.findViewById(R.id.transactionIDTv);
            statementCell = itemView.findViewById(R.id.statementListCell);
        }
    }

}
