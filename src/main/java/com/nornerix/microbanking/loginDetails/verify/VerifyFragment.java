/*
 * Full-screen dialog that verifies a login with an OTP and then opens the main screen. The
 * username and PIN arrive in the fragment arguments, and the PIN is saved to preferences as soon
 * as the fragment is created. Both go with the stored unique id on every verify or resend. On
 * success, startMainActivity stores the PIN and an AES-encrypted copy for biometric use, dismisses
 * the dialog, starts MainActivity with the PIN as an extra and finishes the host activity.
 */
package com.nornerix.microbanking.loginDetails.verify;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.material.textfield.TextInputLayout;
import com.nornerix.microbanking.MoboScanApplication;
import com.nornerix.microbanking.R;
import com.nornerix.microbanking.loginDetails.LoginActivity;
import com.nornerix.microbanking.main.MainActivity;
import com.nornerix.microbanking.model.DaoSession;
import com.nornerix.microbanking.persitance.TmkSharedPreferences;
import com.nornerix.microbanking.utilities.AESHelper;
import com.nornerix.microbanking.utilities.Utility;

public class VerifyFragment extends DialogFragment implements VerifyContract.View {


    /**
     * Argument keys shared by getInstance and onCreate; the PIN is stored under "password".
     */
    private static final String USERNAME = "username";
    private static final String MPINN = "password";
    EditText etVerify;
    Button btnVerify;
    private DaoSession daoSession;
    private TmkSharedPreferences preferences;
    private VerifyContract.Presenter presenter;
    private MaterialDialog progressDialog;
    private String username;
    private String pin;
    private LinearLayout llSmsModeHolder;
    private String encryptedPin;
    TextInputLayout inputLayoutPassword;
    Button btnResendVerify;

    public static VerifyFragment getInstance(String username, String password) {
        VerifyFragment verifyFragment = new VerifyFragment();
        Bundle args = new Bundle();
        args.putString(USERNAME, username);
        args.putString(MPINN, password);
        verifyFragment.setArguments(args);
        return verifyFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Dialog dialog = getDialog();
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.AppTheme);
        if (dialog != null) {
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
        }
        daoSession = ((MoboScanApplication) getContext().getApplicationContext()).getDaoSession();
        preferences = new TmkSharedPreferences(getContext());
        new VerifyPresenter(this, daoSession, preferences);


        // Relies on getInstance having set the arguments; either value is null if its key was not
        // put, and the PIN is written to preferences as it stands.
        username = getArguments().getString(USERNAME);
        pin = getArguments().getString(MPINN);
        preferences.setMpin(pin);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_verify, container, false);
        initView(view);
        return view;
    }

    @Override
    public void setPresenter(VerifyContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void initToolbar() {

    }

    @Override
    public void initViews() {

    }

    @Override
    public void showProgress(String header, String message) {
        // Unlike showErrorMsg here, failures while showing the progress dialog are printed and
        // ignored.
        try {
            progressDialog = Utility.showProgressDialog(getContext(), header, message);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void hideProgress() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void showErrorMsg(String header, String errorMsg) {
        Utility.showInfoDialog(getContext(), header, errorMsg);
    }

    @Override
    public void accessTokenFailed(boolean expired) {
        // The expired flag is saved before the dialog appears. Only when the user dismisses it
        // does the host, which must be a LoginActivity for the cast to succeed, show its lock
        // screen.
        preferences.setTokenExpired(true);
        Utility.showInfoDialog(getContext(), "Session Expired", "Your session has expired. Please login again to continue.")
                .setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialogInterface) {

                        ((LoginActivity) getActivity()).showLockScreen();
                    }
                });
    }


    @Override
    public void startMainActivity() {
        preferences.setIsScrennoFill(true);
        Intent intent = new Intent(getContext(), MainActivity.class);
        intent.putExtra("pin", pin);
        // If encryption throws, the plain PIN is still saved but setMpinForEnableBiometric is not
        // called.
        try {
            encryptedPin = AESHelper.encrypt(pin);
            preferences.setMpin(pin);
            preferences.setMpinForEnableBiometric(encryptedPin);
        } catch (Exception e) {
            preferences.setMpin(pin);
            e.printStackTrace();
        }
        // The dialog is dismissed while the activity is still alive, then MainActivity starts and
        // the host finishes, so back does not return to this login screen.
        dismiss();

        getContext().startActivity(intent);

        getActivity().finish();

    }

    @Override
    public void showSuccessSms(String msg) {

    }

    @Override
    public void clearFields() {

    }


    @Override
    public void showResendSuccess() {
        new MaterialDialog.Builder(getContext())
                .title("Verification code sent")
                .content("A verification code has been send to your mobile. Please wait a couple of minutes for the SMS to arrive.")
                .neutralText(R.string.ok)
                .show();
    }

    @Override
    public boolean isValid() {
        // Same rule as the registration screen: only empty text is rejected.
        if (etVerify.getText().toString().isEmpty()) {
            etVerify.setError("please enter otp");
            return false;
        }
        return true;
    }

    /**
     * Registration results are handled by SignOtpVerificationFragment; this login screen gives
     * them no behaviour.
     */
    @Override
    public void onRegistrationOtpVerificationSuccess() {

    }

    @Override
    public void onRegistrationOtpVerificationFailed(String message) {

    }

    private void initView(View view) {
        inputLayoutPassword = view.findViewById(R.id.inputLayoutPassword);
        etVerify = view.findViewById(R.id.etVerify);
        btnVerify = view.findViewById(R.id.btnVerify);
        llSmsModeHolder = view.findViewById(R.id.llSmsModeHolder);
        btnResendVerify = view.findViewById(R.id.btnResendVerify);
        btnVerify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The unique id is read from preferences at click time rather than cached, and the
                // OTP text is sent as typed.
                presenter.verifyAccount(username, pin, preferences.getRandomUniqueID(), etVerify.getText().toString());
            }
        });
        btnResendVerify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Resend sends the same username, PIN and unique id, but no OTP.
                presenter.resendVerificationCode(username, pin, preferences.getRandomUniqueID());
            }
        });
    }
}
