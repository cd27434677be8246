/*
 * Shows one image whose address arrives in the imgUrl extra and lets the user share it or save it
 * as a JPEG. onCreate checks the network, reads the extra, starts a Glide load into the ImageView,
 * asks for storage permission on API 23 and later, and wires the buttons. Share and Save both call
 * share(int), which picks a time-named file under AppConstant.IMAGE_CARD_PATH, decodes a fresh
 * Bitmap from imgUrl through getImage(), and passes both to sharePic or savePic. The lifecycle
 * methods set isActivityLeft true in onPause, onStop and onDestroy, and false in onResume.
 */
package com.talnedor.greetings.images;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.talnedor.greetings.AppConstant;
import com.talnedor.greetings.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.google.android.gms.ads.doubleclick.PublisherInterstitialAd;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Calendar;

public class TopWishesFullImageActivity extends AppCompatActivity {

    public static final String EXTRA_SPACE_PHOTO = "SpacePhotoActivity.SPACE_PHOTO";
    String imgUrl = null;
    boolean isActivityLeft = false;
    Context context = this;

    private ImageView mImageView;
    private Button btnBack;
    UrlAPIConnection web = new UrlAPIConnection();
    Activity activity = this;
    private Button btnShare;
    private Button btnSaveImage, btnMoreApp;
    private LinearLayout mainLayout;
    static int adFlg;

    InterstitialAdListener listener;

    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";
    /**
     * Request code for the first permission request; onRequestPermissionsResult reacts only to
     * this code.
     */
    private static final int REQUEST_PERMISSION_SETTING = 1234;
    private PublisherInterstitialAd interstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_full_image);

        mImageView = (ImageView) findViewById(R.id.imgDispFull);




        btnSaveImage = (Button) findViewById(R.id.btnSave);
        btnBack = (Button) findViewById(R.id.btnBack);
        btnShare = (Button) findViewById(R.id.btnShare);

        try {
            // finish() only asks for the activity to close, so the rest of onCreate, including the
            // Glide load, still runs.
            if (!AppConstant.isNetworkAvailable(this)) {
                Toast.makeText(this, "Please Connect Internet", Toast.LENGTH_LONG).show();
                finish();
            }
            // Without extras, getExtras() returns null. The resulting NullPointerException is
            // swallowed by the empty catch, and imgUrl stays null.
            Bundle extra = getIntent().getExtras();
            imgUrl = extra.getString("imgUrl");
        } catch (Exception e) {

        }

        // The application context keeps the request from being tied to this activity's lifecycle.
        // The placeholder shows until the load ends, and DiskCacheStrategy.ALL caches both the
        // source and the resized result on disk.
        Glide.with(getApplicationContext()).load(imgUrl)
                .placeholder(R.drawable.ic_process)
                .diskCacheStrategy(DiskCacheStrategy.ALL).fitCenter().listener(new RequestListener<String, GlideDrawable>() {
                    @Override
                    public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {

                        Log.d("Image URL", "Glide failed loading image " + imgUrl);
                        // Returning false leaves the failure to Glide's default handling after the
                        // log line.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                        // Returning false after setting the drawable also lets Glide put the
                        // resource into mImageView itself.
                        mImageView.setImageDrawable(resource);
                        return false;
                    }
                })
                .into(mImageView);



        String[] permissions = new String[]{
                Manifest.permission.INTERNET,
                Manifest.permission.WRITE_EXTERNAL_STORAGE};

        // Greater than LOLLIPOP_MR1 means API 23 and up, where storage permission is asked at run
        // time; below that it is granted at install.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1 &&
                ContextCompat.checkSelfPermission(getApplicationContext(),
                        android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        != PackageManager.PERMISSION_GRANTED) {

            // If the first request throws, the same two permissions are asked again with request
            // code 1, which onRequestPermissionsResult does not handle.
            try {
                ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        android.Manifest.permission.INTERNET}, REQUEST_PERMISSION_SETTING);
            } catch (Exception e) {
                ActivityCompat.requestPermissions(this,
                        permissions, 1);
            }
        }

        btnShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!view.equals(null)) {
                    // 0 selects sharing in share(int); the Save button passes 1.
                    share(0);
                }
            }
        });

        btnSaveImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!view.equals(null)) {
                    share(1);
                }
            }
        });
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    finish();
                } catch (Exception e) {

                }

            }
        });
    }

    /**
     * Returns true below API 23, or when context or permissions is null. Otherwise it returns
     * false at the first permission not granted, e.g. storage denied and internet granted gives
     * false.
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
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        switch (requestCode) {
            case REQUEST_PERMISSION_SETTING:
                // Only the first result is checked; for the request above, that is
                // WRITE_EXTERNAL_STORAGE.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(getApplicationContext(),"permission Granted",Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(getApplicationContext(),"NoGranted",Toast.LENGTH_LONG).show();
                }
                break;
        }
    }

    /**
     * An i of 0 shares and any other value saves. The file name is the current time in
     * milliseconds plus .jpg, e.g. 123456789.jpg, so each call targets a new file.
     */
    public void share(int i) {

        String dateTime =String.valueOf(Calendar.getInstance().getTimeInMillis())+".jpg";

        // Mounted external storage is used when present; otherwise the folder goes under the app's
        // internal files directory.
        Boolean isSDPresent = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);

        try {
            File file;
            if (isSDPresent) {
                String pathHolder = Environment.getExternalStorageDirectory().toString();
                File rootDir = new File(pathHolder + "/" + AppConstant.IMAGE_CARD_PATH);

                if (rootDir.exists()) {
                    file = new File(pathHolder + "/" + AppConstant.IMAGE_CARD_PATH, dateTime);
                } else {
                    // mkdir creates only the last folder level, and its result is not checked. If
                    // the folder still does not exist, opening the file later throws
                    // FileNotFoundException, which sharePic or savePic catch and print.
                    rootDir.mkdir();
                    file = new File(pathHolder + "/" + AppConstant.IMAGE_CARD_PATH, dateTime);
                }
            } else {
                String pathHolder = context.getFilesDir().toString();
                File rootDir = new File(pathHolder + "/" + AppConstant.IMAGE_CARD_PATH);
                if (rootDir.exists()) {
                    file = new File(pathHolder + "/" + AppConstant.IMAGE_CARD_PATH, dateTime);
                } else {
                    rootDir.mkdir();
                    file = new File(pathHolder + "/" + AppConstant.IMAGE_CARD_PATH, dateTime);
                }
            }
            // The Bitmap is decoded again from imgUrl rather than taken from the ImageView, and a
            // null result stops here before any file is written.
            Bitmap image = getImage();
            if (image == null) {
                Toast.makeText(context, "Image not available", Toast.LENGTH_LONG).show();
                return;
            }
            if (i == 0) {
                sharePic(image, file);
            } else {
                savePic(image, file);
            }
        } catch (IOException e) {
            e.printStackTrace();

        }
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

    public void sharePic(Bitmap aBitmap, File filelocation) {
        try {
            FileOutputStream out = new FileOutputStream(filelocation);
            // Quality 99 on the 0 to 100 JPEG scale. The stream is flushed and closed before the
            // chooser opens, so the receiving app reads a complete file.
            aBitmap.compress(Bitmap.CompressFormat.JPEG, 99, out);
            out.flush();
            out.close();
            Intent share = new Intent(Intent.ACTION_SEND);
            // Uri.fromFile gives a file: URI that names the written path for the receiving app.
            share.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(filelocation));
            share.setType("image/*");
            startActivity(Intent.createChooser(share, "Send to.."));

        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException ex) {
            ex.printStackTrace();
        }

    }

    public void savePic(Bitmap aBitmap, File filelocation) {
        try {
            FileOutputStream out = new FileOutputStream(filelocation);
            aBitmap.compress(Bitmap.CompressFormat.JPEG, 99, out);
            // The toast shows the full path of the file being written.
            Toast.makeText(getApplicationContext(), filelocation.toString(), Toast.LENGTH_LONG).show();
            out.flush();
            out.close();

        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException ex) {
            ex.printStackTrace();
        }

    }


    public Bitmap getImage() throws IOException {
        Uri uri=Uri.parse(imgUrl);
        ParcelFileDescriptor parcelFileDescriptor = null;
        Bitmap bitmap=null;
        try {
            // Opens the URI read-only through the ContentResolver. BitmapFactory returns null when
            // the data cannot be decoded, and any thrown exception is logged so the method returns
            // null instead.
            parcelFileDescriptor =
                    getContentResolver().openFileDescriptor(uri, "r");
            FileDescriptor fileDescriptor = parcelFileDescriptor.getFileDescriptor();
            bitmap= BitmapFactory.decodeFileDescriptor(fileDescriptor);
            parcelFileDescriptor.close();

        } catch (Exception e) {
            Log.i("Error======>", e.toString());
            e.printStackTrace();
        }
        return bitmap;
    }





}
