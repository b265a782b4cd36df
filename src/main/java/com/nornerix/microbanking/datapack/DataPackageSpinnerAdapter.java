/*
 * Spinner adapter that shows the name of each data pack, one row per entry of the list it is
 * given. Rows are inflated through the androidx ThemedSpinnerAdapter.Helper, so a theme set with
 * setDropDownViewTheme decides how new rows look. Each row keeps a ViewHolder in its tag, so a
 * recycled row skips the view lookup.
 */
package com.nornerix.microbanking.datapack;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.appcompat.widget.ThemedSpinnerAdapter;

import com.nornerix.microbanking.R;
import com.nornerix.microbanking.datapack.pojo.DataPackPackage;

import java.util.ArrayList;
import java.util.List;

public class DataPackageSpinnerAdapter extends BaseAdapter implements ThemedSpinnerAdapter {

    List<DataPackPackage> dataPackPackages = new ArrayList<DataPackPackage>();
    /**
     * Holds the context's theme and any dropdown theme set later; getDropDownViewInflater returns
     * an inflater for whichever one applies.
     */
    private final Helper mDropdownHelper;

    public DataPackageSpinnerAdapter(List<DataPackPackage> dataPackPackages, Context context) {
        // The list is kept as given, so getCount and the rows read its current contents.
        this.dataPackPackages = dataPackPackages;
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
        return dataPackPackages.size();

    }

    /**
     * Rows read the list directly by position in getSpinnerView; this adapter hands out no item
     * object here.
     */
    @Override
    public Object getItem(int position) {
        return null;

    }

    /**
     * No stable ids are offered; every position reports the same id.
     */
    @Override
    public long getItemId(int position) {
        return -1;

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return getSpinnerView(position, convertView, parent);

    }

    private View getSpinnerView(int position, View convertView, ViewGroup parent) {

        final View view;
        ViewHolder holder;

        // Fetched first, so a position at or past the list size throws before any view is made.
        DataPackPackage dataPackPackage = dataPackPackages.get(position);
        // A null convertView means no row to reuse. A new row is inflated without being attached
        // to parent, since the spinner attaches it, and its holder is stored in the tag. Otherwise
        // the tag set here is read back.
        if (convertView == null) {
            final LayoutInflater inflater = mDropdownHelper.getDropDownViewInflater();
            view = inflater.inflate(R.layout.row_spinner_text, parent, false);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (ViewHolder) view.getTag();
        }
        String name = dataPackPackage.getName();
        holder.textView.setText(name);
        return view;
    }

    private class ViewHolder {

        TextView textView;
        public ViewHolder(View view) {

            textView = view.findViewById(R.id.spinnerTextView);
        }
    }
}
