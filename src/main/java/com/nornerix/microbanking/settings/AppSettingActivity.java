/*
 * Hosts the settings screen: it places an AppSettingFragment in its container and returns to
 * MainActivity on back. It applies a language change by updating the locale and recreating itself
 * so that resources reload.
 */
package com.nornerix.microbanking.settings;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.nornerix.microbanking.R;
import com.nornerix.microbanking.main.MainActivity;
import com.nornerix.microbanking.persitance.TmkSharedPreferences;
import com.nornerix.microbanking.utilities.LocaleUtils;

import java.util.Locale;

public class AppSettingActivity extends AppCompatActivity implements AppSettingFragment.AppSettingsInteractionListener {

    FrameLayout frameContainer;
    ImageButton imageButtonback;
    RadioGroup radioGroupLanguage;
    RadioButton rbEnglish;
    RadioButton rbNepali;
    RadioButton rbSMS;
    RadioButton rbInternet;
    RadioGroup radioGroupChannel;

    private TmkSharedPreferences tmkSharedPreferences;

    /**
     * Instead of popping the back stack, it starts MainActivity with CLEAR_TOP and NEW_TASK, which
     * removes any activities above an existing MainActivity in its task, and then finishes this
     * screen.
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent(AppSettingActivity.this, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_setting);

        frameContainer = findViewById(R.id.frameContainer);
        imageButtonback = findViewById(R.id.imageButtonback);
        radioGroupChannel = findViewById(R.id.radioGroupChannel);

        imageButtonback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // Runs on every onCreate, including the one triggered by recreate(), so a new fragment
        // replaces whatever the container holds.
        Fragment fragment = new AppSettingFragment();
        getSupportFragmentManager().beginTransaction().replace(frameContainer.getId(), fragment).commit();

    }

    @Override
    public void onLanguageChanged(Locale language) {
        LocaleUtils.setLocale(language);
        // The locale is set first so that the updated configuration carries it; recreate() then
        // rebuilds this activity and its fragment with the new language resources.
        LocaleUtils.updateConfig(getApplication(), getBaseContext().getResources().getConfiguration());
        recreate();
    }
}
