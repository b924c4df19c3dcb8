package bratero;

import aa.s_2;
import aa.w_2;

import android.view.View;

public class SongErrorListener implements s_2.a_2 {
    public final SongListFragment owner;

    public SongErrorListener(SongListFragment owner) {
        this.owner = owner;
    }

    @Override
    public void a(w_2 networkError) {
        networkError.printStackTrace();
        SongListFragment.getRecyclerView(owner).setVisibility(View.GONE);
        owner.offlineView.setVisibility(View.VISIBLE);
    }
}
