/*
 * Stores each list of integers under a preference key as one joined string and parses it back. An
 * unset key reads as an empty list.
 */
package common;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import java.util.ArrayList;

/**
 * Lists of theme positions kept in the default shared preferences, the numbers joined by "‚‗‚".
 */
public class LockedThemeStore {
    /**
     * The separator is also passed to TextUtils.split as a regular expression; these characters
     * carry no special meaning there.
     */
    public static final String SEPARATOR = "‚‗‚";
    public SharedPreferences preferences;

    public LockedThemeStore(Context context) {
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
    }

    public ArrayList<Integer> getThemes(String key) {
        ArrayList<Integer> list = new ArrayList<>();
        // A missing key gives "", which splits into no items; "3‚‗‚7" gives [3, 7]; any
        // non-numeric piece throws NumberFormatException.
        for (String item : TextUtils.split(preferences.getString(key, ""), SEPARATOR)) {
            list.add(Integer.parseInt(item));
        }
        return list;
    }

    public void saveThemes(String key, ArrayList<Integer> list) {
        // [3, 7] is saved as "3‚‗‚7"; apply writes to disk in the background.
        preferences.edit().putString(key, TextUtils.join(SEPARATOR, list)).apply();
    }
}
