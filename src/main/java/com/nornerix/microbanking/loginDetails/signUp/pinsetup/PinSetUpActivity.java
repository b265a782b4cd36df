/*
 * The screen where the user enters a PIN twice to finish activation. The sign-up parameter arrives
 * as the JSON extra "param" and is decoded into a SignUpParam. On Next, the presenter's isValid
 * decides whether verifyPin is called with the typed PIN and that parameter. The presenter replies
 * through onPinSetSuccess, which records activation in preferences and offers a way to login. It
 * can also reply through onPinSetFailed, which shows an info dialog.
 */
package com.nornerix.microbanking.loginDetails.signUp.pinsetup;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;
import com.nornerix.microbanking.MoboScanApplication;
import com.nornerix.microbanking.R;
import com.nornerix.microbanking.base.BaseActivity;
import com.nornerix.microbanking.loginDetails.LoginActivity;
import com.nornerix.microbanking.loginDetails.signUp.model.SignUpParam;
import com.nornerix.microbanking.loginDetails.signUp.pinsetup.model.PinSetUpResponse;
import com.nornerix.microbanking.loginDetails.signUp.pinsetup.mvp.PinSetUpInterface;
import com.nornerix.microbanking.loginDetails.signUp.pinsetup.mvp.PinSetUpPresenterImpl;
import com.nornerix.microbanking.model.DaoSession;
import com.nornerix.microbanking.persitance.TmkSharedPreferences;
import com.nornerix.microbanking.utilities.Utility;

public class PinSetUpActivity extends BaseActivity implements PinSetUpInterface.View {

    CoordinatorLayout coordinatorLayout;
    EditText etPin, etRepin;
    PinSetUpInterface.Presenter presenter;
    private MaterialDialog progressDialog;
    SignUpParam signUpParam;
    DaoSession daoSession;
    TmkSharedPreferences preferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setup_password);

        etPin = findViewById(R.id.et_pin);
        etRepin = findViewById(R.id.et_repin);
        coordinatorLayout = findViewById(R.id.root_layout);
        // If the extra is absent, signUpParam stays null and is passed to verifyPin as null.
        if (getIntent().getStringExtra("param") != null) {
            signUpParam = new Gson().fromJson(getIntent().getStringExtra("param"), SignUpParam.class);
        }
        daoSession = ((MoboScanApplication) getApplication()).getDaoSession();
        preferences = new TmkSharedPreferences(getApplicationContext());
        // The presenter registers itself through setPresenter
        new PinSetUpPresenterImpl(daoSession, preferences, this);
        findViewById(R.id.btnNext).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (!(presenter.isValid())) {
                    return;
                } else {
                    // Only the first field's text is sent; the re-entered PIN serves only for the
                    // match check.
                    presenter.verifyPin(etPin.getText().toString(), signUpParam);
                }
            }
        });

        findViewById(R.id.back_to_login).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes this screen, which returns to whatever is below it on the back stack.
                finish();
            }
        });
    }

    @Override
    public void accessTokenFailed(boolean expired) {

    }

    @Override
    public boolean isValid() {
        // All three checks run, with no early return, and each failure shows a snackbar; a new
        // snackbar replaces the one on screen, so the last failing message is the one seen. For
        // example, PIN "1234" with an empty re-entry fails the second and third checks and shows
        // the mismatch text. Two empty fields fail only the first two checks, because "" equals
        // "".
        boolean flag = true;
        if (TextUtils.isEmpty(etPin.getText())) {
            flag = false;
            showSnackBar("Invalid Enter Pin");
        }
        if (TextUtils.isEmpty(etRepin.getText())) {
            flag = false;
            showSnackBar("Invalid Re-Enter Pin");
        }
        // The two entries are compared ignoring case.
        if (!etPin.getText().toString().equalsIgnoreCase(etRepin.getText().toString())) {
            flag = false;
            showSnackBar("Pin Doesnot match with Each Other");
        }
        return flag;
    }

    @Override
    public void onPinSetSuccess(final PinSetUpResponse pinSetUpResponse) {
        if (preferences != null) {
            preferences.setActivateSerivceSuccess(true);
        }
        // The positive button opens LoginActivity and finishes this screen; the negative button
        // only dismisses the dialog and acts as Back.
        Utility.showAirlineDialog(PinSetUpActivity.this, "Activation Successfull!!", pinSetUpResponse.getMessage(), "Ok", "Cancel", new Utility.DialogInteractionListener() {
            @Override
            public void onPositiveButtonClicked(MaterialDialog materialDialog) {
                materialDialog.dismiss();
                startActivity(new Intent(getApplicationContext(), LoginActivity.class));
                finish();
            }

            @Override
            public void onNegativeButtonClicked(MaterialDialog materialDialog) {
                materialDialog.dismiss();
                onBackPressed();
            }
        });
    }

    @Override
    public void onPinSetFailed(String msg) {
        showErrorMsg("Failed !!", msg);
    }

    private void showSnackBar(String msg) {
        Snackbar.make(coordinatorLayout, msg, Snackbar.LENGTH_LONG).show();
    }

    @Override
    public void initToolbar() {

    }

    @Override
    public void initViews() {

    }

    @Override
    public void setPresenter(PinSetUpInterface.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showProgress(String title, String msg) {
        // Each call replaces the stored dialog reference, so hideProgress dismisses only the most
        // recent dialog.
        progressDialog = Utility.showProgressDialog(PinSetUpActivity.this, title, msg);
    }

    @Override
    public void hideProgress() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void showErrorMsg(String title, String msg) {
        Utility.showInfoDialog(PinSetUpActivity.this, title, msg);
    }

    @Override
    public void showSuccessSms(String msg) {

    }

    @Override
    public void clearFields() {

    }
}
