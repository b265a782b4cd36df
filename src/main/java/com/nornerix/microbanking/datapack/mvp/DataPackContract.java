/*
 * Defines the two sides of the data pack screen: the view renders packages, debit accounts and
 * payment results, and the presenter fetches packages and accounts, submits payments, updates
 * favourites and reads saved payments for one service.
 */
package com.nornerix.microbanking.datapack.mvp;

import com.nornerix.microbanking.base.BasePresenter;
import com.nornerix.microbanking.base.BaseView;
import com.nornerix.microbanking.datapack.pojo.DataPackPackageDetails;
import com.nornerix.microbanking.datapack.pojo.DataPackPayResponse;
import com.nornerix.microbanking.model.AccountDetail;
import com.nornerix.microbanking.model.ServiceDetail;
import com.nornerix.microbanking.model.transactionmodel.SavedPaymentModel;

import java.util.ArrayList;
import java.util.HashMap;

public interface DataPackContract {
    interface View extends BaseView<Presenter> {

        void setUpPackages(DataPackPackageDetails dataPackPackageDetails);

        void showSuccess(DataPackPayResponse response);

        void setUpAccounts(ArrayList<AccountDetail> list);

        boolean isValid();
    }

    interface Presenter extends BasePresenter {
        void getPackages(String uniqueIdentifier);

        void dataPackPay(ServiceDetail serviceDetail, AccountDetail accountDetail, String mobile_number, String amount, String tPin, HashMap<String, String> dataPackValidation);

        void getAccounts();

        void setFavourite(ServiceDetail serviceDetail, boolean isFavourite);

        /**
         * Lets callers ask the presenter whether the input is valid; DataPackPresenter answers by
         * delegating to View.isValid.
         */
        boolean isValid();

        ArrayList<SavedPaymentModel> getMyTransaction(String uniqueIdentifier);
    }
}
