/*
 * Orders two String values alphabetically ignoring case; the editor passed to the constructor is
 * not stored or used.
 */
package app.editor.listeners;

import com.dortetra.lovelyricalvideomaker.theme4.VideoEditorActivityTheme4;

import java.util.Comparator;

public class CaseInsensitiveStringComparator implements Comparator {
    public CaseInsensitiveStringComparator(VideoEditorActivityTheme4 theme11LyricsVideoEditorActivity) {
    }

    @Override
    public int compare(Object obj, Object obj2) {
        // A null or non-String argument makes the cast or the call throw.
        return ((String) obj).compareToIgnoreCase((String) obj2);
    }
}
