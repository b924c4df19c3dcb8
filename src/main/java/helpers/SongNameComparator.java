package helpers;

import com.dortetra.lovelyricalvideomaker.theme3.VideoEditorActivityTheme3;

import java.util.Comparator;

/**
 * Sorts String values without regard to case, so "Zed" follows "apple"; passing an element that is
 * not a String throws ClassCastException.
 */
public class SongNameComparator implements Comparator {
    public SongNameComparator(VideoEditorActivityTheme3 videoEditorActivityTheme3) {
    }

    @Override
    public int compare(Object obj, Object obj2) {
        return ((String) obj).compareToIgnoreCase((String) obj2);
    }
}
