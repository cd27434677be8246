/*
 * Lists the JPEGs in the album folder that the frame editor's saveImage writes to, in a
 * three-column grid, and opens a tapped one in TopWishesFullImageActivity. onCreate scans the
 * folder once into arrCreations, which both the FrameAdapter and onFrameSelection index, so images
 * saved later appear only when the screen is created again.
 */
package com.talnedor.greetings;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;

import com.talnedor.greetings.adapters.FrameAdapter;
import com.talnedor.greetings.images.TopWishesFullImageActivity;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * The creations that the frame editor saved; a tapped one opens large.
 */
public class MyImageViewer extends AppCompatActivity implements FrameAdapter.onFrameSelectionListner {

    ArrayList<String> arrCreations = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail_image_gallery);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("My Creation");
        AdView mAdView = (AdView) findViewById(R.id.adView_2);
        mAdView.loadAd(new AdRequest.Builder().build());

        // listFiles gives null when the folder is missing or unreadable, e.g. before the first
        // save, which leaves the grid empty.
        File[] files = new File(Environment.getExternalStorageDirectory(), AppConstant.PHOTO_ALBUM_PATH).listFiles();
        if (files != null) {
            // Files are ordered by path; for the editor's Frame_ plus millisecond names of equal
            // length this is save order, oldest first.
            Arrays.sort(files);
            for (File file : files) {
                // The suffix check is case-insensitive, so .JPG also counts; any other file in the
                // folder is skipped.
                if (file.getName().toLowerCase().endsWith(".jpg")) {
                    arrCreations.add(Uri.fromFile(file).toString());
                }
            }
        }
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.rv_imgGallery);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        // FrameAdapter is reused for the saved images; its selection callback reports the grid
        // position.
        recyclerView.setAdapter(new FrameAdapter(this, arrCreations, this));
    }

    @Override
    public void onFrameSelection(int pos) {
        Intent intent = new Intent(this, TopWishesFullImageActivity.class);
        // The position indexes arrCreations, the same list the adapter shows, so the tapped file's
        // URI is what gets passed.
        intent.putExtra("imgUrl", arrCreations.get(pos));
        startActivity(intent);
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }
}
