/*
 * Declares what the change-PIN screen and its presenter each expose to the other, on top of the
 * shared base view and presenter contracts.
 */
package com.nornerix.microbanking.settings.changePin;

import com.nornerix.microbanking.base.BasePresenter;
import com.nornerix.microbanking.base.BaseView;

public interface ChangePinContract {
    interface View extends BaseView<Presenter> {

        boolean isValid();
        void showSuccessMsg(String message);
    }

    interface Presenter extends BasePresenter {
        void changePin(String oldPin, String newPin, String confirmPin);
        boolean isValid();


    }
}
