/*
 * Shows favourite accounts in a RecyclerView, one data-bound row per FavrioteAccountModel.
 * updateData replaces the whole list and refreshes every row. Row clicks are forwarded to the
 * OnFavrioutAccountClick listener supplied through setOnFavrioutAccountClick.
 */
package com.nornerix.microbanking.bankingTab.favriouteaccount;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.nornerix.microbanking.bankingTab.favriouteaccount.model.FavrioteAccountModel;
import com.nornerix.microbanking.databinding.ItemRowFavriouteAccountBinding;

import java.util.ArrayList;

public class FavrioutAccoutAdapter extends RecyclerView.Adapter<FavrioutAccoutAdapter.MyViewHolder> {
    /**
     * Owned by the adapter: updateData copies the caller's elements into it, so later adds or
     * removals on the caller's list do not change the rows.
     */
    ArrayList<FavrioteAccountModel> favrioteAccountModels= new ArrayList<>();
    OnFavrioutAccountClick listener;
    Context context;
    public FavrioutAccoutAdapter(Context context){
        this.context = context;
    }
    @NonNull
    @Override
    public FavrioutAccoutAdapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated against the parent without attaching, because RecyclerView adds the row view to
        // the list itself.
        ItemRowFavriouteAccountBinding binding = ItemRowFavriouteAccountBinding.inflate(LayoutInflater.from(parent.getContext()),parent,false);
        return new MyViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull FavrioutAccoutAdapter.MyViewHolder holder, int position) {
        holder.binding.tvAccountHolderName.setText(favrioteAccountModels.get(position).getAcccountHolderName());
        holder.binding.tvAccountNumber.setText(favrioteAccountModels.get(position).getAccountNumber());
        holder.binding.tvBalance.setText(favrioteAccountModels.get(position).getBankName());
        // A new click listener is set on every bind, replacing the one left by the row's previous
        // position.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener field is read at click time, and any exception thrown while
                // delivering the click is caught and printed rather than propagated.
                try{
                    listener.onClick(favrioteAccountModels.get(position));
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return favrioteAccountModels.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        ItemRowFavriouteAccountBinding binding;
        public MyViewHolder(ItemRowFavriouteAccountBinding binding) {
            super(binding.getRoot());
            this.binding = binding;

        }
    }

    /**
     * A null argument leaves the current rows in place but still triggers a full refresh, while
     * any non-null list, even an empty one, replaces all rows.
     */
    public void updateData(ArrayList<FavrioteAccountModel> favrioteAccountModels){
        if(favrioteAccountModels!=null){
            this.favrioteAccountModels.clear();
            this.favrioteAccountModels.addAll(favrioteAccountModels);
        }
        notifyDataSetChanged();
    }
    public void setOnFavrioutAccountClick(OnFavrioutAccountClick listener){
        this.listener = listener;
    }


    public interface OnFavrioutAccountClick{
        public void onClick(FavrioteAccountModel favrioteAccountModel);
    }
}
