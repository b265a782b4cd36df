/*
 * Connects the branch selection view to GeneralRemitModel, which does the list fetch. The
 * constructor registers itself on the view through setPresenter, so creating it is enough for the
 * view to hold it. getRemitBankList shows progress, and each callback hides it before passing on
 * the list, the failure message under the title "Sorry!", or the token expiry flag.
 */
package com.nornerix.microbanking.remittances.send_money.fragments.receiverdetails.branch_selection.mvp;

import android.content.Context;

import com.nornerix.microbanking.model.DaoSession;
import com.nornerix.microbanking.persitance.TmkSharedPreferences;
import com.nornerix.microbanking.remittances.send_money.fragments.general.mvp.GeneralRemitModel;
import com.nornerix.microbanking.remittances.send_money.model.RemitBankLisDetail;

import java.util.ArrayList;

public class BranchSelectionPresenter implements BranchSelectionContract.Presenter {

    Context context;
    DaoSession daoSession;
    TmkSharedPreferences tmkSharedPreferences;
    BranchSelectionContract.View view;
    BranchSelectionModel branchSelectionModel;
    private GeneralRemitModel generalRemitModel;

    public BranchSelectionPresenter(DaoSession daoSession, TmkSharedPreferences tmkSharedPreferences,
                                    BranchSelectionContract.View view, Context context) {
        this.daoSession = daoSession;
        this.tmkSharedPreferences = tmkSharedPreferences;
        this.view = view;
        // The view receives the presenter here, before the two models below are assigned.
        this.view.setPresenter(this);
        this.branchSelectionModel = new BranchSelectionModel(daoSession, tmkSharedPreferences, context);
        generalRemitModel = new GeneralRemitModel(daoSession, tmkSharedPreferences, context);

    }


    @Override
    public void initViews() {
        view.initViews();
    }

    @Override
    public void onDestroy() {

    }




    @Override
    public void getRemitBankList(String bankName, String from) {
        // The empty title and message are passed because this view's showProgress does not use
        // them.
        view.showProgress("", "");
        generalRemitModel.getRemitBankList(new GeneralRemitModel.RemitBankListCallback() {

            @Override
            public void onBankListFetched(ArrayList<RemitBankLisDetail> remitBankLisDetailArrayList) {
                view.hideProgress();
                // The list is forwarded as received, even if null; the view returns early on null.
                view.setUpRemitBankList(remitBankLisDetailArrayList);
            }

            @Override
            public void onBankListFetchedFailed(String msg) {
                view.hideProgress();
                view.showErrorMsg("Sorry!",msg );
            }

            @Override
            public void onAccessTokenExpired(boolean expired) {
                view.hideProgress();
                view.accessTokenFailed(expired);
            }
        }, bankName, from);
    }


    @Override
    public void initToolbar() {

    }
}
