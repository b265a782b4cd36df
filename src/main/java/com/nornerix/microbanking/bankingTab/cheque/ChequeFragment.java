/*
 * Shared base for the cheque forms. It inflates the subclass layout, builds the presenter and
 * binds the account spinner. On Submit it validates the form, asks for the mPIN, and hands the
 * chosen account and the PIN to the subclass's submit. Subclasses supply the layout, bind their
 * own fields in initViews, add checks by overriding isValid, and make the presenter call in
 * submit. Progress, errors and session expiry are shown the same way for every form.
 */
package com.nornerix.microbanking.bankingTab.cheque;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;

import androidx.fragment.app.Fragment;

import com.afollestad.materialdialogs.MaterialDialog;
import com.nornerix.microbanking.MoboScanApplication;
import com.nornerix.microbanking.R;
import com.nornerix.microbanking.bankingTab.fundTransfer.TransferForm;
import com.nornerix.microbanking.base.BaseActivity;
import com.nornerix.microbanking.model.AccountDetail;
import com.nornerix.microbanking.utilities.Utility;

import java.util.ArrayList;

/** A cheque request form: an account, the fields of the request, the mPIN, then the request. */
public abstract class ChequeFragment extends Fragment implements ChequeContract.View {

    protected ChequeContract.Presenter presenter;
    protected Spinner spinnerAccount;
    private MaterialDialog progressDialog;

    /**
     * The layout must contain spinnerAccount and btnSubmit, because both are looked up here.
     */
    protected abstract int getLayout();

    /** Sends the request from the account with the mPIN. */
    protected abstract void submit(String accountNumber, String mpin);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(getLayout(), container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The presenter's constructor calls setPresenter, so presenter is set before initViews
        // runs below.
        new ChequePresenter(this, ((MoboScanApplication) getContext().getApplicationContext()).getDaoSession(), getContext());
        spinnerAccount = view.findViewById(R.id.spinnerAccount);
        // This runs after the view exists, so subclasses can find their fields through getView.
        presenter.initViews();
        view.findViewById(R.id.btnSubmit).setOnClickListener(v -> {
            if (presenter.isValid()) {
                // The request goes out only once a PIN has been entered. The account is read from
                // the spinner at that moment, not when Submit was pressed.
                TransferForm.askPin(getChildFragmentManager(), pin -> submit(Utility.getValueFromSpinner(spinnerAccount), pin));
            }
        });
        // Accounts are loaded last, once the spinner is bound.
        presenter.getAccounts();
    }

    @Override
    public void setPresenter(ChequeContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void setUpAccounts(ArrayList<AccountDetail> accountDetails) {
        TransferForm.setUpAccounts(getContext(), spinnerAccount, accountDetails);
    }

    @Override
    public boolean isValid() {
        return TransferForm.isSelected(spinnerAccount, getString(R.string.transfer_select_account));
    }

    @Override
    public void showSuccessMsg(String title, String msg) {
        Utility.showInfoDialog(getContext(), title, msg);
    }

    @Override
    public void showProgress(String title, String message) {
        progressDialog = Utility.showProgressDialog(getContext(), title, message);
    }

    @Override
    public void hideProgress() {
        // The dialog is null when no progress was ever shown.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void showErrorMsg(String title, String message) {
        Utility.showInfoDialog(getContext(), title, message);
    }

    @Override
    public void accessTokenFailed(boolean expired) {
        // Every token failure, whether expired or not, goes to the shared session-expired
        // handling.
        TransferForm.sessionExpired((BaseActivity) getActivity());
    }

    /**
     * Nothing is shown for an SMS success on these forms.
     */
    @Override
    public void showSuccessSms(String message) {
    }
}
