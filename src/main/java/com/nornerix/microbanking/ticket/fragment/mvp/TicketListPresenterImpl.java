/*
 * Presenter that connects the transaction list view to TicketListInteractor. It creates the
 * interactor with itself as the callback and registers itself with the view during construction.
 * Each request shows a progress dialog, and each callback hides it before passing on the result.
 * Failure messages from the interactor are replaced with a fixed error text.
 */
package com.nornerix.microbanking.ticket.fragment.mvp;

import androidx.appcompat.app.AppCompatActivity;

import com.nornerix.microbanking.model.DaoSession;
import com.nornerix.microbanking.model.MiniTransactionListHistory;
import com.nornerix.microbanking.persitance.TmkSharedPreferences;

public class TicketListPresenterImpl implements TicketListInterface.Presenter, TicketListInterface.TicketInteractorCallback {
    private final DaoSession daoSession;
    private final TmkSharedPreferences tmkSharedPreferences;
    private final AppCompatActivity appCompatActivity;
    private final TicketListInterface.View view;
    private final TicketListInteractor ticketListInteractor;

    public TicketListPresenterImpl(DaoSession daoSession, TmkSharedPreferences tmkSharedPreferences, TicketListInterface.View view, AppCompatActivity appCompatActivity) {
        this.daoSession = daoSession;
        this.tmkSharedPreferences = tmkSharedPreferences;
        this.appCompatActivity = appCompatActivity;
        this.view = view;
        this.ticketListInteractor = new TicketListInteractor(daoSession, tmkSharedPreferences, this, appCompatActivity);
        // The view receives its presenter while this constructor runs, so it can call the
        // presenter as soon as construction finishes.
        view.setPresenter(this);
    }

    @Override
    public void initToolbar() {

    }

    @Override
    public void initViews() {

    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void onTransactionSuccess(MiniTransactionListHistory body) {
        view.hideProgress();

            view.onTransactionSuccesful(body);


    }

    @Override
    public void onTransactionFailed(String message) {
        view.hideProgress();
        // The incoming message is not shown; every failure, including a sent SMS confirmation,
        // appears as the same fixed text.
        view.showErrorMsg("Failed", "Failed to fetch the list");

    }

    @Override
    public void onAccessTokenExpired(boolean expired) {
        view.hideProgress();
        view.onTokenExpired(expired);
    }

    @Override
    public void getTransactionList(String lastPage,String page,String startDate, String endDate,String account) {
        view.showProgress("Pocessing","Please , wait...");
        // lastPage is not passed on; the arguments are reordered to match the interactor's
        // account-first signature.
        ticketListInteractor.getTransactionList(account,startDate,endDate,page);

    }
}
