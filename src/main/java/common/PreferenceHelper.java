package common;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * The settings in the default shared preferences: "ALL_CAPS" shows the lyrics in capitals.
 */
public class PreferenceHelper {
    public SharedPreferences preferences;
    public SharedPreferences.Editor editor;

    public PreferenceHelper(Context context) {
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
        editor = preferences.edit();
    }

    public boolean isAllCaps() {
        return preferences.getBoolean("ALL_CAPS", false);
    }
}
