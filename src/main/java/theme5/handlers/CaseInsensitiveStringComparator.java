/*
 * Comparator that sorts strings by String.compareToIgnoreCase, so "Zoo" and "zoo" compare equal
 * and "alpha" comes before "Beta".
 */
package theme5.handlers;

import com.dortetra.lovelyricalvideomaker.theme5.VideoEditorActivityTheme5;

import java.util.Comparator;

public class CaseInsensitiveStringComparator implements Comparator<String> {
    public CaseInsensitiveStringComparator(VideoEditorActivityTheme5 activity) {
    }

    @Override
    public int compare(String left, String right) {
        // A negative, zero or positive result follows the usual Comparator contract.
        return left.compareToIgnoreCase(right);
    }
}
