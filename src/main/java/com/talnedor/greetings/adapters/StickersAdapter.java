/*
 * Fills a RecyclerView with sticker images, one row per URL in the list passed to the constructor.
 * Each row inflates sticker_category_item_view, and Glide loads the URL into it with the launcher
 * icon shown until the image arrives. Tapping an image sends its position to
 * onStickerSelectionListner. Every position uses view type 0.
 */
package com.talnedor.greetings.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.talnedor.greetings.R;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

public class StickersAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    Context mContext;

    private ArrayList<String> arrStickersList = new ArrayList<>();
    onStickerSelectionListner onStickerSelectionListner = null;

    private static final int MENU_ITEM_VIEW_TYPE = 0;
    private static final int NATIVE_EXPRESS_AD_VIEW_TYPE = 1;


    /**
     * Stores the caller's list reference, so later edits to it are seen after a notify. The field
     * initializer's empty list is replaced here, and a null list or listener would fail in
     * getItemCount or on a tap.
     */
    public StickersAdapter(Context mContext,  ArrayList<String> arrStickersList, onStickerSelectionListner onStickerSelectionListner) {
        this.mContext = mContext;
        this.arrStickersList = arrStickersList;
        this.onStickerSelectionListner = onStickerSelectionListner;

    }


    @Override
    public int getItemCount() {
        return arrStickersList.size();
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.sticker_category_item_view, parent, false);
        return new ImageItemsViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ImageItemsViewHolder imageItemsViewHolder = (ImageItemsViewHolder) holder;
        String stickerUrl = arrStickersList.get(position);
        // A recycled holder gets its previous Glide request replaced by this sticker's URL.
        Glide.with(mContext).load(stickerUrl).placeholder(R.mipmap.ic_launcher).into(imageItemsViewHolder.imgSticker);

        // The position is fixed when the row is bound. Inserting or removing stickers without
        // notifying the adapter can make a tap report a stale index.
        imageItemsViewHolder.imgSticker.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!v.equals(null))
                    onStickerSelectionListner.onStickerSelection(position);
            }
        });

    }


    @Override
    public int getItemViewType(int position) {
        return MENU_ITEM_VIEW_TYPE;
    }



    public class ImageItemsViewHolder extends RecyclerView.ViewHolder {

        private ImageView imgSticker;

        public ImageItemsViewHolder(View itemView) {
            super(itemView);
            imgSticker = (ImageView) itemView.findViewById(R.id.imgSticker);
        }

    }

    public interface onStickerSelectionListner{
        public void onStickerSelection(int pos);
    }

}
