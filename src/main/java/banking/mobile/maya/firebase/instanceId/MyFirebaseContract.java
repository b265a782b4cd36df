/*
 * Defines the view and presenter pair that services use to pass new device tokens on.
 */
package banking.mobile.maya.firebase.instanceId;

public interface MyFirebaseContract {

    interface View {
        void setPresenter(MyFirebaseContract.Presenter presenter);
    }

    interface Presenter {

        void registerDeviceToken(String deviceToken);
    }
}
