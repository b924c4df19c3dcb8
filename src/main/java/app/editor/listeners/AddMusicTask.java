/*
 * Runs an ffmpeg binary from the app's files directory on a background thread to put an audio
 * track under a video. doInBackground removes any old output, starts ffmpeg, drains its stderr,
 * waits for it to exit and returns true only for exit code 0. onPostExecute runs on the UI thread
 * and sets AppState.finished. It then passes the output path to onVideoSaved, or dismisses
 * adDialog with an error toast. Either way it deletes the export folder under videoFolder. The
 * context must be a VideoEditorActivityTheme4, because onPostExecute casts it.
 */
package app.editor.listeners;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import com.dortetra.lovelyricalvideomaker.R;
import com.dortetra.lovelyricalvideomaker.theme4.VideoEditorActivityTheme4;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

import common.AppState;
import util.StringHelper;

public class AddMusicTask extends AsyncTask<Void, Void, Boolean> {

    public Context context;
    public String VideoPath;
    public String startTime;
    public String AudioPath;
    public String duration;
    public String OutputPath;
    public String videoFolder;

    public AddMusicTask(Context context, String name, String path, String videoPath, String startTime, String audioPath, String duration, String outputPath) {
        this.context = context;
        this.VideoPath = videoPath;
        this.startTime = startTime;
        this.AudioPath = audioPath;
        this.duration = duration;
        this.OutputPath = outputPath;
        this.videoFolder = StringHelper.appendString(new StringBuilder(), "/", context, R.string.app_name);
    }

    @Override
    public void onPreExecute() {
        Log.e("AddMusic", "Start");
        super.onPreExecute();
    }

    @Override
    public Boolean doInBackground(Void... params) {
        File file = new File(this.OutputPath);
        // ffmpeg is not given -y here, so an existing output file would make it ask before
        // overwriting; deleting the file first avoids that prompt.
        if (file.exists()) {
            file.delete();
        }
        Process process = null;
        try {
            // -ss sits before the second -i, so it seeks within the audio input only. The video
            // stream is copied, the audio is encoded to AAC, and -t limits the output length. For
            // example, startTime 30 and duration 15 take audio from 0:30 and give a 15-second
            // result.
            process = Runtime.getRuntime().exec(new String[]{this.context.getFilesDir().getAbsolutePath() + File.separator + "ffmpeg", "-i", this.VideoPath, "-ss", this.startTime, "-i", this.AudioPath, "-c:v", "copy", "-c:a", "aac", "-strict", "experimental", "-t", this.duration, this.OutputPath});
            // ffmpeg reports progress on stderr; read it to the end so the pipe never fills.
            InputStream errorStream = process.getErrorStream();
            byte[] buffer = new byte[8192];
            while (errorStream.read(buffer) != -1) {
            }
            // Poll until ffmpeg has exited
            boolean finished = false;
            int exitCode = 0;
            // Busy-waits, because exitValue throws until ffmpeg exits, and keeps its exit code.
            while (!finished) {
                if (process != null) {
                    try {
                        exitCode = process.exitValue();
                        finished = true;
                    } catch (IllegalThreadStateException ignored) {
                        finished = false;
                    }
                } else {
                    finished = true;
                }
            }
            killProcess(process);
            return Boolean.valueOf(exitCode == 0);
        } catch (IOException e) {
            Log.e("ERROR_", e.toString());
            killProcess(process);
            return Boolean.valueOf(false);
        }
    }

    @Override
    public void onPostExecute(Boolean bool) {
        Log.e("AddMusic", "End");
        String outputPath = this.OutputPath;
        AppState.finished = true;
        // A null result counts as failure.
        if (bool != null && bool.booleanValue()) {
            ((VideoEditorActivityTheme4) this.context).onVideoSaved(outputPath);
        } else {
            ((VideoEditorActivityTheme4) this.context).adDialog.dismiss();
            Toast.makeText(this.context, "Something went Wrong Please Try Again...", Toast.LENGTH_SHORT).show();
        }
        // Runs after either branch; VideoCreateTask reads its temp frames from inside this same
        // folder.
        deleteRecursively(new File(this.videoFolder + "/" + this.context.getString(R.string.video_export_folder)));
        super.onPostExecute(bool);
    }

    public static void killProcess(Process process) {
        if (process != null) {
            process.destroy();
        }
    }

    public final void deleteRecursively(File file) {
        // Children are deleted first because File.delete fails on a non-empty directory; a missing
        // path is neither a directory nor deletable, so nothing happens.
        if (file.isDirectory()) {
            for (File child : file.listFiles()) {
                deleteRecursively(child);
            }
        }
        file.delete();
    }
}
