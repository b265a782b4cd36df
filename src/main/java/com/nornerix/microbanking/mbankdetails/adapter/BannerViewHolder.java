/*
 * Caches the SimpleDraweeView of a row_banner row, and both banner adapters use it.
 */
package com.nornerix.microbanking.mbankdetails.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.nornerix.microbanking.R;

class BannerViewHolder extends RecyclerView.ViewHolder {

    SimpleDraweeView simpleDraweeView;


    public BannerViewHolder(View itemView) {
        super(itemView);
        simpleDraweeView = itemView.findViewById(R.id.simpleDraweeView);
    }
}
