/*
 * Hosts ChangePINFragment in a frame container, with an on-screen back button that acts like the
 * system back key.
 */
package com.nornerix.microbanking.settings.changePin;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import com.nornerix.microbanking.R;
import com.nornerix.microbanking.base.BaseActivity;

public class ChangePinnActivity extends BaseActivity {
    FrameLayout frameContainer;
    ImageButton imageButtonback;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_pinn);
        frameContainer = findViewById(R.id.frameContainer);
        imageButtonback = findViewById(R.id.imageButtonback);
        imageButtonback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        // commitNow adds the fragment synchronously, so it is attached before onCreate returns.
        // replace also discards any fragment already in the container, such as one restored from
        // saved state.
        getSupportFragmentManager().beginTransaction().replace(frameContainer.getId(), new ChangePINFragment()).commitNow();

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

}
