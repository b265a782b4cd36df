/*
 * Hosts BrokerPaymentFragment in the layout's container, under a toolbar titled Broker Payment.
 * The toolbar's up arrow simply finishes this activity.
 */
package com.nornerix.microbanking.brokerpayment.payment;

import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.nornerix.microbanking.R;
import com.nornerix.microbanking.base.BaseActivity;
import com.nornerix.microbanking.databinding.ActivityBrokerPaymentBinding;

public class BrokerPaymentActivity extends BaseActivity {
    ActivityBrokerPaymentBinding binding ;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this , R.layout.activity_broker_payment);
        setSupportActionBar(binding.layoutToolbar.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Broker Payment");
        // The fragment reads its preselected broker from this activity's intent, so a "data" extra
        // given when starting this activity reaches it.
        getSupportFragmentManager().beginTransaction().replace(binding.flContainer.getId() , new BrokerPaymentFragment()).commit();

        binding.layoutToolbar.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();

            }
        });


    }
}
