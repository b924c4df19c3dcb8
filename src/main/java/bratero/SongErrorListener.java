/*
 * Moves the owning SongListFragment to its offline state when the song-list request fails.
 */
package bratero;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import android.view.View;

public class SongErrorListener implements Response.ErrorListener {
    public final SongListFragment owner;

    public SongErrorListener(SongListFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onErrorResponse(VolleyError networkError) {
        networkError.printStackTrace();
        // Leaves the same state as the no-network branch of onCreateView; no new request is sent
        // from here.
        SongListFragment.getRecyclerView(owner).setVisibility(View.GONE);
        owner.loadingView.setVisibility(View.GONE);
        owner.offlineView.setVisibility(View.VISIBLE);
    }
}
