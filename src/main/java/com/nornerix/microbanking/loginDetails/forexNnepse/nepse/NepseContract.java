/*
 * Pairs the Nepse screen's view, which displays the fetched detail list, with a presenter that
 * starts the fetch through getNepseDetail.
 */
package com.nornerix.microbanking.loginDetails.forexNnepse.nepse;

import com.nornerix.microbanking.base.BasePresenter;
import com.nornerix.microbanking.base.BaseView;
import com.nornerix.microbanking.model.NepseDetail;

import java.util.ArrayList;

public interface NepseContract {

    interface View extends BaseView<Presenter>{


        void  setUpNepseDetail(ArrayList<NepseDetail> nepseDetails);
    }
    interface  Presenter extends BasePresenter{
        void getNepseDetail();
    }
}
