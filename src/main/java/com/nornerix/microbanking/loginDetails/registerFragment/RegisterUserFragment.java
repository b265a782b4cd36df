/*
 * Shows a dialog where a user enters an account number and a mobile number to sign up. Register
 * checks both fields locally and then passes them to the sign-up presenter. When the OTP is sent,
 * the two values and the server message go on to the OTP verification dialog and this one closes.
 * Otherwise the message is shown and the user can retry.
 */
package com.nornerix.microbanking.loginDetails.registerFragment;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.afollestad.materialdialogs.MaterialDialog;
import com.nornerix.microbanking.MoboScanApplication;
import com.nornerix.microbanking.R;
import com.nornerix.microbanking.loginDetails.signUp.model.SignUpDetailsResponse;
import com.nornerix.microbanking.loginDetails.signUp.model.SignUpParam;
import com.nornerix.microbanking.loginDetails.signUp.mvp.SignUpContract;
import com.nornerix.microbanking.loginDetails.signUp.mvp.SignUpPresenter;
import com.nornerix.microbanking.loginDetails.verify.SignOtpVerificationFragment;
import com.nornerix.microbanking.persitance.TmkSharedPreferences;
import com.nornerix.microbanking.utilities.Utility;

public class RegisterUserFragment extends DialogFragment implements SignUpContract.View {

    private SignUpContract.Presenter presenter;
    private MaterialDialog progressDialog;
    EditText etAccountNumber, etMobileNumber;
    Button btnRegister;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Dialog dialog = getDialog();
        // setStyle has to run before the dialog is created, which is why it is called in onCreate.
        // STYLE_NO_TITLE drops the title bar.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.AppTheme);
        if (dialog != null) {
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
        }
        // The created instance is not kept, and the presenter field is filled only through
        // setPresenter. That call has to happen before the first Register click.
        new SignUpPresenter(this, ((MoboScanApplication) getContext().getApplicationContext()).getDaoSession(),
                new TmkSharedPreferences(getContext()));
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_register_user, container, false);
        etAccountNumber = view.findViewById(R.id.etAccountNumber);
        etMobileNumber = view.findViewById(R.id.etMobileNumber);
        btnRegister = view.findViewById(R.id.btnRegister);
        btnRegister.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A request is sent only when isValid passes; otherwise the error marks stay on
                // the fields.
                if (isValid()) {
                    presenter.getSignUp(new SignUpParam(etAccountNumber.getText().toString(), etMobileNumber.getText().toString()));
                }
            }
        });
        return view;
    }

    @Override
    public void onSuccessSignUpOtpSent(SignUpDetailsResponse signUpDetailsResponse) {
        // The texts are read from the fields again at this point, so any edits made while the
        // request ran are the values passed on.
        SignOtpVerificationFragment.getInstance(new SignUpParam(etAccountNumber.getText().toString(),
                etMobileNumber.getText().toString(), signUpDetailsResponse.getDetail().getMessage()))
                .show(getParentFragmentManager(), SignOtpVerificationFragment.class.getSimpleName());
        dismiss();
    }

    @Override
    public void onSuccessSignUpOtpNotSent(SignUpDetailsResponse signUpDetailsResponse) {
        // When the OTP is not sent, this dialog stays open so the user can correct the input and
        // retry.
        showErrorMsg(getString(R.string.signup_title), signUpDetailsResponse.getDetail().getMessage());
    }

    @Override
    public boolean isValid() {
        boolean isValid = true;
        // Both fields are checked without stopping at the first, so each empty field shows its own
        // error at once. Only emptiness is tested, not format or length.
        if (etAccountNumber.getText().toString().isEmpty()) {
            etAccountNumber.setError(getString(R.string.signup_empty_account_err));
            isValid = false;
        }
        if (etMobileNumber.getText().toString().isEmpty()) {
            etMobileNumber.setError(getString(R.string.empty_username_err));
            isValid = false;
        }
        return isValid;
    }

    @Override
    public void setPresenter(SignUpContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showProgress(String title, String message) {
        // Each call replaces the stored dialog, so hideProgress dismisses only the most recent
        // one.
        progressDialog = Utility.showProgressDialog(getContext(), title, message);
    }

    @Override
    public void hideProgress() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void showErrorMsg(String title, String message) {
        Utility.showInfoDialog(getContext(), title, message);
    }

    @Override
    public void clearFields() {

    }

    @Override
    public void accessTokenFailed(boolean expired) {

    }

    @Override
    public void showSuccessSms(String msg) {

    }

    @Override
    public void initViews() {

    }

    public interface IRegisterListener {
        void onUserLoggedIn();
    }
}
