/*
 * Connects the demat view to DematModel for fetching details and paying, and to TopUpModel for
 * accounts and favourites. Detail fetches and payment show a progress dialog first and hide it in
 * every callback before passing data, an error or token expiry to the view. The constructor
 * registers itself on the view, so creating the presenter is enough to wire the screen.
 */
package com.nornerix.microbanking.demats.mvp;

import android.content.Context;

import com.nornerix.microbanking.demats.pojo.dematDetails.DematDetails;
import com.nornerix.microbanking.model.AccountDetail;
import com.nornerix.microbanking.model.DaoSession;
import com.nornerix.microbanking.model.ServiceDetail;
import com.nornerix.microbanking.persitance.TmkSharedPreferences;
import com.nornerix.microbanking.topupAll.TopUpModel;

import java.util.ArrayList;
import java.util.HashMap;

public class DematPresenter implements DematContract.Presenter {

    private DematModel dematModel;
    private DematContract.View view;
    private TopUpModel topUpModel;

    public DematPresenter(DematContract.View view, DaoSession daoSession, TmkSharedPreferences preferences, Context context) {
        this.view = view;
        // The view is given this presenter before either model is created.
        this.view.setPresenter(this);
        this.dematModel = new DematModel(daoSession, preferences, context);
        // TopUpModel is reused here for the account list and favourite toggling.
        this.topUpModel = new TopUpModel(daoSession, preferences, context);
    }

    @Override
    public void initToolbar() {

    }

    @Override
    public void initViews() {
        view.initViews();
    }

    @Override
    public void getPackages(String serviceIdentifier) {
        // If offline, the model calls back at once, so hideProgress and the error follow straight
        // after this.
        view.showProgress("Please wait", "Fetching packages...");
        dematModel.getDematDetail(serviceIdentifier, new DematModel.DematDetailCallback() {
            @Override
            public void onPackagesReceived(DematDetails dematDetails) {
                view.hideProgress();
                view.setUpPackages(dematDetails);
            }

            @Override
            public void onPackagesFailed(String message) {
                view.hideProgress();
                // Failure messages from the model, including a null transport message, are shown
                // under the title "sorry!".
                view.showErrorMsg("sorry!", message);
            }

            @Override
            public void onAccessTokenExpired(boolean expired) {
                view.hideProgress();
                // Token expiry goes to the view's accessTokenFailed with the model's flag, which
                // the model always sets true.
                view.accessTokenFailed(expired);
            }
        });
    }

    /**
     * Matches the other getPackages except that the model adds the account number to the query.
     */
    @Override
    public void getPackages(String serviceIdentifier, String demateNumber) {
        view.showProgress("Please wait", "Fetching packages...");
        dematModel.getDematDetail(serviceIdentifier, demateNumber, new DematModel.DematDetailCallback() {
            @Override
            public void onPackagesReceived(DematDetails dematDetails) {
                view.hideProgress();
                view.setUpPackages(dematDetails);
            }

            @Override
            public void onPackagesFailed(String message) {
                view.hideProgress();
                view.showErrorMsg("sorry!", message);
            }

            @Override
            public void onAccessTokenExpired(boolean expired) {
                view.hideProgress();
                view.accessTokenFailed(expired);
            }
        });
    }

    @Override
    public void dematPay(ServiceDetail serviceDetail, AccountDetail accountDetail, String amount, String mpin, HashMap<String, String> hashResponse) {
        // The amount, mpin and map are passed on unchanged, and the success message comes from the
        // server response.
        view.showProgress("Please wait", "payment on process...");
        dematModel.payDemat(serviceDetail, accountDetail, amount, mpin, hashResponse, new DematModel.DematPayCallback() {
            @Override
            public void onDematPaySuccess(String message) {
                view.hideProgress();
                view.showSuccess("DematPay Success", message);
            }

            @Override
            public void onDematPayFailed(String message) {
                view.hideProgress();
                view.showErrorMsg("Sorry!", message);
            }

            @Override
            public void onAccessTokenExpired(boolean expired) {
                view.hideProgress();
                view.accessTokenFailed(expired);
            }
        });
    }

    @Override
    public void getAccounts() {
        // No progress dialog is shown here. Success and failure do not call hideProgress, and only
        // the token-expiry path does.
        topUpModel.getAccounts(new TopUpModel.AccountsCallback() {
            @Override
            public void accountsSuccess(ArrayList<AccountDetail> accountDetails) {
                view.setUpAccounts(accountDetails);
            }

            @Override
            public void accountsFailed(String message) {
                view.showErrorMsg("sorry!", message);
            }

            @Override
            public void onAccessTokenExpired(boolean expired) {
                view.hideProgress();
                view.accessTokenFailed(expired);
            }
        });
    }

    @Override
    public void setFavourite(ServiceDetail serviceDetail, boolean isFavourite) {
        // No progress is shown before this call, though every callback hides it. On success the
        // server message is ignored.
        topUpModel.setFavourite(serviceDetail, isFavourite, new TopUpModel.FavouriteCallback() {
            @Override
            public void onFavourite(String message) {
                view.hideProgress();
            }

            @Override
            public void onFavouriteFailed(String message) {
                view.hideProgress();
                view.showErrorMsg("Error", message);
            }

            @Override
            public void onAccessTokenExpired(boolean expired) {
                view.hideProgress();
                view.accessTokenFailed(expired);
            }
        });
    }

    @Override
    public boolean isValid() {
        // Validation lives in the view, and the presenter just passes its answer back.
        return view.isValid();
    }

    @Override
    public void onDestroy() {

    }

}
