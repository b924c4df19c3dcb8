/*
 * Comparator that casts both arguments to String and orders them ignoring case, so "apple" sorts
 * before "Banana"; any argument that is not a String throws ClassCastException.
 */
package app.editor.events;

import com.dortetra.lovelyricalvideomaker.theme6.VideoEditorActivityTheme6;

import java.util.Comparator;

public class IgnoreCaseComparator implements Comparator {
    public IgnoreCaseComparator(VideoEditorActivityTheme6 mainActivity) {
    }

    @Override
    public int compare(Object obj, Object obj2) {
        return ((String) obj).compareToIgnoreCase((String) obj2);
    }
}
