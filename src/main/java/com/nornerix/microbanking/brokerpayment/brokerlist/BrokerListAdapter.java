/*
 * A RecyclerView adapter that shows broker names, filters them by a case-insensitive substring,
 * and reports a tapped broker to a listener. It keeps two lists: brokerList holds the full set
 * given to updateAdapter, and filterData holds the rows on screen. The inner BrokerFilter builds a
 * matching list on the Filter's worker thread, then copies it into filterData in publishResults
 * before notifyDataSetChanged. A listener has to be set through setOnBrokerListSelected before any
 * row is tapped.
 */
package com.nornerix.microbanking.brokerpayment.brokerlist;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.nornerix.microbanking.R;
import com.nornerix.microbanking.brokerpayment.brokerlist.model.Broker;
import com.nornerix.microbanking.databinding.LayoutCreditCardBankListBinding;

import java.util.ArrayList;
import java.util.List;

public class BrokerListAdapter extends RecyclerView.Adapter<BrokerListAdapter.MyViewHolder> implements Filterable {
    /**
     * Full broker set. BrokerFilter keeps a reference to this same list, so it is only cleared and
     * refilled in place, never reassigned.
     */
    List<Broker> brokerList = new ArrayList<>();
    BrokerFilter brokerFilter;

    /**
     * Rows actually shown; getItemCount and onBindViewHolder read only this list, and BrokerFilter
     * overwrites it.
     */
    public List<Broker> filterData = new ArrayList<>();
    private final Context context;
    OnBrokerListSelected listener ;

    public BrokerListAdapter(Context context) {
        this.context = context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutCreditCardBankListBinding binding = LayoutCreditCardBankListBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new MyViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        holder.binding.tvBankname.setText(filterData.get(position).getName());
        // setBackground exists only from API 16, so older devices use setBackgroundDrawable.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            holder.binding.rootLayout.setBackgroundDrawable(getDrawable(context, R.drawable.drawable_bank_list_choose));

        } else {
            holder.binding.rootLayout.setBackground(getDrawable(context, R.drawable.drawable_bank_list_choose));
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This indexes filterData, so a tap during a search returns the broker shown in
                // that row, not the one at that position in the full list.
                listener.onBrokerListClicked(filterData.get(position));
            }
        });

    }

    @Override
    public int getItemCount() {
        return filterData.size();
    }

    public void updateAdapter(List<Broker> result){
        // Clearing both lists resets any search: after a result of 5 brokers, both lists hold 5
        // and all rows show, even if search text is still typed.
        brokerList.clear();
        filterData.clear();
        if (result != null) {
            brokerList.addAll(result);
            filterData.addAll(brokerList);
        }
        notifyDataSetChanged();
    }

    @Override
    public Filter getFilter() {
        if (brokerFilter == null) {
            // The filter is built once and tied to brokerList, which works because updateAdapter
            // changes that list's contents rather than replacing it.
            brokerFilter = new BrokerFilter(this, brokerList);
        }
        return brokerFilter;
    }

    public void setOnBrokerListSelected(OnBrokerListSelected listener){
        this.listener=listener ;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        LayoutCreditCardBankListBinding binding;

        public MyViewHolder(LayoutCreditCardBankListBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    public interface OnBrokerListSelected{
        void onBrokerListClicked(Broker broker) ;
    }

    public Drawable getDrawable(Context context, int id) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            return ContextCompat.getDrawable(context, id);
        else
            return context.getResources().getDrawable(id);
    }

    private class BrokerFilter extends Filter {
        private List<Broker> data = new ArrayList<>();
        /**
         * This shadows the adapter's filterData; publishResults writes to the adapter's list
         * through adapter.filterData.
         */
        private List<Broker> filterData = new ArrayList<>();
        private BrokerListAdapter adapter;

        public BrokerFilter(BrokerListAdapter adapter, List<Broker> data) {
            this.adapter = adapter;
            this.data = data;
            this.filterData = new ArrayList<>();
        }

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            // A fresh list on each run keeps results.values separate from the adapter's
            // filterData, which publishResults clears before copying these values in.
            filterData = new ArrayList<>();
            final FilterResults results = new FilterResults();
            // constraint must be non-null; both callers pass String values taken from the search
            // field.
            if (constraint.length() == 0) {
                filterData.addAll(data);
            } else {
                // Example: typing "TAL" becomes "tal", which matches a broker named "Capital Ltd".
                final String filterPattern = constraint.toString().toLowerCase();
                // brokerList is the adapter's field, the same list object as data.
                for (Broker broker : brokerList) {
                    if (broker.getName().toLowerCase().contains(filterPattern)) {
                        filterData.add(broker);
                    }
                }
            }


            results.values = filterData;
            results.count = filterData.size();
            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {

            adapter.filterData.clear();
            // The cast holds because performFiltering always stores an ArrayList in values.
            adapter.filterData.addAll((ArrayList<Broker>) results.values);
            adapter.notifyDataSetChanged();


        }

    }
}
