/*
 * Declares the MVP pair for the general send-money screen. The presenter's fetch methods return
 * nothing: results such as districts, locations, payment types, charges and accounts come back
 * later through the view's setUp and set methods. The view answers isValid, and the presenter's
 * isValid forwards to it.
 */
package com.nornerix.microbanking.remittances.send_money.fragments.general.mvp;

import com.nornerix.microbanking.base.BasePresenter;
import com.nornerix.microbanking.base.BaseView;
import com.nornerix.microbanking.model.AccountDetail;
import com.nornerix.microbanking.remittances.send_money.model.DistrictListDetails;
import com.nornerix.microbanking.remittances.send_money.model.RemitBankLisDetail;
import com.nornerix.microbanking.remittances.send_money.model.RemittanceChargeDetail;

import java.util.ArrayList;
import java.util.HashMap;

public interface GeneralRemitContract {

    interface View extends BaseView<GeneralRemitContract.Presenter>{

        /**
         * Form validation is done by the view; GeneralRemitPresenter.isValid only returns this
         * result.
         */
        boolean isValid();




        void setUpRemitBankList(ArrayList<RemitBankLisDetail> body);

        void setUpCharge(RemittanceChargeDetail details);

        void setUpRemitPayType(HashMap<String, String> payList);

        void setUpDistrict(ArrayList<DistrictListDetails> districtList);






        /**
         * Receives the same location list as setLocationList, but it is filled by a different
         * presenter call: getAddress rather than getLocation.
         */
        void setUpAddress(ArrayList<RemitBankLisDetail> remitBankLisBodyArrayList);

        void setLocationList(ArrayList<RemitBankLisDetail> remitBankLisBodyArrayList);

        void setUpAccounts(ArrayList<AccountDetail> response);




    }

    interface Presenter extends BasePresenter{

        boolean isValid();

        void getDistrict();

        void getAddress(String  district);

        void getRemitPayType();

        void getRemitBankList();

        /**
         * All four strings go unchanged into the charge request; only a successful reply reaches
         * the view, through setUpCharge.
         */
        void getCharge(String amount, String paymentType, String locationId, String district);





        void getBranch(String  id);


        void getLocation(String  district);

        void getAccount();
    }
}
