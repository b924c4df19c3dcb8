/*
 * Static helpers that share no state apart from the static appContext slot. The stream helpers
 * hash or copy input, and copyStream asks isLowProgress after every chunk whether to stop. The UTC
 * date helpers chain together: getTodayUtc and truncateToUtcDay go through truncateToDate, which
 * builds on createUtcCalendar and getEmptyUtcCalendar. Theme lookups share resolveThemeAttribute,
 * and resource lookups try AppCompatResources before the typed array. The other methods load fonts
 * from assets, pick cache directories, interpolate arrow angles and push elevation values into
 * ElevatedShapeDrawable state.
 */
package app.ui;

import android.animation.FloatEvaluator;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.icu.text.DateFormat;
import android.icu.util.TimeZone;
import android.os.Build;
import android.os.Environment;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewParent;

import com.nostra13.universalimageloader.core.assist.deque.LIFOLinkedBlockingDeque;
import app.drawable.ArrowDrawable;
import app.elevation.ShadowConfig;
import com.nostra13.universalimageloader.utils.L;
import com.nostra13.universalimageloader.utils.IoUtils;
import app.loader.NamedThreadFactory;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import app.report.ErrorReporter;
import androidx.appcompat.content.res.AppCompatResources;
import app.shape.AlternateDecoder;
import app.shape.Decoder;
import app.shape.ElevatedShapeDrawable;
import app.shape.SimpleDecoder;
import util.StringHelper;
import androidx.core.view.ViewCompat;
import androidx.appcompat.widget.TintTypedArray;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Formatter;
import java.util.Locale;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class AppUtils {

    /**
     * Process-wide context slot; the annotation only silences lint's warning about holding a
     * Context in a static field.
     */
    @SuppressLint({"StaticFieldLeak"})
    public static Context appContext;

    /**
     * Reads the stream to its end in 4096-byte chunks and returns the SHA-1 digest as lowercase
     * hex, two digits per byte, so 40 characters. The stream is closed on every exit path. A
     * missing algorithm or a read error is reported and yields null; any other throwable is
     * rethrown after the close.
     */
    public static String computeSha1(InputStream input) {
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA1");
            byte[] buffer = new byte[4096];
            int len;
            while ((len = input.read(buffer)) != -1) {
                digest.update(buffer, 0, len);
            }
            Formatter formatter = new Formatter();
            for (byte b : digest.digest()) {
                // %02x on a Byte formats negative values as unsigned, so byte -1 becomes "ff" and
                // every byte stays exactly two characters.
                formatter.format("%02x", new Object[]{Byte.valueOf(b)});
            }
            String sha1 = formatter.toString();
            if (input != null) {
                try {
                    input.close();
                } catch (IOException ignored) {
                }
            }
            return sha1;
        } catch (NoSuchAlgorithmException e) {
            ErrorReporter.report(e);
            if (input != null) {
                try {
                    input.close();
                } catch (IOException ignored) {
                }
            }
            return null;
        } catch (IOException e) {
            ErrorReporter.report(e);
            if (input != null) {
                try {
                    input.close();
                } catch (IOException ignored) {
                }
            }
            return null;
        } catch (Throwable th) {
            if (input != null) {
                try {
                    input.close();
                } catch (IOException ignored) {
                }
            }
            throw th;
        }
    }

    /**
     * Builds <filesDir>/ffmpeg as a plain path string; nothing is checked or created on disk.
     */
    public static String getFfmpegPath(Context context) {
        StringBuilder ffmpegPath = new StringBuilder();
        ffmpegPath.append(context.getFilesDir().getAbsolutePath());
        ffmpegPath.append(File.separator);
        ffmpegPath.append("ffmpeg");
        return ffmpegPath.toString();
    }

    /**
     * Only a channel count of exactly 1 gets an AlternateDecoder; 0, 2, negative or any other
     * value gets a SimpleDecoder.
     */
    public static Decoder createDecoder(int channels) {
        if (channels == 0) {
            return new SimpleDecoder();
        }
        if (channels != 1) {
            return new SimpleDecoder();
        }
        return new AlternateDecoder();
    }

    /**
     * Fixed-size pool: core and maximum are both maxThreads, with zero keep-alive. LIFO order uses
     * a LIFOLinkedBlockingDeque as the task queue; any other order, including null, gets a FIFO
     * LinkedBlockingQueue. The priority and the "uil-pool-" prefix are passed to
     * NamedThreadFactory.
     */
    public static Executor newThreadPoolExecutor(int maxThreads, int priority, QueueProcessingType queueOrder) {
        BlockingQueue<Runnable> taskQueue;
        boolean lifo = queueOrder == QueueProcessingType.LIFO;
        if (lifo) {
            taskQueue = new LIFOLinkedBlockingDeque<>();
        } else {
            taskQueue = new LinkedBlockingQueue<>();
        }
        return new ThreadPoolExecutor(maxThreads, maxThreads, 0, TimeUnit.MILLISECONDS, taskQueue, new NamedThreadFactory(priority, "uil-pool-"));
    }

    /**
     * Builds an ICU formatter from a skeleton, so the locale decides field order and separators.
     * The formatter is pinned to UTC. Needs API 24.
     */
    @TargetApi(24)
    public static DateFormat getSkeletonDateFormat(String formatString, Locale locale) {
        DateFormat dateFormat = DateFormat.getInstanceForSkeleton(formatString, locale);
        dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        return dateFormat;
    }

    /**
     * Picks a cache directory in this order. First, <external
     * storage>/Android/data/<package>/cache, used only when preferExternal is set, storage reports
     * "mounted" and the write permission check returns 0 (granted). Second, context.getCacheDir().
     * Last, the fixed /data/data/<package>/cache/ path. The result is never null.
     */
    public static File getDiskCacheDir(Context context, boolean preferExternal) {
        String externalStorageState;
        try {
            externalStorageState = Environment.getExternalStorageState();
        } catch (NullPointerException | IncompatibleClassChangeError e) {
            externalStorageState = "";
        }
        File appCacheDir = null;
        if (preferExternal) {
            if ("mounted".equals(externalStorageState)) {
                if (context.checkCallingOrSelfPermission("android.permission.WRITE_EXTERNAL_STORAGE") == 0) {
                    File dataDir = new File(new File(Environment.getExternalStorageDirectory(), "Android"), "data");
                    File cacheDirectory = new File(new File(dataDir, context.getPackageName()), "cache");
                    if (cacheDirectory.exists()) {
                        appCacheDir = cacheDirectory;
                    } else if (cacheDirectory.mkdirs()) {
                        appCacheDir = cacheDirectory;
                        try {
                            new File(appCacheDir, ".nomedia").createNewFile();
                        } catch (IOException e) {
                            L.i("Can't create \".nomedia\" file in application external cache directory");
                        }
                    } else {
                        // A failed mkdirs leaves appCacheDir null, so the internal cache directory
                        // is tried next.
                        L.w("Unable to create external cache directory");
                    }
                }
            }
        }
        if (appCacheDir == null) {
            appCacheDir = context.getCacheDir();
        }
        if (appCacheDir != null) {
            return appCacheDir;
        }
        StringBuilder cachePathBuilder = new StringBuilder();
        cachePathBuilder.append("/data/data/");
        cachePathBuilder.append(context.getPackageName());
        cachePathBuilder.append("/cache/");
        String cachePath = cachePathBuilder.toString();
        L.w("Can't define system cache directory! '%s' will be used.", cachePath);
        return new File(cachePath);
    }

    /**
     * A color resource id is loaded through AppCompatResources first. Inline values, or a null load,
     * fall back to the typed array's own lookup.
     */
    public static ColorStateList resolveColorStateList(Context context, TintTypedArray attributes, int index) {
        if (attributes.hasValue(index)) {
            int id = attributes.getResourceId(index, 0);
            if (id != 0) {
                ColorStateList result = AppCompatResources.getColorStateList(context, id);
                if (result != null) {
                    return result;
                }
            }
        }
        int sdkInt = Build.VERSION.SDK_INT;
        return attributes.getColorStateList(index);
    }

    /**
     * Date-only formatter in style 0 (DateFormat.FULL) for the locale, set to UTC so it shows the
     * UTC calendar day of a timestamp.
     */
    public static java.text.DateFormat getUtcDateFormat(Locale locale) {
        java.text.DateFormat dataFormat = java.text.DateFormat.getDateInstance(0, locale);
        dataFormat.setTimeZone(getUtcTimeZone());
        return dataFormat;
    }

    /**
     * Mutates and returns the passed state. Mode 0 interpolates start from -35 to -90 and end from
     * 280 to 270 by fraction. Mode 1 passes the pairs -135/-90 and 360/270 to
     * StringHelper.evaluateAngle. Any other mode fixes the angles at -135 and 360.
     */
    public static ArrowDrawable.ArrowState evaluateArrowAngles(ArrowDrawable.ArrowState arrow, FloatEvaluator floatEvaluator, float fraction, int mode) {
        ArrowDrawable.ArrowState arrowState = arrow;
        float startValue;
        float endValue;
        if (mode == 0) {
            startValue = floatEvaluator.evaluate(fraction, Float.valueOf(-35.0f), Float.valueOf(-90.0f)).floatValue();
            endValue = floatEvaluator.evaluate(fraction, Float.valueOf(280.0f), Float.valueOf(270.0f)).floatValue();
            if (arrowState.phase == 0) {
                arrowState.startAngle = startValue;
                arrowState.endAngle = endValue;
            } else {
                // A nonzero phase mirrors the start angle to 180 - (start + end). At fraction 0
                // that is 180 - 245 = -65; at fraction 1 it is 180 - 180 = 0.
                arrowState.startAngle = -((startValue + endValue) - 180.0f);
                arrowState.endAngle = endValue;
            }
        } else if (1 == mode) {
            float startValue2 = StringHelper.evaluateAngle(-135.0f, floatEvaluator, fraction, -90.0f);
            float endValue2 = StringHelper.evaluateAngle(360.0f, floatEvaluator, fraction, 270.0f);
            if (arrowState.phase == 0) {
                arrowState.startAngle = startValue2;
                arrowState.endAngle = endValue2;
            } else {
                arrowState.startAngle = -((startValue2 + endValue2) - 180.0f);
                arrowState.endAngle = endValue2;
            }
        } else {
            arrowState.startAngle = -135.0f;
            arrowState.endAngle = 360.0f;
        }
        return arrowState;
    }

    /**
     * Acts only on ElevatedShapeDrawable backgrounds. updateState runs only when the stored offset
     * differs, so repeated calls with the same value skip the update.
     */
    public static void setDrawableOffset(View view, float offset) {
        Drawable background = view.getBackground();
        if (background instanceof ElevatedShapeDrawable) {
            ElevatedShapeDrawable materialShapeDrawable = (ElevatedShapeDrawable) background;
            if (materialShapeDrawable.state.drawableOffset != offset) {
                materialShapeDrawable.state.drawableOffset = offset;
                materialShapeDrawable.updateState();
            }
        }
    }

    /**
     * Sums the elevation of every View ancestor of clipView, not clipView itself, and stops at the
     * first parent that is not a View; ancestors at 4 and 2 give 6. Nothing happens unless a
     * shadow config exists and is enabled. updateState runs only when the total changes.
     */
    public static void updateScrollOffset(View clipView, ElevatedShapeDrawable materialShapeDrawable) {
        ShadowConfig elevationOverlay = materialShapeDrawable.state.shadowConfig;
        if (elevationOverlay != null && elevationOverlay.enabled) {
            float totalElevation = 0.0f;
            ViewParent viewParent = clipView.getParent();
            while (viewParent instanceof View) {
                float elevation = ViewCompat.getElevation((View) viewParent);
                totalElevation += elevation;
                viewParent = viewParent.getParent();
            }
            if (materialShapeDrawable.state.parentElevation != totalElevation) {
                materialShapeDrawable.state.parentElevation = totalElevation;
                materialShapeDrawable.updateState();
            }
        }
    }

    /**
     * True means stop. It is true only when options is non-null, its onBytesCopied says stop,
     * and progress is under 75% of total. Example: 299 of 400 gives 74, so
     * true; 300 of 400 gives 75, so false. The
     * division runs only in the active case, and then total must be nonzero. progress * 100 is int
     * math and holds up to progress 21,474,836.
     */
    public static boolean isLowProgress(IoUtils.CopyListener options, int progress, int total) {
        boolean keepLoading = true;
        if (options != null) {
            if (!options.onBytesCopied(progress, total)) {
                keepLoading = false;
            }
        }
        if (keepLoading || ((progress * 100) / total) >= 75) {
            return false;
        }
        return true;
    }

    /**
     * Linear interpolation without clamping: lerp(0, 8, 0.25) = 2, and fraction 1.5 extrapolates
     * to 12.
     */
    public static float lerp(float startValue, float endValue, float fraction) {
        return (startValue * (1.0f - fraction)) + (endValue * fraction);
    }

    /**
     * Euclidean distance computed in double by Math.hypot, which avoids overflow in the squared
     * deltas, then narrowed to float.
     */
    public static float distance(float x1, float y1, float x2, float y2) {
        double deltaX = (double) (x2 - x1);
        double deltaY = (double) (y2 - y1);
        return (float) Math.hypot(deltaX, deltaY);
    }

    /**
     * Unit 1 is dip, so the result is dp times the display density, unrounded; 10 dp at density
     * 2.75 gives 27.5.
     */
    public static float dipToPixelsFloat(Context context, int dp) {
        return TypedValue.applyDimension(1, (float) dp, context.getResources().getDisplayMetrics());
    }

    /**
     * Adds 0.5 before the int cast so non-negative values round to nearest: 3 dp at density 1.5 is
     * 4.5 + 0.5 = 5. A negative value is truncated toward zero after the shift, so -3 dp gives -4.
     */
    public static int dipToPixels(Context context, float dip) {
        return (int) ((dip * context.getResources().getDisplayMetrics().density) + 0.5f);
    }

    /**
     * Returns the raw data word of the resolved attribute. A theme without the attribute throws
     * IllegalArgumentException naming libraryName and the attribute's resource name.
     */
    public static int requireThemeAttrData(Context context, int resId, String libraryName) {
        TypedValue resultData = AppUtils.resolveThemeAttribute(context, resId);
        if (resultData != null) {
            return resultData.data;
        }
        throw new IllegalArgumentException(String.format("%1$s requires a value for the %2$s attribute to be set in your app theme. You can either set the attribute in your theme or update your theme to inherit from Theme.MaterialComponents (or a descendant).", new Object[]{libraryName, context.getResources().getResourceName(resId)}));
    }

    /**
     * Reads the instant in UTC and drops the time of day: 129,600,000 ms (36 hours) becomes
     * 86,400,000.
     */
    public static long truncateToUtcDay(long utcTimeInMillis) {
        Calendar localTime = getEmptyUtcCalendar();
        localTime.setTimeInMillis(utcTimeInMillis);
        return AppUtils.truncateToDate(localTime).getTimeInMillis();
    }

    /**
     * Same lookup order as resolveColorStateList, but for a plain TypedArray: AppCompatResources
     * for a nonzero resource id, otherwise the array's own getColorStateList.
     */
    public static ColorStateList getColorStateList(Context context, TypedArray attributes, int index) {
        if (attributes.hasValue(index)) {
            int resourceId = attributes.getResourceId(index, 0);
            if (resourceId != 0) {
                ColorStateList value = AppCompatResources.getColorStateList(context, resourceId);
                if (value != null) {
                    return value;
                }
            }
        }
        int sdkInt = Build.VERSION.SDK_INT;
        return attributes.getColorStateList(index);
    }

    /**
     * Each font getter below builds a new Typeface from its asset path on every call; nothing is
     * cached here.
     */
    public static Typeface getVarelaRoundFont(Context context) {
        Typeface myTypeface = Typeface.createFromAsset(context.getAssets(), "fonts/VarelaRound-Regular.otf");
        return myTypeface;
    }

    public static Typeface getCronusRoundFont(Context context) {
        Typeface myTypeface = Typeface.createFromAsset(context.getAssets(), "fonts/Cronus Round.otf");
        return myTypeface;
    }

    public static Typeface getNormalSometimesFont(Context context) {
        Typeface myTypeface = Typeface.createFromAsset(context.getAssets(), "fonts/NormalSometimes-Regular.otf");
        return myTypeface;
    }

    public static Typeface getDunkinFont(Context context) {
        Typeface myTypeface = Typeface.createFromAsset(context.getAssets(), "fonts/Dunkin.ttf");
        return myTypeface;
    }

    public static Typeface getSimplyRoundedFont(Context context) {
        Typeface myTypeface = Typeface.createFromAsset(context.getAssets(), "fonts/Simply Rounded.ttf");
        return myTypeface;
    }

    public static Typeface getKingthingsFont(Context context) {
        Typeface myTypeface = Typeface.createFromAsset(context.getAssets(), "fonts/Kingthings Hand.ttf");
        return myTypeface;
    }

    public static Typeface getVanillaExtractFont(Context context) {
        Typeface myTypeface = Typeface.createFromAsset(context.getAssets(), "fonts/VanillaExtractRegular.ttf");
        return myTypeface;
    }

    public static Typeface getJuneGullFont(Context context) {
        Typeface myTypeface = Typeface.createFromAsset(context.getAssets(), "fonts/junegull.ttf");
        return myTypeface;
    }

    public static Typeface getEacologicaFont(Context context) {
        Typeface myTypeface = Typeface.createFromAsset(context.getAssets(), "fonts/eacologica-round-slab-ffp.otf");
        return myTypeface;
    }

    public static Typeface getModernaFont(Context context) {
        Typeface myTypeface = Typeface.createFromAsset(context.getAssets(), "fonts/MODERNA_.TTF");
        return myTypeface;
    }

    public static Typeface getTraffolightFont(Context context) {
        Typeface myTypeface = Typeface.createFromAsset(context.getAssets(), "fonts/Traffolight.otf");
        return myTypeface;
    }

    public static Typeface getOswaldBoldFont(Context context) {
        Typeface myTypeface = Typeface.createFromAsset(context.getAssets(), "fonts/Oswald-Bold.ttf");
        return myTypeface;
    }

    public static Typeface getRockoBoldFont(Context context) {
        Typeface myTypeface = Typeface.createFromAsset(context.getAssets(), "fonts/RockoFLF-Bold.ttf");
        return myTypeface;
    }

    public static Typeface getNunitoBoldFont(Context context) {
        Typeface myTypeface = Typeface.createFromAsset(context.getAssets(), "fonts/Nunito-Bold.ttf");
        return myTypeface;
    }

    public static Typeface getInstructionBoldFont(Context context) {
        Typeface myTypeface = Typeface.createFromAsset(context.getAssets(), "fonts/Instruction Bold.ttf");
        return myTypeface;
    }

    public static Typeface getFont25(Context context) {
        Typeface myTypeface = Typeface.createFromAsset(context.getAssets(), "fonts/font25.ttf");
        return myTypeface;
    }

    public static Typeface getFabadaFont(Context context) {
        Typeface myTypeface = Typeface.createFromAsset(context.getAssets(), "fonts/Fabada-regular.ttf");
        return myTypeface;
    }

    /**
     * Maps the six listed integer codes to PorterDuff modes. Every other value, including 0 and
     * negatives, returns defaultMode unchanged, even when that is null.
     */
    public static PorterDuff.Mode parseTintMode(int value, PorterDuff.Mode defaultMode) {
        if (value == 3) {
            return PorterDuff.Mode.SRC_OVER;
        }
        if (value == 5) {
            return PorterDuff.Mode.SRC_IN;
        }
        if (value == 9) {
            return PorterDuff.Mode.SRC_ATOP;
        }
        switch (value) {
            case 14:
                return PorterDuff.Mode.MULTIPLY;
            case 15:
                return PorterDuff.Mode.SCREEN;
            case 16:
                return PorterDuff.Mode.ADD;
            default:
                return defaultMode;
        }
    }

    /**
     * Returns null unless both tint and mode are set. The color is the tint's entry for the
     * drawable's current state, or 0 when no state matches.
     */
    public static PorterDuffColorFilter createTintFilter(Drawable drawable, ColorStateList tint, PorterDuff.Mode mode) {
        if (tint == null || mode == null) {
            return null;
        }
        return new PorterDuffColorFilter(tint.getColorForState(drawable.getState(), 0), mode);
    }

    /**
     * Scans only the direct children of <external storage>/<nativeRootDir>; subdirectories are
     * logged but not entered. A file is kept when its name contains ".mp4" anywhere and it is
     * larger than 1024 bytes. A missing, unreadable or empty folder gives an empty list.
     */
    public static ArrayList<String> listVideoFiles(String nativeRootDir) {
        ArrayList<String> fileList = new ArrayList<>();
        File dir = new File(Environment.getExternalStorageDirectory(), "/" + nativeRootDir);
        File[] folder_list = dir.listFiles();
        if (!(folder_list == null || folder_list.length <= 0)) {
            for (int i = 0; i < folder_list.length; i++) {
                if (folder_list[i].isFile()) {
                    System.out.println("File " + folder_list[i].getName());
                    if (folder_list[i].getName().contains(".mp4")) {
                        File file = new File(folder_list[i].getPath().toString());
                        if (file.length() > 1024) {
                            fileList.add(folder_list[i].getPath());
                        }
                    }
                } else if (folder_list[i].isDirectory()) {
                    System.out.println("Directory " + folder_list[i].getName());
                }
            }
            // Reverses the order that listFiles returned; the platform does not promise that order
            // is sorted.
            Collections.reverse(fileList);
        }
        return fileList;
    }

    /**
     * Converts the instant to UTC, then copies only year, month and day of month into a cleared
     * UTC calendar, so hours down to milliseconds are zero.
     */
    public static Calendar truncateToDate(Calendar date) {
        Calendar truncated = createUtcCalendar(date);
        Calendar utcDay = getEmptyUtcCalendar();
        utcDay.set(truncated.get(1), truncated.get(2), truncated.get(5));
        return utcDay;
    }

    public static java.util.TimeZone getUtcTimeZone() {
        return java.util.TimeZone.getTimeZone("UTC");
    }

    public static ThreadFactory newThreadFactory(int threadPriority, String threadNamePrefix) {
        return new NamedThreadFactory(threadPriority, threadNamePrefix);
    }

    /**
     * Returns fallbackValue when the attribute is missing or its type is not 18. Otherwise any
     * nonzero data counts as true.
     */
    public static boolean getThemeBoolean(Context context, int attributeResId, boolean fallbackValue) {
        TypedValue value = AppUtils.resolveThemeAttribute(context, attributeResId);
        if (value == null || value.type != 18) {
            return fallbackValue;
        }
        if (value.data != 0) {
            return true;
        }
        return false;
    }

    /**
     * Copies is to os in bufferSize chunks. Returns true after a flush at end of stream, or false
     * as soon as isLowProgress says stop. The total comes from available(), which is only an
     * estimate; 0 or less becomes 512000.
     */
    public static boolean copyStream(InputStream is, OutputStream os, IoUtils.CopyListener writeOptions, int bufferSize) throws IOException {
        int current = 0;
        int total = is.available();
        if (total <= 0) {
            total = 512000;
        }
        byte[] bytes = new byte[bufferSize];
        // This check runs once before any read, with progress 0. A listener that asks to stop at
        // 0% therefore ends the copy before any bytes move.
        if (AppUtils.isLowProgress(writeOptions, current, total)) {
            return false;
        }
        while (true) {
            int count = is.read(bytes, 0, bufferSize);
            if (count == -1) {
                os.flush();
                return true;
            }
            os.write(bytes, 0, count);
            current += count;
            // With total 512000, after 400000 bytes progress is 78%, so a stop request is ignored
            // and copying continues.
            if (AppUtils.isLowProgress(writeOptions, current, total)) {
                return false;
            }
        }
    }

    /**
     * exitValue throws IllegalThreadStateException while the process is still running, so a normal
     * return means it has exited; null counts as finished.
     */
    public static boolean isProcessFinished(Process process) {
        if (process == null) {
            return true;
        }
        try {
            process.exitValue();
            return true;
        } catch (IllegalThreadStateException e) {
            return false;
        }
    }

    /**
     * Resolves one attribute against the context's theme; an unset value yields 0. The array is
     * recycled right after reading and must not be used afterwards.
     */
    public static int getColorFromAttr(Context context, int attrResId) {
        TypedArray array = context.obtainStyledAttributes(new int[]{attrResId});
        int color = array.getColor(0, 0);
        array.recycle();
        return color;
    }

    /**
     * Resource ids go through AppCompatResources first. Otherwise the typed array resolves the value
     * itself.
     */
    public static Drawable getDrawable(Context context, TypedArray attributes, int index) {
        if (attributes.hasValue(index)) {
            int resourceId = attributes.getResourceId(index, 0);
            if (resourceId != 0) {
                Drawable value = AppCompatResources.getDrawable(context, resourceId);
                if (value != null) {
                    return value;
                }
            }
        }
        return attributes.getDrawable(index);
    }

    /**
     * Always false below API 17, where the layout direction is not queried. Direction 1 means
     * right-to-left.
     */
    public static boolean isLayoutRtl(Context context) {
        return Build.VERSION.SDK_INT >= 17 && context.getResources().getConfiguration().getLayoutDirection() == 1;
    }

    public static File getFilesDirectory(Context context) {
        return context.getFilesDir();
    }

    /**
     * Prefers external storage, with the same fallbacks as getDiskCacheDir.
     */
    public static File getDefaultDiskCacheDir(Context context) {
        return AppUtils.getDiskCacheDir(context, true);
    }

    /**
     * UTC calendar with every field cleared, so it sits at epoch 0.
     */
    public static Calendar getEmptyUtcCalendar() {
        return AppUtils.createUtcCalendar(null);
    }

    /**
     * Passing true follows references, so an attribute that points at another resource yields the
     * final value. Returns null when the theme lacks the attribute.
     */
    public static TypedValue resolveThemeAttribute(Context context, int resId) {
        TypedValue outValue = new TypedValue();
        if (context.getTheme().resolveAttribute(resId, outValue, true)) {
            return outValue;
        }
        return null;
    }

    /**
     * Joins lines with their terminators dropped, so "a\nb" becomes "ab". Decoding uses the
     * platform default charset. A read error is reported and returns null.
     */
    public static String readStreamToString(InputStream stream) {
        try {
            BufferedReader reader = new BufferedReader(new InputStreamReader(stream));
            StringBuilder builder = new StringBuilder();
            while (true) {
                String line = reader.readLine();
                if (line == null) {
                    return builder.toString();
                }
                builder.append(line);
            }
        } catch ( IOException ex) {
            ErrorReporter.report("error converting input stream to string", ex);
            return null;
        }

    }

    /**
     * Calendar.getInstance uses the default zone, but truncateToDate takes the UTC day. Near local
     * midnight the result can therefore differ from the local date.
     */
    public static Calendar getTodayUtc() {
        return AppUtils.truncateToDate(Calendar.getInstance());
    }

    /**
     * Null gives a cleared calendar at epoch 0; otherwise the result is the same instant seen in
     * UTC.
     */
    public static Calendar createUtcCalendar(Calendar source) {
        Calendar calendar = Calendar.getInstance(AppUtils.getUtcTimeZone());
        if (source == null) {
            calendar.clear();
        } else {
            calendar.setTimeInMillis(source.getTimeInMillis());
        }
        return calendar;
    }
}
