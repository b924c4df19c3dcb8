/*
 * Runs an ffmpeg binary kept in the app's private files directory, on a background thread, to join
 * the video at videoPath with the audio at audioPath into outputPath. The audio is read from
 * startTime onward and the output is cut to duration. The constructor stores the arguments and
 * builds projectFolder on external storage from the app name string. doInBackground clears any old
 * output, starts ffmpeg, drains its stderr and waits for it to exit. onPostExecute then runs on
 * the UI thread and either reports failure or hands the result to the editor and deletes the
 * export folder; the context must be a VideoEditorActivityTheme6 because onPostExecute casts it.
 */
package app.editor.events;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import com.dortetra.lovelyricalvideomaker.R;
import com.dortetra.lovelyricalvideomaker.theme6.VideoEditorActivityTheme6;
import common.AppState;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

public class AddMusicTask extends AsyncTask<Void, Void, Boolean> {
    public Context context;
    public String outputPath;
    public String projectFolder;
    public String audioPath;
    public String videoPath;
    public String startTime;
    public String duration;

    public AddMusicTask(Context context, String sourceName, String targetName, String videoPath, String startTime, String audioPath, String duration, String outputPath) {
        this.context = context;
        this.videoPath = videoPath;
        this.startTime = startTime;
        this.audioPath = audioPath;
        this.duration = duration;
        this.outputPath = outputPath;
        String string = context.getString(R.string.app_name);
        // projectFolder is the external storage root, a slash, then the app_name string; for an
        // app name "Demo" it becomes <root>/Demo.
        this.projectFolder = android.os.Environment.getExternalStorageDirectory() + "/" + string;
    }

    /**
     * Accepts null so a caller can pass a process that may never have been started.
     */
    public static void destroyProcess(Process process) {
        if (process != null) {
            process.destroy();
        }
    }

    /**
     * Walks depth first, deleting a directory's children before the directory itself, because
     * File.delete does not remove a directory that still has entries.
     */
    public final void deleteRecursively(File file) {
        if (file.isDirectory()) {
            for (File child : file.listFiles()) {
                this.deleteRecursively(child);
            }
        }
        file.delete();
    }

    @Override
    public Boolean doInBackground(Void[] params) {
        Process process;
        // The command has no -y flag, so an existing file at outputPath would make ffmpeg ask
        // before overwriting; removing it first avoids that prompt.
        File file = new File(this.outputPath);
        if (file.exists()) {
            file.delete();
        }

        try {
            // Run FFmpeg command to merge audio with video
            String ffmpegPath = this.context.getFilesDir().getAbsolutePath() + File.separator + "ffmpeg";
            // Because -ss comes before the second -i, it applies only to the audio input. "-c:v
            // copy" keeps the video stream as it is, the audio is re-encoded to AAC, and -t caps
            // the output length at duration.
            process = Runtime.getRuntime().exec(
                    new String[]{ffmpegPath, "-i", this.videoPath, "-ss", this.startTime, "-i", this.audioPath,
                            "-c:v", "copy", "-c:a", "aac", "-strict", "experimental", "-t", this.duration, this.outputPath});
            // Read ffmpeg's stderr to the end so its pipe never fills and blocks it.
            InputStream errorStream = process.getErrorStream();
            byte[] buffer = new byte[4096];
            while (errorStream.read(buffer) != -1) {
            }
        } catch (IOException e) {
            // A failure to launch ffmpeg or to read its stderr returns false, which onPostExecute
            // treats as failure.
            Log.e("ERROR_", e.toString());
            destroyProcess(null);
            return false;
        }

        // exitValue throws while ffmpeg is still running, so this loop spins until it exits; the
        // result is true only when ffmpeg exited with code 0.
        while (true) {
            if (process != null) {
                try {
                    int exitCode = process.exitValue();
                    destroyProcess(process);
                    return exitCode == 0;
                } catch (IllegalThreadStateException ignored) {
                    // Process still running; continue waiting
                }
            } else {
                break;
            }
        }
        destroyProcess(process);
        return true;
    }

    @Override
    public void onPostExecute(Boolean success) {
        // AppState.finished is set to true on both success and failure.
        Log.e("AddMusic", "End");
        String outputPath = this.outputPath;
        AppState.finished = true;
        // Boolean.TRUE.equals also treats a null result as failure.
        if (!Boolean.TRUE.equals(success)) {
            ((VideoEditorActivityTheme6) this.context).dialog_native.dismiss();
            Toast.makeText(this.context, "Something went Wrong Please Try Again...", Toast.LENGTH_SHORT).show();
            super.onPostExecute(success);
            return;
        }
        ((VideoEditorActivityTheme6) this.context).onSaveFinished(outputPath);
        // This is the same <app folder>/<video_export_folder> tree whose temp/anim%d.jpg frames
        // CreateVideoTask encodes, so the frames are removed only after the finished video exists.
        deleteRecursively(new File(this.projectFolder + "/" + this.context.getString(R.string.video_export_folder)));
        super.onPostExecute(success);
    }

    @Override
    public void onPreExecute() {
        Log.e("AddMusic", "Start");
        super.onPreExecute();
    }
}
