/*
 * Casts both elements to String and compares them with compareToIgnoreCase, so "abc" and "ABC"
 * compare as equal and return 0.
 */
package app.listeners;

import com.dortetra.lovelyricalvideomaker.activity.VideoEditorActivity;

import java.util.Comparator;

public class CaseInsensitiveNameComparator implements Comparator {
    public CaseInsensitiveNameComparator(VideoEditorActivity videoEditorActivity) {
    }

    @Override
    public int compare(Object a, Object b) {
        return ((String) a).compareToIgnoreCase((String) b);
    }
}
