package com.nornerix.microbanking.main;

import com.nornerix.microbanking.base.BaseActivity;

public class MainActivity extends BaseActivity {
}
