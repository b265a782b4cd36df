/*
 * Shows notices in a RecyclerView, one row_notice row per NoticeDetail with its created date,
 * title and description. The list given to the constructor is kept by reference and read on every
 * bind and count. A tap on a row hands that row's notice to the listener when one was given.
 */
package com.nornerix.microbanking.notice;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.nornerix.microbanking.R;

import java.util.ArrayList;

public class NoticeListAdapter extends RecyclerView.Adapter<NoticeListAdapter.NoticeViewHolder> {

    private Context context;
    private ArrayList<NoticeDetail> noticeDetails;
    /**
     * May be null; then rows get no click handler.
     */
    private TimeIndicatorAdapter.OnNoticeClickListener listener;

    public NoticeListAdapter(Context context, ArrayList<NoticeDetail> noticeDetails, TimeIndicatorAdapter.OnNoticeClickListener listener) {
        this.context = context;
        this.noticeDetails = noticeDetails;
        this.listener = listener;
    }

    @Override
    public NoticeViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflated with attachToRoot false because RecyclerView attaches the row itself.
        return new NoticeViewHolder(LayoutInflater.from(context).inflate(R.layout.row_notice, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(NoticeViewHolder holder, int position) {
        NoticeDetail noticeDetail = noticeDetails.get(position);
        holder.tvNoticeDate.setText(noticeDetail.getCreated());
        holder.tvNoticeTitle.setText(noticeDetail.getTitle());
        holder.tvNoticeDescription.setText(noticeDetail.getDescription());
        if (listener != null) {
            // The lambda captures this position's NoticeDetail at bind time, so a click reports
            // the notice shown in that row.
            holder.itemView.setOnClickListener(v -> listener.onNoticeClick(noticeDetail));
        }
    }

    @Override
    public int getItemCount() {
        // An empty list shows no rows.
        return noticeDetails.size();
    }

    static class NoticeViewHolder extends RecyclerView.ViewHolder {

        TextView tvNoticeDate, tvNoticeTitle, tvNoticeDescription;

        NoticeViewHolder(View itemView) {
            super(itemView);
            tvNoticeDate = itemView.findViewById(R.id.tvNoticeDate);
            tvNoticeTitle = itemView.findViewById(R.id.tvNoticeTitle);
            tvNoticeDescription = itemView.findViewById(R.id.tvNoticeDescription);
        }
    }
}
