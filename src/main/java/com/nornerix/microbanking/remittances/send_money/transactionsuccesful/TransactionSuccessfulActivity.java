/*
 * Displays one static layout and nothing else: the activity keeps no state, reads no intent extras
 * and registers no listeners.
 */
package com.nornerix.microbanking.remittances.send_money.transactionsuccesful;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.nornerix.microbanking.R;

public class TransactionSuccessfulActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transaction_successful2);
    }
}
