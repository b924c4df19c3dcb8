/*
 * Adds an audio track to an existing video in the background by running the ffmpeg binary in the
 * app's files directory, then reports the result to the editor screen. doInBackground removes any
 * old output, runs ffmpeg to copy the video stream and encode audio to AAC from startTime for
 * duration, reads its error stream until it closes, and then reads the exit code. onPostExecute
 * runs on the UI thread. It sets AppState.finished, then either dismisses the export dialog with
 * an error toast or passes the output path to onExportFinished and deletes the export folder. The
 * context must be a VideoEditorActivityTheme7 because both paths cast it to one.
 */
package app.videoeditor.handlers;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import com.dortetra.lovelyricalvideomaker.R;
import com.dortetra.lovelyricalvideomaker.theme7.VideoEditorActivityTheme7;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

import common.AppState;

public class AddMusicTask extends AsyncTask<Void, Void, Boolean> {
    public Context context;
    public String duration;
    public String audioFile;
    public String inputVideo;
    public String outputFile;
    public String startTime;
    public String tempDir;

    public AddMusicTask(Context context, String ignoredName, String ignoredPath, String inputVideo2, String startTime2, String audioFile2, String duration2, String outputFile2) {
        this.context = context;
        this.inputVideo = inputVideo2;
        this.startTime = startTime2;
        this.audioFile = audioFile2;
        this.duration = duration2;
        this.outputFile = outputFile2;
        // Root folder on external storage named after the app; after a successful run,
        // onPostExecute deletes the video export subfolder inside it.
        this.tempDir = android.os.Environment.getExternalStorageDirectory() + "/" + context.getString(R.string.app_name);
    }

    /**
     * Accepts null so that callers can pass a process that never started.
     */
    public static void destroyProcess(Process process) {
        if (process != null) {
            process.destroy();
        }
    }

    /**
     * Depth-first: children are deleted before their directory, because File.delete fails on a
     * directory that is not empty.
     */
    public final void deleteRecursive(File fileOrDirectory) {
        if (fileOrDirectory.isDirectory()) {
            // listFiles returns null if the directory cannot be read, and this loop assumes it
            // does not.
            for (File child : fileOrDirectory.listFiles()) {
                deleteRecursive(child);
            }
        }
        fileOrDirectory.delete();
    }

    @Override
    public void onPreExecute() {
        Log.e("AddMusic", "Start");
        super.onPreExecute();
    }

    @Override
    public Boolean doInBackground(Void... params) {
        int Finished = 0;
        // Clears any file already at the output path so ffmpeg writes a fresh one.
        File ff = new File(this.outputFile);
        if (ff.exists()) {
            ff.delete();
        }
        Process process = null;
        try {
            // Argument order matters: -ss before the second -i seeks only in the audio input, -c:v
            // copy keeps video frames unencoded, and -t caps output length; with startTime "5" and
            // duration "30" the audio runs from its fifth to its thirty-fifth second.
            process = Runtime.getRuntime().exec(new String[]{this.context.getFilesDir().getAbsolutePath() + File.separator + "ffmpeg", "-i", this.inputVideo, "-ss", this.startTime, "-i", this.audioFile, "-c:v", "copy", "-c:a", "aac", "-strict", "experimental", "-t", this.duration, this.outputFile});
            // Read ffmpeg's progress output until it closes, so the process is never blocked writing it
            InputStream err = process.getErrorStream();
            byte[] buf = new byte[4096];
            while (err.read(buf) != -1) {
            }
            // Poll until ffmpeg has exited
            while (true) {
                if (process == null) {
                    Finished = 1;
                } else if (Finished == 0) {
                    try {
                        // Finished uses 0 for still running, 1 for exit code 0 and 2 for any other
                        // code; exitValue throws IllegalThreadStateException while the process is
                        // alive, which keeps the state at 0.
                        Finished = process.exitValue() == 0 ? 1 : 2;
                    } catch (IllegalThreadStateException e) {
                        Finished = 0;
                    }
                }
                if (Finished != 0) {
                    break;
                }
            }
            destroyProcess(process);
            // A nonzero ffmpeg exit code makes the task report failure.
            if (Finished != 1) {
                return Boolean.valueOf(false);
            }
        } catch (IOException ex) {
            Log.e("ERROR_", ex.toString());
            destroyProcess(null);
            return Boolean.valueOf(false);
        }
        // True only when ffmpeg started and exited with code 0.
        return Boolean.valueOf(true);
    }

    @Override
    public void onPostExecute(Boolean result) {
        Log.e("AddMusic", "End");
        String strPath = this.outputFile;
        // Set before the branch, so it is true after both failure and success.
        AppState.finished = true;
        if (!result.booleanValue()) {
            ((VideoEditorActivityTheme7) this.context).exportDialog.dismiss();
            Toast.makeText(this.context, "Something went Wrong Please Try Again...", Toast.LENGTH_SHORT).show();
            super.onPostExecute(result);
            return;
        }
        ((VideoEditorActivityTheme7) this.context).onExportFinished(strPath);
        deleteRecursive(new File(this.tempDir + "/" + this.context.getString(R.string.video_export_folder)));
        super.onPostExecute(result);
    }
}
