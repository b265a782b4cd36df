/*
 * Binds Nepse detail rows to a RecyclerView and lets them be narrowed by company name. The adapter
 * keeps two lists: mnepseDetails holds the full set, and filterData holds the rows currently
 * shown, which drive both getItemCount and onBindViewHolder. ValueFilter reads the full list,
 * builds the matching subset off the UI thread, then copies it into the adapter's shown list and
 * refreshes. addAll resets both lists, so any active filter is discarded until the next query.
 */
package com.nornerix.microbanking.loginDetails.forexNnepse.nepse;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.nornerix.microbanking.R;
import com.nornerix.microbanking.model.NepseDetail;

import java.util.ArrayList;
import java.util.List;

public class NepseAdapter extends RecyclerView.Adapter<NepseAdapter.ViewHolder> implements Filterable{

   /**
    * Full, unfiltered list. It is only ever cleared and refilled in place, so the reference handed
    * to ValueFilter keeps seeing the latest data.
    */
   private ArrayList<NepseDetail> mnepseDetails = new ArrayList<>();
   /**
    * Rows currently displayed; positions passed to onBindViewHolder index into this list, not the
    * full one.
    */
   private ArrayList<NepseDetail> filterData = new ArrayList<>();
    private Context context;
    private  ValueFilter valueFilter;

    /**
     * Both lists get their own copy of the given elements, so later adds or removals on the
     * caller's list do not show up here.
     */
    public NepseAdapter(Context context, ArrayList<NepseDetail> nepseDetails) {
        this.context = context;
        this.mnepseDetails.clear();
        this.filterData.clear();
        this.filterData.addAll(nepseDetails);
        this.mnepseDetails.addAll(nepseDetails);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView tradedCompany;
        TextView noOfTransaction;
        TextView maxPrice;
        TextView minPrice;
        TextView closingPrice;
        TextView tradedShares;
        TextView amount;
        TextView previousClosing;
        TextView difference;

        public ViewHolder(View itemView) {
            super(itemView);
            tradedCompany = itemView.findViewById(R.id.tradedCompany);
            noOfTransaction = itemView.findViewById(R.id.noOftransaction);
            maxPrice = itemView.findViewById(R.id.maxprice);
            minPrice = itemView.findViewById(R.id.minPrice);
            closingPrice = itemView.findViewById(R.id.closingprice);
            tradedShares = itemView.findViewById(R.id.tradedShares);
            amount = itemView.findViewById(R.id.amount);
            previousClosing = itemView.findViewById(R.id.previousClosing);
            difference = itemView.findViewById(R.id.difference);

        }
    }

    public void addAll(List<NepseDetail>  nepseDetails) {
        mnepseDetails.clear();
        mnepseDetails.addAll(nepseDetails);
        filterData.clear();
        filterData.addAll(nepseDetails);
        notifyDataSetChanged();
    }


    @Override
    public NepseAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.adapter_nepse, parent, false);

        return new NepseAdapter.ViewHolder(view);

    }

    @Override
    public void onBindViewHolder(NepseAdapter.ViewHolder holder, int position) {
        NepseDetail nepseDetail = filterData.get(position);


        holder.tradedCompany.setText(nepseDetail.getTradedCompany());
        holder.noOfTransaction.setText(nepseDetail.getNoOftransaction());
        holder.maxPrice.setText(nepseDetail.getMaxPrice());
        holder.minPrice.setText(nepseDetail.getMinPrice());
        holder.closingPrice.setText(nepseDetail.getClosingPrice());
        holder.tradedShares.setText(nepseDetail.getTradedShares());
        holder.amount.setText(nepseDetail.getAmount());
        holder.previousClosing.setText(nepseDetail.getPreviousClosing());
        holder.difference.setText(nepseDetail.getDifference());


    }

    @Override
    public int getItemCount() {
        return filterData.size();
    }

    @Override
    public Filter getFilter() {

        // The filter is created once and cached. Because it holds the same mnepseDetails
        // reference, it still filters the current data after later addAll calls.
        if (valueFilter == null){
            valueFilter = new ValueFilter(this, mnepseDetails);
        }
        return valueFilter;
    }

    // Filters the full list by traded company name, case-insensitively.
    public class ValueFilter extends Filter {
      private   NepseAdapter adapter;
        private List<NepseDetail> data = new ArrayList<>();
        /**
         * Scratch list reused on every pass. It is returned as the results, and publishResults
         * copies it rather than keeping it.
         */
        private List<NepseDetail> filterData = new ArrayList<>();



        public ValueFilter(NepseAdapter nepseAdapter, ArrayList<NepseDetail>  nepseDetails){
        this.adapter = nepseAdapter;
        this.data = nepseDetails;
        this.filterData = new ArrayList<>();


        }


        @Override
        public FilterResults performFiltering(CharSequence constraint) {
            filterData.clear();
            FilterResults results = new FilterResults();
            // An empty query restores every row. Otherwise a row matches when its lowercased
            // company name contains the lowercased query, so "ltd" matches a name ending in "Ltd".
            if (constraint.length() == 0){
                filterData.addAll(data);
            }else {
                String searchValue = constraint.toString().toLowerCase();
                for (NepseDetail nepseDetail: data){
                    if (nepseDetail.getTradedCompany().toLowerCase().contains(searchValue)){
                        filterData.add(nepseDetail);
                    }
                }

            }
            results.count = filterData.size();
            results.values = filterData;


            return results;
        }

        @Override
        public void publishResults(CharSequence constraint, FilterResults results) {

            Log.i("NepseFragment", "publishResults: ");
            // Runs on the UI thread after performFiltering. Copying into the adapter's shown list,
            // instead of swapping references, keeps that list owned by the adapter.
            List<NepseDetail> filterResult = (ArrayList<NepseDetail>) results.values;
            this.adapter.filterData.clear();
            this.adapter.filterData.addAll(filterResult);
            this.adapter.notifyDataSetChanged();


        }
    }


}
