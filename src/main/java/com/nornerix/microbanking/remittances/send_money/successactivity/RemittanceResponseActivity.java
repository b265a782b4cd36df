/*
 * Hosts the remittance result screen. It sets up a toolbar titled "Transaction Details" whose back
 * arrow finishes the activity. It then reads a JSON string extra, parses it with Gson into
 * CommonResponseDetails and places a RemittanceResponseFragment built from that object in the
 * container. Without the extra, no fragment is added and only the toolbar is shown.
 */
package com.nornerix.microbanking.remittances.send_money.successactivity;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.google.gson.Gson;
import com.nornerix.microbanking.R;
import com.nornerix.microbanking.databinding.ActivityRemittanceResponseBinding;
import com.nornerix.microbanking.response.pojo.CommonResponseDetails;

public class RemittanceResponseActivity extends AppCompatActivity {
    ActivityRemittanceResponseBinding binding;
    CommonResponseDetails commonResponseDetails;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(RemittanceResponseActivity.this, R.layout.activity_remittance_response);
        setSupportActionBar(binding.toolbarSendmoney.toolbar);
        // getSupportActionBar returns the toolbar installed on the line above, so it is not null
        // here.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Transaction Details");
        binding.toolbarSendmoney.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        if (getIntent().getStringExtra("data") != null) {
            commonResponseDetails = new Gson().fromJson(getIntent().getStringExtra("data"), CommonResponseDetails.class);
            // The parsed object is passed on through the fragment's factory, so the fragment
            // receives it in its arguments rather than by reading the intent.
            getSupportFragmentManager().beginTransaction().replace(binding.flContainer.getId(), RemittanceResponseFragment.getInstance(commonResponseDetails)).commit();
        }
    }
}
