/*
 * Lets the user pick a gallery photo, lay a frame over it, drop stickers on top and write the
 * composed view out as a JPEG. onCreate wires the views, reads cate_id and starts PrefetchData,
 * which fetches the frame list for that category and the sticker list on a background thread, then
 * hands both lists to the two horizontal adapters on the UI thread. Those adapters call back into
 * onFrameSelection and onStickerSelection with a position into arrFrames or arrStickers, so the
 * lists must be filled before the adapters exist, which onPostExecute ensures by creating the
 * adapters only then. saveImage draws frameContainer, the common parent of photo, frame overlay
 * and stickers, so the saved image holds whatever that container currently shows.
 */
package com.talnedor.greetings;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import com.talnedor.greetings.adapters.FrameAdapter;
import com.talnedor.greetings.adapters.StickersAdapter;
import com.talnedor.greetings.images.MoreAppsActivity;
import com.talnedor.greetings.images.TopWishesCategoriesGallery;
import com.talnedor.greetings.images.UrlAPIConnection;
import com.bumptech.glide.Glide;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

/**
 * The frame editor: the user's photo under a frame, with stickers on top, saved as one JPEG.
 */
public class GreetingsWishesFrameActivity extends AppCompatActivity implements FrameAdapter.onFrameSelectionListner,
        StickersAdapter.onStickerSelectionListner {

    /** The frame shown first, set by the screen that opens the editor. */
    public static int imgid;
    /**
     * Request code that ties the gallery pick started by btnPickPhoto to its result in
     * onActivityResult.
     */
    private static final int PICK_PHOTO = 1;
    Activity mActivity;
    FrameLayout frameContainer;
    ImageView imgPhoto, imgFrame;
    RecyclerView rvFrames, rvStickers;
    /**
     * Image URLs filled by PrefetchData; adapter positions index into these, and doInBackground
     * replaces both list objects instead of adding to them.
     */
    ArrayList<String> arrFrames = new ArrayList<>();
    ArrayList<String> arrStickers = new ArrayList<>();
    /**
     * Category whose frames are fetched; overwritten in onCreate from the "cate_id" extra, which
     * defaults to 1 when absent.
     */
    int cate_id = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_frame_editor);
        mActivity = this;
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Photo Frames");
        // Storage access is requested up front because saveImage writes under external storage;
        // the request is not awaited, so the screen keeps building either way.
        String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
        if (!TopWishesCategoriesGallery.hasPermissions(this, permissions)) {
            ActivityCompat.requestPermissions(this, permissions, 1234);
        }

        frameContainer = (FrameLayout) findViewById(R.id.frameContainer);
        imgPhoto = (ImageView) findViewById(R.id.imgPhoto);
        imgFrame = (ImageView) findViewById(R.id.imgFrameOverlay);
        // The overlay starts with the static imgid resource until a fetched frame replaces it in
        // onFrameSelection.
        imgFrame.setImageResource(imgid);
        rvFrames = (RecyclerView) findViewById(R.id.rvFrames);
        rvFrames.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        rvStickers = (RecyclerView) findViewById(R.id.rvStickers);
        rvStickers.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // Read before PrefetchData starts, because doInBackground builds the frames URL from it.
        cate_id = getIntent().getIntExtra("cate_id", 1);

        ((Button) findViewById(R.id.btnPickPhoto)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ACTION_PICK over the media store's external images lets the user choose a photo,
                // whose content URI comes back in onActivityResult.
                Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                intent.setType("image/*");
                startActivityForResult(intent, PICK_PHOTO);
            }
        });
        ((Button) findViewById(R.id.btnSave)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveImage();
            }
        });
        // Started last so that cate_id and the RecyclerViews it uses are set; onPreExecute runs at
        // once on this thread.
        new PrefetchData().execute();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful pick carrying a URI is loaded; a cancelled pick leaves the current
        // photo in place.
        if (requestCode == PICK_PHOTO && resultCode == RESULT_OK && data != null && data.getData() != null) {
            Glide.with(this).load(data.getData()).into(imgPhoto);
        }
    }

    @Override
    public void onFrameSelection(int pos) {
        // Loads into the single overlay ImageView, so a new frame replaces the previous one
        // instead of stacking.
        Glide.with(this).load(arrFrames.get(pos)).into(imgFrame);
    }

    @Override
    public void onStickerSelection(int pos) {
        // Every tap adds a fresh view, so stickers accumulate on the container; nothing here
        // removes them.
        ImageView sticker = new ImageView(this);
        // The side is a quarter of the container width with integer division, e.g. a 1080 px wide
        // container gives a 270×270 px sticker centred in it.
        int size = frameContainer.getWidth() / 4;
        frameContainer.addView(sticker, new FrameLayout.LayoutParams(size, size, Gravity.CENTER));
        Glide.with(this).load(arrStickers.get(pos)).into(sticker);
    }

    /** Draws photo, frame and stickers into one JPEG in the photo album folder. */
    void saveImage() {
        // The bitmap takes the container's current size, so the container must already be laid
        // out; ARGB_8888 keeps full colour until JPEG compression.
        Bitmap bitmap = Bitmap.createBitmap(frameContainer.getWidth(), frameContainer.getHeight(), Bitmap.Config.ARGB_8888);
        // Drawing the container renders all its children; stickers, added later as children, are
        // drawn over the photo and frame.
        frameContainer.draw(new Canvas(bitmap));
        File directory = new File(Environment.getExternalStorageDirectory(), AppConstant.PHOTO_ALBUM_PATH);
        // Creates the album folder on the first save; the result is unchecked, so a failure shows
        // up as an IOException from the stream below.
        directory.mkdirs();
        // The millisecond time stamp in the name keeps successive saves from overwriting each
        // other.
        File file = new File(directory, "Frame_" + System.currentTimeMillis() + ".jpg");
        try {
            FileOutputStream out = new FileOutputStream(file);
            // Quality 100 asks for the least lossy JPEG output.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.close();
            AppConstant.showMessage(mActivity, "Image saved at==>" + file.toString());
        } catch (IOException e) {
            Toast.makeText(mActivity, "Image could not be saved", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Fetches both image lists off the UI thread while a progress dialog covers the screen, then
     * installs the adapters.
     */
    private class PrefetchData extends AsyncTask<Void, Void, Void> {
        ProgressDialog pd;

        @Override
        protected void onPreExecute() {
            pd = new ProgressDialog(mActivity);
            pd.setMessage("Getting Frames....");
            pd.show();
        }

        @Override
        protected Void doInBackground(Void... voids) {
            UrlAPIConnection connection = new UrlAPIConnection();
            // Frames are per category, fetched by appending cate_id to the frames endpoint;
            // getImgList turns the raw response body into a URL list.
            arrFrames = MoreAppsActivity.getImgList(connection.makeServiceCall(AppConstant.FETCH_FRAMES + cate_id));
            // Stickers come from a single endpoint, whatever the category.
            arrStickers = MoreAppsActivity.getImgList(connection.makeServiceCall(AppConstant.FETCH_STICKERS));
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            pd.dismiss();
            // An empty frame list shows the coming-soon notice, but both adapters are still set so
            // stickers stay usable.
            if (arrFrames.isEmpty()) {
                AppConstant.showImagesCommingSoon(mActivity);
            }
            // The outer instance is passed as listener because it implements both selection
            // interfaces, which mActivity's Activity type does not expose.
            rvFrames.setAdapter(new FrameAdapter(mActivity, arrFrames, GreetingsWishesFrameActivity.this));
            rvStickers.setAdapter(new StickersAdapter(mActivity, arrStickers, GreetingsWishesFrameActivity.this));
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        // The toolbar's up arrow behaves exactly like the back button.
        onBackPressed();
        return true;
    }
}
