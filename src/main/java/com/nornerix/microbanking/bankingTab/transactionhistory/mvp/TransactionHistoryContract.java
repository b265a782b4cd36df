/*
 * Declares the view and presenter of the transaction history screen. The presenter fetches one
 * page of transactions or a receipt PDF. The view shows the page, the PDF outcome or a full
 * statement, and checks its own form.
 */
package com.nornerix.microbanking.bankingTab.transactionhistory.mvp;

import android.widget.AdapterView;

import com.nornerix.microbanking.bankingTab.statement.FullStatement.DAO.AccountStatementDtos;
import com.nornerix.microbanking.bankingTab.statement.FullStatement.DAO.Details;
import com.nornerix.microbanking.base.BasePresenter;
import com.nornerix.microbanking.base.BaseView;
import com.nornerix.microbanking.model.MiniTransactionListHistory;
import com.nornerix.microbanking.transactiondetails.model.DownloadPdfResponseModel;

import java.util.List;

public interface TransactionHistoryContract {
    interface View extends BaseView<Presenter> {
        void showTransactionList(MiniTransactionListHistory transactionListHistory);

        void onShowSucessPdf(DownloadPdfResponseModel model);

        void onFailFetchPdf(String title, String message);

        void showFullStatement(List<AccountStatementDtos> accountStatementDtos, Details details);

        boolean isValid();

        boolean isFormValid();

        /**
         * Has the same signature as AdapterView.OnItemSelectedListener.onItemSelected, with View
         * written out in full because the enclosing interface is also named View.
         */
        void onItemSelected(AdapterView<?> parent, android.view.View view, int position, long id);

        /**
         * Matches Activity.onBackPressed, so an activity implementing this view already satisfies
         * it.
         */
        void onBackPressed();
    }

    interface Presenter extends BasePresenter {
        void getPdf(String transactionIdentifier);

        /**
         * The page number is passed as text, for example "0".
         */
        void getTransaction(String mpin, String from, String to, String page);
    }
}
