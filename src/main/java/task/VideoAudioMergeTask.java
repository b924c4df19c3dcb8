package task;

import android.os.AsyncTask;
import android.os.Environment;
import android.util.Log;
import android.widget.Toast;

import com.dortetra.lovelyricalvideomaker.R;
import com.dortetra.lovelyricalvideomaker.activity.StartActivity;
import com.dortetra.lovelyricalvideomaker.activity.VideoEditorActivity;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

import app.ui.AppUtils;
import common.AppState;

/**
 * Muxes the encoded video with the song using the ffmpeg in the app's files folder, then hands
 * the output to the editor and deletes the frames folder. The same steps as the theme editors'
 * AddMusicTask; the volume and length arguments are accepted but not used.
 */
public class VideoAudioMergeTask extends AsyncTask<Void, Void, Boolean> {
    public VideoEditorActivity activity;
    public String videoPath;
    public String startTime;
    public String audioPath;
    public String duration;
    public String outputPath;

    public VideoAudioMergeTask(VideoEditorActivity activity, String volume, String length, String videoPath, String startTime, String audioPath, String duration, String outputPath) {
        this.activity = activity;
        this.videoPath = videoPath;
        this.startTime = startTime;
        this.audioPath = audioPath;
        this.duration = duration;
        this.outputPath = outputPath;
    }

    @Override
    public void onPreExecute() {
        Log.e("AddMusic", "Start");
        super.onPreExecute();
    }

    @Override
    public Boolean doInBackground(Void... params) {
        // ffmpeg runs without -y, so an earlier output is removed first.
        File f = new File(outputPath);
        if (f.exists()) {
            f.delete();
        }
        try {
            Process process = Runtime.getRuntime().exec(new String[]{AppUtils.getFfmpegPath(activity), "-i", videoPath, "-ss", startTime, "-i", audioPath, "-c:v", "copy", "-c:a", "aac", "-strict", "experimental", "-t", duration, outputPath});
            // Read ffmpeg's stderr to the end so its pipe never fills and blocks it.
            InputStream err = process.getErrorStream();
            byte[] buf = new byte[4096];
            while (err.read(buf) != -1) {
            }
            int exitCode = process.waitFor();
            process.destroy();
            return exitCode == 0;
        } catch (IOException | InterruptedException e) {
            Log.e("ERROR_", e.toString());
            return false;
        }
    }

    @Override
    public void onPostExecute(Boolean result) {
        Log.e("AddMusic", "End");
        AppState.finished = true;
        if (!Boolean.TRUE.equals(result)) {
            activity.mainDialog.dismiss();
            Toast.makeText(activity, "Something went Wrong Please Try Again...", Toast.LENGTH_SHORT).show();
            super.onPostExecute(result);
            return;
        }
        activity.onSaveFinished(outputPath);
        StartActivity.deleteRecursively(new File(Environment.getExternalStorageDirectory() + "/" + activity.getString(R.string.app_name) + "/" + activity.getString(R.string.video_export_folder)));
        super.onPostExecute(result);
    }
}
