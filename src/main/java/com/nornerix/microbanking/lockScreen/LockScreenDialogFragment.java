/*
 * Full-screen lock dialog that unlocks the app by a typed mpin or by a fingerprint, and reports
 * the outcome to the host through OnAuthenticationSuccessListener. It is the view side of
 * LockScreenContract: onCreate builds a LockScreenPresenter from the app's DaoSession and
 * preferences, the presenter field is filled only through setPresenter, and onViewCreated then
 * asks the presenter to set up the views. Both unlock paths end in presenter.getToken with an mpin
 * and the stored random unique ID. The presenter's answer comes back as dismissLockScreen,
 * showErrorMsg or showVerifyFragment, and the host must set the listener before either of the
 * first two is reached.
 */
package com.nornerix.microbanking.lockScreen;

import android.Manifest;
import android.app.Dialog;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.afollestad.materialdialogs.MaterialDialog;
import com.nornerix.microbanking.MoboScanApplication;
import com.nornerix.microbanking.R;
import com.nornerix.microbanking.loginDetails.verify.VerifyFragment;
import com.nornerix.microbanking.model.DaoSession;
import com.nornerix.microbanking.persitance.TmkSharedPreferences;
import com.nornerix.microbanking.utilities.AESHelper;
import com.nornerix.microbanking.utilities.BiometricHelper;
import com.nornerix.microbanking.utilities.Utility;

public class LockScreenDialogFragment extends DialogFragment implements LockScreenContract.View {

    private LockScreenContract.Presenter presenter;
    private ImageView fingerprintIconVerify;
    private TextView fingerprintMessageVerify;
    private BiometricHelper biometricHelper;
    private TextView fingerPrintMessage, fingerprintCancel;
    private ImageView fingerprintIcon;
    EditText passwordEt;
    Button loginBtn;
    private TmkSharedPreferences preferences;
    private MaterialDialog progressDialog;
    private Dialog fingerprintDialog;
    private KeyguardManager keyguardManager;
    private String decryptedPin;
    /**
     * Host callback for both outcomes; dismissLockScreen and showErrorMsg call it without a null
     * check, so it must be set before authentication finishes.
     */
    public OnAuthenticationSuccessListener listener;
    private FingerprintManager fingerprintManager;
    /**
     * True once the fingerprint dialog's cancel was tapped; a fingerprint success arriving
     * afterwards dismisses the dialog but does not request a token. Reset to false each time the
     * fingerprint icon is tapped.
     */
    private boolean isCancelClicked = false;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        Dialog dialog = getDialog();


        // The style must be set here, before the dialog is built, for the no-title full-screen
        // theme to apply.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.AppTheme_NoActionBar);

        // The dialog may not exist yet at this point, hence the null check; when it does, its
        // window is stretched to fill the screen.
        if (dialog != null) {
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }

        DaoSession daoSession = ((MoboScanApplication) getActivity().getApplication()).getDaoSession();
        preferences = new TmkSharedPreferences(getContext());
        // The presenter object is not kept here; the presenter field is only assigned in
        // setPresenter, which must have run before onViewCreated uses it.
        new LockScreenPresenter(this, daoSession, preferences);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_lock_screen, container, false);

        initView(view);
        biometricHelper = new BiometricHelper();
        // FingerprintManager exists only from API 23; on older devices the user is told so and the
        // manager stays null.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            fingerprintManager = (FingerprintManager) getActivity().getSystemService(Context.FINGERPRINT_SERVICE);

        } else {
            Toast.makeText(getContext(), "Fingerprint is not supported in sdk version lower than marshmello", Toast.LENGTH_SHORT).show();
        }

        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        presenter.initViews();
    }


    @Override
    public void setPresenter(LockScreenContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void clearFields() {

    }


    @Override
    public void showProgress(String title, String message) {
        progressDialog = Utility.showProgressDialog(getActivity(), title, message);
    }

    @Override
    public void hideProgress() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }


    /**
     * The title is dropped; only the message is forwarded to the host as a failure.
     */
    @Override
    public void showErrorMsg(String title, String message) {
        listener.onAuthenticationFail(message);
    }

    @Override
    public void accessTokenFailed(boolean token) {


    }

    @Override
    public void showSuccessSms(String msg) {
    }

    /**
     * Does not dismiss the fragment itself; it only calls the listener.
     */
    @Override
    public void dismissLockScreen() {
        listener.onAuthenticationSuccess();
    }

    /**
     * Shows an info dialog with the message, and once the user dismisses it opens VerifyFragment
     * with the stored username and the mpin that was submitted.
     */
    @Override
    public void showVerifyFragment(final String password, String msg) {

        Dialog dialog = Utility.showInfoDialog(getContext(), "Verify your device", msg);


        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {

                VerifyFragment fragment = VerifyFragment.getInstance(preferences.getUsername(), password);
                fragment.show(getFragmentManager(), VerifyFragment.class.getSimpleName());
            }
        });


    }

    @Override
    public void initToolbar() {
    }


    @Override
    public void initViews() {

    }

    /**
     * An empty mpin fails and puts an error on the field; no length or format is checked.
     */
    @Override
    public boolean isValid() {
        boolean valid = !passwordEt.getText().toString().isEmpty();
        if (!valid) {
            passwordEt.setError("Please enter mpin");
        }

        return valid;
    }

    private void initView(View v) {

        passwordEt = v.findViewById(R.id.passwordEt);
        loginBtn = v.findViewById(R.id.loginBtn);
        fingerprintIconVerify = v.findViewById(R.id.fingerprintIconVerify);
        fingerprintMessageVerify = v.findViewById(R.id.fingerprintMessageVerify);
        // Tapping the icon records the fingerprint choice in preferences, clears a previous cancel
        // and opens the scan dialog.
        fingerprintIconVerify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                preferences.setFingerPrintLoginClicked(true);
                isCancelClicked = false;
                showAuthenticateDialog(getActivity());
            }
        });

        // The fingerprint option is shown only when an mpin is stored and fingerprint login was
        // enabled; otherwise the views keep their layout visibility.
        if (!preferences.getMpin().isEmpty() && preferences.getFingerPrintLoginEnableClicked()) {
            fingerprintMessageVerify.setVisibility(View.VISIBLE);
            fingerprintIconVerify.setVisibility(View.VISIBLE);
        }

        loginBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The typed mpin is sent with the device's random unique ID from preferences only
                // after the presenter's validity check passes.
                if (presenter.isValid()) {
                    presenter.getToken(passwordEt.getText().toString(), preferences.getRandomUniqueID());
                }
            }
        });
    }

    /**
     * Builds a new non-cancelable dialog on each call, so back and outside taps do not close it;
     * it closes through the cancel button or a successful scan with fingerprint login enabled.
     * Scanning starts only while the fingerprint-clicked flag is set and an mpin is stored.
     */
    private void showAuthenticateDialog(FragmentActivity activity) {

        fingerprintDialog = new Dialog(activity);
        fingerprintDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        fingerprintDialog.setCancelable(false);
        fingerprintDialog.setContentView(R.layout.dialogue_authenticate_fingerprint);
        fingerPrintMessage = fingerprintDialog.findViewById(R.id.fingerprintAuthenticateTextview);
        fingerprintCancel = fingerprintDialog.findViewById(R.id.fingerprintCancelBtn);
        fingerprintIcon = fingerprintDialog.findViewById(R.id.fingerprintIcon);

        if (preferences.getFingerPrintLoginClicked() && preferences.getMpin() != null && preferences.getMpin() != "") {
            enableFingerprintValidationLockcreen();
        }

        fingerprintCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Marking the cancel stops a scan that is still running from submitting the mpin
                // when it later succeeds.
                isCancelClicked = true;
                preferences.setFingerPrintLoginClicked(false);

                fingerprintDialog.dismiss();
            }
        });

        fingerprintDialog.show();
    }

    /**
     * Checks the device in a fixed order (hardware, permission, screen lock, enrolled
     * fingerprints) and writes the first failure's message to the lock screen's fingerprint text;
     * a missing enrollment also hides the fingerprint option. When all checks pass, generateKey
     * and cipherInit are called on BiometricHelper and its static cipher is wrapped in a
     * CryptoObject for the scan. Nothing starts if cipherInit returns false.
     */
    public void enableFingerprintValidationLockcreen() {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            fingerprintManager = (FingerprintManager) getActivity().getSystemService(Context.FINGERPRINT_SERVICE);
            keyguardManager = (KeyguardManager) getActivity().getSystemService(Context.KEYGUARD_SERVICE);

            if (!fingerprintManager.isHardwareDetected()) {
                fingerprintMessageVerify.setText("Fingerprint scanner not detected in device");
            } else if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.USE_FINGERPRINT) != PackageManager.PERMISSION_GRANTED) {
                fingerprintMessageVerify.setText("Permission not granted to use fingerprint scanner");
            } else if (!keyguardManager.isKeyguardSecure()) {
                fingerprintMessageVerify.setText("Add Lock to your phone in settings");
            } else if (!fingerprintManager.hasEnrolledFingerprints()) {
                fingerprintMessageVerify.setText("You should add atleast 1 fingerprint to use this feature");
                fingerprintIconVerify.setVisibility(View.GONE);
                fingerprintMessageVerify.setVisibility(View.GONE);
            } else {
                fingerprintMessageVerify.setText(getString(R.string.place_fingerprint_msg));
                biometricHelper.generateKey();
                if (biometricHelper.cipherInit()) {
                    FingerprintManager.CryptoObject cryptoObject = new FingerprintManager.CryptoObject(BiometricHelper.cipher);
                    FingerprintHandlerLockScreen fingerprintHandler = new FingerprintHandlerLockScreen(getContext());
                    fingerprintHandler.startAuth(fingerprintManager, cryptoObject);
                }
            }
        }
    }


    /**
     * Receives the system's fingerprint results for one scan; failures and hints only go to
     * update, while a success may submit the stored mpin.
     */
    public class FingerprintHandlerLockScreen extends FingerprintManager.AuthenticationCallback {

        private Context context;

        public FingerprintHandlerLockScreen(Context context) {
            this.context = context;
        }

        /**
         * A fresh CancellationSignal is created per scan, with flags 0 and a null handler, so
         * callbacks arrive on the main thread.
         */
        public void startAuth(FingerprintManager manager, FingerprintManager.CryptoObject cryptoObject) {

            CancellationSignal cancellationSignal = new CancellationSignal();
            manager.authenticate(cryptoObject, cancellationSignal, 0, this, null);

        }

        @Override
        public void onAuthenticationError(int errMsgID, CharSequence errString) {

            update("There was an Auth Error." + errString, false);

        }


        @Override
        public void onAuthenticationFailed() {

            update("Auth Failed. ", false);

        }

        @Override
        public void onAuthenticationHelp(int helpMsgID, CharSequence helpString) {

            update("Error: " + helpString, false);

        }

        /**
         * On success with fingerprint login enabled, the mpin stored for biometrics is decrypted
         * with AESHelper and submitted like a typed one, then the scan dialog closes. If
         * decryption throws, the trace is printed and decryptedPin keeps whatever it held before.
         * Without the enable flag, only a toast is shown and the dialog stays open.
         */
        @Override
        public void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result) {

            update("You can now access the app.", true);
            if (preferences.getFingerPrintLoginEnableClicked() && preferences.getMpin() != null) {
                try {
                    decryptedPin = AESHelper.decrypt(preferences.getMpinForEnableBiometric());
                } catch (Exception e) {
                    e.printStackTrace();
                }

                if (!isCancelClicked) {
                    presenter.getToken(decryptedPin, preferences.getRandomUniqueID());
                }
                fingerprintDialog.dismiss();
            } else {
                Toast.makeText(context, "Enable fingerprint first!", Toast.LENGTH_SHORT).show();
            }


        }

        private void update(String message, boolean success) {
        }
    }

    /**
     * Callbacks the host receives: success once the presenter accepts the mpin, and failure with
     * the presenter's error message.
     */
    public interface OnAuthenticationSuccessListener {
        void onAuthenticationSuccess();

        void onAuthenticationFail(String msg);

    }

    public void setOnAuthenticationSuccessListener(OnAuthenticationSuccessListener listener) {
        this.listener = listener;
    }
}
