/*
 * Checks the quote screens under Robolectric: one test walks from the launcher through the home
 * menu, a category list and a quote list to the full-quote screen's copy and share buttons, one
 * reads the quotes database helper per category, and one opens the full-quote screen with a blank
 * quote.
 */
package com.talnedor.greetings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDebug;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.talnedor.greetings.images.QuotesPOJO;
import com.talnedor.greetings.images.TopWishesDB_Helper;
import com.talnedor.greetings.images.TopWishesFullQuoteActivity;
import com.talnedor.greetings.quote.TopWishesMainCategories;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class QuotesTest {

    @Test
    public void quoteOfACategoryIsCopiedAndShared() throws Exception {
        // Menu entry 2 must open TopWishesMainCategories; any other activity fails the assignment
        // with a ClassCastException.
        TopWishesMainCategories categories = TestSupport.openFromHomeMenu(2);
        RecyclerView list = (RecyclerView) categories.findViewById(R.id.rv_imgGallery);
        assertEquals("Love Quotes", ((TextView) TestSupport.row(list, 0).findViewById(R.id.tvQuotes)).getText().toString());
        TestSupport.row(list, 0).performClick();
        // The same list is reused: after the click its adapter must come to hold exactly three
        // quotes, or the wait fails after 20 s.
        TestSupport.waitFor(() -> list.getAdapter().getItemCount() == 3);
        String quote = ((TextView) TestSupport.row(list, 0).findViewById(R.id.tvQuotes)).getText().toString();
        TestSupport.row(list, 0).performClick();
        Intent opened = TestSupport.nextStarted();
        assertEquals(quote, opened.getStringExtra("selQuote"));
        TopWishesFullQuoteActivity full = TestSupport.start(opened);

        full.findViewById(R.id.tvCopy).performClick();
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(quote, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("Quote Copied", ShadowToast.getTextOfLatestToast());

        full.findViewById(R.id.tvShare).performClick();
        Intent chooser = shadowOf(full).getNextStartedActivity();
        // Sharing goes through a chooser, so the actual send intent is read from its EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(quote, send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void getAllQuotesReadsOnlyTheAskedCategory() throws Exception {
        Set<String> seen = new HashSet<>();
        for (int category = 1; category <= 3; category++) {
            TopWishesDB_Helper helper = new TopWishesDB_Helper(RuntimeEnvironment.getApplication(), category);
            helper.create();
            ArrayList<QuotesPOJO> quotes = helper.getAllQuotes();
            assertEquals(3, quotes.size());
            for (QuotesPOJO quote : quotes) {
                // HashSet.add returns false for a name already seen, so any quote returned for two
                // categories fails here.
                assertTrue("read by two categories: " + quote.getName(), seen.add(quote.getName()));
            }
            helper.close();
        }
        // Category 99 has no rows, so the helper must return an empty list rather than null, and
        // it does so without a create call.
        assertEquals(Collections.emptyList(), new TopWishesDB_Helper(RuntimeEnvironment.getApplication(), 99).getAllQuotes());
        assertEquals(3, new TopWishesDB_Helper(RuntimeEnvironment.getApplication(), 1).getAllData().size());
        // No connection to birthday.sqlite may stay open, so getAllQuotes and getAllData must
        // close what they open, even for the helpers never closed above.
        for (SQLiteDebug.DbStats open : SQLiteDebug.getDatabaseInfo().dbStats) {
            assertNotEquals("left open", RuntimeEnvironment.getApplication().getDatabasePath("birthday.sqlite").getPath(), open.dbName);
        }
    }

    @Test
    public void blankQuoteKeepsTheDefaultTitle() {
        // Needed before starting the activity directly, since this test skips startContentServer,
        // which would otherwise pause frames.
        TestSupport.pauseFrames();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TopWishesFullQuoteActivity.class);
        intent.putExtra("selQuote", "   ");
        TopWishesFullQuoteActivity full = TestSupport.start(intent);

        // A whitespace-only quote leaves the action bar on its default title.
        assertEquals("Valentine Day Quotes", full.getSupportActionBar().getTitle());
    }
}
