/*
 * Shows a list of AirlinesSector items in a spinner, with each row showing the item's sector name.
 * The closed spinner and its drop-down list share one row builder, so both look the same.
 */
package com.nornerix.microbanking.airlinesNew.availabilityCheck;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.nornerix.microbanking.R;
import com.nornerix.microbanking.model.airlines.AirlinesSector;

import java.util.List;

public class ARSSectorSpinnerAdapter extends ArrayAdapter<AirlinesSector> {

    public ARSSectorSpinnerAdapter(Context context, int resource, List<AirlinesSector> objects) {
        super(context, resource, objects);
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return getItemView(position, convertView, parent);
    }

    /**
     * Inflates R.layout.row_spinner_text on each call and casts its root to TextView, so that
     * layout's root must be a TextView. The item at position must be non-null, because
     * getSectorName is called on it.
     */
    private View getItemView(int position, View convertView, ViewGroup parent) {
        // The row layout's root view is the TextView itself
        View view = LayoutInflater.from(getContext()).inflate(R.layout.row_spinner_text, parent, false);
        ((TextView) view).setText(getItem(position).getSectorName());
        return view;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return getItemView(position, convertView, parent);
    }

    @Override
    public int getCount() {
        return super.getCount();
    }
}
