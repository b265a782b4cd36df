/*
 * Displays a list of label/value pairs in a RecyclerView, one row per map entry, with the key as
 * the title and the value beside it. Callers fill the map through updateMap. Each bind reads the
 * entry at the row position in insertion order. A null key or value shows as "N/A", and anything
 * else goes through Utility.capitalize.
 */
package com.nornerix.microbanking.governmentPayments.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.nornerix.microbanking.databinding.LayoutCustomerDetailsBinding;
import com.nornerix.microbanking.utilities.Utility;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class GovernmentRevenueDetailsAdapter extends RecyclerView.Adapter<GovernmentRevenueDetailsAdapter.ViewHolder> {
    /**
     * The runtime type is LinkedHashMap, so iteration follows insertion order and keySet() and
     * values() line up index for index. Putting a key that already exists replaces its value but
     * leaves it in its original position.
     */
    private HashMap<String, String> linkHashMap = new LinkedHashMap<>();
    Context context;
    public GovernmentRevenueDetailsAdapter(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new ViewHolder(LayoutCustomerDetailsBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
        // Both arrays are rebuilt on every bind, and row i pairs the i-th key with the i-th value.
        // For example, with entries ("amount", "100") then ("voucherCode", "ab"), row 1 shows
        // voucherCode as the title and ab as the value.
        viewHolder.binding.tvTitle.setText(linkHashMap.keySet().toArray(new String[linkHashMap.size()])[i] != null ?
                Utility.capitalize(linkHashMap.keySet().toArray(new String[linkHashMap.size()])[i]) : "N/A");
        viewHolder.binding.tvValue.setText(linkHashMap.values().toArray(new String[linkHashMap.size()])[i] != null ?
                Utility.capitalize(linkHashMap.values().toArray(new String[linkHashMap.size()])[i]) : "N/A");
    }

    @Override
    public int getItemCount() {
        return linkHashMap.size();
    }

    /**
     * A null map is ignored. Entries are merged, not replaced, so keys from earlier calls stay in
     * the list.
     */
    public void updateMap(Map<String, String> hashResponseMap) {
        if (hashResponseMap != null) {
            this.linkHashMap.putAll(hashResponseMap);
        }

    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        LayoutCustomerDetailsBinding binding;
        public ViewHolder(LayoutCustomerDetailsBinding viewBinding) {
            super(viewBinding.getRoot());
            this.binding = viewBinding;
        }
    }
}
