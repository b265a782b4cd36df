/*
 * Groups the contracts of the transaction list screen: the presenter the view calls, the view
 * callbacks, and the package-private callback the interactor uses to report results to the
 * presenter.
 */
package com.nornerix.microbanking.ticket.fragment.mvp;

import com.nornerix.microbanking.base.BasePresenter;
import com.nornerix.microbanking.base.BaseView;
import com.nornerix.microbanking.model.MiniTransactionListHistory;

public class TicketListInterface {

    public interface Presenter extends BasePresenter {
        /**
         * The argument order differs from TicketListInteractor.getTransactionList, which takes the
         * account first.
         */
        void getTransactionList(String lastPage, String page, String startDate, String endDate,String account);
    }

    public interface View extends BaseView<Presenter> {

        void onTransactionSuccesful(MiniTransactionListHistory body);

        void onTokenExpired(boolean accessTokenExpired);
    }

    interface TicketInteractorCallback {
        void onTransactionSuccess(MiniTransactionListHistory body);

        void onTransactionFailed(String message);

        void onAccessTokenExpired(boolean expired);
    }
}
