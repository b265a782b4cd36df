/*
 * Hosts the agent search screen: it inflates the bound layout, makes the included toolbar the
 * action bar with an up arrow that finishes the activity, and puts a new FindAgentFragment into
 * the frame container, which does the district and agent work.
 */
package com.nornerix.microbanking.remittances.findAgent;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.nornerix.microbanking.R;
import com.nornerix.microbanking.databinding.ActivityFindAgentBinding;

public class FindAgentActivity extends AppCompatActivity {

    ActivityFindAgentBinding binding;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(FindAgentActivity.this, R.layout.activity_find_agent);
        setSupportActionBar(binding.toolbarSendmoney.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Lists of Remit Agents");
        binding.toolbarSendmoney.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Using replace keeps a single fragment in the container even when onCreate runs again
        // after recreation.
        getSupportFragmentManager().beginTransaction().replace(binding.frameContainer.getId(), new FindAgentFragment()).commit();

    }
}
