/*
 * Pairs the sign-up presenter with its view. The presenter starts a request with getSignUp, and
 * the view receives one of two success callbacks, depending on whether the server reports an OTP
 * as sent.
 */
package com.nornerix.microbanking.loginDetails.signUp.mvp;

import com.nornerix.microbanking.base.BasePresenter;
import com.nornerix.microbanking.base.BaseView;
import com.nornerix.microbanking.loginDetails.signUp.model.SignUpDetailsResponse;
import com.nornerix.microbanking.loginDetails.signUp.model.SignUpParam;

public interface SignUpContract {
    interface Presenter extends BasePresenter{
        void getSignUp(SignUpParam signUpParam);

        boolean isValid();
    }
    interface View extends BaseView<Presenter>{
        void onSuccessSignUpOtpSent(SignUpDetailsResponse signUpDetailsResponse);

        void onSuccessSignUpOtpNotSent(SignUpDetailsResponse signUpDetailsResponse);

        boolean isValid();
    }
}
