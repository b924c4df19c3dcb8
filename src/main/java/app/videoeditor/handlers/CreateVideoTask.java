/*
 * Encodes the numbered anim%d.jpg frames from the export temp folder into an H.264 MP4 with the
 * bundled ffmpeg, off the UI thread. The output always goes to Video/temp.mp4 under projectDir and
 * is overwritten on each run because of -y. doInBackground waits for ffmpeg to exit and turns its
 * exit code into a result. onPostExecute hands the file to exportVideo or shows an error. The
 * context must be a VideoEditorActivityTheme7.
 */
package app.videoeditor.handlers;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import com.dortetra.lovelyricalvideomaker.R;
import com.dortetra.lovelyricalvideomaker.theme7.VideoEditorActivityTheme7;

import java.io.File;
import java.io.IOException;

public class CreateVideoTask extends AsyncTask<Void, Void, Boolean> {
    public Context context;
    /**
     * Passed as-is to ffmpeg's input -r, so it sets how long each frame is shown; at "25", 250
     * frames give a ten-second video.
     */
    public String frameRate;
    public String outputFilePath;
    public String projectDir;

    public CreateVideoTask(Context context, String frameRate2) {
        this.context = context;
        this.frameRate = frameRate2;
        this.projectDir = android.os.Environment.getExternalStorageDirectory() + "/" + context.getString(R.string.app_name);
    }

    public final String ffmpegPath(Context ctx) {
        return ctx.getFilesDir().getAbsolutePath() + File.separator + "ffmpeg";
    }

    @Override
    public void onPreExecute() {
        Log.e("Create", "Start");
        super.onPreExecute();
    }

    @Override
    public Boolean doInBackground(Void... arg0) {
        int Finished = 0;
        // mkdir creates only the last level, so projectDir must already exist for the Video folder
        // to be made.
        File dir = new File(projectDir + "/Video").getAbsoluteFile();
        if (!dir.exists()) {
            dir.mkdir();
        }
        // Set here in the background and read again in onPostExecute.
        this.outputFilePath = dir.getAbsolutePath() + File.separator + "temp.mp4";
        String inputFilePatter = this.projectDir + "/" + this.context.getString(R.string.video_export_folder) + "/temp/anim%d.jpg";
        Process process = null;
        try {
            // -r placed before -i applies to the image input, yuv420p keeps the pixel format
            // common to most players, and ultrafast trades file size for encoding speed.
            String[] ffmpegCommand = new String[]{ffmpegPath(this.context), "-y", "-r", this.frameRate, "-i", inputFilePatter, "-vcodec", "libx264", "-pix_fmt", "yuv420p", "-preset", "ultrafast", this.outputFilePath};
            process = Runtime.getRuntime().exec(ffmpegCommand);
            System.out.println("video data" + this.frameRate);
            System.out.println("video data1" + inputFilePatter);
            System.out.println("video data2" + this.outputFilePath);
            // Draining stderr keeps its pipe from filling and stalling ffmpeg; read returns -1
            // only when ffmpeg closes the stream.
            java.io.InputStream errorStream = process.getErrorStream();
            byte[] errorBuffer = new byte[4096];
            while (errorStream.read(errorBuffer) != -1) {
            }
            // Poll until ffmpeg has exited
            while (true) {
                if (process == null) {
                    Finished = 1;
                } else if (Finished == 0) {
                    try {
                        // Finished is 1 for exit code 0 and 2 for any other code, and stays 0
                        // while exitValue throws because the process is still running.
                        Finished = process.exitValue() == 0 ? 1 : 2;
                    } catch (IllegalThreadStateException e) {
                        Finished = 0;
                    }
                }
                if (Finished != 0) {
                    break;
                }
            }
            if (process != null) {
                process.destroy();
            }
            if (Finished != 1) {
                return Boolean.valueOf(false);
            }
        } catch (IOException ex) {
            Log.e("ERROR_", ex.toString());
            return Boolean.valueOf(false);
        } catch (Throwable th) {
            // A non-IO failure returns null, and onPostExecute then skips the export.
            th.printStackTrace();
            return null;
        }
        return Boolean.valueOf(true);
    }

    @Override
    public void onPostExecute(Boolean result) {
        Log.e("Create", "End");
        // A null result from a non-IO failure takes the same error path as false.
        if (result == null || !result.booleanValue()) {
            ((VideoEditorActivityTheme7) this.context).exportDialog.dismiss();
            Toast.makeText(this.context, "Something went Wrong Please Try Again...", Toast.LENGTH_SHORT).show();
            super.onPostExecute(result);
            return;
        }
        ((VideoEditorActivityTheme7) this.context).exportVideo(this.outputFilePath);
        Toast.makeText(this.context, "Saved", Toast.LENGTH_SHORT).show();
        super.onPostExecute(result);
    }
}
