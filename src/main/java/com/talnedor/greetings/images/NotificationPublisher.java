/*
 * Receives two kinds of broadcast. After boot it reads the stored reminder settings and, unless
 * they are switched off, schedules the alarm again at the stored time, defaulting to 8:00. Every
 * other intent posts a big-picture notification with a random image from NOTI_IMAGE, titled with
 * the configured text, that opens the splash screen. The notification id comes from the intent's
 * extra.
 */
package com.talnedor.greetings.images;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.talnedor.greetings.AppConstant;
import com.talnedor.greetings.R;
import com.talnedor.greetings.Splash;

import java.util.Random;

public class NotificationPublisher extends BroadcastReceiver
{

	/**
	 * Senders must put the notification id under this key, or 0 is used.
	 */
	public static String NOTIFICATION_ID = "notification-id";
	public static String NOTIFICATION = "notification";
	SharedPreferences sharedpreferences;
	int minute, hour;
	Integer[] SELECTED_IMGS;

	/**
	 * Keys into the AppConstant.PREF_NAME preferences that are read on boot.
	 */
	public static final String NOTIFICATION_ENABLED = "notificationenable";
	public static final String NOTIFICATION_HOUR = "notificationhour";
	public static final String NOTIFICATION_MINUTE = "notificationtime";

	@Override
	public void onReceive(Context context, Intent intent)
	{
		if (intent.getAction() != null && intent.getAction().equals(Intent.ACTION_BOOT_COMPLETED))
		{
			sharedpreferences = context.getSharedPreferences(AppConstant.PREF_NAME, Context.MODE_PRIVATE);
			// A missing switch counts as on, so reminders are rescheduled even if the setting was
			// never saved.
			if (sharedpreferences.getBoolean(NOTIFICATION_ENABLED, true))
			{
				hour = sharedpreferences.getInt(NOTIFICATION_HOUR, 8);
				minute = sharedpreferences.getInt(NOTIFICATION_MINUTE, 0);
				AppConstant.startAlarm(context, hour, minute);
			}
			// Boot broadcasts end here and never post a notification.
			return;
		}

		// Picks an index from 0 to length − 1 inclusive; with 5 images, getRandomNumber(0, 4)
		// returns nextInt(5), one of 0..4. NOTI_IMAGE must not be empty, since a bound of 0 makes
		// nextInt throw.
		int rndImage = getRandomNumber(0, AppConstant.NOTI_IMAGE.length - 1);
		if (rndImage > AppConstant.NOTI_IMAGE.length - 1)
		{
			rndImage = 0;
		}
		// A missing extra gives id 0, and posting with an id already shown replaces that
		// notification.
		int id = intent.getIntExtra(NOTIFICATION_ID, 0);
		NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

		Intent intents = new Intent(context, Splash.class);
		intents.setFlags(20);

		PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intents, 0);

		// The chosen drawable is decoded into a bitmap for the expanded big-picture view.
		Bitmap bmp = BitmapFactory.decodeResource(context.getResources(), AppConstant.NOTI_IMAGE[rndImage]);

		Notification.Builder mBuilder = new Notification.Builder(context);
		mBuilder.setContentTitle(AppConstant.NOTIFICATION_TITLE);
		Notification.BigPictureStyle bigPicStyle = new Notification.BigPictureStyle().bigPicture(bmp);
		mBuilder.setStyle(bigPicStyle);
		mBuilder.setContentText(AppConstant.NOTIFICATION_TITLE);
		mBuilder.setSmallIcon(R.mipmap.ic_launcher);
		mBuilder.setContentIntent(pendingIntent);
		// Auto-cancel removes the notification once it is tapped.
		mBuilder.setAutoCancel(true);
		notificationManager.notify(id, mBuilder.build());

	}

	/**
	 * Returns a uniform value in min..max with both ends included, and needs max ≥ min; for
	 * example, (2, 5) gives nextInt(4) + 2, one of 2..5.
	 */
	public int getRandomNumber(int min, int max)
	{
		Random r = new Random();
		return r.nextInt(max - min + 1) + min;
	}
}
