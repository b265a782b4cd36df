/*
 * Requests a fresh OAuth token with the password grant, sending the stored username prefixed by
 * the client id and the entered mPIN. On success the stored token is replaced and the expired flag
 * cleared before the view is dismissed. On failure the error body is sorted into device
 * verification, a wrong mPIN or a plain message.
 */
package com.nornerix.microbanking.lockScreen;

import com.nornerix.microbanking.model.DaoSession;
import com.nornerix.microbanking.model.ErrorResponse;
import com.nornerix.microbanking.model.OauthError;
import com.nornerix.microbanking.model.TokenResponse;
import com.nornerix.microbanking.network.NetworkService;
import com.nornerix.microbanking.network.NetworkUtil;
import com.nornerix.microbanking.persitance.TmkSharedPreferences;
import com.nornerix.microbanking.utilities.Constant;
import com.nornerix.microbanking.utilities.Utility;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

/** Logs the stored user in again with the mPIN entered on the lock screen. */
public class LockScreenPresenter implements LockScreenContract.Presenter {

    private final LockScreenContract.View view;
    private final DaoSession daoSession;
    private final TmkSharedPreferences preferences;
    private final Retrofit retrofit;

    public LockScreenPresenter(LockScreenContract.View view, DaoSession daoSession, TmkSharedPreferences preferences) {
        this.view = view;
        this.daoSession = daoSession;
        this.preferences = preferences;
        // Registers itself with the view during construction, so the view can accept setPresenter
        // before this constructor returns.
        this.view.setPresenter(this);
        retrofit = NetworkUtil.getInstance().getRetrofit();
    }

    @Override
    public boolean isValid() {
        return view.isValid();
    }

    @Override
    public void getToken(final String pin, String randomUniqueId) {
        view.showProgress("Please wait", "Loading...");
        // The arguments go in the order grant type, client id, client secret, username, password,
        // a null sixth value and the device id. For client id X and username "user1", the username
        // sent is "Xuser1".
        retrofit.create(NetworkService.class).getToken("password", Constant.CLIENT_ID, Constant.CLIENT_SECRET,
                Constant.CLIENT_ID + preferences.getUsername(), pin, null, randomUniqueId).enqueue(new Callback<TokenResponse>() {
            @Override
            public void onResponse(Call<TokenResponse> call, Response<TokenResponse> response) {
                view.hideProgress();
                if (response.isSuccessful()) {
                    // Old tokens are deleted first so that this is the only stored row, which
                    // matches readers such as BankListInteractor that take loadAll().get(0).
                    daoSession.getTokenResponseDao().deleteAll();
                    daoSession.getTokenResponseDao().insert(response.body());
                    preferences.setTokenExpired(false);
                    view.dismissLockScreen();
                    return;
                }
                Object error = Utility.getErrorObjectFromResponse(response, retrofit);
                if (error instanceof OauthError) {
                    String description = ((OauthError) error).getErrorDescription();
                    // An unauthorized device reply leads to verification, passing the entered pin
                    // on and stripping the prefix; for example, "unauthorized device. OTP sent"
                    // becomes "OTP sent".
                    if (description.contains("unauthorized device.")) {
                        view.showVerifyFragment(pin, description.replace("unauthorized device. ", ""));
                    } else if (description.equalsIgnoreCase("Bad credentials")) {
                        view.showErrorMsg("Error", "Your mPIN did not match. Please retry with a valid mPIN.");
                    } else {
                        view.showErrorMsg("Error", description);
                    }
                } else if (error instanceof ErrorResponse) {
                    view.showErrorMsg("Error", ((ErrorResponse) error).getMessage());
                } else {
                    view.showErrorMsg("Error", "Unable to login. Please contact support.");
                }
            }

            @Override
            public void onFailure(Call<TokenResponse> call, Throwable t) {
                view.hideProgress();
                view.showErrorMsg("Error", "Unable to login. Please check your internet connection.");
            }
        });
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
}
