/*
 * Shows the splash screen: the activity sets its layout and, on first creation only, places a new
 * MbankSplashFragment in the container.
 */
package com.nornerix.microbanking.splash;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.nornerix.microbanking.R;
import com.nornerix.microbanking.splash.ui.main.MbankSplashFragment;

public class MbankSplashActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mbank_splash_activity);
        // The state bundle is null only on first creation, so after a restore the fragment
        // manager's own copy is kept instead of adding a second fragment.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.container, MbankSplashFragment.newInstance())
                    .commitNow();
        }
    }
}
