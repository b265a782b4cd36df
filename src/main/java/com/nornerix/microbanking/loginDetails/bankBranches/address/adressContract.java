/*
 * Pairs a view and a presenter for the branch address screen: the presenter fetches the address
 * details, and the view receives them as a list of BranchDetail.
 */
package com.nornerix.microbanking.loginDetails.bankBranches.address;

import com.nornerix.microbanking.base.BasePresenter;
import com.nornerix.microbanking.base.BaseView;
import com.nornerix.microbanking.model.BranchDetail;

import java.util.ArrayList;

public interface adressContract {
    interface View extends BaseView<Presenter> {
        void setUpAdressDetail(ArrayList<BranchDetail> details);
    }

    interface Presenter extends BasePresenter {
        void getAddressDetail();
    }
}
