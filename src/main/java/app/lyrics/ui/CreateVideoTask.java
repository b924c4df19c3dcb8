/*
 * Encodes a numbered JPEG frame sequence into an H.264 MP4 by running the ffmpeg binary from the
 * app's files directory on a background thread. doInBackground ensures the output folder exists,
 * fixes outputFile, runs ffmpeg and waits for its exit code. onPostExecute, on the UI thread,
 * passes outputFile to the editor's startVideoEncoding on success; otherwise it dismisses the
 * editor's ad dialog and shows an error toast. The context must be a VideoEditorActivityTheme2,
 * because onPostExecute casts it. The frames come from the same export folder that AddMusicTask
 * deletes after a successful save.
 */
package app.lyrics.ui;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import com.dortetra.lovelyricalvideomaker.R;
import com.dortetra.lovelyricalvideomaker.theme2.VideoEditorActivityTheme2;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

public class CreateVideoTask extends AsyncTask<Void, Void, Boolean> {
    public String frameRate;
    public String projectDir;
    public Context context;

    public String outputFile;

    public CreateVideoTask(Context context, String frameRate) {
        this.context = context;
        this.frameRate = frameRate;
        // projectDir is the app-named folder on external storage; both the frame input and the
        // Video output folder sit under it.
        projectDir = android.os.Environment.getExternalStorageDirectory() + "/" + context.getString(R.string.app_name);
    }

    public void onPreExecute() {
        Log.e("Create", "Start");

        super.onPreExecute();
    }

    public Boolean doInBackground(Void... params) {
        String utilFolder = projectDir + "/Video";
        File folder = new File(utilFolder).getAbsoluteFile();
        if (!folder.exists()) {
            // mkdir creates only the last level, so projectDir must already exist for the Video
            // folder to be made.
            folder.mkdir();
        }

        // Set before ffmpeg runs; onPostExecute hands it on only when ffmpeg succeeded.
        outputFile = folder.getAbsolutePath() + File.separator + "temp.mp4";

        StringBuilder sb = new StringBuilder();
        sb.append(projectDir);
        sb.append("/");
        sb.append(context.getString(R.string.video_export_folder));
        sb.append("/temp/anim%d.jpg");
        // The %d makes ffmpeg read the frames as an image sequence: files named anim followed by
        // consecutive integers in the export folder's temp subfolder.
        String inputPattern = sb.toString();

        Process process = null;
        int exitCode = -1;

        try {
            // "-r" before "-i" sets the rate at which input frames are read, so with frameRate
            // "25" a run of 100 frames gives a 4 second video. "-y" overwrites a previous
            // temp.mp4, and the ultrafast preset favours encoding speed.
            String[] command = {
                    getFfmpegPath(context),
                    "-y",
                    "-r", frameRate,
                    "-i", inputPattern,
                    "-vcodec", "libx264",
                    "-pix_fmt", "yuv420p",
                    "-preset", "ultrafast",
                    outputFile
            };

            process = Runtime.getRuntime().exec(command);

            // Read ffmpeg's stderr to the end so its pipe never fills while it encodes.
            InputStream errorStream = process.getErrorStream();
            byte[] buffer = new byte[4096];
            while (errorStream.read(buffer) != -1) {
            }

            System.out.println("video data" + frameRate);
            System.out.println("video data1" + inputPattern);
            System.out.println("video data2" + outputFile);

            boolean processFinished = false;
            // Poll until ffmpeg has exited
            while (!processFinished) {
                try {
                    if (process != null) {
                        // exitValue throws IllegalThreadStateException while ffmpeg is still
                        // running, so the loop repeats until a code is returned; the task then
                        // reports whether that code is 0.
                        exitCode = process.exitValue();
                    }
                    processFinished = true;
                } catch (IllegalThreadStateException ignored) {
                }
                if (processFinished) {
                    destroyProcess(process);
                    return exitCode == 0;
                }
            }
        } catch (IOException e) {
            // The failure is logged, and control falls through to the final return with exitCode
            // still -1.
            Log.e("ERROR_", e.toString());
        } catch (Throwable e) {
            e.printStackTrace();
            // A null result reaches onPostExecute, which treats it as a failure.
            return null;
        }

        // Reached only when exec failed, so exitCode is still -1 and the result is false.
        return exitCode == 0;
    }

    public void onPostExecute(Boolean result) {
        Log.e("Create", "End");
        VideoEditorActivityTheme2 main = (VideoEditorActivityTheme2) context;
        // Boolean.TRUE.equals treats a null result as failure without unboxing it.
        if (Boolean.TRUE.equals(result)) {
            main.startVideoEncoding(outputFile);
            Toast.makeText(context, "Saved", Toast.LENGTH_SHORT).show();
        } else {
            main.adDialog.dismiss();
            Toast.makeText(context, "Something went Wrong Please Try Again...", Toast.LENGTH_SHORT).show();
        }

        super.onPostExecute(result);
    }

    /**
     * The ffmpeg executable is expected under the name "ffmpeg" in the app's internal files
     * directory.
     */
    public final String getFfmpegPath(android.content.Context context) {
        return context.getFilesDir().getAbsolutePath() + File.separator + "ffmpeg";
    }

    private void destroyProcess(Process process) {
        if (process != null) {
            process.destroy();
        }
    }
}
