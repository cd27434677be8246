/*
 * Shows one quote passed in the selQuote extra and lets the user copy it, by the Copy button or a
 * long press, or share it as plain text, with an interstitial ad shown on every second action when
 * one is loaded. Each trigger first sets the static actionType and then calls showIntertialAd.
 * That method either runs the action at once, or shows the ad and leaves the action to onAdClosed,
 * which reloads an ad and runs the action that actionType names. A banner ad is loaded too, and
 * the options menu forwards to AppConstant helpers or opens the settings screen.
 */
package com.talnedor.greetings.images;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.talnedor.greetings.AppConstant;
import com.talnedor.greetings.R;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class TopWishesFullQuoteActivity extends AppCompatActivity {

    TextView tvDisp;
    Toolbar toolbar;
    TextView tvCopy, tvShare;
    String strQuote = "";
    Activity mActivity;
    private InterstitialAd mInterstitialAd;
    /**
     * Static, so it is shared by every instance of this activity; 1 means copy and any other value
     * means share. onAdClosed reads it later, so each trigger sets it before calling
     * showIntertialAd.
     */
    static int actionType = 1;
    int adCounter = 1;
    boolean isActivityLeft = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_disp_full_quote);

        tvDisp = (TextView) findViewById(R.id.tvFullMessage);
        tvCopy = (TextView) findViewById(R.id.tvCopy);
        tvShare = (TextView) findViewById(R.id.tvShare);

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // getSupportActionBar() is non-null here because the toolbar was installed as the action
        // bar just above.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        String title = AppConstant.APP_MESSAGES_TITLE;
        getSupportActionBar().setTitle(title);

        // finish() does not end onCreate, so the remaining setup still runs after the toast.
        if (!AppConstant.isNetworkAvailable(this)) {
            Toast.makeText(this, "Please Connect Internet", Toast.LENGTH_LONG).show();
            finish();
        }
        mActivity = this;
        try {
            // Any exception in the ad setup is swallowed. If it happens before the ad object
            // exists, mInterstitialAd stays null and showIntertialAd runs actions directly.
            mInterstitialAd = new InterstitialAd(mActivity);

            mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");

            // Request for Ads
            mInterstitialAd.loadAd(new AdRequest.Builder().build());

            mInterstitialAd.setAdListener(new AdListener() {
                                              @Override
                                              public void onAdLoaded() {
                                              }

                                              @Override
                                              public void onAdFailedToLoad(int errorCode) {

                                              }

                                              @Override
                                              public void onAdOpened() {
                                              }

                                              @Override
                                              public void onAdLeftApplication() {

                                              }

                                              @Override
                                              public void onAdClosed() {

                                                  // Loading the next ad before running the action
                                                  // gives it time to be ready by the next ad turn.
                                                  mInterstitialAd.loadAd(new AdRequest.Builder().build());
                                                  if (actionType == 1)
                                                      copyQuotes();
                                                  else
                                                      shareQuote();
                                              }
                                          }

            );
            AdView mAdView = (AdView) findViewById(R.id.adView_banner_2);
            mAdView.loadAd(new AdRequest.Builder().build());
        } catch (Exception e) {

        }

        // createFromAsset needs this font file in the app's assets folder.
        Typeface tf = Typeface.createFromAsset(getApplication().getAssets(), "Caviar_Dreams_Bold.ttf");
        tvDisp.setTypeface(tf);

        strQuote = getIntent().getStringExtra("selQuote");
        // A blank or whitespace-only quote keeps the app title; e.g. "  " trims to "", so
        // APP_MESSAGES_TITLE stays, while any other text becomes the title itself.
        title = strQuote.trim().equals("") ? title : strQuote;
        getSupportActionBar().setTitle(title);

        tvDisp.setText(strQuote);
        tvDisp.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                actionType = 1;
                showIntertialAd();
                // Returning true consumes the long press, so no click follows it.
                return true;
            }
        });
        tvShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                actionType = 2;
                showIntertialAd();
            }
        });

        tvCopy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                actionType = 1;
                showIntertialAd();
            }
        });
    }

    public void showIntertialAd() {
        // Example: the counter starts at 1, so the first action runs directly and the counter
        // becomes 2. On the second action, if an ad is loaded, it is shown and the action waits
        // for onAdClosed. The counter resets to 0 and then becomes 1. Without a loaded ad it
        // stays at 2.
        if (mInterstitialAd != null && mInterstitialAd.isLoaded() && adCounter == 2) {
            mInterstitialAd.show();
            adCounter = 0;
        } else if (actionType == 1)
            copyQuotes();
        else
            shareQuote();
        if (adCounter < 2)
            adCounter++;
    }

    @Override
    public void onPause() {
        super.onPause();
        isActivityLeft = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        isActivityLeft = false;
    }

    @Override
    protected void onStop() {
        super.onStop();
        isActivityLeft = true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        isActivityLeft = true;
    }

    void copyQuotes() {
        ClipboardManager clipboard = (ClipboardManager) getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        // Copies the text shown in tvDisp, which was set from strQuote, under the clip label
        // "text".
        android.content.ClipData clip = android.content.ClipData.newPlainText("text", tvDisp.getText());
        clipboard.setPrimaryClip(clip);
        Toast.makeText(mActivity, "Quote Copied", Toast.LENGTH_SHORT).show();
    }

    public void shareQuote() {
        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
        sharingIntent.setType("text/plain");
        // Shares strQuote as plain text through a chooser, so the user picks the receiving app.
        sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, strQuote);
        startActivity(Intent.createChooser(sharingIntent, "Share using"));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.application_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        int id = item.getItemId();

        // Each handled item returns true to mark the event consumed; other ids go to the
        // superclass.
        switch (id) {
            case R.id.action_moreapp:
                AppConstant.moreAppFunc(this);
                return true;
            case R.id.action_rateus:
                AppConstant.rateUsFunc(this);
                return true;
            case R.id.action_privacy:
                AppConstant.privacy_policy(this);
                return true;
            case R.id.action_share:
                AppConstant.shareApp(this);
                return true;
            case R.id.action_settings:
                startActivity(new Intent(getApplicationContext(), TopWishesWishesSettings.class));
                return true;
            // The Up arrow in the toolbar behaves like the back key for this screen.
            case android.R.id.home:
                //This is called when the Home (Up) button is pressed in the action bar.
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }

    }


}
