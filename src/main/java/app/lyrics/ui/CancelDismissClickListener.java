/*
 * Click handler that closes the dialog given to its constructor when the bound view is tapped, and
 * touches no activity state.
 */
package app.lyrics.ui;

import android.app.Dialog;
import android.view.View;

import com.dortetra.lovelyricalvideomaker.theme2.VideoEditorActivityTheme2;

public class CancelDismissClickListener implements android.view.View.OnClickListener
{

    public final Dialog dialog;

    public void onClick(View view)
    {
        dialog.dismiss();
    }

    public CancelDismissClickListener(VideoEditorActivityTheme2 videoeditoractivitytheme2, Dialog dialog1)
    {
        dialog = dialog1;
    }
}
