/*
 * Covers push messages and device tokens. push turns key and value pairs into a data-only
 * RemoteMessage and hands it straight to a newly created MyFirebaseMessagingService, and posted
 * finds the resulting system notification by its title. The tests then follow the notification's
 * tap intent, the notices stored in the database, the dialog shown in the hub and the last
 * broadcast. refreshToken writes what the older instance-id flow reads and then starts
 * MyFirebaseService, and BankServer.fcmToken shows which token the bank holds for the user.
 * Between pushes the main looper's clock is moved on one second.
 */
package com.nornerix.microbanking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.FirebaseApp;
import com.google.firebase.FirebaseOptions;
import com.google.firebase.iid.FirebaseInstanceIdService;
import com.google.firebase.messaging.RemoteMessage;
import com.nornerix.microbanking.loginDetails.LoginActivity;
import com.nornerix.microbanking.main.MainActivity;
import com.nornerix.microbanking.model.NoticeDetailDao;
import com.nornerix.microbanking.notice.NoticeDetail;
import com.nornerix.microbanking.persitance.TmkSharedPreferences;
import com.nornerix.microbanking.utilities.Constant;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.time.Duration;
import java.util.List;

import banking.mobile.maya.firebase.instanceId.MyFirebaseService;
import banking.mobile.maya.firebase.messaging.MyFirebaseMessagingService;
import bankserver.BankServer;

public class NotificationTest extends AppTest {

    /** Firebase delivers a data message to the app's messaging service. */
    static void push(String... data) {
        RemoteMessage.Builder message = new RemoteMessage.Builder("nornerix-microbanking@fcm.googleapis.com");
        // Arguments are read in pairs, key then value, so push("title", "Offer", "message", "x")
        // adds two entries; an odd count makes data[i + 1] run past the end and throw.
        for (int i = 0; i < data.length; i += 2) {
            message.addData(data[i], data[i + 1]);
        }
        // Each message gets a new service instance that is created but not started, and
        // onMessageReceived is called on it directly.
        Robolectric.buildService(MyFirebaseMessagingService.class).create().get().onMessageReceived(message.build());
    }

    static NotificationManager notifications() {
        return (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /**
     * Returns the first posted notification whose title extra equals the given title exactly; with
     * no match it fails the test instead of returning null.
     */
    static Notification posted(String title) {
        for (Notification notification : shadowOf(notifications()).getAllNotifications()) {
            if (title.equals(notification.extras.getString(Notification.EXTRA_TITLE))) {
                return notification;
            }
        }
        throw new AssertionError("no notification " + title);
    }

    /** Firebase (old API) keeps the new token it got from Google in its store, then tells the app's MyFirebaseService. */
    static void refreshToken(String token) throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The token entry records the app's version code, so it is read from the running package.
        int version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        new File(context.getNoBackupFilesDir(), "com.google.android.gms.appid-no-backup").createNewFile();
        // The token is stored as JSON together with that version and the current time; commit
        // writes it synchronously, so it is in place before the service starts.
        context.getSharedPreferences("com.google.android.gms.appid", 0).edit().putString("|T|100000000001|*",
                "{\"token\":\"" + token + "\",\"appVersion\":\"" + version + "\",\"timestamp\":" + System.currentTimeMillis() + "}").commit();
        // initializeApp with the default name throws if a default app already exists, so it is
        // called only when none exists.
        if (FirebaseApp.getApps(context).isEmpty()) {
            FirebaseApp.initializeApp(context, new FirebaseOptions.Builder().setApplicationId("1:100000000001:android:1")
                    .setGcmSenderId("100000000001").setProjectId("nornerix-microbanking").setApiKey("test-key").build());
        }
        // The service is started with the instance-id event action, which is the intent that tells
        // it the token has changed.
        Robolectric.buildService(MyFirebaseService.class, new Intent(FirebaseInstanceIdService.INSTANCE_ID_EVENT)).create().startCommand(0, 1);
    }

    @Test
    public void aPushMessageIsPostedStoredAndShownInTheHub() {
        MainActivity hub = home();
        // The clientId here equals the app's own client id, which the later checks contrast with
        // the foreign client id OTHER.
        push("title", "Offer", "message", "Free transfers today", "date", "2026-10-05", "clientId", Constant.CLIENT_ID);

        Notification notification = posted("Offer");
        assertEquals("Free transfers today", notification.extras.getString(Notification.EXTRA_TEXT));
        // Posting also needs the default notification channel to be registered with the manager.
        assertNotNull(notifications().getNotificationChannel(hub.getString(R.string.default_notification_channel_id)));
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        // While the user is logged in, a tap opens the hub directly, and the message date goes
        // along as an extra.
        assertEquals(MainActivity.class.getName(), tap.getComponent().getClassName());
        assertEquals("2026-10-05", tap.getStringExtra("date"));

        List<NoticeDetail> stored = LoginTest.daoSession().getNoticeDetailDao().queryBuilder()
                .where(NoticeDetailDao.Properties.Title.eq("Offer")).list();
        assertEquals("Free transfers today", stored.get(0).getDescription());
        // A message with the app's own client id is saved as a notice, and the client id is kept
        // in the field read by getClienCode.
        assertEquals(Constant.CLIENT_ID, stored.get(0).getClienCode());
        // The hub is in front, so it also shows the message text in a dialog.
        waitFor(() -> "Free transfers today".equals(dialogText()));
        List<Intent> broadcasts = shadowOf((Application) RuntimeEnvironment.getApplication()).getBroadcastIntents();
        // The last broadcast is addressed to the app's own package, so only this app can receive
        // it.
        assertEquals(hub.getPackageName(), broadcasts.get(broadcasts.size() - 1).getPackage());

        // Moves the main looper's clock on one second, so the second message is handled at a later
        // time than the first.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        push("title", "Other bank offer", "message", "Cashback on cards", "date", "2026-10-07", "clientId", "OTHER");
        Intent second = shadowOf(posted("Other bank offer").contentIntent).getSavedIntent();
        assertEquals("2026-10-07", second.getStringExtra("date"));
        // With a foreign client id the tap intent carries that id in the code extra.
        assertEquals("OTHER", second.getStringExtra("code"));
    }

    @Test
    public void loggedOutTheTapOpensTheLoginThenTheHubWithTheMessage() {
        // No home() call comes first, so no one is logged in when this arrives.
        push("title", "Statement ready", "message", "Your October statement", "date", "2026-10-06",
                "image", "images/login-banner-1.png", "clientId", "OTHER");

        Notification notification = posted("Statement ready");
        // The image path in the message makes the notification carry a picture extra.
        assertNotNull(notification.extras.get(Notification.EXTRA_PICTURE));
        assertTrue(LoginTest.daoSession().getNoticeDetailDao().loadAll().isEmpty());
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        // Logged out, the tap leads to the login screen instead of the hub.
        assertEquals(LoginActivity.class.getName(), tap.getComponent().getClassName());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        push("title", "Card blocked", "message", "Your card is blocked", "date", "2026-10-08",
                "image", "images/login-banner-2.png", "clientId", "OTHER");
        // The second message's tap intent carries its own image path, not the first message's.
        assertEquals("images/login-banner-2.png", shadowOf(posted("Card blocked").contentIntent).getSavedIntent().getStringExtra("image"));

        // Trusting the device's stored unique id lets the login go straight to the hub without a
        // verification step.
        BankServer.trustDevice(MOBILE, new TmkSharedPreferences(RuntimeEnvironment.getApplication()).getRandomUniqueID());
        // Login is started from the first notification's tap intent; the hub built from the intent
        // that login starts must then show that message's text, so the message survives the detour
        // through login.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, tap).setup().get();
        enterCredentials(login, MOBILE, MPIN);
        Robolectric.buildActivity(MainActivity.class, started(login, MainActivity.class)).setup();
        waitFor(() -> "Your October statement".equals(dialogText()));
    }

    @Test
    public void aMessageWithoutTextOrClientIdIsPostedAllTheSame() {
        // Neither a missing message text nor a missing clientId stops a notification from being
        // posted.
        push("title", "Offer", "clientId", Constant.CLIENT_ID);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        push("title", "Statement ready", "message", "Your October statement");
        assertNotNull(posted("Offer"));
        assertEquals("Your October statement", posted("Statement ready").extras.getString(Notification.EXTRA_TEXT));
    }

    @Test
    public void aLogoutMessageEndsTheSession() {
        home();
        // The message text "logout" acts as a command: the token rows go, and the login screen
        // starts in a new task that clears the old one, so no hub stays behind it.
        push("title", "Security", "message", "logout", "clientId", Constant.CLIENT_ID);
        assertTrue(LoginTest.daoSession().getTokenResponseDao().loadAll().isEmpty());
        Intent next = shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, next.getFlags());
    }

    @Test
    public void aNewTokenIsKeptAndRegisteredWithTheBankOnceLoggedIn() throws Exception {
        TmkSharedPreferences preferences = new TmkSharedPreferences(RuntimeEnvironment.getApplication());
        MyFirebaseMessagingService service = Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
        service.onNewToken("token-1");
        // Before login the token is only kept in preferences; the bank holds none for this number
        // yet.
        assertEquals("token-1", preferences.getDeviceToken());
        assertNull(BankServer.fcmToken(MOBILE));

        home();
        // Logging in sends the kept token to the bank.
        waitFor(() -> "token-1".equals(BankServer.fcmToken(MOBILE)));
        service.onNewToken("token-2");
        // A later token sent while logged in reaches the bank without another login.
        waitFor(() -> "token-2".equals(BankServer.fcmToken(MOBILE)));
        refreshToken("token-3");
        // The older instance-id path also reaches the bank and also updates the token kept in
        // preferences.
        waitFor(() -> "token-3".equals(BankServer.fcmToken(MOBILE)));
        assertEquals("token-3", preferences.getDeviceToken());
    }

    @Test
    public void theNoticesListGroupsTheStoredNoticesByDate() {
        MainActivity hub = home();
        // After login the server gives two notices; waiting for both before the push fixes the
        // total at three.
        waitFor(() -> LoginTest.daoSession().getNoticeDetailDao().count() == 2);
        push("title", "Offer", "message", "Free transfers today", "date", "2026-10-05", "clientId", Constant.CLIENT_ID);
        openEntry(hub, "Notices");
        shadowOf(Looper.getMainLooper()).idle();

        RecyclerView groups = hub.findViewById(R.id.rvNotice);
        // Three notices, two of which share a date, make two groups: the date of the pushed notice
        // comes first with one entry, then the shared date with two.
        assertEquals(2, groups.getAdapter().getItemCount());
        // texts yields each group's date header followed by the title and description of each
        // notice in it, in order.
        assertEquals(List.of("2026-10-05", "Offer", "Free transfers today"), LoginScreenTest.texts(groups.getChildAt(0)));
        assertEquals(List.of("2026-10-01", "Dashain holidays", "Branches stay closed from 10 to 14 October; mobile banking runs as usual.",
                "2026-10-01", "New branch", "Our Dharan branch opens on 20 October."), LoginScreenTest.texts(groups.getChildAt(1)));
    }
}
