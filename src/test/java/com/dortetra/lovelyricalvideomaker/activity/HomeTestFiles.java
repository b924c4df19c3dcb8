package com.dortetra.lovelyricalvideomaker.activity;

import android.os.Environment;

import com.dortetra.lovelyricalvideomaker.EditorFixture;
import com.dortetra.lovelyricalvideomaker.R;

import androidx.core.content.FileProvider;

import com.sun.net.httpserver.HttpServer;

import org.robolectric.RuntimeEnvironment;

import server.StubServer;

import java.io.File;
import java.lang.reflect.Field;
import java.util.Map;
import java.util.concurrent.Callable;

/**
 * Files and waiting for the Home-area tests: short mp4 files made with this machine's ffmpeg in
 * the Video folder of Robolectric's external storage.
 */
final class HomeTestFiles {
    private HomeTestFiles() {
    }

    /** The app's folder in external storage, named after app_name. */
    static File appDir() {
        return new File(Environment.getExternalStorageDirectory(),
                RuntimeEnvironment.getApplication().getString(R.string.app_name));
    }

    static File videoDir() {
        File dir = new File(appDir(), "Video");
        dir.mkdirs();
        return dir;
    }

    /** A one-second mp4; withAudio adds a sine tone. */
    static File makeVideo(String name, boolean withAudio) throws Exception {
        File out = new File(videoDir(), name);
        ProcessBuilder pb = withAudio
                ? new ProcessBuilder("/usr/bin/ffmpeg", "-y", "-loglevel", "error", "-f", "lavfi", "-i",
                "testsrc=duration=1:size=128x96:rate=5", "-f", "lavfi", "-i", "sine=duration=1",
                "-shortest", "-pix_fmt", "yuv420p", out.getPath())
                : new ProcessBuilder("/usr/bin/ffmpeg", "-y", "-loglevel", "error", "-f", "lavfi", "-i",
                "testsrc=duration=1:size=128x96:rate=5", "-pix_fmt", "yuv420p", out.getPath());
        Process p = pb.inheritIO().start();
        if (p.waitFor() != 0 || out.length() <= 1024) {
            throw new IllegalStateException("ffmpeg could not make " + out);
        }
        return out;
    }

    /**
     * FileProvider keeps the roots it read in a static cache, which outlives a test in Robolectric's
     * shared sandbox, while each test has its own external storage folder: forget them.
     */
    static void forgetFileProviderRoots() throws Exception {
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    /** Points Home's category request at a closed loopback port, so it fails at once. */
    static void closedCategoryServer() throws Exception {
        HttpServer server = StubServer.start(0);
        int port = server.getAddress().getPort();
        StubServer.stop(server);
        System.setProperty("category.server.url", "http://127.0.0.1:" + port + "/api/dortetra/Photolyricalstatuszone.php");
    }

    /** Runs the main looper until the condition holds, for at most ten seconds. */
    static void waitFor(Callable<Boolean> condition) throws Exception {
        EditorFixture.waitFor(condition, 10000, 0);
    }
}
