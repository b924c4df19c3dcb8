package lyrics;

import android.app.Activity;

import app.lyrics.FragmentHost;

/**
 * Theme6's lyrics fragment: the same assets/lyrics list as FragmentHost.
 */
public class FiltersFragment extends FragmentHost {
    public FiltersFragment() {
    }

    public FiltersFragment(Activity activity) {
        super(activity);
    }
}
