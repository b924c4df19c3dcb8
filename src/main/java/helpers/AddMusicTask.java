/*
 * Combines a video with a music track off the UI thread by running an ffmpeg binary kept in the
 * app's files directory. doInBackground removes any earlier output, starts ffmpeg, reads its
 * stderr to the end, polls until it exits and returns whether the exit code was 0. onPostExecute
 * then runs on the UI thread. On success it hands the output path to the editor and deletes the
 * app's temp folder. On failure it dismisses the editor's dialog and shows a toast.
 */
package helpers;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Environment;
import android.util.Log;
import android.widget.Toast;

import com.dortetra.lovelyricalvideomaker.R;
import com.dortetra.lovelyricalvideomaker.theme3.VideoEditorActivityTheme3;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

import common.AppState;

public class AddMusicTask extends AsyncTask<Void, Void, Boolean> {
    public Context context;
    public String inputPath;
    public String startTime;
    public String musicPath;
    public String duration;
    public String outputPath;
    public String directory;

    public AddMusicTask(Context context, String temp_audio_mp3_name_Path, String temp_audio_pcm_name_Path, String inputPath, String startTime, String musicPath, String duration, String outputPath) {
        this.context = context;
        this.inputPath = inputPath;
        this.startTime = startTime;
        this.musicPath = musicPath;
        this.duration = duration;
        this.outputPath = outputPath;
        // Root of the temp folder that onPostExecute deletes: the external storage root plus the
        // app_name string, e.g. <storage>/<app_name>.
        this.directory = Environment.getExternalStorageDirectory() + "/" + context.getString(R.string.app_name);
    }

    @Override
    public void onPreExecute() {
        Log.e("AddMusic", "Start");
        super.onPreExecute();
    }

    @Override
    public Boolean doInBackground(Void... voids) {
        // ffmpeg is run without -y, so an existing output file would make it ask before
        // overwriting; deleting the file first avoids that.
        File file = new File(this.outputPath);
        if (file.exists()) {
            file.delete();
        }

        Process process = null;
        try {
            // The video is the first input. The -ss placed before the second -i seeks only within
            // the music, so the song starts at startTime. -c:v copy keeps the video stream as it
            // is, the audio is encoded to AAC (-strict experimental allows that encoder), and -t
            // cuts the output to duration.
            process = Runtime.getRuntime().exec(new String[]{context.getFilesDir().getAbsolutePath()+ File.separator+"ffmpeg", "-i", this.inputPath, "-ss", this.startTime, "-i", this.musicPath, "-c:v", "copy", "-c:a", "aac", "-strict", "experimental", "-t", this.duration, this.outputPath});
            // ffmpeg logs to stderr; read it to the end so the pipe never fills and blocks ffmpeg.
            InputStream errorStream = process.getErrorStream();
            byte[] buffer = new byte[4096];
            while (errorStream.read(buffer) != -1) {
            }

        } catch (IOException e) {
            Log.e("ERROR_", e.toString());
            killProcess(null);
            // A launch failure returns FALSE, so onPostExecute does not hand on the output.
            return Boolean.FALSE;
        }
        Process finalProcess = process;
        // poll until ffmpeg has exited
        while (true) {
            // exitValue throws IllegalThreadStateException while the process is still running, so
            // catching it means not done yet; a null process counts as finished.
            boolean isFinished = true;
            if (finalProcess != null) {
                try {
                    finalProcess.exitValue();
                } catch (IllegalThreadStateException e2) {
                    isFinished = false;
                }
            }
            if (isFinished) {
                // The process is destroyed only after it has exited, so a running encode is never
                // cut short.
                killProcess(finalProcess);
                break;
            }
        }
        // TRUE only when ffmpeg exited with code 0.
        return Boolean.valueOf(finalProcess != null && finalProcess.exitValue() == 0);
    }

    public static void killProcess(Process process) {
        if (process != null) {
            process.destroy();
        }
    }

    /**
     * Depth-first: children go before their directory, because File.delete fails on a directory
     * that is not empty.
     */
    public final void deleteRecursively(File file) {
        if (file.isDirectory()) {
            for (File file2 : file.listFiles()) {
                deleteRecursively(file2);
            }
        }
        file.delete();
    }

    @Override
    public void onPostExecute(Boolean aBoolean) {
        Log.e("AddMusic", "End");
        // context must be the VideoEditorActivityTheme3 that started the task, or the cast below
        // throws.
        // The flag is set before the editor is told, so its handler already sees it.
        AppState.finished = true;
        // A null result takes this failure branch as well as FALSE.
        if (!Boolean.TRUE.equals(aBoolean)) {
            ((VideoEditorActivityTheme3) context).adDialog.dismiss();
            Toast.makeText(context, "Something went Wrong Please Try Again...", Toast.LENGTH_SHORT).show();
            super.onPostExecute(aBoolean);
            return;
        }
        ((VideoEditorActivityTheme3) context).onExportFinished(this.outputPath);
        // The temp folder is removed only after a successful export; after a failure it stays on
        // disk.
        String delete = this.directory + "/" + context.getString(R.string.temp_file_name);
        File deleteDir = new File(delete);
        deleteRecursively(deleteDir);
        super.onPostExecute(aBoolean);
    }
}
