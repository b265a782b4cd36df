/*
 * Presenter that owns a model and forwards each device token to it. The constructor registers
 * itself on the view, so creating one is enough to wire a service, and the caller need not keep
 * the reference.
 */
package banking.mobile.maya.firebase.instanceId;

import com.nornerix.microbanking.model.DaoSession;
import com.nornerix.microbanking.persitance.TmkSharedPreferences;

public class MyFirebasePresenter implements MyFirebaseContract.Presenter {

    private MyFirebaseModel model;
    private MyFirebaseContract.View view;

    public MyFirebasePresenter(MyFirebaseContract.View view, DaoSession daoSession, TmkSharedPreferences tmkSharedPreferences){
        this.model = new MyFirebaseModel(daoSession, tmkSharedPreferences);
        this.view = view;

        this.view.setPresenter(this);
    }


    @Override
    public void registerDeviceToken(String deviceToken) {
        model.registerToken(deviceToken);
    }
}
