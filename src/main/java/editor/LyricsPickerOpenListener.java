/*
 * Opens the lyrics picker: it inflates the popup into a LyricsDialog, wires its close button,
 * lists the names in the lyrics asset folder and hands taps on that list to
 * SongFileItemClickListener, then shows the dialog. The activity's pendingnames and pendingpaths
 * lists are shared state, emptied and refilled on every open.
 */
package editor;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.dortetra.lovelyricalvideomaker.R;
import com.dortetra.lovelyricalvideomaker.theme1.VideoEditorActivityTheme1;

import app.gallery.SongListAdapter;
import dialogs.LyricsDialog;

public class LyricsPickerOpenListener implements View.OnClickListener {

    public LyricsPickerOpenListener(VideoEditorActivityTheme1 activity) {
        this.activity = activity;
    }

    public final VideoEditorActivityTheme1 activity;


    @Override
    public void onClick(View v) {
        View lyricDialogView = this.activity.getLayoutInflater().inflate(R.layout.lyrics_select_popup,null);
        LyricsDialog lyricsDialog = new LyricsDialog(this.activity, 0);
        lyricsDialog.setContentView(lyricDialogView);
        ListView lyricList = lyricDialogView.findViewById(R.id.lyricsList);
        ImageView dismissButton = lyricDialogView.findViewById(R.id.closeLyricsDialog);
        dismissButton.setOnClickListener(new DialogDismissListener(this, lyricsDialog));
        // Cleared first so reopening the picker does not append the same names a second time.
        this.activity.pendingnames.clear();
        this.activity.pendingpaths.clear();
        try {
            // songNames is kept on the activity but not shown; the list shows lyricNames entries
            // in asset order, so a tapped position indexes that order.
            this.activity.songNames = this.activity.getAssets().list("songs");
            this.activity.lyricNames = this.activity.getAssets().list("lyrics");
            for (String lyric : this.activity.lyricNames) {
                this.activity.pendingnames.add(lyric);
            }
            lyricList.setAdapter(new SongListAdapter(this.activity, this.activity.pendingnames));
        } catch (Exception e) {
            e.printStackTrace();
        }
        lyricList.setOnItemClickListener(new SongFileItemClickListener(this, lyricsDialog));
        lyricsDialog.show();
    }
}
