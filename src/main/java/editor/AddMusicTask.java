/*
 * Merges a music track into a video in the background by running an ffmpeg binary from the app's
 * files directory, then reports the result to the editor activity. doInBackground builds and runs
 * the command and returns whether ffmpeg exited with 0. onPostExecute then sets AppState.finished.
 * On success it passes the output path to onSaveComplete and deletes the export folder; on failure
 * it dismisses the ad dialog and shows a toast. The context must be a VideoEditorActivityTheme1,
 * because onPostExecute casts it.
 */
package editor;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import com.dortetra.lovelyricalvideomaker.R;
import com.dortetra.lovelyricalvideomaker.theme1.VideoEditorActivityTheme1;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

import common.AppState;
import util.StringHelper;

public class AddMusicTask extends AsyncTask<Void, Void, Boolean> {
    public Context context;
    public String duration;
    public String filePath;
    public String folder;
    public String musicPath;
    public String outputPath;
    public String startOffset;

    public void onPreExecute() {
        Log.e("AddMusic", "Start");
        super.onPreExecute();
    }

    public void onPostExecute(Boolean returnCode) {
        Log.e("AddMusic", "End");
        String str = this.outputPath;
        // The flag is set before either branch, so ProgressCountDownTimer stops updating its text
        // after both success and failure.
        AppState.finished = true;
        // A null result counts as failure, since only Boolean.TRUE passes this check.
        if (!Boolean.TRUE.equals(returnCode)) {
            ((VideoEditorActivityTheme1) this.context).adDialog.dismiss();
            Toast.makeText(this.context, "Something went Wrong Please Try Again...", Toast.LENGTH_SHORT).show();
            super.onPostExecute(returnCode);
            return;
        }
        ((VideoEditorActivityTheme1) this.context).onSaveComplete(str);
        // The export folder is deleted only after a successful save; on failure it stays in place.
        File file = new File(this.folder + "/" + this.context.getString(R.string.video_export_folder));
        deleteRecursively(file);
        super.onPostExecute(returnCode);
    }

    public AddMusicTask(Context context, String sourceName, String audioName, String videoPath, String startOffset, String musicPath, String duration, String outputPath) {
        this.context = context;
        this.filePath = videoPath;
        this.startOffset = startOffset;
        this.musicPath = musicPath;
        this.duration = duration;
        this.outputPath = outputPath;
        // StringHelper.appendResource builds folder from "/" and the app_name string; it is the
        // parent of the export folder that is deleted after saving.
        this.folder = StringHelper.appendResource(new StringBuilder(), "/", context, R.string.app_name);
    }

    public Boolean doInBackground(Void... voidArr) {
        // Any earlier file at outputPath is removed before ffmpeg writes the new one.
        File file = new File(this.outputPath);
        if (file.exists()) {
            file.delete();
        }
        StringBuilder sb = new StringBuilder();
        sb.append(this.context.getFilesDir().getAbsolutePath());
        sb.append(File.separator);
        sb.append("ffmpeg");

        try {
            // The video comes from filePath. Placed before the second -i, -ss seeks only the music
            // input to startOffset. The video stream is copied unchanged, the audio is encoded as
            // AAC, and -t cuts the output to duration. Error output is merged into the stream that
            // is read below.
            Process dcmd = new ProcessBuilder(new String[]{sb.toString(), "-i", this.filePath, "-ss", this.startOffset, "-i", this.musicPath, "-c:v", "copy", "-c:a", "aac", "-strict", "experimental", "-t", this.duration, this.outputPath}).redirectErrorStream(true).start();
            // ffmpeg's log output is read and dropped so that the pipe never fills
            InputStream procOut = dcmd.getInputStream();
            byte[] logBuf = new byte[4096];
            while (procOut.read(logBuf) != -1) {
            }
            // Poll until the ffmpeg process has exited
            while (true) {
                // exitValue throws while the process runs, so this loop spins until it exits. The
                // exit code is checked once it has.
                boolean isExecuted = false;
                if (dcmd != null) {
                    try {
                        dcmd.exitValue();
                        isExecuted = true;
                    } catch (IllegalThreadStateException stillRunning) {
                        isExecuted = false;
                    }
                } else {
                    isExecuted = true;
                }
                if (isExecuted) {
                    destroyProcess(dcmd);
                    // Returns true only when ffmpeg exited with code 0.
                    return Boolean.valueOf(dcmd != null && dcmd.exitValue() == 0);
                }
            }
        } catch (IOException e) {
            // A failure to start the binary, for example when the ffmpeg file is absent, returns
            // false, and onPostExecute reports that as a failure.
            Log.e("ERROR_", e.toString());
            destroyProcess(null);
            return Boolean.valueOf(false);
        }
    }

    public static void destroyProcess(Process process) {
        if (process != null) {
            process.destroy();
        }
    }

    /**
     * Children are deleted before their directory, because File.delete fails on a directory that
     * is not empty.
     */
    public final void deleteRecursively(File file) {
        if (file.isDirectory()) {
            for (File child : file.listFiles()) {
                deleteRecursively(child);
            }
        }
        file.delete();
    }
}
