/*
 * Shows a list of districts in a RecyclerView, narrows it by typed text and reports the tapped
 * district to a listener. Two lists share the work. districtListDetails is the list on screen and
 * is the same ArrayList object the caller passed in. districtListDetailsList is a full copy that
 * the filter searches. The filter result is written back into the shown list, so filtering also
 * changes the caller's list. upDateAdapter replaces both lists, and setOnDistrictSelectedListener
 * must be called before any row is tapped.
 */
package com.nornerix.microbanking.remittances.send_money.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.nornerix.microbanking.databinding.DistrictListBinding;
import com.nornerix.microbanking.remittances.send_money.model.DistrictListDetails;

import java.util.ArrayList;
import java.util.List;

public class DistrictAdapter extends RecyclerView.Adapter<DistrictAdapter.MyViewHolder> implements Filterable {

    private final Context context;
    DistrictListDetails districtListDetail;
    onItemSelectedListener onItemSelectedListener;
    /**
     * Full, unfiltered copy that performFiltering searches; only the constructor and upDateAdapter
     * refill it.
     */
    List<DistrictListDetails> districtListDetailsList;
    /**
     * Rows currently displayed; it is cleared and refilled on every filter publish, and
     * getItemCount and onBindViewHolder read it.
     */
    ArrayList<DistrictListDetails> districtListDetails;

    public DistrictAdapter(Context context, ArrayList<DistrictListDetails> districtListDetails) {
        this.context = context;
        this.districtListDetails = districtListDetails;
        // The copy is needed because publishResults clears districtListDetails; without it the
        // full set would be lost after the first filter.
        districtListDetailsList = new ArrayList<>(districtListDetails);
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        DistrictListBinding districtListBinding = DistrictListBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new MyViewHolder(districtListBinding);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, final int position) {

        holder.binding.selectDistrictName.setText(districtListDetails.get(position).getDistrictName());

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is captured when the row is bound, so the district sent is the one
                // at that index of the shown list at tap time.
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

    public Filter userFilter = new Filter() {
        @Override
        protected FilterResults performFiltering(CharSequence charSequence) {

            List<DistrictListDetails> filteredList = new ArrayList<>();
            // A null or empty query restores every district from the full copy.
            if (charSequence == null || charSequence.length() == 0) {
                filteredList.addAll(districtListDetailsList);
            } else {
                // The query is lowercased and trimmed, but names are only lowercased; for example
                // " NORTH " becomes "north" and matches "Northfield" because "northfield" contains
                // "north".
                String filtertext = charSequence.toString().toLowerCase().trim();
                for (DistrictListDetails item : districtListDetailsList) {
                    if (item.getDistrictName().toLowerCase().contains(filtertext)) {
                        filteredList.add(item);
                    }
                }
            }
            FilterResults filterResults = new FilterResults();
            filterResults.values = filteredList;
            return filterResults;
        }

        @Override
        protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
            // Clearing and then adding keeps the same list object, so the adapter and the caller
            // still share it after filtering.
            districtListDetails.clear();
            districtListDetails.addAll((List) filterResults.values);
            notifyDataSetChanged();
        }
    };

    /**
     * Both current lists are cleared first, which also empties the list object adopted earlier. A
     * null argument therefore leaves the adapter empty, while a non-null one is adopted by
     * reference and copied for filtering.
     */
    public void upDateAdapter(ArrayList<DistrictListDetails> districtListDetails) {
        this.districtListDetails.clear();
        this.districtListDetailsList.clear();

        if (districtListDetails != null) {
            this.districtListDetails = districtListDetails;
            this.districtListDetailsList = new ArrayList<>(districtListDetails);
        }
        notifyDataSetChanged();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        DistrictListBinding binding;

        public MyViewHolder(DistrictListBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    public void setOnDistrictSelectedListener(onItemSelectedListener districtSelectedListener) {
        this.onItemSelectedListener = districtSelectedListener;
    }


    /**
     * Callback that receives the district the user taps.
     */
    public interface onItemSelectedListener {
        void onDistrictSelected(DistrictListDetails district);
    }


}
