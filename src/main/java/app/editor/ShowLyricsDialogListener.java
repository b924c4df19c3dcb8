/*
 * Opens the lyric picker. It inflates the picker layout into a LyricsDialog and wires its back
 * button to dismiss. It fills the activity's lists from the app's songs and lyrics asset folders
 * and shows them through SongListAdapter. LyricsItemClickListener handles each pick.
 */
package app.editor;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.dortetra.lovelyricalvideomaker.R;
import com.dortetra.lovelyricalvideomaker.theme8.VideoEditorActivityTheme8;

import dialogs.LyricsDialog;
import app.gallery.SongListAdapter;

public class ShowLyricsDialogListener implements View.OnClickListener
{
    public final VideoEditorActivityTheme8 activity;

    public ShowLyricsDialogListener(final VideoEditorActivityTheme8 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View view) {
        final View inflate = this.activity.getLayoutInflater().inflate(R.layout.dialog_select_lyrics, null);
        final LyricsDialog lyricsDialog = new LyricsDialog(this.activity, 0);
        lyricsDialog.setContentView(inflate);
        final ListView listView = inflate.findViewById(R.id.listView);
        ((ImageView)inflate.findViewById(R.id.back_button_lyrics)).setOnClickListener(new DismissClickListener(this,lyricsDialog));
        // The lists are cleared first so reopening the picker does not duplicate entries.
        this.activity.songPaths.clear();
        this.activity.lyricPaths.clear();
        try {
            // AssetManager.list returns the file names in each asset folder. The list view shows
            // the lyric names, so a clicked position is an index into the lyric file order.
            this.activity.songNames = this.activity.getAssets().list("songs");
            this.activity.lyricFileNames = this.activity.getAssets().list("lyrics");
            for (final String name : this.activity.lyricFileNames) {
                this.activity.songPaths.add(name);
            }
            listView.setAdapter(new SongListAdapter(this.activity, this.activity.songPaths));
        }
        catch (Exception e) {
            // If listing the assets fails, the error is only logged and the dialog still opens,
            // with no adapter set.
            e.printStackTrace();
        }
        // The back button and item listeners get the same dialog instance, so either one can close
        // it.
        listView.setOnItemClickListener(new LyricsItemClickListener(this,lyricsDialog));
        lyricsDialog.show();
    }
}
