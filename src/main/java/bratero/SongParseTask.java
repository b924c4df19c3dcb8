/*
 * Parses the song-list JSON on a worker thread into Items appended to the static
 * SongListFragment.songs, then posts 1 to the owner's handler on success, 2 on malformed JSON and
 * 3 on a NullPointerException.
 */
package bratero;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import model.Item;

public class SongParseTask implements Runnable {
    public final String json;
    public final SongResponseListener listener;

    public SongParseTask(SongResponseListener listener, String json) {
        this.listener = listener;
        this.json = json;
    }

    @Override
    public void run() {
        try {
            // Expects a top-level object with a data array whose elements carry string fields
            // name, lyrics, audio and audio_size; a missing field throws and ends the loop,
            // keeping the Items already added.
            JSONArray dataArray = new JSONObject(json).getJSONArray("data");
            for (int i = 0; i < dataArray.length(); i++) {
                JSONObject item = dataArray.getJSONObject(i);
                String name = item.getString("name");
                String lyrics = item.getString("lyrics");
                String audio = item.getString("audio");
                String dnAudio = item.getString("audio_size");
                Item song = new Item();
                song.title = name;
                // lyrics goes to path and audio to link.
                song.path = lyrics;
                song.link = audio;
                song.size = dnAudio;
                SongListFragment.songs.add(song);
                // every batchSize-th entry is added a second time
                if (SongListFragment.songs.size() % listener.owner.batchSize == 0) {
                    SongListFragment.songs.add(song);
                }
            }
            SongListFragment.getHandler(listener.owner).sendEmptyMessage(1);
        } catch (JSONException e) {
            SongListFragment.getHandler(listener.owner).sendEmptyMessage(2);
            e.printStackTrace();
        } catch (NullPointerException e2) {
            SongListFragment.getHandler(listener.owner).sendEmptyMessage(3);
            e2.printStackTrace();
        }
    }
}
