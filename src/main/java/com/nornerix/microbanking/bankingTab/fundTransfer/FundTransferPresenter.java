/*
 * Connects the fund-transfer view to three models: TopUpModel supplies the account list,
 * ValidationModel checks a destination account, and ConnectIPSModel performs the transfer. Each
 * request passes this presenter as the callback, and the callback methods turn the model's answer
 * into view calls. Validation and transfer show a progress dialog first, and each of their
 * callbacks hides it before showing the result. The account load shows no progress dialog.
 * Beneficiaries come straight from the local database without any network model.
 */
package com.nornerix.microbanking.bankingTab.fundTransfer;

import android.content.Context;

import com.nornerix.microbanking.connectIps.ConnectIPSModel;
import com.nornerix.microbanking.model.AccountDetail;
import com.nornerix.microbanking.model.DaoSession;
import com.nornerix.microbanking.model.connectIps.BankTransferResponse;
import com.nornerix.microbanking.persitance.TmkSharedPreferences;
import com.nornerix.microbanking.topupAll.TopUpModel;
import com.nornerix.microbanking.validations.ValidationDetail;
import com.nornerix.microbanking.validations.ValidationModel;

import java.util.ArrayList;

public class FundTransferPresenter implements FundTransferContract.Presenter, TopUpModel.AccountsCallback,
        ValidationModel.IsValidateCallback, ConnectIPSModel.BankTransferCallback {

    private final FundTransferContract.View view;
    private final DaoSession daoSession;
    private final TopUpModel topUpModel;
    private final ValidationModel validationModel;
    private final ConnectIPSModel connectIPSModel;

    public FundTransferPresenter(Context context, DaoSession daoSession, FundTransferContract.View view) {
        this.view = view;
        this.daoSession = daoSession;
        topUpModel = new TopUpModel(daoSession, new TmkSharedPreferences(context), context);
        validationModel = new ValidationModel(daoSession);
        connectIPSModel = new ConnectIPSModel(daoSession);
        // Registers with the view last, after every model exists, so the view gets a presenter
        // whose models are all ready.
        view.setPresenter(this);
    }

    @Override
    public void initToolbar() {
        view.initToolbar();
    }

    @Override
    public void initViews() {
        view.initViews();
    }

    @Override
    public void onDestroy() {
    }

    @Override
    public void getAccounts() {
        topUpModel.getAccounts(this);
    }

    @Override
    public boolean isValid() {
        return view.isValid();
    }

    /** The beneficiaries stored when the home screen loaded. */
    @Override
    public void getBeneficiaries() {
        // Copies the DAO result into a new ArrayList because the view method takes an ArrayList.
        view.setUpBeneficiaries(new ArrayList<>(daoSession.getBeneficiaryDetailDao().loadAll()));
    }

    /** An account of the bank: any branch, the name must match. */
    @Override
    public void validateAccount(String accountNumber, String accountName) {
        view.showProgress("Account Validation", "Please wait...");
        // The two empty strings fill the remaining isValidate parameters. The outcome arrives in
        // isValid(ValidationDetail) or isNotValid below.
        validationModel.isValidate(accountNumber, accountName, "", "", this);
    }

    @Override
    public void fundTransfer(String fromAccount, String toAccount, String amount, String remarks, String mpin) {
        view.showProgress("Fund Transfer", "Please wait...");
        connectIPSModel.fundTransfer(fromAccount, toAccount, amount, remarks, mpin, this);
    }

    @Override
    public void accountsSuccess(ArrayList<AccountDetail> accountDetails) {
        view.setUpAccounts(accountDetails);
    }

    @Override
    public void accountsFailed(String message) {
        view.showErrorMsg("Accounts", message);
    }

    /**
     * This overload is the ValidationModel callback. The contract's no-argument isValid above is
     * the form check.
     */
    @Override
    public void isValid(ValidationDetail detail) {
        view.hideProgress();
        view.setAccountValidation(detail);
    }

    @Override
    public void isNotValid(String detail) {
        view.hideProgress();
        view.showErrorMsg("Account Validation", detail);
    }

    @Override
    public void onBankTransferSuccess(BankTransferResponse response) {
        view.hideProgress();
        // Fields are cleared only on success. A failure leaves the entered values in place for
        // another try.
        view.clearFields();
        view.showSuccessMsg(response.getDetails());
    }

    @Override
    public void onBankTransferFailed(String message) {
        view.hideProgress();
        view.showErrorMsg("Failed", message);
    }

    @Override
    public void onAccessTokenExpired(boolean expired) {
        // On token expiry the progress dialog is hidden and the view handles the session.
        view.hideProgress();
        view.accessTokenFailed(expired);
    }
}
