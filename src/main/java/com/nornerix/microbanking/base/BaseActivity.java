/*
 * Base activity. Construction hands it to LocaleUtils.updateConfig. onSessionExpired stores the
 * expired-token flag, shows an info dialog, and opens LockScreenActivity only once that dialog is
 * dismissed. Subclasses can set the gettingResult flag through setGettingResult.
 */
package com.nornerix.microbanking.base;

import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

import com.nornerix.microbanking.lockScreen.LockScreenActivity;
import com.nornerix.microbanking.persitance.TmkSharedPreferences;
import com.nornerix.microbanking.utilities.LocaleUtils;
import com.nornerix.microbanking.utilities.Utility;

public class BaseActivity extends AppCompatActivity {

    protected boolean gettingResult;

    public BaseActivity() {
        // Runs in the constructor, so it happens before the framework attaches a base context or
        // calls onCreate.
        LocaleUtils.updateConfig(this);
    }

    public void showLockScreen(String callerName) {
        Intent intent = new Intent(this, LockScreenActivity.class);
        // onSessionExpired passes getClass().getSimpleName() here, so an activity class named
        // PayActivity sends "PayActivity" as the caller.
        intent.putExtra("caller", callerName);
        startActivity(intent);
    }

    /** The server ended the session: says so, then opens the lock screen to log in again. */
    public void onSessionExpired() {
        // The flag is written before the dialog appears, so it stays set even if the dialog is
        // never dismissed.
        new TmkSharedPreferences(this).setTokenExpired(true);
        Utility.showInfoDialog(this, "Session Expired", "Your session has expired. Please login again to continue.")
                .setOnDismissListener(dialog -> showLockScreen(getClass().getSimpleName()));
    }

    public void setGettingResult(boolean gettingResult) {
        this.gettingResult = gettingResult;
    }
}
