/*
 * Compares two strings alphabetically without regard to case; the constructor ignores its editor
 * argument.
 */
package app.editor.listeners;

import com.dortetra.lovelyricalvideomaker.theme4.VideoEditorActivityTheme4;

import java.util.Comparator;

public class CaseInsensitiveComparator implements Comparator {
    public CaseInsensitiveComparator(VideoEditorActivityTheme4 theme11LyricsMusicVideoMakerActivity) {
    }

    @Override
    public int compare(Object obj, Object obj2) {
        // Both arguments must be non-null Strings, or the cast or the call throws.
        return ((String) obj).compareToIgnoreCase((String) obj2);
    }
}
