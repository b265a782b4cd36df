/*
 * Runs the login screen's network calls through Retrofit and caches their results in greenDAO
 * tables reached through the shared DaoSession. getToken sends a password-grant request. On
 * success it replaces the stored token row, saves the username and sends the view to the home
 * screen, then registers the push token using the stored access token. Failures are turned into
 * user-facing messages on the TokenCallback. getSmsShortCode and getLoginBannerImage refresh their
 * own tables; the banner method also rebuilds its table when reading or writing it throws, and
 * falls back to cached rows when offline.
 */
package com.nornerix.microbanking.loginDetails.loginFragment;

import android.util.Log;

import androidx.annotation.NonNull;

import com.nornerix.microbanking.base.BaseModel;
import com.nornerix.microbanking.model.DaoSession;
import com.nornerix.microbanking.model.ErrorResponse;
import com.nornerix.microbanking.model.LoginBannerDetails;
import com.nornerix.microbanking.model.LoginBannerDetailsDao;
import com.nornerix.microbanking.model.LoginBannerResponse;
import com.nornerix.microbanking.model.OauthError;
import com.nornerix.microbanking.model.ShortCodeResponse;
import com.nornerix.microbanking.model.ShortCodeResponseDao;
import com.nornerix.microbanking.model.TokenResponse;
import com.nornerix.microbanking.model.VerifyTokenResponse;
import com.nornerix.microbanking.network.NetworkService;
import com.nornerix.microbanking.network.NetworkUtil;
import com.nornerix.microbanking.persitance.TmkSharedPreferences;
import com.nornerix.microbanking.utilities.Constant;
import com.nornerix.microbanking.utilities.Utility;

import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import org.greenrobot.greendao.database.Database;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class LoginModel implements BaseModel, LoginContract {

    /**
     * Holds the token, short-code and banner tables; getToken and verifyToken both read the token
     * table through it.
     */
    private final DaoSession daoSession;
    /**
     * Called directly on login success, so that path shows the home screen without going through
     * TokenCallback.
     */
    private final View view;
    /**
     * Kept after creating the service because Utility.getErrorObjectFromResponse needs it to
     * convert error bodies.
     */
    private final Retrofit retrofit;
    private final NetworkService networkService;
    private final TmkSharedPreferences preferences;

    public LoginModel(View view, DaoSession daoSession, TmkSharedPreferences preferences) {
        this.view = view;
        this.daoSession = daoSession;
        this.preferences = preferences;
        retrofit = NetworkUtil.getInstance().getRetrofit();
        networkService = retrofit.create(NetworkService.class);
    }

    /**
     * The presenter passes a null otp. When there is no network, the callback fails at once and no
     * request is sent.
     */
    void getToken(final String username, final String password, final TokenCallback callback, String otp, String deviceId) {
        if (Utility.isNetworkConnected()) {
            // The username sent is the client id followed by the typed username, while preferences
            // store only the typed username.
            networkService.getToken(
                    "password",
                    Constant.CLIENT_ID,
                    Constant.CLIENT_SECRET,
                    Constant.CLIENT_ID + username,
                    password,
                    otp,
                    deviceId
            ).enqueue(new Callback<TokenResponse>() {
                @Override
                public void onResponse(@NonNull Call<TokenResponse> call, @NonNull Response<TokenResponse> response) {
                    if (response.isSuccessful()) {
                        // Deleting before inserting keeps a single token row, so loadAll().get(0)
                        // below returns the token just received.
                        daoSession.getTokenResponseDao().deleteAll();
                        daoSession.getTokenResponseDao().insert(response.body());
                        String token = Utility.getToken(daoSession.getTokenResponseDao().loadAll().get(0));
                        preferences.setUsername(username);
                        view.hideProgress();
                        view.showHomeActivity(password);
                        // Registration starts only after navigation, and its result is only
                        // logged, so it never blocks or undoes the login.
                        registerFcmToken(token);
                    } else {
                        // The error body is converted into an OauthError, an ErrorResponse or some
                        // other object, and each kind gets its own message.
                        Object o = Utility.getErrorObjectFromResponse(response, retrofit);
                        if (o instanceof OauthError) {
                            OauthError error = ((OauthError) o);
                            String errorDescription = error.getErrorDescription();
                            // This first message is matched exactly, "Bad credentials" ignoring
                            // case, and the device check by substring.
                            if ("Incorrect result size: expected 1, actual 2".equals(errorDescription)) {
                                callback.onTokenFailed("Unable to login. Please contact support.");
                            } else if (errorDescription.equalsIgnoreCase("Bad credentials")) {
                                callback.onTokenFailed("Your mobile number and PIN did not match. Please retry with valid mobile number and PIN \n" + Constant.BANK);
                            } else if (errorDescription.contains("unauthorized device.")) {
                                // The prefix is stripped before the message is shown, so
                                // "unauthorized device. Enter the code" becomes "Enter the code";
                                // the PIN is handed on so the verify step can reuse it.
                                callback.showVerify(password, errorDescription.replace("unauthorized device. ", ""));
                            } else {
                                callback.onTokenFailed(errorDescription);
                            }
                        } else if (o instanceof ErrorResponse) {
                            ErrorResponse error = (ErrorResponse) o;
                            callback.onTokenFailed(error.getMessage());
                        } else callback.onTokenFailed("Unable to login. Please contact support.");
                    }
                }

                @Override
                public void onFailure(@NonNull Call<TokenResponse> call, @NonNull Throwable t) {
                    // Reached on transport errors such as timeouts, which never produce an HTTP
                    // response.
                    callback.onTokenFailed("Unable to login. Please check your internet connection.");
                }
            });
        } else {
            callback.onTokenFailed("Network not available. Please check your internet connection.");
        }
    }

    /**
     * Prefers the in-memory Firebase token and falls back to the one saved in preferences. Success
     * and failure are only logged.
     */
    public void registerFcmToken(String token) {
        Log.e("deviceToken", preferences.getDeviceToken());
        String fcmToken;
        if (Constant.getFirebaseToken() != null)
            fcmToken = Constant.getFirebaseToken();
        else fcmToken = preferences.getDeviceToken();
        networkService.registerDeviceToken(token,fcmToken, Constant.FCM_PROJECT).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
                if (response.isSuccessful()) {
                    Log.i("FCM DEVICE TOKEN", "registered");
                } else {
                    Log.i("FCM DEVICE TOKEN", "failed");
                }
            }

            @Override
            public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable t) {
                Log.i("FCM DEVICE TOKEN", String.valueOf(t.getMessage()));
            }
        });
    }

    /**
     * Expects a stored token row, since get(0) throws on an empty table. A details value of
     * exactly 1 counts as verified, and any other value fails. An unsuccessful HTTP status reaches
     * neither callback.
     */
    private void verifyToken(String tokenKey, String mpin, final VerifyTokenCallback callback) {
        TokenResponse token = daoSession.getTokenResponseDao().loadAll().get(0);
        networkService.verifyToken(Utility.getToken(token), tokenKey, mpin).enqueue(new Callback<VerifyTokenResponse>() {
            @Override
            public void onResponse(@NonNull Call<VerifyTokenResponse> call, @NonNull Response<VerifyTokenResponse> response) {
                if (response.isSuccessful()) {
                    VerifyTokenResponse response_ = response.body();
                    if (response_.getDetails() == 1) {
                        callback.onTokenVerified();
                    } else {
                        callback.onTokenVerificationFailed();
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<VerifyTokenResponse> call, @NonNull Throwable t) {
                callback.onTokenVerificationFailed();
            }
        });
    }

    /**
     * On success the cached short-code row is replaced by the response. On failure the previous
     * row stays.
     */
    public void getSmsShortCode(final SmsShortCodeCallback callback) {
        networkService.getShortCode().enqueue(new Callback<ShortCodeResponse>() {
            @Override
            public void onResponse(Call<ShortCodeResponse> call, Response<ShortCodeResponse> response) {
                if (response.isSuccessful()) {
                    final ShortCodeResponseDao dao = daoSession.getShortCodeResponseDao();
                    dao.deleteAll();
                    dao.insert(response.body());
                }
            }

            @Override
            public void onFailure(Call<ShortCodeResponse> call, Throwable t) {
            }
        });
    }

    /**
     * The cache is read first so it can serve as the offline fallback. If reading throws, the
     * table is dropped and recreated empty.
     */
    public void getLoginBannerImage(final LoginBannerCallback mcallback, String screen) {
        final LoginBannerDetailsDao dao = daoSession.getLoginBannerDetailsDao();
        List<LoginBannerDetails> result;
        try{
            result = dao.loadAll();
        }
        catch (Exception e){
            Database db = dao.getDatabase();
            db.execSQL("DROP TABLE IF EXISTS " + dao.getTablename());
            dao.createTable(db,true);
            result = dao.loadAll();
        }
        // While online, fresh banners are always fetched even if cached rows exist. Offline, the
        // cache is used only if it has rows.
        if (Utility.isNetworkConnected()) {
            retrofit.create(NetworkService.class).getLoginBannerImage(Constant.CLIENT_ID, screen).enqueue(new Callback<LoginBannerResponse>() {
                @Override
                public void onResponse(Call<LoginBannerResponse> call, Response<LoginBannerResponse> response) {
                    if (response.isSuccessful()) {
                        List<String> details = response.body().getDetails();
                        List<LoginBannerDetails> loginBannerDetails = new ArrayList<>();
                        // Each id is the first index of its URL, so duplicates share an id:
                        // ["a","b","a"] gives ids 0, 1, 0. The callback still gets three items,
                        // but the table keeps two rows.
                        for (String detail : details) {
                            LoginBannerDetails loginBannerDetail = new LoginBannerDetails();
                            loginBannerDetail.setId(details.indexOf(detail));
                            loginBannerDetail.setImage(detail);
                            loginBannerDetails.add(loginBannerDetail);
                        }
                        try{
                            // Rows are keyed by id, so this overwrites ids 0 to n-1 and deletes
                            // nothing else.
                            dao.insertOrReplaceInTx(loginBannerDetails);
                            mcallback.onLoginBannerFetched(loginBannerDetails);
                        }
                        catch (Exception e){
                            Database db = dao.getDatabase();
                            mcallback.onLoginBannerFetched(loginBannerDetails);
                            db.execSQL("DROP TABLE IF EXISTS " + dao.getTablename());
                            dao.createTable(db,true);
                            dao.insertOrReplaceInTx(loginBannerDetails);
                            mcallback.onLoginBannerFetched(loginBannerDetails);
                        }
                    } else {
                        // ErrorResponse gives its message, OauthError gives the raw error body's
                        // text, and anything else gives its own string form.
                        Object o = Utility.getErrorObjectFromResponse(response, retrofit);
                        if (o instanceof ErrorResponse) {
                            mcallback.onLoginBannerFetchFailed(((ErrorResponse) o).getMessage());
                        } else if (o instanceof OauthError) {
                            mcallback.onLoginBannerFetchFailed(response.errorBody().toString());
                        } else {
                            mcallback.onLoginBannerFetchFailed(o.toString());
                        }
                    }
                }

                // Transport failures reach neither banner callback.
                @Override
                public void onFailure(Call<LoginBannerResponse> call, Throwable t) {
                }
            });
        } else if(!result.isEmpty()){
            // Reloads the same cached rows that were read into result.
            mcallback.onLoginBannerFetched(dao.loadAll());
        } else {
            mcallback.onLoginBannerFetchFailed("Failed to connect to server");
        }
    }

    public interface LoginBannerCallback {
        void onLoginBannerFetched(List<LoginBannerDetails> loginBannerDetails);

        void onLoginBannerFetchFailed(String message);
    }

    public interface SmsShortCodeCallback {
        void onSmsShortCodeReceived();

        void onSmsShortCodeFailed();
    }

    private interface VerifyTokenCallback {
        void onTokenVerified();

        void onTokenVerificationFailed();
    }

    private interface VerifyBankCallback {
        void onBankVerified();

        void onBankVerificationFailed(String msg);
    }

    /**
     * Implemented by LoginPresenter, which hides progress in each of these methods.
     */
    public interface TokenCallback {
        void onTokenSuccess(TokenResponse response, String pin);

        void onTokenFailed(String msg);

        void showVerify(String pin, String message);
    }
}
