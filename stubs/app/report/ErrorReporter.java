// Stand-in for the ffmpeg wrapper's logger (not served): AppUtils' stream helpers report their
// errors through it.
package app.report;

import android.util.Log;

public class ErrorReporter {

    public static void report(Throwable error) {
        Log.e("ErrorReporter", String.valueOf(error), error);
    }

    public static void report(String message, Throwable error) {
        Log.e("ErrorReporter", message, error);
    }
}
