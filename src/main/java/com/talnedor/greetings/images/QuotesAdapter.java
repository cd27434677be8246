/*
 * Binds a list of quote entries into item_list rows, each showing its name in a bundled font with
 * a quick scale-up animation. Taps on a row's container are passed by position to the
 * onItemSelectedListner given to the constructor, so the host decides what a selection does. The
 * list is held by reference, and its size sets the row count.
 */
package com.talnedor.greetings.images;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talnedor.greetings.R;

import java.util.ArrayList;

public class QuotesAdapter extends RecyclerView.Adapter<QuotesAdapter.MyViewHolder>{

    ArrayList<QuotesPOJO> quotesPojo;
    onItemSelectedListner onItemSelectedListner;
    Typeface font;
    Context context;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView tvQuotes;
        public LinearLayout lnrvItemContainer;
        public MyViewHolder(View view) {
            super(view);
            tvQuotes = (TextView)view.findViewById(R.id.tvQuotes);
            lnrvItemContainer = (LinearLayout) view.findViewById(R.id.lnrvMainContainer);
        }
    }

    /**
     * Implemented by the host to learn which row index was tapped.
     */
    public interface onItemSelectedListner{
        void onItemSelect(int positon);
    }
    public QuotesAdapter(Context context, ArrayList<QuotesPOJO> quotesPojo, onItemSelectedListner onItemSelectedListner ) {
        this.context = context;
        this.quotesPojo = quotesPojo;
        // The font is loaded once here and shared by every row.
        font = Typeface.createFromAsset(this.context.getAssets(), "Caviar_Dreams_Bold.ttf");
        this.onItemSelectedListner = onItemSelectedListner;
    }

    @Override
    public QuotesAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_list, parent, false);
        return new QuotesAdapter.MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(QuotesAdapter.MyViewHolder holder, final int position) {
        QuotesPOJO quotesPOJO = quotesPojo.get(position);
        holder.tvQuotes.setText(quotesPOJO.getName());

        holder.tvQuotes.setTypeface(font);
        holder.tvQuotes.setText(quotesPojo.get(position).getName());
        // The animation is loaded and started on each bind, so rows animate again whenever they
        // are rebound while scrolling.
        Animation anim = AnimationUtils.loadAnimation(context, R.anim.scale_up_fast);
        holder.lnrvItemContainer.startAnimation(anim);

        // A new listener is set on every bind, replacing the one from the row's previous position.
        holder.lnrvItemContainer.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Reports the index this row was last bound with.
                onItemSelectedListner.onItemSelect(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Row count follows the list passed in; changes to it show only after the adapter is
        // notified.
        return quotesPojo.size();
    }
}
