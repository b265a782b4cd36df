/*
 * Lists ForexData rows showing currency name, unit count, and buying and selling rates.
 * addForexData copies the given rows in place of the old ones, and binding formats each rate to at
 * most four decimal places.
 */
package com.nornerix.microbanking.mbankdetails.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.nornerix.microbanking.R;

import java.text.DecimalFormat;
import java.util.ArrayList;

/**
 * The ForexAdapter handles the adapter for foreign exchange recycler view.
 * */
public class ForexAdapter extends RecyclerView.Adapter<ForexAdapter.ForexViewHolder> {

    private ArrayList<ForexData> mDataArray = new ArrayList<>();

    /**
     * The addForexData method replaces the recycler view list with the given data.
     */
    public void addForexData(ArrayList<ForexData> forexData) {
        // Clearing and then copying keeps the adapter's own list, so later edits to the caller's
        // list have no effect; a null argument throws from addAll.
        mDataArray.clear();
        mDataArray.addAll(forexData);
        notifyDataSetChanged();
    }


    @Override
    public ForexViewHolder onCreateViewHolder( ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_forex, parent, false);
        return new ForexViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ForexViewHolder holder, int position) {
        ForexData forexData = mDataArray.get(position);
        holder.textViewCurrency.setText(forexData.getCurrencyName());
        // Appending "" turns the int into text; setText(int) would read it as a resource id.
        holder.textViewUnits.setText(forexData.getUnit()+"");
        // "#.####" keeps up to four fraction digits and drops trailing zeros, with half-even
        // rounding and the default locale's separator: 132.456789 gives "132.4568", 1.50 gives
        // "1.5" and 120.0 gives "120".
        DecimalFormat decimalFormat = new DecimalFormat("#.####");
        holder.textViewBuyingRate.setText(decimalFormat.format(forexData.getBuyingRate())+"");
        holder.textViewSellingRate.setText(decimalFormat.format(forexData.getSellingRate())+"");

    }

    @Override
    public int getItemCount() {
        return mDataArray.size();
    }

    /**
     * Finds the four text views once per inflated row.
     */
    protected class ForexViewHolder extends RecyclerView.ViewHolder {

        TextView textViewCurrency;
        TextView textViewUnits;
        TextView textViewBuyingRate;
        TextView textViewSellingRate;


        public ForexViewHolder( View itemView) {
            super(itemView);

            textViewCurrency =  itemView.findViewById(R.id.textViewCurrency);
            textViewUnits =  itemView.findViewById(R.id.textViewUnits);
            textViewBuyingRate =  itemView.findViewById(R.id.textViewBuyingRate);
            textViewSellingRate =  itemView.findViewById(R.id.textViewSellingRate);

        }
    }

}
