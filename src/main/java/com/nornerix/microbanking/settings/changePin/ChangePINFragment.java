/*
 * Collects the old, new and confirm PIN, checks them locally, and hands a valid set to a presenter
 * that calls the server and reports back through the view methods here. A submit click asks the
 * presenter, which asks this fragment's isValid, before it starts the change. The same click also
 * encrypts the confirm PIN into encryptedPin, because the presenter clears the fields before
 * showSuccessMsg runs. On success the new PIN goes into preferences, the fingerprint flags are
 * reset, and dismissing the dialog opens the login screen. An expired token leads to the lock
 * screen instead.
 */
package com.nornerix.microbanking.settings.changePin;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.afollestad.materialdialogs.MaterialDialog;
import com.nornerix.microbanking.MoboScanApplication;
import com.nornerix.microbanking.R;
import com.nornerix.microbanking.base.BaseActivity;
import com.nornerix.microbanking.loginDetails.LoginActivity;
import com.nornerix.microbanking.model.DaoSession;
import com.nornerix.microbanking.persitance.TmkSharedPreferences;
import com.nornerix.microbanking.utilities.AESHelper;
import com.nornerix.microbanking.utilities.Utility;

public class ChangePINFragment extends Fragment implements ChangePinContract.View {


    EditText edittextOldPIN;
    EditText edittextNewPIN;
    EditText edittextConfirmPIN;
    Button buttonSubmit;
    private ChangePinContract.Presenter presenter;
    private MaterialDialog progressDialog;
    private DaoSession daoSession;
    /**
     * Holds the AES-encrypted confirm PIN from the latest submit click and is read in
     * showSuccessMsg after the fields are cleared. If encryption throws, it keeps its earlier
     * value, which is null before any successful encryption.
     */
    private String encryptedPin;
    Context context;
    private TmkSharedPreferences preferences;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_change_pin, container, false);
        edittextOldPIN = view.findViewById(R.id.edittextOldPIN);
        edittextNewPIN = view.findViewById(R.id.edittextNewPIN);
        edittextConfirmPIN = view.findViewById(R.id.edittextConfirmPIN);
        buttonSubmit = view.findViewById(R.id.buttonSubmit);
        context = view.getContext();
        preferences = new TmkSharedPreferences(getContext());


        buttonSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // presenter.isValid routes back to this fragment's isValid, which also sets the
                // field errors, so only a valid form starts the network call.
                if (presenter.isValid()) {
                    presenter.changePin(edittextOldPIN.getText().toString(), edittextNewPIN.getText().toString(), edittextConfirmPIN.getText().toString());
                }


                // Runs on every click, valid or not, so encryptedPin matches the confirm field as
                // it stood when the request started.
                try {
                    encryptedPin = AESHelper.encrypt(edittextConfirmPIN.getText().toString());


                } catch (Exception e) {
                    e.printStackTrace();
                }


            }
        });

        daoSession = ((MoboScanApplication) getContext().getApplicationContext()).getDaoSession();
        // The presenter registers itself with this view through setPresenter
        new ChangePinPresenter(this, daoSession);

        return view;
    }

    @Override

    public void initViews() {

    }

    @Override
    public void initToolbar() {

    }

    @Override
    public void setPresenter(ChangePinContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showProgress(String title, String message) {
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
        try {
            Utility.showInfoDialog(getContext(), title, message);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showSuccessMsg(String message) {
        // Touching outside cannot close the dialog, so closing it goes through a dismiss, which
        // fires the login redirect below.
        MaterialDialog mDialog = Utility.showInfoDialog(getContext(), "Success!!", message);
        mDialog.setCanceledOnTouchOutside(false);
        // Resets all four fingerprint flags, so fingerprint login and payment start out disabled
        // after the PIN changes.
        preferences.setFingerPrintLoginEnableClicked(false);
        preferences.setFingerPrintLoginClicked(false);
        preferences.setFingerPrintDialog(false);
        preferences.setFingerPrintPaymentEnableClicked(false);
        try {
            // Stores the plain PIN by decrypting encryptedPin, and stores the encrypted form
            // separately for biometric enablement. A decrypt failure skips only the plain copy.
            preferences.setMpin(AESHelper.decrypt(encryptedPin));
        } catch (Exception e) {
            e.printStackTrace();
        }
        preferences.setMpinForEnableBiometric(encryptedPin);
        mDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // SINGLE_TOP reuses LoginActivity if it is already on top of the stack rather than
                // starting another instance.
                Intent intent = new Intent(context, LoginActivity.class).setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
            }
        });

    }

    @Override
    public void showSuccessSms(String message) {
    }

    @Override
    public void accessTokenFailed(boolean isTokenExpired) {
        // A false flag does nothing. When it is true, the expiry is saved, and after the user
        // dismisses the notice, BaseActivity shows its lock screen tagged with this fragment's
        // class name, ChangePINFragment.
        if (isTokenExpired) {
            TmkSharedPreferences preferences = new TmkSharedPreferences(getContext());
            preferences.setTokenExpired(true);
            MaterialDialog mDialog = Utility.showInfoDialog(getContext(), "Session Expired", "Your session has expired. Please login again to continue.");

            mDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    ((BaseActivity) getActivity()).showLockScreen(ChangePINFragment.this.getClass().getSimpleName());
                }
            });
        }
    }




    @Override
    public boolean isValid() {
        boolean valid = true;
        // The old PIN is checked on its own, so its error can appear alongside one new/confirm
        // error.
        if (edittextOldPIN.getText().toString().isEmpty()) {
            valid = false;
            edittextOldPIN.setError("Old pin must not be empty");
        }

        String newPIN = edittextNewPIN.getText().toString();
        String confirmPIN = edittextConfirmPIN.getText().toString();
        // The new/confirm checks are chained, so only the first failure is flagged. New "1234"
        // with an empty confirm marks only the confirm field, while new "1234" with confirm "1243"
        // gives the mismatch error.
        if (newPIN.isEmpty()) {
            valid = false;
            edittextNewPIN.setError("New pin must not be empty");
        } else if (confirmPIN.isEmpty()) {
            valid = false;
            edittextConfirmPIN.setError("confirm must not be empty");
        } else if (!newPIN.contentEquals(confirmPIN)) {
            valid = false;
            edittextConfirmPIN.setError("New pin  and Confirm pin do not match");
        }


        return valid;

    }

    @Override
    public void clearFields() {
        // Clears both the text and the error hints, so the form shows no stale messages from an
        // earlier isValid.
        edittextOldPIN.setText("");
        edittextOldPIN.setError(null);
        edittextNewPIN.setText("");
        edittextNewPIN.setError(null);
        edittextConfirmPIN.setText("");
        edittextConfirmPIN.setError(null);
    }
}
