/*
 * Declares the two halves of the fund-transfer screen. The Presenter takes the view's requests for
 * accounts, beneficiaries, account validation and the transfer itself, and answers through the
 * View methods declared here.
 */
package com.nornerix.microbanking.bankingTab.fundTransfer;

import com.nornerix.microbanking.base.BasePresenter;
import com.nornerix.microbanking.base.BaseView;
import com.nornerix.microbanking.model.AccountDetail;
import com.nornerix.microbanking.model.BeneficiaryDetail;
import com.nornerix.microbanking.validations.ValidationDetail;

import java.util.ArrayList;

public interface FundTransferContract {

    interface View extends BaseView<Presenter> {
        void setUpAccounts(ArrayList<AccountDetail> accountDetails);

        /**
         * Both halves declare isValid; the presenter's version asks the view, so the form check
         * lives in the view.
         */
        boolean isValid();

        void showSuccessMsg(String msg);

        void setUpBeneficiaries(ArrayList<BeneficiaryDetail> beneficiaries);

        void setAccountValidation(ValidationDetail details);
    }

    interface Presenter extends BasePresenter {
        void getAccounts();

        boolean isValid();

        void getBeneficiaries();

        /**
         * The answer arrives later through setAccountValidation or an error message, not as a
         * return value.
         */
        void validateAccount(String accountNumber, String accountName);

        void fundTransfer(String fromAccount, String toAccount, String amount, String remarks, String mpin);
    }
}
