/*
 * Lists saved beneficiaries in a RecyclerView and supports search through getFilter. The adapter
 * keeps two lists of its own: beneficiaries holds every entry, and filterData holds the rows
 * currently shown, which getItemCount and onBindViewHolder read. BeneficiaryFilter matches against
 * the full list and publishes its matches into filterData. setData refills both lists, so a new
 * data set is shown unfiltered. Row taps and the edit and delete buttons go to an optional
 * BeneficiaryInteractionListener, and showEditDelete toggles whether those buttons are visible.
 */
package com.nornerix.microbanking.settings.beneficiary;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.nornerix.microbanking.R;
import com.nornerix.microbanking.model.BeneficiaryDetail;

import java.util.ArrayList;

public class BeneficiariesAdapter extends RecyclerView.Adapter<BeneficiariesAdapter.BeneficiaryViewHolder> implements Filterable {

    /**
     * Stays null with the one-argument constructor, and then rows get no click handlers.
     */
    private BeneficiaryInteractionListener listener = null;
    private ArrayList<BeneficiaryDetail> beneficiaries = new ArrayList<>();
    /**
     * Starts as a copy of the full list and is refilled by each filter result; it is always a
     * separate ArrayList from beneficiaries.
     */
    private ArrayList<BeneficiaryDetail> filterData = new ArrayList<>();
    private BeneficiaryFilter beneficiaryFilter;
    private boolean showEditDelete = false;

    public BeneficiariesAdapter(ArrayList<BeneficiaryDetail> beneficiaries) {
        // The caller's elements are copied into the adapter's own lists, so later adds or removes
        // on the caller's list do not reach the adapter.
        this.beneficiaries.clear();
        this.filterData.clear();
        this.filterData.addAll(beneficiaries);
        this.beneficiaries.addAll(beneficiaries);
    }

    public BeneficiariesAdapter(ArrayList<BeneficiaryDetail> beneficiaries, BeneficiaryInteractionListener listener) {
        this.beneficiaries.clear();
        this.filterData.clear();
        this.filterData.addAll(beneficiaries);
        this.beneficiaries.addAll(beneficiaries);
        this.listener = listener;

    }

    /**
     * Refills beneficiaries in place rather than replacing the object, so an already created
     * BeneficiaryFilter still points at the current full list.
     */
    public void setData(ArrayList<BeneficiaryDetail> beneficiaries) {
        this.filterData.clear();
        this.filterData.addAll(beneficiaries);
        this.beneficiaries.clear();
        this.beneficiaries.addAll(beneficiaries);
        notifyDataSetChanged();
    }

    public void showEditDelete(boolean show) {
        this.showEditDelete = show;
        notifyDataSetChanged();
    }

    @Override
    public BeneficiaryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View bankView = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_beneficiary, parent, false);
        return new BeneficiaryViewHolder(bankView);
    }

    @Override
    public void onBindViewHolder(BeneficiaryViewHolder holder, int position) {

        final int adapterPos = holder.getAdapterPosition();

        // Rows are read from filterData, so positions refer to the filtered list, not the full
        // one.
        final BeneficiaryDetail beneficiaryDetail = filterData.get(adapterPos);
        holder.tvName.setText(beneficiaryDetail.getName());
        final String accountNumber = beneficiaryDetail.getAccountNumber();
        holder.tvAccount.setText(accountNumber);

        holder.tvBankName.setText(beneficiaryDetail.getBankName());
        holder.tvBankBranch.setText(beneficiaryDetail.getBankBranchName());

        // Each handler captures this row's BeneficiaryDetail and is replaced on every bind, so a
        // recycled row reports the entry it currently shows.
        if (listener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onBeneficiaryClicked(beneficiaryDetail);
                }
            });

            holder.ibEdit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onBeneficiaryEdit(beneficiaryDetail);
                }
            });

            holder.ibDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onBeneficiaryDelete(beneficiaryDetail);
                }
            });
        }

        // Visibility is set on every bind so recycled rows follow the current showEditDelete flag.
        holder.llInteractionLayer.setVisibility(showEditDelete ? View.VISIBLE : View.GONE);
    }

    @Override
    public int getItemCount() {
        return filterData.size();
    }

    @Override
    public Filter getFilter() {
        // Created once and reused. It holds a reference to the beneficiaries list, not a copy.
        if (beneficiaryFilter == null) {
            beneficiaryFilter = new BeneficiaryFilter(this, beneficiaries);
        }

        return beneficiaryFilter;
    }

    private static class BeneficiaryFilter extends Filter {

        private ArrayList<BeneficiaryDetail> filterList, originalList;
        private BeneficiariesAdapter adapter;

        public BeneficiaryFilter(BeneficiariesAdapter adapter, ArrayList<BeneficiaryDetail> originalList) {
            this.adapter = adapter;
            this.originalList = originalList;
            this.filterList = new ArrayList<>();
        }

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            // filterList is reused between runs, so it must be cleared before new matches are
            // collected.
            filterList.clear();
            FilterResults results = new FilterResults();
            if (constraint.length() == 0) {
                filterList.addAll(originalList);
            } else {

                final String query = constraint.toString().toLowerCase();

                // match on name (case-insensitive) or account number
                for (final BeneficiaryDetail beneficiaryDetail : originalList) {

                    if (beneficiaryDetail.getName().toLowerCase().contains(query) || beneficiaryDetail.getAccountNumber().contains(query)) {
                        filterList.add(beneficiaryDetail);
                    }
                }
            }

            results.values = filterList;
            results.count = filterList.size();
            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // Matches are copied into filterData rather than assigned, so filterData never becomes
            // the filter's reusable filterList.
            adapter.filterData.clear();
            adapter.filterData.addAll((ArrayList<BeneficiaryDetail>) results.values);
            adapter.notifyDataSetChanged();
        }
    }


    class BeneficiaryViewHolder extends RecyclerView.ViewHolder {

        TextView tvName, tvAccount, tvBankName, tvBankBranch;

        LinearLayout llInteractionLayer;
        ImageButton ibEdit, ibDelete;

        public BeneficiaryViewHolder(View itemView) {
            super(itemView);

            tvName = itemView.findViewById(R.id.tvName);
            llInteractionLayer = itemView.findViewById(R.id.llInteractionLayer);
            ibEdit = itemView.findViewById(R.id.ibEdit);
            ibDelete = itemView.findViewById(R.id.ibDelete);
            tvAccount = itemView.findViewById(R.id.tvAccount);
            tvBankName = itemView.findViewById(R.id.tvBankName);
            tvBankBranch = itemView.findViewById(R.id.tvBankBranch);

        }
    }


    public interface BeneficiaryInteractionListener {

        void onBeneficiaryEdit(BeneficiaryDetail beneficiary);

        void onBeneficiaryDelete(BeneficiaryDetail beneficiary);

        void onBeneficiaryClicked(BeneficiaryDetail beneficiary);
    }
}
