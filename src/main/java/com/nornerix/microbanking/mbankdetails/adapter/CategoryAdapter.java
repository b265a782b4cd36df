/*
 * Lists Category entries, showing each name and description in an adapter_category row. Data only
 * grows: addCategories appends to the list and redraws the whole list.
 */
package com.nornerix.microbanking.mbankdetails.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.nornerix.microbanking.R;
import com.nornerix.microbanking.model.Category;

import java.util.ArrayList;
import java.util.List;

public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.ViewHolder> {

    /**
     * Owned by the adapter; incoming items are copied in, not the caller's list.
     */
    private List<Category> datas = new ArrayList<>();

    /**
     * Appends, so passing the same categories twice shows them twice; a null argument throws from
     * addAll.
     */
    public void addCategories(List<Category> datas) {
        this.datas.addAll(datas);
        notifyDataSetChanged();
    }

    @Override
    public CategoryAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return  new CategoryAdapter.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_category, parent, false));
    }

    @Override
    public void onBindViewHolder(CategoryAdapter.ViewHolder holder, int position) {

        Category category = datas.get(position);

        holder.navCategoryTv.setText(category.getCategoryName());
        holder.navCategoryDescTv.setText(category.getCategoryDesc());
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    /**
     * Holds the two text views found once per inflated row.
     */
    protected class ViewHolder extends RecyclerView.ViewHolder {

        protected AppCompatTextView navCategoryTv;
        protected AppCompatTextView navCategoryDescTv;

        public ViewHolder(View itemView) {
            super(itemView);

            navCategoryTv = itemView.findViewById(R.id.navCategoryTv);
            navCategoryDescTv = itemView.findViewById(R.id.navCategoryDescTv);

        }
    }
}
