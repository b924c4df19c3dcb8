/*
 * Lists the user's saved videos. Each row shows the file name underlined, a Glide thumbnail, and
 * play, share and delete icons. Each icon gets its own listener bound to this adapter and the
 * row's position. Deleting goes through DeleteClickListener to requestDelete and showDeleteDialog,
 * then to ConfirmDeleteListener. That last step edits paths directly and calls the
 * EmptyStateListener once the list is empty.
 */
package app.gallery;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import app.listener.EmptyStateListener;

import com.dortetra.lovelyricalvideomaker.R;
import com.dortetra.lovelyricalvideomaker.activity.MyCreationActivity;
import com.dortetra.lovelyricalvideomaker.activity.StartActivity;

import java.io.File;
import java.util.ArrayList;

public class VideoListAdapter extends BaseAdapter {

    public ArrayList<String> paths;
    public Context context;
    public EmptyStateListener listener;
    /**
     * Static fields are shared by all instances. The inflater is replaced by each new adapter.
     */
    public static LayoutInflater inflater = null;
    public static int selectedPosition;


    public VideoListAdapter(Activity activity, ArrayList<String> paths) {
        this.paths = paths;
        context = activity;
        // The activity passed in must be a MyCreationActivity, or this cast throws
        // ClassCastException.
        listener = (MyCreationActivity) context;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }


    @Override
    public int getCount() {
        return this.paths.size();
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A fresh row is inflated on every call, and convertView is not used.
        View vi = inflater.inflate(R.layout.my_creation_row, null);

        TextView mcName = vi.findViewById(R.id.mascornattv);
        ImageView img = vi.findViewById(R.id.mycreationimg);

        ImageView share = vi.findViewById(R.id.share);
        ImageView delete = vi.findViewById(R.id.del);
        ImageView play = vi.findViewById(R.id.play);
        String data = paths.get(position);
        String s = "/" + StartActivity.appName + "/";
        if (data != null && s != null) {
            int n = data.indexOf(s);
            if (n != -1) {
                int n1 = data.indexOf(".mp4", n + s.length());
                if (n1 != -1) {
                    data.substring(n + s.length(), n1);
                }
            }
        }
        // The underline covers the whole file name, from 0 to the name's length.
        SpannableString spannableString = new SpannableString(new File(paths.get(position)).getName());
        spannableString.setSpan(new UnderlineSpan(), 0, new File(paths.get(position)).getName().length(), 0);
        mcName.setText(spannableString);
        mcName.setSelected(true);
        MediaMetadataRetriever rowRetriever = new MediaMetadataRetriever();
        try {
            rowRetriever.setDataSource(context, Uri.parse(paths.get(position)));
        } catch (Exception e) {
        } finally {
            try {
                rowRetriever.release();
            } catch (Exception e) {
            }
        }

        // The listeners capture the position at bind time. They read paths by that index when
        // tapped.
        play.setOnClickListener(new VideoPlayClickListener(this, position));

        share.setOnClickListener(new ShareClickListener(this, position));

        delete.setOnClickListener(new DeleteClickListener(this, position));

        Glide.with(context).load(paths.get(position)).placeholder(2131558400).into(img);
        System.gc();
        return vi;
    }

    /**
     * Builds a Yes/No dialog for one path. Only Yes, through ConfirmDeleteListener, deletes the
     * file.
     */
    public final void showDeleteDialog(String path, final int position) {

        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(context);
        dialogBuilder.setTitle("Confirm to Delete ?");
        dialogBuilder.setMessage("Are you sure to delete this file ?");
        dialogBuilder.setPositiveButton("Yes", new ConfirmDeleteListener(this, path));
        dialogBuilder.setNegativeButton("No", new CancelDeleteListener(this));
        dialogBuilder.show();
    }

    /**
     * Lets ConfirmDeleteListener reach the empty-state listener.
     */
    public static EmptyStateListener getListener(VideoListAdapter adapter) {
        return adapter.listener;
    }

    /**
     * The entry point used by DeleteClickListener to open the delete dialog.
     */
    public static void requestDelete(VideoListAdapter adapter, String path, int position) {
        adapter.showDeleteDialog(path, position);
    }
}
