/*
 * Grid adapter for the home menu: each cell shows the label at its position in the given array, in
 * a bold asset font, with the icon from menuIcon at the same index loaded through Glide. Every
 * bind replays a quick scale-up animation, and a tap reports the position to the listener, which
 * HomeActivity maps to a screen. The item count is the label array's length, so labels and
 * menuIcon must keep the same length and order.
 */
package com.talnedor.greetings;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

public class HomeMenuAdapter extends RecyclerView.Adapter<HomeMenuAdapter.MyViewHolder>  {

    onItemSelectedListner onItemSelectedListner;
    Context context;
    Typeface font;
    String[] menuCategory;
    /**
     * Parallel to the labels: index i here is the icon for label i, and a label array longer than
     * eight would index past its end.
     */
    int[] menuIcon = new int[]{R.drawable.app_menu_images,R.drawable.app_menu_frames,R.drawable.app_menu_quotes,R.drawable.app_menu_creation,
            R.drawable.app_menu_moreapps,R.drawable.app_menu_shareapp,R.drawable.app_menu_policy,R.drawable.app_menu_rateus};



    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView tvMenuName;
        public ImageView imgCateIcon;
        public LinearLayout lnrvItemContainer;
        public MyViewHolder(View view) {
            super(view);
            tvMenuName = (TextView) view.findViewById(R.id.tvMenuName);
            lnrvItemContainer = (LinearLayout) view.findViewById(R.id.lnrvMainContainer);
            imgCateIcon = (ImageView) view.findViewById(R.id.imgCateLogo);
        }
    }


    public HomeMenuAdapter(Context context,String[] menuCategory,onItemSelectedListner listener,RecyclerView mRecyclerView) {
        this.context=context;
        this.menuCategory=menuCategory;
        // The font is created once from assets and reused for every row.
        font = Typeface.createFromAsset(this.context.getAssets(),"Caviar_Dreams_Bold.ttf");
        onItemSelectedListner = listener;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.menu_row_item, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        holder.tvMenuName.setText(menuCategory[position]);
        holder.tvMenuName.setTypeface(font);
        // Caches the loaded icons on disk and shows ic_process until the icon is ready.
        Glide.with(context).load(menuIcon[position]).placeholder(R.drawable.ic_process).diskCacheStrategy(DiskCacheStrategy.ALL).fitCenter().into(holder.imgCateIcon);
        // Loaded on every bind, so cells animate again whenever they are rebound while scrolling.
        Animation anim1 = AnimationUtils.loadAnimation(context, R.anim.scale_up_fast);
        holder.lnrvItemContainer.startAnimation(anim1);
        holder.lnrvItemContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports the position captured at bind time; the label array is never changed
                // after construction, so it stays correct.
                onItemSelectedListner.onItemSelect(position);
            }
        });
    }


    @Override
    public int getItemCount() {
        return menuCategory.length;
    }
    public interface onItemSelectedListner{
        public void onItemSelect(int position);
    }
}
