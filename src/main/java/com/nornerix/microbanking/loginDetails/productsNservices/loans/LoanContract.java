/*
 * Pairs the loan screen's presenter and view: the view asks the presenter for loan details, and
 * the list comes back through setUpLoanDetail.
 */
package com.nornerix.microbanking.loginDetails.productsNservices.loans;

import com.nornerix.microbanking.base.BasePresenter;
import com.nornerix.microbanking.base.BaseView;
import com.nornerix.microbanking.model.LoanDetail;

import java.util.ArrayList;

public interface LoanContract {
    interface Presenter extends BasePresenter{
       void getLoanDetail();
    }

    interface View extends BaseView<Presenter>{
        void setUpLoanDetail(ArrayList<LoanDetail> loanDetails);

    }
}
