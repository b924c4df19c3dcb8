/*
 * Orders strings alphabetically without regard to case, using String.compareToIgnoreCase; for
 * example, "apple" sorts before "Banana".
 */
package theme5.handlers;

import com.dortetra.lovelyricalvideomaker.theme5.VideoEditorActivityTheme5;

import java.util.Comparator;

public class CaseInsensitiveComparator implements Comparator<String> {
    public CaseInsensitiveComparator(VideoEditorActivityTheme5 activity) {
    }

    @Override
    public int compare(String left, String right) {
        // A null left argument throws NullPointerException.
        return left.compareToIgnoreCase(right);
    }
}
