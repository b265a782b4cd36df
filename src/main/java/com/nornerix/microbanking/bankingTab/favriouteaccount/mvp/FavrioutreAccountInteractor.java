/*
 * Reads every stored favourite account from the database session and reports the list to a
 * callback on the calling thread. The presenter supplies itself as that callback when it builds
 * this class.
 */
package com.nornerix.microbanking.bankingTab.favriouteaccount.mvp;

import com.nornerix.microbanking.bankingTab.favriouteaccount.model.FavrioteAccountModel;
import com.nornerix.microbanking.model.DaoSession;
import com.nornerix.microbanking.persitance.TmkSharedPreferences;

import java.util.ArrayList;
import java.util.List;

public class FavrioutreAccountInteractor {
    DaoSession daoSession;
    TmkSharedPreferences tmkSharedPreferences;
    public FavvrioutAccountInerface.FavriouteAccountCallBack callBack;

    public FavrioutreAccountInteractor(DaoSession daoSession, TmkSharedPreferences tmkSharedPreferences, FavvrioutAccountInerface.FavriouteAccountCallBack callBack) {
        this.daoSession = daoSession;
        this.tmkSharedPreferences = tmkSharedPreferences;
        this.callBack = callBack;
    }

    /**
     * The result comes back only through the callback; when the load gives null, the callback is
     * never called and the caller hears nothing.
     */
    public void getFavrioutesAccounts() {
        List<FavrioteAccountModel> favrioteAccounts = daoSession.getFavrioteAccountModelDao().loadAll();
        if (favrioteAccounts != null) {
            // The cast works only if the loaded list is an ArrayList at runtime, since the
            // callback takes that type.
            callBack.onFavrivoutAccountFetched((ArrayList<FavrioteAccountModel>) favrioteAccounts);
        }
    }
}
