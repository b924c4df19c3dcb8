package editor;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Environment;
import android.util.Log;
import android.widget.Toast;

import com.dortetra.lovelyricalvideomaker.theme3.VideoEditorActivityTheme3;

import java.io.File;
import java.io.IOException;

/**
 * Theme3's encoder: the numbered JPEG frames of the temp folder into Video/temp.mp4 with the
 * ffmpeg in the app's files folder, then the editor's exportVideo adds the music.
 */
public class ExportTask extends AsyncTask<Void, Void, Boolean> {
    public Context context;
    public String frameRate;
    public String videoFolder;
    public String outputFile;

    public ExportTask(Context context, String frameRate) {
        this.context = context;
        this.frameRate = frameRate;
        this.videoFolder = Environment.getExternalStorageDirectory() + "/" + context.getString(2131755041);
    }

    @Override
    public Boolean doInBackground(Void... params) {
        File dir = new File(videoFolder + "/Video").getAbsoluteFile();
        if (!dir.exists()) {
            dir.mkdirs();
        }
        outputFile = dir + File.separator + "temp.mp4";
        String frames = videoFolder + "/" + context.getString(2131755176) + "/temp/anim%d.jpg";
        String ffmpeg = context.getFilesDir().getAbsolutePath() + File.separator + "ffmpeg";
        try {
            Process process = Runtime.getRuntime().exec(new String[]{ffmpeg, "-y", "-r", frameRate, "-i", frames, "-vcodec", "libx264", "-pix_fmt", "yuv420p", "-preset", "ultrafast", outputFile});
            process.waitFor();
            process.destroy();
        } catch (IOException | InterruptedException e) {
            Log.e("ERROR_", e.toString());
        }
        return true;
    }

    @Override
    public void onPostExecute(Boolean result) {
        ((VideoEditorActivityTheme3) context).exportVideo(outputFile);
        Toast.makeText(context, "Saved", Toast.LENGTH_SHORT).show();
        super.onPostExecute(result);
    }
}
