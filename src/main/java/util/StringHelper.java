/*
 * Wraps StringBuilder, File, Log, Spannable, Dialog and evaluator calls so callers can build
 * storage paths and file names in steps. A caller starts a builder with a text or a file, adds the
 * storage root, a separator, a resource string, a number or a suffix, then takes the text. No
 * method keeps state. Each works only on the objects it is given and returns either the same
 * builder for more appends or its final text. Many names are aliases with identical bodies, so
 * changing one group's behaviour means changing every member of that group.
 */
package util;

import android.animation.FloatEvaluator;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Environment;
import android.text.Spannable;
import android.util.Log;
import android.view.Window;

import java.io.File;

/**
 * Short string, path, span and dialog steps that many screens share. Each member is the plain
 * expression its name says. The path builders that take a fresh builder first put the external
 * storage folder in it.
 */
public class StringHelper {

    // A builder that starts with the given text.

    public static StringBuilder newBuilder(String text) {
        // The builder starts as a copy of text. A null text makes the StringBuilder constructor
        // throw NullPointerException.
        return new StringBuilder(text);
    }

    public static StringBuilder newStringBuilder(String text) {
        return new StringBuilder(text);
    }

    public static StringBuilder createBuilder(String text) {
        return new StringBuilder(text);
    }

    public static StringBuilder startBuilder(String text) {
        return new StringBuilder(text);
    }

    public static StringBuilder builderOf(String text) {
        return new StringBuilder(text);
    }

    public static StringBuilder builder(String text) {
        return new StringBuilder(text);
    }

    public static StringBuilder prefixed(String text) {
        return new StringBuilder(text);
    }

    public static StringBuilder textBuilder(String text) {
        return new StringBuilder(text);
    }

    // A builder that starts with a file's path.

    public static StringBuilder builderOf(File file) {
        // Appending a File appends its toString, which is the path as the File was built. A
        // relative File therefore stays relative, whatever the method's name.
        return new StringBuilder().append(file);
    }

    public static StringBuilder builderOfFile(File file) {
        return new StringBuilder().append(file);
    }

    public static StringBuilder absolutePathBuilder(File file) {
        return new StringBuilder().append(file);
    }

    public static StringBuilder directoryPath(File file) {
        return new StringBuilder().append(file);
    }

    public static StringBuilder fileBuilder(File file) {
        return new StringBuilder().append(file);
    }

    // Two texts joined into a builder.

    public static StringBuilder joinPath(String first, String second) {
        // Nothing goes between the two texts, so joinPath("a/b", "c") gives "a/bc". The caller
        // supplies any separator.
        return new StringBuilder().append(first).append(second);
    }

    public static StringBuilder concat(String first, String second) {
        return new StringBuilder().append(first).append(second);
    }

    public static StringBuilder builderWith(String first, String second) {
        return new StringBuilder().append(first).append(second);
    }

    public static StringBuilder builderWithSuffix(String first, String second) {
        return new StringBuilder().append(first).append(second);
    }

    // Two more pieces appended, then the text.

    public static String joinPath(StringBuilder builder, String first, String second) {
        // The given builder is changed in place before its text is returned, so calling this twice
        // on one builder repeats the pieces.
        return builder.append(first).append(second).toString();
    }

    public static String append(StringBuilder builder, String first, String second) {
        return builder.append(first).append(second).toString();
    }

    public static String appendToString(StringBuilder builder, String first, String second) {
        return builder.append(first).append(second).toString();
    }

    public static String join(StringBuilder builder, String first, String second) {
        return builder.append(first).append(second).toString();
    }

    public static String appendNumber(StringBuilder builder, int number, String suffix) {
        // Builds numbered names in one step: a builder holding "/x/anim", with 3 and ".jpg", gives
        // "/x/anim3.jpg".
        return builder.append(number).append(suffix).toString();
    }

    public static String appendNumberAndSuffix(StringBuilder builder, int number, String suffix) {
        return builder.append(number).append(suffix).toString();
    }

    public static String buildFileName(StringBuilder builder, int number, String suffix) {
        return builder.append(number).append(suffix).toString();
    }

    // A string resource appended, then the text.

    public static String appendString(Context context, int resId, StringBuilder builder) {
        // The resource text is read through the context, so resId must name an existing string
        // resource or getString throws.
        return builder.append(context.getString(resId)).toString();
    }

    public static String appendResource(Context context, int resId, StringBuilder builder) {
        return builder.append(context.getString(resId)).toString();
    }

    public static String buildResourcePath(Context context, int resId, StringBuilder builder) {
        return builder.append(context.getString(resId)).toString();
    }

    // A string resource and a suffix appended, then the text.

    public static String appendStringWithSuffix(Context context, int resId, StringBuilder builder, String suffix) {
        return builder.append(context.getString(resId)).append(suffix).toString();
    }

    public static String appendStringAndSuffix(Context context, int resId, StringBuilder builder, String suffix) {
        return builder.append(context.getString(resId)).append(suffix).toString();
    }

    public static String appendResourceWithSuffix(Context context, int resId, StringBuilder builder, String suffix) {
        return builder.append(context.getString(resId)).append(suffix).toString();
    }

    public static String buildResourcePath(Context context, int resId, StringBuilder builder, String suffix) {
        return builder.append(context.getString(resId)).append(suffix).toString();
    }

    public static String buildDirPath(Context context, int resId, StringBuilder builder, String suffix) {
        return builder.append(context.getString(resId)).append(suffix).toString();
    }

    // The external storage folder, a separator and a string resource: "<ext>/<resource>".

    public static String appendString(StringBuilder builder, String separator, Context context, int resId) {
        // The root is appended after whatever the builder already holds. Only an empty builder
        // gives exactly "<ext><separator><resource>".
        return builder.append(Environment.getExternalStorageDirectory().getAbsolutePath()).append(separator).append(context.getString(resId)).toString();
    }

    public static String appendResource(StringBuilder builder, String separator, Context context, int resId) {
        return builder.append(Environment.getExternalStorageDirectory().getAbsolutePath()).append(separator).append(context.getString(resId)).toString();
    }

    public static String joinResource(StringBuilder builder, String separator, Context context, int resId) {
        return builder.append(Environment.getExternalStorageDirectory().getAbsolutePath()).append(separator).append(context.getString(resId)).toString();
    }

    public static String appendStringResource(StringBuilder builder, String separator, Context context, int resId) {
        return builder.append(Environment.getExternalStorageDirectory().getAbsolutePath()).append(separator).append(context.getString(resId)).toString();
    }

    // The external storage folder and a separator: "<ext>/".

    public static StringBuilder appendStorageRoot(StringBuilder builder, String separator) {
        // Returns the builder rather than text, so the caller can go on appending folder or file
        // names.
        return builder.append(Environment.getExternalStorageDirectory().getAbsolutePath()).append(separator);
    }

    public static StringBuilder appendPrefix(StringBuilder builder, String separator) {
        return builder.append(Environment.getExternalStorageDirectory().getAbsolutePath()).append(separator);
    }

    public static StringBuilder appendSegment(StringBuilder builder, String separator) {
        return builder.append(Environment.getExternalStorageDirectory().getAbsolutePath()).append(separator);
    }

    // The folder at a path, created with its parents when missing.

    public static File ensureDirectory(String path) {
        // mkdirs also creates missing parents. Its result is not checked, and the File is returned
        // whether or not the folder now exists. An existing path, even a plain file, is returned
        // unchanged.
        File dir = new File(path);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    public static File toFile(String path) {
        return ensureDirectory(path);
    }

    public static File toDir(String path) {
        return ensureDirectory(path);
    }

    // Error text and log.

    public static String appendMessage(Throwable error, StringBuilder builder) {
        // A throwable with no message appends the text "null", since StringBuilder.append does
        // that for a null String.
        return builder.append(error.getMessage()).toString();
    }

    public static String appendError(Throwable error, StringBuilder builder) {
        return builder.append(error.getMessage()).toString();
    }

    public static String describeError(Throwable error, StringBuilder builder) {
        return builder.append(error.getMessage()).toString();
    }

    public static void logError(String message, String detail, String tag) {
        // The tag comes last here but is Log.e's first argument. Message and detail are joined
        // with no space, at error level.
        Log.e(tag, message + detail);
    }

    public static void logMessage(String message, String detail, String tag) {
        Log.e(tag, message + detail);
    }

    // The span over the whole text: setSpan(span, start, text length, flags).

    public static void applyColorSpan(CharSequence text, Spannable spannable, Object span, int start, int flags) {
        // The span runs from start to the length of text, not of spannable. The text must be no
        // longer than the spannable's contents, or setSpan rejects the range.
        spannable.setSpan(span, start, text.length(), flags);
    }

    public static void applySpan(CharSequence text, Spannable spannable, Object span, int start, int flags) {
        spannable.setSpan(span, start, text.length(), flags);
    }

    public static void applySpans(CharSequence text, Spannable spannable, Object span, int start, int flags) {
        spannable.setSpan(span, start, text.length(), flags);
    }

    public static void applyAnimatedSpan(CharSequence text, Spannable spannable, Object span, int start, int flags) {
        spannable.setSpan(span, start, text.length(), flags);
    }

    // Dialog set-up: window background colour, window feature, content layout.

    public static void setupDialog(int color, Window window, Dialog dialog, int feature, int layoutResId) {
        window.setBackgroundDrawable(new ColorDrawable(color));
        // Android only accepts a window feature requested before setContentView, so the feature
        // comes first here.
        dialog.requestWindowFeature(feature);
        dialog.setContentView(layoutResId);
    }

    public static void configureDialog(int color, Window window, Dialog dialog, int feature, int layoutResId) {
        setupDialog(color, window, dialog, feature, layoutResId);
    }

    public static void styleDialog(int color, Window window, Dialog dialog, int feature, int layoutResId) {
        setupDialog(color, window, dialog, feature, layoutResId);
    }

    // Number steps.

    /** (a - b) * fraction + c. */
    public static float interpolate(float a, float b, float fraction, float c) {
        // With b equal to c this moves from b toward a: (10 - 2) * 0.5 + 2 = 6.
        return (a - b) * fraction + c;
    }

    public static float evaluateAngle(float start, FloatEvaluator evaluator, float fraction, float end) {
        // FloatEvaluator returns start + fraction * (end - start), so start 0, end 90 and fraction
        // 0.25 give 22.5.
        return evaluator.evaluate(fraction, Float.valueOf(start), Float.valueOf(end)).floatValue();
    }
}
