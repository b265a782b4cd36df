/*
 * Hosts the payment-tracking screen. It inflates a data-bound layout and installs the included
 * toolbar as the action bar, with an up arrow that closes the activity. It then places a
 * TrackMoneyFragment into the frame container, and that fragment supplies the actual tracking
 * content.
 */
package com.nornerix.microbanking.remittances.trackMoney;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.nornerix.microbanking.R;
import com.nornerix.microbanking.databinding.ActivityTrackMoneyBinding;
import com.nornerix.microbanking.remittances.trackMoney.fragments.TrackMoneyFragment;

public class TrackMoneyActivity extends AppCompatActivity {

    ActivityTrackMoneyBinding binding;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_track_money);

        setSupportActionBar(binding.toolbarTrackMoney.toolbar);
        // getSupportActionBar only returns this toolbar after the setSupportActionBar call above,
        // so the two lines must stay in this order.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Track the Payment");
        binding.toolbarTrackMoney.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // replace swaps out whatever the container holds, and onCreate runs this on every
        // creation, including after a configuration change.
        getSupportFragmentManager()
                .beginTransaction()
                .replace(binding.frameContainer.getId(), new TrackMoneyFragment())
                .commit();
    }
}
