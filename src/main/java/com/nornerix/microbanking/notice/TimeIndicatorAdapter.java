/*
 * Shows notices in groups: each row of the outer RecyclerView is one key of the map, and the
 * notices under that key are listed in a nested vertical RecyclerView driven by a
 * NoticeListAdapter. Rows appear in the map's iteration order, so a LinkedHashMap keeps groups in
 * insertion order. The click listener is handed to each nested adapter when its row is bound, so
 * setOnNoticeClickListener must be called before rows bind.
 */
package com.nornerix.microbanking.notice;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.nornerix.microbanking.databinding.LayoutTimeIndicatorBinding;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public class TimeIndicatorAdapter extends RecyclerView.Adapter<TimeIndicatorAdapter.MyViewHolder> {

    /**
     * The empty map is replaced by the one passed to the constructor.
     */
    Map<String, ArrayList<NoticeDetail>> noticeDetailHashMap = new LinkedHashMap<>();
    /**
     * Holds only the adapter of the row bound most recently.
     */
    NoticeListAdapter noticeListAdapter;
    Context context;

    OnNoticeClickListener listener;

    public TimeIndicatorAdapter(Map<String, ArrayList<NoticeDetail>> noticeDetailHashMap, Context context) {
        this.noticeDetailHashMap = noticeDetailHashMap;
        this.context = context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new MyViewHolder(LayoutTimeIndicatorBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup, false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder myViewHolder, int i) {
        // The keys are copied into an array on every bind so a position can be turned into a key;
        // with keys [A, B, C], position 1 shows group B.
        String[] keySet = noticeDetailHashMap.keySet().toArray(new String[noticeDetailHashMap.size()]);
        // A new nested adapter is built on every bind, so a recycled row never keeps the previous
        // group's notices.
        noticeListAdapter = new NoticeListAdapter(context, noticeDetailHashMap.get(keySet[i]), listener);
        myViewHolder.binding.rvNotification.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        myViewHolder.binding.rvNotification.setAdapter(noticeListAdapter);
    }

    @Override
    public int getItemCount() {
        // One row per group key, not one per notice.
        return noticeDetailHashMap.size();
    }

    public void setOnNoticeClickListener(OnNoticeClickListener listener){
        this.listener = listener;
    }

    public interface OnNoticeClickListener{
        void onNoticeClick(NoticeDetail notice);
    }


    public class MyViewHolder extends RecyclerView.ViewHolder{

        LayoutTimeIndicatorBinding binding;

        public MyViewHolder(LayoutTimeIndicatorBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

}
