/*
 * Defines the contract for the favourite accounts screen. The view receives the list and the
 * presenter starts the fetch. The callback carries the loaded list from the interactor back to the
 * presenter.
 */
package com.nornerix.microbanking.bankingTab.favriouteaccount.mvp;

import com.nornerix.microbanking.bankingTab.favriouteaccount.model.FavrioteAccountModel;
import com.nornerix.microbanking.base.BasePresenter;
import com.nornerix.microbanking.base.BaseView;

import java.util.ArrayList;

public interface FavvrioutAccountInerface {
    interface View extends BaseView<Presenter> {
        void onFavriouteAccountsFetched(ArrayList<FavrioteAccountModel> favrioteAccounts);
    }

    interface Presenter extends BasePresenter {
        void getFavrioutesAccounts();
    }

    /**
     * Implemented by the presenter; its method is spelled differently from the view's, so the two
     * stay separate methods.
     */
    interface FavriouteAccountCallBack {
        void onFavrivoutAccountFetched(ArrayList<FavrioteAccountModel> favrioteAccounts);
    }
}
