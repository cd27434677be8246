/*
 * Feeds a RecyclerView with one row per frame image URL. onCreateViewHolder inflates
 * row_frame_item, and onBindViewHolder loads the URL into the row's image with Glide, showing
 * ic_process until the image arrives. A tap reports the row's position to the listener passed to
 * the constructor. getItemViewType returns 0 for every position, so a single row layout serves all
 * items.
 */
package com.talnedor.greetings.adapters;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.talnedor.greetings.R;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

public class FrameAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    Context mContext;

    private ArrayList<String> imageItemsList = new ArrayList<>();

    private static final int MENU_ITEM_VIEW_TYPE = 0;
    private static final int NATIVE_EXPRESS_AD_VIEW_TYPE = 1;
    onFrameSelectionListner onFrameSelectionListner ;




    /**
     * Keeps the caller's list itself, not a copy, so later changes to it show up once the
     * RecyclerView is notified. The list and listener must be non-null, since getItemCount and the
     * click handler dereference them.
     */
    public FrameAdapter(Context mContext,  ArrayList<String> imageItemsList,onFrameSelectionListner listener) {
        this.mContext = mContext;
        this.imageItemsList = imageItemsList;
        onFrameSelectionListner = listener ;

    }




    @Override
    public int getItemCount() {
        return imageItemsList.size();
    }




    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_frame_item, parent, false);
        return new ImageItemsViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ImageItemsViewHolder imageItemsViewHolder = (ImageItemsViewHolder) holder;
        String frameUrl = imageItemsList.get(position);
        // The load is tied to mContext. Binding a recycled row replaces its earlier Glide request
        // with this URL.
        Glide.with(mContext).load(frameUrl).placeholder(R.drawable.ic_process).into(imageItemsViewHolder.imgFrame);

        // The handler captures the position given at bind time. If items are inserted or removed
        // without a rebind, the reported index can name a different item.
        imageItemsViewHolder.imgFrame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!v.equals(null))
                    onFrameSelectionListner.onFrameSelection(position);
            }
        });

    }


    @Override
    public int getItemViewType(int position) {
        return MENU_ITEM_VIEW_TYPE;
    }



    public class ImageItemsViewHolder extends RecyclerView.ViewHolder {

        private ImageView imgFrame;
        private AppCompatImageView txtShare;
        private AppCompatImageView txtSave;
        public ImageItemsViewHolder(View itemView) {
            super(itemView);

            imgFrame = (ImageView) itemView.findViewById(R.id.imgFrame);




        }
    }

    public interface onFrameSelectionListner{
        public void onFrameSelection(int pos);
    }

}
