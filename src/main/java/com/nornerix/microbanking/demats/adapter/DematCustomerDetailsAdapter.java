/*
 * Shows the entries of a string map as rows of a RecyclerView, each with the key as title and the
 * value as value text. updateMap merges new entries into an insertion-ordered map and redraws the
 * list. onBindViewHolder picks a row's entry by copying the keys and values into arrays and
 * indexing both by position.
 */
package com.nornerix.microbanking.demats.adapter;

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

public class DematCustomerDetailsAdapter extends RecyclerView.Adapter<DematCustomerDetailsAdapter.MyViewholder> {
    Context context;
    /**
     * The instance is a LinkedHashMap, so iteration follows insertion order and the key and value
     * arrays built in onBindViewHolder line up at the same index.
     */
    HashMap<String, String> linkedHashMap = new LinkedHashMap<String, String>();

    public DematCustomerDetailsAdapter(Context context) {
        this.context = context;
    }

    @Override
    public MyViewholder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutCustomerDetailsBinding itemBinding = LayoutCustomerDetailsBinding.inflate(
                LayoutInflater.from(parent.getContext()), parent, false);
        return new MyViewholder(itemBinding);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewholder holder, final int position) {

        // The row position indexes the key array: for a map {name=x, dpName=y}, position 1 gives
        // the key "dpName". A null key or value shows "N/A", and anything else goes through
        // Utility.capitalize.
        holder.binding.tvTitle.setText(linkedHashMap.keySet().toArray(new String[linkedHashMap.size()])[position] != null ? Utility.capitalize(linkedHashMap.keySet().toArray(new String[linkedHashMap.size()])[position]) : "N/A");
        holder.binding.tvValue.setText(linkedHashMap.values().toArray(new String[linkedHashMap.size()])[position] != null ? Utility.capitalize(linkedHashMap.values().toArray(new String[linkedHashMap.size()])[position]) : "N/A");
        // A key equal to "dpName" or "dpIds", ignoring case, replaces the generic text with a
        // fixed title and shows the value as received, without capitalize.
        if (linkedHashMap.keySet().toArray(new String[linkedHashMap.size()])[position].equalsIgnoreCase("dpName")) {
            holder.binding.tvTitle.setText("DpName");
            holder.binding.tvValue.setText(linkedHashMap.values().toArray(new String[linkedHashMap.size()])[position] != null ? linkedHashMap.values().toArray(new String[linkedHashMap.size()])[position] : "N/A");
        }
        else if (linkedHashMap.keySet().toArray(new String[linkedHashMap.size()])[position].equalsIgnoreCase("dpIds"))
        {
            holder.binding.tvTitle.setText("dpIds");
            holder.binding.tvValue.setText(linkedHashMap.values().toArray(new String[linkedHashMap.size()])[position] != null ? linkedHashMap.values().toArray(new String[linkedHashMap.size()])[position] : "N/A");

        }
    }

    @Override
    public int getItemCount() {
        // One row per map entry, so the row count grows only through updateMap.
        return linkedHashMap.size();
    }

    public class MyViewholder extends RecyclerView.ViewHolder {
        LayoutCustomerDetailsBinding binding;

        public MyViewholder(LayoutCustomerDetailsBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    /**
     * Merges into the existing entries rather than replacing them. A repeated key keeps its old
     * row position and takes the new value. A null map leaves the data unchanged but still redraws
     * every row.
     */
    public void updateMap(Map<String, String> map) {
        if (map != null)
            linkedHashMap.putAll(map);
        this.notifyDataSetChanged();
    }
}
