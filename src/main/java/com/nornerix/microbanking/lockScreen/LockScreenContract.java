/*
 * Pairs the lock screen view, which can dismiss itself, start device verification and validate
 * input, with a presenter that requests a token.
 */
package com.nornerix.microbanking.lockScreen;

import com.nornerix.microbanking.base.BasePresenter;
import com.nornerix.microbanking.base.BaseView;

public interface LockScreenContract {

    interface View extends BaseView<Presenter> {

        void dismissLockScreen();

        void showVerifyFragment(String password, String msg);

        boolean isValid();
    }

    interface Presenter extends BasePresenter {

        boolean isValid();

        void getToken(String pin, String randomUniqueId);
    }
}
