/*
 * Encodes a numbered JPEG image sequence into temp.mp4 with ffmpeg on a background thread, then
 * passes that file to the editor activity. onPreExecute calls
 * VideoEditorActivityTheme5.createVideo with "9" before the background work starts. doInBackground
 * creates folder/Video if needed, runs ffmpeg, drains its stderr and waits for it to exit.
 * onPostExecute starts the export with outputPath on success; on failure it dismisses the ad
 * dialog and shows a toast. outputPath is written in doInBackground and read in onPostExecute,
 * which relies on AsyncTask calling these two in that order.
 */
package theme5.handlers;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import com.dortetra.lovelyricalvideomaker.R;
import com.dortetra.lovelyricalvideomaker.theme5.VideoEditorActivityTheme5;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

import util.StringHelper;

public class CreateVideoTask extends AsyncTask {
    /**
     * Must be a VideoEditorActivityTheme5, because onPostExecute casts it to one.
     */
    public Context context;
    public String folder;
    /**
     * Given to ffmpeg as -r before -i, so it is the input frame rate; for example, "9" makes each
     * image last one ninth of a second.
     */
    public String frameRate;
    /**
     * Assigned in doInBackground, not in the constructor.
     */
    public String outputPath;

    /**
     * Builds the path of the ffmpeg binary inside the app's internal files directory.
     */
    public final String getFfmpegPath(Context context) {
        return StringHelper.joinPath(new StringBuilder().append(context.getFilesDir().getAbsolutePath()), File.separator, "ffmpeg");
    }

    @Override
    public Object doInBackground(Object... params) {
        return this.doInBackground((Void[]) params);
    }

    protected Boolean doInBackground(Void... args)  {
        String videoPath = StringHelper.joinPath(new StringBuilder(), this.folder, "/Video");
        File videoDir = (new File(videoPath)).getAbsoluteFile();

        // mkdir creates only the last directory level, and its result is not checked.
        if (!videoDir.exists())
            videoDir.mkdir();

        // Whatever was in outputPath before is replaced by folder/Video/temp.mp4.
        this.outputPath = StringHelper.joinPath(StringHelper.directoryPath(videoDir), File.separator, "temp.mp4");

        String ffmpegPath = getFfmpegPath(this.context);

        StringBuilder pathBuilder = new StringBuilder();
        pathBuilder.append(this.folder);
        pathBuilder.append("/");
        pathBuilder.append(this.context.getString(R.string.video_export_folder));
        // The %d pattern makes ffmpeg read a numbered sequence of anim images from the export
        // folder's temp directory.
        pathBuilder.append("/temp/anim%d.jpg");

        Process process;

        try {
            // -y overwrites an existing temp.mp4 without asking, and yuv420p with the ultrafast
            // libx264 preset favours encoding speed over file size.
            process = Runtime.getRuntime().exec(new String[]{
                    ffmpegPath,
                    "-y",
                    "-r", frameRate,
                    "-i", pathBuilder.toString(),
                    "-vcodec", "libx264",
                    "-pix_fmt", "yuv420p",
                    "-preset", "ultrafast",
                    this.outputPath
            });

            System.out.println("video data" + this.frameRate);
            System.out.println("video data1" + pathBuilder.toString());
            System.out.println("video data2" + this.outputPath);

            // Only stderr is drained, because that is where ffmpeg writes its log; stdout is not
            // read.
            InputStream errorStream = process.getErrorStream();
            byte[] buffer = new byte[4096];
            while (errorStream.read(buffer) != -1) {
            }

            // Spins until isProcessCompleted sees an exit code.
            while (!isProcessCompleted(process)) {
            }

            int exitCode = process.exitValue();
            destroyProcess(process);
            // Exit code 0 becomes TRUE and any other code becomes FALSE.
            return Boolean.valueOf(exitCode == 0);
        } catch (IOException exception) {
            Log.e("ERROR_", exception.toString());
            return Boolean.FALSE;
        } catch (Throwable t) {
            t.printStackTrace();
            return null;
        }
    }

    @Override
    public void onPostExecute(Object result) {
        this.onPostExecute((Boolean) result);
    }

    protected void onPostExecute(Boolean result) {
        Log.e("Create", "End");
        // Using equals makes both FALSE and null take the failure branch.
        if (Boolean.TRUE.equals(result)) {
            ((VideoEditorActivityTheme5) this.context).startVideoExport(this.outputPath);
            Toast.makeText(this.context, "Saved", Toast.LENGTH_SHORT).show();
        } else {
            ((VideoEditorActivityTheme5) this.context).nativeAdDialog.dismiss();
            Toast.makeText(this.context, "Something went Wrong Please Try Again...", Toast.LENGTH_SHORT).show();
        }
        super.onPostExecute(result);
    }

    @Override
    public void onPreExecute() {
        Log.e("Create", "Start");
        super.onPreExecute();
        // Runs on the UI thread before doInBackground begins.
        VideoEditorActivityTheme5.createVideo(this.context, "9");
    }

    public CreateVideoTask(Context context, String frameRate) {
        this.context = context;
        this.frameRate = frameRate;
        // folder is derived from the app_name string through StringHelper.joinResource.
        this.folder = StringHelper.joinResource(new StringBuilder(), "/", context, R.string.app_name);
    }

    /**
     * A null process counts as completed, so the wait loop cannot stall on null.
     */
    private static boolean isProcessCompleted(Process process) {
        if (process == null) {
            return true;
        }

        try {
            // exitValue only returns once the process has exited
            process.exitValue();
            return true;
        } catch (IllegalThreadStateException e) {
            // the process is still running
            return false;
        }
    }

    /**
     * Null-tolerant, so it can be called without a check.
     */
    private static void destroyProcess(Process process) {
        if (process != null) {
            process.destroy();
        }
    }
}
