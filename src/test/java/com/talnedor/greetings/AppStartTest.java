/*
 * Robolectric tests of the splash screen's three outcomes. When the catalogue is reachable, Splash
 * starts Home and passes categories, frames, quotes and more-apps as intent extras. When the
 * server refuses connections, Splash shows a retry container. With no network at all, Splash shows
 * a toast and finishes. The first test checks the extras against what the test server serves, then
 * starts Home from that same intent.
 */
package com.talnedor.greetings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;

import com.talnedor.greetings.images.MoreAppPOJO;
import com.talnedor.greetings.images.TopWishesCategoryPOJO;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.net.ServerSocket;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void splashOpensHomeWithTheServersCatalogue() throws Exception {
        Intent home = TestSupport.launchToHome();

        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        ArrayList<TopWishesCategoryPOJO> categories = home.getParcelableArrayListExtra(AppConstant.APP_CATEGORY_MAIN);
        // Three categories are expected: the first is named "Roses" and the third is locked
        // (isLock 1).
        assertEquals(3, categories.size());
        assertEquals("Roses", categories.get(0).getName());
        assertEquals(1, categories.get(2).getIsLock());
        // Frames and quotes travel as JSON array strings rather than parcelables, so they are
        // parsed back here to count them.
        assertEquals(2, new JSONArray(home.getStringExtra(AppConstant.APP_CATEGORY_FRAMES)).length());
        assertEquals(3, new JSONArray(home.getStringExtra(AppConstant.APP_CATEGORY_QUOTES)).length());
        ArrayList<MoreAppPOJO> apps = home.getParcelableArrayListExtra(AppConstant.APP_CATEGORY_MOREAPP);
        assertEquals("Birthday Greetings", apps.get(0).getName());
        // Starting Home from this exact intent checks that its extras are enough for Home to come
        // up.
        TestSupport.start(home);
    }

    @Test
    public void splashOffersRetryWhenTheServerCannotBeReached() throws Exception {
        TestSupport.pauseFrames();
        int closedPort;
        // Binding port 0 lets the system pick a free port. Closing the socket at once leaves that
        // port with nothing listening, so connections to it are refused.
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        // Using the closed port as the HTTP proxy makes every request Splash sends fail without
        // reaching the network.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(closedPort));

        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();

        // The failure arrives asynchronously, so the test polls until the retry container turns
        // visible instead of checking once after setup.
        TestSupport.waitFor(() -> splash.findViewById(R.id.retryContainer).getVisibility() == View.VISIBLE);
    }

    @Test
    public void splashWithoutNetworkAsksForItAndFinishes() {
        TestSupport.pauseFrames();
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Mobile and Wi-Fi are both marked disconnected, so Splash sees no network whichever type
        // it checks.
        for (int type : new int[]{ConnectivityManager.TYPE_MOBILE, ConnectivityManager.TYPE_WIFI}) {
            shadowOf(cm).setNetworkInfo(type, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED, type, 0, true, NetworkInfo.State.DISCONNECTED));
        }

        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();

        // The toast and the finishing state are already in place when setup returns, so no waiting
        // is needed here.
        assertEquals("Please Connect Internet", ShadowToast.getTextOfLatestToast());
        assertTrue(splash.isFinishing());
    }
}
