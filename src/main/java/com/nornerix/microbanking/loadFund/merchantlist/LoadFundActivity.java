/*
 * Lists the load-fund channels and opens ChargeActivity for the one chosen, passing a "type" extra
 * of mbanks, ebanks or sct together with a display title. The click methods take a View and are
 * wired from the layout rather than in code. The toolbar's up arrow closes the screen, returning
 * to whichever screen started it.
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
import com.nornerix.microbanking.databinding.ActivityLoadFundBinding;
import com.nornerix.microbanking.loadFund.chargeactivity.ChargeActivity;

public class LoadFundActivity extends BaseActivity {

    ActivityLoadFundBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_load_fund);

        // The data binding inflated here is the one whose views the rest of onCreate and the
        // toolbar use.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_load_fund);

        // Installing the toolbar as the action bar first makes getSupportActionBar non-null for
        // the title calls below.
        setSupportActionBar(binding.layoutToolbar.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Load Funds");

        // Any exception while tinting the four icons is ignored, leaving them untinted, so the
        // screen still opens.
        try {
            binding.imageMobileBanking.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(getApplicationContext(), R.color.colorPrimaryDark)));
            binding.imageInternetBanking.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(getApplicationContext(), R.color.colorPrimaryDark)));
            binding.imageViaCard.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(getApplicationContext(), R.color.colorPrimaryDark)));
            binding.icWallet.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(getApplicationContext(), R.color.colorPrimaryDark)));
        } catch (Exception e) {

        }

        binding.layoutToolbar.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Each handler differs only in the type and title extras it adds to the same ChargeActivity
     * intent.
     */
    public void onLoadMObileBanking(View view) {
        startActivity(new Intent(LoadFundActivity.this, ChargeActivity.class)
                .putExtra("type", "mbanks").putExtra("title", "Mobile Banking"));

    }

    public void onLoadInternetBanking(View view) {
        startActivity(new Intent(LoadFundActivity.this, ChargeActivity.class)
                .putExtra("type", "ebanks").putExtra("title", "Inernet Banking"));
    }

    public void onLoadViaCard(View view) {
        startActivity(new Intent(LoadFundActivity.this, ChargeActivity.class)
                .putExtra("type", "sct").putExtra("title", "Load via Card"));

    }

    public void onLoadViaConnectIps(View view) {
    }
}
