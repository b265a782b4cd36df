/*
 * Presents the user's favourite accounts by joining a view to an interactor that reads them from
 * the database session. The constructor builds the interactor with this presenter as its callback,
 * then registers itself with the view and asks the view to set up its widgets. A fetch runs from
 * getFavrioutesAccounts through the interactor and comes back to onFavrivoutAccountFetched, which
 * hands the list to the view, all on the calling thread.
 */
package com.nornerix.microbanking.bankingTab.favriouteaccount.mvp;

import com.nornerix.microbanking.bankingTab.favriouteaccount.model.FavrioteAccountModel;
import com.nornerix.microbanking.model.DaoSession;
import com.nornerix.microbanking.persitance.TmkSharedPreferences;

import java.util.ArrayList;

public class FavriouteAccountPrensenter implements FavvrioutAccountInerface.Presenter, FavvrioutAccountInerface.FavriouteAccountCallBack {
    DaoSession daoSession;
    TmkSharedPreferences tmkSharedPreferences;
    FavvrioutAccountInerface.View view;
    FavrioutreAccountInteractor interactor;

    public FavriouteAccountPrensenter(DaoSession daoSession, TmkSharedPreferences tmkSharedPreferences, FavvrioutAccountInerface.View view) {
        this.daoSession = daoSession;
        this.tmkSharedPreferences = tmkSharedPreferences;
        this.view = view;
        // The interactor is created before the view is told about the presenter, so a fetch
        // started from the view's initViews already finds it set.
        interactor = new FavrioutreAccountInteractor(daoSession, tmkSharedPreferences, this);
        view.setPresenter(this);
        view.initViews();
    }

    /**
     * These lifecycle hooks are empty because the presenter starts no work that outlives a single
     * call.
     */
    @Override
    public void onDestroy() {

    }

    @Override
    public void initToolbar() {

    }

    @Override
    public void initViews() {

    }

    @Override
    public void getFavrioutesAccounts() {
        interactor.getFavrioutesAccounts();
    }

    /**
     * Called by the interactor; the list goes to the view unchanged.
     */
    @Override
    public void onFavrivoutAccountFetched(ArrayList<FavrioteAccountModel> favrioteAccountModels) {
        view.onFavriouteAccountsFetched(favrioteAccountModels);

    }
}
