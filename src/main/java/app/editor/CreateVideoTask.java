/*
 * Encodes numbered JPEG frames into an H.264 MP4 by running the app's ffmpeg binary on a
 * background thread. doInBackground creates the Video folder under projectDir and points
 * outputFile at temp.mp4 inside it. ffmpeg reads frames such as anim1.jpg and anim2.jpg from the
 * export folder's temp subfolder at frameRate. The task drains ffmpeg's stderr, waits for exit and
 * returns whether ffmpeg exited with 0. onPostExecute then passes outputFile to the editor's
 * createVideo or dismisses its dialog and shows an error; the context must be a
 * VideoEditorActivityTheme8.
 */
package app.editor;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import com.dortetra.lovelyricalvideomaker.R;
import com.dortetra.lovelyricalvideomaker.theme8.VideoEditorActivityTheme8;

import java.io.File;
import java.io.IOException;

public class CreateVideoTask extends AsyncTask<Void, Void, Boolean> {
    public Context context;
    public String frameRate;
    public String outputFile;
    public String projectDir;

    public CreateVideoTask(Context context, String frameRate) {
        this.context = context;
        this.frameRate = frameRate;
        this.projectDir = android.os.Environment.getExternalStorageDirectory() + "/" + context.getString(R.string.app_name);
    }

    public final String getFfmpegPath(Context context) {
        // Same binary location that AddMusicTask builds inline: an "ffmpeg" file in internal
        // storage.
        return context.getFilesDir().getAbsolutePath() + File.separator + "ffmpeg";
    }

    @Override
    public void onPreExecute() {
        Log.e("Create", "Start");
        super.onPreExecute();
    }

    @Override
    public Boolean doInBackground(Void... params) {
        File o_path = new File(this.projectDir + "/Video").getAbsoluteFile();
        if (!o_path.exists()) {
            // mkdir creates only the last level, so projectDir must already exist.
            o_path.mkdir();
        }
        // Assigned on the worker thread and read in onPostExecute, which AsyncTask runs after
        // doInBackground returns.
        this.outputFile = o_path.getAbsolutePath() + File.separator + "temp.mp4";
        StringBuilder sb = new StringBuilder();
        sb.append(this.projectDir);
        sb.append("/");
        sb.append(this.context.getString(R.string.video_export_folder));
        sb.append("/temp/anim%d.jpg");
        String filePath = sb.toString();
        try {
            // "-y" overwrites a temp.mp4 left from an earlier run, and "-r" before "-i" sets the
            // input frame rate; for example 100 frames at "25" give a 4 second video.
            Process process = Runtime.getRuntime().exec(new String[]{getFfmpegPath(this.context), "-y", "-r", this.frameRate, "-i", filePath, "-vcodec", "libx264", "-pix_fmt", "yuv420p", "-preset", "ultrafast", this.outputFile});
            System.out.println("video data" + this.frameRate);
            System.out.println("video data1" + filePath);
            System.out.println("video data2" + this.outputFile);
            // Read ffmpeg's progress output so the pipe never fills; this ends once ffmpeg closes it.
            java.io.InputStream err = process.getErrorStream();
            byte[] buf = new byte[4096];
            while (err.read(buf) != -1) {
            }
            // Poll until ffmpeg has exited
            while (true) {
                // Here cancel starts false and turns true once exitValue returns, meaning ffmpeg
                // has exited; the loop busy-waits until then.
                boolean cancel = false;
                if (process != null) {
                    try {
                        process.exitValue();
                        cancel = true;
                    } catch (IllegalThreadStateException e) {
                    }
                } else {
                    cancel = true;
                }
                if (cancel) {
                    if (process != null) {
                        process.destroy();
                    }
                    // True only when ffmpeg exited with code 0.
                    return Boolean.valueOf(process != null && process.exitValue() == 0);
                }
            }
        } catch (IOException e) {
            Log.e("ERROR_", e.toString());
            return Boolean.valueOf(false);
        } catch (Throwable th) {
            th.printStackTrace();
            // Other throwables return null; onPostExecute still runs but skips createVideo.
            return null;
        }
    }

    @Override
    public void onPostExecute(Boolean result) {
        Log.e("Create", "End");
        // Boolean.TRUE.equals accepts the null returned from the Throwable branch without unboxing
        // it.
        if (Boolean.TRUE.equals(result)) {
            ((VideoEditorActivityTheme8) this.context).createVideo(this.outputFile);
            Toast.makeText(this.context, "Saved", Toast.LENGTH_SHORT).show();
        } else {
            ((VideoEditorActivityTheme8) this.context).adDialog.dismiss();
            Toast.makeText(this.context, "Something went Wrong Please Try Again...", Toast.LENGTH_SHORT).show();
        }
        super.onPostExecute(result);
    }
}
