/*
 * Shows location names in a RecyclerView and narrows them by search text. It holds two lists: the
 * displayed list and a private full copy. The displayed list is the same object the caller passed
 * in, and filtering rewrites it in place. Every search reads from the full copy. A click on a row
 * hands that row's item to the selection listener.
 */
package com.nornerix.microbanking.remittances.send_money.location;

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

public class LocationListAdapter extends RecyclerView.Adapter<LocationListAdapter.MyViewHolder> implements Filterable {
    private final Context context;
    /**
     * These are the displayed rows. The field shares identity with the list passed in, so clearing
     * it also empties the caller's list.
     */
    ArrayList<RemitBankLisDetail> districtListDetails; //data set // search data list
    /**
     * A full copy taken at construction or update. Filters read from it, so a narrower search can
     * widen again.
     */
    List<RemitBankLisDetail> districtListDetailsList;// temporary data list
    RemitBankLisDetail remitBankLisDetail;
    onItemSelectedListener onItemSelectedListener;

    public LocationListAdapter(Context context, ArrayList<RemitBankLisDetail> districtListDetails) {
        this.context = context;
        this.districtListDetails = districtListDetails;
        this.districtListDetailsList = districtListDetails != null ? new ArrayList<>(districtListDetails) : null;

    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(DistrictListBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        holder.binding.selectDistrictName.setText(districtListDetails.get(position).getLocationName());

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reads the row from the displayed list at click time. The listener must already
                // be set through setOnDistrictSelectedListener.
                onItemSelectedListener.onDistrictSelected(districtListDetails.get(position));
            }
        });
    }

    @Override
    public int getItemCount() {
        return districtListDetails.size();
    }

    @Override
    public Filter getFilter() {
        return userFilter;
    }

    /**
     * Clears both lists before swapping in the new data; with a null list, both stay empty. Both
     * fields must be non-null when this is called.
     */
    public void upDateAdapter(ArrayList<RemitBankLisDetail> list) {
        districtListDetails.clear();
        districtListDetailsList.clear();
        if (list != null) {
            districtListDetails = list;
            districtListDetailsList = new ArrayList<>(list);
        }
        notifyDataSetChanged();
    }


    public Filter userFilter = new Filter() {
        @Override
        protected Filter.FilterResults performFiltering(CharSequence charSequence) {
            List<RemitBankLisDetail> filteredList = new ArrayList<>();
            // A null or empty query restores every row from the full copy.
            if (charSequence == null || charSequence.length() == 0) {
                filteredList.addAll(districtListDetailsList);
            } else {
                // Matching is by substring, ignores case, and trims the query first. For example,
                // " north " becomes "north" and matches "Northfield" and "Lower North". Rows with
                // no name are skipped.
                String filterPattern = charSequence.toString().toLowerCase().trim();
                for (RemitBankLisDetail listDetails : districtListDetailsList) {
                    if (listDetails.getLocationName() != null && listDetails.getLocationName().toLowerCase().contains(filterPattern)) {
                        filteredList.add(listDetails);
                    }
                }
            }
            Filter.FilterResults filterResults = new Filter.FilterResults();
            filterResults.values = filteredList;
            return filterResults;
        }

        @Override
        protected void publishResults(CharSequence charSequence, Filter.FilterResults filterResults) {
            // Replaces the displayed list's contents rather than its reference, so the list the
            // activity passed in also holds the filtered rows afterwards.
            districtListDetails.clear();
            districtListDetails.addAll((List) filterResults.values);
            notifyDataSetChanged();

        }
    };

    public void setOnDistrictSelectedListener(onItemSelectedListener onItemSelectedListener) {
        this.onItemSelectedListener = onItemSelectedListener;

    }

    public interface onItemSelectedListener {
        void onDistrictSelected(RemitBankLisDetail listDetails);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        DistrictListBinding binding;

        public MyViewHolder(DistrictListBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }


}
