/*
 * Receives push messages, shows them as system notifications, stores matching ones as notices and
 * rebroadcasts them inside the app. A data payload whose message contains logout signs the user
 * out instead of showing anything. Each displayed message gets an int id from the current time.
 * That id is reused as the notification id, the pending intent request code and the stored notice
 * id. Token refreshes go through the same presenter and model as the instance ID service.
 */
package banking.mobile.maya.firebase.messaging;

import android.app.Activity;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import banking.mobile.maya.R;
import banking.mobile.maya.firebase.instanceId.MyFirebaseContract;
import banking.mobile.maya.firebase.instanceId.MyFirebasePresenter;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.nornerix.microbanking.MoboScanApplication;
import com.nornerix.microbanking.loginDetails.LoginActivity;
import com.nornerix.microbanking.main.MainActivity;
import com.nornerix.microbanking.model.DaoSession;
import com.nornerix.microbanking.model.NoticeDetailDao;
import com.nornerix.microbanking.network.NetworkUtil;
import com.nornerix.microbanking.notice.NoticeDetail;
import com.nornerix.microbanking.notification.NotificationUtils;
import com.nornerix.microbanking.persitance.TmkSharedPreferences;
import com.nornerix.microbanking.utilities.Constant;
import com.nornerix.microbanking.utilities.Utility;

import java.util.List;

public class MyFirebaseMessagingService extends FirebaseMessagingService implements MyFirebaseContract.View{

    private static final String TAG = "MessagingService";
    /**
     * Set by the presenter during onCreate; onNewToken depends on it being non-null.
     */
    private MyFirebaseContract.Presenter presenter;

    @Override
    public void onCreate() {
        super.onCreate();
        DaoSession daoSession = ((MoboScanApplication) getApplication()).getDaoSession();
        TmkSharedPreferences tmkSharedPreferences = new TmkSharedPreferences(getApplicationContext());

        new MyFirebasePresenter(this, daoSession, tmkSharedPreferences);
    }

    @SuppressWarnings({"unused"})
    @Override
    public void onNewToken(String s) {
        super.onNewToken(s);
        Log.i(TAG, s);
        // Same path as the instance ID service: the token is saved locally, then registered if a
        // login token exists.
        presenter.registerDeviceToken(s);
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage){

        // Removing this key first means a data map holding only notification counts as empty and
        // falls to the notification branch.
        remoteMessage.getData().remove("notification");

        if (remoteMessage.getData().size() > 0) {
            Log.i(TAG, "Message data payload: " + remoteMessage.getData());
            // Substring match, so any message text containing logout triggers the sign-out and no
            // notification is shown.
            if(remoteMessage.getData().get("message") != null && remoteMessage.getData().get("message").contains("logout")){
                Utility.logOutUser(getApplicationContext());
            } else {
                // The int cast keeps only the low 32 bits: 1700000000000 ms becomes -807049216.
                // Two messages in the same millisecond would share an id.
                long notificationId = System.currentTimeMillis();
                if(remoteMessage.getData().get("image") != null) {
                    sendNotification((int) notificationId, remoteMessage.getData().get("title"), remoteMessage.getData().get("message"), remoteMessage.getData().get("date"), remoteMessage.getData().get("image"), remoteMessage.getData().get("clientId"));
                } else {
                    sendNotification((int) notificationId, remoteMessage.getData().get("title"), remoteMessage.getData().get("message"), remoteMessage.getData().get("date"), null, remoteMessage.getData().get("clientId"));
                }
                // equalsIgnoreCase returns false for a null clientId, so messages without one are
                // shown but not stored or broadcast.
                if(Constant.CLIENT_ID.equalsIgnoreCase(remoteMessage.getData().get("clientId"))){
                    broadcastNotifications(remoteMessage.getData().get("title"), remoteMessage.getData().get("message"), remoteMessage.getData().get("date"), (int) notificationId, remoteMessage.getData().get("image"), remoteMessage.getData().get("clientId"));
                }
            }



        } else if (remoteMessage.getNotification() != null) {
            Log.i(TAG, "Message Notification Body: " + remoteMessage.getNotification().getBody());
            // Notification-only messages carry no date or client code, so an empty date and nulls
            // are passed.
            sendNotification((int) System.currentTimeMillis(), remoteMessage.getNotification().getTitle(), remoteMessage.getNotification().getBody(), "", null, null);
        }
    }

    @Override
    public void onDeletedMessages(){
        super.onDeletedMessages();
    }

    // region Helper Methods

    /**
     * show a notification for the received message, with an image if one is given
     * @param title notification title
     * @param body notification message
     */
    private void sendNotification(int notificaitonId, String title, String body, String date, String image, String clientId){
        Intent intent;

        // Opens the main screen when a login token row exists and the login screen otherwise; this
        // queries the database for every notification.
        Class<? extends Activity> passClass = !((MoboScanApplication) getApplication()).getDaoSession().getTokenResponseDao().loadAll().isEmpty() ? MainActivity.class : LoginActivity.class;
        intent = new Intent(this, passClass);

        intent.putExtra("title", title);
        intent.putExtra("message", body);
        intent.putExtra("date", date);
        intent.putExtra("notificaitonId", notificaitonId);
        intent.putExtra("code", clientId);
        intent.putExtra("image", image);


        // Brings an existing instance of the target activity forward instead of stacking a new
        // one.
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);

        // The system ignores extras when matching pending intents. Without FLAG_UPDATE_CURRENT, a
        // shared request code would return an earlier intent with its old extras, so the
        // per-message id keeps them distinct. One-shot lets the intent be used once.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, /* Request code */ notificaitonId, intent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);



        if(image != null) {
            //call method to set up a notification with image

            NotificationUtils notificationUtils = new NotificationUtils(getApplicationContext());
            // The image value is relative and is joined to the network base URL before it is
            // shown.
            notificationUtils.showNotificationMessage(title, body, date, intent, NetworkUtil.BASE_URL + image);

        } else {

            Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            NotificationCompat.Builder notificationBuilder =
                    new NotificationCompat.Builder(this, getString(R.string.default_notification_channel_id))
                            .setSmallIcon(R.drawable.ic_stat_notification_icon)
                            .setStyle(new NotificationCompat.DecoratedCustomViewStyle())
                            .setContentTitle(title)
                            .setContentText(body)
                            .setAutoCancel(true)
                            .setSound(defaultSoundUri)
                            .setContentIntent(pendingIntent);

            NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            if (notificationManager != null) {

                // Channels exist only from Android O on. Creating one with an existing id does not
                // add a duplicate, so calling this for each message keeps a single channel.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    NotificationChannel channel = new NotificationChannel(getString(R.string.default_notification_channel_id),
                            getString(R.string.default_channel_name),
                            NotificationManager.IMPORTANCE_HIGH);
                    notificationManager.createNotificationChannel(channel);
                }
                // Same id as the pending intent request code; a different id per message keeps
                // earlier notifications on screen.
                notificationManager.notify(/* ID of notification */ notificaitonId, notificationBuilder.build());
            }
        }
    }

    /**
     * Stores the notice once per id and tells open screens about it through an in-app broadcast.
     */
    private void broadcastNotifications(String title, String body, String date, int notificationId, String image, String code){

        NoticeDetailDao noticeDetailDao = ((MoboScanApplication) getApplication()).getDaoSession().getNoticeDetailDao();
        List<NoticeDetail> noticeDetails = noticeDetailDao.loadAll();
        boolean alreadyExist = false;
        // Linear scan for a stored notice with the same id; because ids come from the millisecond
        // clock, a match means a message stamped in the same millisecond.
        for (NoticeDetail noticeDetail : noticeDetails){
            if(noticeDetail.getId() == notificationId){
                alreadyExist =  true;
            }
            if(alreadyExist){
                break;
            }
        }

        if(!alreadyExist){
            // Notices without a title are not stored, but the broadcast below is still sent.
            if(title != null && !title.isEmpty()){
                NoticeDetail noticeDetail = new NoticeDetail();
                noticeDetail.setTitle(title);
                noticeDetail.setDescription(body);
                noticeDetail.setCreated(date);
                noticeDetail.setId(notificationId);
                noticeDetail.setClienCode(code);
                noticeDetail.setImage(image);
                noticeDetailDao.insert(noticeDetail);

            }
        }
        // Sent whether or not a notice was stored; setPackage limits delivery to receivers in this
        // app.
        Intent intent = new Intent("notificationBroadcast");
        intent.putExtra("title", title);
        intent.putExtra("message", body);
        intent.putExtra("date", date);
        intent.putExtra("code", code);
        intent.putExtra("notificaitonId", notificationId);
        intent.setPackage(getPackageName());

        getApplicationContext().sendBroadcast(intent);
    }
    //endregion


    @Override
    public void setPresenter(MyFirebaseContract.Presenter presenter) {
        this.presenter = presenter;
    }
}
