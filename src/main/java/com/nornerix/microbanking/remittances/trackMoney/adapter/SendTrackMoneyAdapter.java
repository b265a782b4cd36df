/*
 * Feeds a Spinner from a list of TrackMoneyDetails, showing each entry's transaction identifier in
 * a one-TextView row. BaseAdapter's default getDropDownView delegates to getView, so the closed
 * spinner and its dropdown share the same row code. Rows are inflated through the
 * ThemedSpinnerAdapter helper, so a dropdown theme the spinner sets through setDropDownViewTheme
 * applies to every row.
 */
package com.nornerix.microbanking.remittances.trackMoney.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.appcompat.widget.ThemedSpinnerAdapter;

import com.nornerix.microbanking.R;
import com.nornerix.microbanking.remittances.trackMoney.pojo.TrackMoneyDetails;

import java.util.ArrayList;
import java.util.List;

public class SendTrackMoneyAdapter extends BaseAdapter implements ThemedSpinnerAdapter {

    /**
     * Stores the dropdown theme handed over by the spinner and supplies an inflater bound to it;
     * getSpinnerView inflates every new row with that inflater.
     */
    private final ThemedSpinnerAdapter.Helper mDropdownHelper;

    List<TrackMoneyDetails> trackMoneyDetails = new ArrayList<>();

    public SendTrackMoneyAdapter(List<TrackMoneyDetails> trackMoneyDetails, Context context) {
        // Keeps the caller's list reference, so getCount follows any later changes the caller
        // makes to that list.
        this.trackMoneyDetails = trackMoneyDetails;
        mDropdownHelper = new ThemedSpinnerAdapter.Helper(context);
    }

    @Override
    public Resources.Theme getDropDownViewTheme() {
        return mDropdownHelper.getDropDownViewTheme();
    }

    @Override
    public void setDropDownViewTheme(Resources.Theme theme) {
        mDropdownHelper.setDropDownViewTheme(theme);
    }

    @Override
    public int getCount() {
        return trackMoneyDetails.size();
    }

    @Override
    public Object getItem(int position) {
        // Items are not exposed through the adapter, so callers read the selected position and
        // index their own list instead.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return -1;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return getSpinnerView(position, convertView, parent);
    }

    /**
     * When a recycled convertView arrives, the ViewHolder stored in its tag skips a new
     * findViewById. A fresh row is inflated without attaching it to parent, because the
     * AdapterView adds it itself.
     */
    private View getSpinnerView(int position, View convertView, ViewGroup parent) {

        // position must lie within the list, otherwise get throws IndexOutOfBoundsException.
        TrackMoneyDetails currentTrackMoney = trackMoneyDetails.get(position);
        ViewHolder holder;
        if (convertView == null) {
            LayoutInflater inflater = mDropdownHelper.getDropDownViewInflater();
            convertView = inflater.inflate(R.layout.row_spinner_text, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.textView.setText(currentTrackMoney.getTransactionIdentifier());
        return convertView;
    }

    private class ViewHolder {
        TextView textView;

        public ViewHolder(View item) {
            textView = item.findViewById(R.id.spinnerTextView);
        }
    }
}
