/*
 * Click handler whose only effect is to dismiss the dialog passed in at construction; the activity
 * is left untouched.
 */
package app.lyrics.ui;

import android.app.Dialog;
import android.view.View;

import com.dortetra.lovelyricalvideomaker.theme2.VideoEditorActivityTheme2;

public class DismissClickListener implements android.view.View.OnClickListener
{

    public final Dialog dialog;

    public void onClick(View view)
    {
        dialog.dismiss();
    }

    public DismissClickListener(VideoEditorActivityTheme2 videoeditoractivitytheme2, Dialog dialog1)
    {
        dialog = dialog1;
    }
}
