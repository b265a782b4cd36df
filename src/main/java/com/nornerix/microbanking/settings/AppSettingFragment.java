/*
 * Lets the user choose the app language and channel with two radio groups, storing the choices in
 * TmkSharedPreferences. Language clicks save the flag and tell the host activity through
 * AppSettingsInteractionListener, which the host must implement. Channel clicks save the SMS flag,
 * but choosing SMS first needs READ_PHONE_STATE, which is requested with code 1010 and settled in
 * onRequestPermissionsResult. Saved values are read back in onViewCreated to check the matching
 * buttons, and the preferences object is created there, so the click handlers rely on the view
 * having been created.
 */
package com.nornerix.microbanking.settings;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import com.nornerix.microbanking.R;
import com.nornerix.microbanking.persitance.TmkSharedPreferences;
import com.nornerix.microbanking.utilities.Utility;

import java.util.Locale;

public class AppSettingFragment extends Fragment {
    RadioGroup radioGroupChannel;
    RadioButton rbSMS, rbInternet;
    private TmkSharedPreferences tmkSharedPreferences;


    RadioGroup radioGroupLanguage;
    RadioButton rbEnglish, rbNepali;

    private AppSettingsInteractionListener listener;


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_app_setting, container, false);
        radioGroupChannel = view.findViewById(R.id.radioGroupChannel);
        rbSMS = view.findViewById(R.id.rbSMS);
        rbInternet = view.findViewById(R.id.rbInternet);
        radioGroupLanguage = view.findViewById(R.id.radioGroupLanguage);
        rbEnglish = view.findViewById(R.id.rbEnglish);
        rbNepali = view.findViewById(R.id.rbNepali);

        rbEnglish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // false selects English in the stored flag; the Nepali handler stores true.
                tmkSharedPreferences.setAppLanguage(false);
                listener.onLanguageChanged(new Locale("en", "US"));
            }
        });

        rbSMS.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Without the permission, the request goes out and the selection is put back on
                // Internet right away; the stored mode is left unchanged until the permission
                // result arrives.
                if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                    requestPermissions(new String[]{Manifest.permission.READ_PHONE_STATE}, 1010);
                    rbSMS.setChecked(false);
                    rbInternet.setChecked(true);
                } else {
                    rbSMS.setChecked(true);
                    tmkSharedPreferences.setAppSmsMode(true);
                }
            }
        });
        rbInternet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Choosing Internet needs no permission and just clears the SMS flag.
                tmkSharedPreferences.setAppSmsMode(false);
            }
        });
        rbNepali.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tmkSharedPreferences.setAppLanguage(true);
                listener.onLanguageChanged(new Locale("ne", "NP"));
            }
        });
        return view;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The host context is cast to the listener, so attaching to an activity that does not
        // implement it throws ClassCastException.
        listener=(AppSettingsInteractionListener) context;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        tmkSharedPreferences = new TmkSharedPreferences(getContext());
        boolean nepaleseLang = tmkSharedPreferences.isNepaleseLanguage();
        boolean smsMode = tmkSharedPreferences.isSmsMde();
        radioGroupLanguage.setOnCheckedChangeListener(null);
        radioGroupChannel.setOnCheckedChangeListener(null);
        // Buttons are picked by position, so the layout order matters: with SMS mode on, child 0
        // of the channel group is checked, and in the language group child 1 is checked when
        // Nepali is stored.
        radioGroupChannel.check((smsMode ? radioGroupChannel.getChildAt(0) : radioGroupChannel.getChildAt(1)).getId());
        radioGroupLanguage.check((nepaleseLang ? radioGroupLanguage.getChildAt(1) : radioGroupLanguage.getChildAt(0)).getId());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the code used by the SMS click handler is handled here. A grant turns SMS mode on,
        // while a denial or an empty result explains why and falls back to Internet without
        // changing the stored mode.
        if (requestCode == 1010) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                tmkSharedPreferences.setAppSmsMode(true);
                rbSMS.setChecked(true);

            } else {
                Utility.showInfoDialog(getContext(), "Permission Required", "Permission is required to use the app in SMS mode");
                rbSMS.setChecked(false);
                rbInternet.setChecked(true);
            }

        }
    }

    public interface AppSettingsInteractionListener {
        void onLanguageChanged(Locale language);
    }
}
