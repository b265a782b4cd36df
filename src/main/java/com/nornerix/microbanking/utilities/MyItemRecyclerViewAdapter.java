/*
 * RecyclerView adapter that shows each DummyItem's id and content in two TextViews of the
 * fragment_mbank_utilities row. It keeps the list it was given rather than a copy of its own.
 * Changes to that list appear only after the adapter is notified.
 */
package com.nornerix.microbanking.utilities;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.nornerix.microbanking.R;
import com.nornerix.microbanking.utilities.dummy.DummyContent.DummyItem;

import java.util.List;

/** Shows the template's DummyItems. */
public class MyItemRecyclerViewAdapter extends RecyclerView.Adapter<MyItemRecyclerViewAdapter.ViewHolder> {

    private final List<DummyItem> values;

    public MyItemRecyclerViewAdapter(List<DummyItem> items) {
        values = items;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; the parent only supplies
        // layout parameters.
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_mbank_utilities, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.idView.setText(values.get(position).id);
        holder.contentView.setText(values.get(position).content);
    }

    @Override
    public int getItemCount() {
        return values.size();
    }

    /**
     * Looks up the two TextViews once per row, so binding does not repeat findViewById.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView idView;
        final TextView contentView;

        ViewHolder(View view) {
            super(view);
            idView = view.findViewById(R.id.item_number);
            contentView = view.findViewById(R.id.content);
        }
    }
}
