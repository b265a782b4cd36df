/*
 * Instance ID service that fetches the refreshed token and hands it to the presenter for storage
 * and registration. onCreate must wire the presenter before onTokenRefresh runs, because the
 * callback dereferences the field that setPresenter fills.
 */
package banking.mobile.maya.firebase.instanceId;

import android.util.Log;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;
import com.nornerix.microbanking.MoboScanApplication;
import com.nornerix.microbanking.model.DaoSession;
import com.nornerix.microbanking.persitance.TmkSharedPreferences;

@SuppressWarnings("unused")
public class MyFirebaseService extends FirebaseInstanceIdService implements MyFirebaseContract.View{

    private static final String TAG = "DEVICE TOKEN";
    private MyFirebaseContract.Presenter presenter;

    @Override
    public void onCreate() {
        super.onCreate();
        DaoSession daoSession = ((MoboScanApplication) getApplication()).getDaoSession();
        TmkSharedPreferences tmkSharedPreferences = new TmkSharedPreferences(getApplicationContext());

        // The presenter calls setPresenter on this service from its constructor, which fills the
        // presenter field.
        new MyFirebasePresenter(this, daoSession, tmkSharedPreferences);
    }

    @Override
    public void onTokenRefresh(){
        super.onTokenRefresh();
        // This callback receives no argument, so the current token is read directly.
        String refreshedToken = FirebaseInstanceId.getInstance().getToken();
        Log.i(TAG, refreshedToken);
        presenter.registerDeviceToken(refreshedToken);

    }


    @Override
    public void setPresenter(MyFirebaseContract.Presenter presenter) {
        this.presenter = presenter;
    }
}
