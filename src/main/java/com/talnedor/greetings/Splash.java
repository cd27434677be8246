/*
 * Shows a splash screen with a looping logo animation while it downloads a category feed, then
 * hands the parsed data to HomeActivity. Both onCreate and the retry control check connectivity
 * and start PrefetchData. Its background step stores the raw JSON in responce. Its UI-thread step
 * parses that text twice: once into the category list plus the frame and quote JSON strings, and
 * once into the "data" app list. Only a non-empty app list leads to the delayed launch of
 * HomeActivity, and a failure while parsing the app list shows the retry control again.
 */
package com.talnedor.greetings;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.talnedor.greetings.images.MoreAppPOJO;
import com.talnedor.greetings.images.TopWishesCategoryPOJO;
import com.talnedor.greetings.images.UrlAPIConnection;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Splash extends Activity {
    /**
     * Raw response text written by PrefetchData.doInBackground on a worker thread and read in
     * onPostExecute. It is also forwarded unchanged to HomeActivity, and it is null before the
     * first fetch.
     */
    private String responce;
    private ImageView imgRetry;
    private UrlAPIConnection web = new UrlAPIConnection();
    /**
     * Replaced rather than appended to on each successful parse, so a retry does not duplicate
     * categories. It stays at its earlier value, empty at first, if the main-category step fails.
     */
    private  ArrayList<TopWishesCategoryPOJO> arrCategory = new ArrayList<>();
    ArrayList<MoreAppPOJO> arrMoreApps;
    private ImageView imgAppLogo;
    private LinearLayout retryContainer;
    private TextView tvAppTitle;
    private Typeface font;
    /**
     * The frames and quotes arrays are kept as JSON text and passed on as string extras. Each
     * stays null if parsing stops before it is reached.
     */
    private String strFrameCategory;
    private String strQuotesCategory;

    ArrayList<String> imgurls = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_splash2);
        imgRetry = (ImageView) findViewById(R.id.imgRetry);
        retryContainer = (LinearLayout) findViewById(R.id.retryContainer);
        imgAppLogo =(ImageView) findViewById(R.id.imgAppLogo);
        tvAppTitle = (TextView) findViewById(R.id.tvAppTitle);
        // When AppConstant's check reports no connection, a toast shows and finish is requested.
        // finish does not return from onCreate, so the setup below still runs.
        if(!AppConstant.isNetworkAvailable(Splash.this)){
            Toast.makeText(this, "Please Connect Internet", Toast.LENGTH_LONG).show();
            finish();
        }
        // This class's own connectivity check decides between fetching now and showing the retry
        // control, which calls onRefresh when tapped.
        if (isNetworkAvailable(this)) {

            new PrefetchData().execute();
            retryContainer.setVisibility(View.INVISIBLE);

        } else {

            retryContainer.setVisibility(View.VISIBLE);

        }
        font = Typeface.createFromAsset(getAssets(), "Caviar_Dreams_Bold.ttf");
        tvAppTitle.setTypeface(font);
        final Animation animation_1 = AnimationUtils.loadAnimation(getBaseContext(),R.anim.rotate);
        Splash.this.imgAppLogo.startAnimation(animation_1);
        // Restarting the same animation whenever it ends keeps the logo spinning for as long as
        // the splash is shown.
        animation_1.setAnimationListener(new Animation.AnimationListener() {
            public void onAnimationStart(Animation anim) {}

            public void onAnimationRepeat(Animation anim) {}

            public void onAnimationEnd(Animation anim) {
                Splash.this.imgAppLogo.startAnimation(animation_1);
            }
        });
        retryContainer.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                onRefresh();
            }
        });

    }
    /**
     * Same branch as in onCreate: it starts a new PrefetchData and hides the control while online,
     * or keeps the control visible while offline.
     */
    void onRefresh(){
        if (isNetworkAvailable(this)) {
            new PrefetchData().execute();
            retryContainer.setVisibility(View.INVISIBLE);
        } else {

            retryContainer.setVisibility(View.VISIBLE);

        }
    }

    /**
     * For each signing certificate of this package, takes a SHA digest of its bytes and
     * Base64-encodes it. The text then goes to a toast, the log and the edtHashKey field, which is
     * made visible. Any exception, including a missing digest algorithm, is only logged.
     */
    public void printHashKey(Context pContext) {
        try {
            PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            for (Signature signature : info.signatures) {
                MessageDigest md = MessageDigest.getInstance("SHA");
                md.update(signature.toByteArray());
                String hashKey = new String(Base64.encode(md.digest(), Base64.DEFAULT));
                Toast.makeText(this,"key="+hashKey+"0o",Toast.LENGTH_LONG).show();
                Log.d("Hash", "" + hashKey);
                Log.d("Hash", "printHashKey() Hash Key: " + hashKey);
                Log.i("Hash", "printHashKey() Hash Key: " + hashKey);
                EditText edtHash = (EditText)findViewById(R.id.edtHashKey);
                edtHash.setVisibility(View.VISIBLE);
                edtHash.setText(hashKey);
            }
        } catch (NoSuchAlgorithmException e) {
            Log.d("Hash", "printHashKey()", e);
        } catch (Exception e) {
            Log.d("Hash", "printHashKey()", e);
        }
    }

    /**
     * Returns true when either the mobile or the Wi-Fi network info reports CONNECTED. A null
     * info, as on a device without that network type, counts as not connected.
     */
    public boolean isNetworkAvailable(Context mContext) {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo mobileInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        NetworkInfo wifiInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        return (mobileInfo != null && mobileInfo.getState() == NetworkInfo.State.CONNECTED) ||
                (wifiInfo != null && wifiInfo.getState() == NetworkInfo.State.CONNECTED);
    }

    /**
     * Builds category objects from the cate_id, catename, imgUrl and isLock keys of each element.
     * A JSONException ends the loop and returns what was added so far. For example, [{cate_id 3,
     * all keys}, {cate_id 25000}, {cate_id 4 without isLock}] yields only category 3, because
     * getInt("isLock") throws before the add. Null or empty input returns an empty list.
     */
    ArrayList<TopWishesCategoryPOJO> ImageCategory(JSONArray json_data) {

        ArrayList<TopWishesCategoryPOJO> arrCategories = new ArrayList<TopWishesCategoryPOJO>();
        int cate_id;
        String cate_name;
        String img_url;
        int  islock;

        if (json_data != null) {
            if (json_data.length() > 0) {
                try {
                    for (int i = 0; i < json_data.length(); i++) {
                        // category 25000 is skipped
                        if(json_data.getJSONObject(i).getInt("cate_id")==25000){

                        }else {
                            cate_id = json_data.getJSONObject(i).getInt("cate_id");
                            cate_name = json_data.getJSONObject(i).getString("catename");
                            img_url = json_data.getJSONObject(i).getString("imgUrl");
                            islock = json_data.getJSONObject(i).getInt("isLock");
                            arrCategories.add(new TopWishesCategoryPOJO(cate_id, cate_name, img_url,islock));
                        }
                    }
                } catch (JSONException e) {
                }
            }
        }
        return arrCategories;
    }

    /****
     * Async Task to make http call
     * ****/
    private class PrefetchData extends AsyncTask<Void, Void, Void> {
        ProgressDialog pd;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The dialog is created before the background work starts and is dismissed first thing
            // in onPostExecute.
            pd = new ProgressDialog(Splash.this);
            pd.setMessage("Getting Images....");
            pd.show();
        }

        @Override
        protected Void doInBackground(Void... arg0) {
            // Runs off the UI thread. The result goes into the shared field instead of the task's
            // return value, and AsyncTask runs onPostExecute only after this returns.
            responce = web.makeServiceCall("http://greetings-data.example/apps/getCategories.php");
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);

            // Dismissing the dialog before any parsing closes it whether or not the JSON is valid.
            if (pd != null) {
                pd.dismiss();
            }
            // ImageCategory runs last in this block. So if the frames or quotes array is missing,
            // the exception leaves arrCategory, and any string not yet assigned, at its earlier
            // value.
            try {
                final JSONObject jsonRootObject1 = new JSONObject(responce);
                JSONArray jsonArray = jsonRootObject1.getJSONArray(AppConstant.APP_CATEGORY_MAIN);
                strFrameCategory = jsonRootObject1.getJSONArray(AppConstant.APP_CATEGORY_FRAMES).toString();
                strQuotesCategory = jsonRootObject1.getJSONArray(AppConstant.APP_CATEGORY_QUOTES).toString();
                arrCategory = ImageCategory(jsonArray);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // A fresh list on each run keeps retries from piling up entries. The response is
            // parsed again here, so a failure in the block above does not stop the app list.
            arrMoreApps = new ArrayList<>();
            try {
                final JSONObject jsonRootObject = new JSONObject(responce);
                JSONArray jsonArray = jsonRootObject.getJSONArray("data");
                if (jsonArray != null) {
                    // Navigation is scheduled only when "data" has at least one entry. With an
                    // empty array, neither the next screen nor the retry control appears.
                    if (jsonArray.length() > 0) {
                        Log.i("\n\n-------Array----",jsonArray.toString());
                        for (int j = 0; j < jsonArray.length(); j++) {
                            // Every element needs id, appname, appicon and appurl. One missing key
                            // throws into the catch below, which shows retry even if earlier
                            // entries were added.
                            arrMoreApps.add(new MoreAppPOJO(jsonArray.getJSONObject(j).getInt("id"),jsonArray.getJSONObject(j).getString("appname"),jsonArray.getJSONObject(j).getString("appicon"),jsonArray.getJSONObject(j).getString("appurl")));

                        }

                        // The Handler created here on the UI thread runs the launch 100 ms later
                        // on that same thread. The category and app lists travel as Parcelable
                        // lists in a Bundle, while the raw response and the frame and quote arrays
                        // travel as string extras. finish then ends the splash so Back does not
                        // return to it.
                        new Handler().postDelayed(new Runnable() {

                            @Override
                            public void run() {
                                Intent intent = new Intent(getApplicationContext(),HomeActivity.class);
                                Bundle bundle = new Bundle();
                                bundle.putParcelableArrayList(AppConstant.APP_CATEGORY_MAIN,arrCategory);
                                bundle.putParcelableArrayList(AppConstant.APP_CATEGORY_MOREAPP,arrMoreApps);
                                intent.putExtra(AppConstant.APP_CATEGORY_IMAGELIST,responce);
                                intent.putExtra(AppConstant.APP_CATEGORY_FRAMES,strFrameCategory);
                                intent.putExtra(AppConstant.APP_CATEGORY_QUOTES,strQuotesCategory);
                                intent.putExtras(bundle);
                                startActivity(intent);
                                try{
                                    finish();
                                }catch (Exception e){

                                }
                            }
                        }, 100);

                    }
                }

            } catch (Exception e) {
                // Any parse failure, including a response that is not JSON, brings the retry
                // control back so the user can call onRefresh.
                retryContainer.setVisibility(View.VISIBLE);
            }
        }
    }
}
