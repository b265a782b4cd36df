/*
 * Lets the user pick a from and a to date for the account in Constant.Account_Number and requests
 * its transactions through TransactionHistoryPresenter. Building the presenter sets this
 * activity's presenter field through setPresenter, which is why onCreate can call
 * presenter.initViews on the next line; that call comes back to initViews here. Proceed runs only
 * when both dates are filled and asks for page "0". The resulting page is shown in a
 * TransactionResponseFragment dialog.
 */
package com.nornerix.microbanking.bankingTab.transactionhistory;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.nornerix.microbanking.MoboScanApplication;
import com.nornerix.microbanking.R;
import com.nornerix.microbanking.bankingTab.statement.FullStatement.DAO.AccountStatementDtos;
import com.nornerix.microbanking.bankingTab.statement.FullStatement.DAO.Details;
import com.nornerix.microbanking.bankingTab.transactionhistory.mvp.TransactionHistoryContract;
import com.nornerix.microbanking.bankingTab.transactionhistory.mvp.TransactionHistoryPresenter;
import com.nornerix.microbanking.base.BaseActivity;
import com.nornerix.microbanking.model.MiniTransactionListHistory;
import com.nornerix.microbanking.persitance.TmkSharedPreferences;
import com.nornerix.microbanking.transactiondetails.model.DownloadPdfResponseModel;
import com.nornerix.microbanking.utilities.Constant;
import com.nornerix.microbanking.utilities.TransactionResponseFragment;
import com.nornerix.microbanking.utilities.Utility;

import java.util.List;
import java.util.Locale;

/** Full statement: the transactions of Constant.Account_Number between two dates, shown page by page. */
public class TransactionHistoryActivity extends BaseActivity implements TransactionHistoryContract.View {

    private TransactionHistoryContract.Presenter presenter;
    private TmkSharedPreferences preferences;
    private EditText etFrom, etTo;
    private MaterialDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transaction_history);
        preferences = new TmkSharedPreferences(this);
        // The presenter registers itself through setPresenter in its constructor, so the new
        // object is not assigned here.
        new TransactionHistoryPresenter(this, ((MoboScanApplication) getApplication()).getDaoSession(), this);
        // Goes through the presenter, which calls initViews below.
        presenter.initViews();
    }

    @Override
    public void initViews() {
        ((TextView) findViewById(R.id.tvAccount)).setText(Constant.Account_Number);
        etFrom = findViewById(R.id.etFrom);
        etTo = findViewById(R.id.etTo);
        // Each date field is filled from a date picker opened by a tap.
        etFrom.setOnClickListener(v -> pickDate(etFrom));
        etTo.setOnClickListener(v -> pickDate(etTo));
        findViewById(R.id.btnProceed).setOnClickListener(v -> {
            if (isFormValid()) {
                // Always asks for page "0", passing the mPIN read from preferences.
                presenter.getTransaction(preferences.getMpin(), etFrom.getText().toString(), etTo.getText().toString(), "0");
            }
        });
    }

    private void pickDate(final EditText field) {
        Utility.showDatePickerDialog(getSupportFragmentManager(), "date",
                (year, month, day) -> field.setText(String.format(Locale.US, "%d-%02d-%02d", year, month + 1, day)));
    }

    @Override
    public boolean isFormValid() {
        boolean valid = true;
        // Checks both fields so that each empty one gets its own error.
        for (EditText field : new EditText[]{etFrom, etTo}) {
            if (field.length() == 0) {
                field.setError("Please select a date");
                valid = false;
            }
        }
        return valid;
    }

    @Override
    public boolean isValid() {
        // The contract requires both isValid and isFormValid, and here they give the same answer.
        return isFormValid();
    }

    @Override
    public void setPresenter(TransactionHistoryContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showTransactionList(MiniTransactionListHistory transactionListHistory) {
        // The whole page object goes to the dialog fragment, shown with the tag RESPONSE.
        TransactionResponseFragment.getInstance(getString(R.string.acc_transaction_history), transactionListHistory)
                .show(getSupportFragmentManager(), "RESPONSE");
    }

    @Override
    public void onShowSucessPdf(DownloadPdfResponseModel model) {
    }

    @Override
    public void onFailFetchPdf(String title, String message) {
    }

    @Override
    public void showFullStatement(List<AccountStatementDtos> accountStatementDtos, Details details) {
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
    }

    @Override
    public void showProgress(String title, String message) {
        progressDialog = Utility.showProgressDialog(this, title, message);
    }

    @Override
    public void hideProgress() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void showErrorMsg(String title, String message) {
        Utility.showInfoDialog(this, title, message);
    }

    @Override
    public void accessTokenFailed(boolean expired) {
        // Only a true flag ends the session: the token is marked expired, then the lock screen
        // opens after the dialog is dismissed.
        if (expired) {
            preferences.setTokenExpired(true);
            Utility.showInfoDialog(this, "Session Expired", "Your session has expired. Please login again to continue.")
                    .setOnDismissListener((DialogInterface dialog) -> showLockScreen(getClass().getSimpleName()));
        }
    }

    @Override
    public void showSuccessSms(String message) {
    }

    @Override
    public void clearFields() {
    }
}
