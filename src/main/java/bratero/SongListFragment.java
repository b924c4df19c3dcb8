package bratero;

import M.i_2;

import aa.f_2;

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

import ba.m_2;

import app.folder.PreferencesHelper;

import app.gallery.ItemListAdapter;

import com.dortetra.lovelyricalvideomaker.R;
import com.dortetra.lovelyricalvideomaker.fastscroll.RecyclerFastScroller;

import java.util.ArrayList;

import util.AppState;
import util.NetworkUtils;

import model.ConstantValues;
import model.Item;

public class SongListFragment extends i_2 {
    /**
     * Static, so songs outlive a fragment instance, and a filled list skips the network request on
     * the next a() call.
     */
    public static ArrayList<Item> songs = new ArrayList<>();
    public static ArrayList<Item> displayedSongs;
    public ArrayList<String> titles = new ArrayList<>();
    public ArrayList<String> selectedNames = new ArrayList<>();
    /**
     * The same value drives the duplicate insertion in SongParseTask and is passed to the adapter.
     */
    public int batchSize = 7;
    public EditText searchBox;
    public RecyclerView recyclerView;
    public LinearLayout loadingView;
    public LinearLayout offlineView;
    public Handler handler;
    public ArrayList<Integer> imageResIds = new ArrayList<>();
    public ItemListAdapter adapter;

    public SongListFragment() {
        // The handler binds to the looper of the thread that constructs the fragment, and
        // SongMessageHandler runs there.
        handler = new Handler(new SongMessageHandler(this));
    }

    @Override
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.song_list_fragment, container, false);

        selectedNames.clear();
        titles.clear();

        loadingView = (LinearLayout) view.findViewById(R.id.loadingView);
        recyclerView = (RecyclerView) view.findViewById(R.id.rvAlbum);
        offlineView = (LinearLayout) view.findViewById(R.id.offlineView);
        searchBox = (EditText) view.findViewById(R.id.etSearch);
        searchBox.setImeOptions(EditorInfo.IME_ACTION_DONE);
        loadingView.setVisibility(View.VISIBLE);

        GridLayoutManager layoutManager = new GridLayoutManager(g(), 1);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setFocusable(false);
        ((RecyclerFastScroller) view.findViewById(R.id.fastScroller)).attachRecyclerView(recyclerView);

        searchBox.addTextChangedListener(new SearchTextWatcher(this));

        imageResIds.add(R.drawable.ad_banner_default_1);
        imageResIds.add(R.drawable.ad_banner_default_2);
        imageResIds.add(R.drawable.ad_banner_default_3);
        imageResIds.add(R.drawable.ad_banner_default_4);

        // The adapter, displayedSongs and songs are one list object. Entries added by
        // SongParseTask show up once the adapter is notified.
        adapter = new ItemListAdapter(g(), songs, batchSize, imageResIds);
        displayedSongs = songs;
        recyclerView.setAdapter(adapter);
        if (NetworkUtils.isConnected(g())) {
            // The request is sent only when the list is empty. Otherwise the entries already held
            // are shown at once.
            if (songs.size() == 0) {
                String url = AppState.getValue(ConstantValues.serverUrl + NetworkUtils.urlPath + AppState.urlSegment + PreferencesHelper.endpoint);
                songs.clear();
                SongRequest songRequest = new SongRequest(this, 1, url, new SongResponseListener(this), new SongErrorListener(this));
                songRequest.m = new f_2(90000, 1, 1.0F);
                m_2.a(g()).a(songRequest);
            } else {
                loadingView.setVisibility(View.GONE);
                adapter.a.b();
            }
        } else {
            recyclerView.setVisibility(View.GONE);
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
