/*
 * Central store of app-wide configuration and shared helpers: ad unit ids, server endpoints,
 * intent extra and preference keys, notification payload keys, and static methods that screens
 * call directly. startAlarm and cancelAlarm build matching broadcast PendingIntents for
 * NotificationPublisher, so the daily reminder set by one is removed by the other.
 * isNetworkAvailable gates network screens, three dialog helpers share one custom alert layout,
 * and the remaining helpers open the store, a share chooser or the policy screen. Apart from the
 * public, non-final NOTI_IMAGE array the class holds no state, and each helper works only from the
 * arguments it is given.
 */
package com.talnedor.greetings;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.talnedor.greetings.images.NotificationPublisher;

import java.util.Calendar;

public class AppConstant {

    //============================= Application Configuration===========================
    public static final int IS_SHOW_ADD= 1;

    public static final String APP_NAME = "Valentine Day Wishes";

    public static final String MORE_APP_NAME = "Sample Apps Studio";

    public static final String APP_PACKAGE_NAME = "com.example.valentineday";

    public static final String PRIVACY_POLICY = "https://policy.example/privacy-policy.html";

    public static final String APP_SHARE_SUBJECT = "Valentine Day Images";

    public static final String APP_SHARE_CONTENT = "Share Awesome Valentine Day greetings, quotes, photo frames with friends,family members,relatives and Loved once using this application.\n";

    public static final String CATEGORY_MOREAPPS_URL= "http://apps.example/apps/getValentineDayWishes1.php";

    public static final String ADMOB_NATIVE_ADS= "YOUR_ADMOB_NATIVE_AD_UNIT_ID";

    /*Interstial Admob Unit*/
    public static  final String INTR_ADS_UNIT_1= "YOUR_ADMOB_INTERSTITIAL_AD_UNIT_ID_1";
    public static  final String INTR_ADS_UNIT_2= "YOUR_ADMOB_INTERSTITIAL_AD_UNIT_ID_2";
    public static  final String INTR_ADS_UNIT_3= "YOUR_ADMOB_INTERSTITIAL_AD_UNIT_ID_3";

    public static  final String INTR_ADS_REWARDED= "YOUR_ADMOB_REWARDED_AD_UNIT_ID";

    //============================= Application Configuration===========================


    public static int[] NOTI_IMAGE = new int[]{
            R.drawable.splash_bg
    };

    public static final String PREF_NAME = "ValentineDayWishesPref";

    /**
     * Ends with an open query parameter, so callers append the id value directly; appending 7, for
     * example, yields a request ending in op_id=7.
     */
    public static final String FETCH_IMAGES= "http://apps.example/good/fetch/fetch_Valentinedayframe.php?op_id=";

    /**
     * Same pattern as FETCH_IMAGES: the category id is appended right after cateid=.
     */
    public static final String FETCH_FRAMES= "http://apps.example/apps/fetch_frame_Valentinedayframe1.php?cateid=";

    /**
     * Base folder path ending in a slash; callers append the remaining path segment.
     */
    public static final String FETCH_QUOTES= "http://apps.example/apps/quotes/valentineweek/";

    public static final String FETCH_STICKERS= "http://apps.example/apps/fetch_stickers_Valentineday2.php";

    public static final String APP_MESSAGES_TITLE = "Valentine Day Quotes";

    /**
     * Intent extra key naming which category list the gallery screen should show; HomeActivity
     * stores APP_CATEGORY_MAIN under it.
     */
    public static final String APP_CATEGORY_SELECTED = "image_category_selected";

    /**
     * Extra key under which the raw image-list response string travels between screens.
     */
    public static final String APP_CATEGORY_IMAGELIST= "imageslist";
    /**
     * Used both as the bundle key for the parcelable category list and as a value stored under
     * APP_CATEGORY_SELECTED.
     */
    public static final String APP_CATEGORY_MAIN= "category";
    /**
     * Extra key for the quotes JSON string that HomeActivity receives and forwards to the quotes
     * screen.
     */
    public static final String APP_CATEGORY_QUOTES= "quotes_category";
    /**
     * Extra key for the frames JSON string that HomeActivity receives and forwards to the frame
     * categories screen.
     */
    public static final String APP_CATEGORY_FRAMES= "frames_category";
    public static final String APP_CATEGORY_STATUS= "category_status";
    public static final String APP_CATEGORY_GIF= "category_gif";
    /**
     * Bundle key for the parcelable list of more-apps entries.
     */
    public static final String APP_CATEGORY_MOREAPP= "moreapps";
    public static final String APP_CATEGORY_HINDI= "category_hindi";
    public static final String APP_CATEGORY_GUJARATI= "category_gujarati";


    public static final String APP_IMAGE_TITLE = "Valentine Day Images";

    public static final String PHOTO_ALBUM_PATH = "Valentine Day PhotoEditor";

    public static final String IMAGE_CARD_PATH = "Valentine Day Images";

    public static final String SELECTED_CATEGORY = "selected_category";

    public static final String NOTIFICATION_TITLE = "Its Time to Share your choice Wishes";


    /**
     * Key names and type codes expected in incoming notification data. The type values are
     * strings, not ints, so they must be compared with equals against the payload value.
     */
    public static class FireBaseNotification {
        public static final String DATA = "data";
        public static final String TYPE = "type";
        public static final String SHAREMESSAGE = "sharemessage";
        public static final String URL = "url";
        public static final String MESSAGE = "message";

        /*Notice Methods Key*/
        public static final String NOTICE_METHOD_STATUS = "status";

        /*Notice Methods Value*/
        public static final String NOTICE_TYPE_NORMAL = "1";
        public static final String NOTICE_TYPE_URL = "2";
        public static final String NOTICE_TYPE_SHARE = "3";
    }

    /**
     * Registers a repeating daily broadcast to NotificationPublisher at hour:minute local time.
     * The first occurrence is computed from today: with now at 21:30 and hour 20, minute 0, today
     * 20:00 is before now, so one day is added and the first delivery is tomorrow at 20:00; with
     * hour 22 it fires today at 22:00. Calendar.set is lenient by default, so out-of-range hour or
     * minute values roll over instead of failing.
     */
    public static void startAlarm(Context context, int hour, int minute) {
        Intent alarmIntent = new Intent(context, NotificationPublisher.class);
        alarmIntent.putExtra(NotificationPublisher.NOTIFICATION_ID, 1);
        // Request code shared with cancelAlarm; PendingIntent matching uses it together with the
        // target class, so both methods must keep the same value.
        int alarm_uid = 234324243;
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, alarm_uid, alarmIntent, 0);

        Calendar timeNow = Calendar.getInstance();
        timeNow.setTimeInMillis(System.currentTimeMillis());

        Calendar alarmStartTime = Calendar.getInstance();
        alarmStartTime.setTimeInMillis(System.currentTimeMillis());
        alarmStartTime.set(Calendar.HOUR_OF_DAY, hour);
        alarmStartTime.set(Calendar.MINUTE, minute);
        alarmStartTime.set(Calendar.SECOND, 0);
        alarmStartTime.set(Calendar.MILLISECOND, 0);
        // Strictly before: a time equal to now to the millisecond stays on today.
        if (alarmStartTime.before(timeNow)) {
            alarmStartTime.add(Calendar.DATE, 1);
        }

        AlarmManager alarmManager = (AlarmManager) context
                .getSystemService(Context.ALARM_SERVICE);
        // Cancelling first removes any alarm registered earlier with the same PendingIntent, so
        // calling this again changes the time instead of adding a second reminder.
        alarmManager.cancel(pendingIntent);

        // RTC_WAKEUP uses wall-clock time and wakes the device; the inexact variant lets the
        // system shift each daily delivery to batch it with other alarms.
        alarmManager.setInexactRepeating(AlarmManager.RTC_WAKEUP,
                alarmStartTime.getTimeInMillis(), AlarmManager.INTERVAL_DAY,
                pendingIntent);
    }

    /**
     * Returns true when the mobile or the Wi-Fi network reports CONNECTED; a connection over any
     * other transport, such as Ethernet, or no connection on either gives false.
     */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivity = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Either network type may be absent on a device (e.g. no mobile radio)
        NetworkInfo mobileInfo = connectivity.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        boolean is3g = mobileInfo != null && mobileInfo.getState() == NetworkInfo.State.CONNECTED;
        NetworkInfo wifiInfo = connectivity.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        boolean isWifi = wifiInfo != null && wifiInfo.getState() == NetworkInfo.State.CONNECTED;

        if (isWifi || is3g) {
            return true;
        } else {
            return false;
        }

    }

    /**
     * Rebuilds the same PendingIntent startAlarm uses (same class, extra and request code) so
     * AlarmManager finds and removes the registered daily alarm; when none is set the cancel has
     * no effect.
     */
    public static void cancelAlarm(Context context) {
        Intent alarmIntent = new Intent(context, NotificationPublisher.class);
        alarmIntent.putExtra(NotificationPublisher.NOTIFICATION_ID, 1);
        int alarm_uid = 234324243;
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, alarm_uid, alarmIntent, 0);

        AlarmManager alarmManager = (AlarmManager) context
                .getSystemService(Context.ALARM_SERVICE);
        alarmManager.cancel(pendingIntent);
    }

    /**
     * Shows the connection-problem dialog over mActivity. OK finishes the activity without
     * dismissing the dialog first; the dismiss button only closes the dialog. Back closes it, but
     * a touch outside does not.
     */
    public static void showImagesCommingSoon(final Activity mActivity) {

        final Dialog dialog = new Dialog(mActivity);
        dialog.setContentView(R.layout.custom_alert_dialog);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(false);
        // A transparent window background lets the layout's own shape show instead of the default
        // dialog frame.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        TextView txtMessage = (TextView) dialog.findViewById(R.id.txtMessage);
        TextView txtTitle = (TextView)dialog.findViewById(R.id.txtTitle);
        txtMessage.setText("It may be issue of low internet connectivity or server traffic try after sometime.Sorry for inconvience ");
        txtTitle.setText("Something Wrong");
        TextView tvOk = (TextView) dialog.findViewById(R.id.tvOk);
        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                    mActivity.finish();

            }
        });
        TextView tvDismiss = (TextView) dialog.findViewById(R.id.tvDismiss);
        tvDismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();

                // Dismiss the Dialog
            }
        });
        dialog.show();
    }

    /**
     * Same dialog and button behaviour as showImagesCommingSoon, with the special-day text;
     * package-private, so only classes in this package can call it.
     */
    static void showImagesCommingSoonDemo(final Activity mActivity){

        final Dialog dialog = new Dialog(mActivity);
        dialog.setContentView(R.layout.custom_alert_dialog);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(false);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        TextView txtMessage = (TextView) dialog.findViewById(R.id.txtMessage);
        TextView txtTitle = (TextView)dialog.findViewById(R.id.txtTitle);
        txtMessage.setText("This special category Greetings will show on the day of festival");
        txtTitle.setText("Special Day");
        TextView tvOk = (TextView) dialog.findViewById(R.id.tvOk);
        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                mActivity.finish();

            }
        });
        TextView tvDismiss = (TextView) dialog.findViewById(R.id.tvDismiss);
        tvDismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();

                // Dismiss the Dialog
            }
        });
        dialog.show();
    }

    /**
     * Dialog behaviour depends on message: a non-empty text fills the layout under the title Save
     * Image and OK just dismisses; an empty string leaves the layout's default texts and OK also
     * finishes mActivity. message must not be null, since equals is called on it.
     */
    public static void showMessage(final Activity mActivity, final String message) {

        final Dialog dialog = new Dialog(mActivity);
        dialog.setContentView(R.layout.custom_alert_dialog);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(false);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        if (!message.equals("")) {
            TextView txtMessage = (TextView) dialog.findViewById(R.id.txtMessage);
            TextView txtTitle = (TextView)dialog.findViewById(R.id.txtTitle);
            txtMessage.setText(message);
            txtTitle.setText("Save Image");
        }
        TextView tvOk = (TextView) dialog.findViewById(R.id.tvOk);
        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // dismiss runs in both branches, so the dialog closes even when the activity is
                // also being finished.
                if (message.equals("")) {
                    mActivity.finish();
                }
                // Dismiss the Dialog
                dialog.dismiss();

            }
        });
        TextView tvDismiss = (TextView) dialog.findViewById(R.id.tvDismiss);
        tvDismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();

                // Dismiss the Dialog
            }
        });
        dialog.show();
    }

    /**
     * Opens the store app's publisher search for MORE_APP_NAME; if no app handles the market
     * scheme the exception is swallowed and nothing is shown.
     */
    public static void moreAppFunc(Context mContext) {
        try {
            Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=pub:" + MORE_APP_NAME));
            mContext.startActivity(browserIntent);
        } catch (Exception e) {
        }
    }

    /**
     * Opens this app's store page using the running package name, not APP_PACKAGE_NAME. The market
     * scheme is tried first; if that throws, typically ActivityNotFoundException without a store
     * app, the web URL is opened instead, and a failure there is not caught.
     * FLAG_ACTIVITY_NEW_TASK lets callers pass a non-Activity context, as HomeActivity does with
     * the application context.
     */
    public static void rateUsFunc(Context mContext) {
        String str_AppPackageName = mContext.getPackageName();
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setData(Uri.parse("market://details?id=" + str_AppPackageName));
            mContext.startActivity(intent);
        } catch (Exception e) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + str_AppPackageName));
            mContext.startActivity(intent);
        }
    }

    /**
     * Starts PolicyActivity without a new-task flag, so mContext should normally be an Activity.
     */
    public static void privacy_policy(Context mContext) {
        mContext.startActivity(new Intent(mContext, PolicyActivity.class));
    }

    /**
     * Sends plain text through a chooser: APP_SHARE_CONTENT followed by the store link for this
     * package and a newline. Any failure is swallowed.
     */
    public static void shareApp(Context mContext) {
        try {
            Intent sharingIntent = new Intent(Intent.ACTION_SEND);
            sharingIntent.setType("text/plain");
            sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, APP_SHARE_SUBJECT);
            sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, APP_SHARE_CONTENT + "https://play.google.com/store/apps/details?id=" + mContext.getPackageName() + "\n");
            mContext.startActivity(Intent.createChooser(sharingIntent, "Choose one"));
        } catch (Exception e) {

        }
    }
}
