/*
 * Sets the MVP contract for the demat screen. The Presenter fetches demat details for a service,
 * with or without an account number, submits payment, loads accounts, toggles favourites and
 * defers validation to the View. The View receives the details, the account list and a success
 * message, along with what BaseView provides.
 */
package com.nornerix.microbanking.demats.mvp;

import com.nornerix.microbanking.base.BasePresenter;
import com.nornerix.microbanking.base.BaseView;
import com.nornerix.microbanking.demats.pojo.dematDetails.DematDetails;
import com.nornerix.microbanking.model.AccountDetail;
import com.nornerix.microbanking.model.ServiceDetail;

import java.util.ArrayList;
import java.util.HashMap;

public interface DematContract {

    interface Presenter extends BasePresenter {

        void getPackages(String serviceIdentifier);

        /**
         * Same fetch as the one-argument form, narrowed by a demat account number.
         */
        void getPackages(String serviceIdentifier, String demateNumber);

        void dematPay(ServiceDetail serviceDetail, AccountDetail accountDetail, String amount, String mpin, HashMap<String, String> hashResponse);

        void getAccounts();

        void setFavourite(ServiceDetail serviceDetail, boolean isFavourite);

        /**
         * Implementations answer this by asking the View.
         */
        boolean isValid();
    }

    interface View extends BaseView<Presenter> {

        void setUpPackages(DematDetails dematDetails);

        boolean isValid();

        void showSuccess(String title, String message);

        void setUpAccounts(ArrayList<AccountDetail> dbAccountDetailModels);
    }
}
