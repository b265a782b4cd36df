/*
 * Shows the traffic payment layout as a plain AppCompatActivity that only sets its content view
 * and adds no behaviour.
 */
package com.nornerix.microbanking.trafficPayment;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.nornerix.microbanking.R;

public class TrafficPaymentActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_traffic_payment);
    }
}
