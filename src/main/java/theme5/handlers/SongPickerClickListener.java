/*
 * Builds and shows the song picker dialog. It inflates the layout, wires the close button, fills
 * the list with the names found in assets/lyrics and passes taps to SongItemClickListener.
 * songNames and lyricFileNames are stored on the activity, so that the tapped position can index
 * them later.
 */
package theme5.handlers;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import app.gallery.SongListAdapter;
import com.dortetra.lovelyricalvideomaker.R;
import com.dortetra.lovelyricalvideomaker.theme5.VideoEditorActivityTheme5;

import dialogs.LyricsDialog;

public class SongPickerClickListener implements android.view.View.OnClickListener {
    public final VideoEditorActivityTheme5 activity;

    public SongPickerClickListener(VideoEditorActivityTheme5 activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        View dialogView = activity.getLayoutInflater().inflate(2131492955, null);
        // The dialog is created fresh on every click; only the activity's lists carry over.
        LyricsDialog dialog = new LyricsDialog(activity, 0);
        dialog.setContentView(dialogView);

        ListView listView = dialogView.findViewById(R.id.lyricsList);
        ((ImageView) dialogView.findViewById(R.id.closeLyricsDialog)).setOnClickListener(
                new DismissDialogClickListener(this, dialog));

        // Both lists are cleared, so reopening the dialog does not repeat entries.
        activity.lyricListItems.clear();
        activity.lyricListCache.clear();

        try {
            // Both asset folders are listed, but only the lyric names are shown, so a list
            // position refers to lyricFileNames order.
            activity.songNames = activity.getAssets().list("songs");
            activity.lyricFileNames = activity.getAssets().list("lyrics");
            for (String lyricFileName : activity.lyricFileNames) {
                activity.lyricListItems.add(lyricFileName);
            }
            listView.setAdapter(new SongListAdapter(activity, activity.lyricListItems));
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The item listener is attached even when the listing failed.
        listView.setOnItemClickListener(new SongItemClickListener(this, dialog));
        dialog.show();
    }
}
