/*
 * Handles the dialog's cancel button: it stops a running download and deletes its partial mp3,
 * stops playback, and dismisses the dialog. It reaches the fragment's task, player and dialog
 * through AudioDownloadDialogFragment's static accessors.
 */
package app.audio;

import android.os.AsyncTask;
import android.view.View;

import com.dortetra.lovelyricalvideomaker.activity.StartActivity;

import java.io.File;

public class CancelDownloadListener implements View.OnClickListener {

    public final AudioDownloadDialogFragment fragment;
    public final File file;

    public CancelDownloadListener(AudioDownloadDialogFragment fragment, File file) {
        this.fragment = fragment;
        this.file = file;
    }

    @Override
    public void onClick(View v) {
        try {
            if(AudioDownloadDialogFragment.getDownloadTask(fragment) != null){
                try {
                    if(AudioDownloadDialogFragment.getDownloadTask(fragment).getStatus() == AsyncTask.Status.RUNNING){
                        try {
                            // Rebuilds the fragment's download path from the file name alone; the
                            // file is deleted only while the task is RUNNING, so a finished
                            // download stays cached.
                            File mp3File = new File(StartActivity.appFolderPath+"/mp3/"+file.getName());
                            if (mp3File.exists())
                                try {
                                    mp3File.delete();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    // Cancelling with interruption also triggers the task's onCancelled, which
                    // deletes the output path again if it still exists.
                    AudioDownloadDialogFragment.getDownloadTask(fragment).cancel(true);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if(AudioDownloadDialogFragment.getPlayer(fragment) != null){
                try {
                    AudioDownloadDialogFragment.getPlayer(fragment).stop();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Dismissing the dialog runs the fragment's onDismiss as well.
            AudioDownloadDialogFragment.getDialog(fragment).dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
