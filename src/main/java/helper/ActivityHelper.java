package helper;

import android.app.Activity;

/**
 * ShareVideoActivity builds one for itself and keeps no reference, so there is nothing to hold.
 */
public class ActivityHelper {
    public ActivityHelper(Activity activity) {
    }
}
