/*
 * Saves a new push device token locally and, when a stored login token exists, registers it with
 * the backend. The token is written to shared preferences before anything else, so it is kept even
 * when the server call fails or no user is logged in. The network call runs asynchronously through
 * Retrofit, so registerToken returns before the server answers.
 */
package banking.mobile.maya.firebase.instanceId;

import android.util.Log;

import com.nornerix.microbanking.model.DaoSession;
import com.nornerix.microbanking.model.TokenResponse;
import com.nornerix.microbanking.network.NetworkService;
import com.nornerix.microbanking.network.NetworkUtil;
import com.nornerix.microbanking.persitance.TmkSharedPreferences;
import com.nornerix.microbanking.utilities.Constant;
import com.nornerix.microbanking.utilities.Utility;

import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MyFirebaseModel {

    private static final String TAG = "FIREBASE SERVICE";
    private DaoSession daoSession;
    private TmkSharedPreferences tmkSharedPreferences;
    /**
     * Retrofit service, created once per model from the shared Retrofit instance.
     */
    private NetworkService networkServices = NetworkUtil.getInstance().getRetrofit().create(NetworkService.class);

    public MyFirebaseModel(DaoSession daoSession, TmkSharedPreferences tmkSharedPreferences){
        this.daoSession = daoSession;
        this.tmkSharedPreferences = tmkSharedPreferences;
    }

    public void registerToken(String deviceToken){
        tmkSharedPreferences.setDeviceToken(deviceToken);
        // Any stored token row means a logged-in session; only the first row is used to derive the
        // token sent with the request.
        List<TokenResponse> tokenResponses = daoSession.getTokenResponseDao().loadAll();
        if(tokenResponses != null && !tokenResponses.isEmpty()){

            String token = Utility.getToken(tokenResponses.get(0));
            Call<ResponseBody> call = networkServices.registerDeviceToken(token, deviceToken, Constant.FCM_PROJECT);
            // enqueue returns at once and the callbacks run later, so failures are only logged and
            // never reach the caller.
            call.enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    if (response.isSuccessful()){
                         tmkSharedPreferences.setDeviceToken(deviceToken);
                    } else {
                        Log.e(TAG, "Device token registration failed");
                    }
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    Log.e(TAG, "Device token registration failed");
                }
            });
        } else {
            // With no login token the device token stays local only and no server call is made.
            tmkSharedPreferences.setDeviceToken(deviceToken);

        }
    }
}
