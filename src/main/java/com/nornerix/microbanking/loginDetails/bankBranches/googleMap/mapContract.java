/*
 * Defines the view and presenter pair for showing branch locations: the presenter fetches branch
 * details and hands the list to the view.
 */
package com.nornerix.microbanking.loginDetails.bankBranches.googleMap;

import com.nornerix.microbanking.base.BasePresenter;
import com.nornerix.microbanking.base.BaseView;
import com.nornerix.microbanking.model.BranchDetail;

import java.util.ArrayList;

public interface mapContract {
    interface View extends BaseView<Presenter> {
        void setUpMapDetail( ArrayList<BranchDetail> mapDetails);
    }

    interface Presenter extends BasePresenter {
        void getMapDetail();
    }
}
