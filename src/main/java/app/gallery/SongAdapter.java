/*
 * Lists bundled lyric songs in a RecyclerView, with every adInterval-th row after the first given
 * to a native ad. Song rows show the file name without ".txt", a cycled thumbnail and the byte
 * size of the matching MP3 in the assets songs folder. A tap on a row's container reaches the
 * fragment through SongClickListener. Ad rows request their ad once, when they are created, and
 * SongAdLoadedListener fills them in when the ad arrives.
 */
package app.gallery;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.graphics.drawable.ColorDrawable;
import android.os.RemoteException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dortetra.lovelyricalvideomaker.R;
import com.dortetra.lovelyricalvideomaker.google.TemplateView;

import java.io.IOException;
import java.util.ArrayList;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import callbacks.OnItemClickListener;
import com.bumptech.glide.Glide;
import bratero.BrateRoFragment;
import model.LyricItem;
import common.AppState;

public class SongAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    // Holder for the native ad row
    class SongAdHolder extends RecyclerView.ViewHolder {
        public TemplateView adView;

        /**
         * Each new ad holder starts its own load and replaces the adapter's adLoader, so that
         * field refers only to the latest request.
         */
        SongAdHolder(View view) {
            super(view);
            Context context = SongAdapter.this.context;
            String string = context.getResources().getString(R.string.admob_native);
            AdLoader.Builder builder = new AdLoader.Builder(context, string);

            SongAdLoadedListener loadListener = new SongAdLoadedListener(this, SongAdapter.this, view);
            builder.forUnifiedNativeAd(loadListener);

            AdLoader adLoader = builder.build();

            SongAdapter.this.adLoader = adLoader;
            SongAdapter.this.adLoader.loadAd(new AdRequest.Builder().build());
        }
    }

    class SongViewHolder extends RecyclerView.ViewHolder {
        public TextView title;
        public RelativeLayout container;
        public ImageView thumb;
        public TextView duration;

        SongViewHolder(View view) {
            super(view);
            this.title = view.findViewById(R.id.title);
            this.container = view.findViewById(R.id.container);
            this.thumb = view.findViewById(R.id.thumb); // Initializing the thumbnail ImageView
            this.duration = view.findViewById(R.id.duration);
        }
    }

    public Context context;
    public AdLoader adLoader;
    public ArrayList<Integer> thumbnails;
    /**
     * Must not be zero, since positions are tested with i % adInterval.
     */
    public int adInterval = 7; // Ad interval for native ads
    public ArrayList<LyricItem> songs;
    /**
     * A separate list holding the songs present at construction; later changes to songs do not
     * alter it.
     */
    public ArrayList<LyricItem> songsCopy;
    /**
     * Background colour applied to ad templates when their ad loads.
     */
    public ColorDrawable placeholder;
    public OnItemClickListener listener;

    @Override
    public long getItemId(int i) {
        // Ids are positions, so an item's id changes when rows shift.
        return (long) i;
    }

    @Override
    public int getItemCount() {
        return this.songs.size();
    }

    // Every adInterval-th row except the first shows a native ad (type 1)
    @Override
    public int getItemViewType(int i) {
        // With adInterval 7, rows 7, 14 and 21 are ads and row 0 is a song; the song stored at an
        // ad position is not shown.
        return (i == 0 || i % adInterval != 0) ? 0 : 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 1) {
            return new SongAdHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.ad_unit, parent, false));
        }
        return new SongViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.search_list_item_space, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Same test as getItemViewType, so only song holders reach the cast below.
        if (!(position != 0 && position % adInterval == 0)) {
            SongViewHolder viewHolder = (SongViewHolder) holder;
            // Only the shown title drops ".txt"; the asset path below uses the full fileName, so
            // "a.txt" opens "songs/a.txt.mp3".
            viewHolder.title.setText(songs.get(position).fileName.replace(".txt", ""));

            // Cycle through the four thumbnail resources
            Glide.with(context).load(thumbnails.get(position % 4)).into(viewHolder.thumb);

            try {
                // openFd works only on an uncompressed asset; a missing or compressed file throws
                // an IOException, which is printed, and the size is not set.
                AssetFileDescriptor afd = context.getAssets().openFd("songs/" + songs.get(position).fileName + ".mp3");
                // Shows the asset's length in bytes, formatted by AppState.formatSize, not a
                // playing time.
                viewHolder.duration.setText("" + AppState.formatSize(afd.getLength()));
                afd.close();
            } catch (IOException e) {
                e.printStackTrace();
            }

            // The click listener goes on the container view rather than on itemView.
            viewHolder.container.setOnClickListener(new SongClickListener(this, position));
        }
    }

    /**
     * The listener is stored as an OnItemClickListener, but SongClickListener casts it back to
     * BrateRoFragment.
     */
    public SongAdapter(Context context, BrateRoFragment listener, ArrayList<LyricItem> songs, int adInterval, ArrayList<Integer> thumbnails) {
        this.context = context;
        this.songs = songs;
        this.songsCopy = new ArrayList<>();
        this.songsCopy.addAll(songs);
        this.listener = listener;
        this.adInterval = adInterval;
        this.thumbnails = thumbnails;
    }
}
