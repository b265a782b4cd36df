/*
 * Binds AccountDetail rows to the row_account layout, showing account number, account mode value,
 * bank and branch. addAccountListData swaps in the caller's whole list and redraws. Every text
 * field falls back to an empty string when its source is null.
 */
package com.nornerix.microbanking.mbankdetails.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.nornerix.microbanking.R;
import com.nornerix.microbanking.model.AccountDetail;

import java.util.ArrayList;

/**
 * The AccountListAdapter class handles the adapter for a list of accounts.
 * */

public class AccountListAdapter  extends RecyclerView.Adapter<AccountListAdapter.AccountsViewHolder> {

    /**
     * Starts empty so getItemCount returns 0 before any data arrives.
     */
    private ArrayList<AccountDetail> mDataArray = new ArrayList<>();

    /**
     * The addAccountListData method replaces the adapter list with the given list, if it is not null.
     */
    public void addAccountListData(ArrayList<AccountDetail> accountDetails){
        // A null argument keeps the current list; a non-null one is held by reference, so later
        // edits by the caller appear on the next bind.
        if (accountDetails != null) {
            mDataArray = accountDetails;
        }
        // Runs even when the argument is null, which just redraws the old list.
        notifyDataSetChanged();
    }


    @Override
    public AccountsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_account, parent, false);
        return new AccountsViewHolder(view);
    }


    @Override
    public void onBindViewHolder( AccountsViewHolder holder, int position) {
        AccountDetail account = mDataArray.get(position);
        String accountNumber =  account.getAccountNumber();
        // An empty string overwrites a recycled row's old text.
        holder.textViewAccountNO.setText((account.getAccountNumber()!=null)?account.getAccountNumber():"");
        // Mode is checked before getValue, so a missing mode and a missing value both show as "".
        holder.textViewAccountType.setText((account.getAccountMode()!=null
                &&account.getAccountMode().getValue()!=null)?account.getAccountMode().getValue():"");
        holder.textViewBankName.setText((account.getBank()!=null)?account.getBank():"");
        holder.textViewBankBranch.setText((account.getBranch()!=null)?account.getBranch():"");
    }


    @Override
    public int getItemCount() {
        return mDataArray.size();
    }


    /**
     * Looks up the four text views once per inflated row, so binding does no view searches.
     */
    protected class AccountsViewHolder extends RecyclerView.ViewHolder {

        TextView textViewBankName;
        TextView textViewAccountNO;
        TextView textViewBankBranch;
        TextView textViewAccountType;


        public AccountsViewHolder(View itemView) {
            super(itemView);

            textViewBankName =  itemView.findViewById(R.id.textViewBankName);
            textViewAccountNO =  itemView.findViewById(R.id.textViewAccountNO);
            textViewBankBranch =  itemView.findViewById(R.id.textViewBankBranch);
            textViewAccountType =  itemView.findViewById(R.id.textViewAccountType);


        }
    }

}
