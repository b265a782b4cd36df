/*
 * RecyclerView adapter for data pack cards that can be narrowed by name. updateDataPackList sets
 * the shown list and a snapshot copy of it. The filter always searches the snapshot and writes the
 * matches back into the shown list, so a shorter query can bring back rows that a longer one
 * removed. Each card shows the name, description, amount, validity and an icon built from
 * imageUrl, and a tap passes its pack to the listener if one is set.
 */
package com.nornerix.microbanking.datapack.dataListHelper;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.nornerix.microbanking.R;
import com.nornerix.microbanking.datapack.pojo.DataPackPackage;
import com.nornerix.microbanking.network.NetworkUtil;

import java.util.ArrayList;
import java.util.List;

public class DataListRecycler extends RecyclerView.Adapter<DataListRecycler.MyViewHolder> implements Filterable {

    /**
     * Holds the rows shown. publishResults clears and refills this same list object, which is the
     * one passed to updateDataPackList.
     */
    List<DataPackPackage> dataPackPackages = new ArrayList<>();
    Context context;
    /**
     * Holds the full list, copied at update time. It stays null until updateDataPackList gets a
     * non-null list, and the filter reads from it.
     */
    List<DataPackPackage> newdataPackPackages;
    onItemSelectedListener onItemSelectedListener;
    String imageUrl;

    DataListRecycler(Context context) {
        this.context = context;
        this.dataPackPackages = new ArrayList<>();
    }

    public void updateDataPackList(List<DataPackPackage> dataPackPackages, String imageUrl) {
        // A null list leaves the earlier list, the snapshot and imageUrl unchanged.
        if (dataPackPackages != null) {
            this.dataPackPackages = dataPackPackages;
            newdataPackPackages = new ArrayList<>(dataPackPackages);
            this.imageUrl = imageUrl;
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.adapter_select_data_pack, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        holder.title.setText(dataPackPackages.get(position).getName());
        holder.desc.setText(dataPackPackages.get(position).getDescription());
        holder.amount.setText(dataPackPackages.get(position).getAmount());
        holder.days.setText(dataPackPackages.get(position).getValidity());
        String Days = dataPackPackages.get(position).getValidity().replace(" ", "");

        Uri uri;
        // Full addresses are used as they are. Anything else is treated as a name appended to
        // BASE_URL plus the service icon path, so "data.png" becomes BASE_URL +
        // "mbank/serviceIcon/data.png".
        if (imageUrl.startsWith("http") || imageUrl.startsWith("www"))
            uri = Uri.parse(imageUrl);
        else
            uri = Uri.parse(NetworkUtil.BASE_URL + "mbank/serviceIcon/" + imageUrl);

        holder.draweeView.setImageURI(uri);
        // The listener is set on every bind, because a recycled holder must report the pack at its
        // new position.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemSelectedListener != null) {
                    onItemSelectedListener.onDataPackSelected(dataPackPackages.get(position));
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return dataPackPackages.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        SimpleDraweeView draweeView;
        TextView title, desc, days, amount, buyNow;


        public MyViewHolder(final View view) {
            super(view);
            title = view.findViewById(R.id.select_data_title);
            desc = view.findViewById(R.id.select_data_desc);
            amount = view.findViewById(R.id.select_data_amount);
            buyNow = view.findViewById(R.id.tvselect_data_buy_now);
            draweeView = view.findViewById(R.id.select_data_image);
            days = view.findViewById(R.id.select_data_days);
        }
    }

    @Override
    public Filter getFilter() {
        return packageFilter;
    }

    /**
     * Filter runs performFiltering off the main thread and publishResults on it, so only
     * publishResults touches the shown list and notifies the view.
     */
    public Filter packageFilter = new Filter() {
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            List<DataPackPackage> filteredPackages = new ArrayList<>();

            // An empty or null query restores every pack from the snapshot.
            if (constraint == null || constraint.length() == 0) {
                filteredPackages.addAll(newdataPackPackages);
            } else {
                // Matching is a case-insensitive substring test on the name. The query " Day "
                // becomes "day", which matches "Daily 1GB" but not "Weekly".
                String filterPattern = constraint.toString().toLowerCase().trim();

                for (DataPackPackage dt : newdataPackPackages) {
                    if (dt.getName().toLowerCase().contains(filterPattern)) {
                        filteredPackages.add(dt);
                    }
                }
            }
            FilterResults results = new FilterResults();
            results.values = filteredPackages;

            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            if (results != null) {
                dataPackPackages.clear();
                dataPackPackages.addAll((List) results.values);

                // All rows are rebound, since both the row count and the row order may have
                // changed.
                notifyDataSetChanged();
            }
        }
    };

    public void setOnDataPackSelectedListener(onItemSelectedListener onDataPackSelectedListener) {
        this.onItemSelectedListener = onDataPackSelectedListener;
    }

    public interface onItemSelectedListener {
        void onDataPackSelected(DataPackPackage dataPackPackage);
    }
}
