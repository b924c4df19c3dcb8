/*
 * Orders String values without regard to case, e.g. "b" sorts after "A"; an element that is not a
 * String throws ClassCastException.
 */
package helpers;

import com.dortetra.lovelyricalvideomaker.theme3.VideoEditorActivityTheme3;

import java.util.Comparator;

public class LyricNameComparator implements Comparator {

    public LyricNameComparator(VideoEditorActivityTheme3 videoEditorActivityTheme3) {
    }

    @Override
    public int compare(Object obj, Object obj2) {
        return ((String) obj).compareToIgnoreCase((String) obj2);
    }
}
