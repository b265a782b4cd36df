/*
 * Lists cities in a RecyclerView, narrows them by a case-insensitive substring search, and reports
 * a tapped city to a registered listener. The adapter holds two lists: the displayed list, which
 * is the same instance the caller passed in, and a private copy of the full list that every filter
 * pass searches. Filtering and upDateAdapter both rewrite the displayed list in place, so the
 * caller's list changes along with the screen.
 */
package com.nornerix.microbanking.remittances.selectCity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.nornerix.microbanking.databinding.DistrictListBinding;
import com.nornerix.microbanking.model.CityDetail;

import java.util.ArrayList;
import java.util.List;

public class CityAdapter extends RecyclerView.Adapter<CityAdapter.MyViewHolder> implements Filterable {
    ArrayList<CityDetail> districtListDetails;
    CityDetail districtListDetail;
    List<CityDetail> districtListDetailsList;
    private final Context context;
    onItemSelectedListener onItemSelectedListener;

    public CityAdapter(Context context, ArrayList<CityDetail> districtListDetails) {
        this.context = context;
        this.districtListDetails = districtListDetails;
        // Copy taken at construction so filtering always starts from the full set, not from the
        // last filtered result.
        districtListDetailsList = new ArrayList<>(districtListDetails);
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        DistrictListBinding listBinding = DistrictListBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new MyViewHolder(listBinding);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        holder.binding.selectDistrictName.setText(districtListDetails.get(position).getName());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // setOnDistrictSelectedListener must have been called before any row is tapped,
                // since the listener field has no default.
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
        protected FilterResults performFiltering(CharSequence constraint) {
            List<CityDetail> filteredList = new ArrayList<>();
            // Length is checked before trimming, so a query of only spaces becomes an empty
            // pattern that every name contains, giving the full list.
            if (constraint == null || constraint.length() == 0) {
                filteredList.addAll(districtListDetailsList);
            } else {
                // Example: " SIDE" becomes "side", which keeps "Riverside" and "Lakeside" but
                // drops "Hilltop".
                String filterPattern = constraint.toString().toLowerCase().trim();
                for (CityDetail item : districtListDetailsList) {
                    if (item.getName().toLowerCase().contains(filterPattern)) {
                        filteredList.add(item);
                    }
                }
            }
            FilterResults results = new FilterResults();
            results.values = filteredList;
            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {

            // Runs on the UI thread after performFiltering finishes elsewhere, so the displayed
            // list is only changed on the thread where RecyclerView reads it.
            districtListDetails.clear();
            districtListDetails.addAll((List) results.values);
            notifyDataSetChanged();
        }
    };

    public void upDateAdapter(ArrayList<CityDetail> districtListDetails) {
        // The old lists are emptied before the references swap, so the previous caller's list is
        // left empty; with a null argument both lists stay empty.
        this.districtListDetails.clear();
        districtListDetailsList.clear();
        if (districtListDetails != null) {
            this.districtListDetails = districtListDetails;
            districtListDetailsList = new ArrayList<>(districtListDetails);
        }
        notifyDataSetChanged();
    }

    public void setOnDistrictSelectedListener(onItemSelectedListener listener) {
        onItemSelectedListener = listener;
    }

    public interface onItemSelectedListener {
        void onDistrictSelected(CityDetail district);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        DistrictListBinding binding;

        public MyViewHolder(DistrictListBinding binding) {
            super(binding.getRoot());
            this.binding = binding;

        }
    }
}
