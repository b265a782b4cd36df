/*
 * Shows HomeItem menu entries, each an icon and a title in a row_login_menu row, and sends each
 * tap to an optional listener along with its position and item. addAll appends and clearAdapter
 * empties the list, so a caller replaces the contents by calling them in that order.
 */
package com.nornerix.microbanking.mbankdetails.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.nornerix.microbanking.R;
import com.nornerix.microbanking.main.home.HomeItem;

import java.util.ArrayList;
import java.util.List;

public class LoginHorizontalAdapter extends RecyclerView.Adapter<LoginHorizontalAdapter.ViewHolder> {

    private List<HomeItem> homeItem = new ArrayList<>();

    /**
     * May stay null; until it is set, taps do nothing.
     */
    private HorizontalAdapterInterface listener;

    /**
     * Add all items in adapter list
     */
    public void addAll(List<HomeItem> items){
        // Appends to the current items; it does not replace them.
        this.homeItem.addAll(items);
        notifyDataSetChanged();
    }
    /**
     * Clear the item list
     * */
    public void clearAdapter(){
        this.homeItem.clear();
        this.notifyDataSetChanged();
    }

    /**
     * Sets the listener notified when an item is clicked
     */
    public void setItemClickListener(HorizontalAdapterInterface clickListener){
        this.listener = clickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder( ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_login_menu, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final HomeItem item = homeItem.get(position);
        // getIcon is used as a drawable resource id.
        holder.imageViewLoginMenu.setImageResource(item.getIcon());
        holder.textViewLoginMenu.setText(item.getTitle());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               // The listener is read at tap time, so a listener set after binding still gets
               // taps.
               if(listener != null){
                   // The position passed is the one captured when the row was bound.
                   listener.onItemClicked(position,item);
               }
            }
        });



    }

    @Override
    public int getItemCount() {
        return homeItem.size();
    }

    /**
     * Looks up the icon and title views once per inflated row.
     */
    protected class ViewHolder extends RecyclerView.ViewHolder {

        ImageView imageViewLoginMenu;
        TextView textViewLoginMenu;

        public ViewHolder( View itemView) {
            super(itemView);

            imageViewLoginMenu =  itemView.findViewById(R.id.imageViewLoginMenu);
            textViewLoginMenu =  itemView.findViewById(R.id.textViewLoginMenu);

        }
    }

    /**
     * Callback for item clicks
     */
    public interface HorizontalAdapterInterface{
        void onItemClicked(int position, HomeItem item);
    }
}
