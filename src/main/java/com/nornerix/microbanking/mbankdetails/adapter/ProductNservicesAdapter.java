/*
 * Shows product and service cards, each with a title and a body that is rendered either as HTML in
 * a WebView or as plain text. addProductsNServices swaps in a new list and redraws.
 * onBindViewHolder decides for each row which of the two body views to show, based on whether the
 * detail text contains an html tag.
 */
package com.nornerix.microbanking.mbankdetails.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.nornerix.microbanking.R;
import com.nornerix.microbanking.model.ProductDetail;

import java.util.ArrayList;

public class ProductNservicesAdapter extends RecyclerView.Adapter<ProductNservicesAdapter.ProductNservicesViewHolder> {

    private ArrayList<ProductNService> mDataArray = new ArrayList<>();
    private ArrayList<ProductDetail> mProductArray = new ArrayList<>();
    private Context context;

    public ProductNservicesAdapter(Context context) {
        this.context = context;
    }


    public void addProductsNServices(ArrayList<ProductNService> dataArray) {
        // Replaces the current list with the caller's list rather than appending to it.
        mDataArray = dataArray;
        notifyDataSetChanged();
    }

    @Override
    public ProductNservicesViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        View v = LayoutInflater.from(context).inflate(R.layout.row_product_service, parent, false);
        return new ProductNservicesViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ProductNservicesViewHolder holder, int position) {
        ProductNService productNService = mDataArray.get(position);
        holder.cardTitle.setText(productNService.getProductName());
        String content = productNService.getProductDetail();
        // The check ignores case, so "<HTML>" also counts. Content without that tag goes to the
        // text view, even if it holds other markup.
        if (content.toLowerCase().contains("<html>")) {
            holder.cardDetail.setVisibility(View.GONE);
            holder.webView.setVisibility(View.VISIBLE);
            // The asset base URL lets relative links and images in the HTML load from the app's
            // products asset folder.
            holder.webView.loadDataWithBaseURL("file:///android_asset/products/", content, "text/html", "utf-8", null);
        } else {
            // Both views get an explicit visibility on every bind because holders are reused and
            // may still be showing the other mode.
            holder.webView.setVisibility(View.GONE);
            holder.cardDetail.setVisibility(View.VISIBLE);
            holder.cardDetail.setText(content);
        }

    }

    @Override
    public int getItemCount() {
        return mDataArray.size();
    }

    protected class ProductNservicesViewHolder extends RecyclerView.ViewHolder {


        TextView cardTitle, cardDetail;
        CardView cardProductNService;
        WebView webView;


        public ProductNservicesViewHolder(View itemView) {
            super(itemView);

            cardTitle = itemView.findViewById(R.id.cardTitle);
            cardDetail = itemView.findViewById(R.id.cardDetail);
            cardProductNService = itemView.findViewById(R.id.cardProductNService);
            webView = itemView.findViewById(R.id.webview);

        }
    }


}
