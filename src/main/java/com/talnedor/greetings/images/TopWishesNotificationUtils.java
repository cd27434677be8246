/*
 * Gathers what a push handler needs from the notification and process APIs: posting a tray
 * notification with a tap action, playing the default notification sound, checking whether the app
 * is in the foreground, clearing its notifications and turning a push time stamp into
 * milliseconds. showNotificationMessage uses getTimeMilliSec for the notification's time, and
 * every notification it posts has the same id, so a new push replaces the previous one instead of
 * stacking.
 */
package com.talnedor.greetings.images;

import android.app.ActivityManager;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;

import com.talnedor.greetings.AppConstant;
import com.talnedor.greetings.R;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

public class TopWishesNotificationUtils {

    /**
     * One fixed id, so each posted notification replaces the last one.
     */
    private static final int NOTIFICATION_ID = 100;
    private Context mContext;

    public TopWishesNotificationUtils(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * Shows a push message in the tray; tapping it starts the given intent.
     */
    public void showNotificationMessage(String title, String message, String timeStamp, Intent intent) {
        // A null or empty message posts nothing.
        if (TextUtils.isEmpty(message)) {
            return;
        }
        // FLAG_CANCEL_CURRENT drops any earlier pending intent with request code 0, so a tap
        // delivers this push's intent and extras rather than stale ones.
        PendingIntent resultPendingIntent = PendingIntent.getActivity(mContext, 0, intent, PendingIntent.FLAG_CANCEL_CURRENT);
        // BigTextStyle lets the full message show when expanded, and setAutoCancel removes the
        // notification once tapped.
        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(mContext, AppConstant.APP_NAME)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(title)
                .setContentText(message)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(message))
                .setWhen(getTimeMilliSec(timeStamp))
                .setAutoCancel(true)
                .setContentIntent(resultPendingIntent);
        NotificationManager notificationManager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.notify(NOTIFICATION_ID, mBuilder.build());
    }

    public void playNotificationSound() {
        try {
            // getRingtone may return null, and that failure is caught along with any playback
            // error, so a missing sound never stops the caller.
            Ringtone r = RingtoneManager.getRingtone(mContext, RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
            r.play();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * True when no process of this app is in the foreground.
     */
    public static boolean isAppIsInBackground(Context context) {
        // A null process list is also treated as background, because the loop never runs and the
        // method falls through to true.
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> runningProcesses = am.getRunningAppProcesses();
        if (runningProcesses != null) {
            for (ActivityManager.RunningAppProcessInfo processInfo : runningProcesses) {
                if (processInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                        && processInfo.pkgList != null) {
                    for (String activeProcess : processInfo.pkgList) {
                        if (activeProcess.equals(context.getPackageName())) {
                            return false;
                        }
                    }
                }
            }
        }
        return true;
    }

    /**
     * cancelAll removes every notification this app has posted, not only NOTIFICATION_ID.
     */
    public static void clearNotifications(Context context) {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.cancelAll();
    }

    /** The push's "yyyy-MM-dd HH:mm:ss" time stamp, or now when it has another form. */
    static long getTimeMilliSec(String timeStamp) {
        try {
            // Locale.US keeps parsing independent of the device locale; a null or malformed stamp
            // throws and falls back to the current time, so a notification always gets a time.
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).parse(timeStamp).getTime();
        } catch (Exception e) {
            return System.currentTimeMillis();
        }
    }
}
