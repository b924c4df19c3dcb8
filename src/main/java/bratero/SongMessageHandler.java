package bratero;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

public class SongMessageHandler implements Handler.Callback {
    public final SongListFragment owner;

    @Override
    public boolean handleMessage(Message message) {
        // Message 1 updates the list; 2 and 3 hide the loading view and show a toast. All return
        // false. An empty result shows a toast and leaves the loading view visible.
        if (message.what == 1) {
            if (SongListFragment.songs.size() > 0) {
                owner.loadingView.setVisibility(View.GONE);
                owner.adapter.notifyDataSetChanged();
            } else {
                Toast.makeText(owner.getActivity(), "Data Not Load...", Toast.LENGTH_SHORT).show();
            }
        } else if (message.what == 2 || message.what == 3) {
            owner.loadingView.setVisibility(View.GONE);
            Toast.makeText(owner.getActivity(), "Data Not Load...", Toast.LENGTH_SHORT).show();
        }
        return false;
    }

    public SongMessageHandler(SongListFragment owner) {
        this.owner = owner;
    }
}
