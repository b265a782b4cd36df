/*
 * Shows one ImageView per logo path, each loaded by Glide from the server's base URL followed by
 * the path. updateImageData swaps in a new list and redraws every row.
 */
package com.nornerix.microbanking.qr.qrpayment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.nornerix.microbanking.R;
import com.nornerix.microbanking.network.NetworkUtil;

import java.util.LinkedList;

/** The logos of a QPay merchant, in a row. */
public class QrMerchantListAdapter extends RecyclerView.Adapter<QrMerchantListAdapter.ViewHolder> {

    private final Context context;
    private LinkedList<String> imageUrl = new LinkedList<>();

    public QrMerchantListAdapter(Context context) {
        this.context = context;
    }

    /**
     * Keeps the given list itself, not a copy. It must not be null, because getItemCount reads its
     * size.
     */
    public void updateImageData(LinkedList<String> imageUrl) {
        this.imageUrl = imageUrl;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The row layout's root must be an ImageView, or this cast throws.
        return new ViewHolder((ImageView) LayoutInflater.from(context).inflate(R.layout.row_qr_merchant, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The path is appended as is, so "img/a.png" lands right after the base's trailing slash,
        // while a path starting with '/' would give a double slash. The bank logo stands in while
        // loading and when loading fails.
        Glide.with(context).load(NetworkUtil.BASE_URL + imageUrl.get(position)).apply(new RequestOptions().centerInside())
                .error(R.drawable.mbank_logo).placeholder(R.drawable.mbank_logo).into(holder.imageMerchant);
    }

    @Override
    public int getItemCount() {
        return imageUrl.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView imageMerchant;

        ViewHolder(ImageView imageMerchant) {
            super(imageMerchant);
            this.imageMerchant = imageMerchant;
        }
    }
}
