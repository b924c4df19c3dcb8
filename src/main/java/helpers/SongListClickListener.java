/*
 * Builds and shows the song-and-lyrics picker. It inflates lyrics_dialog into a LyricsDialog,
 * wires the cancel icon, fills the list with the file names under assets/lyrics and sets
 * LyricsFileItemClickListener to handle a pick.
 */
package helpers;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.dortetra.lovelyricalvideomaker.R;
import com.dortetra.lovelyricalvideomaker.theme3.VideoEditorActivityTheme3;

import app.gallery.SongListAdapter;
import dialogs.LyricsDialog;

public class SongListClickListener implements View.OnClickListener {
    public final VideoEditorActivityTheme3 editor;

    public SongListClickListener(VideoEditorActivityTheme3 videoEditorActivityTheme3) {
        this.editor = videoEditorActivityTheme3;
    }

    @Override
    public void onClick(View view) {
        View inflate = this.editor.getLayoutInflater().inflate(R.layout.lyrics_dialog, null);
        LyricsDialog dialog = new LyricsDialog(this.editor, 0);
        dialog.setContentView(inflate);
        ListView listView = inflate.findViewById(R.id.song_list);
        ((ImageView) inflate.findViewById(R.id.cancel_dialog)).setOnClickListener(new DismissDialogClickListener(this, dialog));

        // Both lists are cleared on every open, so opening the picker again does not duplicate
        // entries; only extraPaths is filled again here.
        this.editor.extraPaths.clear();
        this.editor.morePaths.clear();
        try {
            // songNames is read here but not shown; the list displays only the lyrics file names.
            this.editor.songNames = this.editor.getAssets().list("songs");
            this.editor.lyricNames = this.editor.getAssets().list("lyrics");
            String[] strArr = this.editor.lyricNames;

            for (String str : strArr) {

                this.editor.extraPaths.add(str);

            }

            listView.setAdapter(new SongListAdapter(this.editor, this.editor.extraPaths));
        } catch (Exception e) {
            e.printStackTrace();
        }
        listView.setOnItemClickListener(new LyricsFileItemClickListener(this, dialog));
        dialog.show();
    }
}
