/*
 * Entry screen offering two ways to load funds: the bank transfer option opens ConnectIPSActivity
 * and the coop deposit option opens LoadFundActivity. Those two handlers take a View and are not
 * registered in this class, so they are reached through the layout's onClick bindings. The
 * toolbar's up arrow just finishes the activity.
 */
package com.nornerix.microbanking.loadFund.merchantlist;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.nornerix.microbanking.R;
import com.nornerix.microbanking.base.BaseActivity;
import com.nornerix.microbanking.connectIps.ConnectIPSActivity;
import com.nornerix.microbanking.databinding.ActivityGatewayListBinding;

public class GatewayListActivity extends BaseActivity {

    ActivityGatewayListBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_gateway_list);

        // The toolbar must be installed as the action bar before getSupportActionBar is used,
        // otherwise that call returns null.
        setSupportActionBar(binding.layoutToolbar.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(" Bank Transfer");

        // Tinting both icons is wrapped so any failure here is only printed and the screen still
        // opens.
        try {
            binding.ivBankTransfer.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(getApplicationContext(), R.color.colorPrimaryDark)));
            binding.ivCoopDeposit.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(getApplicationContext(), R.color.colorPrimaryDark)));
        } catch (Exception e) {
            e.printStackTrace();
        }

        binding.layoutToolbar.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    public void onBankTransferClick(View view) {
        startActivity(new Intent(GatewayListActivity.this, ConnectIPSActivity.class));
    }

    public void onCoopDepositClick(View view) {
        startActivity(new Intent(GatewayListActivity.this, LoadFundActivity.class));
    }
}
