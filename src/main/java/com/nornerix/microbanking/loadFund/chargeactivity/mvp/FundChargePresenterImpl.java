/*
 * Connects the fund-charge screen to FundChargeInteractor and BankListInteractor: view requests
 * become interactor calls, and the presenter itself implements the interactor callbacks to push
 * results back into the view. The constructor registers this presenter with the view and builds
 * both interactors, the bank-list one with an anonymous callback that hides progress before
 * showing banks, an error or token expiry. Progress is shown only for account and bank loads, so
 * only handlers for those loads call hideProgress; scheme-charge and service-info results go
 * straight to the view.
 */
package com.nornerix.microbanking.loadFund.chargeactivity.mvp;

import android.content.Context;

import com.nornerix.microbanking.loadFund.banklist.model.Datum;
import com.nornerix.microbanking.loadFund.banklist.mvp.BankListContract;
import com.nornerix.microbanking.loadFund.banklist.mvp.BankListInteractor;
import com.nornerix.microbanking.model.AccountDetail;
import com.nornerix.microbanking.model.DaoSession;
import com.nornerix.microbanking.persitance.TmkSharedPreferences;

import java.util.ArrayList;

public class FundChargePresenterImpl implements LoadFundChargeInterface.Presenter, LoadFundChargeInterface.SchemeChargeCallback, LoadFundChargeInterface.ServiceInfoCallback, LoadFundChargeInterface.AccountCallback {
    private final DaoSession daoSession;
    private final LoadFundChargeInterface.View view;
    private final TmkSharedPreferences tmkSharedPreferences;
    private FundChargeInteractor interactor;
    private BankListInteractor bankListInteractor;
    private Context context;

    public FundChargePresenterImpl(DaoSession daoSession, TmkSharedPreferences tmkSharedPreferences, LoadFundChargeInterface.View view) {

        this.daoSession = daoSession;
        this.tmkSharedPreferences = tmkSharedPreferences;
        this.view = view;
        // The view receives this presenter before either interactor is created.
        this.view.setPresenter(this);
        interactor = new FundChargeInteractor(daoSession, tmkSharedPreferences);
        // Bank results arrive through this anonymous callback rather than through the presenter's
        // own callback interfaces.
        bankListInteractor=new BankListInteractor(daoSession, tmkSharedPreferences, new BankListContract.BankFetchCallBack() {
            @Override
            public void onBankListFetched(ArrayList<Datum> bankList) {
                view.hideProgress();
                view.onBankListFetched(bankList);
            }

            @Override
            public void onBankListFetchedFailed(String msg) {
                view.hideProgress();
                view.showErrorMsg("Failed",msg);
            }

            @Override
            public void onTokenExpired(boolean flagValue) {
                view.hideProgress();
                view.accessTokenFailed(flagValue);
            }
        });

    }


    @Override
    public void initToolbar() {
        this.view.initToolbar();
    }

    @Override
    public void initViews() {
        this.view.initViews();

    }


    @Override
    public void onDestroy() {

    }

    @Override
    public void onAccountListFetched(ArrayList<AccountDetail> dataList) {
        view.hideProgress();
        view.onAccountsFetched(dataList);
    }

    /**
     * The error is shown with an empty title before the progress indicator is hidden.
     */
    @Override
    public void onAccountListFerchedfail(String message) {
        view.showErrorMsg("", message);
        view.hideProgress();
    }

    @Override
    public void onSchemeChargeFetched(Double schemeCharge) {

        view.setServiceCharge(schemeCharge);


    }

    @Override
    public void onSchemeChargeFetchedFailed(String message) {
        view.showErrorMsg("", message);


    }

    /**
     * One method satisfies all three callback interfaces, so token expiry from accounts, charges
     * and service info all lands here; it forwards the flag and does not hide progress.
     */
    @Override
    public void onAccessTokenExpired(boolean flag) {
        view.accessTokenFailed(flag);
    }

    @Override
    public void onServiceInfoGet(String info) {
        view.onServiceInfoFetched(info);
    }

    @Override
    public void onServiceFetchedFailed(String message) {
        view.onServiceFetchedFailed(message);
    }

    @Override
    public void getAccounts() {
        view.showProgress("Loading", "Please wait...");
        interactor.getAccounts(this);

    }

    /**
     * The category is fixed to "SERVICE"; note the interactor takes the amount before the scheme
     * code, the reverse of this method's parameters.
     */
    @Override
    public void getSchemeCharge(String schemeCode, String amount) {
        interactor.getServiceCharge(this, "SERVICE", amount, schemeCode);

    }

    @Override
    public void getServiceInfo(String category,String schemeCode) {
        interactor.getServiceInfo(category, schemeCode, this);

    }



    @Override
    public void getBanks(String bankType) {

        // The empty-titled progress indicator is hidden by the bank-list callback set up in the
        // constructor.
        view.showProgress("","Processing , Please wait...");
        bankListInteractor.getBankList(bankType);

    }

    @Override
    public boolean isValid() {
        // Validation is delegated entirely to the view.
        return view.isValid();
    }
}
