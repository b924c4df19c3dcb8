/*
 * Case-insensitive String comparator: "Zeta" and "zeta" compare as 0, and "alpha" sorts before
 * "Beta". Arguments that are not Strings throw ClassCastException.
 */
package app.editor.events;

import com.dortetra.lovelyricalvideomaker.theme6.VideoEditorActivityTheme6;

import java.util.Comparator;

public class IgnoreCaseOrderComparator implements Comparator {
    public IgnoreCaseOrderComparator(VideoEditorActivityTheme6 mainActivity) {
    }

    @Override
    public int compare(Object obj, Object obj2) {
        return ((String) obj).compareToIgnoreCase((String) obj2);
    }
}
