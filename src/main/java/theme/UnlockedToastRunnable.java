/*
 * Shows a short "Unlocked" toast on the fragment's activity; unlockTheme posts it with a 500 ms
 * delay.
 */
package theme;

import android.widget.Toast;

public class UnlockedToastRunnable implements Runnable {
    public final ThemeFragment fragment;

    public UnlockedToastRunnable(ThemeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        Toast.makeText(fragment.getActivity(), "Unlocked", Toast.LENGTH_SHORT).show();
    }
}
