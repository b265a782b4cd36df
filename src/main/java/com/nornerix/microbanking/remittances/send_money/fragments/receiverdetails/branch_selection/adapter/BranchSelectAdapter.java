/*
 * Binds RemitBankLisDetail entries to rows, showing the bank name when from equals "bank" in any
 * case and the branch name otherwise, and filters them by a case-insensitive substring of that
 * same name. Two lists are kept: remitBankLisDetails is what the rows show and is the caller's own
 * list, rewritten in place by filtering, while remitBankLisDetailList is a copy taken at
 * construction that every filter pass reads from. Because of that copy, a query can be narrowed
 * and then widened again without losing entries. A tap on a row reports its entry through the
 * listener set with setOnDistrictSelectedListener.
 */
package com.nornerix.microbanking.remittances.send_money.fragments.receiverdetails.branch_selection.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;

import androidx.recyclerview.widget.RecyclerView;

import com.nornerix.microbanking.databinding.DistrictListBinding;
import com.nornerix.microbanking.remittances.send_money.model.RemitBankLisDetail;

import java.util.ArrayList;
import java.util.List;

public class BranchSelectAdapter extends RecyclerView.Adapter<BranchSelectAdapter.MyViewHolder> implements Filterable {

    /**
     * The displayed list; it is the same object passed to the constructor, not a copy.
     */
    ArrayList<RemitBankLisDetail> remitBankLisDetails;
    /**
     * The full unfiltered set that performFiltering searches.
     */
    List<RemitBankLisDetail> remitBankLisDetailList;
    RemitBankLisDetail remitBankLisDetail;
    String from;
    private final Context context;

    public BranchSelectAdapter(Context context, ArrayList<RemitBankLisDetail> remitBankLisDetails, String from) {
        this.context = context;
        this.remitBankLisDetails = remitBankLisDetails;
        // A separate copy is needed because publishResults clears the displayed list before
        // refilling it.
        this.remitBankLisDetailList = new ArrayList<>(remitBankLisDetails);
        this.from = from;

    }
    onItemSelectedListener onItemSelectedListener;
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        DistrictListBinding binding = DistrictListBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);


        return new MyViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder myViewHolder, final int position) {
        // Any value other than "bank" shows branch names; a null name is shown as an empty row.
        if(from.equalsIgnoreCase("bank")) {
            myViewHolder.binding.selectDistrictName.setText(remitBankLisDetails.get(position).getBankName() != null ? remitBankLisDetails.get(position).getBankName() : "");

        } else {
            myViewHolder.binding.selectDistrictName.setText(remitBankLisDetails.get(position).getBranchName() != null ? remitBankLisDetails.get(position).getBranchName() : "");
        }

        myViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The entry is looked up by the position captured when this row was bound.
                onItemSelectedListener.onDistrictSelected(remitBankLisDetails.get(position));

            }
        });
    }


    public class MyViewHolder extends RecyclerView.ViewHolder {
        DistrictListBinding binding;

        public MyViewHolder(DistrictListBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    @Override
    public int getItemCount() {
        // The count follows the displayed, possibly filtered, list.
        return remitBankLisDetails.size();
    }


    @Override
    public Filter getFilter() {
        return userFilter;
    }


    public Filter userFilter = new Filter() {
        @Override
        protected FilterResults performFiltering(CharSequence charSequence) {
            List<RemitBankLisDetail> filteredList = new ArrayList<>();
            // A null or empty query restores every entry from the full set.
            if (charSequence == null || charSequence.length() == 0) {
                filteredList.addAll(remitBankLisDetailList);
            } else {
                // The query is lowercased and trimmed, so "  Main " becomes "main" and matches a
                // branch named "Main Road"; entries whose name is null never match.
                String filterPattern = charSequence.toString().toLowerCase().trim();
                for (RemitBankLisDetail remitBankLisDetail : remitBankLisDetailList) {
                    // match against the same name that is shown in the list
                    String name = from.equalsIgnoreCase("bank") ? remitBankLisDetail.getBankName() : remitBankLisDetail.getBranchName();
                    if (name != null && name.toLowerCase().contains(filterPattern)) {
                        filteredList.add(remitBankLisDetail);
                    }
                }

            }
            FilterResults results = new FilterResults();
            results.values = filteredList;
            return results;
        }

        @Override
        protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
            // The results are a fresh list built from the full set, so clearing the displayed list
            // first loses nothing before the refill.
            remitBankLisDetails.clear();
            remitBankLisDetails.addAll((List) filterResults.values);
            notifyDataSetChanged();
        }
    };


    /**
     * The old list objects, including the caller's, are emptied first; the given list then becomes
     * the displayed list and a copy becomes the full set, while a null list leaves both empty.
     */
    public void upDateAdapter(ArrayList<RemitBankLisDetail> list) {
        remitBankLisDetails.clear();
        remitBankLisDetailList.clear();
        if (list != null) {
            remitBankLisDetails = list;
            remitBankLisDetailList = new ArrayList<RemitBankLisDetail>(list);
        }
        notifyDataSetChanged();
    }

    public void setOnDistrictSelectedListener(BranchSelectAdapter.onItemSelectedListener onItemSelectedListener) {
        this.onItemSelectedListener = onItemSelectedListener;
    }


    public interface onItemSelectedListener {
        void onDistrictSelected(RemitBankLisDetail remitBankLisDetail);
    }
}
