/*
 * Shows the send-money layout under a toolbar titled "Send Money"; the toolbar becomes the action
 * bar and its up arrow finishes the activity, returning to whatever screen started it.
 */
package com.nornerix.microbanking.remittances.receive_money;

import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.nornerix.microbanking.R;
import com.nornerix.microbanking.base.BaseActivity;
import com.nornerix.microbanking.databinding.ActivitySendMoney2Binding;

public class SendMoneyActivity extends BaseActivity {

    ActivitySendMoney2Binding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding= DataBindingUtil.setContentView(this,R.layout.activity_send_money2);
        setSupportActionBar(binding.toolbarSendmoney.toolbar);
        // The action bar is non-null here only because setSupportActionBar ran on the line before.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
         getSupportActionBar().setTitle("Send Money");
          binding.toolbarSendmoney.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
              @Override
              public void onClick(View v) {
                  finish();
              }
          });
    }
}
