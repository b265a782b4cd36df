/*
 * MVP contract for the payment screens. The View receives the account list and the payment result,
 * and it says whether its input is valid. The Presenter loads accounts, pays, sets a service's
 * favourite flag and lists the payments saved for a service.
 */
package com.nornerix.microbanking.topupAll;

import com.nornerix.microbanking.base.BasePresenter;
import com.nornerix.microbanking.base.BaseView;
import com.nornerix.microbanking.model.AccountDetail;
import com.nornerix.microbanking.model.ServiceDetail;
import com.nornerix.microbanking.topupAll.nea.model.NeaPaymentModel;

import java.util.ArrayList;
import java.util.List;

public interface TopUpContract {

    interface View extends BaseView<Presenter> {

        void setUpAccounts(ArrayList<AccountDetail> accountDetails);

        void showSuccess(TopUpPayResponse response);

        boolean isValid();
    }

    interface Presenter extends BasePresenter {

        void getAccounts();

        void topUp(ServiceDetail serviceDetail, AccountDetail accountDetail, String serviceTo, String amount, String mpin);

        void setFavourite(ServiceDetail serviceDetail, boolean isFavourite);

        /**
         * TopUpPresenter answers this by asking View.isValid, so the validation rules live in the
         * view.
         */
        boolean isValid();

        List<NeaPaymentModel> getSavedPayments(String serviceIdentifier);
    }
}
