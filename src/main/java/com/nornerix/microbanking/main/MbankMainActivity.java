/*
 * Sets up the main layout and places an MbankMainFragment into its container view.
 */
package com.nornerix.microbanking.main;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.nornerix.microbanking.R;
import com.nornerix.microbanking.main.ui.main.MbankMainFragment;

public class MbankMainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mbank_main_activity);
        // The fragment is added only on first creation; after recreation the fragment manager
        // restores the existing one, so adding it again would stack a duplicate.
        if (savedInstanceState == null) {
            // commitNow applies the replace at once, so the fragment is attached before onCreate
            // returns.
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.container, MbankMainFragment.newInstance())
                    .commitNow();
        }
    }
}
