/*
 * Handles incoming Firebase cloud messages in two independent parts. A data payload is turned into
 * JSON and must hold a nested object with title, message, type, share message, link, image,
 * timestamp, background flag and payload. If the app is in the foreground, the message is
 * broadcast in-process and a sound plays; otherwise a tray notification is built that opens the
 * gallery screen with those values as extras. A notification payload is posted separately on the
 * app-name channel and also opens the gallery screen.
 */
package com.talnedor.greetings.images;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.util.Log;

import com.talnedor.greetings.AppConstant;
import com.talnedor.greetings.R;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import org.json.JSONObject;

public class MyFirebaseMessagingService extends FirebaseMessagingService{

    /**
     * Log tag for every error and debug line below.
     */
    private static final String TAG = "MyFirebaseMsgService";
    /**
     * Reassigned on each tray notification, so it holds only the helper from the latest call.
     */
    private TopWishesNotificationUtils topWishesNotificationUtils;

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        // Check if message contains a data payload.
        if (remoteMessage.getData().size() > 0) {
            try {
                // The data map's string form is parsed as JSON. A parse or field failure is logged
                // and drops only the data part, since the notification check below still runs.
                JSONObject json = new JSONObject(remoteMessage.getData().toString());
                handleDataMessage(json);
            } catch (Exception e) {
                Log.e(TAG, "Exception: " + e.getMessage());
            }
        }

        // Check if message contains a notification payload.
        if (remoteMessage.getNotification() != null) {
            sendNotification(remoteMessage.getNotification().getBody());
        }
    }

    /**
     * Same foreground handling as in handleDataMessage: broadcast the text locally and play a
     * sound. In the background it does nothing.
     */
    private void handleNotification(String message) {
        if (!TopWishesNotificationUtils.isAppIsInBackground(getApplicationContext())) {
            // app is in foreground, broadcast the push message
            Intent pushNotification = new Intent("pushNotification");
            pushNotification.putExtra("message", message);
            LocalBroadcastManager.getInstance(this).sendBroadcast(pushNotification);

            // play notification sound
            TopWishesNotificationUtils notificationUtils = new TopWishesNotificationUtils(getApplicationContext());
            notificationUtils.playNotificationSound();
        }
    }

    private void handleDataMessage(JSONObject json) {
        Log.e(TAG, "push json: " + json.toString());

        try {
            // Each field below is fetched with a throwing getter, so a message missing any of
            // them, payload included, is logged by the catch below and shows nothing.
            JSONObject data = json.getJSONObject(AppConstant.FireBaseNotification.DATA);

            String title = data.getString("title");
            String message = data.getString(AppConstant.FireBaseNotification.MESSAGE);
            boolean isBackground = data.getBoolean("is_background");
            String imageUrl = data.getString("image");
            String timestamp = data.getString("timestamp");
            String type = data.getString(AppConstant.FireBaseNotification.TYPE);
            String sharemessage = data.getString(AppConstant.FireBaseNotification.SHAREMESSAGE);
            String url = data.getString(AppConstant.FireBaseNotification.URL);
            JSONObject payload = data.getJSONObject("payload");

            // In the foreground no tray notification is posted; the text goes out only as a local
            // broadcast plus a sound.
            if (!TopWishesNotificationUtils.isAppIsInBackground(getApplicationContext())) {
                // app is in foreground, broadcast the push message
                Intent pushNotification = new Intent("pushNotification");
                pushNotification.putExtra("message", message);
                // Only receivers registered with LocalBroadcastManager in this process for the
                // "pushNotification" action get this, with the text under the "message" extra.
                LocalBroadcastManager.getInstance(this).sendBroadcast(pushNotification);

                // play notification sound
                TopWishesNotificationUtils notificationUtils = new TopWishesNotificationUtils(getApplicationContext());
                notificationUtils.playNotificationSound();
            } else {
                // app is in background, show the notification in notification tray
                Intent resultIntent = new Intent(getApplicationContext(), TopWishesGalleryActivity.class);
                resultIntent.putExtra(AppConstant.FireBaseNotification.MESSAGE, message);
                resultIntent.putExtra("title", title);
                resultIntent.putExtra(AppConstant.FireBaseNotification.TYPE, type);
                resultIntent.putExtra(AppConstant.FireBaseNotification.URL, url);
                resultIntent.putExtra(AppConstant.FireBaseNotification.SHAREMESSAGE, sharemessage);

                if (TextUtils.isEmpty(imageUrl)) {
                    showNotificationMessage(getApplicationContext(), title, message, timestamp, resultIntent);
                } else {
                    showNotificationMessage(getApplicationContext(), title, message, timestamp, resultIntent);
                }
            }
        } catch (Exception e) {
            Log.e(TAG, "Exception: " + e.getMessage());
        }
    }


    /**
     * Showing notification with text only
     */
    private void showNotificationMessage(Context context, String title, String message, String timeStamp, Intent intent) {
        // A fresh helper is made for each notification with the given context.
        topWishesNotificationUtils = new TopWishesNotificationUtils(context);
        // NEW_TASK is needed to start an activity from a service context, and CLEAR_TASK removes
        // activities already in that task so the gallery opens alone.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        topWishesNotificationUtils.showNotificationMessage(title, message, timeStamp, intent);
    }

    /**
     * Posts a simple notification with the given body, titled with the app name, that opens the
     * gallery screen; any failure is swallowed.
     */
    private void sendNotification(String messageBody) {
        try {
            // The cast keeps only the low 32 bits of the clock, so the value can be negative; it
            // serves as the pending intent's request code.
            int notificationId = (int) System.currentTimeMillis();
            Intent intent = new Intent(this, TopWishesGalleryActivity.class);
            // If the gallery is already open, it is reused and activities above it are closed
            // rather than stacking a new copy.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            // UPDATE_CURRENT replaces the extras of a matching pending intent rather than creating
            // a second one.
            PendingIntent pendingIntent = PendingIntent.getActivity(this, notificationId, intent,
                    PendingIntent.FLAG_UPDATE_CURRENT);

            Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            // The channel id matches the channel MyApplication creates, which Android 8.0 and
            // later need for the notification to appear.
            NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, AppConstant.APP_NAME)
                    .setSmallIcon(R.mipmap.ic_launcher)
                    .setContentTitle(AppConstant.APP_NAME)
                    .setContentText(messageBody)
                    .setAutoCancel(true)
                    .setSound(defaultSoundUri)
                    .setContentIntent(pendingIntent);

            NotificationManager notificationManager = (NotificationManager)
                    getSystemService(Context.NOTIFICATION_SERVICE);


            // The fixed id 0 means each new notification from this method replaces the previous
            // one instead of adding another.
            notificationManager.notify(0, notificationBuilder.build());
        } catch (Exception e) {
        }
    }
}
