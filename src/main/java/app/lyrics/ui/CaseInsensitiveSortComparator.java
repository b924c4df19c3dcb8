/*
 * Case-blind string ordering for sorts, where "Zebra" follows "apple"; both arguments are cast to
 * String, so any other type throws ClassCastException.
 */
package app.lyrics.ui;

import com.dortetra.lovelyricalvideomaker.theme2.VideoEditorActivityTheme2;

import java.util.Comparator;

public class CaseInsensitiveSortComparator
    implements Comparator
{

    public int compare(Object obj, Object obj1)
    {
        return ((String)obj).compareToIgnoreCase((String)obj1);
    }

    public CaseInsensitiveSortComparator(VideoEditorActivityTheme2 videoeditoractivitytheme2)
    {
    }
}
