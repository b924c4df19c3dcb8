/*
 * Encodes the numbered JPEG frames under <app folder>/<video_export_folder>/temp into an H.264
 * file, temp.mp4, in <app folder>/Video. It uses the ffmpeg binary in the app's files directory
 * and the frame rate passed to the constructor. onPreExecute calls the editor's exportVideo, and
 * doInBackground makes the Video folder, runs ffmpeg, drains its stderr and waits for it to exit.
 * onPostExecute hands tempVideoPath to the editor's startAddMusic on success, or dismisses the
 * dialog and shows an error toast. The context must be a VideoEditorActivityTheme6.
 */
package app.editor.events;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import com.dortetra.lovelyricalvideomaker.R;
import com.dortetra.lovelyricalvideomaker.theme6.VideoEditorActivityTheme6;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

public class CreateVideoTask extends AsyncTask<Void, Void, Boolean> {
    public Context context;
    public String folderPath;
    public String frameRate;
    public String tempVideoPath;

    public CreateVideoTask(Context context, String str) {
        this.context = context;
        // str is passed to ffmpeg as the input -r value; "10", for example, gives each frame a
        // tenth of a second.
        this.frameRate = str;
        this.folderPath = android.os.Environment.getExternalStorageDirectory() + "/" + context.getString(R.string.app_name);
    }

    public final String getFfmpegPath(Context context) {
        return context.getFilesDir().getAbsolutePath() + File.separator + "ffmpeg";
    }

    @Override
    public Boolean doInBackground(Void[] params) {
        // The output goes to <folderPath>/Video, which mkdir creates when it is missing.
        String videoOutputPath = this.folderPath + "/Video";
        File fileName = new File(videoOutputPath).getAbsoluteFile();
        if (!fileName.exists()) {
            fileName.mkdir();
        }

        tempVideoPath = fileName.getAbsolutePath() + File.separator + "temp.mp4";
        // %d is ffmpeg's image-sequence pattern: it reads consecutively numbered files such as
        // anim1.jpg, anim2.jpg and stops at the first gap.
        String inputPath = this.folderPath + "/" + this.context.getString(R.string.video_export_folder) + "/temp/anim%d.jpg";
        Process process = null;

        try {
            // -y overwrites an earlier temp.mp4 without asking. -r before -i sets the input frame
            // rate, yuv420p with libx264 gives widely decodable output, and ultrafast trades a
            // larger file for faster encoding.
            process = Runtime.getRuntime().exec(new String[]{getFfmpegPath(context), "-y", "-r", this.frameRate,
                    "-i", inputPath, "-vcodec", "libx264", "-pix_fmt", "yuv420p", "-preset", "ultrafast", this.tempVideoPath});
            System.out.println("video data" + this.frameRate);
            System.out.println("video data1" + inputPath);
            System.out.println("video data2" + this.tempVideoPath);

            // Read ffmpeg's stderr to the end so its pipe never fills and blocks it.
            InputStream errorStream = process.getErrorStream();
            byte[] buffer = new byte[4096];
            while (errorStream.read(buffer) != -1) {
            }

            // Poll until ffmpeg has exited
            while (true) {
                // processed becomes true once exitValue stops throwing, which means ffmpeg has
                // ended.
                boolean processed = false;
                if (process != null) {
                    try {
                        process.exitValue();
                        processed = true;
                    } catch (IllegalThreadStateException e2) {
                    }
                } else {
                    processed = true;
                }

                if (processed) {
                    if (process != null) {
                        process.destroy();
                    }
                    // True only when ffmpeg exited with code 0.
                    return process != null && process.exitValue() == 0;
                }
            }
        } catch (IOException e) {
            Log.e("ERROR_", e.toString());
            return false;
        } catch (Throwable e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public void onPostExecute(Boolean success) {
        Log.e("Create", "End");
        // Boolean.TRUE.equals sends both null and false to the failure branch.
        if (Boolean.TRUE.equals(success)) {
            ((VideoEditorActivityTheme6) this.context).startAddMusic(tempVideoPath);
            Toast.makeText(this.context, "Saved", Toast.LENGTH_SHORT).show();
        } else {
            ((VideoEditorActivityTheme6) this.context).dialog_native.dismiss();
            Toast.makeText(this.context, "Something went Wrong Please Try Again...", Toast.LENGTH_SHORT).show();
        }
        super.onPostExecute(success);
    }

    @Override
    public void onPreExecute() {
        Log.e("Create", "Start");
        super.onPreExecute();
        // This runs on the UI thread before doInBackground starts.
        VideoEditorActivityTheme6.exportVideo(this.context, "9");
    }
}
