/*
 * Puts DisclaimerFragment into the activity's root content view.
 */
package com.nornerix.microbanking.settings;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/** The privacy policy (DisclaimerFragment) on its own screen. */
public class DisclaimerActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragment is added only on first creation. After a configuration change the fragment
        // manager restores the existing fragment, and replacing it again would rebuild it.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(android.R.id.content, new DisclaimerFragment())
                    .commit();
        }
    }
}
