/*
 * Builds and posts one system notification per push message: a tap opens the given intent, the
 * default notification sound plays, and the message's image is shown as a big picture when it can
 * be fetched and decoded. The intent's int extra "notificaitonId" (0 when missing) serves as both
 * the PendingIntent request code and the notification id, so a message that reuses an id replaces
 * the earlier notification.
 */
package com.nornerix.microbanking.notification;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.nornerix.microbanking.R;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

/** Shows a push message as a system notification with its picture. */
public class NotificationUtils {

    private static final String TAG = "NotificationUtils";
    private Context mContext;

    public NotificationUtils(Context mContext) {
        this.mContext = mContext;
    }

    public void showNotificationMessage(String title, String message, String timeStamp, Intent intent, String imageUrl) {
        // FLAG_ONE_SHOT lets the tap fire only once. FLAG_IMMUTABLE keeps the wrapped intent from
        // being altered and is required for apps targeting Android 12 or later unless FLAG_MUTABLE
        // is given.
        PendingIntent pendingIntent = PendingIntent.getActivity(mContext, intent.getIntExtra("notificaitonId", 0), intent,
                PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);
        String channelId = mContext.getString(R.string.default_notification_channel_id);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(mContext, channelId)
                .setSmallIcon(R.drawable.ic_stat_notification_icon)
                .setContentTitle(title)
                .setContentText(message)
                .setSubText(timeStamp)
                .setAutoCancel(true)
                .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
                .setContentIntent(pendingIntent);
        // Downloads on the calling thread and blocks until done. A null result (bad address, I/O
        // error or data that is not an image) just leaves out the big picture.
        Bitmap bitmap = getBitmapFromURL(imageUrl);
        if (bitmap != null) {
            builder.setStyle(new NotificationCompat.BigPictureStyle().bigPicture(bitmap).setSummaryText(message));
        }

        NotificationManager notificationManager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
        // Channels exist only from Android 8.0 on. Creating one that already exists keeps the
        // user's settings for it, so repeating this per message changes nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationManager.createNotificationChannel(new NotificationChannel(channelId,
                    mContext.getString(R.string.default_channel_name), NotificationManager.IMPORTANCE_HIGH));
        }
        notificationManager.notify(intent.getIntExtra("notificaitonId", 0), builder.build());
    }

    private Bitmap getBitmapFromURL(String imageUrl) {
        try (InputStream input = new URL(imageUrl).openStream()) {
            return BitmapFactory.decodeStream(input);
        } catch (IOException e) {
            Log.e(TAG, "Image not loaded: " + e.getMessage());
            return null;
        }
    }
}
