/*
 * Case-insensitive String ordering, for example "b" before "C"; the raw Comparator casts each
 * element to String.
 */
package app.videoeditor.handlers;

import com.dortetra.lovelyricalvideomaker.theme7.VideoEditorActivityTheme7;

import java.util.Comparator;

public class CaseInsensitiveStringComparator implements Comparator {
    public CaseInsensitiveStringComparator(VideoEditorActivityTheme7 videoEditorActivityTheme7) {
    }

    @Override
    public int compare(Object o1, Object o2) {
        return ((String) o1).compareToIgnoreCase((String) o2);
    }
}
