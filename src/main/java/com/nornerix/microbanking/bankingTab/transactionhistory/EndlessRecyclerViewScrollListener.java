package com.nornerix.microbanking.bankingTab.transactionhistory;

import androidx.recyclerview.widget.RecyclerView;

/** Scroll listener of paged lists (the remittance branch list keeps one). */
public abstract class EndlessRecyclerViewScrollListener extends RecyclerView.OnScrollListener {
}
