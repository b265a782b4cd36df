/*
 * Pairs the transfer view with its presenter. The view fills spinners, validates and reacts to the
 * charge and transfer results. The presenter loads accounts and banks, fetches the charge, sends
 * the transfer and stores favourites. isValid sits on both sides, and the presenter's version
 * defers to the view.
 */
package com.nornerix.microbanking.connectIps;

import com.nornerix.microbanking.base.BasePresenter;
import com.nornerix.microbanking.base.BaseView;
import com.nornerix.microbanking.loadFund.banklist.model.Datum;
import com.nornerix.microbanking.model.AccountDetail;
import com.nornerix.microbanking.model.connectIps.BankTransferResponse;

import java.util.ArrayList;

public interface ConnectIPSContract {

    interface View extends BaseView<Presenter> {
        void setUpAccounts(ArrayList<AccountDetail> accountDetails);

        void setUpBanks(ArrayList<Datum> banks);

        boolean isValid();

        void onSchemeChargeFetched(Integer charge);

        void onBankTransferSuccess(BankTransferResponse response);
    }

    interface Presenter extends BasePresenter {
        void getAccounts();

        void getBanks();

        boolean isValid();

        void getSchemeCharge(String amount, String bankCode);

        /**
         * mpin is entered after confirmation; the other values come from the confirmed details.
         */
        void bankTransfer(String accountNumber, String bankCode, String destinationAccountNumber, String destinationAccountName,
                          String amount, String remarks, String mpin);

        void saveFavourite(String accountHolderName, String accountNumber, String bankName);
    }
}
