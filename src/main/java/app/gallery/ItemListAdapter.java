/*
 * Lists downloadable Item entries in a RecyclerView and gives every adInterval-th row after the
 * first to a native ad. Normal rows show the title, a cycled thumbnail and a formatted size, and a
 * tap opens the download dialog through ItemClickListener. getItemViewType and onBindViewHolder
 * apply the same position test, so ad rows are never bound as items. ItemFilter, returned by
 * getFilter, can swap the items list for a filtered one.
 */
package app.gallery;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.RemoteException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dortetra.lovelyricalvideomaker.R;
import com.dortetra.lovelyricalvideomaker.google.TemplateView;

import java.util.ArrayList;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.bumptech.glide.Glide;
import model.Item;
import common.AppState;

public class ItemListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements Filterable {

    public ArrayList<Item> items;
    public Context context;
    /**
     * Loader of the ad row created most recently; each new ad holder overwrites it.
     */
    public AdLoader adLoader;
    public ColorDrawable placeholder;
    public ArrayList<Integer> thumbnails;
    /**
     * Must not be zero, since the position test computes i % adInterval.
     */
    public int adInterval = 7;

    // Inner classes for view holders
    public class ItemViewHolder extends RecyclerView.ViewHolder {
        public TextView title;
        public ImageView thumb;
        private final TextView size;

        public ItemViewHolder(View view) {
            super(view);
            this.title = view.findViewById(R.id.title);
            this.thumb = view.findViewById(R.id.thumb);
            ImageView infoOverlay = view.findViewById(R.id.infoOverlay);
            this.size = view.findViewById(R.id.duration);
        }
    }

    /**
     * The ad is requested once, when the holder is created, and not on bind, so a recycled ad row
     * keeps the ad it first received.
     */
    class ItemAdHolder extends RecyclerView.ViewHolder {
        public TemplateView adView;

        ItemAdHolder(View view) {
            super(view);
            Context context = ItemListAdapter.this.context;
            String adUnitId = context.getResources().getString(R.string.admob_native);
            // The native ad unit id comes from the admob_native string resource.
            AdLoader.Builder builder = new AdLoader.Builder(context, adUnitId);

            ItemAdLoadedListener listener = new ItemAdLoadedListener(this, ItemListAdapter.this, view);
            builder.forUnifiedNativeAd(listener);

            AdLoader loader = builder.build();

            ItemListAdapter.this.adLoader = loader;
            ItemListAdapter.this.adLoader.loadAd(new AdRequest.Builder().build());
        }
    }

    /**
     * The interval passed in replaces the default of 7.
     */
    public ItemListAdapter(Context context, ArrayList<Item> items, int adInterval, ArrayList<Integer> thumbnails) {
        this.items = items;
        this.context = context;
        this.adInterval = adInterval;
        this.thumbnails = thumbnails;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    // Every adInterval-th row except the first shows a native ad (type 1)
    @Override
    public int getItemViewType(int i) {
        // With adInterval 7, positions 7, 14 and 21 are ads while 0 is not; the item stored at an
        // ad position is not displayed.
        return (i == 0 || i % adInterval != 0) ? 0 : 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        if (i == 1) {
            return new ItemAdHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.ad_unit, viewGroup, false));
        }
        return new ItemViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.search_list_item_space, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Same test as getItemViewType; ad holders have nothing to bind and fall through.
        if (position == 0 || position % adInterval != 0) {
            ItemViewHolder itemHolder = (ItemViewHolder) holder;
            itemHolder.title.setText(items.get(position).title);

            // Cycle through the four thumbnail resources
            Glide.with(context).load(thumbnails.get(position % 4)).into(itemHolder.thumb);

            try {
                // size holds a number as a string; text that doesn't parse skips this update and
                // only prints the stack trace.
                itemHolder.size.setText("" + AppState.formatSize(Long.parseLong(items.get(position).size)));
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }

            // Set click listener
            itemHolder.itemView.setOnClickListener(new ItemClickListener(this, position));
        }
    }

    @Override
    public android.widget.Filter getFilter() {
        // Each call returns a new filter, and every one of them writes into this adapter's items.
        return new ItemFilter(this);
    }
}
