/*
 * Defines the MVP pair for a government revenue payment. The presenter fetches revenue details for
 * a service and voucher, loads the user's accounts, and posts the payment. The view receives the
 * account list, the details and the successful payment response. Both sides expose isValid, and
 * the presenter simply asks the view for it.
 */
package com.nornerix.microbanking.governmentPayments.mvp;

import com.nornerix.microbanking.base.BasePresenter;
import com.nornerix.microbanking.base.BaseView;
import com.nornerix.microbanking.governmentPayments.pojo.GovernmentRevenueDetails;
import com.nornerix.microbanking.governmentPayments.pojo.GovernmentRevenuePayResponse;
import com.nornerix.microbanking.model.AccountDetail;

import java.util.ArrayList;
import java.util.HashMap;

public interface GovernmentPayContract {
    interface View extends BaseView<Presenter> {
        void setUpAccounts(ArrayList<AccountDetail> response);

        void setUpGovernmentRevenueDetail(GovernmentRevenueDetails details);

        void governmentPaySuccessDetails(GovernmentRevenuePayResponse response);

        boolean isValid();
    }

    interface Presenter extends BasePresenter {
        void getGovernmentRevenueDetail(String serviceIdentifier, String voucherCode, String amount);

        void getAccount();

        /**
         * The map carries extra key/value data that is sent along with the payment request.
         */
        void payGovernmentRevenue(String serviceIdentifier, String amount, AccountDetail myAccount, String mPin, HashMap<String, String> map);

        boolean isValid();
    }

}
