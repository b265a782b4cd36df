/*
 * Talks to the backend to verify a login or sign-up OTP and to resend codes. It stores the
 * returned tokens and details in the local database and reports each outcome through three
 * callback interfaces. verifyAccount takes one of two paths, chosen by Constant.IS_GOODWILL:
 * either it sends the OTP with the access token already stored, or it swaps credentials plus OTP
 * for a new token, fetches device details with that token and then registers the push device
 * token. Every request is made with Retrofit enqueue, so results arrive only through callbacks.
 * Token rows are deleted before each insert, so later reads of entry zero see the newest token.
 */
package com.nornerix.microbanking.loginDetails.verify;

import android.net.Uri;
import android.util.Log;

import com.nornerix.microbanking.base.BaseModel;
import com.nornerix.microbanking.loginDetails.signUp.model.SignUpParam;
import com.nornerix.microbanking.loginDetails.verify.model.ResendOtpResponse;
import com.nornerix.microbanking.model.DaoSession;
import com.nornerix.microbanking.model.ErrorResponse;
import com.nornerix.microbanking.model.OauthError;
import com.nornerix.microbanking.model.SmsTokenDetailsDao;
import com.nornerix.microbanking.model.TokenResponse;
import com.nornerix.microbanking.model.VerifyResponse;
import com.nornerix.microbanking.model.VerifyResponseGoodWill;
import com.nornerix.microbanking.network.NetworkService;
import com.nornerix.microbanking.network.NetworkUtil;
import com.nornerix.microbanking.persitance.TmkSharedPreferences;
import com.nornerix.microbanking.utilities.Constant;
import com.nornerix.microbanking.utilities.Utility;

import java.io.IOException;
import java.net.SocketTimeoutException;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;
import retrofit2.Retrofit;

public class VerifyModel implements BaseModel
{
    /**
     * Service created from the shared Retrofit client; every request in this class goes through
     * it.
     */
    private NetworkService networkService;
    /**
     * Gives access to the token, SMS-token-details and verify-response tables, which successful
     * calls overwrite.
     */
    private DaoSession daoSession;
    /**
     * Kept so that error bodies can be turned into ErrorResponse or OauthError objects by
     * Utility.getErrorObjectFromResponse.
     */
    private final Retrofit retrofit;
    /**
     * Supplies the saved device token when Constant holds no push token.
     */
    TmkSharedPreferences preferences;


    /**
     * Package-private, so only classes in this package can build the model; the network service is
     * created once per model from the singleton Retrofit instance.
     */
    VerifyModel(DaoSession daoSession, TmkSharedPreferences preference)
    {
        this.daoSession = daoSession;
        this.preferences=preference;
        this.retrofit = NetworkUtil.getInstance().getRetrofit();
        this.networkService = retrofit.create(NetworkService.class);
    }


    /**
     * Each path ends in a success call, a failure message or a token-expired signal on the
     * callback. In the non-GoodWill path, success is reported only after both the token request
     * and the device-token request succeed.
     */
    void verifyAccount(String username, String password, String deviceId, String otp, final VerificationCallback callback)
    {
        if (Constant.IS_GOODWILL)
        {
            // Precondition: a token row must already be stored, because get(0) on an empty list
            // throws IndexOutOfBoundsException before any request is sent.
            final String accessToken = Utility.getToken((daoSession.getTokenResponseDao().loadAll().get(0)));

            // This path skips the password grant and sends only the OTP together with the stored
            // token.
            networkService.verifyAccountGoodWill(accessToken, otp).enqueue(new Callback<VerifyResponseGoodWill>()
            {
                @Override
                public void onResponse(Call<VerifyResponseGoodWill> call, Response<VerifyResponseGoodWill> response)
                {
                    if (response.isSuccessful())
                    {
                        SmsTokenDetailsDao dao=daoSession.getSmsTokenDetailsDao();
                        // The table is cleared first, so only the details from this response
                        // remain afterwards.
                        dao.deleteAll();
                        dao.insertOrReplace(response.body().getDetails());
                        callback.onVerificationSuccess();

                    } else
                    {
                        // The error body is parsed into a known error type, and the type decides
                        // whether the user sees a message, gets a token-expired signal, or, for
                        // OauthError, both.
                        Object object = Utility.getErrorObjectFromResponse(response, retrofit);
                        if (object instanceof ErrorResponse)
                        {
                            callback.onVerificationFailed(((ErrorResponse) object).getMessage());
                        } else if (object instanceof OauthError)
                        {
                            callback.onVerificationFailed(response.errorBody().toString());
                            callback.onAccessTokenExpired(true);
                        } else
                        {
                            // An error body that matches neither known type is treated as an
                            // expired token.
                            callback.onAccessTokenExpired(true);
                        }
                    }
                }

                @Override
                public void onFailure(Call<VerifyResponseGoodWill> call, Throwable t)
                {
                    callback.onVerificationFailed(t.getMessage());
                }
            });

        } else
        {
            // Password grant: the username is sent with the client id in front of it, and the OTP
            // and device id go along with the credentials.
            networkService.getToken("password", Constant.CLIENT_ID, Constant.CLIENT_SECRET, Constant.CLIENT_ID + username, password, otp, deviceId).enqueue(new Callback<TokenResponse>()
            {
                @Override
                public void onResponse(Call<TokenResponse> call, Response<TokenResponse> response)
                {
                    if (response.isSuccessful())
                    {
                        // Replacing the token rows before reading entry zero ensures that the next
                        // steps use the token from this response.
                        daoSession.getTokenResponseDao().deleteAll();
                        daoSession.getTokenResponseDao().insert(response.body());
                        final String accessToken = Utility.getToken((daoSession.getTokenResponseDao().loadAll().get(0)));

                        // Second request, made only after a token is stored, fetches the device
                        // details that finish verification.
                        networkService.getDeviceToken(accessToken).enqueue(new Callback<VerifyResponse>()
                        {
                            @Override
                            public void onResponse(Call<VerifyResponse> call, Response<VerifyResponse> response)
                            {
                                if (response.isSuccessful())
                                {
                                    // Only the latest verify response is kept, so earlier device
                                    // details do not linger.
                                    daoSession.getVerifyResponseDao().deleteAll();
                                    daoSession.getVerifyResponseDao().insertOrReplace(response.body());
                                    // Success is reported before push registration starts. The
                                    // registration result is only logged and never reaches the
                                    // callback.
                                    callback.onVerificationSuccess();

                                    String accessToken = Utility.getToken((daoSession.getTokenResponseDao().loadAll().get(0)));
                                    registerFcmToken(accessToken);

                                } else
                                {
                                    Object object = Utility.getErrorObjectFromResponse(response, retrofit);
                                    if (object instanceof ErrorResponse)
                                    {
                                        callback.onVerificationFailed(((ErrorResponse) object).getMessage());
                                    } else if (object instanceof OauthError)
                                    {
                                        callback.onVerificationFailed(((OauthError) object).getErrorDescription());
                                    } else
                                    {
                                        // An error that is neither ErrorResponse nor OauthError is
                                        // signalled as an expired token.
                                        callback.onAccessTokenExpired(true);
                                    }
                                }
                            }

                            @Override
                            public void onFailure(Call<VerifyResponse> call, Throwable t)
                            {
                                callback.onVerificationFailed(t.getMessage());
                            }
                        });

                    } else
                    {
                        Object object = Utility.getErrorObjectFromResponse(response, retrofit);
                        if (object instanceof ErrorResponse)
                        {
                            callback.onVerificationFailed(((ErrorResponse) object).getMessage());
                        } else if (object instanceof OauthError)
                        {
                            callback.onVerificationFailed(((OauthError) object).getErrorDescription());
                        } else
                        {
                            callback.onAccessTokenExpired(true);
                        }
                    }
                }

                @Override
                public void onFailure(Call<TokenResponse> call, Throwable t)
                {
                    // Failures are checked in order: HTTP errors read the server's error body,
                    // timeouts pass their own message, other IOExceptions mean no connection, and
                    // anything else gets a generic retry message. SocketTimeoutException must be
                    // tested before IOException because it is a subclass of it.
                    if (t instanceof HttpException)
                    {
                        ResponseBody body = ((HttpException) t).response().errorBody();
                        callback.onVerificationFailed(Utility.getErrorMessage(body));

                    } else if (t instanceof SocketTimeoutException)
                    {
                        callback.onVerificationFailed(t.getMessage());
                    } else if (t instanceof IOException)
                    {
                        callback.onVerificationFailed("No Internet Connection");
                    } else
                    {
                        callback.onVerificationFailed("Connection Error . Please , try again .");
                    }
                }
            });
        }
    }


    /**
     * Gets a new code by repeating the password grant without an OTP. A successful response still
     * carries a token, which replaces the stored one.
     */
    void resendVerificationCode(String username, String password, String deviceId, final ResendVerificationCallback callback)
    {
        // A null OTP is what tells this request apart from the verify call in verifyAccount.
        networkService.getToken("password", Constant.CLIENT_ID, Constant.CLIENT_SECRET, Constant.CLIENT_ID + username, password, null, deviceId).enqueue(new Callback<TokenResponse>()
        {
            @Override
            public void onResponse(Call<TokenResponse> call, Response<TokenResponse> response)
            {
                if (response.isSuccessful())
                {
                    daoSession.getTokenResponseDao().deleteAll();
                    daoSession.getTokenResponseDao().insert(response.body());
                    callback.onResendSuccess();
                } else
                {
                    Object object = Utility.getErrorObjectFromResponse(response, retrofit);
                    if (object instanceof ErrorResponse)
                    {
                        callback.onResendFailed(((ErrorResponse) object).getMessage());
                    } else if (object instanceof OauthError)
                    {
                        callback.onResendFailed(((OauthError) object).getErrorDescription());
                    } else
                    {
                        callback.onAccessTokenExpired(true);
                    }
                }
            }

            @Override
            public void onFailure(Call<TokenResponse> call, Throwable t)
            {
                if (t instanceof HttpException)
                {
                    ResponseBody body = ((HttpException) t).response().errorBody();
                    callback.onResendFailed(Utility.getErrorMessage(body));

                } else if (t instanceof SocketTimeoutException)
                {
                    callback.onResendFailed(t.getMessage());
                } else if (t instanceof IOException)
                {
                    callback.onResendFailed("No Internet Connection");
                } else
                {
                    callback.onResendFailed("Connection Error . Please , try again .");
                }
            }
        });
    }

    /**
     * Checks the OTP sent during sign-up. The request object is built from only the account and
     * mobile number of signUpParam plus the OTP, and a successful response is stored as the
     * current token.
     */
    public void verifyRegistrationRequest(String otp, SignUpParam signUpParam, final OnRegistrationOtpVerificationCallBack callBack)
    {
        SignUpParam otpParam = new SignUpParam(signUpParam.getAccountNumber(), signUpParam.getMobileNumber());
        otpParam.setmOtp(otp);
        networkService.verifyRegistrationRequest(buildUrl(Constant.CLIENT_ID), otpParam).enqueue(new Callback<TokenResponse>()
        {
            @Override
            public void onResponse(Call<TokenResponse> call, Response<TokenResponse> response)
            {
                if (response.isSuccessful())
                {
                    daoSession.getTokenResponseDao().deleteAll();
                    daoSession.getTokenResponseDao().insert(response.body());
                    callBack.onRegistrationOtpVerificationSuccess();

                } else
                {
                    Object object = Utility.getErrorObjectFromResponse(response, retrofit);
                    if (object instanceof ErrorResponse)
                    {
                        callBack.onRegistrationOtpVerificationFailed(((ErrorResponse) object).getMessage());
                    } else if (object instanceof OauthError)
                    {
                        callBack.onRegistrationOtpVerificationFailed(((OauthError) object).getErrorDescription());
                    } else
                    {
                        // Unlike the other methods, an unknown error here becomes a fixed message,
                        // because this callback has no token-expired method.
                        callBack.onRegistrationOtpVerificationFailed("Unable to verify Otp . PLease ,Try again");
                    }
                }
            }

            @Override
            public void onFailure(Call<TokenResponse> call, Throwable t)
            {
                if (t instanceof HttpException)
                {
                    ResponseBody body = ((HttpException) t).response().errorBody();
                    callBack.onRegistrationOtpVerificationFailed(Utility.getErrorMessage(body));

                } else if (t instanceof SocketTimeoutException)
                {
                    callBack.onRegistrationOtpVerificationFailed(t.getMessage());
                } else if (t instanceof IOException)
                {
                    callBack.onRegistrationOtpVerificationFailed("No Internet Connection");
                } else
                {
                    callBack.onRegistrationOtpVerificationFailed("Connection Error . Please , try again .");
                }
            }
        });
    }

    /**
     * Example: with clientId abc the result is BASE_URL followed by
     * customer/signup/otp?clientId=abc; appendQueryParameter percent-encodes the value.
     */
    private String buildUrl(String clientId)
    {
        // The OTP travels in the body, so the URL is logged as it is sent
        Uri uri = Uri.parse(NetworkUtil.BASE_URL + "customer/signup/otp").buildUpon()
                .appendQueryParameter("clientId", clientId)
                .build();

        Log.e("URL", uri.toString());
        return uri.toString();
    }

    /**
     * Asks the server to send the sign-up OTP again. Only the success status of the response is
     * used, and its body is ignored.
     */
    public void resendRegistrationVerificationCode(SignUpParam signUpParam, final ResendVerificationCallback callback)
    {
        // The fresh SignUpParam holds only the account and mobile number, so no OTP goes with a
        // resend.
        networkService.resendOtp(getResendUrl(Constant.CLIENT_ID), new SignUpParam(signUpParam.getAccountNumber(), signUpParam.getMobileNumber())).enqueue(new Callback<ResendOtpResponse>()
        {
            @Override
            public void onResponse(Call<ResendOtpResponse> call, Response<ResendOtpResponse> response)
            {
                if (response.isSuccessful())
                {
                    callback.onResendSuccess();
                } else
                {
                    Object object = Utility.getErrorObjectFromResponse(response, retrofit);
                    if (object instanceof ErrorResponse)
                    {
                        callback.onResendFailed(((ErrorResponse) object).getMessage());
                    } else if (object instanceof OauthError)
                    {
                        callback.onResendFailed(((OauthError) object).getErrorDescription());
                    } else
                    {
                        // An unknown error shape is reported as an expired token, the same as in
                        // the login resend.
                        callback.onAccessTokenExpired(true);
                    }
                }
            }

            @Override
            public void onFailure(Call<ResendOtpResponse> call, Throwable t)
            {
                if (t instanceof HttpException)
                {
                    ResponseBody body = ((HttpException) t).response().errorBody();
                    callback.onResendFailed(Utility.getErrorMessage(body));

                } else if (t instanceof SocketTimeoutException)
                {
                    callback.onResendFailed(t.getMessage());
                } else if (t instanceof IOException)
                {
                    callback.onResendFailed("No Internet Connection");
                } else
                {
                    callback.onResendFailed("Connection Error . Please , try again .");
                }
            }
        });
    }

    /**
     * Registers the push device token with the backend. The outcome is only logged, so callers get
     * no signal of success or failure.
     */
    public void registerFcmToken(String accessToken)
    {
        // The token held in Constant takes priority; the saved preference is used only when that
        // value is null.
        String fcmDeviceToken = (Constant.getFirebaseToken() != null) ? Constant.getFirebaseToken() :preferences.getDeviceToken();

        networkService.registerDeviceToken(accessToken, fcmDeviceToken, Constant.FCM_PROJECT).enqueue(new Callback<ResponseBody>()
        {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response)
            {
                if (response.isSuccessful())
                {
                    Log.i("FCM DEVICE TOKEN", "registered");
                } else
                {
                    Log.i("FCM DEVICE TOKEN", "failed");
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t)
            {
                // String.valueOf turns a null message into the text null, so a logged string is
                // always present.
                Log.i("FCM DEVICE TOKEN", String.valueOf(t.getMessage()));
            }
        });


    }

    /**
     * Same pattern as buildUrl, but for the resend endpoint, for example BASE_URL followed by
     * customer/signup/otp/resend?clientId=abc.
     */
    private String getResendUrl(String clientId)
    {
        Uri uri = Uri.parse(NetworkUtil.BASE_URL + "customer/signup/otp/resend").buildUpon()
                .appendQueryParameter("clientId", clientId)
                .build();

        Log.e("URL", uri.toString());
        return uri.toString();
    }


    /**
     * Outcome of verifyAccount; every call site in this class passes true to onAccessTokenExpired.
     */
    interface VerificationCallback
    {

        void onVerificationSuccess();

        void onVerificationFailed(String message);

        void onAccessTokenExpired(boolean expired);

    }

    /**
     * Shared by both resend paths; onAccessTokenExpired is used when an error body matches no
     * known type.
     */
    interface ResendVerificationCallback
    {
        void onResendSuccess();

        void onResendFailed(String message);

        void onAccessTokenExpired(boolean expired);
    }

    /**
     * Outcome of registration OTP checks; it has no token-expired case, so every error arrives as
     * a message.
     */
    interface OnRegistrationOtpVerificationCallBack
    {
        void onRegistrationOtpVerificationSuccess();

        void onRegistrationOtpVerificationFailed(String failedMessage);
    }
}
