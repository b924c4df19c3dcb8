/*
 * Background task that turns numbered JPEG frames in the export temp folder into an H.264 MP4 by
 * running an ffmpeg binary from the app's files directory. doInBackground builds the paths, starts
 * ffmpeg, drains its stderr and waits for exit; onPostExecute passes videoPath to add_music on
 * success, or closes the ad dialog and shows a toast. The context must be a
 * VideoEditorActivityTheme1, since onPostExecute casts it.
 */
package editor;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import com.dortetra.lovelyricalvideomaker.R;
import com.dortetra.lovelyricalvideomaker.theme1.VideoEditorActivityTheme1;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

import util.StringHelper;

public class VideoEncodeTask extends AsyncTask<Void, Void, Boolean> {


    public Context context;


    /**
     * Passed as ffmpeg's -r input rate; "9" reads the frames as 9 per second.
     */
    public String frameRate;


    /**
     * Built from "/" plus the app_name string, so an app name X gives "/X" and every path here
     * starts at the filesystem root.
     */
    public String projectDir;


    /**
     * Set in doInBackground to projectDir/Video/temp.mp4; each run writes the same file, which -y
     * lets ffmpeg overwrite.
     */
    public String videoPath;

    public VideoEncodeTask(Context context, String frameRate) {
        this.context = context;
        this.frameRate = frameRate;
        this.projectDir = StringHelper.appendStringResource(new StringBuilder(), "/", context, R.string.app_name);
    }

    /**
     * Path of the ffmpeg executable, filesDir/ffmpeg; it must already exist and be executable, or
     * exec throws IOException.
     */
    public final String getFfmpegPath(Context context) {
        return StringHelper.appendToString(new StringBuilder().append(context.getFilesDir().getAbsolutePath()), File.separator, "ffmpeg");
    }


    @Override
    public void onPreExecute() {
        Log.e("Create", "Start");
        super.onPreExecute();
    }


    @Override
    public Boolean doInBackground(Void[] voids) {
        String videoDirPath = StringHelper.appendToString(new StringBuilder(), this.projectDir, "/Video");
        File videoDir = new File(videoDirPath).getAbsoluteFile();
        // mkdir creates only the last level, so projectDir must already exist for the Video folder
        // to be made.
        if (!videoDir.exists()) {
            videoDir.mkdir();
        }
        this.videoPath = StringHelper.appendToString(StringHelper.fileBuilder(videoDir), File.separator, "temp.mp4");
        StringBuilder builder = new StringBuilder();
        builder.append(this.projectDir);
        builder.append("/");
        builder.append(this.context.getString(R.string.video_export_folder));
        // %d is ffmpeg's image-sequence pattern for files such as anim0.jpg, anim1.jpg read in
        // number order; a gap in the numbers ends the input.
        builder.append("/temp/anim%d.jpg");

        Process process = null;
        boolean processDone = false;
        try {

            // -y overwrites the output, -r sets the input frame rate, libx264 with yuv420p
            // encodes, and the ultrafast preset favours speed over file size.
            process = Runtime.getRuntime().exec(new String[]{getFfmpegPath(this.context), "-y", "-r", this.frameRate, "-i", builder.toString(), "-vcodec", "libx264", "-pix_fmt", "yuv420p", "-preset", "ultrafast", this.videoPath});

            System.out.println("video data" +this.frameRate);
            System.out.println("video data1" +builder.toString());
            System.out.println("video data2" +this.videoPath);

            // ffmpeg logs its progress to stderr; read it to the end so the pipe never fills.
            InputStream errStream = process.getErrorStream();
            byte[] errBuf = new byte[4096];
            while (errStream.read(errBuf) != -1) {
            }

        } catch (IOException e) {


            Log.e("ERROR_", e.toString());
            // Returns false here, so onPostExecute does not report videoPath when exec failed.
            return false;
        } catch (Throwable th) {
            th.printStackTrace();
            // Any other throwable yields null, which onPostExecute treats the same as false.
            return null;
        }
        // Polls until the ffmpeg process has exited
        while (!processDone) {
            if (process != null) {
                try {

                    // exitValue throws IllegalThreadStateException while ffmpeg is still running,
                    // which keeps the loop going.
                    process.exitValue();
                    processDone = true;
                } catch (IllegalThreadStateException e2) {
                    processDone = false;
                } catch (Throwable th) {
                    th.printStackTrace();
                    return null;
                }
                if (processDone) {
                    try {


                        if (process != null) {
                            process.destroy();
                        }
                    } catch (Throwable th) {
                        th.printStackTrace();
                        return null;
                    }
                } else {
                    continue;
                }
            } else {
                // With no process there is nothing to wait for, so the loop ends and the result
                // below is false.
                processDone = true;
                if (processDone) {
                    if (process != null) {
                        process.destroy();
                    }
                } else {
                    continue;
                }
            }
        }
        // True only when ffmpeg exited with code 0.
        return process != null && process.exitValue() == 0;
    }


    @Override
    public void onPostExecute(Boolean aBoolean) {
        Log.e("Create", "End");
        // Boolean.TRUE.equals also covers the null result from a throwable, sending it to the
        // failure branch.
        if (Boolean.TRUE.equals(aBoolean)) {
            ((VideoEditorActivityTheme1) this.context).add_music(this.videoPath);
        } else {
            ((VideoEditorActivityTheme1) this.context).adDialog.dismiss();
            Toast.makeText(this.context, "Something went Wrong Please Try Again...", Toast.LENGTH_SHORT).show();
        }
        super.onPostExecute(aBoolean);
    }
}
