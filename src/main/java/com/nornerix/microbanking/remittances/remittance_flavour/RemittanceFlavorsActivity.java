/*
 * Offers a choice of remittance payment types under a toolbar whose up arrow closes the screen.
 * Both choice handlers open the same SendRemitMoneyActivity, so the type picked does not change
 * where the user lands.
 */
package com.nornerix.microbanking.remittances.remittance_flavour;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.nornerix.microbanking.R;
import com.nornerix.microbanking.databinding.ActivityRemittanceFlavorsBinding;
import com.nornerix.microbanking.remittances.send_money.SendRemitMoneyActivity;

public class RemittanceFlavorsActivity extends AppCompatActivity {

    ActivityRemittanceFlavorsBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding=DataBindingUtil.setContentView(this,R.layout.activity_remittance_flavors);
        setSupportActionBar(binding.layoutToolbar.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Choose Payment Type");
        binding.layoutToolbar.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * A public method taking a View matches the signature a layout's android:onClick attribute
     * needs, which is how these handlers can be wired without code here.
     */
    public void onRemittanceBankDeposit(View view) {
        // FLAG_ACTIVITY_SINGLE_TOP reuses the send screen if it is already on top of the task
        // instead of stacking a second copy.
        startActivity(new Intent(RemittanceFlavorsActivity.this,SendRemitMoneyActivity.class).setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
    }

    public void onSendMoneyToDifferentRemit(View view) {
        startActivity(new Intent(RemittanceFlavorsActivity.this, SendRemitMoneyActivity.class).setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
    }
}
