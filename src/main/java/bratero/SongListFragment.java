/*
 * Shows the server's song list in a searchable, fast-scrolling single-column grid, loading it once
 * per process into the static songs list. onCreateView queues a SongRequest; SongResponseListener
 * hands the body to a SongParseTask thread, which appends Items to songs and posts a what code to
 * handler, where SongMessageHandler hides the spinner and refreshes the adapter, while
 * SongErrorListener switches to the offline view. The static accessors let those helpers reach
 * handler and recyclerView.
 */
package bratero;

import androidx.fragment.app.Fragment;

import com.android.volley.DefaultRetryPolicy;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.folder.PreferencesHelper;

import app.gallery.ItemListAdapter;

import com.dortetra.lovelyricalvideomaker.MyApplication;
import com.dortetra.lovelyricalvideomaker.R;
import com.dortetra.lovelyricalvideomaker.fastscroll.RecyclerFastScroller;

import java.util.ArrayList;

import common.AppState;
import util.NetworkUtils;

import model.ConstantValues;
import model.Item;

public class SongListFragment extends Fragment {
    /**
     * Static, so it outlives this fragment; a non-empty list skips the network request on the next
     * onCreateView.
     */
    public static ArrayList<Item> songs = new ArrayList<>();
    public static ArrayList<Item> displayedSongs;
    public ArrayList<String> titles = new ArrayList<>();
    public ArrayList<String> selectedNames = new ArrayList<>();
    public int batchSize = 7;
    public EditText searchBox;
    public RecyclerView recyclerView;
    public LinearLayout loadingView;
    public LinearLayout offlineView;
    public Handler handler;
    public ArrayList<Integer> imageResIds = new ArrayList<>();
    public ItemListAdapter adapter;

    /**
     * Handler(Callback) binds to the Looper of the constructing thread, so messages posted from
     * the parse thread are handled on the thread that created the fragment.
     */
    public SongListFragment() {
        handler = new Handler(new SongMessageHandler(this));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.song_list_fragment, container, false);

        selectedNames.clear();
        titles.clear();

        loadingView = view.findViewById(R.id.loadingView);
        recyclerView = view.findViewById(R.id.rvAlbum);
        offlineView = view.findViewById(R.id.offlineView);
        searchBox = view.findViewById(R.id.etSearch);
        searchBox.setImeOptions(EditorInfo.IME_ACTION_DONE);
        loadingView.setVisibility(View.VISIBLE);

        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 1);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setFocusable(false);
        ((RecyclerFastScroller) view.findViewById(R.id.fastScroller)).attachRecyclerView(recyclerView);

        searchBox.addTextChangedListener(new SearchTextWatcher(this));

        imageResIds.add(R.drawable.ad_banner_default_1);
        imageResIds.add(R.drawable.ad_banner_default_2);
        imageResIds.add(R.drawable.ad_banner_default_3);
        imageResIds.add(R.drawable.ad_banner_default_4);

        adapter = new ItemListAdapter(getActivity(), songs, batchSize, imageResIds);
        // The same list object as songs, not a copy.
        displayedSongs = songs;
        recyclerView.setAdapter(adapter);
        if (NetworkUtils.isConnected(getActivity())) {
            if (songs.size() == 0) {
                // The URL is whatever AppState.getValue returns for the concatenated server
                // constants.
                String url = AppState.getValue(ConstantValues.serverUrl + NetworkUtils.urlPath + AppState.urlSegment + PreferencesHelper.PRIMARY_VALUE);
                songs.clear();
                // Method 1 is Volley's POST, so SongRequest.getParams supplies the form body.
                SongRequest songRequest = new SongRequest(this, 1, url, new SongResponseListener(this), new SongErrorListener(this));
                // 90-second timeout with at most one retry before SongErrorListener is called.
                songRequest.setRetryPolicy(new DefaultRetryPolicy(90000, 1, 1.0F));
                MyApplication.getInstance().getRequestQueue().add(songRequest);
            } else {
                loadingView.setVisibility(View.GONE);
                adapter.notifyDataSetChanged();
            }
        } else {
            recyclerView.setVisibility(View.GONE);
            loadingView.setVisibility(View.GONE);
            offlineView.setVisibility(View.VISIBLE);
        }
        return view;
    }

    public static Handler getHandler(SongListFragment fragment) {
        return fragment.handler;
    }

    public static RecyclerView getRecyclerView(SongListFragment fragment) {
        return fragment.recyclerView;
    }
}
