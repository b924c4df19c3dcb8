package common;

import android.graphics.Bitmap;
import android.net.Uri;

import java.text.DecimalFormat;
import java.util.ArrayList;

/**
 * The paths, bitmaps, lists and flags that the screens hand each other through static fields.
 */
public class AppState {
    /** The song the editors play and export: the copied asset or the downloaded mp3. */
    public static String songPath;
    /** The lyrics text file the editors read. */
    public static String lyricsPath;
    /** Set by the step that adds the music to the video; the progress timers stop at 99% until then. */
    public static boolean finished;
    /** The image paths picked in FolderActivity, in strip order. */
    public static ArrayList<String> selectedImages = new ArrayList<>();
    /** The edited image that EditImageActivity hands back to ArrangeImageActivity. */
    public static Bitmap converted_bitmap;
    /** The image EditImageActivity starts from (the crop result). */
    public static Bitmap selectedBitmap;
    /** The image that rotate, flip and mirror work on, and that the brightness, saturation and corner seek bars start from. */
    public static Bitmap currentBitmap;
    /** The background of DrawActivity. */
    public static Bitmap editBitmap;
    /** The image ImageCropActivity crops. */
    public static Uri cropImageUri;
    /** A piece of the online lyrics list's address; none is given. */
    public static String urlSegment = "";

    /**
     * The hidden strings are passed through this call. It hands its argument back unchanged.
     */
    public static String getValue(String value) {
        return value;
    }

    /**
     * A byte count as a size text, for example 1536 gives "1.5 KB".
     */
    public static String formatSize(long size) {
        if (size <= 0) {
            return "0";
        }
        String[] units = {"B", "KB", "MB", "GB", "TB"};
        int group = (int) (Math.log10(size) / Math.log10(1024));
        return new DecimalFormat("#,##0.#").format(size / Math.pow(1024, group)) + " " + units[group];
    }
}
