/*
 * Full-screen dialog that checks the OTP sent during registration and, on success, leads the user
 * into PIN set-up. The sign-up data arrives as JSON in the fragment arguments, is decoded in
 * onCreate and goes with every presenter call. When verification succeeds, the entered OTP is
 * stored in that data and the whole object is passed as JSON to PinSetUpActivity. A
 * VerifyPresenter is built in onCreate with this view and its reference is dropped; the presenter
 * field is filled only through setPresenter.
 */
package com.nornerix.microbanking.loginDetails.verify;

import android.app.Dialog;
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
import com.google.gson.Gson;
import com.nornerix.microbanking.MoboScanApplication;
import com.nornerix.microbanking.R;
import com.nornerix.microbanking.loginDetails.signUp.model.SignUpParam;
import com.nornerix.microbanking.loginDetails.signUp.pinsetup.PinSetUpActivity;
import com.nornerix.microbanking.model.DaoSession;
import com.nornerix.microbanking.persitance.TmkSharedPreferences;
import com.nornerix.microbanking.utilities.Utility;

public class SignOtpVerificationFragment extends DialogFragment implements VerifyContract.View {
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
    SignUpParam signUpParam;

    /**
     * Gson turns the sign-up data into a string under "param" so it survives fragment re-creation;
     * onCreate decodes it with the same key.
     */
    public static SignOtpVerificationFragment getInstance(SignUpParam signUpParam) {
        SignOtpVerificationFragment signOtpVerificationFragment=new SignOtpVerificationFragment();
        Bundle args=new Bundle();
        args.putString("param",new Gson().toJson(signUpParam));
        signOtpVerificationFragment.setArguments(args);
        return signOtpVerificationFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The dialog may not exist yet during onCreate, so the layout call runs only when one
        // does; the full-screen look comes from the no-title style with the app theme.
        Dialog dialog = getDialog();
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.AppTheme);
        if (dialog != null) {
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
        }
        // getInstance always sets "param"; a fragment created any other way keeps signUpParam
        // null.
        if(getArguments()!=null) {
            signUpParam = new Gson().fromJson(getArguments().getString("param"), SignUpParam.class);
        }
        daoSession = ((MoboScanApplication) getContext().getApplicationContext()).getDaoSession();
        preferences = new TmkSharedPreferences(getContext());
        new VerifyPresenter(this, daoSession, preferences);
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
    public void showProgress(String title, String message) {
        // Each call replaces the stored reference, so hideProgress dismisses only the most recent
        // dialog.
        progressDialog = Utility.showProgressDialog(getContext(), title, message);

    }

    @Override
    public void hideProgress() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void showErrorMsg(String header, String errorMsg) {

        // Exceptions while showing the info dialog are printed and swallowed so they do not end
        // the screen.
        try {
            Utility.showInfoDialog(getContext(), header, errorMsg);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void accessTokenFailed(boolean expired) {

    }


    @Override
    public void startMainActivity() {


    }

    @Override
    public void showSuccessSms(String msg) {

    }

    @Override
    public void clearFields() {

    }

    @Override
    public void initToolbar() {

    }

    @Override
    public void initViews() {

    }

    @Override
    public void showResendSuccess() {
        new MaterialDialog.Builder(getContext())
                .title("Verification code sent")
                .content("A verification code has been send to your mobile. Please wait a couple of minutes for the SMS to arrive.")
                .neutralText(R.string.ok)
                .show();
    }

    /**
     * Only empty text is rejected, with an error marked on the field; any other text, spaces
     * included, passes.
     */
    @Override
    public boolean isValid() {
        if (etVerify.getText().toString().isEmpty()) {
            etVerify.setError("please enter otp");
            return false;
        }
        return true;
    }

    @Override
    public void onRegistrationOtpVerificationSuccess() {
        // The verified OTP goes into the sign-up data because PinSetUpInetractor copies the OTP
        // from it into the PIN request.
        signUpParam.setmOtp(etVerify.getText().toString());
        Utility.showAirlineDialog(getActivity(), "Verification Successful!!",
                "Otp verification has been successful . Please , Click ok to setup your mPin."
                , "Ok", "Cancel", new Utility.DialogInteractionListener() {
                    @Override
                    public void onPositiveButtonClicked(MaterialDialog dialog) {
                        // Dismissing with state loss allowed avoids an exception if the activity
                        // state was already saved; the updated sign-up data travels as JSON under
                        // "param".
                        dismissAllowingStateLoss();
                        startActivity(new Intent(getActivity(), PinSetUpActivity.class).putExtra("param",new Gson().toJson(signUpParam)));
                    }

                    @Override
                    public void onNegativeButtonClicked(MaterialDialog dialog) {
                        // Cancel closes this fragment and the alert, then sends the host activity
                        // a back press.
                        dismissAllowingStateLoss();
                        dialog.dismiss();
                        getActivity().onBackPressed();
                    }
                });

    }

    @Override
    public void onRegistrationOtpVerificationFailed(String message) {
        // The server's message is shown as given; the user retries by pressing verify again.
        new MaterialDialog.Builder(getContext())
                .title("Verification Failed")
                .content(message)
                .neutralText(R.string.ok)
                .show();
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
                // The OTP text is sent as typed, with the sign-up data decoded in onCreate.
                presenter.verifyRegistrationRequest(etVerify.getText().toString(),signUpParam);
            }
        });
        btnResendVerify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                presenter.resendRegistrationVerificationCode(signUpParam);
            }
        });
    }
}
