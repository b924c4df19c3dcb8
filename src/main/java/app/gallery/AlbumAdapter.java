/*
 * Shows one ListView row per FolderInfo album, with its name, its image count and a cover taken
 * from its first image path. Each position reports its own view type, so the list hands getView a
 * recycled row only from that same position, and the holder kept in that row's tag is bound again.
 * Covers load asynchronously through the shared ImageLoader instance, which has to be initialised
 * before the first row is bound.
 */
package app.gallery;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dortetra.lovelyricalvideomaker.R;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;

import app.folder.FolderInfo;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

public class AlbumAdapter extends ArrayAdapter<FolderInfo> {

    public Context context;
    /**
     * This is the same list object passed to the superclass, so getCount here and ArrayAdapter's
     * own methods read the same data.
     */
    public ArrayList<FolderInfo> albums = new ArrayList<>();

    private static class AlbumViewHolder {
        public TextView title;
        public TextView count;
        public RoundedImageView cover;
    }

    /**
     * Holds the row bound most recently; every getView call reassigns it, so it is only meaningful
     * inside that call.
     */
    public AlbumViewHolder holder;

    public AlbumAdapter(Context context, ArrayList<FolderInfo> albums) {
        super(context, R.layout.album_item, albums);
        this.albums = albums;
        this.context = context;
    }

    @Override
    public int getItemViewType(int i) {
        return i;
    }

    @Override
    public int getViewTypeCount() {
        // ListView needs at least one view type, so an empty list reports 1 instead of 0.
        if (albums.size() > 0) {
            return albums.size();
        }
        return 1;
    }

    @Override
    public int getCount() {
        Log.e("ADAPTER LIST SIZE", albums.size() + "");
        return albums.size();
    }

    @Override
    public long getItemId(int i) {
        return (long) i;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {

        // A new row is inflated and its child views looked up once, and the holder is stored in
        // the view's tag so later binds of this position skip the lookups.
        if (view == null) {
            this.holder = new AlbumViewHolder();
            LayoutInflater mInflater = LayoutInflater.from(getContext());
            view = mInflater.inflate(R.layout.album_item, parent, false);
            this.holder.title = view.findViewById(R.id.albumName);
            this.holder.count = view.findViewById(R.id.itemCount);
            this.holder.cover = view.findViewById(R.id.coverImg);
            RelativeLayout container = view.findViewById(R.id.albumContainer);
            LinearLayout innerContainer = view.findViewById(R.id.innerContainer);
            view.setTag(this.holder);
        } else {
            this.holder = (AlbumViewHolder) view.getTag();
        }

        this.holder.title.setText(albums.get(position).folderName);
        this.holder.count.setText("" + albums.get(position).imagePaths.size());

        int widthPixels = context.getResources().getDisplayMetrics().widthPixels;
        this.holder.cover.setScaleType(ImageView.ScaleType.CENTER_CROP);
        DisplayImageOptions options = new DisplayImageOptions.Builder().build();
        // Every album must have at least one image path, since index 0 is read without a check.
        ImageLoader.getInstance().displayImage("file:///" + albums.get(position).imagePaths.get(0), this.holder.cover, options);
        // Scales a 12 px radius on a 1080 px-wide screen with integer division: a 720 px width
        // gives 8640 / 1080 = 8, and a 1440 px width gives 16.
        this.holder.cover.setCornerRadius((widthPixels * 12) / 1080);

        return view;
    }
}
