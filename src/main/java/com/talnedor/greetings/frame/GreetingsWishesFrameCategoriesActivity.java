/*
 * Turns the JSON array of frame categories passed in the intent into TopWishesCategoryPOJO items,
 * shows them in a two-column grid and opens GreetingsWishesFrameActivity for the one tapped. The
 * inner adapter reads arrFrameCategories of the enclosing activity directly, and its click handler
 * sends the category's id as the "cate_id" extra, which the editor uses to fetch that category's
 * frames.
 */
package com.talnedor.greetings.frame;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.talnedor.greetings.AppConstant;
import com.talnedor.greetings.GreetingsWishesFrameActivity;
import com.talnedor.greetings.R;
import com.talnedor.greetings.images.TopWishesCategoryPOJO;
import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The frame categories of the catalogue; one opens the frame editor with its frames.
 */
public class GreetingsWishesFrameCategoriesActivity extends AppCompatActivity {

    /**
     * Filled once in onCreate before the adapter is attached; both binding and clicks index it by
     * adapter position.
     */
    ArrayList<TopWishesCategoryPOJO> arrFrameCategories = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail_image_gallery);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Photo Frames");
        AdView mAdView = (AdView) findViewById(R.id.adView_2);
        mAdView.loadAd(new AdRequest.Builder().build());

        try {
            // A malformed array or entry throws; the catch keeps the categories added before it,
            // so the grid shows those or stays empty.
            JSONArray jsonArray = new JSONArray(getIntent().getStringExtra(AppConstant.APP_CATEGORY_FRAMES));
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject obj = jsonArray.getJSONObject(i);
                arrFrameCategories.add(new TopWishesCategoryPOJO(obj.getInt("cate_id"), obj.getString("catename"), obj.getString("imgUrl"), 0));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.rv_imgGallery);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        recyclerView.setAdapter(new FrameCategoryAdapter(this));
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    /**
     * Binds arrFrameCategories to item_photo rows and, as an inner class, starts the editor
     * through the enclosing activity.
     */
    private class FrameCategoryAdapter extends RecyclerView.Adapter<FrameCategoryAdapter.MyViewHolder> {
        private Context mContext;

        FrameCategoryAdapter(Context context) {
            mContext = context;
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflated without attaching, since RecyclerView adds the row to the parent itself.
            return new MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_photo, parent, false));
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, int position) {
            TopWishesCategoryPOJO category = arrFrameCategories.get(position);
            // The placeholder shows while Glide loads the category's icon URL.
            Glide.with(mContext).load(category.getIc_url()).placeholder(R.drawable.ic_process).into(holder.mPhotoImageView);
            holder.mCatName.setText(category.getName());
            // The lock badge is hidden for every frame category, so any of them can be opened.
            holder.imgLockCategory.setVisibility(View.GONE);
        }

        @Override
        public int getItemCount() {
            return arrFrameCategories.size();
        }

        class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
            ImageView mPhotoImageView, imgLockCategory;
            TextView mCatName;

            MyViewHolder(View view) {
                super(view);
                mPhotoImageView = (ImageView) view.findViewById(R.id.iv_photo);
                imgLockCategory = (ImageView) view.findViewById(R.id.imgLockCategory);
                mCatName = (TextView) view.findViewById(R.id.tvCateName);
                // The whole row takes the tap, not just the image.
                view.setOnClickListener(this);
            }

            @Override
            public void onClick(View v) {
                // NO_POSITION shows up while an item is being removed or rebound; such a tap is
                // ignored instead of indexing the list with -1.
                int position = getAdapterPosition();
                if (position != RecyclerView.NO_POSITION) {
                    Intent intent = new Intent(mContext, GreetingsWishesFrameActivity.class);
                    // Read back in the editor by getIntExtra("cate_id", 1).
                    intent.putExtra("cate_id", arrFrameCategories.get(position).getId());
                    startActivity(intent);
                }
            }
        }
    }
}
