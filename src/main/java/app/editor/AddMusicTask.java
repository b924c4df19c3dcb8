/*
 * Adds an audio track to an existing video by running an ffmpeg binary from the app's files
 * directory as a child process on a background thread. doInBackground deletes any old output and
 * launches ffmpeg. It copies the video stream, encodes the audio to AAC from startTime, and cuts
 * the result to duration. It then drains ffmpeg's stderr, waits for it to exit and returns whether
 * the exit code was 0. onPostExecute runs on the main thread and either hands the output to the
 * editor and deletes the export folder, or dismisses the editor's dialog and shows an error. The
 * context must be a VideoEditorActivityTheme8, since onPostExecute casts it.
 */
package app.editor;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import com.dortetra.lovelyricalvideomaker.R;
import com.dortetra.lovelyricalvideomaker.theme8.VideoEditorActivityTheme8;

import common.AppState;

import java.io.File;
import java.io.IOException;

public class AddMusicTask extends AsyncTask<Void, Void, Boolean> {
    public String audioPath;
    public String duration;
    public String folderPath;
    public String outputPath;
    public Context context;
    public String startTime;
    public String videoPath;

    public AddMusicTask(Context context, String prefix, String sourcePath, String videoPath, String startTime, String audioPath, String duration, String outputPath) {
        this.context = context;
        this.videoPath = videoPath;
        this.startTime = startTime;
        this.audioPath = audioPath;
        this.duration = duration;
        this.outputPath = outputPath;
        // Root folder named after the app on external storage; only its export subfolder is used,
        // for deletion after a successful run.
        folderPath = android.os.Environment.getExternalStorageDirectory() + "/" + context.getString(R.string.app_name);
    }

    /**
     * Tolerates null, which is what the IOException branch passes.
     */
    public static void destroyProcess(Process process) {
        if (process != null) {
            process.destroy();
        }
    }

    @Override
    public void onPreExecute() {
        Log.e("AddMusic", "Start");
        super.onPreExecute();
    }

    @Override
    public Boolean doInBackground(Void... params) {
        File f = new File(outputPath);
        boolean cancel = false;
        // The output is removed first because ffmpeg is run without -y and would otherwise find an
        // existing file at the target.
        if (f.exists()) {
            f.delete();
        }
        try {
            // "-ss" sits before the second "-i", so the offset seeks the audio input; for example
            // startTime "5" with duration "30" puts audio seconds 5 to 35 under the first 30
            // seconds of video.
            Process process = Runtime.getRuntime().exec(new String[]{context.getFilesDir().getAbsolutePath() + File.separator + "ffmpeg", "-i", videoPath, "-ss", startTime, "-i", audioPath, "-c:v", "copy", "-c:a", "aac", "-strict", "experimental", "-t", duration, outputPath});
            // Discard ffmpeg's log output so its stderr pipe never fills up and blocks it.
            java.io.InputStream err = process.getErrorStream();
            byte[] buf = new byte[4096];
            while (err.read(buf) != -1) {
            }
            // Poll until ffmpeg has exited
            while (true) {
                // cancel is set true on each pass and cleared when exitValue throws because ffmpeg
                // is still running; the loop spins with no sleep until it exits.
                cancel = true;
                if (process != null) {
                    try {
                        process.exitValue();
                    } catch (IllegalThreadStateException e) {
                        cancel = false;
                    }
                }
                if (cancel) {
                    boolean ok = process.exitValue() == 0;
                    destroyProcess(process);
                    // Returns true only when ffmpeg exited with code 0.
                    return Boolean.valueOf(ok);
                }
            }
        } catch (IOException e2) {
            Log.e("ERROR_", e2.toString());
            destroyProcess(null);
            // A failed launch returns false, so onPostExecute does not hand off an output.
            return Boolean.valueOf(false);
        }
    }

    @Override
    public void onPostExecute(Boolean result) {
        Log.e("AddMusic", "End");
        if (result) {
            // Set only when ffmpeg completed successfully.
            AppState.finished = true;
            ((VideoEditorActivityTheme8) context).finishSaving(outputPath);
            // Runs after finishSaving, so the editor gets the path before the export folder is
            // removed.
            deleteRecursively(new File(folderPath + "/" + context.getString(R.string.video_export_folder)));
        } else {
            ((VideoEditorActivityTheme8) context).adDialog.dismiss();
            Toast.makeText(context, "Something went Wrong Please Try Again...", Toast.LENGTH_SHORT).show();
        }
        super.onPostExecute(result);
    }

    /**
     * Deletes depth first, children before their directory, because File.delete fails on a
     * directory that still has entries.
     */
    public final void deleteRecursively(File fileOrDirectory) {
        if (fileOrDirectory.isDirectory()) {
            for (File child : fileOrDirectory.listFiles()) {
                deleteRecursively(child);
            }
        }
        fileOrDirectory.delete();
    }
}
