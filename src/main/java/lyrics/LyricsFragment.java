package lyrics;

import android.app.Activity;

import app.lyrics.FragmentHost;

/**
 * Theme1's lyrics fragment: the same assets/lyrics list as FragmentHost.
 */
public class LyricsFragment extends FragmentHost {
    public LyricsFragment() {
    }

    public LyricsFragment(Activity activity) {
        super(activity);
    }
}
