/*
 * Opens the lyrics picker dialog: inflates its layout, wires the close icon, fills the activity's
 * lyricList with the asset names under "lyrics", and shows them in a list. It also stores the
 * asset names under "songs" in songNames. Taps on list rows go to LyricsFileClickListener, which
 * gets this dialog so it can dismiss it.
 */
package app.lyrics.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import app.gallery.SongListAdapter;
import com.dortetra.lovelyricalvideomaker.theme2.VideoEditorActivityTheme2;
import dialogs.LyricsDialog;

public class LyricsPickerClickListener
    implements android.view.View.OnClickListener
{

    public final VideoEditorActivityTheme2 activity;

    public void onClick(View view)
    {
        View view1 = activity.getLayoutInflater().inflate(0x7f0c005b, null);
        LyricsDialog lyricsdialog = new LyricsDialog(activity, 0);
        lyricsdialog.setContentView(view1);
        ListView listview = view1.findViewById(0x7f090148);
        ((ImageView)view1.findViewById(0x7f09009d)).setOnClickListener(new DialogDismissListener(this, lyricsdialog));
        // Cleared first so that reopening the picker does not add duplicate names; textureList is
        // emptied here too.
        activity.lyricList.clear();
        activity.textureList.clear();
        int i;
        String s1;
        try
        {
            // If listing assets throws, the list gets no adapter, but the item listener is still
            // set and the dialog still shows.
            activity.songNames = activity.getAssets().list("songs");
            activity.lyricFiles = activity.getAssets().list("lyrics");
            String as[] = activity.lyricFiles;
            int j = as.length;
            i = 0;
            for(; i < j; i++)
            {
                s1 = as[i];
                activity.lyricList.add(s1);
            }
            // The adapter is set after the loop, so it sees every name, in the order
            // AssetManager.list returned them.
            listview.setAdapter(new SongListAdapter(activity, activity.lyricList));
        }
        catch(Exception exception)
        {
            exception.printStackTrace();
        }
        listview.setOnItemClickListener(new LyricsFileClickListener(this, lyricsdialog));
        lyricsdialog.show();
    }

    public LyricsPickerClickListener(VideoEditorActivityTheme2 videoeditoractivitytheme2)
    {
        activity = videoeditoractivitytheme2;
    }
}
