/*
 * Builds a translucent list of the file names under the assets "lyrics" folder. A tap reads that
 * file as UTF-8 text and passes it to the host activity's onLyricSelected. The activity is taken
 * from onAttach, so the host must be both an Activity and a LyricSelectionCallback.
 */
package app.lyrics;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import app.gallery.SongListAdapter;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * The theme editors' lyrics panel: lists the lyric files of assets lyrics/ and hands the text of
 * the one tapped to the editor, a LyricSelectionCallback.
 */
public class FragmentHost extends Fragment {
    public Activity activity;

    /**
     * The empty constructor is what the system uses when it re-creates the fragment; onAttach then
     * supplies the activity.
     */
    public FragmentHost() {
    }

    public FragmentHost(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // This overwrites any activity passed to the constructor; the cast fails if the fragment
        // is attached to a non-Activity context.
        activity = (Activity) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ListView list = new ListView(activity);
        // The background is black with partial alpha, so the screen behind shows through.
        list.setBackgroundColor(0xCC000000);
        final ArrayList<String> names = new ArrayList<>();
        try {
            // If listing fails, the list stays empty and the panel shows no rows.
            names.addAll(Arrays.asList(activity.getAssets().list("lyrics")));
        } catch (IOException e) {
            e.printStackTrace();
        }
        list.setAdapter(new SongListAdapter(activity, names));
        // The name is taken from the same list the adapter shows, so positions match; a host that
        // does not implement LyricSelectionCallback throws a ClassCastException here.
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ((LyricSelectionCallback) activity).onLyricSelected(readLyrics(names.get(position)));
            }
        });
        return list;
    }

    /** The text of assets lyrics/<name>, its lines ending in '\n'. */
    public String readLyrics(String name) {
        // Each line read is added back with '\n', so "a\r\nb" becomes "a\nb\n", and a final
        // newline is always added.
        StringBuilder text = new StringBuilder();
        try {
            // The asset is decoded as UTF-8 whatever the platform default.
            BufferedReader reader = new BufferedReader(new InputStreamReader(activity.getAssets().open("lyrics/" + name), "UTF-8"));
            for (String line; (line = reader.readLine()) != null; ) {
                text.append(line).append('\n');
            }
            reader.close();
        } catch (IOException e) {
            // On a read error the text gathered so far is returned, which is empty if the file
            // could not be opened.
            e.printStackTrace();
        }
        return text.toString();
    }
}
