/*
 * Shows one category of greeting images as a single-column list with native ads placed among the
 * rows, and lets the user save or share a chosen image. onCreate reads the category id, then
 * PrefetchData fetches a JSON list of image URLs, getImgList turns it into ImageItem rows and
 * setImageAdapter binds them, while loadNativeAds fetches ads that insertAdsInMenuItems places
 * among those rows. A click from the adapter arrives in onButtonClick, which stores what to do in
 * fields and goes through showAdmobIntertialAd, so an interstitial is shown at most on every
 * second click. DownloadGIFFromServer then runs downloadFile off the main thread and afterwards
 * reports or shares the file at myPath. The fields selectedFileUrl, myPath, responce and the flags
 * are shared between the main thread and these background tasks, so each task acts on the values
 * set just before it started.
 */
package com.talnedor.greetings.images;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.SystemClock;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.Toast;

import com.talnedor.greetings.AppConstant;
import com.talnedor.greetings.R;
import com.talnedor.greetings.model.ImageItem;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Implements the adapter's click callback, so list buttons report back to onButtonClick.
 */
public class TopWishesCategoriesGallery extends AppCompatActivity implements TopWishesImageItemAdapter.onClickListner{

    ArrayList<Object> imgList = new ArrayList<>();
    RecyclerView recyclerView;
    Toolbar toolbar;
    TopWishesImageItemAdapter adapter;
    Activity thisActivity;
    /**
     * URL of the image from the latest click; set in onButtonClick and read by the background
     * download.
     */
    String selectedFileUrl = null;
    private InterstitialAd mInterstitialAd;
    /**
     * Destination of the latest download; set by downloadFile and read in
     * DownloadGIFFromServer.onPostExecute to decide whether there is anything to report or share.
     */
    File myPath = null;
    /**
     * Set on each click by onButtonClick: downloadFlag 1 reports the saved path, otherwise
     * shareFlg 1 sends to one app package, otherwise a chooser is shown.
     */
    int downloadFlag = 0, shareFlg = 0;
    /**
     * Category to fetch; keeps 1 only until onCreate reads the extras.
     */
    int cate_id = 1;
    /**
     * Raw JSON text written by PrefetchData.doInBackground and parsed in its onPostExecute.
     */
    String responce = null;
    ArrayList<ImageItem> imageItemsList = new ArrayList<>();
    /**
     * Used both as the number of native ads requested and as the first list position an ad is
     * inserted at.
     */
    public static final int NATIVE_ADS_INTERVAL = 5;
    /**
     * Request code matched in onRequestPermissionsResult and reused when the dialog asks again.
     */
    private static final int REQUEST_PERMISSION_SETTING = 1234;
    String[] PERMISSIONS = {Manifest.permission.INTERNET, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.ACCESS_NETWORK_STATE};

    int ImgSelPosition = 0;
    int adFlg = 1;
    /**
     * Toggles between 0 and 1 in showAdmobIntertialAd, so an interstitial is tried at most on
     * every second click.
     */
    int adCounter = 0;
    boolean isActivityLeft = false;

    private AdView mAdView;

    private List<UnifiedNativeAd> mNativeAds = new ArrayList<>();

    private AdLoader adLoader;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail_image_gallery);
        thisActivity = this;
        // finish() does not return from onCreate, so the setup below still runs before the
        // activity closes.
        if(!AppConstant.isNetworkAvailable(this)){
            Toast.makeText(this, "Please Connect Internet", Toast.LENGTH_LONG).show();
            finish();
        }
        // Asks at runtime for the listed permissions when any is missing; the answer arrives in
        // onRequestPermissionsResult.
        if (!hasPermissions(this, PERMISSIONS)) {
            ActivityCompat.requestPermissions(this, PERMISSIONS, REQUEST_PERMISSION_SETTING);
        }

        // A span count of 1 makes the grid a single-column list.
        final GridLayoutManager mLayoutManager = new GridLayoutManager(this, 1);
        recyclerView = findViewById(R.id.rv_imgGallery);
        recyclerView.setHasFixedSize(true);
        // Keeps up to 10 off-screen rows bound, so scrolling back to them needs no rebinding.
        recyclerView.setItemViewCacheSize(10);
        recyclerView.setDrawingCacheEnabled(true);
        recyclerView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        recyclerView.setLayoutManager(mLayoutManager);

        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        // The up arrow arrives as android.R.id.home in onOptionsItemSelected.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        getSupportActionBar().setTitle(AppConstant.APP_IMAGE_TITLE);

        mAdView = (AdView) findViewById(R.id.adView_2);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        // Missing extras or a null cate_name throw here, which skips the fetch and leaves the
        // default title set above; a blank name also keeps the default title.
        try{
            Intent intent = getIntent();
            cate_id = intent.getExtras().getInt("cate_id");
            String cate_name = intent.getExtras().getString("cate_name");

            getSupportActionBar().setTitle((cate_name.trim().equals("")) ? AppConstant.APP_IMAGE_TITLE : cate_name);
            // Starts the network fetch; the list and the ads are built in its onPostExecute.
            new PrefetchData().execute();

        }catch (Exception e){
            e.printStackTrace();
        }
        try {
            // Any failure while setting up the interstitial is swallowed; mInterstitialAd is then
            // null or not loaded, so showAdmobIntertialAd downloads directly.
            mInterstitialAd = new InterstitialAd(TopWishesCategoriesGallery.this);
            mInterstitialAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
            mInterstitialAd.loadAd(new AdRequest.Builder().build());
            mInterstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                }

                @Override
                public void onAdFailedToLoad(int i) {
                    super.onAdFailedToLoad(i);
                }

                @Override
                public void onAdOpened() {
                    super.onAdOpened();
                }

                @Override
                public void onAdLeftApplication() {
                    super.onAdLeftApplication();
                }

                // The download waits until the ad is closed; the next ad is requested first so a
                // later click can show it.
                @Override
                public void onAdClosed() {
                    mInterstitialAd.loadAd(new AdRequest.Builder().build());
                    new DownloadGIFFromServer(thisActivity).execute();

                }
            });
        }catch (Exception e){
        }

    }

    /**
     * Returns true below Android M, where permissions are granted at install, and also when
     * context or permissions is null; otherwise returns false at the first permission not granted.
     */
    public static boolean hasPermissions(Context context, String... permissions) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && context != null && permissions != null) {
            for (String permission : permissions) {
                if (ActivityCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
        }
        return true;
    }
    @Override
    public void onResume() {
        super.onResume();
        isActivityLeft = false;

    }
    @Override
    public void onPause() {
        super.onPause();
        // Records whether the activity has left the foreground; onResume sets it back to false.
        isActivityLeft = true;
    }

    /**
     * Example with a loaded ad: click 1 finds adCounter 0, sets it to 1 and downloads at once;
     * click 2 finds 1, resets it to 0 and shows the ad, whose onAdClosed starts the download. If
     * no ad is loaded on click 2, adCounter stays 1 and the next click tries again.
     */
    public void showAdmobIntertialAd(){

        if(mInterstitialAd!=null && mInterstitialAd.isLoaded() && adCounter==1){
            adCounter = 0;
            mInterstitialAd.show();

        }
        else{
            adCounter = 1;
            new DownloadGIFFromServer(thisActivity).execute();
        }
    }

    /**
     * Fetches the category's image list while a progress dialog blocks touches; the result travels
     * through the responce field, not the task's return value.
     */
    private class PrefetchData extends AsyncTask<Void, Void, Void> {
        ProgressDialog pd;
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pd = new ProgressDialog(TopWishesCategoriesGallery.this);
            pd.setMessage("Getting Images");
            pd.setCanceledOnTouchOutside(false);
            pd.show();
        }

        @Override
        protected Void doInBackground(Void... voids) {
            UrlAPIConnection connection = new UrlAPIConnection();
            // cate_id becomes the op_id query parameter, e.g. cate_id 3 ends the URL with op_id=3.
            String url = "http://greetings-api.example/good/fetch/fetch_frames.php?op_id="+cate_id;
            Log.i("Url is---->", url);
            // Written on the background thread; AsyncTask makes it visible to onPostExecute on the
            // main thread.
            responce = connection.makeServiceCall(url);
            return null;
        }
    @Override
    protected void onPostExecute(Void result) {
        super.onPostExecute(result);

        if (pd != null) {
            pd.dismiss();
        }

        // Parsing runs on the main thread; ads are requested right after and are inserted into
        // this same list once the loader finishes.
        imageItemsList = getImgList(responce);
            loadNativeAds();
        try {
            // Blocks the main thread for 500 ms before the adapter is set.
            SystemClock.sleep(500);
        }catch (Exception e){

        }
        // The adapter is still set when the list is empty, so no rows appear alongside the notice.
        if(imageItemsList==null || imageItemsList.isEmpty()){
            AppConstant.showImagesCommingSoon(thisActivity);
        }
        setImageAdapter();
    }


    }
    /**
     * Dialog shown after a denial: yes asks again when any permission is still missing, no closes
     * both the dialog and the activity.
     */
    public class CustomDialogClass extends Dialog implements View.OnClickListener {
        public Activity activity;
        public Dialog dialog;
        public Button no, yes;

        public CustomDialogClass(Activity a) {
            super(a);
            activity = a;
        }

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // Must come before setContentView, since window features cannot be requested after
            // content is set.
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            setContentView(R.layout.permission_dialog);
            yes = (Button) findViewById(R.id.btn_yes);
            no = (Button) findViewById(R.id.btn_no);
            yes.setOnClickListener(this);
            no.setOnClickListener(this);

        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.btn_yes:
                    if (!hasPermissions(TopWishesCategoriesGallery.this, PERMISSIONS)) {
                        ActivityCompat.requestPermissions(TopWishesCategoriesGallery.this, PERMISSIONS, REQUEST_PERMISSION_SETTING);
                    }
                    break;
                case R.id.btn_no:
                    dismiss();
                    activity.finish();
                    break;
                default:
                    break;
            }
            // Runs for every button, so yes also closes the dialog after asking; for no it follows
            // the earlier dismiss.
            dismiss();
        }
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == REQUEST_PERMISSION_SETTING) {
            // The loop breaks at the first denied permission, so at most one dialog appears per
            // result.
            for (int i = 0; i < grantResults.length; i++) {
                Log.d("Permission is=", permissions[i]);
                if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                    CustomDialogClass cdc = new CustomDialogClass(TopWishesCategoriesGallery.this);
                    cdc.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    cdc.show();
                    break;
                }
            }

        }
    }
    private void shareOnWhatsApp(File imagePath) {

        // The authority, package name plus ".provider", must match a FileProvider declared for
        // this app, and the file must lie in one of its configured paths or getUriForFile throws
        // IllegalArgumentException.
        Uri imageUri = FileProvider.getUriForFile(
                thisActivity,thisActivity.getApplicationContext()
                        .getPackageName() + ".provider", imagePath);
        Intent share = new Intent(Intent.ACTION_SEND);
        // Targets one app by package; when it is absent startActivity throws
        // ActivityNotFoundException, handled below with a toast.
        share.setPackage("com.whatsapp");
        share.putExtra(Intent.EXTRA_STREAM, imageUri);
        share.setType("image/*");
        // Lets the receiving app read the content URI without holding a storage permission itself.
        share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            startActivity(share);
        } catch (ActivityNotFoundException ex) {
            // Display error message
            Toast.makeText(thisActivity,
                    "Whatsapp have not been installed.", Toast.LENGTH_SHORT).show();
        }
    }
    private void shareFile(File imagePath) {
        Uri imageUri = FileProvider.getUriForFile(
                thisActivity,thisActivity.getApplicationContext()
                        .getPackageName() + ".provider", imagePath);
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("image/gif");
        share.putExtra(Intent.EXTRA_STREAM, imageUri);

        // The chooser lets the user pick any app that accepts image/gif.
        startActivity(Intent.createChooser(share, "Share Via"));
    }


    @Override
    public void onButtonClick(int downloadFlag, int shareFlg, int adFlg, String selectedFileUrl) {
        this.downloadFlag = downloadFlag;
        this.shareFlg = shareFlg;
        this.adFlg = adFlg;
        this.selectedFileUrl = selectedFileUrl;
        showAdmobIntertialAd();
    }
    private class DownloadGIFFromServer extends AsyncTask<String, String, String> {
        private Context context;

        ProgressDialog progressDialog;

        public DownloadGIFFromServer(Context context) {
            this.context = context;
        }

        @Override
        protected void onPreExecute() {
            progressDialog = new ProgressDialog(context);
            progressDialog.setTitle("Downloading.....");
            progressDialog.setIndeterminate(false);

            progressDialog.show();
        }

        @Override
        protected String doInBackground(String... params) {
            downloadFile(selectedFileUrl);
            return "";
        }

        @Override
        protected void onPostExecute(String s) {

            progressDialog.dismiss();

            // Nothing is reported or shared when no file exists at myPath.
            if (myPath != null && myPath.exists()) {
                // downloadFlag takes precedence over shareFlg; only downloadFlag is cleared here,
                // and the next onButtonClick sets both again.
                if (downloadFlag == 1) {
                    downloadFlag = 0;
                    AppConstant.showMessage(thisActivity, "Images downloaded at==>" + myPath.toString());
                } else if (shareFlg == 1) {
                    shareOnWhatsApp(myPath);
                } else {
                    shareFile(myPath);
                }
            }

        }
    }
    private void downloadFile(final String selectedFileUrl) {


        // The file name is the text after the last '/', e.g. a URL ending in /cards/rose.gif saves
        // as rose.gif; a URL without '/' keeps the whole string because lastIndexOf returns -1.
        String fileName = selectedFileUrl.substring(selectedFileUrl.lastIndexOf('/') + 1);
        // External storage is used only when mounted; otherwise the app's private files directory
        // holds the folder.
        Boolean isSDPresent = android.os.Environment.getExternalStorageState().equals(android.os.Environment.MEDIA_MOUNTED);

        try{
            File directory = null;

            if (isSDPresent) {

                directory = new File(String.valueOf(Environment.getExternalStorageDirectory()) + "/" + AppConstant.IMAGE_CARD_PATH);
                if (directory.exists()) {
                    myPath = new File(String.valueOf(Environment.getExternalStorageDirectory()) + "/" + AppConstant.IMAGE_CARD_PATH, fileName);
                }
                else {
                    // If the folder still does not exist after mkdirs, the method returns before
                    // any download.
                    directory.mkdirs();
                    if (directory.exists()) {
                        myPath = new File(String.valueOf(Environment.getExternalStorageDirectory()) + "/" + AppConstant.IMAGE_CARD_PATH, fileName);
                    }
                    else {
                        return;
                    }
                }

            } else {
                String path = thisActivity.getFilesDir().toString();
                directory = new File(path + "/" + AppConstant.IMAGE_CARD_PATH);
                if (directory.exists()) {
                    myPath = new File(path + "/" + AppConstant.IMAGE_CARD_PATH, fileName);
                }
                else {
                    try {
                        // mkdir creates only the last folder level; myPath is set whether or not
                        // it succeeds.
                        directory.mkdir();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    myPath = new File(path + "/" + AppConstant.IMAGE_CARD_PATH, fileName);
                }

            }

            Log.d("====================", "File=>" + myPath);

            // Names the same file as myPath, since both join the same directory and fileName.
            File fi = new File(directory, fileName);
            // An existing file is not downloaded again, but myPath still points to it, so
            // onPostExecute reports or shares it.
            if (fi.exists()) {
                // Toasts must be shown on the main thread, and this method runs inside
                // doInBackground.
                thisActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(thisActivity, "File is exist", Toast.LENGTH_SHORT).show();
                    }
                });
                Log.d("File is exist", "Ohh its done");

            } else {
                Log.d("====================", "..........................");
                File file = new File(directory, fileName);
                try {
                    // trim removes surrounding whitespace from the URL before connecting.
                    URL url = new URL(selectedFileUrl.trim());
                    HttpURLConnection c = (HttpURLConnection) url.openConnection();
                    c.setRequestMethod("GET");
                    c.setDoOutput(true);
                    c.connect();

                    FileOutputStream fos = new FileOutputStream(file);

                    InputStream is = c.getInputStream();

                    // Copies in 1024-byte chunks; read returns -1 at the end of the stream, which
                    // ends the loop.
                    byte[] buffer = new byte[1024];
                    int length = 0;

                    while ((length = is.read(buffer)) > 0) {
                        fos.write(buffer, 0, length);
                    }
                    fos.close();
                    is.close();
                    c.disconnect();
                    thisActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(thisActivity, "Completed", Toast.LENGTH_LONG).show();
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                    // A failed download leaves no file, so it is not shared, reported or kept.
                    file.delete();
                }

            }


        } catch (Exception e) {
            // Other failures are only logged; onPostExecute then checks whether a file exists at
            // myPath.
            Log.d("Error....", e.toString());
        }
    }

    /**
     * Builds a name from the current time in milliseconds plus ".gif" and makes sure the image
     * folder exists; creating that folder when missing is its only lasting effect, as no file is
     * written.
     */
    public void share(int position){

        String fileName = Calendar.getInstance().getTimeInMillis()+".gif";
        Boolean isSDPresent = android.os.Environment.getExternalStorageState().equals(android.os.Environment.MEDIA_MOUNTED);

        try{
            File directory = null;

            if (isSDPresent) {

                directory = new File(String.valueOf(Environment.getExternalStorageDirectory()) + "/" + AppConstant.IMAGE_CARD_PATH);
                if (directory.exists()) {
                    new File(String.valueOf(Environment.getExternalStorageDirectory()) + "/" + AppConstant.IMAGE_CARD_PATH, fileName);
                }
                else {
                    directory.mkdir();
                    new File(String.valueOf(Environment.getExternalStorageDirectory()) + "/" + AppConstant.IMAGE_CARD_PATH, fileName);
                }

            } else {
                String path = thisActivity.getFilesDir().toString();
                directory = new File(path + "/" + AppConstant.IMAGE_CARD_PATH);
                if (directory.exists()) {
                    new File(path + "/" + AppConstant.IMAGE_CARD_PATH, fileName);
                }
                else {
                    directory.mkdir();
                    new File(path + "/" + AppConstant.IMAGE_CARD_PATH, fileName);
                }

            }
        }
        catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * Same parsing as getImgList, without the per-item log line.
     */
    public ArrayList<ImageItem> getImgListWithNative(String result){
        ArrayList<ImageItem> mImgList = new ArrayList<>();
        try {
            JSONObject jobj = new JSONObject(result);
            Log.d("Json", jobj.toString());
            JSONArray jsonArray = jobj.getJSONArray("message");

            for (int i = 0; i < jsonArray.length(); i++) {
                ImageItem imageItem = new ImageItem();
                imageItem.setUrl(jsonArray.getString(i));
                // view type 0: image item
                imageItem.setViewType(0);
                mImgList.add(imageItem);

            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return mImgList;
    }
    /**
     * Expects a JSON object whose "message" array holds URL strings, e.g.
     * {"message":["a.gif","b.gif"]} gives two image rows; any exception stops parsing and returns
     * the rows built so far, so malformed input yields an empty or partial list.
     */
    public ArrayList<ImageItem> getImgList(String result){
        ArrayList<ImageItem> mImgList = new ArrayList<>();
        try {
            JSONObject jobj = new JSONObject(result);
            Log.d("Json", jobj.toString());
            JSONArray jsonArray = jobj.getJSONArray("message");

            for (int i = 0; i < jsonArray.length(); i++) {
                ImageItem imageItem = new ImageItem();
                imageItem.setUrl(jsonArray.getString(i));
                // view type 0: image item
                imageItem.setViewType(0);
                mImgList.add(imageItem);
                // get(i) is valid because exactly one item is added per iteration, so list index i
                // matches array index i.
                Log.d("\n Json ============", "===>>>>>>>>>" + mImgList.get(i).getViewType());
            }


        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return mImgList;
    }
    /**
     * Builds a new adapter from the current list on every call, passing this activity as the click
     * listener.
     */
    void setImageAdapter() {
        adapter = new TopWishesImageItemAdapter(thisActivity, imageItemsList, this);
        recyclerView.setAdapter(adapter);

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.application_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case R.id.action_settings:
                Intent intent = new Intent(getApplicationContext(), TopWishesWishesSettings.class);
                startActivity(intent);
                return true;

            case R.id.action_moreapp:
                AppConstant.moreAppFunc(thisActivity);
                return true;

            case R.id.action_share:
                AppConstant.shareApp(thisActivity);
                return true;

            case R.id.action_rateus:
                AppConstant.rateUsFunc(thisActivity);
                return true;
            case R.id.action_privacy:
                AppConstant.privacy_policy(thisActivity);
                return true;
            // The toolbar up arrow behaves like the back button.
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }



    /**
     * Called from the ad callbacks once the loader has no pending requests; returns early when no
     * ad loaded, which also avoids dividing by zero below.
     */
    private void insertAdsInMenuItems() {
        try  {
            if (mNativeAds.size() <= 0) {
                return;
            }
            // Spacing example: 20 images and 5 ads give offset 20/5+1 = 5; with index starting at
            // 5 the ads go to positions 5, 10, 15, 20, and since 25 exceeds the size of 24, the
            // last one goes to the end.
            int offset = (imageItemsList.size() / mNativeAds.size()) + 1;
            for (UnifiedNativeAd ad : mNativeAds) {
                ImageItem nativeAdItem = new ImageItem();
                nativeAdItem.setNativeAd(ad);
                // view type 1: native ad
                nativeAdItem.setViewType(1);
                // Math.min keeps the position in bounds, so with few images the remaining ads are
                // appended; with no images, offset is 1 and all ads land in load order.
                imageItemsList.add(Math.min(index, imageItemsList.size()), nativeAdItem);
                index = index + offset;
            }
            // adapter is null if this runs before setImageAdapter.
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
        catch (Exception ex){
        }

    }
    /**
     * Next insertion position; as a field it carries over between calls to insertAdsInMenuItems.
     */
    int index = NATIVE_ADS_INTERVAL;

    /**
     * Requests NATIVE_ADS_INTERVAL ads; both the load and the failure callback check isLoading, so
     * insertion runs once the loader has no requests left.
     */
    private void loadNativeAds() {
        AdLoader.Builder builder = new AdLoader.Builder(this, "ca-app-pub-XXXXXXXXXXXXXXXX/YYYYYYYYYY");
        builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
            @Override
            public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                // Loaded ads collect here until the loader is done.
                mNativeAds.add(unifiedNativeAd);
                if (!adLoader.isLoading()) {
                    insertAdsInMenuItems();
                }
            }
        });

        adLoader = builder.withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                // A native ad failed to load, check if the ad loader has finished loading
                // and if so, insert the ads into the list.
                Log.e("MainActivity", "The previous native ad failed to load. Attempting to"
                        + " load another.");
                if (!adLoader.isLoading()) {
                    insertAdsInMenuItems();
                }
            }
        }).build();
        // The second argument is the number of ads requested.
        adLoader.loadAds(new AdRequest.Builder().build(), NATIVE_ADS_INTERVAL);
    }



}
