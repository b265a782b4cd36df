/*
 * Drives the data pack screen by turning view actions into model calls and model callbacks back
 * into view updates. Construction registers the presenter with the view and builds a DataPackModel
 * for packages, payments, favourites and saved payments, plus a TopUpModel used only for the
 * account list. Operations that show a progress dialog hide it in each of their callbacks before
 * rendering a result, an error message or an access-token failure.
 */
package com.nornerix.microbanking.datapack.mvp;

import android.content.Context;

import com.nornerix.microbanking.datapack.pojo.DataPackPackageDetails;
import com.nornerix.microbanking.datapack.pojo.DataPackPayResponse;
import com.nornerix.microbanking.model.AccountDetail;
import com.nornerix.microbanking.model.DaoSession;
import com.nornerix.microbanking.model.ServiceDetail;
import com.nornerix.microbanking.model.transactionmodel.SavedPaymentModel;
import com.nornerix.microbanking.persitance.TmkSharedPreferences;
import com.nornerix.microbanking.topupAll.TopUpModel;

import java.util.ArrayList;
import java.util.HashMap;

public class DataPackPresenter implements DataPackContract.Presenter {
    private DataPackContract.View view;
    private DataPackModel dataPackModel;
    private TopUpModel topUpModel;

    public DataPackPresenter(DataPackContract.View view, DaoSession daoSession, TmkSharedPreferences sharedPreferences, Context context) {
        this.view = view;
        this.view.setPresenter(this);
        dataPackModel = new DataPackModel(daoSession, sharedPreferences, context);
        // Account fetching is delegated to TopUpModel, so this screen shares that model's account
        // source.
        topUpModel = new TopUpModel(daoSession, sharedPreferences, context);
    }

    @Override
    public void getPackages(String uniqueIdentifier) {
        // Shown before the request; each callback below hides it, including the model's
        // synchronous offline failure path.
        view.showProgress("Please wait", "Fetching packages...");
        dataPackModel.getDataPackage(uniqueIdentifier, new DataPackModel.DataPackCallback() {
            @Override
            public void onPackagesReceived(DataPackPackageDetails dataPackPackageDetails) {
                view.hideProgress();
                view.setUpPackages(dataPackPackageDetails);
            }

            @Override
            public void onPackagesFailed(String msg) {
                view.hideProgress();
                // The message may be the server text, a transport exception message or the model's
                // fixed offline message.
                view.showErrorMsg("sorry!", msg);
            }

            @Override
            public void onAccessTokenExpired(boolean expired) {
                view.hideProgress();
                view.accessTokenFailed(expired);
            }
        });
    }

    @Override
    public void dataPackPay(ServiceDetail serviceDetail, AccountDetail accountDetail, String mobile_number, String amount, String tPIN, HashMap<String, String> dataPackValidation) {
        view.showProgress("Please wait", "loading...");
        dataPackModel.payDataPack(serviceDetail, accountDetail, mobile_number, amount, tPIN, dataPackValidation, new DataPackModel.DataPackPayCallBack() {
            @Override
            public void onDataPaySuccess(DataPackPayResponse dataPackPayResponse) {
                view.hideProgress();
                view.showSuccess(dataPackPayResponse);
            }

            @Override
            public void onDataPayFailed(String msg) {
                view.hideProgress();
                view.showErrorMsg("Sorry!", msg);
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
        topUpModel.getAccounts(new TopUpModel.AccountsCallback() {
            @Override
            public void accountsSuccess(ArrayList<AccountDetail> accountDetailArrayList) {
                view.setUpAccounts(accountDetailArrayList);
            }

            @Override
            public void accountsFailed(String msg) {
                view.showErrorMsg("Sorry!", msg);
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
        view.showProgress("Please wait", "Updating favourites...");
        // The model answers synchronously, so the progress dialog is shown and hidden within this
        // call.
        dataPackModel.setFavourite(serviceDetail, isFavourite, new DataPackModel.FavouriteCallback() {
            @Override
            public void onFavourite(String msg) {
                // On success only the progress dialog is hidden; the model's confirmation text is
                // not displayed.
                view.hideProgress();
            }

            @Override
            public void onFavouriteFailed(String msg) {
                view.hideProgress();
                view.showErrorMsg("Error", msg);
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
        // Validity is decided entirely by the view.
        return view.isValid();
    }

    @Override
    public ArrayList<SavedPaymentModel> getMyTransaction(String uniqueIdentifier) {
        // Synchronous database read on the calling thread, returning the model's list of saved
        // payments for this service.
        return dataPackModel.getMyTransaction(uniqueIdentifier);
    }

    @Override
    public void initViews() {
        view.initViews();
    }

    @Override
    public void initToolbar() {

    }

    @Override
    public void onDestroy() {

    }
}
