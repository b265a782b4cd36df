package com.nornerix.microbanking.base;

import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

import com.nornerix.microbanking.lockScreen.LockScreenActivity;
import com.nornerix.microbanking.utilities.LocaleUtils;

public class BaseActivity extends AppCompatActivity {

    protected boolean gettingResult;

    public BaseActivity() {
        LocaleUtils.updateConfig(this);
    }

    public void showLockScreen(String callerName) {
        Intent intent = new Intent(this, LockScreenActivity.class);
        intent.putExtra("caller", callerName);
        startActivity(intent);
    }

    public void setGettingResult(boolean gettingResult) {
        this.gettingResult = gettingResult;
    }
}
