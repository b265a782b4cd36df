/*
 * Defines how the home screen and its presenter talk. The view calls getUserDetails to start
 * loading, and the presenter then calls the View methods back one by one as each server answer
 * arrives, so the view must accept them in any order.
 */
package com.nornerix.microbanking.main;

import com.nornerix.microbanking.base.BasePresenter;
import com.nornerix.microbanking.base.BaseView;
import com.nornerix.microbanking.model.AccountDetail;
import com.nornerix.microbanking.model.BalanceResponse;
import com.nornerix.microbanking.model.BannerDetail;
import com.nornerix.microbanking.model.BeneficiaryDetail;
import com.nornerix.microbanking.model.FooterBannerDetail;
import com.nornerix.microbanking.model.ServiceDetail;
import com.nornerix.microbanking.profile.model.Details;

import java.util.ArrayList;
import java.util.List;

public interface MainContract {

    interface View extends BaseView<Presenter> {

        void onAccountDetailsFetchSuccess(Details details);

        void onAccountsFetched(ArrayList<AccountDetail> accountList);

        void onBalanceFetched(BalanceResponse balanceResponse);

        void onBeneficiariesFetched(ArrayList<BeneficiaryDetail> beneficiaryList);

        void onNoticeRetrieved();

        void onServicesFetched(ArrayList<ServiceDetail> serviceList);

        void setUpUserDetails(String username, String loginTime);

        void setUpUserAccount(String account);

        void setAccount(AccountDetail account);

        /**
         * These two have empty default bodies, so a view that shows no banners need not override
         * them. The presenter still stores the banners before calling them.
         */
        default void onBannersFetched(List<BannerDetail> banners) {
        }

        default void onFooterBannersFetched(List<FooterBannerDetail> banners) {
        }
    }

    interface Presenter extends BasePresenter {

        void getUserDetails();
    }
}
