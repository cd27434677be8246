/*
 * One screen and one RecyclerView serve two levels: arrQuotes being null means the categories are
 * showing, non-null means one category's quotes are. onItemSelect uses that state to either load
 * the category's quotes from TopWishesDB_Helper and swap the adapter, or open the tapped quote.
 * onBackPressed, also reached from the up arrow, swaps back to the categories before it lets the
 * screen close.
 */
package com.talnedor.greetings.quote;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;

import com.talnedor.greetings.AppConstant;
import com.talnedor.greetings.R;
import com.talnedor.greetings.images.QuotesAdapter;
import com.talnedor.greetings.images.QuotesPOJO;
import com.talnedor.greetings.images.TopWishesDB_Helper;
import com.talnedor.greetings.images.TopWishesFullQuoteActivity;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The quote categories of the catalogue; a tapped one lists its quotes from the bundled
 * database, and a tapped quote opens on its own.
 */
public class TopWishesMainCategories extends AppCompatActivity implements QuotesAdapter.onItemSelectedListner {

    /**
     * Parsed once from the intent and reused whenever the screen returns to the category level.
     */
    ArrayList<QuotesPOJO> arrCategories = new ArrayList<>();
    /** The quotes of the chosen category; null while the categories are shown. */
    ArrayList<QuotesPOJO> arrQuotes = null;
    RecyclerView recyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail_image_gallery);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(AppConstant.APP_MESSAGES_TITLE);
        AdView mAdView = (AdView) findViewById(R.id.adView_2);
        mAdView.loadAd(new AdRequest.Builder().build());

        try {
            // A malformed array or entry throws; the catch keeps the categories added before it.
            JSONArray jsonArray = new JSONArray(getIntent().getStringExtra(AppConstant.APP_CATEGORY_QUOTES));
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject obj = jsonArray.getJSONObject(i);
                arrCategories.add(new QuotesPOJO(obj.getInt("cate_id"), obj.getString("catename"), 0));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        recyclerView = (RecyclerView) findViewById(R.id.rv_imgGallery);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The activity is the listener at both levels, and what a position means depends on
        // arrQuotes.
        recyclerView.setAdapter(new QuotesAdapter(this, arrCategories, this));
    }

    @Override
    public void onItemSelect(int position) {
        // Null state means the tap landed on a category.
        if (arrQuotes == null) {
            QuotesPOJO category = arrCategories.get(position);
            // The helper is opened for the tapped category's id, and getAllQuotes reads its
            // quotes.
            TopWishesDB_Helper dbHelper = new TopWishesDB_Helper(this, category.getId());
            try {
                // A failure here is only logged and getAllQuotes is still called.
                dbHelper.create();
            } catch (Exception e) {
                e.printStackTrace();
            }
            arrQuotes = dbHelper.getAllQuotes();
            // Closed once the quotes are copied into the list, which is all the quote level needs.
            dbHelper.close();
            getSupportActionBar().setTitle(category.getName());
            // From here on taps open quotes, because arrQuotes is now non-null.
            recyclerView.setAdapter(new QuotesAdapter(this, arrQuotes, this));
        } else {
            Intent intent = new Intent(this, TopWishesFullQuoteActivity.class);
            // The quote text travels as the "selQuote" extra.
            intent.putExtra("selQuote", arrQuotes.get(position).getName());
            startActivity(intent);
        }
    }

    @Override
    public void onBackPressed() {
        if (arrQuotes != null) {
            // Resetting to null puts onItemSelect back in category mode; a second back then leaves
            // the screen.
            arrQuotes = null;
            getSupportActionBar().setTitle(AppConstant.APP_MESSAGES_TITLE);
            recyclerView.setAdapter(new QuotesAdapter(this, arrCategories, this));
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        // The up arrow goes through the same two-level back handling.
        onBackPressed();
        return true;
    }
}
