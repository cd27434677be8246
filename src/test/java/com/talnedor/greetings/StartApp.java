/*
 * Has no assertions of its own: it fails only when a TestSupport wait times out or an expected
 * view or extra is missing, and otherwise prints each screen.
 */
package com.talnedor.greetings;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app as its host would (mvn test -Dtest=StartApp): the content server, the launcher
 * activity from the manifest, Splash fetching the catalogue, then HomeActivity; prints each screen.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        // Sets the proxy before Splash starts, so its catalogue fetch reaches the local server.
        TestSupport.startContentServer();
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // setup runs the full create-start-resume sequence.
        Splash splash = Robolectric.buildActivity(Splash.class, launch).setup().get();
        System.out.println("== " + splash.getClass().getSimpleName() + ": "
                + ((TextView) splash.findViewById(R.id.tvAppTitle)).getText() + " (fetching the catalogue)");

        // Waits for Splash to start Home; this intent carries the fetched lists as the extras
        // category and moreapps.
        Intent homeIntent = TestSupport.nextStarted();
        HomeActivity home = TestSupport.start(homeIntent);
        System.out.println("== " + home.getClass().getSimpleName() + ": "
                + homeIntent.getParcelableArrayListExtra("category").size() + " image categories, "
                + homeIntent.getParcelableArrayListExtra("moreapps").size() + " more apps from the content server");
        RecyclerView menu = (RecyclerView) home.findViewById(R.id.rvMenuList);
        // Home's menu must show eight rows; another count makes this wait fail after 20 s.
        TestSupport.waitFor(() -> menu.getChildCount() == 8);
        for (int i = 0; i < menu.getChildCount(); i++) {
            System.out.println("   menu: " + ((TextView) menu.getChildAt(i).findViewById(R.id.tvMenuName)).getText());
        }
    }
}
