/*
 * Hosts BlankTransferFragmentsDetails in transactionDetailsContainer and hands it the "broker"
 * string extra unchanged, with the transaction_details string as the title.
 */
package com.nornerix.microbanking.transactiondetails;

import android.os.Bundle;

import com.nornerix.microbanking.R;
import com.nornerix.microbanking.base.BaseActivity;
import com.nornerix.microbanking.transactiondetails.fragments.banktransfer.BlankTransferFragmentsDetails;

/** The details of a completed payment (extra "broker": a PaymentDetailsModel as JSON). */
public class TransactionDetailsActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transaction_details);
        setTitle(R.string.transaction_details);
        // The fragment is created only on first launch; after recreation the fragment manager
        // restores the existing one instead of building another.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.transactionDetailsContainer, BlankTransferFragmentsDetails.newInstance(getIntent().getStringExtra("broker")))
                    .commit();
        }
    }
}
