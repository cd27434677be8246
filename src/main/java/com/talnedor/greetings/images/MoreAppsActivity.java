/*
 * Lists other apps in a single-column list and opens an app's link when its row is tapped. The
 * entries arrive as a parcelable list in the launching intent; initView stores them in
 * moreAppPOJOArrayList, which the inner adapter reads for binding and clicks. On creation the
 * screen also loads a banner ad, counts launches in the "progress" preferences to show a rating
 * dialog on every fifth launch until the user accepts, and starts a store update check. The
 * preferences editor is shared: giveAppReview creates it and the dialog's OK button writes through
 * it later.
 */
package com.talnedor.greetings.images;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.NavigationView;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talnedor.greetings.AppConstant;
import com.talnedor.greetings.R;
import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.rampo.updatechecker.UpdateChecker;
import com.rampo.updatechecker.store.Store;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class MoreAppsActivity extends AppCompatActivity {

    Context context = this;
    String responce;
    LinearLayout lnrMainCntr;
    Toolbar toolbar;
    NavigationView navigationView;
    Map<String, Integer> cateIdList = new HashMap<>();
    Map<String, Integer> navCateType = new HashMap<>();
    ArrayList<MoreAppPOJO> moreAppPOJOArrayList = new ArrayList<>();

    ArrayList<String> imgList = new ArrayList<>();
    ArrayList<JSONArray> arrJson = new ArrayList<>();
    Animation myAnim;
    private AdView mAdView;
    SharedPreferences preferences;
    /**
     * Set to 1 by the dialog's OK button and back to 0 by its dismiss button; it is static, so all
     * instances of this activity share it.
     */
    static int isRateClickStatus = 0;
    private LinearLayout mainLayout;
    /**
     * Created in giveAppReview before askForRating runs, so the OK handler can write with it.
     */
    SharedPreferences.Editor editor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more_apps);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle(getResources().getString(R.string.title_moreapps));
        context = this;
        // initView may return early on an empty list, but that return only leaves initView, so the
        // review prompt and update check below still run.
        initView();
        giveAppReview();
        checkForUpdate();
    }

    /**
     * Starts the given activity; if the system cannot find it, the exception is swallowed and
     * nothing happens.
     */
    void loadActivity(Class target) {
        try {
            Intent intent = new Intent(this, target);
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
        }
    }

    public void checkForUpdate() {
        // The checker is constructed with this activity before the store is chosen and the check
        // is started through static calls.
        new UpdateChecker(this);
        UpdateChecker.setStore(Store.GOOGLE_PLAY);
        UpdateChecker.start();
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Makes the toolbar's up arrow act like the back button; returning true reports the event
        // as handled.
        onBackPressed();
        return true;
    }

    /**
     * Bumps the stored launch count and asks for a rating when the new count is a multiple of five
     * and the user has not yet accepted. Example: a stored count of 4 becomes 5, and 5 % 5 is 0,
     * so with isRateClicked at 0 the dialog opens. At 6 it does not, and at 10 it asks again.
     */
    public void giveAppReview() {
        preferences = getSharedPreferences("progress", MODE_PRIVATE);
        int appUsedCount = preferences.getInt("appUsedCount", 0);
        int isRateClicked = preferences.getInt("isRateClicked", 0);
        appUsedCount++;
        editor = preferences.edit();
        editor.putInt("appUsedCount", appUsedCount);
        if (appUsedCount % 5 == 0 && isRateClicked == 0) {
            askForRating();
        }
        // Writes back the flag as it was read; a later OK tap puts 1 through the same editor and
        // applies again, so that value wins.
        editor.putInt("isRateClicked", isRateClicked);
        editor.apply();
    }

    /**
     * Shows the custom rating dialog. Back cancels it but touches outside do not, and the window
     * background is made transparent so only the layout's own drawing shows.
     */
    private void askForRating() {
        final Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.custom_dialog);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(false);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        Button btnOk = (Button) dialog.findViewById(R.id.btnOk);
        btnOk.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                isRateClickStatus = 1;
                // Stores the accepted flag so giveAppReview stops prompting on later launches.
                editor.putInt("isRateClicked", 1);
                editor.apply();
                AppConstant.rateUsFunc(getApplicationContext());
                dialog.dismiss();
            }
        });
        Button btnDismiss = (Button) dialog.findViewById(R.id.btnDismiss);
        btnDismiss.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dialog.dismiss();
                // Dismiss leaves the stored flag at 0, so the prompt returns on the next multiple
                // of five.
                isRateClickStatus = 0;
            }
        });
        dialog.show();
    }

    /**
     * Plain alert variant: the positive button opens a fixed store page and the negative one
     * closes this activity.
     */
    private void askForRatingold(int appUsedCount) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Please Rate Us");
        builder.setIcon(R.mipmap.ic_launcher);
        builder.setMessage("Thanks for using the application. If you like Valentine Day Wishes please rate us! Your feedback is important for us!");
        builder.setPositiveButton("Rate it", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface arg0, int arg1) {
                Intent goToMarket = new Intent(Intent.ACTION_VIEW).setData(Uri.parse("https://play.google.com/store/apps/details?id=com.greetingsapps.developer.valentineday"));
                startActivity(goToMarket);
            }
        });
        builder.setNegativeButton("Not now", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                finish();
            }
        });
        builder.show();
    }

    /**
     * Loads the banner ad, then reads the app list from the intent and, only if it holds at least
     * one entry, sets up the list view with it.
     */
    public void initView() {
        myAnim = AnimationUtils.loadAnimation(this, R.anim.image_rotate_animation);
        lnrMainCntr = (LinearLayout) findViewById(R.id.lnrMainCntr);
        AdView adView = (AdView) this.findViewById(R.id.adView_banner_3);

        LinearLayout nativeAdContainer = (LinearLayout) findViewById(R.id.inrAdView);
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        adView.loadAd(adRequest);
        try {
            // If the intent has no extras, getExtras() is null and the call throws before
            // assigning. The field then keeps its initial empty list and setup continues with zero
            // rows. A missing or empty list instead returns at the else branch, and no adapter is
            // set.
            moreAppPOJOArrayList = getIntent().getExtras().getParcelableArrayList(AppConstant.APP_CATEGORY_MOREAPP);
            if (moreAppPOJOArrayList != null && moreAppPOJOArrayList.size() > 0) {

            } else {
                return;
            }
        } catch (Exception e) {
        }

        // A grid with one span lays rows out as a vertical list.
        GridLayoutManager mLayoutManager = new GridLayoutManager(this, 1);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.rv_container);
        // Keeps up to ten off-screen rows bound so scrolling back does not rebind them.
        recyclerView.setItemViewCacheSize(10);
        recyclerView.setDrawingCacheEnabled(true);
        recyclerView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        recyclerView.setLayoutManager(mLayoutManager);
        // With nested scrolling off, the list does not share its scroll events with an enclosing
        // scrolling parent.
        recyclerView.setNestedScrollingEnabled(false);
        lnrMainCntr.requestFocus();
        // The adapter gets the same list object held in moreAppPOJOArrayList. It counts rows from
        // its own reference but binds from the field, so both must keep pointing at one list.
        recyclerView.setAdapter(new ImageGalleryAdapter(this, moreAppPOJOArrayList));

    }

    /**
     * Parses a response shaped like {"message":["a","b"]} into ["a","b"]. On any parse error the
     * stack trace is printed and the strings collected so far are returned, so the result is never
     * null but may be empty or partial.
     */
    public static ArrayList<String> getImgList(String response) {
        ArrayList<String> tempImgList = new ArrayList<>();
        try {
            JSONObject myJSON = new JSONObject(response);
            JSONArray jsonArray = myJSON.getJSONArray("message");
            for (int i = 0; i < jsonArray.length(); i++) {
                tempImgList.add(jsonArray.getString(i));
            }
        } catch (Exception he) {
            he.printStackTrace();
        }
        return tempImgList;
    }

    /**
     * Opens the given link with whatever app handles ACTION_VIEW; any failure, such as no handler
     * or a null link, is swallowed.
     */
    public void gotoMarket(String appUrl) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(appUrl));
            startActivity(intent);
        } catch (Exception ex) {
        }
    }

    void shareApp() {
        try {
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain");
            intent.putExtra(Intent.EXTRA_SUBJECT, AppConstant.APP_SHARE_SUBJECT);

            // Share text is the configured content followed by the store link built from this
            // app's package name and a newline.
            intent.putExtra(Intent.EXTRA_TEXT, AppConstant.APP_SHARE_CONTENT +
                    "https://play.google.com/store/apps/details?id=" + getApplicationContext().getPackageName() + "\n");
            // The chooser lets the user pick the target app each time instead of using a default.
            startActivity(Intent.createChooser(intent, "Choose one"));
        } catch (Exception ex) {

        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    public void setRateStatus() {
    }

    /**
     * Row adapter for the app list. Each row shows an icon, a name in a bundled font and a
     * blinking install label, and tapping the row opens that app's link.
     */
    private class ImageGalleryAdapter extends RecyclerView.Adapter<ImageGalleryAdapter.MyViewHolder> {


        private Context mContext;
        private ArrayList<MoreAppPOJO> arrUrlList;


        public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
            public ImageView mPhotoImageView;
            public TextView mCatName, tvAppInstall;
            Animation animBlink;
            Typeface font;

            public MyViewHolder(View view) {
                super(view);
                mPhotoImageView = (ImageView) view.findViewById(R.id.iv_photo);
                mCatName = (TextView) view.findViewById(R.id.tvCateName);
                tvAppInstall = (TextView) view.findViewById(R.id.tvAppInstall);
                view.setOnClickListener(this);
                // The blink animation and the font are loaded once per holder here and applied on
                // each bind.
                animBlink = AnimationUtils.loadAnimation(context, R.anim.blink);
                font = Typeface.createFromAsset(context.getAssets(), "Caviar_Dreams_Bold.ttf");
            }

            @Override
            public void onClick(View v) {
                // The position is NO_POSITION while the row is being removed or its layout is
                // pending, so such taps are ignored.
                int pos = getAdapterPosition();
                if (pos != RecyclerView.NO_POSITION) {
                    // Looks the link up in the activity's list at the tapped position.
                    String appUrl = moreAppPOJOArrayList.get(pos).getIc_url();
                    gotoMarket(appUrl);
                }
            }
        }


        public ImageGalleryAdapter(Context context, ArrayList<MoreAppPOJO> arrUrlList) {
            this.mContext = context;
            this.arrUrlList = arrUrlList;
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.card_activity, parent, false);

            return new MyViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, final int position) {
            final String ic_appIcon = moreAppPOJOArrayList.get(position).getIc_appIcon();
            final ImageView mPhotoImageView = holder.mPhotoImageView;
            final TextView mCatName = holder.mCatName;
            holder.tvAppInstall.setTypeface(holder.font);
            holder.mCatName.setTypeface(holder.font);
            // Attaches the blink animation to the install label on every bind.
            holder.tvAppInstall.setAnimation(holder.animBlink);
            // Glide shows the launcher icon as a placeholder while the app's icon loads.
            Glide.with(mContext).load(ic_appIcon)
                    .placeholder(R.mipmap.ic_launcher)
                    .into(mPhotoImageView);
            mCatName.setText(moreAppPOJOArrayList.get(position).getName());
        }

        @Override
        public int getItemCount() {
            // Row count comes from the list handed to the constructor.
            return arrUrlList.size();
        }
    }

}
