/*
 * Loads the daily notification's on/off flag, hour and minute from shared preferences into a
 * switch and a time picker, defaulting to on at 8:00. A change to either control calls
 * saveAndSchedule, which writes all three values back and then starts or cancels the alarm through
 * AppConstant, so the stored settings and the scheduled alarm change together.
 */
package com.talnedor.greetings.images;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TimePicker;

import com.talnedor.greetings.AppConstant;
import com.talnedor.greetings.R;

/**
 * Settings of the daily notification: on or off, and its time.
 */
public class TopWishesWishesSettings extends AppCompatActivity {

    SharedPreferences sharedpreferences;
    Switch switchNotification;
    TimePicker timePicker;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Settings");

        sharedpreferences = getSharedPreferences(AppConstant.PREF_NAME, Context.MODE_PRIVATE);
        switchNotification = (Switch) findViewById(R.id.switchNotification);
        timePicker = (TimePicker) findViewById(R.id.timePicker);
        // Values are applied before the listeners are attached, so loading them triggers no save
        // or reschedule.
        switchNotification.setChecked(sharedpreferences.getBoolean(NotificationPublisher.NOTIFICATION_ENABLED, true));
        timePicker.setCurrentHour(sharedpreferences.getInt(NotificationPublisher.NOTIFICATION_HOUR, 8));
        timePicker.setCurrentMinute(sharedpreferences.getInt(NotificationPublisher.NOTIFICATION_MINUTE, 0));

        switchNotification.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                saveAndSchedule();
            }
        });
        // Each hour or minute change saves and reschedules immediately; there is no separate
        // confirm step.
        timePicker.setOnTimeChangedListener(new TimePicker.OnTimeChangedListener() {
            @Override
            public void onTimeChanged(TimePicker view, int hourOfDay, int minute) {
                saveAndSchedule();
            }
        });
    }

    /**
     * Reads the controls rather than the listener arguments, so both listeners share one path;
     * with the switch off the time is still saved for later.
     */
    void saveAndSchedule() {
        boolean enabled = switchNotification.isChecked();
        // The picker reports the hour as 0 to 23.
        int hour = timePicker.getCurrentHour();
        int minute = timePicker.getCurrentMinute();
        // apply writes in the background; the alarm below uses the local values, not re-read
        // preferences.
        sharedpreferences.edit()
                .putBoolean(NotificationPublisher.NOTIFICATION_ENABLED, enabled)
                .putInt(NotificationPublisher.NOTIFICATION_HOUR, hour)
                .putInt(NotificationPublisher.NOTIFICATION_MINUTE, minute)
                .apply();
        // Turning on schedules at the picked time; turning off cancels the alarm but keeps the
        // stored time.
        if (enabled) {
            AppConstant.startAlarm(this, hour, minute);
        } else {
            AppConstant.cancelAlarm(this);
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }
}
