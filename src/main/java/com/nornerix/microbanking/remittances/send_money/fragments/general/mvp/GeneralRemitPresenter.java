/*
 * Connects the general remittance view to its data. Most fetches show a progress indicator, ask
 * GeneralRemitModel for data (or TopUpModel, for accounts), and on reply hide the indicator and
 * hand the result to one view setter. Depending on the method, a failure becomes an error dialog
 * or only dismisses the indicator. Token expiry is forwarded to view.accessTokenFailed. The
 * presenter keeps no data of its own; every result goes straight to the view.
 */
package com.nornerix.microbanking.remittances.send_money.fragments.general.mvp;

import android.content.Context;

import com.nornerix.microbanking.model.AccountDetail;
import com.nornerix.microbanking.model.DaoSession;
import com.nornerix.microbanking.persitance.TmkSharedPreferences;
import com.nornerix.microbanking.remittances.send_money.model.DistrictListDetails;
import com.nornerix.microbanking.remittances.send_money.model.RemitBankLisDetail;
import com.nornerix.microbanking.remittances.send_money.model.RemittanceChargeDetail;
import com.nornerix.microbanking.topupAll.TopUpModel;

import java.util.ArrayList;
import java.util.HashMap;

public class GeneralRemitPresenter implements GeneralRemitContract.Presenter {


    /**
     * Reused here only to load the user's account list for getAccount.
     */
    private final TopUpModel topUpModel;
    private final GeneralRemitContract.View view;
    private final GeneralRemitModel sendRemitModel;



    /**
     * Registers itself with the view first, then builds both models from the same DAO session,
     * preferences and context.
     */
    public GeneralRemitPresenter(GeneralRemitContract.View view, DaoSession daoSession,
                              TmkSharedPreferences preferences, Context context) {
        this.view = view;
        this.view.setPresenter(this);
        sendRemitModel = new GeneralRemitModel(daoSession, preferences, context);
        topUpModel = new TopUpModel(daoSession, preferences, context);


    }

    @Override
    public void initToolbar() {

    }

    @Override
    public void initViews() {
        // View setup is left entirely to the view.
        view.initViews();
    }


    @Override
    public void onDestroy() {

    }

    @Override
    public boolean isValid() {
        return view.isValid();

    }


    @Override
    public void getDistrict() {
        // The title and message passed are empty strings; each callback path except token expiry
        // calls hideProgress before updating the view.
        view.showProgress("", "");
        sendRemitModel.getDistrictList(new GeneralRemitModel.DistrictListCallback() {
            @Override
            public void onDistrictListFetched(ArrayList<DistrictListDetails> data) {
                view.hideProgress();
                view.setUpDistrict(data);

            }

            @Override
            public void onoDistrictListFetchedFailed(String error) {
                view.hideProgress();
                // Shows the model's message, which may be a server text, "error", the offline
                // notice or a transport exception message.
                view.showErrorMsg("sorry!", error);

            }

            @Override
            public void onAccessTokenExpired(boolean isExpired) {
                view.accessTokenFailed(isExpired);

            }
        });

    }

    @Override
    public void getAddress(String  district) {
        view.showProgress("","");
        sendRemitModel.getRemitLocation(new GeneralRemitModel.RemitLocationCallback() {
            @Override
            public void onRemitLocationListReceived(ArrayList<RemitBankLisDetail> data) {
                view.hideProgress();
                view.setUpAddress(data);
            }

            @Override
            public void onLocationListFailed(String error) {
                view.hideProgress();
                view.showErrorMsg("sorry!",error);

            }

            @Override
            public void onAccessTokenExpired(boolean isExpired) {
                view.hideProgress();
                view.accessTokenFailed(isExpired);

            }
        },district);
    }

    @Override
    public void getRemitPayType() {
        view.showProgress("","");
        sendRemitModel.getRemitPayType(new GeneralRemitModel.RemitPayTypeCallback() {
            @Override
            public void onPaymentTypeReceived(HashMap<String, String> payType) {
                view.hideProgress();
                view.setUpRemitPayType(payType);

            }

            // A failed payment-type load only hides the progress indicator; no message is passed
            // to the view.
            @Override
            public void onPaymentTypeReceivedFailed(String error) {
                view.hideProgress();


            }

            @Override
            public void onAccessTokenExpired(boolean isExpired) {
                view.hideProgress();
                view.accessTokenFailed(isExpired);

            }
        });
    }

    @Override
    public void getRemitBankList() {

    }

    @Override
    public void getCharge(String amount, String paymentType, String locationId, String district) {
        // No progress indicator is shown for this request, and only a successful charge reaches
        // the view. The failure and expiry callbacks take no action.
        sendRemitModel.getRemitCharge(new GeneralRemitModel.RemitChargeCallback() {
            @Override
            public void onChargeReceived(RemittanceChargeDetail details) {
                view.setUpCharge(details);

            }

            @Override
            public void onChargeFailed(String error) {

            }

            @Override
            public void onAccessTokenExpired(boolean isExpired) {

            }
        },amount,paymentType,locationId,district);


    }



    @Override
    public void getBranch(String id) {

    }

    @Override
    public void getLocation(String district) {

        view.showProgress("","");
        sendRemitModel.getRemitLocation(new GeneralRemitModel.RemitLocationCallback() {
            @Override
            public void onRemitLocationListReceived(ArrayList<RemitBankLisDetail> data) {
                view.hideProgress();
                view.setLocationList(data);

            }

            @Override
            public void onLocationListFailed(String error) {
                view.hideProgress();
                view.showErrorMsg("Error","Sorry, Unable to fetch the location");


            }

            @Override
            public void onAccessTokenExpired(boolean isExpired) {
                view.hideProgress();
                // Passes true directly; the model only ever reports true here, so the result is
                // the same as forwarding the flag.
                view.accessTokenFailed(true);

            }
        }, district);
    }

    @Override
    public void getAccount() {
        view.showProgress("","");
        // Accounts come from TopUpModel's callback rather than GeneralRemitModel. As with payment
        // types, a failure only hides the progress indicator.
        topUpModel.getAccounts(new TopUpModel.AccountsCallback() {
            @Override
            public void accountsSuccess(ArrayList<AccountDetail> data) {
                view.hideProgress();
                view.setUpAccounts(data);

            }

            @Override
            public void accountsFailed(String error) {
                view.hideProgress();

            }

            @Override
            public void onAccessTokenExpired(boolean isExpired) {
                view.hideProgress();
                view.accessTokenFailed(isExpired);

            }
        });
    }


}
