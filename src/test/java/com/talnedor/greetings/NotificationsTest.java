/*
 * Tests the daily reminder and push notifications. Changing the settings time picker schedules a
 * daily alarm aimed at NotificationPublisher, which posts a notification that opens Splash.
 * Turning the switch off cancels that alarm, and a boot broadcast schedules the saved time again.
 * For Firebase messages, a notification message opens the gallery. A data message posts a
 * notification carrying its fields when the app is in the background, and is sent as a local
 * "pushNotification" broadcast when it is in the foreground. The last test checks that the gallery
 * acts on the push type extras and clears the tray.
 */
package com.talnedor.greetings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;
import android.widget.Switch;
import android.widget.TimePicker;

import com.talnedor.greetings.images.MyFirebaseMessagingService;
import com.talnedor.greetings.images.NotificationPublisher;
import com.talnedor.greetings.images.TopWishesGalleryActivity;
import com.talnedor.greetings.images.TopWishesWishesSettings;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NotificationsTest {

    /**
     * A data message as the service receives it under the "data" key: title, message, type 2, a
     * url and a share message, with an empty image and an empty payload object.
     */
    private static final String DATA = "{\"title\":\"Hello\",\"message\":\"New wishes\",\"is_background\":false,"
            + "\"image\":\"\",\"timestamp\":\"2026-02-14 09:00:00\",\"type\":\"2\",\"sharemessage\":\"Share me\","
            + "\"url\":\"http://greetings-data.example/new\",\"payload\":{}}";

    private Context app;
    private ShadowAlarmManager alarms;
    private NotificationManager notifications;

    @Before
    public void setUp() {
        TestSupport.pauseFrames();
        app = RuntimeEnvironment.getApplication();
        alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /**
     * Checks that an alarm fires at the given local hour and minute, repeats daily, and sends its
     * broadcast to NotificationPublisher.
     */
    private static void assertDailyAt(ShadowAlarmManager.ScheduledAlarm alarm, int hour, int minute) {
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(alarm.getTriggerAtMs());
        // Hour and minute are joined unpadded, so 9 and 30 give "9:30" and a failure shows both
        // parts at once.
        assertEquals(hour + ":" + minute, at.get(Calendar.HOUR_OF_DAY) + ":" + at.get(Calendar.MINUTE));
        assertEquals(AlarmManager.INTERVAL_DAY, alarm.getIntervalMs());
        assertEquals(NotificationPublisher.class.getName(), shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void settingsOnAt930SetADailyAlarmThatPostsTheNotification() {
        TopWishesWishesSettings settings = Robolectric.buildActivity(TopWishesWishesSettings.class).setup().get();
        TimePicker time = (TimePicker) settings.findViewById(R.id.timePicker);
        // No save button is pressed, so the alarm is scheduled in response to the time change
        // alone.
        time.setHour(9);
        time.setMinute(30);

        ShadowAlarmManager.ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
        assertDailyAt(alarm, 9, 30);
        // Firing the alarm delivers its broadcast; the notification appears asynchronously, hence
        // the wait for one active entry.
        alarms.fireAlarm(alarm);
        TestSupport.waitFor(() -> notifications.getActiveNotifications().length == 1);
        Notification shown = shadowOf(notifications).getAllNotifications().get(0);
        assertEquals(AppConstant.NOTIFICATION_TITLE, shadowOf(shown).getContentTitle());
        // The reminder opens Splash, so the app restarts through its normal start flow.
        assertEquals(Splash.class.getName(), shadowOf(shown.contentIntent).getSavedIntent().getComponent().getClassName());

        ((Switch) settings.findViewById(R.id.switchNotification)).setChecked(false);
        // Turning the switch off cancels the alarm and leaves none scheduled.
        assertEquals(Collections.emptyList(), alarms.getScheduledAlarms());
    }

    @Test
    public void bootSetsTheSavedAlarmAgain() {
        // The reminder time is stored in AppConstant.PREF_NAME under NotificationPublisher's hour
        // and minute keys; 7:15 is written before boot.
        app.getSharedPreferences(AppConstant.PREF_NAME, Context.MODE_PRIVATE).edit()
                .putInt(NotificationPublisher.NOTIFICATION_HOUR, 7).putInt(NotificationPublisher.NOTIFICATION_MINUTE, 15).apply();

        // The boot broadcast only schedules the saved time again; no notification is posted, as
        // the last check confirms.
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        TestSupport.waitFor(() -> alarms.peekNextScheduledAlarm() != null);

        assertDailyAt(alarms.peekNextScheduledAlarm(), 7, 15);
        assertEquals(0, shadowOf(notifications).size());
    }

    @Test
    public void notificationPushOpensTheGallery() {
        MyFirebaseMessagingService service = Robolectric.setupService(MyFirebaseMessagingService.class);

        // An empty data map with a body makes a notification message; its body becomes the content
        // text.
        service.onMessageReceived(new RemoteMessage(Collections.emptyMap(), "Fresh wishes are here"));

        Notification shown = shadowOf(notifications).getAllNotifications().get(0);
        assertEquals("Fresh wishes are here", shadowOf(shown).getContentText());
        assertEquals(TopWishesGalleryActivity.class.getName(), shadowOf(shown.contentIntent).getSavedIntent().getComponent().getClassName());
        // The notification's channel must exist in the manager.
        assertNotNull(notifications.getNotificationChannel(shown.getChannelId()));
    }

    @Test
    public void dataPushInTheBackgroundPostsItsExtras() {
        // Marking the app's own process as cached puts it in the background, so the data message
        // is posted as a notification.
        ActivityManager.RunningAppProcessInfo background = new ActivityManager.RunningAppProcessInfo();
        background.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
        background.pkgList = new String[]{app.getPackageName()};
        List<ActivityManager.RunningAppProcessInfo> processes = new ArrayList<>();
        processes.add(background);
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(processes);

        Robolectric.setupService(MyFirebaseMessagingService.class)
                .onMessageReceived(new RemoteMessage(Collections.singletonMap("data", DATA), null));

        Notification shown = shadowOf(notifications).getAllNotifications().get(0);
        assertEquals("Hello", shadowOf(shown).getContentTitle());
        Intent opens = shadowOf(shown.contentIntent).getSavedIntent();
        assertEquals(TopWishesGalleryActivity.class.getName(), opens.getComponent().getClassName());
        // Each data field is carried as its own string extra; joining all five checks them in one
        // assertion.
        assertEquals("Hello|New wishes|2|http://greetings-data.example/new|Share me",
                String.join("|", opens.getStringExtra("title"), opens.getStringExtra("message"), opens.getStringExtra("type"),
                        opens.getStringExtra("url"), opens.getStringExtra("sharemessage")));
    }

    @Test
    public void dataPushInTheForegroundIsBroadcastLocally() {
        List<String> received = new ArrayList<>();
        // Collects the message extra of each local "pushNotification" broadcast.
        LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                received.add(intent.getStringExtra("message"));
            }
        }, new IntentFilter("pushNotification"));

        Robolectric.setupService(MyFirebaseMessagingService.class)
                .onMessageReceived(new RemoteMessage(Collections.singletonMap("data", DATA), null));

        TestSupport.waitFor(() -> !received.isEmpty());
        assertEquals(Collections.singletonList("New wishes"), received);
        // In the foreground the data message is only broadcast; no notification is posted.
        assertEquals(0, shadowOf(notifications).size());
    }

    @Test
    public void galleryActsOnThePushTypeAndClearsTheTray() {
        // A notification message is posted first so the tray has one entry for the gallery to
        // clear.
        Robolectric.setupService(MyFirebaseMessagingService.class).onMessageReceived(new RemoteMessage(Collections.emptyMap(), "Fresh"));
        assertEquals(1, notifications.getActiveNotifications().length);
        // Type "3" makes the gallery start a SEND whose text is the share message.
        Intent share = new Intent(app, TopWishesGalleryActivity.class).putExtra("type", "3").putExtra("sharemessage", "Share me");
        TopWishesGalleryActivity gallery = TestSupport.start(share);
        Intent sent = shadowOf(gallery).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals("Share me", sent.getStringExtra(Intent.EXTRA_TEXT));

        // Type "2" makes the gallery open the url with a VIEW intent.
        Intent open = new Intent(app, TopWishesGalleryActivity.class).putExtra("type", "2").putExtra("url", "http://greetings-data.example/new");
        gallery = TestSupport.start(open);
        Intent viewed = shadowOf(gallery).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, viewed.getAction());
        assertEquals("http://greetings-data.example/new", viewed.getDataString());
        // Opening the gallery from a push has cleared the notification posted at the start.
        assertEquals(0, notifications.getActiveNotifications().length);
    }
}
