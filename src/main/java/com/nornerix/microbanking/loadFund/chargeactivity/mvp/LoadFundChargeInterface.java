/*
 * Groups the contract for the fund-charge screen: the View and Presenter roles plus three callback
 * interfaces through which FundChargeInteractor reports results. FundChargePresenterImpl
 * implements Presenter and all three callbacks, so the onAccessTokenExpired signature they share
 * is met by a single method.
 */
package com.nornerix.microbanking.loadFund.chargeactivity.mvp;

import com.nornerix.microbanking.base.BasePresenter;
import com.nornerix.microbanking.base.BaseView;
import com.nornerix.microbanking.loadFund.banklist.model.Datum;
import com.nornerix.microbanking.model.AccountDetail;

import java.util.ArrayList;

public class LoadFundChargeInterface {

    /**
     * AccountCallback and ServiceInfoCallback are package-private, so only types in this package
     * can implement them.
     */
    interface AccountCallback {
        void onAccountListFetched(ArrayList<AccountDetail> dataList);

        void onAccountListFerchedfail(String message);
        void onAccessTokenExpired(boolean flagValue);
    }

    public interface SchemeChargeCallback {
        void onSchemeChargeFetched(Double charge);

        void onSchemeChargeFetchedFailed(String message);

        void onAccessTokenExpired(boolean flagValue);
    }


    interface ServiceInfoCallback {
        void onServiceInfoGet(String info);

        void onServiceFetchedFailed(String msg);

        void onAccessTokenExpired(boolean flagValue);
    }


    public interface View extends BaseView<Presenter> {


        @Override
        void initViews();

         void onAccountsFetched(ArrayList<AccountDetail> dataList);

        /**
         * Receives the details value of a successful scheme-charge response.
         */
        void setServiceCharge(Double charge);

        void onServiceInfoFetched(String info);

        void onServiceFetchedFailed(String msg);



        /**
         * Presenter.isValid simply returns this result.
         */
        boolean isValid();


        /**
         * Bank lists reach the view through the presenter's bank-list callback, not through the
         * callback interfaces above.
         */
        void onBankListFetched(ArrayList<Datum> datumArrayList);
    }

    public interface Presenter extends BasePresenter {
        void getAccounts();

        void getSchemeCharge(String schemeCode, String amount);

        void getServiceInfo(String category,String schemeCode);

        void getBanks(String bankType);

        boolean isValid();
    }
}
