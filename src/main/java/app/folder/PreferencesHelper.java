/*
 * Gives access to the app's default SharedPreferences through the preferences field, set once in
 * the constructor from the given Context.
 */
package app.folder;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * Wraps the default shared preferences.
 */

public class PreferencesHelper {
    /**
     * Public static and not final, so any code can reassign these values.
     */
    public static String PRIMARY_VALUE = "444679844964456l464y98r6496i45654654c897a94l6546c54a64t6163213216e456451654g65464o46546748465465416541r321321y312a321321p5i46/54l654a646y46r46i4564656c456541654654a654654654l654a654p654i65465654446654456664879846566532323233263113111114554479877898444465";
    public static String SECONDARY_VALUE = "0391368167549654l6416751695765496474954o654v64764865486e6454566496554997864464444";

    public SharedPreferences preferences;

    public PreferencesHelper(Context context) {
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
    }
}
