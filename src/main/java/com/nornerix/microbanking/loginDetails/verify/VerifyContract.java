/*
 * Contract for the OTP verification screens. The presenter offers a login pair, verify and resend
 * by username, PIN and unique id, and a registration pair that takes the sign-up data. The view
 * receives success, failure and resend results. VerifyFragment uses the first pair and
 * SignOtpVerificationFragment the second, each leaving the other's view callbacks empty.
 */
package com.nornerix.microbanking.loginDetails.verify;

import com.nornerix.microbanking.base.BasePresenter;
import com.nornerix.microbanking.base.BaseView;
import com.nornerix.microbanking.loginDetails.signUp.model.SignUpParam;

public interface VerifyContract {

    public interface Presenter extends BasePresenter {
        boolean isValid();

        void verifyAccount(String username, String pin, String uniqueId, String otp);
        void verifyRegistrationRequest(String otp, SignUpParam signUpParam);

        void resendVerificationCode(String username, String pin, String uniqueId);

        void resendRegistrationVerificationCode(SignUpParam signUpParam);
    }

    public interface View extends BaseView<Presenter> {
        boolean isValid();

        void startMainActivity();
        void onRegistrationOtpVerificationSuccess();
        void onRegistrationOtpVerificationFailed(String message);


        void showResendSuccess();
    }
}
