/*
 * Hosts the lock screen dialog and finishes as soon as authentication succeeds. Failures only show
 * an info dialog and keep this activity running.
 */
package com.nornerix.microbanking.lockScreen;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.nornerix.microbanking.utilities.Utility;

/** Asks for the mPIN again after the session expired, then returns to the screen that asked. */
public class LockScreenActivity extends AppCompatActivity implements LockScreenDialogFragment.OnAuthenticationSuccessListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String tag = LockScreenDialogFragment.class.getSimpleName();
        // After a configuration change the dialog fragment may already be restored, so it is
        // looked up by tag and created only when absent. The listener is attached in both cases
        // because it must point at this activity instance.
        LockScreenDialogFragment fragment = (LockScreenDialogFragment) getSupportFragmentManager().findFragmentByTag(tag);
        if (fragment == null) {
            fragment = new LockScreenDialogFragment();
            fragment.setCancelable(false);
            fragment.show(getSupportFragmentManager(), tag);
        }
        fragment.setOnAuthenticationSuccessListener(this);
    }

    @Override
    public void onAuthenticationSuccess() {
        finish();
    }

    @Override
    public void onAuthenticationFail(String msg) {
        Utility.showInfoDialog(this, "Error", msg);
    }
}
