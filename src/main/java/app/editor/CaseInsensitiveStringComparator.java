/*
 * Compares two objects as strings, ignoring case, so "apple" sorts before "Banana". Any non-String
 * argument makes the cast throw.
 */
package app.editor;

import com.dortetra.lovelyricalvideomaker.theme8.VideoEditorActivityTheme8;

import java.util.Comparator;

public class CaseInsensitiveStringComparator implements Comparator {
    @Override
    public int compare(final Object o, final Object o2) {
        return ((String)o).compareToIgnoreCase((String)o2);
    }

    public CaseInsensitiveStringComparator(final VideoEditorActivityTheme8 activity) {}
}
