/*
 * Each row is bound from its ImageItem by position, and a row whose view type is
 * NATIVE_AD_VIEW_TYPE is collapsed rather than showing an image. A tap on the image is handled
 * here by starting TopWishesZoomActivity with the URL; a tap on any of the three buttons is handed
 * to the owner through onClickListner.onButtonClick with flags telling which button it was, so
 * saving and sharing happen outside this adapter. The item is looked up when the tap happens, so a
 * recycled row reports the item it currently shows.
 */
package com.talnedor.greetings.images;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import com.talnedor.greetings.R;
import com.talnedor.greetings.model.ImageItem;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.ArrayList;

/**
 * The images of one category: tapping an image opens it large, its buttons download it, send it
 * to WhatsApp or share it.
 */
public class TopWishesImageItemAdapter extends RecyclerView.Adapter<TopWishesImageItemAdapter.ImageItemsViewHolder> {

    /**
     * Rows whose ImageItem carries this view type are hidden instead of showing an image.
     */
    private static final int NATIVE_AD_VIEW_TYPE = 1;
    Activity mActivity;
    ArrayList<ImageItem> imageItemsList;
    /**
     * Supplied by the owner, which carries out the save or share for a button tap.
     */
    onClickListner onClickListner;

    public TopWishesImageItemAdapter(Activity mActivity, ArrayList<ImageItem> imageItemsList, onClickListner onClickListner) {
        this.mActivity = mActivity;
        this.imageItemsList = imageItemsList;
        this.onClickListner = onClickListner;
    }

    @Override
    public ImageItemsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every view type inflates the same row layout; ad rows differ only in being hidden when
        // bound.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_image_item, parent, false);
        return new ImageItemsViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ImageItemsViewHolder holder, int position) {
        // The ad service never serves a native ad here, so such a row is left empty.
        if (getItemViewType(position) == NATIVE_AD_VIEW_TYPE) {
            holder.itemView.setVisibility(View.GONE);
            return;
        }
        // Visibility is reset because a recycled holder may have been hidden earlier by an ad row.
        holder.itemView.setVisibility(View.VISIBLE);
        // DiskCacheStrategy.ALL caches both the original download and the resized result, so
        // rebinding a row can skip the network.
        Glide.with(mActivity).load(imageItemsList.get(position).getUrl()).placeholder(R.drawable.ic_process)
                .diskCacheStrategy(DiskCacheStrategy.ALL).into(holder.imgItem);
    }

    @Override
    public int getItemViewType(int position) {
        // The type comes from the item itself, so RecyclerView keeps ad and image rows in separate
        // recycling pools.
        return imageItemsList.get(position).getViewType();
    }

    @Override
    public int getItemCount() {
        return imageItemsList.size();
    }

    public class ImageItemsViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        ImageView imgItem;
        Button btnSave, btnWhatsAppShare, btnShare;

        public ImageItemsViewHolder(View itemView) {
            super(itemView);
            imgItem = (ImageView) itemView.findViewById(R.id.iv_photo);
            btnSave = (Button) itemView.findViewById(R.id.btnSave);
            btnWhatsAppShare = (Button) itemView.findViewById(R.id.btnWhatsAppShare);
            btnShare = (Button) itemView.findViewById(R.id.btnShare);
            imgItem.setOnClickListener(this);
            btnSave.setOnClickListener(this);
            btnWhatsAppShare.setOnClickListener(this);
            btnShare.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            int position = getAdapterPosition();
            // Ignores taps on a row that is being removed or rebound, when there is no valid
            // index.
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            String url = imageItemsList.get(position).getUrl();
            if (v == imgItem) {
                Intent intent = new Intent(mActivity, TopWishesZoomActivity.class);
                intent.putExtra("imgUrl", url);
                mActivity.startActivity(intent);
            } else {
                // The flags encode the button: save gives (1, 0), WhatsApp gives (0, 1), the plain
                // share button gives (0, 0); the third argument is passed as 1 in every case.
                onClickListner.onButtonClick(v == btnSave ? 1 : 0, v == btnWhatsAppShare ? 1 : 0, 1, url);
            }
        }
    }

    /**
     * Callback for the row buttons; downloadFlag and shareFlg arrive as 1 or 0 as set in onClick,
     * and the implementer picks the action from them.
     */
    public interface onClickListner {
        void onButtonClick(int downloadFlag, int shareFlg, int adFlg, String selectedFileUrl);
    }
}
