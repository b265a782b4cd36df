/*
 * Only inflates the activity_mbank_login layout; it holds no state and handles no input of its
 * own.
 */
package com.nornerix.microbanking.loginDetails;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.nornerix.microbanking.R;

public class MbankLoginActivity extends AppCompatActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_mbank_login);
    }
}
