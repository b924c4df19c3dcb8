package helper;

import android.app.Activity;

/**
 * Keeps the activity it is built for. ShareVideoActivity builds one and keeps no reference.
 */
public class ActivityHelper {
    public final Activity activity;

    public ActivityHelper(Activity activity) {
        this.activity = activity;
    }
}
