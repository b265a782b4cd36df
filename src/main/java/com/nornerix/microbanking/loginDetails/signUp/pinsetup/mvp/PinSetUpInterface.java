/*
 * Contract between the PIN set-up screen and its presenter: the presenter defers validation to the
 * view, starts verification with the PIN and sign-up data, and reports back through the view's
 * success and failure methods.
 */
package com.nornerix.microbanking.loginDetails.signUp.pinsetup.mvp;

import com.nornerix.microbanking.base.BasePresenter;
import com.nornerix.microbanking.base.BaseView;
import com.nornerix.microbanking.loginDetails.signUp.model.SignUpParam;
import com.nornerix.microbanking.loginDetails.signUp.pinsetup.model.PinSetUpResponse;

public interface PinSetUpInterface {
    interface View extends BaseView<Presenter> {
        boolean isValid();

        void onPinSetSuccess(PinSetUpResponse pinSetUpResponse);

        void onPinSetFailed(String error);
    }

    interface Presenter extends BasePresenter {
        boolean isValid();

        void verifyPin(String mPin,SignUpParam signUpParam);
    }
}
