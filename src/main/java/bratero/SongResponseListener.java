/*
 * Passes each song-list response body to a new thread running SongParseTask, keeping JSON parsing
 * off Volley's delivery thread.
 */
package bratero;

import com.android.volley.Response;

public class SongResponseListener implements Response.Listener<String> {
    public final SongListFragment owner;

    @Override
    public void onResponse(String o) {
        String json = (String) o;
        new Thread(new SongParseTask(this, json)).start();
    }

    public SongResponseListener(SongListFragment owner) {
        this.owner = owner;
    }
}
