/*
 * Presenter for the payment screens that turns TopUpModel callbacks into View calls. The
 * constructor registers itself with the view and builds a TopUpModel of its own. A payment shows a
 * progress dialog, and each of its three outcomes hides it before reporting. Loading accounts and
 * changing a favourite show no progress. Validation and initViews are passed straight to the view.
 */
package com.nornerix.microbanking.topupAll;

import android.content.Context;

import com.nornerix.microbanking.model.AccountDetail;
import com.nornerix.microbanking.model.DaoSession;
import com.nornerix.microbanking.model.ServiceDetail;
import com.nornerix.microbanking.persitance.TmkSharedPreferences;
import com.nornerix.microbanking.topupAll.nea.model.NeaPaymentModel;

import java.util.ArrayList;
import java.util.List;

public class TopUpPresenter implements TopUpContract.Presenter {

    private final TopUpContract.View view;
    private final TopUpModel topUpModel;

    public TopUpPresenter(TopUpContract.View view, DaoSession daoSession, TmkSharedPreferences preferences, Context context) {
        this.view = view;
        // setPresenter runs before topUpModel is assigned. The view must therefore not call back
        // into the presenter from inside setPresenter.
        this.view.setPresenter(this);
        topUpModel = new TopUpModel(daoSession, preferences, context);
    }

    @Override
    public void getAccounts() {
        topUpModel.getAccounts(new TopUpModel.AccountsCallback() {
            @Override
            public void accountsSuccess(ArrayList<AccountDetail> accountDetails) {
                view.setUpAccounts(accountDetails);
            }

            @Override
            public void accountsFailed(String message) {
                // Errors use the title "Sorry!" with the model's message, which can be null or the
                // text "null".
                view.showErrorMsg("Sorry!", message);
            }

            @Override
            public void onAccessTokenExpired(boolean expired) {
                view.accessTokenFailed(expired);
            }
        });
    }

    @Override
    public void topUp(ServiceDetail serviceDetail, AccountDetail accountDetail, String serviceTo, String amount, String mpin) {
        // The dialog goes up before the request. Every callback below hides it first, so no
        // outcome leaves it showing.
        view.showProgress("Please wait", "Processing payment...");
        topUpModel.topUp(serviceDetail, accountDetail, serviceTo, amount, mpin, new TopUpModel.TopUpCallback() {
            @Override
            public void onTopUpSuccess(TopUpPayResponse response) {
                view.hideProgress();
                view.showSuccess(response);
            }

            @Override
            public void onTopUpFailed(String message) {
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
    public void setFavourite(ServiceDetail serviceDetail, boolean isFavourite) {
        topUpModel.setFavourite(serviceDetail, isFavourite, new TopUpModel.FavouriteCallback() {
            // A successful favourite change is not reported to the view; only failures are.
            @Override
            public void onFavourite(String message) {
            }

            @Override
            public void onFavouriteFailed(String message) {
                view.showErrorMsg("Error", message);
            }

            @Override
            public void onAccessTokenExpired(boolean expired) {
                view.accessTokenFailed(expired);
            }
        });
    }

    @Override
    public boolean isValid() {
        // The presenter holds no input of its own, so the view's answer is returned unchanged.
        return view.isValid();
    }

    @Override
    public List<NeaPaymentModel> getSavedPayments(String serviceIdentifier) {
        return topUpModel.getSavedPayments(serviceIdentifier);
    }

    @Override
    public void initToolbar() {
    }

    @Override
    public void initViews() {
        view.initViews();
    }

    @Override
    public void onDestroy() {
    }
}
