/*
 * Links the loan view to ProductNServiceModel: the constructor sets itself as the view's presenter
 * and builds a model from the given DaoSession and preferences. getLoanDetail passes this
 * presenter to the model as its callback, and the answer returns through onSuccess, which hands
 * the list to setUpLoanDetail, or onFailed, which calls showErrorMsg with the title "Error".
 */
package com.nornerix.microbanking.loginDetails.productsNservices.loans;

import com.nornerix.microbanking.loginDetails.productsNservices.ProductNServiceModel;
import com.nornerix.microbanking.model.DaoSession;
import com.nornerix.microbanking.model.LoanDetail;
import com.nornerix.microbanking.persitance.TmkSharedPreferences;

import java.util.ArrayList;

public class LoanPresenter implements LoanContract.Presenter, ProductNServiceModel.LoanCallback {
    private LoanContract.View view;
    private ProductNServiceModel model;

    public LoanPresenter(LoanContract.View view, DaoSession daoSession, TmkSharedPreferences tmkSharedPreferences) {
        this.view=view;
        this.view.setPresenter(this);
        this.model=new ProductNServiceModel(daoSession,tmkSharedPreferences);
    }

    @Override
    public void getLoanDetail() {
        model.getLoanInfo(this);

    }

    @Override
    public void initToolbar() {
        view.initToolbar();
    }

    @Override
    public void initViews() {
        view.initViews();
    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void onSuccess(ArrayList<LoanDetail> loanDetails) {
        view.setUpLoanDetail(loanDetails);
    }

    @Override
    public void onFailed(String desc) {
        view.showErrorMsg("Error",desc);
    }
}
