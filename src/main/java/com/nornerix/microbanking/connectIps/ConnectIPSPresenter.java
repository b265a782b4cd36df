/*
 * Mediates between the transfer view and three data sources: TopUpModel for accounts,
 * BankListInteractor for banks and ConnectIPSModel for charges and transfers. It implements each
 * source's callback itself. Construction wires everything and registers it on the view as its last
 * step. The charge and transfer requests show progress, and each of their outcome callbacks hides
 * it before passing the result on; the account and bank loads show none. Favourites are written
 * straight to the DAO.
 */
package com.nornerix.microbanking.connectIps;

import android.content.Context;

import com.nornerix.microbanking.bankingTab.favriouteaccount.model.FavrioteAccountModel;
import com.nornerix.microbanking.loadFund.banklist.model.Datum;
import com.nornerix.microbanking.loadFund.banklist.mvp.BankListContract;
import com.nornerix.microbanking.loadFund.banklist.mvp.BankListInteractor;
import com.nornerix.microbanking.model.AccountDetail;
import com.nornerix.microbanking.model.DaoSession;
import com.nornerix.microbanking.model.FavrioteAccountModelDao;
import com.nornerix.microbanking.model.connectIps.BankTransferResponse;
import com.nornerix.microbanking.persitance.TmkSharedPreferences;
import com.nornerix.microbanking.topupAll.TopUpModel;

import java.util.ArrayList;

public class ConnectIPSPresenter implements ConnectIPSContract.Presenter, TopUpModel.AccountsCallback, BankListContract.BankFetchCallBack,
        ConnectIPSModel.SchemeChargeCallback, ConnectIPSModel.BankTransferCallback {

    private final ConnectIPSContract.View view;
    private final DaoSession daoSession;
    private final TopUpModel topUpModel;
    private final BankListInteractor bankListInteractor;
    private final ConnectIPSModel connectIPSModel;

    public ConnectIPSPresenter(Context context, DaoSession daoSession, ConnectIPSContract.View view) {
        this.view = view;
        this.daoSession = daoSession;
        // One preferences object is shared by both data sources.
        TmkSharedPreferences preferences = new TmkSharedPreferences(context);
        topUpModel = new TopUpModel(daoSession, preferences, context);
        // The interactor receives this presenter as its callback here, which is why getBanks
        // passes none.
        bankListInteractor = new BankListInteractor(daoSession, preferences, this);
        connectIPSModel = new ConnectIPSModel(daoSession);
        // Last step, so the view only ever gets a fully built presenter.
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
    public void getBanks() {
        // "cips" is the key telling the interactor which bank list to fetch.
        bankListInteractor.getBankList("cips");
    }

    @Override
    public boolean isValid() {
        return view.isValid();
    }

    @Override
    public void getSchemeCharge(String amount, String bankCode) {
        // Progress is shown before the request, and both SchemeChargeCallback outcomes here hide
        // it.
        view.showProgress("Bank Transfer", "Please wait...");
        connectIPSModel.getSchemeCharge(amount, bankCode, this);
    }

    @Override
    public void bankTransfer(String accountNumber, String bankCode, String destinationAccountNumber, String destinationAccountName,
                             String amount, String remarks, String mpin) {
        view.showProgress("Bank Transfer", "Please wait...");
        connectIPSModel.bankTransfer(accountNumber, bankCode, destinationAccountNumber, destinationAccountName, amount, remarks, mpin, this);
    }

    /** Keeps the destination among the favourite accounts, once. */
    @Override
    public void saveFavourite(String accountHolderName, String accountNumber, String bankName) {
        FavrioteAccountModelDao dao = daoSession.getFavrioteAccountModelDao();
        // Duplicates match on account number and bank name together, so the same number at two
        // different banks is stored twice.
        if (dao.queryBuilder().where(FavrioteAccountModelDao.Properties.AccountNumber.eq(accountNumber),
                FavrioteAccountModelDao.Properties.BankName.eq(bankName)).count() == 0) {
            dao.insert(new FavrioteAccountModel(null, accountHolderName, accountNumber, bankName));
        }
    }

    @Override
    public void accountsSuccess(ArrayList<AccountDetail> accountDetails) {
        view.setUpAccounts(accountDetails);
    }

    /**
     * The titles "Accounts" and "Banks" tell the user which load failed.
     */
    @Override
    public void accountsFailed(String message) {
        view.showErrorMsg("Accounts", message);
    }

    @Override
    public void onBankListFetched(ArrayList<Datum> bankList) {
        view.setUpBanks(bankList);
    }

    @Override
    public void onBankListFetchedFailed(String msg) {
        view.showErrorMsg("Banks", msg);
    }

    /**
     * Bank-list token failures skip hideProgress because that load showed no progress.
     */
    @Override
    public void onTokenExpired(boolean flagValue) {
        view.accessTokenFailed(flagValue);
    }

    @Override
    public void onSchemeChargeFetched(Integer charge) {
        view.hideProgress();
        view.onSchemeChargeFetched(charge);
    }

    @Override
    public void onSchemeChargeFetchedFailed(String message) {
        view.hideProgress();
        view.showErrorMsg("Failed", message);
    }

    @Override
    public void onBankTransferSuccess(BankTransferResponse response) {
        view.hideProgress();
        view.onBankTransferSuccess(response);
    }

    @Override
    public void onBankTransferFailed(String message) {
        view.hideProgress();
        view.showErrorMsg("Failed", message);
    }

    /**
     * Shared by both model callbacks; it hides the progress the charge or transfer request showed.
     */
    @Override
    public void onAccessTokenExpired(boolean expired) {
        view.hideProgress();
        view.accessTokenFailed(expired);
    }
}
