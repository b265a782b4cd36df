/*
 * Screen that only shows the activity_coop_deposit layout; it adds no listeners, state or
 * navigation of its own.
 */
package com.nornerix.microbanking.loadFund.coopDeposit;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.nornerix.microbanking.R;

public class CoopDepositActivity extends AppCompatActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coop_deposit);
    }
}
