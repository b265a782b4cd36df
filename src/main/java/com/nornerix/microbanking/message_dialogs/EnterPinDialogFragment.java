/*
 * Shows the PIN layout with the fingerprint option hidden. It checks only that something was
 * typed, then hands the entered text, or a cancel, to the listener. The PIN is neither verified
 * nor stored here.
 */
package com.nornerix.microbanking.message_dialogs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;

import com.nornerix.microbanking.R;

/** Asks for the mPIN that authorises a payment; the server checks it. */
public class EnterPinDialogFragment extends DialogFragment {

    /**
     * Must be set before the user taps confirm or cancel, because both click handlers call it
     * without a null check.
     */
    private OnPinEnterSuccessListener listener;

    public static EnterPinDialogFragment newInstance() {
        return new EnterPinDialogFragment();
    }

    public void setOnPinEnterSuccessListener(OnPinEnterSuccessListener listener) {
        this.listener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialogue_enter_pin, container, false);
        EditText pin = view.findViewById(R.id.editTextEnterPin);
        view.findViewById(R.id.useFingerprint).setVisibility(View.GONE);
        view.findViewById(R.id.usePinConfirm).setOnClickListener(v -> {
            // An empty field gets an error shown on it, and the listener receives nothing, so the
            // user can type again.
            if (pin.getText().toString().isEmpty()) {
                pin.setError(getString(R.string.empty_mpin_err));
            } else {
                listener.onPinFetched(pin.getText().toString());
            }
        });
        view.findViewById(R.id.cancelBtn).setOnClickListener(v -> listener.onCancelClicked());
        return view;
    }

    public interface OnPinEnterSuccessListener {
        void onPinFetched(String pin);

        void onCancelClicked();
    }
}
