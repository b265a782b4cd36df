/*
 * Declares the view and presenter sides of the receiver details step, each of which exposes an
 * isValid check.
 */
package com.nornerix.microbanking.remittances.send_money.fragments.receiverdetails.mvp;

import com.nornerix.microbanking.base.BasePresenter;
import com.nornerix.microbanking.base.BaseView;

public interface ReceiverDetailsContract {
    interface View extends BaseView<Presenter> {
        boolean isValid();
    }

    interface Presenter extends BasePresenter {
        boolean isValid();
    }

}
