/*
 * Lists label and value pairs in a RecyclerView, one row each, using a view-binding layout with a
 * title text and a value text. The map's entries are copied once into a list so that a row
 * position can index them. A LinkedHashMap keeps insertion order, so {"Amount"→"500", "Fee"→"10"}
 * gives row 0 Amount/500 and row 1 Fee/10.
 */
package com.nornerix.microbanking.ConfirmDialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.nornerix.microbanking.databinding.LayoutCustomerDetailsBinding;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** One row per entry: the label and its value, in the map's order. */
public class ConfirmDataAdapter extends RecyclerView.Adapter<ConfirmDataAdapter.ViewHolder> {

    private final List<Map.Entry<String, String>> rows;

    public ConfirmDataAdapter(LinkedHashMap<String, String> details, Context context) {
        // The list is taken here, so keys added to or removed from the map later do not show until
        // a new adapter is built.
        rows = new ArrayList<>(details.entrySet());
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutCustomerDetailsBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.binding.tvTitle.setText(rows.get(position).getKey());
        holder.binding.tvValue.setText(rows.get(position).getValue());
    }

    @Override
    public int getItemCount() {
        return rows.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * The holder keeps the binding so that binding a row reaches both text views without
         * looking them up again.
         */
        final LayoutCustomerDetailsBinding binding;

        ViewHolder(LayoutCustomerDetailsBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
