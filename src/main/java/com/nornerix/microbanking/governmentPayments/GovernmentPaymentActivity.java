/*
 * Hosts the government payment screen. It only sets activity_government_payment as the content
 * view, so everything shown comes from that layout.
 */
package com.nornerix.microbanking.governmentPayments;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.nornerix.microbanking.R;

public class GovernmentPaymentActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_government_payment);
    }
}
