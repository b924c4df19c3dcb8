/*
 * Orders strings alphabetically ignoring case, so "apple" sorts before "Banana" and "Song" equals
 * "song"; a null string throws NullPointerException.
 */
package editor;

import com.dortetra.lovelyricalvideomaker.theme1.VideoEditorActivityTheme1;

import java.util.Comparator;

public class AscendingNameComparator implements Comparator<String> {

    public AscendingNameComparator(VideoEditorActivityTheme1 activity) {
    }

    @Override
    public int compare(String s1, String s2) {
        return s1.compareToIgnoreCase(s2);
    }


}
