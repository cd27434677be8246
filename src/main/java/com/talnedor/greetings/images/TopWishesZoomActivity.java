/*
 * Shows one image, fetched from the URL passed in the intent extra "imgUrl", in a pinch-zoom view,
 * and lets the user share it, send it to WhatsApp or save it. onCreate starts DownloadImageTask,
 * which decodes the bitmap off the main thread and stores it in mBitmap. Each button records its
 * choice in actionType and calls showIntertialAd. That method either runs shareSaveImages at once
 * or shows an interstitial whose close callback runs it. shareSaveImages asks downloadFile for a
 * target path in myPath, writes mBitmap there as JPEG and hands the file on through a FileProvider
 * URI.
 */
package com.talnedor.greetings.images;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.talnedor.greetings.AppConstant;
import com.talnedor.greetings.R;
import com.talnedor.greetings.common.PinchZoomView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

public class TopWishesZoomActivity extends AppCompatActivity {
    PinchZoomView imageView = null;
    Button btnShare, btnWhatsAppShare, btnSave;
    /**
     * Target file chosen by downloadFile; it stays null until a path has been picked, and
     * shareSaveImages writes nothing while it is null.
     */
    File myPath = null;
    Activity mActivity;
    /**
     * Set only by DownloadImageTask.onPostExecute and may be null if fetching or decoding failed,
     * in which case every button does nothing.
     */
    Bitmap mBitmap = null;
    private InterstitialAd mInterstitialAd;
    /**
     * Pending action: 1 opens the share chooser, 2 sends to WhatsApp, 3 saves and reports the
     * path. It is a field because onAdClosed reads it after the ad closes, so the last button
     * tapped wins.
     */
    int actionType = 1;
    String imgUrl = "";
    /**
     * Starting at 1 means the first tap never shows an interstitial.
     */
    int adCounter = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = this;

        if (AppConstant.isNetworkAvailable(this)) {
            imgUrl = getIntent().getStringExtra("imgUrl");
            // A missing or empty extra becomes "", which later makes shareSaveImages skip choosing
            // a path.
            if (imgUrl == null || imgUrl.equals("")) {
                imgUrl = "";
            } else {
                new DownloadImageTask((PinchZoomView) findViewById(R.id.imgZoom))
                        .execute(imgUrl);
            }
        } else {
            AppConstant.showMessage(mActivity, "");
        }

        initXMLMap();
        AdView mAdView = (AdView) findViewById(R.id.adView_banner_3);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        setOnClick();

        // Any exception while building the interstitial is swallowed, leaving the screen usable.
        // mInterstitialAd may then be null or never loaded, and showIntertialAd checks both before
        // showing it.
        try {
            mInterstitialAd = new InterstitialAd(mActivity);
            mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
            mInterstitialAd.loadAd(new AdRequest.Builder().build());

            mInterstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                }

                @Override
                public void onAdFailedToLoad(int errorCode) {
                    super.onAdFailedToLoad(errorCode);
                }

                @Override
                public void onAdOpened() {
                    super.onAdOpened();
                }

                @Override
                public void onAdLeftApplication() {
                    super.onAdLeftApplication();
                }

                @Override
                public void onAdClosed() {
                    // Loading the next ad before running the action lets a later cycle find an ad
                    // ready. The action then runs once the user dismisses the ad.
                    mInterstitialAd.loadAd(new AdRequest.Builder().build());
                    shareSaveImages(actionType);
                }
            });
        } catch (Exception e) {
        }
    }

    public void initXMLMap() {
        setContentView(R.layout.fragment_pinch_zoom_image);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle(AppConstant.APP_IMAGE_TITLE);

        // finish() only schedules closing, so the view lookups below still run and setOnClick can
        // still bind its listeners.
        if (!AppConstant.isNetworkAvailable(this)) {
            Toast.makeText(TopWishesZoomActivity.this,
                    "Please Connect Internet",
                    Toast.LENGTH_LONG).show();
            finish();
        }

        imageView = (PinchZoomView) findViewById(R.id.imgZoom);
        btnWhatsAppShare = (Button) findViewById(R.id.btnWhatsAppShare);
        btnSave = (Button) findViewById(R.id.btnSave);
        btnShare = (Button) findViewById(R.id.btnShare);
        final AdView mAdView = (AdView) findViewById(R.id.adView_banner_3);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
    }

    public void setOnClick() {
        btnShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                actionType = 1;
                showIntertialAd();
            }
        });
        btnWhatsAppShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                actionType = 2;
                showIntertialAd();
            }
        });
        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                actionType = 3;
                showIntertialAd();
            }
        });
    }

    public void showIntertialAd() {
        // The ad shows only on a tap where adCounter is 2 and an ad is loaded. Counting from 1,
        // the first tap runs the action at once and moves the counter to 2. If an ad is ready, the
        // second tap shows it and the counter goes 0 then 1, so the cycle starts again; if not,
        // the counter stays at 2 for the next tap.
        if (mInterstitialAd != null && mInterstitialAd.isLoaded() && adCounter == 2) {
            mInterstitialAd.show();
            adCounter = 0;
        } else {
            shareSaveImages(actionType);
        }
        if (adCounter < 2) {
            adCounter++;
        }
    }

    /**
     * The actionType parameter hides the field, so an ad-close callback and a direct tap both pass
     * the field's current value in.
     */
    public void shareSaveImages(int actionType) {
        // With an empty URL no path is picked, so myPath stays at whatever an earlier call left,
        // null on first use.
        if (!imgUrl.equals("")) {
            downloadFile(imgUrl);
        }
        if (mBitmap != null && myPath != null) {
            try {
                FileOutputStream out = new FileOutputStream(myPath);
                // Quality 100 keeps the JPEG as close to the shown bitmap as the format allows.
                // The file is written on the main thread and replaces any earlier file of the same
                // name.
                mBitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                out.flush();
                out.close();
                if (actionType == 1) {
                    shareFile(myPath);
                } else if (actionType == 2) {
                    shareOnWhatsApp(myPath);
                } else if (actionType == 3) {
                    AppConstant.showMessage(mActivity, "Images downloaded at==>" + myPath.toString());
                }
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    private void shareOnWhatsApp(File myPath) {
        // getUriForFile needs a provider declared with the authority package name plus ".provider"
        // whose paths cover myPath; otherwise it throws IllegalArgumentException.
        Uri uri = FileProvider.getUriForFile(this, this.getApplicationContext().getPackageName() + ".provider", myPath);
        Intent whatsappIntent = new Intent(android.content.Intent.ACTION_SEND);
        // Binding the intent to that one package makes startActivity throw
        // ActivityNotFoundException when the app is absent, which the catch below turns into a
        // toast.
        whatsappIntent.setPackage("com.whatsapp");
        whatsappIntent.putExtra(Intent.EXTRA_STREAM, uri);
        whatsappIntent.setType("image/*");
        // The read grant lets the receiving app open the content URI.
        whatsappIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            startActivity(whatsappIntent);
        } catch (android.content.ActivityNotFoundException ex) {
            Toast.makeText(mActivity, "WhatsApp have not been installed.", Toast.LENGTH_SHORT).show();
        }
    }

    private void shareFile(File myPath) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/jpeg");
        Uri uri = FileProvider.getUriForFile(
                this,
                this.getApplicationContext().getPackageName() + ".provider", myPath);
        intent.putExtra(android.content.Intent.EXTRA_STREAM, uri);
        startActivity(Intent.createChooser(intent, "Share Via"));
    }

    /**
     * Downloads nothing; it only picks myPath. The file name is the text after the last '/', so
     * ".../cards/abc.jpg" gives "abc.jpg". A URL with no '/' gives lastIndexOf -1, then index 0,
     * so the whole string is used.
     */
    private void downloadFile(String url) {
        String root = "";
        String fileNameWithExtn = url.substring(url.lastIndexOf('/') + 1);
        // Mounted external storage is preferred; otherwise the app's private files directory is
        // used.
        Boolean isSDPresent = android.os.Environment.getExternalStorageState().equals(android.os.Environment.MEDIA_MOUNTED);
        try {
            if (isSDPresent) {
                root = Environment.getExternalStorageDirectory().toString();
                File downloadFolder = new File(root + "/" + AppConstant.IMAGE_CARD_PATH);
                if (downloadFolder.exists()) {
                    myPath = new File(root + "/" + AppConstant.IMAGE_CARD_PATH, fileNameWithExtn);
                } else {
                    downloadFolder.mkdirs();
                    // If the folder cannot be made, the method returns without touching myPath, so
                    // an earlier path or null remains.
                    if (!downloadFolder.exists()) {
                        return;
                    } else {
                        myPath = new File(root + "/" + AppConstant.IMAGE_CARD_PATH, fileNameWithExtn);
                    }
                }
                // An existing file only ends the method early; myPath is already set, so
                // shareSaveImages still overwrites it with the current bitmap.
                if (new File(downloadFolder, fileNameWithExtn).exists()) {
                    Log.d("File is exist", "Ohh its done");
                    return;
                }
            } else {
                root = mActivity.getFilesDir().toString();
                final File downloadFolder = new File(root + "/" + AppConstant.IMAGE_CARD_PATH);
                if (downloadFolder.exists()) {
                    myPath = new File(root + "/" + AppConstant.IMAGE_CARD_PATH, fileNameWithExtn);
                } else {
                    try {
                        // mkdir, unlike mkdirs above, makes only the last folder, and its failure
                        // is not checked here. A missing folder then shows up as
                        // FileNotFoundException in shareSaveImages.
                        downloadFolder.mkdir();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    myPath = new File(root + "/" + AppConstant.IMAGE_CARD_PATH, fileNameWithExtn);
                }
                if (new File(downloadFolder, fileNameWithExtn).exists()) {
                    Log.d("File is exist", "Ohh its done");
                    return;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shared between DownloadImageTask and onDestroy so the dialog can be dismissed from whichever
     * runs first.
     */
    ProgressDialog pd = null;

    @Override
    protected void onDestroy() {
        // The download's dialog belongs to this window, so it closes with it.
        if (pd != null) {
            pd.dismiss();
        }
        super.onDestroy();
    }

    private class DownloadImageTask extends AsyncTask<String, Void, Bitmap> {
        PinchZoomView bmImage;

        public DownloadImageTask(PinchZoomView bmImage) {
            this.bmImage = bmImage;
        }

        /**
         * Runs on the main thread before the background work, so the dialog is showing while the
         * image loads.
         */
        protected void onPreExecute() {
            super.onPreExecute();
            pd = new ProgressDialog(TopWishesZoomActivity.this);
            pd.setMessage("Getting Images....");
            pd.show();
        }

        @Override
        protected Bitmap doInBackground(String... urls) {
            String urldisplay = urls[0];
            Bitmap bitmap = null;
            try {
                // Any failure opening, reading or decoding is logged and leaves bitmap null.
                // decodeStream also returns null for data it cannot decode.
                InputStream in = new java.net.URL(urldisplay).openStream();
                bitmap = BitmapFactory.decodeStream(in);
                in.close();
            } catch (Exception e) {
                Log.e("Error", e.toString());
                e.printStackTrace();
            }
            return bitmap;
        }

        @Override
        protected void onPostExecute(Bitmap result) {
            if (pd != null) {
                pd.dismiss();
            }
            // A null result is stored too, which leaves all three buttons inactive, as
            // shareSaveImages needs a bitmap.
            mBitmap = result;
            imageView.setImageBitmap(result);
        }
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.application_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_share:
                AppConstant.shareApp(this);
                return true;
            case R.id.action_rateus:
                AppConstant.rateUsFunc(this);
                return true;
            case R.id.action_moreapp:
                AppConstant.moreAppFunc(this);
                return true;
            case R.id.action_privacy:
                AppConstant.privacy_policy(this);
                return true;
            case R.id.action_settings:
                startActivity(new Intent(getApplicationContext(), TopWishesWishesSettings.class));
                return true;
            // The toolbar's up arrow behaves exactly like the back button.
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

}
