/*
 * Tests Home's menu list and its rating prompt. Setup runs the splash flow to get Home's launch
 * intent, then starts Home with it. tapMenu taps one row and returns the intent that tap started.
 * Rows 0 and 4 to 7 are checked, along with the gallery's options menu. The last test counts Home
 * starts to check that the rating dialog appears on the fifth start and not again once OK was
 * pressed.
 */
package com.talnedor.greetings;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;
import android.widget.TextView;

import com.talnedor.greetings.images.MoreAppsActivity;
import com.talnedor.greetings.images.TopWishesGalleryActivity;
import com.talnedor.greetings.images.TopWishesWishesSettings;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class HomeMenuTest {

    /**
     * Kept so a test can start Home again with the same extras; the rating test does so
     * repeatedly.
     */
    private Intent homeIntent;
    private HomeActivity home;

    @Before
    public void startHome() throws Exception {
        homeIntent = TestSupport.launchToHome();
        home = TestSupport.start(homeIntent);
    }

    /**
     * Positions are fixed indexes into Home's menu list; 0 opens the gallery, 4 more apps, 5
     * share, 6 the policy and 7 the rating page.
     */
    private Intent tapMenu(int position) {
        TestSupport.row((RecyclerView) home.findViewById(R.id.rvMenuList), position).performClick();
        return TestSupport.nextStarted();
    }

    @Test
    public void moreAppsListsTheServersAppsAndOpensTheTappedOne() {
        MoreAppsActivity moreApps = TestSupport.start(tapMenu(4));
        RecyclerView list = (RecyclerView) moreApps.findViewById(R.id.rv_container);
        // Both apps come from the server's more-apps list, which Home received through its launch
        // intent.
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("New Year Greetings", ((TextView) TestSupport.row(list, 1).findViewById(R.id.tvCateName)).getText().toString());

        TestSupport.row(list, 1).performClick();

        Intent opened = shadowOf(moreApps).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("market://details?id=com.example.newyear", opened.getDataString());
    }

    @Test
    public void shareRatePolicyAndOptionsMenuStartTheRightScreens() {
        // The share row starts a chooser. The inner SEND text is the share content, then the store
        // link, then a newline.
        Intent send = tapMenu(5).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(AppConstant.APP_SHARE_CONTENT + "https://play.google.com/store/apps/details?id=com.talnedor.greetings\n",
                send.getStringExtra(Intent.EXTRA_TEXT));

        PolicyActivity policy = TestSupport.start(tapMenu(6));
        // The policy screen loads AppConstant.PRIVACY_POLICY into its WebView.
        assertEquals(AppConstant.PRIVACY_POLICY, shadowOf((WebView) policy.findViewById(R.id.webView)).getLastLoadedUrl());

        assertEquals("market://details?id=com.talnedor.greetings", tapMenu(7).getDataString());

        TopWishesGalleryActivity gallery = TestSupport.start(tapMenu(0));
        // The options menu's more-apps item searches the store for the publisher in
        // AppConstant.MORE_APP_NAME.
        shadowOf(gallery).clickMenuItem(R.id.action_moreapp);
        assertEquals("market://search?q=pub:" + AppConstant.MORE_APP_NAME, TestSupport.nextStarted().getDataString());
        shadowOf(gallery).clickMenuItem(R.id.action_settings);
        assertEquals(TopWishesWishesSettings.class.getName(), TestSupport.nextStarted().getComponent().getClassName());
        shadowOf(gallery).clickMenuItem(R.id.action_privacy);
        assertEquals(PolicyActivity.class.getName(), TestSupport.nextStarted().getComponent().getClassName());
    }

    /**
     * A rating dialog is recognised by its OK button. Counting across every dialog shown catches
     * one shown by any of the Home instances started.
     */
    private long ratingDialogsShown() {
        return ShadowDialog.getShownDialogs().stream().filter(d -> d.findViewById(R.id.btnOk) != null).count();
    }

    @Test
    public void everyFifthStartAsksForARatingUntilOkWasPressed() {
        // Setup made the first start, so this loop makes starts 2 to 4, and none of them asks for
        // a rating.
        for (int start = 2; start <= 4; start++) {
            TestSupport.start(homeIntent);
        }
        assertEquals(0, ratingDialogsShown());

        TestSupport.start(homeIntent);
        assertEquals(1, ratingDialogsShown());
        // OK opens the app's own store page. The count stays at one through starts 6 to 10, even
        // though 10 is the next fifth start, so pressing OK stops later prompts.
        ShadowDialog.getLatestDialog().findViewById(R.id.btnOk).performClick();
        assertEquals("market://details?id=com.talnedor.greetings", TestSupport.nextStarted().getDataString());

        for (int start = 6; start <= 10; start++) {
            TestSupport.start(homeIntent);
        }
        // The "progress" preference appUsedCount counts every Home start, 10 here, whether or not
        // a prompt was shown.
        assertEquals(10, RuntimeEnvironment.getApplication().getSharedPreferences("progress", 0).getInt("appUsedCount", 0));
        assertEquals(1, ratingDialogsShown());
    }
}
