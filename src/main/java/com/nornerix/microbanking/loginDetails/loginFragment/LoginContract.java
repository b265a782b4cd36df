/*
 * Defines the two sides of the login screen's view–presenter pair. The presenter takes
 * credentials, account numbers and codes to fetch tokens, banners and bank details. The view has
 * the callbacks that show a verification step, the home screen, banners or bank details.
 */
package com.nornerix.microbanking.loginDetails.loginFragment;

import com.nornerix.microbanking.base.BasePresenter;
import com.nornerix.microbanking.base.BaseView;
import com.nornerix.microbanking.model.LoginBannerDetails;
import com.nornerix.microbanking.navigation.contactus.pojo.BankDetails;

import java.util.List;

public interface LoginContract {

    interface View extends BaseView<Presenter> {

        boolean isValid();

        void showVerifyFragment(String password, String message);

        void showHomeActivity(String password);

        void setupLoginBanner(List<LoginBannerDetails> loginBannerDetails);

        void setUpBankDetails(BankDetails bankDetails);
    }

    interface Presenter extends BasePresenter {
        /**
         * LoginFragment passes the typed username and PIN here, or the decrypted fingerprint PIN,
         * together with the random unique ID kept in preferences.
         */
        void getToken(String username, String password, String randomUniqueID);

        boolean isValid();

        void validateAccount(String accountNumber);

        void validateCredentials(String username, String password);

        void getSmsShortCode();
        void getLoginBanner(String screenImage);

        void getBankDetails(String bankCode);
    }
}
