/*
 * A full-screen dialog fragment that inflates fragment_custom_progress. It uses a no-title style
 * with AppTheme_NoActionBar and cannot be cancelled by the user.
 */
package com.nornerix.microbanking.utilities;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;

import com.nornerix.microbanking.R;

/** Full-screen spinner shown while a request runs. */
public class CustomProgressDialogFragment extends DialogFragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle takes effect only if called before the dialog is created, which is why it sits
        // in onCreate.
        setStyle(STYLE_NO_TITLE, R.style.AppTheme_NoActionBar);
        // Back presses and outside taps do not close it, so whatever shows it must also dismiss
        // it.
        setCancelable(false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_custom_progress, container, false);
    }
}
