/*
 * Runs ffmpeg on a background thread to turn the numbered frames into Video/temp.mp4 under the
 * app's external storage folder. Back on the main thread it either hands that file to the editor
 * or closes the editor's dialog and shows an error toast. The context must be a
 * VideoEditorActivity, since both outcomes cast it.
 */
package task;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Environment;
import android.util.Log;
import android.widget.Toast;

import com.dortetra.lovelyricalvideomaker.R;
import com.dortetra.lovelyricalvideomaker.activity.VideoEditorActivity;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

import app.ui.AppUtils;

/**
 * Encodes the numbered JPEG frames of the temp folder into Video/temp.mp4 with the ffmpeg in the
 * app's files folder, then passes the path to the editor (VideoEditorActivity's startVideoRender;
 * editor.ExportTask hands it to theme3's). The same steps as the theme editors' CreateVideoTask.
 */
public class ProjectSaveTask extends AsyncTask<Void, Void, Boolean> {
    public Context context;
    public String frameRate;
    public String outputFile;
    public String projectDir;

    public ProjectSaveTask(Context context, String frameRate) {
        this.context = context;
        this.frameRate = frameRate;
        // Built from the external storage root and the app name, as "<ext>/<app name>". Both the
        // frames and the output live under it.
        this.projectDir = Environment.getExternalStorageDirectory() + "/" + context.getString(R.string.app_name);
    }

    @Override
    public void onPreExecute() {
        Log.e("Create", "Start");
        super.onPreExecute();
    }

    @Override
    public Boolean doInBackground(Void... params) {
        File o_path = new File(projectDir + "/Video").getAbsoluteFile();
        if (!o_path.exists()) {
            o_path.mkdirs();
        }
        outputFile = o_path.getAbsolutePath() + File.separator + "temp.mp4";
        // ffmpeg reads anim%d.jpg as a numbered image sequence and stops at the first missing
        // number, so the frames must be numbered without gaps.
        String filePath = projectDir + "/" + context.getString(R.string.video_export_folder) + "/temp/anim%d.jpg";
        try {
            // -y overwrites a temp.mp4 left by an earlier run. -r before -i sets the frames' input
            // rate, so "25" makes 100 frames into 4 seconds.
            Process process = Runtime.getRuntime().exec(new String[]{AppUtils.getFfmpegPath(context), "-y", "-r", frameRate, "-i", filePath, "-vcodec", "libx264", "-pix_fmt", "yuv420p", "-preset", "ultrafast", outputFile});
            // Read ffmpeg's stderr to the end so its pipe never fills and blocks it.
            InputStream err = process.getErrorStream();
            byte[] buf = new byte[4096];
            while (err.read(buf) != -1) {
            }
            int exitCode = process.waitFor();
            process.destroy();
            // Only exit code 0 counts as success. An exception while starting or waiting also
            // gives false.
            return exitCode == 0;
        } catch (IOException | InterruptedException e) {
            Log.e("ERROR_", e.toString());
            return false;
        }
    }

    @Override
    public void onPostExecute(Boolean result) {
        Log.e("Create", "End");
        // TRUE.equals treats a null result as a failure too.
        if (Boolean.TRUE.equals(result)) {
            videoEncoded(outputFile);
            Toast.makeText(context, "Saved", Toast.LENGTH_SHORT).show();
        } else {
            dismissExportDialog();
            Toast.makeText(context, "Something went Wrong Please Try Again...", Toast.LENGTH_SHORT).show();
        }
        super.onPostExecute(result);
    }

    public void videoEncoded(String path) {
        ((VideoEditorActivity) context).startVideoRender(path);
    }

    public void dismissExportDialog() {
        ((VideoEditorActivity) context).mainDialog.dismiss();
    }
}
