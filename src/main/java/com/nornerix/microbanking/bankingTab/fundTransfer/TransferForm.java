/*
 * Base activity for the transfer-style forms, holding one progress dialog and helpers for common
 * form steps. Forms call initToolbar, fill spinners with setUpAccounts or setUpBanks, check input
 * with isSelected and isFilled, and ask for the mPIN with askPin. The static helpers can also be
 * called from other activities. The spinner helpers put a prompt row at index 0, which is why
 * isSelected treats position 0 as nothing chosen. Session expiry marks the stored token expired
 * and, once the info dialog is dismissed, opens the lock screen.
 */
package com.nornerix.microbanking.bankingTab.fundTransfer;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Parcelable;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.nornerix.microbanking.R;
import com.nornerix.microbanking.base.BaseActivity;
import com.nornerix.microbanking.loadFund.banklist.model.Datum;
import com.nornerix.microbanking.message_dialogs.EnterPinDialogFragment;
import com.nornerix.microbanking.model.AccountDetail;
import com.nornerix.microbanking.model.AccountMode;
import com.nornerix.microbanking.persitance.TmkSharedPreferences;
import com.nornerix.microbanking.utilities.Utility;

import org.parceler.Parcels;

import java.util.ArrayList;
import java.util.List;

/**
 * What the transfer and load-fund screens share (the toolbar, the progress and error dialogs, the end of the session) and,
 * with the cheque forms, the account spinner and the mPIN dialog.
 */
public abstract class TransferForm extends BaseActivity {

    /**
     * The single progress dialog this activity tracks. showProgress replaces it and hideProgress
     * dismisses it.
     */
    private MaterialDialog progressDialog;

    public interface OnPin {
        void onPin(String pin);
    }

    protected void initToolbar(CharSequence title) {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(title);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The navigation arrow simply finishes this activity.
        toolbar.setNavigationOnClickListener(v -> finish());
    }

    public void showProgress(String title, String message) {
        // Dismisses any dialog still showing so two progress dialogs never stack when requests
        // overlap.
        hideProgress();
        progressDialog = Utility.showProgressDialog(this, title, message);
    }

    public void hideProgress() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    public void showErrorMsg(String title, String message) {
        Utility.showInfoDialog(this, title, message);
    }

    public void accessTokenFailed(boolean expired) {
        // Ends the session whether expired is true or false.
        sessionExpired(this);
    }

    public void showSuccessSms(String message) {
    }

    /** "Select Account" and the numbers of the accounts that are not loans. */
    public static void setUpAccounts(Context context, Spinner spinner, List<AccountDetail> accountDetails) {
        ArrayList<String> numbers = new ArrayList<>();
        numbers.add(context.getString(R.string.transfer_select_account));
        for (AccountDetail accountDetail : accountDetails) {
            // Loan accounts are skipped, so spinner rows need not line up with list indexes. For
            // example, accounts [A saving, B loan, C saving] give rows ["Select Account", A, C],
            // where row 2 is C at list index 2, not 1; map back by account number.
            if (accountDetail.getAccountMode() != AccountMode.LOAN) {
                numbers.add(accountDetail.getAccountNumber());
            }
        }
        Utility.setValueToSpinner(context, spinner, numbers.toArray(new String[0]), "");
    }

    /** Keeps the banks and lists their names after "Select Bank", the one named selected chosen. */
    protected void setUpBanks(Spinner spinner, List<Datum> kept, List<Datum> banks, String selected) {
        // kept is refilled in place so that spinner position p maps to kept.get(p - 1). With banks
        // [X, Y], position 2 is Y.
        kept.clear();
        kept.addAll(banks);
        ArrayList<String> names = new ArrayList<>();
        names.add(getString(R.string.transfer_select_bank));
        for (Datum bank : banks) {
            names.add(bank.getName());
        }
        Utility.setValueToSpinner(this, spinner, names.toArray(new String[0]), selected);
    }

    /** True when the spinner's first row ("Select ...") is not the one chosen; otherwise marks the spinner. */
    public static boolean isSelected(Spinner spinner, String error) {
        // Position 0 is the prompt row added by the helpers above. A position of -1 (nothing
        // selected) fails too.
        if (spinner.getSelectedItemPosition() > 0) {
            return true;
        }
        // The error mark can only go on a TextView row. Any other row view is left unmarked but
        // still returns false.
        if (spinner.getSelectedView() instanceof TextView) {
            ((TextView) spinner.getSelectedView()).setError(error);
        }
        return false;
    }

    /** True when every field has text; the empty ones are marked. */
    protected boolean isFilled(TextView... fields) {
        boolean filled = true;
        // Checks every field instead of stopping at the first empty one, so all missing fields are
        // marked in one pass.
        for (TextView field : fields) {
            if (TextUtils.isEmpty(field.getText())) {
                field.setError(getString(R.string.transfer_required));
                filled = false;
            }
        }
        return filled;
    }

    public static void askPin(FragmentManager fragmentManager, final OnPin onPin) {
        final EnterPinDialogFragment dialog = EnterPinDialogFragment.newInstance();
        dialog.setOnPinEnterSuccessListener(new EnterPinDialogFragment.OnPinEnterSuccessListener() {
            @Override
            public void onPinFetched(String pin) {
                // dismissAllowingStateLoss lets the dialog close even after the activity has saved
                // its state, where plain dismiss would throw IllegalStateException.
                dialog.dismissAllowingStateLoss();
                // The PIN reaches the caller only after the dialog is gone. Cancel closes the
                // dialog without calling onPin.
                onPin.onPin(pin);
            }

            @Override
            public void onCancelClicked() {
                dialog.dismissAllowingStateLoss();
            }
        });
        dialog.show(fragmentManager, "");
    }

    public static void sessionExpired(final BaseActivity activity) {
        // Marks the token expired before the dialog appears, so the flag is set even if the user
        // never dismisses the dialog.
        new TmkSharedPreferences(activity).setTokenExpired(true);
        // The lock screen is told which activity asked, by its simple class name.
        Utility.showInfoDialog(activity, "Session Expired", "Your session has expired. Please login again to continue.")
                .setOnDismissListener((DialogInterface dialog) -> activity.showLockScreen(activity.getClass().getSimpleName()));
    }

    /** Fills the destination and the amount from the details of a scanned QR code (extra "QRDATATRANSFER"). */
    public static void fillFromQr(Activity activity) {
        Parcelable parcel = activity.getIntent().getParcelableExtra("QRDATATRANSFER");
        // Without the QR extra this is a normal start, and the fields are left untouched.
        if (parcel == null) {
            return;
        }
        // Serialises the unwrapped object through Gson into a JsonObject, so its fields can be
        // read by key without knowing its class.
        JsonObject details = new Gson().toJsonTree(Parcels.unwrap(parcel)).getAsJsonObject();
        fill(activity.findViewById(R.id.etAccountNumber), details, "accountNumber");
        fill(activity.findViewById(R.id.etAccountName), details, "merchant_name");
        fill(activity.findViewById(R.id.etAmount), details, "amount");
    }

    private static void fill(EditText editText, JsonObject details, String key) {
        // A missing key or a JSON null leaves the field as it is. Any other value is written as
        // its string form.
        if (details.has(key) && !details.get(key).isJsonNull()) {
            editText.setText(details.get(key).getAsString());
        }
    }
}
