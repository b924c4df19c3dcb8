package app.lyrics;

/**
 * The editor that receives the lyrics text picked in its lyrics fragment.
 */
public interface LyricSelectionCallback {
    void onLyricSelected(String lyrics);
}
