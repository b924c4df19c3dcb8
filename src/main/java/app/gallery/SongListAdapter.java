/*
 * Feeds a list of names to a ListView. Each row inflates songlist_row once and reuses it, and only
 * its text changes on each call.
 */
package app.gallery;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dortetra.lovelyricalvideomaker.R;

import java.util.ArrayList;

/**
 * Lists the lyric asset names in the editors' song and lyrics popup.
 */
public class SongListAdapter extends BaseAdapter {
    public LayoutInflater inflater;
    public ArrayList<String> names;

    public SongListAdapter(Activity activity, ArrayList<String> names) {
        super();
        this.names = names;
        inflater = LayoutInflater.from(activity);
    }

    @Override
    public int getCount() {
        return names.size();
    }

    @Override
    public Object getItem(int position) {
        // The item is the name itself, while the id is the position, so ids change if the list is
        // reordered.
        return names.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        View rowView = view;
        // A recycled row is reused as is; a new one is inflated without attaching it, since the
        // ListView adds it.
        if (rowView == null)
            rowView = inflater.inflate(R.layout.songlist_row, parent, false);
        TextView songName = rowView.findViewById(R.id.song_name);
        songName.setText(names.get(position));
        return rowView;
    }
}
