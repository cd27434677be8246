/*
 * Shows a two-column grid of wish categories taken from the launching intent, plus a navigation
 * drawer built from a JSON string of the same categories grouped under headers. A tap on a grid
 * cell or a drawer entry stores the chosen category in selected_cate_id and selected_cate_name,
 * and those fields are read later when TopWishesCategoriesGallery is opened. A locked category
 * (isLock of 1) shows a dialog that offers a rewarded video, and the category opens from
 * onRewarded. An unlocked category goes through showAdmobIntertialAd, which either opens it
 * directly or shows an interstitial whose onAdClosed opens it. The activity also handles
 * push-notification extras at launch and listens for local broadcasts while it is in the
 * foreground.
 */
package com.talnedor.greetings.images;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.NavigationView;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.SubMenu;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.talnedor.greetings.AppConstant;
import com.talnedor.greetings.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.google.firebase.messaging.FirebaseMessaging;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The activity is its own listener for both rewarded-video events and drawer item clicks, so those
 * callbacks below all run on this instance.
 */
public class TopWishesGalleryActivity extends AppCompatActivity implements RewardedVideoAdListener,
        NavigationView.OnNavigationItemSelectedListener {

    private View cell;
    int imgposition;
    private RewardedVideoAd mRewardedVideoAd;
    ArrayList<String> imgList = new ArrayList<>();
    private LinearLayout mainLayout;
    String response = null;
    Context context = this;
    int selectedImgPosion = 1;
    int selected_cate_id = 0;
    String selected_cate_name = "";
    private InterstitialAd mInterstitialAd;
    int isOnPhotoclick = 1;
    MenuItem menuItem;
    NavigationView navigationView;
    String catname = "";
    ArrayList<String> imgurls = new ArrayList<>();

    String responce;
    private BroadcastReceiver mRegistrationBroadcastReceiver;
    ArrayList<TopWishesCategoryPOJO> topWishesCategoryPOJOS = new ArrayList<>();
    /**
     * Set to false in onResume and to true in onPause, so it is true only while the activity is
     * paused.
     */
    boolean isActivityLeft = false;

    ArrayList<JSONArray> arrJson = new ArrayList<>();

    static int adFlg = 1;
    /**
     * Static, so one count is shared by every instance of this activity and outlives a single
     * screen; it stays between 0 and 2 because showAdmobIntertialAd increments it only while it is
     * below 2.
     */
    static int adCounter = 0;
    /**
     * Both maps are keyed by the trimmed category name from the JSON and filled in loadNavDrawer;
     * onNavigationItemSelected looks up a clicked drawer title in them. A repeated name keeps only
     * the last entry's values.
     */
    Map<String, Integer> cateIdList = new HashMap<String, Integer>();
    Map<String, Integer> isLockList = new HashMap<String, Integer>();
    Map<String, Integer> navCateType = new HashMap<String, Integer>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_menulist);

        // finish() only schedules the activity to close, so the rest of onCreate still runs after
        // the toast.
        if(!AppConstant.isNetworkAvailable(this))
        {
            Toast.makeText(this, "Please Connect Internet", Toast.LENGTH_LONG).show();
             finish();
        }

        // Use an activity context to get the rewarded video instance.
        MobileAds.initialize(this, getResources().getString(R.string.adMob_App_ID));

        // The rewarded ad instance is created before loadRewardedVideoAd is called further down,
        // because that method uses this field without a null check.
        mRewardedVideoAd =MobileAds.getRewardedVideoAdInstance(this);
        mRewardedVideoAd.setRewardedVideoAdListener(this);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle(AppConstant.APP_IMAGE_TITLE);

        // The toggle links the drawer to the toolbar's home icon; syncState sets the icon to match
        // whether the drawer is open or closed.
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.setDrawerListener(toggle);
        drawer.setBackgroundColor(Color.WHITE);
        toggle.syncState();

        navigationView = (NavigationView) findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);

        // setHasFixedSize tells RecyclerView that its own size does not change with adapter
        // content. setItemViewCacheSize keeps up to 10 off-screen rows bound, so scrolling back to
        // them needs no rebind.
        GridLayoutManager manager = new GridLayoutManager(this, 2);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.rv_images);
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemViewCacheSize(10);
        recyclerView.setDrawingCacheEnabled(true);
        recyclerView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        recyclerView.setLayoutManager(manager);

        // Load Rewarded Video Ads
        loadRewardedVideoAd();

        // Load banner ad
          AdView mAdView = (AdView) findViewById(R.id.adView_3);
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        mAdView.loadAd(adRequest);

        // If there are no extras, the exception is swallowed and imgposition keeps its default of
        // 0.
        try {
         imgposition= getIntent().getExtras().getInt("cateType");
        }
        catch (Exception e)
        {

        }

        // The same string, img_cat_selected, is used twice: as the bundle key of the parcelable
        // category list and as the key of the JSON array that loadNavDrawer reads. Any exception
        // in this block skips the interstitial setup, which leaves mInterstitialAd null.
        try {
            Intent intent = getIntent();
            response = intent.getExtras().getString(AppConstant.APP_CATEGORY_IMAGELIST);
             String img_cat_selected = intent.getExtras().getString(AppConstant.APP_CATEGORY_SELECTED);

            Bundle bundle = getIntent().getExtras();
            topWishesCategoryPOJOS = null;
            // Reset to null first, so a missing list leaves the field null and the adapter check
            // below skips the grid.
            topWishesCategoryPOJOS = bundle.getParcelableArrayList(img_cat_selected);

            loadNavDrawer(response, img_cat_selected);

            mInterstitialAd = new InterstitialAd(this);
            mInterstitialAd.setAdUnitId("YOUR_INTERSTITIAL_AD_UNIT_ID");
            mInterstitialAd.loadAd(new AdRequest.Builder().build());

            mInterstitialAd.setAdListener(new AdListener() {
                public void onAdLoaded() {
                }

                // The next interstitial is requested before navigating. The category that opens is
                // whichever one was stored in the selected fields when the ad was shown.
                public void onAdClosed() {
                    mInterstitialAd.loadAd(new AdRequest.Builder().build());
                    Intent intent = new Intent(getApplicationContext(), TopWishesCategoriesGallery.class);
                    intent.putExtra("cate_id", selected_cate_id);
                    intent.putExtra("cate_name", selected_cate_name);
                    startActivity(intent);
                }
            });


        } catch (Exception e) {
            e.printStackTrace();
        }

        // The adapter receives this same list object, and onBindViewHolder reads it again through
        // the activity field.
        if (topWishesCategoryPOJOS != null) {
            //set adapter to recyclerview
            recyclerView.setAdapter(new ImageGalleryAdapter(this,   topWishesCategoryPOJOS));
        }

        //Push Notification Specific code
        FirebaseMessaging.getInstance().subscribeToTopic("global");

        // A normal launch carries category extras but no notification type. In that case type is
        // null, trim throws, and the empty catch skips all of this with no toast.
        if (getIntent().getExtras() != null) {
            try {
                String type = getIntent().getExtras().getString(AppConstant.FireBaseNotification.TYPE);

                // A share notification opens the system share sheet with the message as plain
                // text. A URL notification opens that address with ACTION_VIEW, and any other type
                // only shows a toast.
                if(type.trim().equalsIgnoreCase(AppConstant.FireBaseNotification.NOTICE_TYPE_SHARE)) {
                    String sharemessage = getIntent().getExtras().getString(AppConstant.FireBaseNotification.SHAREMESSAGE);

                    Intent share = new Intent(Intent.ACTION_SEND);
                    share.setType("text/plain");
                    share.putExtra(Intent.EXTRA_SUBJECT, "Share");
                    share.putExtra(Intent.EXTRA_TEXT, sharemessage);
                    startActivity(share);
                }
                else if(type.trim().equalsIgnoreCase(AppConstant.FireBaseNotification.NOTICE_TYPE_URL)) {
                    String url = getIntent().getExtras().getString(AppConstant.FireBaseNotification.URL);
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(url));
                    startActivity(intent);
                }
                else {
                    Toast.makeText(getApplicationContext(), "Received", Toast.LENGTH_LONG).show();
                }
            } catch (Exception e) {

            }
        }

        // The receiver is only created here; onResume registers it and onPause unregisters it.
        // When a registrationComplete broadcast arrives, it subscribes to the global topic again.
        mRegistrationBroadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {

                // checking for type intent filter
                if (intent.getAction().equals("registrationComplete")) {
                    // registration completed, subscribe to the topic
                    FirebaseMessaging.getInstance().subscribeToTopic("global");
                } else if (intent.getAction().equals("pushNotification")) {
                    // new push notification is received

                }
            }
        };
    }

    public void showAdmobIntertialAd()
    {
        // show the interstitial on every third call, or on the first one after that once an ad
        // is loaded; otherwise open the category directly
        if (mInterstitialAd!=null && mInterstitialAd.isLoaded() && adCounter==2) {
            adCounter = 0;
            mInterstitialAd.show();
        } else {
            if (adCounter < 2) {
                adCounter++;
            }

            Intent intent = new Intent(getApplicationContext(), TopWishesCategoriesGallery.class);
            intent.putExtra("cate_id", selected_cate_id);
            intent.putExtra("cate_name", selected_cate_name);
            startActivity(intent);
        }
    }

    @Override
    public void onRewardedVideoAdLoaded() {

    }

    /* Reward Ad Inner class */
    public class RewardAdDialogClass extends Dialog implements
            View.OnClickListener {

        public Activity c;
        public Dialog d;
        public TextView tvWatchletter;
        LinearLayout lnrWatchVideoContainer;

        /**
         * The host activity is kept in c; the dialog's own click handler calls the outer class's
         * showRewardedVideo directly.
         */
        public RewardAdDialogClass(Activity a) {
            super(a);
            this.c = a;
        }

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            setContentView(R.layout.dialogue_custom_view_advideo);
            tvWatchletter = (TextView) findViewById(R.id.tvWatchLeter);

            lnrWatchVideoContainer = (LinearLayout) findViewById(R.id.lnrWatchVideoContainer);
            lnrWatchVideoContainer.setOnClickListener(this);
            tvWatchletter.setOnClickListener(this);

        }

        /**
         * Tapping the watch container starts the rewarded video only if one has finished loading;
         * otherwise the dialog just closes. Every branch ends with the dismiss() after the switch,
         * so any click closes the dialog.
         */
        @Override
        public void onClick(View v) {
            switch (v.getId()) {


                case R.id.lnrWatchVideoContainer:
                    showRewardedVideo();
                    // watch ads
                    dismiss();
                    break;
                case R.id.tvWatchLeter:
                    dismiss();
                    break;
                default:
                    break;
            }
            dismiss();
        }
    }
    @Override
    public void onRewardedVideoStarted() {

    }

    /**
     * A closed video has been used up, so a new one is requested for the next locked category.
     */
    @Override
    public void onRewardedVideoAdClosed() {

        mRewardedVideoAd.loadAd("YOUR_REWARDED_AD_UNIT_ID", new AdRequest.Builder().build());
    }

    /**
     * The locked category opens only through this callback, which means the user must finish the
     * video to get in. A new ad is also requested here, in addition to the request made in
     * onRewardedVideoAdClosed.
     */
    @Override
    public void onRewarded(RewardItem reward) {

        Intent intent = new Intent(getApplicationContext(), TopWishesCategoriesGallery.class);
        intent.putExtra("cate_id", selected_cate_id);
        intent.putExtra("cate_name", selected_cate_name);
        startActivity(intent);
        loadRewardedVideoAd();
    }

    @Override
    public void onRewardedVideoAdLeftApplication() {

    }

    @Override
    public void onRewardedVideoAdFailedToLoad(int i) {
    }

    @Override
    public void onRewardedVideoCompleted() {

    }

    @Override
    public void onRewardedVideoAdOpened() {

    }
    /* Reward Ad Functions */

    private void loadRewardedVideoAd()
    {
        mRewardedVideoAd.loadAd("YOUR_REWARDED_AD_UNIT_ID", new AdRequest.Builder().build());
    }

    /**
     * If no ad has loaded yet, nothing is shown, and the category stays unopened until a later
     * attempt succeeds.
     */
    private void showRewardedVideo()
    {
        if (mRewardedVideoAd.isLoaded())
        {
            mRewardedVideoAd.show();
        }
    }


    //loading nav drawer categories
    void loadNavDrawer(String json_obj,  String img_cat_selected ) {


        // A null string leaves the drawer as it was. Any JSON or parse error is caught below and
        // stops the build at the entry that failed, keeping whatever items were already added.
        if (json_obj != null && json_obj != "") {
            JSONArray jsonArr = new JSONArray();
            try {

                JSONObject jsonObj= new JSONObject(json_obj);
                arrJson = new ArrayList<>();
                jsonArr = jsonObj.getJSONArray(img_cat_selected);

                Menu m = navigationView.getMenu();
                // The menu is cleared so that calling this again rebuilds it instead of adding
                // duplicates.
                m.clear();

                // ColorStateList uses the first state set that matches, and the empty set at the
                // end is the fallback. Only the checked item gets the second color, because the
                // first and third colors are the same.
                int[][] state = new int[][]{
                        new int[]{-android.R.attr.state_checked}, // unchecked
                        new int[]{android.R.attr.state_checked},  // checked
                        new int[]{}
                };
                int[] color = new int[]{
                        Color.parseColor("#747474"),
                        Color.parseColor("#007f42"),
                        Color.parseColor("#747474")
                };

                ColorStateList csl = new ColorStateList(state, color);
                navigationView.setItemTextColor(csl);
                // A null tint list shows the lock and unlock icons in their own drawable colors
                // instead of the text color.
                navigationView.setItemIconTintList(null);
                SubMenu subMenu = null;

                // i counts the headers added so far. Only addSubMenu adds top-level items to m, so
                // getItem(i) is always the header just created.
                int i = 0;
                for (int j = 0; j < jsonArr.length(); j++) {
                    int typeid = jsonArr.getJSONObject(j).getInt("cate_id");
                    // An entry with cate_id 25000 starts a new header, and the entries after it go
                    // into that header's submenu until the next such entry. The array must
                    // therefore begin with a header; otherwise subMenu is still null and the
                    // exception ends the loop.
                    if (typeid == 25000) {
                        subMenu = m.addSubMenu(jsonArr.getJSONObject(j).get("catename").toString());
                        MenuItem mi = m.getItem(i++);
                        SpannableString spanString = new SpannableString(mi.getTitle());
                        spanString.setSpan(new ForegroundColorSpan(Color.BLACK), 0, spanString.length(), 0); // header title in black
                        mi.setTitle(spanString);
                    } else {
                        // Locked entries get the lock icon and unlocked ones get the open-lock
                        // icon. Titles are prefixed with two spaces, which
                        // onNavigationItemSelected removes again with trim before the map lookup.
                        int isLock = jsonArr.getJSONObject(j).getInt("isLock");
                        if (isLock == 1) {
                            subMenu.add("  " + jsonArr.getJSONObject(j).getString("catename")).setIcon(R.drawable.ic_category_lock);
                        } else {
                            subMenu.add("  " + jsonArr.getJSONObject(j).getString("catename")).setIcon(R.drawable.ic_category_lock_open);
                        }
                        // For example, a title of "  Birthday" is stored under the key "Birthday",
                        // which matches the trimmed title of the clicked menu item.
                        cateIdList.put(jsonArr.getJSONObject(j).getString("catename").trim(), Integer.parseInt(jsonArr.getJSONObject(j).getString("cate_id")));
                        isLockList.put(jsonArr.getJSONObject(j).getString("catename").trim(), Integer.parseInt(jsonArr.getJSONObject(j).getString("isLock")));
                    }

                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }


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

        switch (id) {
            case R.id.action_settings:
                startActivity(new Intent(getApplicationContext(), TopWishesWishesSettings.class));

                return true;
            case R.id.action_share:
                AppConstant.shareApp(this);
                return true;

            case R.id.action_moreapp:
                AppConstant.moreAppFunc(this);
                return true;
            case R.id.action_rateus:
                AppConstant.rateUsFunc(this);
                return true;
            case R.id.action_privacy:
                AppConstant.privacy_policy(this);
                return true;
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }

    }


    @Override
    public void onBackPressed() {
        // Back, and the toolbar's home button that routes here, first close an open drawer; only a
        // second press leaves the activity.
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * The rewarded ad SDK is told about resume and pause through resume(this) and pause(this), and
     * destroy(this) in onDestroy releases it.
     */
    @Override
    public void onResume() {
        mRewardedVideoAd.resume(this);
        super.onResume();
        isActivityLeft = false;

        // LocalBroadcastManager lets one receiver be registered with several filters. The single
        // unregisterReceiver call in onPause removes both.
        LocalBroadcastManager.getInstance(this).registerReceiver(mRegistrationBroadcastReceiver,
                new IntentFilter("registrationComplete"));

        // register new push message receiver
        LocalBroadcastManager.getInstance(this).registerReceiver(mRegistrationBroadcastReceiver,
                new IntentFilter("pushNotification"));

        // clear the notification area when the app is opened
        TopWishesNotificationUtils.clearNotifications(getApplicationContext());

    }

    @Override
    public void onPause() {
        mRewardedVideoAd.pause(this);
        super.onPause();
        isActivityLeft = true;

        LocalBroadcastManager.getInstance(this).unregisterReceiver(mRegistrationBroadcastReceiver);

    }

    @Override
    public void onDestroy() {
        mRewardedVideoAd.destroy(this);
        super.onDestroy();
    }

    /**
     * The clicked title is trimmed so it matches the keys stored by loadNavDrawer. Header items
     * were never put in the maps, so they have no id or lock value.
     */
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Handle navigation view item clicks here.

        menuItem = item;
        selected_cate_name = menuItem.getTitle().toString().trim();
        selected_cate_id = cateIdList.get(selected_cate_name);

        // This uses the same lock rule as the grid click handler: locked entries show the
        // rewarded-video dialog, and the others go through the interstitial counter.
        if (isLockList.get(selected_cate_name) == 1) {
            RewardAdDialogClass radc = new RewardAdDialogClass(TopWishesGalleryActivity.this);
            radc.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            radc.show();
        } else {
            showAdmobIntertialAd();
        }
        return true;
    }

    /**
     * The market: link opens the store app directly. If no app can handle it,
     * ActivityNotFoundException triggers the fallback to the web page for the same package.
     */
    public void RateUsFunc() {
        String myAppPackageName = getPackageName();
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + myAppPackageName)));
        } catch (ActivityNotFoundException anfe) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + myAppPackageName)));
        }

    }

    /**
     * Opens the privacy policy page in whatever app handles ACTION_VIEW for the link.
     */
    public void privacy_policy() {

        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://apps-policy.example/apps/privacy/privacy-policy.html")));
        } catch (ActivityNotFoundException anfe) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://apps-policy.example/apps/privacy/privacy-policy.html")));
        }
    }



    /**
     * Binds each TopWishesCategoryPOJO to a cell that shows its image, its name and a lock badge.
     * The row count comes from arrUrlList, which is the same list onCreate stores in
     * topWishesCategoryPOJOS.
     */
    private class ImageGalleryAdapter extends RecyclerView.Adapter<ImageGalleryAdapter.MyViewHolder> {


        private Context mContext;
        private ArrayList<TopWishesCategoryPOJO> arrUrlList;

        public ImageGalleryAdapter(Context context, ArrayList<TopWishesCategoryPOJO > arrList) {
            mContext = context;
            arrUrlList = arrList;
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_photo, parent, false);
            return new MyViewHolder(view);
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, int position) {


            // Glide's SOURCE strategy caches the downloaded original, so a rebound row reloads the
            // image from disk instead of the network. The placeholder shows while the load is in
            // progress.
            final String ic_url = topWishesCategoryPOJOS.get(position).getIc_url();
            // A row with an empty url gets no image, and drops the one a recycled row still shows.
            if (ic_url.equals("")) {
                Glide.clear(holder.mPhotoImageView);
                holder.mPhotoImageView.setImageDrawable(null);
            } else {
                Glide.with(mContext)
                        .load(ic_url)
                        .placeholder(R.drawable.ic_process)
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .into(holder.mPhotoImageView);
            }


            holder.mCatName.setText(topWishesCategoryPOJOS.get(position).getName());
            // The badge's visibility is set in both branches, because a recycled row would
            // otherwise keep the badge state of the category it showed before.
            if(topWishesCategoryPOJOS.get(position).getIsLock()==0)
            {
                holder.imgLockCategory.setVisibility(View.GONE);
            }
            else
            {
                holder.imgLockCategory.setVisibility(View.VISIBLE);
            }


        }

        @Override
        public int getItemCount() {

            return arrUrlList.size();
        }

        /**
         * One listener per holder, set on the whole cell in the constructor, handles taps for
         * every category this holder is later bound to.
         */
        public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

            public ImageView mPhotoImageView,imgLockCategory;
            public TextView mCatName;

            public MyViewHolder(View view) {
                super(view);
                mPhotoImageView = (ImageView) view.findViewById(R.id.iv_photo);

                mCatName = (TextView) view.findViewById(R.id.tvCateName);
                imgLockCategory = (ImageView) view.findViewById(R.id.imgLockCategory);
                view.setOnClickListener(this);
            }

            @Override
            public void onClick(View view) {

                // The position is read at click time, not stored at bind time, so a recycled
                // holder always refers to the category it currently shows.
                int position = getAdapterPosition();

                selected_cate_id = topWishesCategoryPOJOS.get(position).getId();
                selected_cate_name = topWishesCategoryPOJOS.get(position).getName();

                // The fields are set before branching because both paths read them later:
                // onRewarded after a watched video, and onAdClosed or the direct launch for an
                // unlocked category.
                if(topWishesCategoryPOJOS.get(position).isLock==1)
                {
                    RewardAdDialogClass radc = new RewardAdDialogClass(TopWishesGalleryActivity.this);
                    radc.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    radc.show();
                }
                else {
                    showAdmobIntertialAd();
                 }

            }
        }
    }
}
