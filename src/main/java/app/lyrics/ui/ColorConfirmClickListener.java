/*
 * Confirms the colour picker dialog: copies the picker's colour into the activity's centerColor,
 * calls restartAfterSave, then closes the dialog.
 */
package app.lyrics.ui;

import android.app.Dialog;
import android.view.View;

import com.dortetra.lovelyricalvideomaker.theme2.VideoEditorActivityTheme2;

public class ColorConfirmClickListener implements android.view.View.OnClickListener
{

    public final VideoEditorActivityTheme2 activity;

    public final Dialog dialog;

    public void onClick(View view)
    {
        // Stored before restartAfterSave runs, so anything that method reads from centerColor
        // already sees the new colour.
        activity.centerColor = activity.colorPicker.getColor();
        activity.restartAfterSave();
        dialog.dismiss();
    }

    public ColorConfirmClickListener(VideoEditorActivityTheme2 videoeditoractivitytheme2, Dialog dialog1)
    {
        activity = videoeditoractivitytheme2;
        dialog = dialog1;
    }
}
