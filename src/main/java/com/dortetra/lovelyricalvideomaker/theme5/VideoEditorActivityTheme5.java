package com.dortetra.lovelyricalvideomaker.theme5;

import androidx.fragment.app.FragmentTransaction;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import animation.AnimatedValueHolder;

import theme5.handlers.AddMusicTask;
import theme5.handlers.FloatProperty;
import theme5.handlers.BackPressClickListener2;
import theme5.handlers.CaseInsensitiveComparator;
import theme5.handlers.CaseInsensitiveStringComparator;
import theme5.handlers.CloseDialogClickListener;
import theme5.handlers.ColorPickedClickListener;
import theme5.handlers.CreateVideoTask;
import theme5.handlers.DelayedLayoutRunnable;
import theme5.handlers.DismissDialogListener;
import theme5.handlers.EditorInitRunnable;
import theme5.handlers.EditorUpdateRunnable;
import theme5.handlers.FontStyleClickListener;
import theme5.handlers.LayoutCenterRunnable;
import theme5.handlers.LoggingDownloadCallback;
import theme5.handlers.NativeAdLoadListener;
import theme5.handlers.PauseAndShowViewClickListener;
import theme5.handlers.PlayPauseClickListener;
import theme5.handlers.PlaybackCompletionListener;
import theme5.handlers.PlaybackProgressRunnable;
import theme5.handlers.ProgressCountdownTimer;
import theme5.handlers.ProgressCountdownTimerAlt;
import theme5.handlers.ProjectNameClickListener;
import theme5.handlers.ResetClickListener;
import theme5.handlers.ResumeCheckRunnable;
import theme5.handlers.ShareLaunchRunnable;
import theme5.handlers.SongPickerClickListener;
import theme5.handlers.StopAndResetClickListener;
import theme5.handlers.SubtitleAnimationUpdateListener;
import theme5.handlers.TitleAnimationUpdateListener;
import theme5.handlers.ViewDrawRunnable;

import android.animation.FloatEvaluator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.os.Handler;
import android.text.SpannableString;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.Property;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.AdIconView;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.jackandphantom.circularprogressbar.CircleProgressbar;
import com.dortetra.lovelyricalvideomaker.R;
import com.dortetra.lovelyricalvideomaker.activity.SelectLyricsActivity;
import com.dortetra.lovelyricalvideomaker.activity.ShareVideoActivity;
import com.dortetra.lovelyricalvideomaker.activity.StartActivity;
import com.larswerkman.holocolorpicker.ColorPicker;
import com.larswerkman.holocolorpicker.OpacityBar;
import com.larswerkman.holocolorpicker.SVBar;
import com.dortetra.lovelyricalvideomaker.textanimation.PorterShapeImageView;

import app.gallery.FontListAdapter;
import app.gallery.TextureLoader;
import app.lyrics.FragmentHost;
import app.lyrics.LyricSelectionCallback;

import common.AppState;
import common.PreferenceHelper;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;

/**
 * Implements LyricSelectionCallback, so onLyricSelected is where a chosen lyric enters; the fields
 * are public and the handler classes are constructed with this activity.
 */
public class VideoEditorActivityTheme5 extends AppCompatActivity implements LyricSelectionCallback {

    /**
     * Display size in pixels, read in onCreate; layoutViews sizes the preview from it and scales
     * controls against a 1080 by 1920 reference.
     */
    public static int screenWidth;
    public static String videoName;
    /**
     * Caption views held statically; initViews assigns both, and onActivityResult and onResume
     * restyle them.
     */
    public static TextView titleText;
    public static TextView lyricText;
    public static String outputVideoPath;
    /**
     * Request codes compared in onActivityResult; only FONT_REQUEST_CODE leads to any change
     * there.
     */
    public static int PICK_REQUEST_CODE = 888;
    public static int FONT_REQUEST_CODE = 999;
    /**
     * Only the value 0 does any work in the save chain and preview: startSavingFrames, the batch
     * switch in SaveFramesTask and scheduleNextFrame branch on it, and showNativeAdDialog picks
     * its timer class by it.
     */
    public static int lyricMode;
    /**
     * Set by onPause and cleared by restartPreview; while set, startLyricAnimation stops the chain
     * instead of capturing, and onSaveFinished posts a notification and finishes instead of
     * opening the share screen.
     */
    public static boolean exitRequested;
    /**
     * Set when frame 272 is written; while set, stopAndReset keeps the temp frames and running
     * tasks, and onPause and onResume leave the progress dialog alone. onCreate and restartPreview
     * clear it.
     */
    public static boolean saveComplete;
    /**
     * Gates both the progress dialog shown in onResume and the CreateVideoTask started when saving
     * completes; onCreate resets it to false.
     */
    public static boolean showAdOnResume;
    public static int screenHeight;
    /**
     * Static, non-cancelable loading dialog; onCreate and onLyricSelected show it for layout type
     * 1, and startVideoExport dismisses it on failure.
     */
    public static Dialog progressDialog;
    /**
     * Handoff list between the two tasks: CaptureFramesTask's onPostExecute fills it on the UI
     * thread, SaveFramesTask copies it in onPreExecute and clears it in onPostExecute, and
     * stopAndReset and startLyricAnimation empty it.
     */
    public static ArrayList<Bitmap> frameBitmaps = new ArrayList<>();
    /**
     * Lets ObjectAnimator drive an AnimatedValueHolder; both caption animators also set that
     * holder as the span over their whole text, so each animated value reaches the span.
     */
    public static final Property<AnimatedValueHolder, Float> ANIMATED_COLOR_SPAN_FLOAT_PROPERTY = new FloatProperty(Float.class, "ANIMATED_COLOR_SPAN_FLOAT_PROPERTY");
    public FrameLayout adContainer;
    public String[] songNames;
    public LinearLayout leftButtonLayout;
    public LinearLayout rightButtonLayout;
    public String[] lyricFileNames;
    public ImageView backImage;
    public RelativeLayout previewLayout;
    /**
     * Milliseconds each picture shows during preview playback, 30000 divided by imageCount in
     * initViews.
     */
    public long frameDelay;
    public CaptureFramesTask captureTask;
    public CountDownTimer loadingTimer;
    public ImageView shareImage;
    public File lyricsFile;
    public Typeface appTypeface;
    /**
     * Number of JPEGs written in the current save, used both as the next file number,
     * anim<count>.jpg, and as the progress value SaveFramesTask checks after each batch.
     */
    public int savedFrameCount;
    public ImageLoader imageLoader;
    public ImageView playImage;
    public OpacityBar opacityBar;
    public ColorPicker colorPicker;
    public ImageView playPauseImage;
    public MediaPlayer mediaPlayer;
    /**
     * Picture index scheduleNextFrame shows on top; playSong sets it back to 0.
     */
    public int currentFrameIndex;
    public PreferenceHelper themeChecker;
    public CircleProgressbar progressRing;
    public RelativeLayout overlayLayout;
    public SaveFramesTask saveTask;
    public RelativeLayout videoLayout;
    public RelativeLayout frameLayout;
    public Dialog nativeAdDialog;
    public LinearLayout leftLayout;
    public LinearLayout rightLayout;
    public String[] fontNames;
    public SVBar saBar;
    public String[] textureNames;
    public TextView percentText;
    public CountDownTimer countDownTimer;
    /**
     * Latest capture, passed between captureViewBitmap and the retry loop in CaptureFramesTask
     * through the static accessors; null means no usable frame yet.
     */
    public Bitmap capturedBitmap;
    /**
     * Target bitmap of the current captureViewBitmap call; that method returns this field once the
     * draw is done.
     */
    public Bitmap viewBitmap;
    public String currentLine;
    /**
     * Both builders are filled from the same lyrics file by the same read loop; their texts become
     * firstLyricsText for the top caption animation and secondLyricsText for the bottom one.
     */
    public StringBuilder firstLyricsBuilder;
    public String firstLyricsText;
    public ObjectAnimator colorAnimator;
    public ObjectAnimator topColorAnimator;
    public String secondLyricsText;
    public StringBuilder secondLyricsBuilder;
    /**
     * Number of pictures found by loadImageFolders; it divides the preview time in initViews and
     * picks the batch table in SaveFramesTask, which has cases for 1 to 7.
     */
    public int imageCount;
    public PorterShapeImageView topImage;
    public PorterShapeImageView bottomImage;
    public AdView adView;
    /**
     * Created while the activity is constructed on the main thread, so it posts to the main
     * looper; resetPreview, and stopAndReset before completion, drop every pending callback and
     * message on it.
     */
    public Handler uiHandler = new Handler();
    public File[] listedFiles = null;
    /**
     * Full paths of the export-folder entries whose names contain "dd", sorted; an index into it
     * chooses the picture for each batch and preview step.
     */
    public ArrayList<String> imageFolderPaths = new ArrayList<>();
    /**
     * Paths of existing anim frame files in the temp folder, gathered and sorted by
     * loadImageFolders.
     */
    public ArrayList<String> tempFramePaths = new ArrayList<>();
    /**
     * ARGB colour int the picker dialog starts from, as both its old and current centre colour.
     */
    public int pickedColor = -8323328;
    public ArrayList<String> lyricListItems = new ArrayList<>();
    public ArrayList<String> lyricListCache = new ArrayList<>();

    /**
     * Deletes the temp frame folder off the UI thread; stopAndReset queues it whenever an
     * unfinished save is torn down.
     */
    private class ResetTask extends AsyncTask<String, Void, Object> {
        private ResetTask() {
        }

        @Override
        public Object doInBackground(String... params) {
            // The same folder SaveFramesTask writes into and createVideo reads from.
            String tempPath = Environment.getExternalStorageDirectory() + "/" + VideoEditorActivityTheme5.this.getResources().getString(R.string.app_name) + "/" + VideoEditorActivityTheme5.this.getString(R.string.video_export_folder) + "/temp";
            StartActivity.deleteRecursively(new File(tempPath));
            return null;
        }
    }

    /**
     * Writes one batch of captured bitmaps to disk as JPEGs and then decides, from the running
     * savedFrameCount, whether to start the next batch or mark the save complete.
     */
    class SaveFramesTask extends AsyncTask<String, Void, String> {
        public ArrayList<Bitmap> frameBitmaps_dup;

        public SaveFramesTask() {
        }

        @Override
        public void onPreExecute() {
            // Copies the shared list before the background work starts, so clearing frameBitmaps
            // on the UI thread does not change the list being written.
            this.frameBitmaps_dup = new ArrayList<>();
            this.frameBitmaps_dup.addAll(frameBitmaps);
            Log.e("SaveAsyc", "Start");
            super.onPreExecute();
        }

        @Override
        public String doInBackground(String... params) {
            // An empty batch writes nothing and hands control to the editor start routine instead.
            if (this.frameBitmaps_dup.size() != 0) {
                for (int i = 0; i < this.frameBitmaps_dup.size(); i++) {
                    if (!isCancelled()) {
                        Bitmap bitmap = this.frameBitmaps_dup.get(i);
                        String str2 = Environment.getExternalStorageDirectory() + "/" + VideoEditorActivityTheme5.this.getResources().getString(R.string.app_name);
                        // Numbering continues across batches: when the first two batches saved
                        // fully, the first frame of the third batch is anim68.jpg.
                        String str3 = "anim" + VideoEditorActivityTheme5.this.savedFrameCount + ".jpg";
                        File file = new File(str2 + File.separator + VideoEditorActivityTheme5.this.getString(R.string.video_export_folder) + "/temp");
                        // Checked for each frame because a ResetTask may have deleted the folder
                        // in the meantime.
                        if (!file.exists()) {
                            file.mkdirs();
                        }
                        File file2 = new File(file, str3);
                        // A file of the same number left by an earlier save is replaced rather
                        // than appended to.
                        if (file2.exists()) {
                            file2.delete();
                        }
                        try {
                            FileOutputStream fileOutputStream = new FileOutputStream(file2);
                            // Each frame is written at JPEG quality 90 and its bitmap recycled
                            // right after, so pixel memory is released frame by frame instead of
                            // after the whole batch.
                            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, fileOutputStream);
                            fileOutputStream.flush();
                            fileOutputStream.close();
                            bitmap.recycle();
                            // The count advances only after a successful write. onPostExecute
                            // matches the count against exact multiples of 34, so a failed frame
                            // restarts the capture instead.
                            VideoEditorActivityTheme5.this.savedFrameCount = VideoEditorActivityTheme5.this.savedFrameCount + 1;
                        } catch (Exception e) {
                            Log.e("#DEBUG", "  SaveBitmap  Save :   " + "Failed" + e.getMessage());
                            // A frame that cannot be written restarts the capture on the UI thread,
                            // as a frame that cannot be taken does; the reset cancels this task.
                            runOnUiThread(() -> {
                                stopAndReset();
                                startSavingFrames();
                            });
                        }
                    }
                }
            } else {
                Log.e("#DEBUG", "   SaveBitmap:  doInBackground:  start_saving");
                // EditorInitRunnable is sent to the UI thread rather than run here on the
                // background thread.
                runOnUiThread(new EditorInitRunnable(VideoEditorActivityTheme5.this));
            }
            return null;
        }

        @Override
        public void onPostExecute(String result) {
            // Both lists are emptied; the bitmaps that were written have already been recycled.
            frameBitmaps.clear();
            this.frameBitmaps_dup.clear();
            // Every capture batch adds 34 frames; the saved count picks the next image, 272 frames end the video
            switch (lyricMode) {
                case 0:
                    // imageCount chooses how the seven intermediate checkpoints map to picture
                    // indexes; with 4 pictures, batches 2 and 3 reuse picture 0, batches 4 and 5
                    // show picture 1, 6 and 7 picture 2, and batch 8 picture 3, since batch 1
                    // started with picture 0.
                    switch (VideoEditorActivityTheme5.this.imageCount) {
                        case 1:
                            switch (VideoEditorActivityTheme5.this.savedFrameCount) {
                                case 34:
                                case 68:
                                case 102:
                                case 136:
                                case 170:
                                case 204:
                                case 238:
                                    VideoEditorActivityTheme5.this.startLyricAnimation(0);
                                    break;
                                // Once reached, saveComplete stops stopAndReset from deleting the
                                // frames, and CreateVideoTask is started with the string "9" only
                                // if showAdOnResume is set.
                                case 272:
                                    Log.e("#DEBUG", "   SaveBitmap SavedImage  complete");
                                    VideoEditorActivityTheme5.saveComplete = true;
                                    if (showAdOnResume) {
                                        new CreateVideoTask(VideoEditorActivityTheme5.this, "9").execute(new Void[0]);
                                    }
                                    break;
                                // A count between checkpoints, left by a partly saved batch,
                                // starts nothing.
                                default:
                                    break;
                            }
                            break;
                        case 2:
                            switch (VideoEditorActivityTheme5.this.savedFrameCount) {
                                case 34:
                                case 68:
                                case 102:
                                case 136:
                                    VideoEditorActivityTheme5.this.startLyricAnimation(0);
                                    break;
                                case 170:
                                case 204:
                                case 238:
                                    VideoEditorActivityTheme5.this.startLyricAnimation(1);
                                    break;
                                case 272:
                                    Log.e("#DEBUG", "   SaveBitmap SavedImage  complete");
                                    VideoEditorActivityTheme5.saveComplete = true;
                                    if (showAdOnResume) {
                                        new CreateVideoTask(VideoEditorActivityTheme5.this, "9").execute(new Void[0]);
                                    }
                                    break;
                                default:
                                    break;
                            }
                            break;
                        case 3:
                            switch (VideoEditorActivityTheme5.this.savedFrameCount) {
                                case 34:
                                case 68:
                                case 102:
                                    VideoEditorActivityTheme5.this.startLyricAnimation(0);
                                    break;
                                case 136:
                                case 170:
                                    VideoEditorActivityTheme5.this.startLyricAnimation(1);
                                    break;
                                case 204:
                                case 238:
                                    VideoEditorActivityTheme5.this.startLyricAnimation(2);
                                    break;
                                case 272:
                                    Log.e("#DEBUG", "   SaveBitmap SavedImage  complete");
                                    VideoEditorActivityTheme5.saveComplete = true;
                                    if (showAdOnResume) {
                                        new CreateVideoTask(VideoEditorActivityTheme5.this, "9").execute(new Void[0]);
                                    }
                                    break;
                                default:
                                    break;
                            }
                            break;
                        case 4:
                            switch (VideoEditorActivityTheme5.this.savedFrameCount) {
                                case 34:
                                case 68:
                                    VideoEditorActivityTheme5.this.startLyricAnimation(0);
                                    break;
                                case 102:
                                case 136:
                                    VideoEditorActivityTheme5.this.startLyricAnimation(1);
                                    break;
                                case 170:
                                case 204:
                                    VideoEditorActivityTheme5.this.startLyricAnimation(2);
                                    break;
                                case 238:
                                    VideoEditorActivityTheme5.this.startLyricAnimation(3);
                                    break;
                                case 272:
                                    Log.e("#DEBUG", "   SaveBitmap SavedImage  complete");
                                    VideoEditorActivityTheme5.saveComplete = true;
                                    if (showAdOnResume) {
                                        new CreateVideoTask(VideoEditorActivityTheme5.this, "9").execute(new Void[0]);
                                    }
                                    break;
                                default:
                                    break;
                            }
                            break;
                        case 5:
                            switch (VideoEditorActivityTheme5.this.savedFrameCount) {
                                case 34:
                                    VideoEditorActivityTheme5.this.startLyricAnimation(0);
                                    break;
                                case 102:
                                case 68:
                                    VideoEditorActivityTheme5.this.startLyricAnimation(1);
                                    break;
                                case 136:
                                case 170:
                                    VideoEditorActivityTheme5.this.startLyricAnimation(2);
                                    break;
                                case 204:
                                    VideoEditorActivityTheme5.this.startLyricAnimation(3);
                                    break;
                                case 238:
                                    VideoEditorActivityTheme5.this.startLyricAnimation(4);
                                    break;
                                case 272:
                                    Log.e("#DEBUG", "   SaveBitmap SavedImage  complete");
                                    VideoEditorActivityTheme5.saveComplete = true;
                                    if (showAdOnResume) {
                                        new CreateVideoTask(VideoEditorActivityTheme5.this, "9").execute(new Void[0]);
                                    }
                                    break;
                                default:
                                    break;
                            }
                            break;
                        case 6:
                            switch (VideoEditorActivityTheme5.this.savedFrameCount) {
                                case 34:
                                    VideoEditorActivityTheme5.this.startLyricAnimation(0);
                                    break;
                                case 68:
                                    VideoEditorActivityTheme5.this.startLyricAnimation(1);
                                    break;
                                case 102:
                                    VideoEditorActivityTheme5.this.startLyricAnimation(2);
                                    break;
                                case 136:
                                    VideoEditorActivityTheme5.this.startLyricAnimation(3);
                                    break;
                                case 170:
                                    VideoEditorActivityTheme5.this.startLyricAnimation(4);
                                    break;
                                case 204:
                                case 238:
                                    VideoEditorActivityTheme5.this.startLyricAnimation(5);
                                    break;
                                case 272:
                                    Log.e("#DEBUG", "   SaveBitmap SavedImage  complete");
                                    VideoEditorActivityTheme5.saveComplete = true;
                                    if (showAdOnResume) {
                                        new CreateVideoTask(VideoEditorActivityTheme5.this, "9").execute(new Void[0]);
                                    }
                                    break;
                                default:
                                    break;
                            }
                            break;
                        case 7:
                            switch (VideoEditorActivityTheme5.this.savedFrameCount) {
                                case 34:
                                    VideoEditorActivityTheme5.this.startLyricAnimation(0);
                                    break;
                                case 68:
                                    VideoEditorActivityTheme5.this.startLyricAnimation(1);
                                    break;
                                case 102:
                                    VideoEditorActivityTheme5.this.startLyricAnimation(2);
                                    break;
                                case 136:
                                    VideoEditorActivityTheme5.this.startLyricAnimation(3);
                                    break;
                                case 170:
                                    VideoEditorActivityTheme5.this.startLyricAnimation(4);
                                    break;
                                case 204:
                                    VideoEditorActivityTheme5.this.startLyricAnimation(5);
                                    break;
                                case 238:
                                    VideoEditorActivityTheme5.this.startLyricAnimation(6);
                                    break;
                                case 272:
                                    Log.e("#DEBUG", "   SaveBitmap SavedImage  complete");
                                    VideoEditorActivityTheme5.saveComplete = true;
                                    if (showAdOnResume) {
                                        new CreateVideoTask(VideoEditorActivityTheme5.this, "9").execute(new Void[0]);
                                    }
                                    break;
                                default:
                                    break;
                            }
                            break;
                        // More than 7 pictures, or none, match no case, so the chain stops after
                        // its first batch.
                        default:
                            break;
                    }
                    break;
                default:
                    break;
            }
            super.onPostExecute(result);
        }
    }

    /**
     * Takes 34 screenshots of videoLayout one at a time on a background thread, then hands them to
     * a new SaveFramesTask.
     */
    class CaptureFramesTask extends AsyncTask<String, Void, String> {
        public ArrayList<Bitmap> frameBitmaps_dup;

        public CaptureFramesTask() {
        }

        @Override
        public void onPreExecute() {
            this.frameBitmaps_dup = new ArrayList<>();
            super.onPreExecute();
        }

        @Override
        public String doInBackground(String... params) {
            // With the 150 ms wait inside each captureViewBitmap call, one batch takes at least 34
            // × 150 = 5100 ms; the loop ends early once the task is cancelled.
            for (int i = 0; i < 34 && !isCancelled(); i++) {
                try {
                    // Cleared first so a capture left from the previous frame cannot end the retry
                    // loop early.
                    setCapturedBitmap(VideoEditorActivityTheme5.this, null);
                    System.gc();
                    // Retries until captureViewBitmap returns a bitmap. It returns null only after
                    // an exception, and by then it has asked the UI thread to reset and restart
                    // saving; that reset cancels this task, which ends the retries.
                    do {
                        setCapturedBitmap(VideoEditorActivityTheme5.this, captureViewBitmap(videoLayout));
                    } while (getCapturedBitmap(VideoEditorActivityTheme5.this) == null && !isCancelled());
                    // If cancellation ended the retry loop, null can be added here; the task is
                    // cancelled then, so AsyncTask skips onPostExecute and the list is never
                    // handed on.
                    this.frameBitmaps_dup.add(getCapturedBitmap(VideoEditorActivityTheme5.this));
                } catch (Exception e) {
                    e.printStackTrace();
                    System.out.println("DD->>Bitmap-" + e.toString());
                }
            }
            return null;
        }

        @Override
        public void onPostExecute(String result) {
            // Runs on the UI thread: moves the batch into the static list, drops this task's list,
            // and only then starts the writer, whose onPreExecute copies from frameBitmaps.
            VideoEditorActivityTheme5.frameBitmaps.clear();
            VideoEditorActivityTheme5.frameBitmaps.addAll(this.frameBitmaps_dup);
            this.frameBitmaps_dup.clear();
            this.frameBitmaps_dup = null;
            VideoEditorActivityTheme5.this.saveTask = new SaveFramesTask();
            VideoEditorActivityTheme5.this.saveTask.execute(new String[0]);
            super.onPostExecute(result);
        }
    }

    /**
     * Puts a fresh banner into adContainer, sized as an anchored adaptive banner for the current
     * orientation.
     */
    public final void loadBannerAd() {
        this.adView = new AdView(this);
        this.adView.setAdUnitId(getString(R.string.admob_banner));
        this.adContainer.removeAllViews();
        this.adContainer.addView(this.adView);
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        float widthPixels = (float) outMetrics.widthPixels;
        float density = outMetrics.density;
        float adWidthPixels = (float) this.adContainer.getWidth();
        // Before layout the container reports width 0, so the screen width is used instead.
        if (adWidthPixels == 0.0f) {
            adWidthPixels = widthPixels;
        }
        // The size call takes dp: 1080 px at density 2.75 gives (int) 392.7 = 392 dp.
        this.adView.setAdSize(AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, (int) (adWidthPixels / density)));
        this.adView.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Shows a non-cancelable progress dialog with a ring and percentage, starts a 140 s countdown
     * ticking every second, and loads a native ad whose listener is given the dialog and the ad.
     */
    public void showNativeAdDialog() {
        nativeAdDialog = new Dialog(this, 2131821044);
        this.nativeAdDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        this.nativeAdDialog.requestWindowFeature(1);
        this.nativeAdDialog.setContentView(2131493002);
        this.nativeAdDialog.setCancelable(false);
        TextView progressTitle = this.nativeAdDialog.findViewById(2131296854);
        this.percentText = this.nativeAdDialog.findViewById(2131296871);
        progressTitle.setTypeface(this.appTypeface);
        this.percentText.setTypeface(this.appTypeface);
        this.progressRing = this.nativeAdDialog.findViewById(2131296690);
        // Ring range 0 to 100, matching the percentage text and the 100 set in onSaveFinished.
        this.progressRing.setMaxProgress(100.0f);
        if (lyricMode == 0) {
            this.countDownTimer = new ProgressCountdownTimer(this, 140000, 1000);
        } else {
            this.countDownTimer = new ProgressCountdownTimerAlt(this, 140000, 1000);
        }
        // CountDownTimer.start returns the timer itself, so loadingTimer and countDownTimer refer
        // to one object; onPause cancels it through loadingTimer.
        this.loadingTimer = this.countDownTimer.start();
        this.nativeAdDialog.show();
        Dialog dialog = this.nativeAdDialog;
        NativeAd nativeAd = new NativeAd(this, getResources().getString(R.string.fb_native));
        nativeAd.setAdListener(new NativeAdLoadListener(this, dialog, nativeAd));
        nativeAd.loadAd();
    }

    /**
     * Static accessors that take the activity as their first argument; the setters return the
     * value stored, so a call can sit inside an expression as in the capture retry loop.
     */
    public static Bitmap getCapturedBitmap(VideoEditorActivityTheme5 videoEditorActivityTheme5) {
        return videoEditorActivityTheme5.capturedBitmap;
    }

    public static Bitmap setCapturedBitmap(VideoEditorActivityTheme5 videoEditorActivityTheme5, Bitmap bitmap) {
        videoEditorActivityTheme5.capturedBitmap = bitmap;
        return bitmap;
    }

    public static String setCurrentLine(VideoEditorActivityTheme5 videoEditorActivityTheme5, String str) {
        videoEditorActivityTheme5.currentLine = str;
        return str;
    }

    public static StringBuilder setFirstLyricsBuilder(VideoEditorActivityTheme5 videoEditorActivityTheme5, StringBuilder stringBuilder) {
        videoEditorActivityTheme5.firstLyricsBuilder = stringBuilder;
        return stringBuilder;
    }

    /**
     * Builds and runs an ffmpeg command that joins the temp JPEG sequence and the song at
     * AppState.songPath into <app name>/Video/<videoName>.mp4; an ExecuteException is only logged.
     */
    public static void createVideo(Context context, String frameRate) {
        String outputDirectory = context.getResources().getString(R.string.app_name) + "/Video";
        File outputDir = new File(Environment.getExternalStorageDirectory() + "/" + outputDirectory).getAbsoluteFile();
        // Stored statically before the command is handed to the runner.
        outputVideoPath = outputDir + File.separator + videoName + ".mp4";
        // -y overwrites an existing file, -r sets the input rate of the image sequence, and
        // anim%d.jpg reads anim0.jpg, anim1.jpg and on in number order; with frameRate "9", 272
        // frames give about 272 / 9 = 30.2 s of video. Video is H.264 in yuv420p, audio AAC, with
        // the fastest preset.
        String[] cmd = new String[]{"-y", "-r", frameRate, "-i", Environment.getExternalStorageDirectory() + "/" + context.getResources().getString(R.string.app_name) + "/" + context.getString(R.string.video_export_folder) + "/temp/anim%d.jpg", "-i", AppState.songPath, "-vcodec", "libx264", "-pix_fmt", "yuv420p", "-c:a", "aac", "-preset", "ultrafast", outputVideoPath};
        try {
            ffmpeg.FfmpegRunner.getInstance(context).execute(cmd, new LoggingDownloadCallback());
        } catch (ffmpeg.ExecuteException e) {
            System.out.println("--DD-ERROR->" + e.getLocalizedMessage());
            e.printStackTrace();
        }
    }

    /**
     * Static bridge to the instance populateNativeAd, taking the activity as its first argument.
     */
    public static void populateNativeAd(VideoEditorActivityTheme5 videoEditorActivityTheme5, Dialog dialog, NativeAd nativeAd) {
        videoEditorActivityTheme5.populateNativeAd(dialog, nativeAd);
    }

    public static String setFirstLyricsText(VideoEditorActivityTheme5 videoEditorActivityTheme5, String str) {
        videoEditorActivityTheme5.firstLyricsText = str;
        return str;
    }

    public static StringBuilder getFirstLyricsBuilder(VideoEditorActivityTheme5 videoEditorActivityTheme5) {
        return videoEditorActivityTheme5.firstLyricsBuilder;
    }

    public static StringBuilder setSecondLyricsBuilder(VideoEditorActivityTheme5 videoEditorActivityTheme5, StringBuilder stringBuilder) {
        videoEditorActivityTheme5.secondLyricsBuilder = stringBuilder;
        return stringBuilder;
    }

    public static String setSecondLyricsText(VideoEditorActivityTheme5 videoEditorActivityTheme5, String str) {
        videoEditorActivityTheme5.secondLyricsText = str;
        return str;
    }

    public static StringBuilder getSecondLyricsBuilder(VideoEditorActivityTheme5 videoEditorActivityTheme5) {
        return videoEditorActivityTheme5.secondLyricsBuilder;
    }

    public static String getCurrentLine(VideoEditorActivityTheme5 videoEditorActivityTheme5) {
        return videoEditorActivityTheme5.currentLine;
    }

    /**
     * Only calls loadBannerAd; no frames are saved by it.
     */
    public static void startSaving(VideoEditorActivityTheme5 videoEditorActivityTheme5) {
        videoEditorActivityTheme5.loadBannerAd();
    }

    /**
     * Opens a colour picker dialog linked to an SV bar and an opacity bar, all seeded with
     * pickedColor; the done and close buttons get listeners that receive the dialog.
     */
    public void showColorPickerDialog() {
        Dialog pickerDialog = new Dialog(this);
        pickerDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        pickerDialog.requestWindowFeature(1);
        pickerDialog.setContentView(2131492998);
        TextView pickerTitle = pickerDialog.findViewById(2131296854);
        ImageView doneBtn = pickerDialog.findViewById(2131296661);
        ImageView closeBtn = pickerDialog.findViewById(2131296413);
        pickerTitle.setTypeface(this.appTypeface);
        this.colorPicker = pickerDialog.findViewById(2131296679);
        this.saBar = pickerDialog.findViewById(2131296814);
        this.opacityBar = pickerDialog.findViewById(2131296666);
        this.colorPicker.addSVBar(this.saBar);
        this.colorPicker.addOpacityBar(this.opacityBar);
        this.colorPicker.setOldCenterColor(this.pickedColor);
        this.colorPicker.setColor(this.pickedColor);
        this.saBar.setColor(this.pickedColor);
        this.opacityBar.setColor(this.pickedColor);
        doneBtn.setOnClickListener(new ColorPickedClickListener(this, pickerDialog));
        closeBtn.setOnClickListener(new CloseDialogClickListener(this, pickerDialog));
        pickerDialog.show();
    }

    /**
     * Inclusive on both ends: randomInt(0, 4) calls nextInt(5) and adds 0, giving 0 to 4. When max
     * is min - 1, nextInt(0) throws IllegalArgumentException.
     */
    public int randomInt(int min, int max) {
        return new Random().nextInt((max - min) + 1) + min;
    }

    /**
     * Scales to fit inside maxWidth by maxHeight keeping the aspect ratio; note height comes
     * before width in the parameters. A 2000×1000 source into 1000 wide by 800 high gets height
     * 1000×1000/2000 = 500, which fits, so 1000×500. A 1000×1000 source into 800 wide by 500 high
     * would be 800 high, too tall, so width becomes 800×500/800 = 500, giving 500×500.
     */
    public Bitmap scaleBitmap(Bitmap source, int maxHeight, int maxWidth) {
        int sourceWidth = source.getWidth();
        int sourceHeight = source.getHeight();
        if (sourceWidth >= sourceHeight) {
            int resultHeight = (sourceHeight * maxWidth) / sourceWidth;
            if (resultHeight > maxHeight) {
                maxWidth = (maxWidth * maxHeight) / resultHeight;
            } else {
                maxHeight = resultHeight;
            }
        } else {
            int resultWidth = (sourceWidth * maxHeight) / sourceHeight;
            if (resultWidth > maxWidth) {
                maxHeight = (maxHeight * maxWidth) / resultWidth;
            } else {
                maxWidth = resultWidth;
            }
        }
        return Bitmap.createScaledBitmap(source, maxWidth, maxHeight, true);
    }

    /**
     * Runs on the capture thread and returns a full-size ARGB snapshot of view, or null after a
     * failure that has already restarted the save.
     */
    public Bitmap captureViewBitmap(View view) {
        System.gc();
        this.viewBitmap = null;
        try {
            // Each frame costs width × height × 4 bytes: on a 1080-pixel-wide screen the square
            // preview takes about 4.67 MB, so a batch of 34 holds about 159 MB until written. A
            // view with zero width or height makes createBitmap throw, which takes the failure
            // path below.
            this.viewBitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(this.viewBitmap);
            // The draw is posted to the UI thread while this method runs on the capture thread.
            // The bitmap is returned after a 150 ms sleep once the draw has finished.
            FutureTask<Void> draw = new FutureTask<>(new ViewDrawRunnable(this, view, canvas), null);
            runOnUiThread(draw);
            try {
                Thread.sleep(150);
                // An ExecutionException from the draw is not caught here and reaches the outer
                // catch, which restarts the save.
                draw.get();
            } catch (InterruptedException e) {
                e.printStackTrace();
                Log.e("#DEBUG", "  ERRORRRR:  " + e.getMessage());
            }
            return this.viewBitmap;
        } catch (Exception e2) {
            Log.e("#DEBUG", "  Memory:  Error:  " + e2.getMessage());
            System.gc();
            // On failure the UI thread tears the pipeline down and starts saving again from frame 0.
            Log.e("#DEBUG", "   getBitmapFromView:  Error:  start_saving");
            // The capture waits for the restart it asks for, whose reset cancels this pass, so that
            // the caller does not retry and ask again before the UI thread has run it.
            FutureTask<Void> restart = new FutureTask<>(() -> {
                stopAndReset();
                startSavingFrames();
            }, null);
            runOnUiThread(restart);
            try {
                // When called from CaptureFramesTask, the reset cancels that task with
                // interruption, which can end this wait early with InterruptedException; that is
                // only logged and null is still returned.
                restart.get();
            } catch (InterruptedException | ExecutionException restartError) {
                Log.e("#DEBUG", "  ERRORRRR:  " + restartError.getMessage());
            }
            return null;
        }
    }

    /**
     * Fills a native ad layout inside the loading dialog with the ad's texts, choices view and
     * media, then registers it for interaction.
     */
    public final void populateNativeAd(Dialog loadingDialog, NativeAd nativeAd) {
        // Releases any earlier registration before the ad is registered again at the end.
        nativeAd.unregisterView();
        NativeAdLayout nativeAdLayout = loadingDialog.findViewById(2131296639);
        LinearLayout adView = (LinearLayout) LayoutInflater.from(this).inflate(2131492987, nativeAdLayout, false);
        nativeAdLayout.addView(adView);
        LinearLayout adChoicesContainer = adView.findViewById(2131296332);
        AdOptionsView adOptionsView = new AdOptionsView(this, nativeAd, nativeAdLayout);
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);
        AdIconView nativeAdIcon = adView.findViewById(2131296640);
        TextView nativeAdTitle = adView.findViewById(2131296644);
        MediaView nativeAdMedia = adView.findViewById(2131296641);
        TextView nativeAdSocialContext = adView.findViewById(2131296642);
        TextView nativeAdBody = adView.findViewById(2131296637);
        TextView sponsoredLabel = adView.findViewById(2131296643);
        Button nativeAdCallToAction = adView.findViewById(2131296638);
        nativeAdTitle.setText(nativeAd.getAdvertiserName());
        nativeAdBody.setText(nativeAd.getAdBodyText());
        nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
        // The call-to-action button keeps its place in the layout but is hidden when the ad has
        // none.
        nativeAdCallToAction.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
        sponsoredLabel.setText(nativeAd.getSponsoredTranslation());
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        // Only the title and the call-to-action button are registered as clickable.
        nativeAd.registerViewForInteraction(adView, nativeAdMedia, nativeAdIcon, clickableViews);
    }

    /**
     * Posts a notification that opens ShareVideoActivity with the video path in the "outpath"
     * extra; contentText is the file name, such as "name.mp4", appended to <app name>/Video/.
     */
    public void showSavedNotification(Context context, String title, String contentText) {
        Intent intent = new Intent(context, ShareVideoActivity.class);
        intent.putExtra("outpath", Environment.getExternalStorageDirectory() + "/" + getString(R.string.app_name) + "/Video/" + contentText);
        // The request code comes from the current time, so each notification gets its own
        // PendingIntent instead of reusing an earlier one with its old extras.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, (int) System.currentTimeMillis(), intent, PendingIntent.FLAG_IMMUTABLE);
        NotificationManager notificationManager = (NotificationManager) context.getSystemService("notification");
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= 26) {
            // Android 8.0 and later need a channel; it is created before notify runs, and creating
            // the same id again keeps the existing channel.
            NotificationChannel notificationChannel = new NotificationChannel("notification_id", "notification", NotificationManager.IMPORTANCE_HIGH);
            builder = new Notification.Builder(context, "notification_id").setSmallIcon(2131230942).setChannelId("notification_id").setContentIntent(pendingIntent).setContentTitle(title).setContentText(contentText).setAutoCancel(true);
            Notification notification = builder.build();
            notification.flags |= 24;
            if (notificationManager != null) {
                notificationManager.createNotificationChannel(notificationChannel);
            }
        } else {
            builder = new Notification.Builder(context).setSmallIcon(2131230942).setPriority(1).setContentIntent(pendingIntent).setContentTitle(title).setContentText(contentText).setAutoCancel(true);
            Notification notification2 = builder.build();
            notification2.flags |= 24;
        }
        if (Build.VERSION.SDK_INT >= 21) {
            builder.setSmallIcon(2131230942);
            builder.setColor(context.getResources().getColor(android.R.color.black));
        } else {
            builder.setSmallIcon(2131230942);
        }
        Notification notification3 = builder.build();
        notification3.flags |= 24;
        if (notificationManager != null) {
            // The id also comes from the current time, so each save posts a separate notification.
            notificationManager.notify((int) System.currentTimeMillis(), builder.build());
        }
    }

    /**
     * Copies with a 1 KB buffer until read returns -1; it closes neither stream, so callers close
     * them, here with try-with-resources.
     */
    public final void copyStream(InputStream input, OutputStream output) throws IOException {
        byte[] buffer = new byte[1024];
        while (true) {
            int bytesRead = input.read(buffer);
            if (bytesRead != -1) {
                output.write(buffer, 0, bytesRead);
            } else {
                return;
            }
        }
    }

    /**
     * Takes lyrics chosen in the hosted fragment, writes them to mytxt.txt, copies a random
     * bundled song to mysong.mp3, reloads the caption texts, starts playback or the full-screen
     * layout step, and then tears down and restarts the preview.
     */
    @Override
    public void onLyricSelected(String selectedLyrics) {
        // Hides the fragment container, the same view onBackPressed checks.
        this.findViewById(2131296515).setVisibility(View.INVISIBLE);
        try {
            writeLyricsFile(selectedLyrics);
            // songNames.length - 1 is the last index; an empty list gives randomInt(0, -1) and a
            // null list throws too, and the catch leaves the song path as it was.
            copySongFromAssets(randomInt(0, this.songNames.length - 1));
        } catch (Exception e) {
            e.printStackTrace();
        }
        String lyricsFilePath = AppState.lyricsPath;
        // A null path keeps whatever file an earlier load set.
        if (lyricsFilePath != null) {
            this.lyricsFile = new File(lyricsFilePath);
        }
        if (this.lyricsFile != null) {
            this.firstLyricsBuilder = new StringBuilder();
            this.secondLyricsBuilder = new StringBuilder();
            try {
                // readLine drops line breaks and the loop appends lines with no separator, so
                // "one\ntwo" becomes "onetwo".
                BufferedReader reader = new BufferedReader(new FileReader(this.lyricsFile));
                while (true) {
                    this.currentLine = reader.readLine();
                    if (this.currentLine == null) {
                        break;
                    }
                    this.firstLyricsBuilder.append(this.currentLine);
                }
                reader.close();
            } catch (IOException e2) {
                e2.printStackTrace();
            }
            // The file is read a second time to fill the second builder, so the bottom caption
            // gets the same text as the top.
            try {
                BufferedReader reader = new BufferedReader(new FileReader(this.lyricsFile));
                while (true) {
                    this.currentLine = reader.readLine();
                    if (this.currentLine == null) {
                        break;
                    }
                    this.secondLyricsBuilder.append(this.currentLine);
                }
                reader.close();
            } catch (IOException e2) {
                e2.printStackTrace();
            }
            this.firstLyricsText = this.firstLyricsBuilder.toString();
            this.secondLyricsText = this.secondLyricsBuilder.toString();
            // Layout type 1, the full-screen layout, shows the progress dialog and leaves the next
            // step to DelayedLayoutRunnable once the overlay is laid out; other types play the
            // song at once.
            if (StartActivity.layoutType == 1) {
                progressDialog.show();
                this.overlayLayout.post(new DelayedLayoutRunnable(this));
            } else {
                playSong();
            }
        } else {
            Toast.makeText(this, "Something went Wrong Please Try Again...", Toast.LENGTH_SHORT).show();
        }
        // Calling onPause directly runs its teardown: exitRequested is set, tasks and animations
        // stop, unfinished temp frames are deleted and the player is reset. restartPreview then
        // clears exitRequested and saveComplete and posts EditorInitRunnable after 1 s.
        onPause();
        restartPreview();
    }

    public void loadImage(String imagePath, ImageView imageView) {
        DisplayImageOptions options = new DisplayImageOptions.Builder().build();
        ImageLoader.getInstance().displayImage("file:///" + imagePath, imageView, options);
    }

    /**
     * Reads the duration of videoPath with a separate MediaPlayer and starts AddMusicTask to join
     * that video with the song into <app name>/Video/<videoName>.mp4.
     */
    public void startVideoExport(String videoPath) {
        int songDuration;
        MediaPlayer videoMetaPlayer = new MediaPlayer();
        try {
            videoMetaPlayer.setDataSource(this, Uri.parse(videoPath));
            videoMetaPlayer.prepare();
            // getDuration is in milliseconds and the division truncates, so 30200 ms becomes "30".
            songDuration = videoMetaPlayer.getDuration() / 1000;
            String videoDirectory = Environment.getExternalStorageDirectory() + "/";
            String outputDirectory = videoDirectory + getResources().getString(R.string.app_name);
            String finalOutputPath = new File(outputDirectory + "/Video").getAbsoluteFile() + File.separator + videoName + ".mp4";
            new AddMusicTask(this, "0", "" + songDuration, videoPath, "0", AppState.songPath, "" + songDuration, finalOutputPath).execute(new Void[0]);
        } catch (Exception e) {
            e.printStackTrace();
            // On any failure, such as an unreadable video, only the progress dialog is closed.
            progressDialog.dismiss();
        }
    }

    /**
     * Copies songs/<name> from the APK assets to <export folder>/mysong.mp3 and points
     * AppState.songPath at it.
     */
    public void copySongFromAssets(int songIndex) {
        try {
            AssetManager assetManager = getAssets();
            // An empty song list copies nothing and leaves songPath alone.
            if (this.songNames.length != 0) {
                InputStream songInputStream = assetManager.open("songs/" + this.songNames[songIndex]);
                String folderPath = Environment.getExternalStorageDirectory() + "/" + getResources().getString(R.string.app_name) + "/" + getString(R.string.video_export_folder);
                File folder = new File(folderPath);
                if (!folder.exists()) {
                    // mkdir creates only the last folder; if the app folder itself is absent it
                    // fails, and the FileOutputStream below throws FileNotFoundException, which is
                    // only logged.
                    folder.mkdir();
                }
                String newFilePath = folderPath + "/mysong.mp3";
                try (InputStream in = songInputStream; OutputStream finalOutputStream = new FileOutputStream(newFilePath)) {
                    copyStream(in, finalOutputStream);
                }
                // songPath is set only after the copy succeeds; on any
                // exception it keeps its previous value.
                AppState.songPath = folderPath + "/mysong.mp3";
                // The dialog is static in SelectLyricsActivity; if it is null, the
                // NullPointerException is caught after songPath has already been set.
                SelectLyricsActivity.dialog.dismiss();
                Boolean.valueOf(true);
                Boolean.valueOf(false);
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (NullPointerException nullPointer) {
            nullPointer.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Writes lyricsText as UTF-8 to <export folder>/mytxt.txt and points AppState.lyricsPath at
     * it; null text writes nothing.
     */
    public void writeLyricsFile(String lyricsText) {
        if (lyricsText != null) {
            try {
                InputStream lyricsInputStream = new ByteArrayInputStream(lyricsText.getBytes(Charset.forName("UTF-8")));
                String folderPath = Environment.getExternalStorageDirectory() + "/" + getResources().getString(R.string.app_name) + "/" + getString(R.string.video_export_folder);
                File folder = new File(folderPath);
                if (!folder.exists()) {
                    folder.mkdir();
                }
                String filePath = folderPath + "/mytxt.txt";
                try (InputStream in = lyricsInputStream; OutputStream lyricsOutputStream = new FileOutputStream(filePath)) {
                    copyStream(in, lyricsOutputStream);
                }
                // Set only after the write completes; on any exception the previous lyricsPath
                // stays.
                AppState.lyricsPath = folderPath + "/mytxt.txt";
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (NullPointerException nullPointer) {
                nullPointer.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Copies lyrics/<name> from the assets to the same mytxt.txt, overwriting text written by
     * writeLyricsFile. An index past the array end throws ArrayIndexOutOfBoundsException, which
     * the last catch logs.
     */
    public void copyLyricsFromAssets(int lyricIndex) {
        try {
            AssetManager assetManager = getAssets();
            if (this.lyricFileNames.length != 0) {
                InputStream lyricsInputStream = assetManager.open("lyrics/" + this.lyricFileNames[lyricIndex]);
                String folderPath = Environment.getExternalStorageDirectory() + "/" + getResources().getString(R.string.app_name) + "/" + getString(R.string.video_export_folder);
                File folder = new File(folderPath);
                if (!folder.exists()) {
                    folder.mkdir();
                }
                String filePath = folderPath + "/mytxt.txt";
                try (InputStream in = lyricsInputStream; OutputStream lyricsOutputStream = new FileOutputStream(filePath)) {
                    copyStream(in, lyricsOutputStream);
                }
                AppState.lyricsPath = folderPath + "/mytxt.txt";
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (NullPointerException np) {
            np.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Marks progress complete, then either finishes with a notification or opens sharing after 1
     * s, depending on exitRequested.
     */
    public void onSaveFinished(String path) {
        this.percentText.setText("100%");
        this.progressRing.setProgress(100.0f);
        // With exitRequested set, a "Video Saved" notification carries the file name, the activity
        // finishes and the share runnable is never posted.
        if (exitRequested) {
            String subtitle = videoName;
            System.out.println("videoname" + videoName);
            showSavedNotification(this, "Video Saved", subtitle + ".mp4");
            finish();
            return;
        }
        this.uiHandler.postDelayed(new ShareLaunchRunnable(this, path), 1000);
    }

    /**
     * Starts one capture batch for picture index: stops earlier animations, queues a new
     * CaptureFramesTask, shows the picture in the bottom image and restarts the bottom caption
     * colour animation.
     */
    public void startLyricAnimation(int index) {
        // After onPause the chain ends here instead of capturing, and stopAndReset deletes the
        // partial frames unless saveComplete is set.
        if (exitRequested) {
            stopAndReset();
            return;
        }
        clearAnimations();
        frameBitmaps.clear();
        this.captureTask = null;
        this.captureTask = new CaptureFramesTask();
        // This method runs on the UI thread, so each draw that captureViewBitmap posts waits until
        // this method, including the image request and animator start below, has returned.
        this.captureTask.execute(new String[0]);
        // index must be below imageFolderPaths.size(); a larger one throws
        // IndexOutOfBoundsException on the UI thread.
        loadImage(this.imageFolderPaths.get(index), this.bottomImage);
        AnimatedValueHolder bottomAnimatedColorHolder = new AnimatedValueHolder(this);
        // The holder spans the whole text, 0 to its length; empty lyrics give an empty span range.
        SpannableString bottomSpannableString = new SpannableString(this.secondLyricsText);
        bottomSpannableString.setSpan(bottomAnimatedColorHolder, 0, this.secondLyricsText.length(), 0);
        if (this.colorAnimator != null)
            this.colorAnimator.cancel();
        // The earlier bottom animator is cancelled first so only one drives the caption; the new
        // one sweeps the holder from 0 to 100 through the shared property.
        this.colorAnimator = ObjectAnimator.ofFloat(bottomAnimatedColorHolder, ANIMATED_COLOR_SPAN_FLOAT_PROPERTY, new float[]{0.0f, 100.0f});
        this.colorAnimator.setEvaluator(new FloatEvaluator());
        this.colorAnimator.addUpdateListener(new SubtitleAnimationUpdateListener(this, bottomSpannableString));
        this.colorAnimator.setInterpolator(new LinearInterpolator());
        // Each sweep from 0 to 100 takes 180 s and repeats until the next batch's animator
        // replaces it; -1 is ValueAnimator.INFINITE.
        this.colorAnimator.setDuration(180000);
        this.colorAnimator.setRepeatCount(ValueAnimator.INFINITE);
        this.colorAnimator.start();
    }

    /**
     * Same set-up as the bottom caption in startLyricAnimation but for topImage and
     * firstLyricsText, and with no capture; scheduleNextFrame calls it during preview playback.
     */
    public void startTopLyricAnimation(int index) {
        loadImage(this.imageFolderPaths.get(index), this.topImage);
        AnimatedValueHolder topAnimatedColorHolder = new AnimatedValueHolder(this);
        SpannableString topFinalSpannableString = new SpannableString(this.firstLyricsText);
        topFinalSpannableString.setSpan(topAnimatedColorHolder, 0, this.firstLyricsText.length(), 0);
        if (this.topColorAnimator != null)
            this.topColorAnimator.cancel();
        this.topColorAnimator = ObjectAnimator.ofFloat(topAnimatedColorHolder, ANIMATED_COLOR_SPAN_FLOAT_PROPERTY, new float[]{0.0f, 100.0f});
        this.topColorAnimator.setEvaluator(new FloatEvaluator());
        this.topColorAnimator.addUpdateListener(new TitleAnimationUpdateListener(this, topFinalSpannableString));
        this.topColorAnimator.setInterpolator(new LinearInterpolator());
        this.topColorAnimator.setDuration(180000);
        this.topColorAnimator.setRepeatCount(ValueAnimator.INFINITE);
        this.topColorAnimator.start();
    }

    public void gone(View view) {
        view.setVisibility(View.GONE);
    }

    /**
     * Clears view animations on both images; a failure, such as a view not yet found, is only
     * logged.
     */
    public void clearAnimations() {
        try {
            this.topImage.clearAnimation();
            this.bottomImage.clearAnimation();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        int pickRequestCode = PICK_REQUEST_CODE;
        if (resultCode == Activity.RESULT_OK && requestCode == FONT_REQUEST_CODE) {
            lyricText.setTypeface(SelectFontStyleActivityTheme5.typeface);
            titleText.setTypeface(SelectFontStyleActivityTheme5.typeface);
        }
    }

    /**
     * The caption animations repeat without end, so the last ones stop when the screen goes.
     */
    @Override
    public void onDestroy() {
        if (colorAnimator != null)
            colorAnimator.cancel();
        if (topColorAnimator != null)
            topColorAnimator.cancel();
        super.onDestroy();
    }

    @Override
    public void onPause() {
        visible(this.topImage);
        visible(this.bottomImage);
        exitRequested = true;
        stopAndReset();
        resetPreview();
        if (!saveComplete && showAdOnResume) {
            this.nativeAdDialog.dismiss();
            this.loadingTimer.cancel();
            this.nativeAdDialog = null;
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        if (this.lyricsFile != null) {
            if (this.themeChecker.isAllCaps()) {
                lyricText.setAllCaps(true);
                titleText.setAllCaps(true);
            } else {
                lyricText.setAllCaps(false);
                titleText.setAllCaps(false);
            }
            this.videoLayout.post(new ResumeCheckRunnable(this));
            if (!saveComplete && showAdOnResume) {
                showNativeAdDialog();
            }
        }
        super.onResume();
    }

    /**
     * Asks for a project name, prefilled with "lovelyrical_" and a timestamp from
     * ShareVideoActivity.formatTimestamp with the cursor at the end; the save button hands the
     * text and the dialog to ProjectNameClickListener.
     */
    public void showFileNameDialog() {
        Dialog fileDialog = new Dialog(this);
        fileDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        fileDialog.requestWindowFeature(1);
        fileDialog.setContentView(2131493003);
        TextView titleText = fileDialog.findViewById(2131296854);
        fileDialog.getWindow().setSoftInputMode(5);
        ImageView saveBtn = fileDialog.findViewById(2131296812);
        ImageView closeBtn = fileDialog.findViewById(2131296413);
        EditText nameEditText = fileDialog.findViewById(2131296492);
        titleText.setTypeface(this.appTypeface);
        nameEditText.setTypeface(this.appTypeface);
        nameEditText.setText("lovelyrical_" + ShareVideoActivity.formatTimestamp(System.currentTimeMillis()));
        nameEditText.setSelection(nameEditText.getText().length());
        saveBtn.setOnClickListener(new ProjectNameClickListener(this, nameEditText, fileDialog));
        closeBtn.setOnClickListener(new DismissDialogListener(this, fileDialog));
        fileDialog.show();
    }

    /**
     * Rebuilds both path lists from disk, anim frames from the temp folder and "dd" pictures from
     * the export folder, each sorted with its own comparator.
     */
    public void loadImageFolders() {
        this.tempFramePaths.clear();
        this.imageFolderPaths.clear();
        File tempDirectory = new File(Environment.getExternalStorageDirectory() + File.separator + getString(R.string.app_name) + File.separator + getString(R.string.video_export_folder) + "/temp");
        if (tempDirectory.isDirectory()) {
            this.listedFiles = tempDirectory.listFiles();
            for (int i = this.listedFiles.length - 1; i >= 0; i--) {
                // Names containing "anim" are the frame files SaveFramesTask writes.
                if (this.listedFiles[i].getName().contains("anim")) {
                    this.tempFramePaths.add(this.listedFiles[i].getAbsolutePath());
                }
            }
            Collections.sort(this.tempFramePaths, new CaseInsensitiveComparator(this));
        }
        File imageDirectory = new File(Environment.getExternalStorageDirectory() + File.separator + getString(R.string.app_name) + File.separator + getString(R.string.video_export_folder));
        if (imageDirectory.isDirectory()) {
            this.listedFiles = imageDirectory.listFiles();
            for (int i2 = this.listedFiles.length - 1; i2 >= 0; i2--) {
                // The substring test leaves out mysong.mp3, mytxt.txt and temp, which this class
                // writes into the same folder.
                if (this.listedFiles[i2].getName().contains("dd")) {
                    this.imageFolderPaths.add(this.listedFiles[i2].getAbsolutePath());
                }
            }
            Collections.sort(this.imageFolderPaths, new CaseInsensitiveStringComparator(this));
        }
    }

    /**
     * Returns the preview to idle: no animation on top, player reset, all pending handler work
     * dropped, last picture shown and the play icon. After reset the player needs setDataSource
     * and prepare again, which playSong does.
     */
    public void resetPreview() {
        this.topImage.clearAnimation();
        this.mediaPlayer.reset();
        this.uiHandler.removeCallbacksAndMessages(null);
        // imageCount - 1 is the last picture; with no pictures this is index -1 and throws.
        loadImage(this.imageFolderPaths.get(this.imageCount - 1), this.topImage);
        this.topImage.setVisibility(View.VISIBLE);
        this.playPauseImage.setImageResource(R.drawable.play);
    }

    /**
     * Stops animations and, unless the save has completed, tears down the capture chain and
     * deletes its temp frames.
     */
    public void stopAndReset() {
        clearAnimations();
        // After completion the frames in temp are the video's source, so they and the tasks are
        // kept.
        if (!saveComplete) {
            this.uiHandler.removeCallbacksAndMessages(null);
            frameBitmaps.clear();
            if (this.captureTask != null) {
                // cancel(true) interrupts the worker thread, which can break the capture's sleep
                // or wait; both task loops also check isCancelled.
                this.captureTask.cancel(true);
            }
            if (this.saveTask != null) {
                this.saveTask.cancel(true);
            }
            // AsyncTask.execute runs tasks one after another in submission order, so this deletion
            // finishes before a CaptureFramesTask queued later, as by startSavingFrames in a
            // restart, begins.
            new ResetTask().execute(new String[0]);
            Log.e("SavedImage", "Reset...!");
        }
    }

    /**
     * Sizes the preview: full screen for StartActivity.layoutType 1, else a centred square as wide
     * as the screen. Control sizes scale from a 1080 by 1920 design, so 70 px on a 720 × 1280
     * screen becomes 720×70/1080 = 46 px wide and 1280×70/1920 = 46 px high.
     */
    public void layoutViews() {
        RelativeLayout.LayoutParams playPauseParams = new RelativeLayout.LayoutParams((screenWidth * 70) / 1080, (screenHeight * 70) / 1920);
        playPauseParams.addRule(15);
        playPauseParams.setMargins((screenWidth * 40) / 1080, 0, 0, 0);
        RelativeLayout.LayoutParams backParams = new RelativeLayout.LayoutParams((screenWidth * 70) / 1080, (screenHeight * 70) / 1920);
        backParams.addRule(15);
        backParams.addRule(11);
        backParams.setMargins(0, 0, (screenWidth * 40) / 1080, 0);
        // videoLayout is what captureViewBitmap snapshots, so this choice also sets the frame size
        // of the saved video.
        if (StartActivity.layoutType == 1) {
            this.videoLayout.setLayoutParams(new RelativeLayout.LayoutParams(screenWidth, screenHeight));
        } else {
            this.videoLayout.setLayoutParams(new RelativeLayout.LayoutParams(screenWidth, screenWidth));
        }
        new RelativeLayout.LayoutParams((screenWidth * 150) / 1080, (screenHeight * 150) / 1920).addRule(13);
        new RelativeLayout.LayoutParams((screenWidth * 163) / 1080, (screenHeight * 167) / 1920).addRule(13);
        if (StartActivity.layoutType == 1) {
            RelativeLayout.LayoutParams fullLayoutParams = new RelativeLayout.LayoutParams(screenWidth, screenHeight);
            this.playImage.setLayoutParams(fullLayoutParams);
            this.previewLayout.setLayoutParams(fullLayoutParams);
        } else {
            RelativeLayout.LayoutParams squareLayoutParams = new RelativeLayout.LayoutParams(screenWidth, screenWidth);
            squareLayoutParams.addRule(13);
            this.playImage.setLayoutParams(squareLayoutParams);
            this.previewLayout.setLayoutParams(squareLayoutParams);
            this.frameLayout.setLayoutParams(squareLayoutParams);
        }
        // Height 0 with weight 8 gives the overlay its weighted share of the parent's height.
        LinearLayout.LayoutParams overlayParams = new LinearLayout.LayoutParams(-1, 0);
        overlayParams.weight = 8.0f;
        this.overlayLayout.setLayoutParams(overlayParams);
    }

    public void visible(View view) {
        view.setVisibility(View.VISIBLE);
    }

    /**
     * Plays the song at AppState.songPath from the start and the picture sequence from index 0; a
     * failure, such as an absent file, is only logged and nothing is scheduled.
     */
    public void playSong() {
        try {
            this.mediaPlayer.reset();
            this.mediaPlayer.setDataSource(AppState.songPath);
            this.mediaPlayer.prepare();
            this.mediaPlayer.start();
            this.mediaPlayer.setOnCompletionListener(new PlaybackCompletionListener(this));
            this.currentFrameIndex = 0;
            scheduleNextFrame();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows picture currentFrameIndex on top in lyric mode 0 and posts PlaybackProgressRunnable
     * after frameDelay ms, 7500 ms with 4 pictures.
     */
    public void scheduleNextFrame() {
        if (lyricMode == 0) {
            startTopLyricAnimation(this.currentFrameIndex);
        }
        this.uiHandler.postDelayed(new PlaybackProgressRunnable(this), this.frameDelay);
    }

    /**
     * Tears down any unfinished save, clears both flags and posts EditorInitRunnable after 1 s;
     * the flags are cleared only after stopAndReset, so frames of a completed save are kept by it.
     */
    public void restartPreview() {
        stopAndReset();
        saveComplete = false;
        exitRequested = false;
        this.uiHandler.postDelayed(new EditorInitRunnable(this), 1000);
    }

    /**
     * Starts a save from frame 0 with picture 0; in any lyric mode other than 0 it only resets the
     * count.
     */
    public void startSavingFrames() {
        this.savedFrameCount = 0;
        switch (lyricMode) {
            case 0:
                startLyricAnimation(0);
                return;
            default:
                return;
        }
    }

    /**
     * Finds the main views, attaches the lyrics fragment, wires the two side buttons and derives
     * imageCount and frameDelay; imageFolderPaths must already be loaded.
     */
    public void initViews() {
        this.topImage = findViewById(2131296439);
        this.adContainer = findViewById(2131296339);
        this.leftButtonLayout = findViewById(2131296342);
        FragmentHost fragmentHost = new FragmentHost(this);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // The lyrics fragment goes into the container that onLyricSelected and onBackPressed hide.
        transaction.add(2131296515, fragmentHost);
        // Runs before commit, so it only flushes earlier transactions; the add above is applied
        // once the committed transaction runs on the main thread.
        getSupportFragmentManager().executePendingTransactions();
        transaction.commit();
        this.leftButtonLayout.setOnClickListener(new PauseAndShowViewClickListener(this));
        this.rightButtonLayout = findViewById(2131296634);
        this.rightButtonLayout.setOnClickListener(new SongPickerClickListener(this));
        this.bottomImage = findViewById(2131296729);
        lyricText = findViewById(2131296728);
        titleText = findViewById(2131296438);
        this.imageCount = this.imageFolderPaths.size();
        this.imageCount = this.imageFolderPaths.size();
        this.adContainer.post(new EditorUpdateRunnable(this));
        // Integer division: 30000 / 4 = 7500 ms per picture, 30000 / 7 = 4285 ms. With no
        // pictures, dividing by 0 throws ArithmeticException.
        this.frameDelay = (long) (30000 / this.imageCount);
        System.out.println("DD-Duration->" + this.frameDelay);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131492906);
        this.themeChecker = new PreferenceHelper(this);
        screenWidth = getResources().getDisplayMetrics().widthPixels;
        screenHeight = getResources().getDisplayMetrics().heightPixels;
        loadImageFolders();
        initViews();
        this.imageLoader = ImageLoader.getInstance();
        ImageLoader loader = this.imageLoader;
        ImageLoaderConfiguration.Builder configBuilder = new ImageLoaderConfiguration.Builder(this);
        DisplayImageOptions.Builder optionsBuilder = new DisplayImageOptions.Builder();
        // These defaults apply to images loaded through ImageLoader after init;
        // resetViewBeforeLoading clears the ImageView while a new picture loads.
        optionsBuilder.cacheInMemory(true);
        optionsBuilder.cacheOnDisk(true);
        optionsBuilder.resetViewBeforeLoading(true);
        configBuilder.defaultDisplayImageOptions(optionsBuilder.build());
        loader.init(configBuilder.build());
        progressDialog = new Dialog(this);
        progressDialog.requestWindowFeature(1);
        progressDialog.setContentView(R.layout.loading_dialog);
        progressDialog.setCancelable(false);
        TextView progressTitle = findViewById(2131296854);
        this.overlayLayout = findViewById(2131296705);
        this.videoLayout = findViewById(2131296731);
        this.frameLayout = findViewById(2131296341);
        this.previewLayout = findViewById(2131296422);
        this.playPauseImage = findViewById(R.id.play);
        this.playImage = findViewById(2131296544);
        this.backImage = findViewById(2131296358);
        this.shareImage = findViewById(2131296471);
        this.rightLayout = findViewById(2131296769);
        this.leftLayout = findViewById(2131296766);
        this.backImage.setOnClickListener(new BackPressClickListener2(this));
        titleText.setTypeface(this.appTypeface);
        this.mediaPlayer = new MediaPlayer();
        this.playPauseImage.setOnClickListener(new PlayPauseClickListener(this));
        try {
            // A listing failure is logged and leaves the later arrays null; a null songNames then
            // makes the song copy in onLyricSelected throw inside its catch.
            this.fontNames = getResources().getAssets().list("fonts");
            new FontListAdapter(getApplicationContext(), this.fontNames);
            this.textureNames = getResources().getAssets().list("texture");
            // The lyrics fragment picks a random song from this list (the popup lists it again).
            this.songNames = getResources().getAssets().list("songs");
            new TextureLoader(this, this.textureNames);
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.rightLayout.setOnClickListener(new FontStyleClickListener(this));
        this.leftLayout.setOnClickListener(new ResetClickListener(this));
        this.shareImage.setOnClickListener(new StopAndResetClickListener(this));
        // Both images start on the last picture; an empty list throws inside this try and is only
        // logged.
        try {
            loadImage(this.imageFolderPaths.get(this.imageCount - 1), this.bottomImage);
            loadImage(this.imageFolderPaths.get(this.imageCount - 1), this.topImage);
        } catch (Exception e) {
            e.printStackTrace();
        }
        layoutViews();
        String lyricsFilePath = AppState.lyricsPath;
        if (lyricsFilePath != null) {
            this.lyricsFile = new File(lyricsFilePath);
        }
        if (this.lyricsFile != null) {
            this.firstLyricsBuilder = new StringBuilder();
            this.secondLyricsBuilder = new StringBuilder();
            // Same two-pass read as in onLyricSelected; an absent file makes FileReader throw
            // FileNotFoundException, an IOException, so the builders stay empty and the captions
            // blank.
            try {
                BufferedReader reader = new BufferedReader(new FileReader(this.lyricsFile));
                while (true) {
                    this.currentLine = reader.readLine();
                    if (this.currentLine == null) {
                        break;
                    }
                    this.firstLyricsBuilder.append(this.currentLine);
                }
                reader.close();
            } catch (IOException e2) {
                e2.printStackTrace();
            }
            try {
                BufferedReader reader = new BufferedReader(new FileReader(this.lyricsFile));
                while (true) {
                    this.currentLine = reader.readLine();
                    if (this.currentLine == null) {
                        break;
                    }
                    this.secondLyricsBuilder.append(this.currentLine);
                }
                reader.close();
            } catch (IOException e2) {
                e2.printStackTrace();
            }
            this.firstLyricsText = this.firstLyricsBuilder.toString();
            this.secondLyricsText = this.secondLyricsBuilder.toString();
            // Here LayoutCenterRunnable, not DelayedLayoutRunnable, handles the full-screen case.
            if (StartActivity.layoutType == 1) {
                progressDialog.show();
                this.overlayLayout.post(new LayoutCenterRunnable(this));
            } else {
                playSong();
            }
        } else {
            Toast.makeText(this, "Something went Wrong Please Try Again...", Toast.LENGTH_SHORT).show();
        }
        // These flags are static and outlive earlier instances of this screen, so each new editor
        // starts with no completed save and showAdOnResume off.
        showAdOnResume = false;
        saveComplete = false;
    }

    @Override
    public void onBackPressed() {
        if (findViewById(2131296515).getVisibility() == View.VISIBLE || findViewById(2131296515) == null) {
            findViewById(2131296515).setVisibility(View.GONE);
        } else {
            // finish only schedules the close, so the reset and teardown after it still run on the
            // live views.
            finish();
            resetPreview();
            stopAndReset();
            super.onBackPressed();
            finish();
        }
    }
}
