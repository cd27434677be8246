/*
 * Main menu screen that receives preloaded content from the launching intent and routes the user
 * to each feature. onCreate closes the screen at once when offline; otherwise initView reads the
 * image-list response, the frame and quote JSON strings and two parcelable lists from the extras,
 * then fills a three-column grid through HomeMenuAdapter. The adapter calls onItemSelect with the
 * tapped position, which forwards the matching data to the next screen or calls an AppConstant
 * helper. Each launch also bumps a usage counter in the progress preferences, shows a rating
 * prompt on every fifth launch until the user accepts, and starts an update check.
 */
package com.talnedor.greetings;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.talnedor.greetings.frame.GreetingsWishesFrameCategoriesActivity;
import com.talnedor.greetings.images.MoreAppPOJO;
import com.talnedor.greetings.images.MoreAppsActivity;
import com.talnedor.greetings.images.TopWishesCategoryPOJO;
import com.talnedor.greetings.images.TopWishesGalleryActivity;
import com.talnedor.greetings.quote.TopWishesMainCategories;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.rampo.updatechecker.UpdateChecker;
import com.rampo.updatechecker.store.Store;

import java.util.ArrayList;

public class HomeActivity extends AppCompatActivity implements HomeMenuAdapter.onItemSelectedListner {
    /**
     * Frames JSON taken from the launching intent and passed on unchanged when Frames is chosen.
     */
    private String strJsonFrame;
    /**
     * Quotes JSON forwarded to TopWishesMainCategories.
     */
    private String strJsonQuote;
    private String strJsonBackground;
    SharedPreferences preferences;
    SharedPreferences.Editor editor;
    /**
     * Set to 1 when the rating prompt is accepted and to 0 when it is dismissed; static, so one
     * value is shared by all instances for the life of the process.
     */
    static int isRateClickStatus;
    LinearLayout lnrMainCntr, lnrMenu;
    RecyclerView rvMenuList;
    Context context = this;
    Animation myAnim;
    RelativeLayout relMainContainer;
    /**
     * Raw image-list response from the intent, forwarded when position 0 is tapped.
     */
    String response;
    /**
     * Start empty; initView replaces them with the lists from the intent, which become null if the
     * extras exist but lack that key.
     */
    ArrayList<TopWishesCategoryPOJO> appCatePOJOArrayList = new ArrayList<>();
    ArrayList<MoreAppPOJO> moreAppPOJOArrayList = new ArrayList<>();

    /**
     * Order is the contract for onItemSelect's switch and the adapter's menuIcon array: index 0 is
     * Images through 7, Rate Us. The adapter indexes menuIcon by the same position, so this array
     * must not outgrow it.
     */
    String[] MENUCATEGORY = new  String[]{"Images","Frames","Quotes","Creation","More Apps","Share App","App Policy","Rate Us"};
    
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);
        context = this;
        // Checked before any view or ad setup; return is needed because finish only schedules the
        // close and onCreate would otherwise go on.
        if (!AppConstant.isNetworkAvailable(this)) {
            Toast.makeText(this, "Please Connect Internet", Toast.LENGTH_LONG).show();
            finish();
            return;
        }
        initView();
        // giveAppReview assigns the editor field before it can show the prompt, whose OK button
        // later writes through that same editor.
        giveAppReview();
        checkForUpdate();
    }

    /**
     * Decodes splash_bg scaled to the screen's pixel size and sets it as the container background
     * once Glide delivers it. relMainContainer must already be found, which initView ensures by
     * calling this after findViewById. Below API 16 the background is left unchanged.
     */
    void loadBackground(){
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        final int height = dm.heightPixels;
        final int width = dm.widthPixels;
        Glide.with(this)
                .load(R.drawable.splash_bg)
                .asBitmap()
                .into(new SimpleTarget<Bitmap>(width, height) {
                    @Override
                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                        BitmapDrawable ob = new BitmapDrawable(context.getResources(), resource);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                            relMainContainer.setBackground(ob);
                        }
                    }
                });
    }

    @Override
    public void onItemSelect(int position) {
        // Positions come from HomeMenuAdapter and follow MENUCATEGORY order.
        switch (position) {
            case 0:
                try {

                    Intent intent = new Intent(HomeActivity.this, TopWishesGalleryActivity.class);
                    Bundle b = new Bundle();
                    // putExtras merges this bundle into the intent, so the category list travels
                    // alongside the response string and the selected-category marker.
                    b.putParcelableArrayList(AppConstant.APP_CATEGORY_MAIN, appCatePOJOArrayList);
                    intent.putExtra(AppConstant.APP_CATEGORY_IMAGELIST, response);
                    intent.putExtra(AppConstant.APP_CATEGORY_SELECTED, AppConstant.APP_CATEGORY_MAIN);
                    intent.putExtras(b);
                    startActivity(intent);
                }catch (Exception e){
                    e.printStackTrace();
                }
                break;
            case 1:
                Intent intent1 = new Intent(HomeActivity.this, GreetingsWishesFrameCategoriesActivity.class);
                // position is 1 here, so cate_id is 2.
                intent1.putExtra("cate_id",position+1);
                intent1.putExtra(AppConstant.APP_CATEGORY_FRAMES,strJsonFrame);
                // Static field on the frame screen, reset to frame1 before launching, the same
                // value loadActivity sets.
                GreetingsWishesFrameActivity.imgid = R.drawable.frame1;
                startActivity(intent1);
                break;
            case 2:
                Intent intent2 = new Intent(context, TopWishesMainCategories.class);
                // Quotes always open with cate_id 1.
                intent2.putExtra("cate_id",1);
                intent2.putExtra(AppConstant.APP_CATEGORY_QUOTES,strJsonQuote);
                startActivity(intent2);
                break;
            case 3:
                loadActivity(MyImageViewer.class);
                break;
            case 4:
                try {
                    Intent intent3 = new Intent(HomeActivity.this, MoreAppsActivity.class);
                    Bundle b = new Bundle();
                    b.putParcelableArrayList(AppConstant.APP_CATEGORY_MOREAPP, moreAppPOJOArrayList);
                    intent3.putExtras(b);
                    startActivity(intent3);
                }catch (Exception e){
    e.printStackTrace();
                }
                break;
            case 5:
                // Positions 5 to 7 call AppConstant helpers with this activity as context.
                AppConstant.shareApp(this);
                break;
            case 6:
                AppConstant.privacy_policy(this);
                break;
            case 7:
                AppConstant.rateUsFunc(this);
                break;
            default:
                Intent intent4 = new Intent(context, TopWishesMainCategories.class);
                intent4.putExtra("cate_id",1);
                intent4.putExtra(AppConstant.APP_CATEGORY_QUOTES,strJsonQuote);
                break;
        }
    }
    /**
     * Resets GreetingsWishesFrameActivity.imgid to frame1 like the Frames entry, then starts the
     * given screen; ActivityNotFoundException is ignored, so an undeclared activity leaves the
     * user on the menu.
     */
    void loadActivity(Class activityName){
        try {
            Intent intent = new Intent(HomeActivity.this, activityName);
            GreetingsWishesFrameActivity.imgid = R.drawable.frame1;
            startActivity(intent);
        } catch (ActivityNotFoundException anf) {
        }
    }

    /**
     * Points the update-check library at Google Play and starts it; the constructed instance is
     * not kept, and the static calls follow the constructor that receives this activity.
     */
    public void checkForUpdate() {
        new UpdateChecker(this);
        UpdateChecker.setStore(Store.GOOGLE_PLAY);
        UpdateChecker.start();
    }

    /**
     * Counts launches in the progress preferences and decides whether to prompt. Example: a stored
     * count of 4 becomes 5, 5 % 5 is 0 and isRateClicked is 0, so the prompt appears; counts 6 to
     * 9 skip it, and 10 prompts again. Once isRateClicked is 1 the prompt never shows. The editor
     * is kept in a field because the dialog's OK button writes through it after this method
     * returns.
     */
    public void giveAppReview() {
        preferences = getSharedPreferences("progress", MODE_PRIVATE);
        int appUsedCount = preferences.getInt("appUsedCount", 0);
        int rateClicked = preferences.getInt("isRateClicked", 0);
        appUsedCount++;
        editor = preferences.edit();
        editor.putInt("appUsedCount", appUsedCount);
        if (appUsedCount % 5 == 0 && rateClicked == 0) {
            askForRating();
        }
        // Writes back the value just read, so the flag is unchanged; the count increment is what
        // this apply persists.
        editor.putInt("isRateClicked", rateClicked);
        editor.apply();
    }

    private void askForRating() {
        final Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.custom_dialog);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(false);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        Button btnOk = (Button) dialog.findViewById(R.id.btnOk);
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Persists acceptance so giveAppReview stops prompting, then opens the store page
                // with the application context, which rateUsFunc supports by adding
                // FLAG_ACTIVITY_NEW_TASK.
                isRateClickStatus = 1;
                editor.putInt("isRateClicked", 1);
                editor.apply();
                AppConstant.rateUsFunc(getApplicationContext());
                // Dismiss the Dialog
                dialog.dismiss();
            }
        });

        Button btnDismiss = (Button) dialog.findViewById(R.id.btnDismiss);
        btnDismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing leaves isRateClicked at 0, so the prompt returns at the next multiple
                // of five launches.
                dialog.dismiss();
                isRateClickStatus = 0;
            }
        });
        dialog.show();
    }

    public void initView() {
        // lnrMenu slides in with the downtoup animation attached here.
        myAnim = AnimationUtils.loadAnimation(this, R.anim.downtoup);
        relMainContainer = (RelativeLayout) findViewById(R.id.relMainContainer);
        lnrMenu = (LinearLayout)findViewById(R.id.lnrMenu);
        lnrMenu.setAnimation(myAnim);
        rvMenuList = (RecyclerView)findViewById(R.id.rvMenuList);
        // Called after relMainContainer is assigned, which loadBackground relies on.
        loadBackground();
        AdView mAdView = (AdView) this.findViewById(R.id.adView_banner_2);
        LinearLayout lnrAds = (LinearLayout) this.findViewById(R.id.inrAdView);

        AdRequest adRequest = new AdRequest.Builder()
                .build();
        // Banner ad request with default targeting.
        mAdView.loadAd(adRequest);

        // If the activity was started without extras, getExtras returns null and the first read
        // throws; the catch then leaves every field at its default, including the empty lists. If
        // extras exist but a key is missing, getString and getParcelableArrayList yield null,
        // replacing the defaults.
        try {
            Intent intent = getIntent();
            response = intent.getExtras().getString(AppConstant.APP_CATEGORY_IMAGELIST);
            strJsonFrame = intent.getStringExtra(AppConstant.APP_CATEGORY_FRAMES);
            strJsonQuote = intent.getStringExtra(AppConstant.APP_CATEGORY_QUOTES);
            Bundle b = getIntent().getExtras();
            appCatePOJOArrayList = b.getParcelableArrayList(AppConstant.APP_CATEGORY_MAIN);
            moreAppPOJOArrayList = b.getParcelableArrayList(AppConstant.APP_CATEGORY_MOREAPP);

        } catch (Exception e) {

        }
        // Three columns: the eight entries form rows of 3, 3 and 2.
        GridLayoutManager mLayoutManager = new GridLayoutManager(getApplicationContext(), 3);
        rvMenuList.setLayoutManager(mLayoutManager);
        rvMenuList.setItemAnimator(new DefaultItemAnimator());

        // This activity is both the adapter's context and its click listener.
        rvMenuList.setAdapter(new HomeMenuAdapter(this,MENUCATEGORY,this,rvMenuList));

    }

    /**
     * Same share text as AppConstant.shareApp but built from the application context's package
     * name; exceptions are swallowed.
     */
    void shareApp(){
        try {

            Intent sharingIntent = new Intent(Intent.ACTION_SEND);
            sharingIntent.setType("text/plain");
            sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, AppConstant.APP_SHARE_SUBJECT);
            sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT,AppConstant.APP_SHARE_CONTENT+ "https://play.google.com/store/apps/details?id=" + this.getApplicationContext().getPackageName() +  "\n");
            startActivity(Intent.createChooser(sharingIntent, "Choose one"));
        } catch (Exception e) {

        }

    }
    @Override
    public void onPause() {
        super.onPause();
    }
}
