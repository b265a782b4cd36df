/*
 * Shows an authentication dialog and, when the device has a usable fingerprint sensor, starts a
 * fingerprint scan bound to the cipher that BiometricHelper prepares. When the finger is
 * recognised, the mPIN stored in preferences is decrypted with AESHelper and handed to the
 * listener; a decryption error or an unrecognised finger sends a message instead.
 * setOnFingerPrintListener has to be called before the user can tap or scan, because every path
 * calls the listener directly. The running scan is cancelled when the view is destroyed.
 */
package com.nornerix.microbanking.message_dialogs;

import android.content.Context;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;

import com.nornerix.microbanking.R;
import com.nornerix.microbanking.persitance.TmkSharedPreferences;
import com.nornerix.microbanking.utilities.AESHelper;
import com.nornerix.microbanking.utilities.BiometricHelper;

/** Authorises a payment with the fingerprint: the stored mPIN is handed on when the finger is recognised. */
public class FingerPrintDialogFragment extends DialogFragment {

    private OnFingerPrintListener listener;
    private CancellationSignal cancellationSignal;

    public static FingerPrintDialogFragment newInstance(String message) {
        FingerPrintDialogFragment fragment = new FingerPrintDialogFragment();
        Bundle args = new Bundle();
        args.putString("message", message);
        fragment.setArguments(args);
        return fragment;
    }

    public void setOnFingerPrintListener(OnFingerPrintListener listener) {
        this.listener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_dialog_authentication, container, false);
        view.findViewById(R.id.fingerprintUsePin).setOnClickListener(v -> listener.onUsemPin());
        view.findViewById(R.id.cancelBtn).setOnClickListener(v -> dismissAllowingStateLoss());
        FingerprintManager manager = (FingerprintManager) getContext().getSystemService(Context.FINGERPRINT_SERVICE);
        BiometricHelper biometricHelper = new BiometricHelper();
        // Without an available fingerprint sensor, or when cipherInit returns false, no scan
        // starts and only the two buttons respond.
        if (BiometricHelper.isFingerPrintAvaliable(getContext())) {
            biometricHelper.generateKey();
            if (biometricHelper.cipherInit()) {
                cancellationSignal = new CancellationSignal();
                // A null handler means the callbacks arrive on the main thread; the
                // CancellationSignal lets onDestroyView stop the scan.
                manager.authenticate(new FingerprintManager.CryptoObject(BiometricHelper.cipher), cancellationSignal,
                        0, new FingerprintHandler(), null);
            }
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        // Still null when no scan was started.
        if (cancellationSignal != null) {
            cancellationSignal.cancel();
        }
        super.onDestroyView();
    }

    public class FingerprintHandler extends FingerprintManager.AuthenticationCallback {

        @Override
        public void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result) {
            try {
                // Any exception while reading or decrypting the stored mPIN falls through to the
                // failure message instead of a PIN.
                listener.onPinAccessSuccess(AESHelper.decrypt(new TmkSharedPreferences(getContext()).getMpinForEnableBiometric()));
            } catch (Exception e) {
                listener.onPinAccessFaild("Please log in with your mPIN to enable fingerprint payments.");
            }
        }

        @Override
        public void onAuthenticationFailed() {
            // Called for each unrecognised attempt while the sensor keeps listening, so the
            // listener may receive this message several times in one dialog.
            listener.onPinAccessFaild("Fingerprint not recognised.");
        }
    }

    public interface OnFingerPrintListener {
        void onPinAccessSuccess(String pin);

        void onPinAccessFaild(String message);

        void onUsemPin();
    }
}
