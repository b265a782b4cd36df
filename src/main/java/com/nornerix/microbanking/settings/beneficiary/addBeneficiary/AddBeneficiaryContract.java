/*
 * Defines the contract between the add/edit beneficiary view and its presenter. The presenter's
 * isValid forwards to the view's field checks. deliverResult receives the server's beneficiary
 * list after either an add or an update succeeds.
 */
package com.nornerix.microbanking.settings.beneficiary.addBeneficiary;

import com.nornerix.microbanking.base.BasePresenter;
import com.nornerix.microbanking.base.BaseView;
import com.nornerix.microbanking.model.BeneficiaryDetail;
import com.nornerix.microbanking.model.BranchDetail;

import java.util.ArrayList;

public interface AddBeneficiaryContract {

    interface View extends BaseView<Presenter>{

        void deliverResult(ArrayList<BeneficiaryDetail> beneficiaryDetails);

        boolean isValid();
    }


    interface Presenter extends BasePresenter{
        void addBeneficiary(BeneficiaryDetail beneficiaryDetail, BranchDetail branchDetail);

        boolean isValid();

        void updateBeneficiary(BeneficiaryDetail beneficiaryDetail, BranchDetail branchDetail);
    }
}
