/*
 * Supplies rows for a spinner that shows the branch name of each RemitBankLisDetail. Row views
 * come from the inflater of ThemedSpinnerAdapter.Helper, so a theme passed to setDropDownViewTheme
 * styles the rows. Views are recycled through a ViewHolder kept in the view's tag. getItem returns
 * null and getItemId returns -1, so callers have to read the chosen entry from their own list by
 * position.
 */
package com.nornerix.microbanking.remittances.send_money.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.appcompat.widget.ThemedSpinnerAdapter;

import com.nornerix.microbanking.R;
import com.nornerix.microbanking.remittances.send_money.model.RemitBankLisDetail;

import java.util.ArrayList;
import java.util.List;

public class RemitBankListAdapter extends BaseAdapter implements ThemedSpinnerAdapter {

    /**
     * The constructor replaces this empty list with the caller's list, which is kept by reference.
     */
    List<RemitBankLisDetail> remitBankLisDetails = new ArrayList<>();
    private final Helper mDropdownHelper;

    public RemitBankListAdapter(List<RemitBankLisDetail> remitBankLisDetails, Context context) {
        this.remitBankLisDetails = remitBankLisDetails;
        mDropdownHelper = new Helper(context);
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
        return remitBankLisDetails.size();
    }

    @Override
    public Object getItem(int i) {
        // No item is exposed through the adapter; spinner selection has to be mapped to
        // remitBankLisDetails by index.
        return null;
    }

    @Override
    public long getItemId(int i) {
        return -1;
    }

    /**
     * BaseAdapter's getDropDownView delegates to getView, so the closed spinner and its dropdown
     * use the same row layout.
     */
    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        return getSpinnerView(i, view, viewGroup);
    }

    private View getSpinnerView(int i, View view, ViewGroup viewGroup) {
        RemitBankLisDetail remitBankLisDetail = remitBankLisDetails.get(i);

        ViewHolder viewHolder = null;
        if (view == null) {
            // The layout is inflated only when no recycled view is given, and its holder is stored
            // in the tag so later calls skip findViewById.
            view = mDropdownHelper.getDropDownViewInflater().inflate(R.layout.row_spinner_text, viewGroup, false);
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }

        viewHolder.textView.setText(remitBankLisDetail.getBranchName());
        return view;
    }

    private class ViewHolder {
        public ViewHolder(View view) {
            textView = view.findViewById(R.id.spinnerTextView);
        }

        TextView textView;
    }
}
