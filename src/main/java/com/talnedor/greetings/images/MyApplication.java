/*
 * Creates the app's notification channel when the process starts, using the app name as both its
 * id and its visible name. The messaging service passes the same id when it builds notifications.
 */
package com.talnedor.greetings.images;

import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.os.Build;

import com.talnedor.greetings.AppConstant;

public class MyApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        // Channels exist only from Android 8.0 (API 26), so earlier versions skip this; creating
        // an existing channel again leaves it unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            ((NotificationManager) getSystemService(NOTIFICATION_SERVICE)).createNotificationChannel(
                    new NotificationChannel(AppConstant.APP_NAME, AppConstant.APP_NAME, NotificationManager.IMPORTANCE_DEFAULT));
        }
    }
}
