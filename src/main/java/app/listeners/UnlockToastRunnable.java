/*
 * Runnable that shows a short "Unlocked" toast over the theme screen; Toast needs a thread with a
 * Looper, normally the main thread.
 */
package app.listeners;

import android.widget.Toast;

import com.dortetra.lovelyricalvideomaker.activity.SelectThemeActivity;

public class UnlockToastRunnable implements Runnable {
    public final SelectThemeActivity activity;

    public UnlockToastRunnable(SelectThemeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Toast.makeText(this.activity, "Unlocked", Toast.LENGTH_SHORT).show();
    }
}
