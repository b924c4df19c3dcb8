/*
 * Confirms the video name dialog. An empty name only sets an error on the field. Otherwise it
 * finishes the earlier screens, clears the image selection, and stores the name and flags in
 * static state. It then starts a CreateVideoTask if a save has completed, and finally shows the ad
 * dialog and closes this one.
 */
package app.lyrics.ui;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import com.dortetra.lovelyricalvideomaker.activity.SelectLyricsActivity;
import com.dortetra.lovelyricalvideomaker.activity.StartActivity;
import com.dortetra.lovelyricalvideomaker.gallery.FolderActivity;
import com.dortetra.lovelyricalvideomaker.theme2.VideoEditorActivityTheme2;

import common.AppState;

public class NameConfirmClickListener implements android.view.View.OnClickListener
{

    public final VideoEditorActivityTheme2 activity;

    public final EditText nameText;

    public final Dialog dialog;

    public void onClick(View view)
    {
        String s = nameText.getText().toString();
        // Only the exact empty string is rejected, so a name of spaces such as "  " is accepted.
        if(s.equals(""))
        {
            nameText.setError("Enter Name");
            return;
        }
        // All three finishes share one try, so if one throws, the ones after it are skipped and
        // the error is only logged.
        try
        {
            FolderActivity.currentActivity.finish();
            SelectLyricsActivity.activity.finish();
            StartActivity.startInstance.finish();
        }
        catch(Exception exception)
        {
            exception.printStackTrace();
        }
        // The image selection and the finished flag are reset before a new save can start.
        AppState.selectedImages.clear();
        AppState.finished = false;
        VideoEditorActivityTheme2.videoName = s;
        VideoEditorActivityTheme2.adPending = true;
        // Without saveComplete no task starts here; the ad dialog and the dismiss still run.
        if(VideoEditorActivityTheme2.saveComplete)
        {
            if(VideoEditorActivityTheme2.mode == 0)
            {
                (new CreateVideoTask(activity, "9")).execute(new Void[0]);
            } else
            {
                (new CreateVideoTask(activity, "9")).execute(new Void[0]);
            }
        }
        activity.showNativeAdDialog();
        dialog.dismiss();
    }

    public NameConfirmClickListener(VideoEditorActivityTheme2 videoeditoractivitytheme2, EditText edittext, Dialog dialog1)
    {
        activity = videoeditoractivitytheme2;
        nameText = edittext;
        dialog = dialog1;
    }
}
