/*
 * Pairs a presenter that fetches the bank or branch list through getRemitBankList with a view that
 * receives it in setUpRemitBankList.
 */
package com.nornerix.microbanking.remittances.send_money.fragments.receiverdetails.branch_selection.mvp;

import com.nornerix.microbanking.base.BasePresenter;
import com.nornerix.microbanking.base.BaseView;
import com.nornerix.microbanking.remittances.send_money.model.RemitBankLisDetail;

import java.util.ArrayList;

public interface BranchSelectionContract {
    interface View extends BaseView<Presenter> {

        void setUpRemitBankList(ArrayList<RemitBankLisDetail> remitBankLisDetailArrayList);
    }

    interface Presenter extends BasePresenter {

        void getRemitBankList(String bankName, String from);
    }
}
