package com.nornerix.microbanking.settings.beneficiary;

import com.nornerix.microbanking.base.BasePresenter;
import com.nornerix.microbanking.base.BaseView;
import com.nornerix.microbanking.model.BeneficiaryDetail;

import java.util.ArrayList;

/**
 * Contract Interface for Beneficiary Module containing two Interfaces:
 * -View for the beneficiary screen
 * -Presenter for interactions between activity and its model.
 */
public interface BeneficiaryContract {

    /**
     * BeneficiaryActivity receives the full list here whenever it is loaded or returned by
     * AddBeneficiaryActivity.
     */
    interface View extends BaseView<Presenter> {

        //setUpBeneficiariesList to setup recyclerview in BeneficiaryActivity
        void setUpBeneficiariesList(ArrayList<BeneficiaryDetail> beneficiaries);
    }

    /**
     * BeneficiaryActivity calls initViews before getBeneficiaries, and calls deleteBeneficiary
     * only after the user confirms.
     */
    interface Presenter extends BasePresenter {

        //getBeneficiaries() to retrieve beneficiary list.
        void getBeneficiaries();

        //deleteBeneficiary(long) to delete the beneficiary with the given id.
        void deleteBeneficiary(long id);
    }
}
