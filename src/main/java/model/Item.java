package model;

/**
 * One song of the online lyrics list: {name, lyrics, audio, audio_size}.
 */
public class Item {
    /** The song name. */
    public String title;
    /** The lyrics text. */
    public String path;
    /** The mp3 address. */
    public String link;
    /** The mp3 size in bytes, as text. */
    public String size;
}
