/*
 * Lists the lyric files bundled in the APK's lyrics assets as a vertical list and, for a chosen
 * position, copies that lyric and its matching mp3 into one folder on external storage, records
 * both paths in AppState and opens SelectLyricsActivity's lyrics dialog. onCreateView must run
 * before copyAndSelect, because it fills lyricFiles, songFiles and items, which copyAndSelect
 * reads; positions index items, duplicates included.
 */
package bratero;

import androidx.fragment.app.Fragment;

import android.content.res.AssetManager;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.gallery.SongAdapter;

import com.dortetra.lovelyricalvideomaker.R;
import com.dortetra.lovelyricalvideomaker.activity.SelectLyricsActivity;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

import callbacks.OnItemClickListener;

import common.AppState;

import model.LyricItem;

public class BrateRoFragment extends Fragment implements OnItemClickListener {
    public String[] songFiles;
    public String[] lyricFiles;
    public RecyclerView recyclerView;
    public SongAdapter adapter;
    public ArrayList<String> titles = new ArrayList<>();
    public ArrayList<Integer> imageResIds = new ArrayList<>();
    public ArrayList<LyricItem> items = new ArrayList<>();
    /**
     * Spacing of the duplicated entries in items; it is also handed to SongAdapter.
     */
    public int batchSize = 7;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.llm_list_fragment, container, false);
        recyclerView = view.findViewById(R.id.rvAssets);
        items.clear();
        titles.clear();

        imageResIds.add(R.drawable.ad_banner_default_1);
        imageResIds.add(R.drawable.ad_banner_default_2);
        imageResIds.add(R.drawable.ad_banner_default_3);
        imageResIds.add(R.drawable.ad_banner_default_4);

        try {
            songFiles = getActivity().getAssets().list("songs");
            lyricFiles = getActivity().getAssets().list("lyrics");
            // With batchSize 7, the seventh file brings the size to 7 and is added again (size 8),
            // and the thirteenth brings it to 14, so files 7, 13, 19 and so on appear twice.
            for (String fileName : lyricFiles) {
                LyricItem lyricItem = new LyricItem();
                lyricItem.fileName = fileName;
                items.add(lyricItem);
                // every batchSize-th entry is added a second time
                if (items.size() % batchSize == 0) {
                    items.add(lyricItem);
                }
            }
            adapter = new SongAdapter(getActivity(), this, items, batchSize, imageResIds);
            LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), 1, false);
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setAdapter(adapter);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return view;
    }

    /**
     * position indexes items. The dialog is dismissed once both copies are done or have failed.
     * Lyrics and song sit in separate try blocks so a failure in one does not skip the other.
     */
    public void copyAndSelect(int position) {
        SelectLyricsActivity.dialog.show();
        try {
            AssetManager assetManager = getActivity().getAssets();
            // The lyric name is read from items, so position must be a valid index there; an
            // out-of-range index lands in the last catch.
            if (lyricFiles.length != 0) {
                InputStream inputStream = assetManager.open("lyrics/" + items.get(position).fileName);
                String path = Environment.getExternalStorageDirectory() + "/" + getResources().getString(R.string.app_name) + "/" + getString(R.string.assets);
                File myDir2 = new File(path);
                // mkdir creates only the last path element, so the app_name folder must already
                // exist; otherwise opening the output stream fails and is caught below.
                if (!myDir2.exists()) {
                    myDir2.mkdir();
                }
                // Putting inputStream in the resource list closes it with the output even when
                // copyStream throws; mytxt.txt is overwritten on every call.
                try (InputStream in = inputStream; OutputStream out = new FileOutputStream(path + "/mytxt.txt")) {
                    copyStream(in, out);
                }
                // Set only after a complete copy, so a failed copy leaves the previous path in
                // place.
                AppState.lyricsPath = path + "/mytxt.txt";
            }
        } catch (FileNotFoundException f) {
            f.printStackTrace();
        } catch (NullPointerException e) {
            e.printStackTrace();
        } catch (Exception e2) {
            e2.printStackTrace();
        }
        try {
            AssetManager assetManager2 = getActivity().getAssets();
            if (songFiles.length != 0) {
                // The song asset name is the lyric file name with .mp3 appended, so lyric asset x
                // pairs with songs/x.mp3.
                InputStream inputStream2 = assetManager2.open("songs/" + items.get(position).fileName + ".mp3");
                String path2 = Environment.getExternalStorageDirectory() + "/" + getResources().getString(R.string.app_name) + "/" + getString(R.string.assets);
                File myDir = new File(path2);
                if (!myDir.exists()) {
                    myDir.mkdir();
                }
                try (InputStream in2 = inputStream2; OutputStream out2 = new FileOutputStream(path2 + "/mysong.mp3")) {
                    copyStream(in2, out2);
                }
                AppState.songPath = path2 + "/mysong.mp3";
                // The lyrics dialog opens only when the song copy succeeded, whatever happened to
                // the lyric copy.
                SelectLyricsActivity.showLyricsDialog(items.get(position).fileName);
            }
        } catch (FileNotFoundException f2) {
            f2.printStackTrace();
        } catch (NullPointerException e3) {
            e3.printStackTrace();
        } catch (Exception e4) {
            e4.printStackTrace();
        }
        SelectLyricsActivity.dialog.dismiss();
    }

    /**
     * Writes only the count read, so 2500 bytes go out as 1024, 1024 and 452; neither stream is
     * flushed or closed here, as the caller owns both.
     */
    public final void copyStream(InputStream input, OutputStream output) throws IOException {
        byte[] buffer = new byte[1024];
        while (true) {
            int read = input.read(buffer);
            if (read != -1) {
                output.write(buffer, 0, read);
            } else {
                return;
            }
        }
    }
}
