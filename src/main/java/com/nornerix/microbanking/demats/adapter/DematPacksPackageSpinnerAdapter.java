/*
 * Feeds a spinner from a list of DematPackages and shows each package's duration in a single-text
 * row inflated from row_spinner_text. Rows are inflated through a ThemedSpinnerAdapter.Helper, so
 * the drop-down can carry its own theme. Each recycled row keeps its ViewHolder in the view tag.
 */
package com.nornerix.microbanking.demats.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.appcompat.widget.ThemedSpinnerAdapter;

import com.nornerix.microbanking.R;
import com.nornerix.microbanking.demats.pojo.dematDetails.DematPackages;

import java.util.ArrayList;
import java.util.List;

public class DematPacksPackageSpinnerAdapter extends BaseAdapter implements
        ThemedSpinnerAdapter {
    private final Helper mDropdownHelper;
    List<DematPackages> dematPackages = new ArrayList<>();

    public DematPacksPackageSpinnerAdapter(List<DematPackages> dematPackages, Context context) {
        // Keeps the caller's list by reference, and getCount and getView read it on every call, so
        // later changes to that list appear once the spinner queries again.
        this.dematPackages = dematPackages;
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
        return this.dematPackages.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return -1;
    }

    /**
     * BaseAdapter's getDropDownView calls getView, so the closed spinner and the drop-down both
     * use this same row.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return getSpinnerView(position, convertView, parent);
    }

    private View getSpinnerView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        DematPackages dematPackage = dematPackages.get(position);
        // The first use inflates a row and stores a holder in its tag. A recycled convertView
        // reuses that holder, so every row given back to this adapter must carry a ViewHolder tag
        // set here.
        if (convertView == null) {
            // The inflater comes from the helper, so rows follow any theme set through
            // setDropDownViewTheme and otherwise the context's theme.
            LayoutInflater inflater = mDropdownHelper.getDropDownViewInflater();
            convertView = inflater.inflate(R.layout.row_spinner_text, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        String duration = dematPackage.getDuration();
        holder.textView.setText(duration);
        return convertView;
    }

    private class ViewHolder {
        TextView textView;

        public ViewHolder(View convertView) {
            textView = convertView.findViewById(R.id.spinnerTextView);
        }
    }
}
