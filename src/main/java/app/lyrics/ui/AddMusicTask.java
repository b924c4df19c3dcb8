/*
 * Adds a chosen music track to an existing video by running an ffmpeg binary from the app's files
 * directory on a background thread, then reports the outcome to the editor activity.
 * doInBackground builds the command, waits for ffmpeg and turns its exit code into a Boolean.
 * onPostExecute runs on the UI thread with that result. It sets the shared AppState.finished flag
 * in both cases, and ExportCountdownTimer stops advancing its progress display once that flag is
 * true. The context passed in must be a VideoEditorActivityTheme2, because onPostExecute casts it.
 */
package app.lyrics.ui;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import com.dortetra.lovelyricalvideomaker.R;
import com.dortetra.lovelyricalvideomaker.theme2.VideoEditorActivityTheme2;

import common.AppState;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

public class AddMusicTask extends AsyncTask<Void, Void, Boolean> {

    public String duration;
    public String musicPath;
    public String startTime;
    public String videoPath;
    public String outputPath;
    public String folderPath;

    public Context context;

    public AddMusicTask(Context context, String previewLayout, String mmmRatio2, String videoPath, String startTime, String selectMusicPath, String duration, String outPath) {
        this.context = context;
        this.videoPath = videoPath;
        this.startTime = startTime;
        this.musicPath = selectMusicPath;
        this.duration = duration;
        this.outputPath = outPath;
        // folderPath is the app-named folder on external storage; after a successful run
        // onPostExecute deletes the export subfolder beneath it.
        folderPath = android.os.Environment.getExternalStorageDirectory() + "/" + context.getString(R.string.app_name);
    }

    public void onPreExecute() {

        Log.e("AddMusic", "Start");

        super.onPreExecute();
    }

    public Boolean doInBackground(Void... params) {

        // The command carries no -y overwrite flag, so any existing file at outputPath is deleted
        // first.
        File file = new File(this.outputPath);
        if (file.exists()) {
            file.delete();
        }

        String ffmpegPath = context.getFilesDir().getAbsolutePath() + File.separator + "ffmpeg";
        Process process = null;
        int exitCode = -1;

        try {
            // Placing "-ss" before the second "-i" seeks into the music input only. With startTime
            // "00:00:30", the audio starts 30 s into the track. The video stream is copied
            // unchanged, the audio is encoded to AAC, and "-t" caps the output at duration.
            String[] ffmpegCommand = {
                    ffmpegPath,
                    "-i", videoPath,
                    "-ss", startTime,
                    "-i", musicPath,
                    "-c:v", "copy",
                    "-c:a", "aac",
                    "-strict", "experimental",
                    "-t", duration,
                    outputPath
            };

            process = Runtime.getRuntime().exec(ffmpegCommand);
            // stderr is read to end of stream so ffmpeg cannot block on a full pipe; the call
            // returns once ffmpeg closes it.
            drain(process.getErrorStream());
            boolean processFinished = false;

            // Poll until ffmpeg has exited
            while (!processFinished) {
                try {
                    if (process != null) {
                        // exitValue throws IllegalThreadStateException while the process is still
                        // running, so the loop repeats until it returns a code.
                        exitCode = process.exitValue();
                    }
                    processFinished = true;
                } catch (IllegalThreadStateException ignored) {
                }

                if (processFinished) {
                    destroyProcess(process);
                    break;
                }
            }
        } catch (IOException e) {
            // After an IOException from exec or from reading, exitCode stays -1 and the task
            // reports false.
            Log.e("ERROR_", e.toString());
            destroyProcess(null);
        }

        // Returns true only if ffmpeg exited with code 0.
        return exitCode == 0;
    }

    public void onPostExecute(Boolean result) {

        Log.e("AddMusic", "End");

        String path = this.outputPath;
        // The flag is set before the branch so the countdown progress stops updating on both
        // success and failure.
        AppState.finished = true;
        if (result) {
            VideoEditorActivityTheme2 main = (VideoEditorActivityTheme2) AddMusicTask.this.context;
            main.onSaveComplete(path);

            String mediaStorageDir_Text = folderPath + "/" + AddMusicTask.this.context.getString(R.string.video_export_folder);
            File mediaStorageDir = new File(mediaStorageDir_Text);
            // Once the editor has the finished path, the export working folder under folderPath is
            // deleted along with everything in it.
            this.deleteRecursively(mediaStorageDir);
        } else {
            ((VideoEditorActivityTheme2) context).adDialog.dismiss();
            Toast.makeText(context, "Something went Wrong Please Try Again...", Toast.LENGTH_SHORT).show();
        }

        super.onPostExecute(result);
    }

    /**
     * Reads the stream in 8192-byte chunks, discarding the bytes, until end of stream, and then
     * closes it; it blocks until then.
     */
    private static void drain(InputStream in) throws IOException {
        byte[] buf = new byte[8192];
        while (in.read(buf) != -1) {
        }
        in.close();
    }

    public static void destroyProcess(Process process) {
        if (process != null) {
            process.destroy();
        }
    }

    /**
     * Children are deleted depth-first before the directory itself, because File.delete removes a
     * directory only when it is empty; a plain file is simply deleted.
     */
    public final void deleteRecursively(File f) {
        if (f.isDirectory())
            for (File child : f.listFiles())
                this.deleteRecursively(child);
        f.delete();
    }

}
