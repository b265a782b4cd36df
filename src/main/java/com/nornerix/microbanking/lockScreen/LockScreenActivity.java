package com.nornerix.microbanking.lockScreen;

import androidx.appcompat.app.AppCompatActivity;

public class LockScreenActivity extends AppCompatActivity {
}
