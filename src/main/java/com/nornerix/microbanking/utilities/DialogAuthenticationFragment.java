/*
 * Shows a fingerprint prompt that, on success, hands the user's stored MPIN to a caller-supplied
 * listener, with a fallback dialog for typing the MPIN by hand. onCreateView wires the views and
 * immediately runs the device checks in enableFingerprintValidationBalanceInquiry. Those checks
 * start a FingerprintManager authentication through the inner DialogFingerPrintHandler only when
 * hardware, permission, a secure lock screen and an enrolled finger are all present. Both paths
 * decrypt MPIN values from TmkSharedPreferences with AESHelper and report through
 * OnFingerSelectionListener, so setOnFingerSelectionListener must be called before the user can
 * finish either path. The isCancelClicked flag and cancellationSignal are shared between the
 * fragment and the handler.
 */
package com.nornerix.microbanking.utilities;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;

import com.nornerix.microbanking.MoboScanApplication;
import com.nornerix.microbanking.R;
import com.nornerix.microbanking.model.DaoSession;
import com.nornerix.microbanking.persitance.TmkSharedPreferences;

public class DialogAuthenticationFragment extends DialogFragment {

    DaoSession daoSession;
    TmkSharedPreferences preferences;
    private TextView fingerprintTitle;
    private BiometricHelper biometricHelper;
    private TextView fingerprintText;
    private ImageView fingerprintImage;
    private TextView fingerprintUsePin;
    private TextView cancelBtn;
    /**
     * Set when the user moves to the PIN dialog or cancels; while true, a fingerprint success is
     * not forwarded to the listener, because the scan keeps running behind the PIN dialog.
     */
    private boolean isCancelClicked = false;
    /**
     * Decrypted copy of the PIN saved when biometrics were enabled; written by both the PIN dialog
     * and the fingerprint callback.
     */
    private String decryptedBiometricPin;
    private KeyguardManager keyguardManager;
    private FingerprintManager fingerprintManager;
    /**
     * Created by startAuth for each authentication and cancelled in onDestroyView so the sensor
     * stops listening once the view is gone.
     */
    private CancellationSignal cancellationSignal;


    //......................................USE PIN.................................................//
    public Dialog dialogConfirm;

    private EditText editTextEnterPin;

    private TextView usePinConfirm, useFingerprint, cancelButton;

    private String mPin;

    private String decryptedPin;

    OnFingerSelectionListener listener;


    public static DialogAuthenticationFragment newInstance() {
        return new DialogAuthenticationFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_dialog_authentication, container, false);
        // Needs the application object to be a MoboScanApplication; preferences must be ready
        // before any PIN check runs.
        daoSession = ((MoboScanApplication) getContext().getApplicationContext()).getDaoSession();
        preferences = new TmkSharedPreferences(getContext());

        biometricHelper = new BiometricHelper();

        fingerprintText = view.findViewById(R.id.fingerprintText);
        fingerprintImage = view.findViewById(R.id.fingerprintImage);
        fingerprintUsePin = view.findViewById(R.id.fingerprintUsePin);
        cancelBtn = view.findViewById(R.id.cancelBtn);


        // Runs after biometricHelper is assigned, since the key and cipher setup inside uses it.
        enableFingerprintValidationBalanceInquiry();

        fingerprintUsePin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Marks the fingerprint flow as set aside so a scan that still succeeds behind the
                // PIN dialog does not also report success.
                isCancelClicked = true;
                showUsePinDialogue(getActivity());
            }
        });
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isCancelClicked = true;
                dismissAllowingStateLoss();
            }
        });
        return view;
    }

    @Override
    public void onDestroyView() {
        // Null when authentication never started, for example below Android 6.0 or when a device
        // check failed.
        if (cancellationSignal != null) {
            cancellationSignal.cancel();
        }
        super.onDestroyView();
    }

    public void setOnFingerSelectionListener(OnFingerSelectionListener listener) {
        this.listener = listener;
    }

    /**
     * Builds a new PIN dialog on each call and wires its three buttons; a mismatch reports failure
     * to the listener and leaves the dialog open for another try.
     */
    @SuppressLint("SetTextI18n")
    public void showUsePinDialogue(final Activity activity) {
        dialogConfirm = new Dialog(activity);
        dialogConfirm.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogConfirm.setCancelable(true);


        dialogConfirm.setContentView(R.layout.dialogue_enter_pin);

        editTextEnterPin = dialogConfirm.findViewById(R.id.editTextEnterPin);
        fingerprintTitle = dialogConfirm.findViewById(R.id.usePinTitle);

        usePinConfirm = dialogConfirm.findViewById(R.id.usePinConfirm);
        useFingerprint = dialogConfirm.findViewById(R.id.useFingerprint);
        cancelButton = dialogConfirm.findViewById(R.id.cancelBtn);

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dialogConfirm.dismiss();

            }
        });
        useFingerprint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Going back to fingerprint clears the cancel mark so the still-running scan may
                // report success again.
                isCancelClicked = false;
                dialogConfirm.dismiss();
            }
        });

        usePinConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                try {
                    mPin = editTextEnterPin.getText().toString();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                try {
                    mPin = editTextEnterPin.getText().toString();
                    // A decrypt failure is only logged, leaving decryptedPin with whatever value
                    // it held before (null on first use).
                    decryptedPin = AESHelper.decrypt(preferences.getMpin());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {

                    decryptedBiometricPin = AESHelper.decrypt(preferences.getMpinForEnableBiometric());
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Either stored PIN is accepted: with decrypted values "1234" and "5678", typing
                // 5678 succeeds and typing 0000 fails. equals returns false against a null
                // decrypted value, so a PIN that could not be decrypted never matches.
                if (!mPin.equals(decryptedPin) && !mPin.equals(decryptedBiometricPin)) {
                    listener.onFingerAcceptFailure("MPin does not match.");
                    Toast.makeText(activity, "MPin does not match.", Toast.LENGTH_SHORT).show();
                } else {
                    dialogConfirm.dismiss();
                    listener.onFingerAcceptSuccess(mPin);
                }

            }
        });

        dialogConfirm.show();
    }


    /**
     * Runs each precondition in turn and stops at the first that fails, with a toast for the
     * hardware, permission, lock-screen and enrolment checks. Only when all pass does it create
     * the key, initialise the cipher and start listening for a finger. Exceptions are caught and
     * logged, so the dialog still opens with no scan in progress.
     */
    public void enableFingerprintValidationBalanceInquiry() {

        try {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                // Fingerprint API only available on from Android 6.0 (M)
                return;
            } else {
                // Get the FingerprintManager and KeyguardManager:
                fingerprintManager =
                        (FingerprintManager) getActivity().getSystemService(Context.FINGERPRINT_SERVICE);
                keyguardManager =
                        (KeyguardManager) getActivity().getSystemService(Context.KEYGUARD_SERVICE);


                try {
                    // Test if fingerprint reader is detected:
                    if (fingerprintManager == null) {
                        return;
                    } else {
                        if (!fingerprintManager.isHardwareDetected()) {
                            Toast.makeText(getActivity(), "Fingerprint Scanner not detected in Device",
                                    Toast.LENGTH_SHORT).show();
                        }

                        // Test if the correct app permissions have been assigned to this app:
                        else if (ContextCompat.checkSelfPermission(getActivity(),
                                Manifest.permission.USE_FINGERPRINT)
                                != PackageManager.PERMISSION_GRANTED) {
                            Toast.makeText(getActivity(), "Permission not granted to use Fingerprint Scanner",
                                    Toast.LENGTH_SHORT).show();

                        } else {
                            // Test if a lockscreen is set up:
                            if (!keyguardManager.isKeyguardSecure()) {

                                Toast.makeText(getActivity(), "Add Lock to your Phone in Settings or either use mPin",
                                        Toast.LENGTH_SHORT).show();

                            } else {

                                // Test if there are fingerprints registered to the device:
                                if (!fingerprintManager.hasEnrolledFingerprints()) {
                                    Toast.makeText(getActivity(),
                                            "You should add atleast 1 Fingerprint to use this Feature",
                                            Toast.LENGTH_SHORT).show();

                                } else {

                                    if (biometricHelper != null) {
                                        // Continue initialising encryption key:
                                        // Continue initialising the Cipher, and if successful, assign the
                                        // 'FingerprintManager.CryptoObject' used for authentication:
                                        biometricHelper.generateKey();
                                        if (biometricHelper.cipherInit()) {

                                            // Assign the Cipher to a 'FingerprintManager.CryptoObject':
                                            FingerprintManager.CryptoObject cryptoObject = new FingerprintManager
                                                    .CryptoObject(BiometricHelper.cipher);

                                            // Initialise the Fingerprint handler and start authentication:
                                            DialogFingerPrintHandler dialogFingerprintHandler = new DialogFingerPrintHandler(getActivity());

                                            dialogFingerprintHandler.startAuth(fingerprintManager,
                                                    cryptoObject);

                                        }
                                    } else {
                                        Toast.makeText(getActivity(),
                                                "You should add atleast 1 Fingerprint to use this Feature",
                                                Toast.LENGTH_SHORT).show();
                                    }
                                }
                            }
                        }
                    }
                } catch (NullPointerException npe) {
                    npe.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public interface OnFingerSelectionListener {
        void onFingerAcceptSuccess(String mPin);

        void onFingerAcceptFailure(String message);
    }


    /**
     * Receives FingerprintManager callbacks; as an inner class it reads the fragment's listener,
     * preferences, flags and cancellationSignal directly.
     */
    public class DialogFingerPrintHandler extends FingerprintManager.AuthenticationCallback {

        private Context context;


        public DialogFingerPrintHandler(Context context) {
            this.context = context;
        }

        @SuppressLint("MissingPermission")
        public void startAuth(FingerprintManager manager, FingerprintManager.CryptoObject cryptoObject) {

            // Stored in the fragment's field so onDestroyView can cancel this authentication.
            cancellationSignal = new CancellationSignal();

            // Flags 0 and a null Handler leave callback delivery to the framework default.
            manager.authenticate(cryptoObject, cancellationSignal, 0, this, null);
        }

        @Override
        public void onAuthenticationError(int errMsgId, CharSequence errString) {
            update("There was an Auth Error." + errString, false);
        }

        @Override
        public void onAuthenticationFailed() {
            // A rejected finger is reported with the same message as a wrong PIN; the framework
            // keeps listening for further attempts after this callback.
            listener.onFingerAcceptFailure("MPin does not match.");
            update("Auth Failed. ", false);
        }

        @Override
        public void onAuthenticationHelp(int helpMsgId, CharSequence helpString) {
            update("Error: " + helpString, false);
        }

        @Override
        public void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result) {
            update("You can now access the app.", true);
            // Because && binds tighter than ||, the toast shows when fingerprint login was never
            // enabled, or when both stored PIN values are null; otherwise the values present are
            // decrypted.
            if (!preferences.getFingerPrintLoginEnableClicked() || !(preferences.getMpin() != null) && !(preferences.getMpinForEnableBiometric() != null)) {
                Toast.makeText(context, "Enable fingerprint first!", Toast.LENGTH_SHORT).show();
            } else {
                try {
                    decryptedPin = AESHelper.decrypt(preferences.getMpin());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {

                    decryptedBiometricPin = AESHelper.decrypt(preferences.getMpinForEnableBiometric());
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Skipped while the user has chosen the PIN or cancel button, so only one path
                // reports success.
                if (!isCancelClicked) {
                    // Prefers the biometric PIN and falls back to the main MPIN only when the
                    // biometric value is null, for example when its decrypt threw before
                    // assignment.
                    listener.onFingerAcceptSuccess(decryptedBiometricPin != null ? decryptedBiometricPin : decryptedPin);
                }
            }

        }

        private void update(String message, boolean success) {
        }
    }


}
