/*
 * Builds and shows the song-choice dialog: inflates popup_song_list, wires the close button to
 * dismiss it, lists the "lyrics" asset folder in the list view and attaches
 * LyricsFileItemClickListener to load the tapped entry. The activity's onPause is called before
 * the dialog appears.
 */
package app.listeners;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import app.gallery.SongListAdapter;

import com.dortetra.lovelyricalvideomaker.R;
import com.dortetra.lovelyricalvideomaker.activity.VideoEditorActivity;

import java.util.Arrays;

import dialogs.LyricsDialog;

/**
 * Click listener for the song picker button.
 */
public class LyricsPickerClickListener implements View.OnClickListener {

    public final VideoEditorActivity activity;

    /**
     * Instantiates a new Lyrics picker click listener.
     *
     * @param activity the activity
     */
    public LyricsPickerClickListener(VideoEditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        View contentView = this.activity.getLayoutInflater().inflate(R.layout.popup_song_list, null);

        final LyricsDialog dialog = new LyricsDialog(this.activity, 0);
        dialog.setContentView(contentView);

        ListView songsList = contentView.findViewById(R.id.songsList);

        ImageView stickerCloseButton = contentView.findViewById(R.id.stickerCloseButton);
        stickerCloseButton.setOnClickListener(new DialogDismissClickListener(this, dialog));

        // Both pending lists are emptied first, so opening the dialog again does not append the
        // names twice; only pendingLyricPaths is refilled here.
        activity.pendingLyricPaths.clear();
        activity.pendingSongPaths.clear();
        try {
            // Both name arrays are stored on the activity; the item listener later passes the
            // tapped position to copyLyricAsset and copySongAsset.
            activity.songAssetNames = this.activity.getAssets().list("songs");

            activity.lyricAssetNames = this.activity.getAssets().list("lyrics");
            activity.pendingLyricPaths.addAll(Arrays.asList(activity.lyricAssetNames));

            SongListAdapter adapter = new SongListAdapter(activity, activity.pendingLyricPaths);
            songsList.setAdapter(adapter);
        } catch (Exception ioe) {
            ioe.printStackTrace();
        }

        songsList.setOnItemClickListener(new LyricsFileItemClickListener(this, dialog));
        // onPause is invoked directly, not by the system, to stop the editor while the dialog is
        // open.
        activity.onPause();
        dialog.show();
    }

}
