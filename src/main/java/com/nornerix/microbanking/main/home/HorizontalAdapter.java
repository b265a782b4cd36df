/*
 * Feeds a RecyclerView with service rows. addAll appends services. Each bound row loads its icon
 * through Glide from the server's service-icon path and shows the service name. A click passes the
 * row's current position and its service to the listener given to setItemClickListener.
 */
package com.nornerix.microbanking.main.home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.nornerix.microbanking.R;
import com.nornerix.microbanking.model.ServiceDetail;
import com.nornerix.microbanking.network.NetworkUtil;

import java.util.ArrayList;
import java.util.List;

/** The payment services as a grid of icons and names; a tap reports the service. */
public class HorizontalAdapter extends RecyclerView.Adapter<HorizontalAdapter.ViewHolder> {

    private final Context context;
    /**
     * This list only grows. addAll appends, so calling it twice with the same services shows each
     * one twice.
     */
    private final List<ServiceDetail> services = new ArrayList<>();
    private HorizontalAdapterInterface listener;

    public HorizontalAdapter(Context context) {
        this.context = context;
    }

    public void addAll(List<ServiceDetail> items) {
        services.addAll(items);
        // Redraws the whole list, because the inserted range is not reported.
        notifyDataSetChanged();
    }

    public void setItemClickListener(HorizontalAdapterInterface clickListener) {
        this.listener = clickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_login_menu, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        ServiceDetail service = services.get(position);
        // The icon URL is the base URL, then "mbank/serviceIcon/", then the icon name. The
        // placeholder shows both while loading and when the load fails.
        Glide.with(context)
                .load(NetworkUtil.BASE_URL + "mbank/serviceIcon/" + service.getIcon())
                .placeholder(R.drawable.ic_placeholder)
                .error(R.drawable.ic_placeholder)
                .into(holder.icon);
        holder.name.setText(service.getService());
        // The listener is read at click time, so one set after binding still works, and a null
        // listener ignores the click. getAdapterPosition is also read at click time, while the
        // service is the one captured when the row was bound.
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onItemClicked(holder.getAdapterPosition(), service);
            }
        });
    }

    @Override
    public int getItemCount() {
        return services.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView icon;
        final TextView name;

        ViewHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.imageViewLoginMenu);
            name = itemView.findViewById(R.id.textViewLoginMenu);
        }
    }

    public interface HorizontalAdapterInterface {
        void onItemClicked(int position, ServiceDetail serviceDetail);
    }
}
