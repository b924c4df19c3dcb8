/*
 * Runs an ffmpeg binary from the app's files directory on a background thread to join the video
 * stream of one file with a slice of audio from another, then reports the result to the editor
 * activity on the UI thread. The constructor fills every path and timing field. doInBackground
 * builds the command, drains ffmpeg's output and waits for it to exit, and onPostExecute either
 * hands the output path on or shows an error. In both cases it sets AppState.finished and deletes
 * the export folder under tempDir.
 */
package theme5.handlers;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import com.dortetra.lovelyricalvideomaker.R;
import com.dortetra.lovelyricalvideomaker.theme5.VideoEditorActivityTheme5;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

import common.AppState;
import util.StringHelper;

/**
 * Raw AsyncTask: the Object-typed overrides cast and forward to the typed Void and Boolean
 * overloads below.
 */
public class AddMusicTask extends AsyncTask {
    /**
     * Must be a VideoEditorActivityTheme5, because onPostExecute casts it to one.
     */
    public Context context;
    /**
     * Passed to ffmpeg verbatim as the -t value, so it caps the output length.
     */
    public String duration;
    public String audioPath;
    public String inputPath;
    public String outputPath;
    /**
     * Passed verbatim as -ss, placed before the audio input so only the audio is seeked.
     */
    public String startTime;
    public String tempDir;

    @Override
    public Object doInBackground(Object... params) {
        return this.doInBackground((Void[]) params);
    }

    protected Boolean doInBackground(Void... params) {
        // Any earlier output is removed first, so the file that exists afterwards can only come
        // from this run.
        File outputFile = new File(this.outputPath);
        if (outputFile.exists()) {
            outputFile.delete();
        }

        String ffmpegPath = this.context.getFilesDir().getAbsolutePath() + File.separator + "ffmpeg";
        // The video stream is copied without re-encoding ("-c:v copy") and the audio is encoded to
        // AAC.
        String[] command = new String[]{ffmpegPath, "-i", this.inputPath, "-ss", this.startTime, "-i", this.audioPath, "-c:v", "copy", "-c:a", "aac", "-strict", "experimental", "-t", this.duration, this.outputPath};
        Process process;
        try {
            // redirectErrorStream merges stderr into stdout, so the single read loop below drains
            // everything ffmpeg prints.
            process = new ProcessBuilder(command).redirectErrorStream(true).start();
        } catch (IOException exception) {
            Log.e("ERROR_", exception.toString());
            // The process never started, so destroyProcess receives null and does nothing.
            destroyProcess(null);
            return Boolean.FALSE;
        }

        // ffmpeg's log is read to the end so that its pipe never fills and blocks it.
        try {
            InputStream output = process.getInputStream();
            byte[] buffer = new byte[4096];
            while (output.read(buffer) != -1) {
            }
        } catch (IOException exception) {
            // A read failure is only logged, and the method still goes on to wait for the exit
            // code.
            Log.e("ERROR_", exception.toString());
        }

        // busy-wait until ffmpeg has exited
        while (true) {
            boolean finished = true;
            if (process != null) {
                try {
                    // exitValue throws IllegalThreadStateException while ffmpeg is still running,
                    // which leaves finished false and repeats the loop.
                    process.exitValue();
                } catch (IllegalThreadStateException e) {
                    finished = false;
                }
            }

            if (finished) {
                int exitCode = process.exitValue();
                destroyProcess(process);
                // Exit code 0 becomes TRUE and any other code becomes FALSE.
                return Boolean.valueOf(exitCode == 0);
            }
        }
    }

    @Override
    public void onPostExecute(Object result) {
        this.onPostExecute((Boolean) result);
    }

    protected void onPostExecute(Boolean result) {
        Log.e("AddMusic", "End");
        String savedPath = this.outputPath;
        // Set before the branch, so the flag is true after both success and failure.
        AppState.finished = true;
        // Using equals makes a null result count as failure as well.
        if (Boolean.TRUE.equals(result)) {
            ((VideoEditorActivityTheme5) this.context).onSaveFinished(savedPath);
        } else {
            ((VideoEditorActivityTheme5) this.context).nativeAdDialog.dismiss();
            Toast.makeText(this.context, "Something went Wrong Please Try Again...", Toast.LENGTH_SHORT).show();
        }
        // The folder is tempDir, a slash and the video_export_folder string, and it is removed
        // whether or not the merge worked.
        String tempFolder = this.tempDir + "/" + this.context.getString(R.string.video_export_folder);
        deleteRecursively(new File(tempFolder));
        super.onPostExecute(result);
    }

    @Override
    public void onPreExecute() {
        Log.e("AddMusic", "Start");
        super.onPreExecute();
    }

    public AddMusicTask(Context context, String firstLabel, String secondLabel, String inputPath, String startTime, String audioPath, String duration, String outputPath) {
        this.context = context;
        this.inputPath = inputPath;
        this.startTime = startTime;
        this.audioPath = audioPath;
        this.duration = duration;
        this.outputPath = outputPath;
        // tempDir is derived from the app_name string through StringHelper.joinResource.
        this.tempDir = StringHelper.joinResource(new StringBuilder(), "/", context, R.string.app_name);
    }

    public static void destroyProcess(Process process) {
        if (process != null) {
            process.destroy();
        }

    }

    /**
     * Children are deleted before their directory, because File.delete removes only empty
     * directories.
     */
    public final void deleteRecursively(File file) {
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            for (File child : children) {
                this.deleteRecursively(child);
            }
        }

        file.delete();
    }
}
