/*
 * Shows banner images in row_banner rows through a Fresco SimpleDraweeView, and reports taps to a
 * listener by adapter position. Each image URI is NetworkUtil.BASE_URL with the banner's image
 * path appended.
 */
package com.nornerix.microbanking.mbankdetails.adapter;

import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.nornerix.microbanking.R;
import com.nornerix.microbanking.model.BannerDetail;
import com.nornerix.microbanking.network.NetworkUtil;

import java.util.List;

public class BannerSnapperAdapter extends RecyclerView.Adapter<BannerViewHolder> {

    private List<BannerDetail> files;
    private final OnBannerClickListener listener;

    /**
     * The list is held by reference; there is no method to replace it.
     */
    public BannerSnapperAdapter(List<BannerDetail> files , OnBannerClickListener listener) {
        this.files = files;
        this.listener = listener;
    }

    @Override
    public BannerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_banner, parent, false);
        return new BannerViewHolder(v);
    }

    @Override
    public void onBindViewHolder(BannerViewHolder holder, final int position) {
        final BannerDetail banner= files.get(position);

        // The path is joined by plain concatenation, so any separator between the base and the
        // path must already be in one of them.
        Uri uri = Uri.parse(NetworkUtil.BASE_URL+banner.getImage());
        holder.simpleDraweeView.setImageURI(uri);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is captured at bind time; the listener must be non-null, or a tap
                // throws NullPointerException.
                listener.onBannerClicked(position);
            }
        });

    }

    @Override
    public int getItemCount() {
        return files.size();
    }

    public interface OnBannerClickListener {
        void onBannerClicked(int position);
    }
}
