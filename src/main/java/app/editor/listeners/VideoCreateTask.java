/*
 * Encodes a numbered JPEG frame sequence into an H.264 MP4 by running the ffmpeg binary from the
 * app's files directory on a background thread. doInBackground ensures the Video folder exists,
 * points newVideoPath at temp.mp4 inside it, runs ffmpeg, drains its output and waits for it to
 * exit. The result is true for exit code 0, false for an IOException and null for any other
 * throwable. On success, onPostExecute passes newVideoPath to the activity's createVideo and
 * toasts Saved; otherwise it dismisses adDialog and shows an error toast. The context must be a
 * VideoEditorActivityTheme4.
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

import util.StringHelper;

public class VideoCreateTask extends AsyncTask<Void, Void, Boolean> {

    public String newVideoPath;
    public Context context;
    public String frameRate;
    public String videoFolder;

    public VideoCreateTask(Context context, String frameRate) {
        this.context = context;
        this.frameRate = frameRate;
        this.videoFolder = StringHelper.appendString(new StringBuilder(), "/", context, R.string.app_name);
    }

    @Override
    public void onPreExecute() {
        Log.e("Create", "Start");
        super.onPreExecute();
    }

    @Override
    public Boolean doInBackground(Void... params) {
        File file = 
                new File(StringHelper.append(new StringBuilder(), this.videoFolder, "/Video")).getAbsoluteFile();
        // mkdir makes only the last level, so videoFolder must already exist for ffmpeg to write
        // its output.
        if (!file.exists()) {
            file.mkdir();
        }
        this.newVideoPath = 
                StringHelper.append(StringHelper.builderOf(file), File.separator, "temp.mp4");
        StringBuilder builder = new StringBuilder();
        builder.append(this.videoFolder);
        builder.append("/");
        builder.append(this.context.getString(R.string.video_export_folder));
        // ffmpeg expands %d to consecutive integers, anim0.jpg, anim1.jpg and so on, and stops at
        // the first missing number; AddMusicTask later deletes the export folder that holds these
        // frames.
        builder.append("/temp/anim%d.jpg");
        String framePattern = builder.toString();
        try {
            // -r before -i sets the input frame rate, so 90 frames at rate 30 make 3 seconds. -y
            // overwrites temp.mp4 without asking, and yuv420p keeps the output playable on common
            // players. Merging stderr into stdout lets the single stream read below drain
            // everything.
            Process process = new ProcessBuilder(getFfmpegPath(this.context), "-y", "-r", this.frameRate, "-i", framePattern, "-vcodec", "libx264", "-pix_fmt", "yuv420p", "-preset", "ultrafast", this.newVideoPath).redirectErrorStream(true).start();
            System.out.println("video data" + this.frameRate);
            System.out.println("video data1" + framePattern);
            System.out.println("video data2" + this.newVideoPath);
            // Read ffmpeg's combined output until it closes, so the pipe never fills.
            byte[] sink = new byte[8192];
            while (process.getInputStream().read(sink) != -1) {
            }
            // Poll until ffmpeg has exited
            boolean finished = false;
            int exitCode = 0;
            // Busy-waits until ffmpeg exits and keeps its exit code.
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
            if (process != null) {
                process.destroy();
            }
            return Boolean.valueOf(exitCode == 0);
        } catch (IOException e) {
            Log.e("ERROR_", e.toString());
            return Boolean.valueOf(false);
        } catch (Throwable error) {
            error.printStackTrace();
            // Other throwables return null, which onPostExecute treats as a failure.
            return null;
        }
    }

    /**
     * The same files-directory path that AddMusicTask builds inline; the binary must already be
     * there and be executable.
     */
    public final String getFfmpegPath(Context context) {
        return StringHelper.append(new StringBuilder().append(context.getFilesDir().getAbsolutePath()), File.separator, "ffmpeg");
    }

    @Override
    public void onPostExecute(Boolean bool) {
        Log.e("Create", "End");
        // Boolean.TRUE.equals treats both false and null as failure.
        if (!Boolean.TRUE.equals(bool)) {
            ((VideoEditorActivityTheme4) this.context).adDialog.dismiss();
            Toast.makeText(this.context, "Something went Wrong Please Try Again...", Toast.LENGTH_SHORT).show();
            super.onPostExecute(bool);
            return;
        }
        ((VideoEditorActivityTheme4) this.context).createVideo(this.newVideoPath);
        Toast.makeText(this.context, "Saved", Toast.LENGTH_SHORT).show();
        super.onPostExecute(bool);
    }
}
