// Stand-in for the ffmpeg wrapper library (FFmpeg.getInstance(ctx), loadBinary, execute), whose
// published package ships Android-only binaries. load puts this machine's ffmpeg at
// <filesDir>/ffmpeg, where the app's own tasks run it; execute runs that binary.
package ffmpeg;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;

public class FfmpegRunner {

    private static FfmpegRunner instance;

    private Context context;
    private Thread running;

    private FfmpegRunner() {
    }

    /** One runner, so that one command runs at a time; it works in the latest caller's app. */
    public static synchronized FfmpegRunner getInstance(Context context) {
        if (instance == null) {
            instance = new FfmpegRunner();
        }
        instance.context = context.getApplicationContext();
        return instance;
    }

    /** The binary the app runs: <filesDir>/ffmpeg. */
    private File getBinary() {
        return new File(context.getFilesDir(), "ffmpeg");
    }

    /**
     * Copies the ffmpeg found on this machine's PATH to <filesDir>/ffmpeg (executable) and reports
     * success, or failure when there is none or the copy fails.
     */
    public void load(TaskCallback callback) {
        callback.onBegin();
        File source = findSystemFfmpeg();
        boolean ok = false;
        if (source != null) {
            try {
                File target = getBinary();
                target.getParentFile().mkdirs();
                Files.copy(source.toPath(), target.toPath(), StandardCopyOption.REPLACE_EXISTING);
                ok = target.setExecutable(true);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        if (ok) {
            callback.onSuccess();
        } else {
            callback.onFailure();
        }
        callback.onComplete();
    }

    private static File findSystemFfmpeg() {
        String path = System.getenv("PATH");
        if (path != null) {
            for (String dir : path.split(File.pathSeparator)) {
                File f = new File(dir, "ffmpeg");
                if (f.isFile() && f.canExecute()) {
                    return f;
                }
            }
        }
        File f = new File("/usr/bin/ffmpeg");
        return f.isFile() ? f : null;
    }

    /**
     * Runs <filesDir>/ffmpeg with the arguments on a background thread. Each output line is
     * reported as progress; the whole output goes to success (exit 0) or failure; then finish. All
     * reports arrive on the main looper.
     */
    public synchronized void execute(String[] args, final DownloadCallback callback) throws ExecuteException {
        if (running != null && running.isAlive()) {
            throw new ExecuteException("FFmpeg command is already running, you are only allowed to run single command at a time");
        }
        final List<String> command = new ArrayList<>();
        command.add(getBinary().getAbsolutePath());
        for (String arg : args) {
            command.add(arg);
        }
        final Handler main = new Handler(Looper.getMainLooper());
        main.post(callback::onStart);
        running = new Thread(() -> {
            StringBuilder output = new StringBuilder();
            boolean ok = false;
            try {
                Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
                BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
                String line;
                while ((line = reader.readLine()) != null) {
                    output.append(line).append('\n');
                    final String progress = line;
                    main.post(() -> callback.onProgress(progress));
                }
                ok = process.waitFor() == 0;
            } catch (IOException | InterruptedException e) {
                output.append(e);
            }
            final String result = output.toString();
            if (ok) {
                main.post(() -> callback.onSuccess(result));
            } else {
                main.post(() -> callback.onFailure(result));
            }
            main.post(callback::onFinish);
        }, "ffmpeg");
        running.start();
    }
}
