package task;

import android.os.AsyncTask;
import android.os.Environment;
import android.util.Log;
import android.widget.Toast;

import com.dortetra.lovelyricalvideomaker.activity.VideoEditorActivity;

import java.io.File;
import java.io.IOException;

/**
 * Encodes the numbered JPEG frames of the temp folder into Video/temp.mp4 with the ffmpeg in the
 * app's files folder, then passes the path to the editor's startVideoRender. The same steps as the
 * theme editors' CreateVideoTask.
 */
public class ProjectSaveTask extends AsyncTask<Void, Void, Boolean> {
    public VideoEditorActivity activity;
    public String frameRate;
    public String outputFile;
    public String projectDir;

    public ProjectSaveTask(VideoEditorActivity activity, String frameRate) {
        this.activity = activity;
        this.frameRate = frameRate;
        this.projectDir = Environment.getExternalStorageDirectory() + "/" + activity.getString(2131755041);
    }

    public final String getFfmpegPath() {
        return activity.getFilesDir().getAbsolutePath() + File.separator + "ffmpeg";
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
        String filePath = projectDir + "/" + activity.getString(2131755176) + "/temp/anim%d.jpg";
        try {
            Process process = Runtime.getRuntime().exec(new String[]{getFfmpegPath(), "-y", "-r", frameRate, "-i", filePath, "-vcodec", "libx264", "-pix_fmt", "yuv420p", "-preset", "ultrafast", outputFile});
            process.waitFor();
            process.destroy();
        } catch (IOException | InterruptedException e) {
            Log.e("ERROR_", e.toString());
        }
        return true;
    }

    @Override
    public void onPostExecute(Boolean result) {
        Log.e("Create", "End");
        activity.startVideoRender(outputFile);
        Toast.makeText(activity, "Saved", Toast.LENGTH_SHORT).show();
        super.onPostExecute(result);
    }
}
