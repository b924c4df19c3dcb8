/*
 * Plays a song behind a slideshow of images with lyric text whose color span animates, while it
 * captures the capture layout into bitmaps and writes them as numbered JPEG files into a temp
 * folder for a video. onCreate loads the image lists, views and lyrics, and playSong starts
 * playback and the frame schedule. In mode 0, resetFrameCounter starts a pass with
 * startTextAnimation, which runs CaptureFramesTask (34 frames); that task hands its bitmaps
 * through the static frames list to SaveBitmapsTask, whose onPostExecute picks the next image and
 * starts the next pass until 272 frames are saved. The static flags paused, saveComplete,
 * adPending and mode are shared with the listener classes, and resetState cancels both tasks and
 * deletes the temp folder unless saveComplete is set.
 */
package com.dortetra.lovelyricalvideomaker.theme2;

import androidx.fragment.app.FragmentTransaction;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import animation.AnimatedValueHolder;

import util.StringHelper;

import app.lyrics.FragmentHost;
import app.lyrics.LyricSelectionCallback;

import app.lyrics.ui.AddMusicTask;
import app.lyrics.ui.CancelDismissClickListener;
import app.lyrics.ui.CaseInsensitiveComparator;
import app.lyrics.ui.CaseInsensitiveSortComparator;
import app.lyrics.ui.ColorConfirmClickListener;
import app.lyrics.ui.CreateVideoTask;
import app.lyrics.ui.DismissClickListener;
import app.lyrics.ui.EditorBackListener;
import app.lyrics.ui.EditorRunnable;
import app.lyrics.ui.ExportCountdownTimer;
import app.lyrics.ui.FloatProgressProperty;
import app.lyrics.ui.FontStyleOpenListener;
import app.lyrics.ui.CenterLayoutTask;
import app.lyrics.ui.LyricsPickerClickListener;
import app.lyrics.ui.NameConfirmClickListener;
import app.lyrics.ui.NameDialogOpener;
import app.lyrics.ui.NativeAdDialogListener;
import app.lyrics.ui.PauseOverlayClickListener;
import app.lyrics.ui.PlayToggleListener;
import app.lyrics.ui.PlaybackCompletionListener;
import app.lyrics.ui.PlaybackProgressTask;
import app.lyrics.ui.PreviewLayoutRunnable;
import app.lyrics.ui.ProgressCountdownTimer;
import app.lyrics.ui.ReloadClickListener;
import app.lyrics.ui.ResetStateRunnable;
import app.lyrics.ui.SecondaryTextAnimUpdater;
import app.lyrics.ui.ShareVideoRunnable;
import app.lyrics.ui.SpannableTextUpdater;
import app.lyrics.ui.StopClickListener;
import app.lyrics.ui.TertiaryTextAnimUpdater;
import app.lyrics.ui.ThemeInitRunnable;
import app.lyrics.ui.ViewDrawTask;
import app.lyrics.ui.ViewTextAnimUpdater;

import android.animation.FloatEvaluator;
import android.animation.ObjectAnimator;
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
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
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

import app.gallery.FontListAdapter;
import app.gallery.TextureLoader;

import common.AppState;
import common.PreferenceHelper;

/**
 * Theme2 video editor screen.
 */
public class VideoEditorActivityTheme2 extends AppCompatActivity implements LyricSelectionCallback {

    /**
     * Display width in pixels, set in onCreate; applyLayoutSizes scales sizes from a 1080-wide
     * reference with it, and in the non-1 layout type the capture area is a square of this side.
     */
    public static int screenWidth;
    /**
     * Name of the output video without extension; startVideoEncoding appends ".mp4" to it under
     * the Video folder, and onSaveComplete uses it for the notification text.
     */
    public static String videoName;
    /**
     * Static so the listener classes can reach it; assigned in initViews, which runs before
     * onCreate sets its typeface, and its all-caps state follows the preference in onResume.
     */
    public static TextView mainTextView;
    public static TextView titleView;
    public static int REQUEST_CODE_START = 888;
    /**
     * onActivityResult only applies the chosen font when a result comes back with this request
     * code and RESULT_OK.
     */
    public static int REQUEST_CODE_FONT = 999;
    /**
     * When 0, SaveBitmapsTask chains capture passes, resetFrameCounter starts the first one,
     * scheduleNextFrame animates the top image and showNativeAdDialog uses the progress countdown;
     * any other value skips all of these.
     */
    public static int mode;
    /**
     * Set by onPause and cleared by restartAfterSave; while set, startTextAnimation resets instead
     * of starting a pass, and onSaveComplete posts a notification and finishes instead of opening
     * the share screen.
     */
    public static boolean paused;
    /**
     * Set once the 272nd frame is saved; while true, resetState keeps the temp frames and pending
     * handler posts so the video can still be built from them.
     */
    public static boolean saveComplete;
    /**
     * Marks that the export was asked for before capture ended; with saveComplete still false it
     * makes onResume show the progress dialog and onPause dismiss it, and at frame 272 it starts
     * CreateVideoTask.
     */
    public static boolean adPending;
    public static int screenHeight;
    /**
     * Non-cancelable dialog shown before the layout type 1 preview runnable is posted;
     * startVideoEncoding dismisses it when preparing the encode fails.
     */
    public static Dialog loadingDialog;
    /**
     * Hand-off list between the two tasks: CaptureFramesTask.onPostExecute fills it and
     * SaveBitmapsTask.onPreExecute copies it, both on the UI thread; startTextAnimation and
     * resetState clear it.
     */
    public static ArrayList<Bitmap> frames = new ArrayList<>();

    /**
     * Float property that every caption animator drives from 0 to 100 on an AnimatedValueHolder;
     * created once in the static block at the end of the class.
     */
    public static final Property<AnimatedValueHolder, Float> colorSpanProperty;

    public AdView bannerAdView;
    public FrameLayout adContainer;
    public TextView lyricsText;
    public TextView overlayText;
    public String[] songNames;
    public ImageView backButton;
    public LinearLayout playLayout;
    public RelativeLayout frameLayout;
    public LinearLayout saveLayout;
    /**
     * The running capture pass; replaced by each startTextAnimation and cancelled by resetState.
     */
    public CaptureFramesTask captureTask;
    public String[] lyricFiles;
    /**
     * The started countdown returned by adCountdown.start(), so both fields end up referring to
     * the same timer; onPause cancels it through this field.
     */
    public CountDownTimer countdown;
    public ImageView colorButton;
    public File lyricsFile;
    /**
     * Milliseconds between slideshow steps, 30000 divided by the image count; with 6 images it is
     * 5000 ms.
     */
    public long frameDelay;
    public Typeface typeface;
    /**
     * Number of frames written in the current capture run; it names each JPEG, grows only after a
     * successful write and is the value SaveBitmapsTask switches on to choose the next image.
     */
    public int savedFrameCount;
    public ImageLoader imageLoader;
    public ImageView previewImage;
    public OpacityBar opacityBar;
    public ColorPicker colorPicker;
    public ImageView playButton;
    public MediaPlayer mediaPlayer;
    /**
     * Image index shown by startImageAnimation in mode 0; playSong sets it to 0 before the first
     * step.
     */
    public int currentIndex;
    public PreferenceHelper themeSettings;
    public CircleProgressbar progressBar;
    public RelativeLayout bottomLayout;
    /**
     * The running save pass; each finished capture pass creates a new one, and resetState cancels
     * it.
     */
    public SaveBitmapsTask saveTask;
    public RelativeLayout captureLayout;
    public RelativeLayout previewLayout;
    public Dialog adDialog;
    public LinearLayout fontLayout;
    public LinearLayout songLayout;
    public String[] fontFiles;
    public SVBar saturationBar;
    public String[] textureFiles;
    public TextView progressText;
    public CountDownTimer adCountdown;
    public Bitmap currentBitmap;
    public Bitmap viewBitmap;
    public String line;
    public StringBuilder lyricsBuilder;
    /**
     * Lyrics text animated over the top image by startImageAnimation.
     */
    public String lyricsPart1;
    public ObjectAnimator captionAnimator;
    public ObjectAnimator imageCaptionAnimator;
    /**
     * Lyrics text animated over the bottom image by startTextAnimation; read from the same file as
     * lyricsPart1, so both hold the same text.
     */
    public String lyricsPart2;
    public StringBuilder lyricsBuilder2;
    public LinearLayout backLayout;
    public String selectedSong;
    /**
     * Number of slideshow images found by loadFileLists; it chooses the branch of the image
     * schedule in SaveBitmapsTask, and frameCount - 1 is the index of the last image shown at
     * rest.
     */
    public int frameCount;
    public PorterShapeImageView topImage;
    public PorterShapeImageView bottomImage;
    /**
     * Created while the activity is constructed, so its posts run on the UI thread; resetState and
     * stopPreview drop all of its pending posts with removeCallbacksAndMessages(null).
     */
    public Handler handler = new Handler();
    public File[] tempFiles = null;
    /**
     * Absolute paths of files in the export folder whose names contain "dd", sorted; the slideshow
     * images.
     */
    public ArrayList<String> imagePaths = new ArrayList<>();
    /**
     * Absolute paths of files in the temp folder whose names contain "anim", sorted.
     */
    public ArrayList<String> animPaths = new ArrayList<>();
    /**
     * Starting color of the picker, an ARGB int used as both the old and the current center color
     * in showColorPicker.
     */
    public int centerColor = -8323328;
    public ArrayList<String> textureList = new ArrayList<>();
    public ArrayList<String> lyricList = new ArrayList<>();

    /**
     * Deletes the temp frame folder (storage root, app name, export folder, then "temp") on a
     * background thread, so resetState does not block the UI on file deletion.
     */
    private class ClearTempTask extends AsyncTask<String, Void, Void> {

        @Override
        protected Void doInBackground(String... strings) {
            StringBuilder rootBuilder = new StringBuilder();
            StringHelper.appendStorageRoot(rootBuilder, "/");
            StringBuilder appBuilder = StringHelper.concat(StringHelper.appendString(VideoEditorActivityTheme2.this, R.string.app_name, rootBuilder), "/");
            String tempPath = StringHelper.appendStringWithSuffix(VideoEditorActivityTheme2.this, R.string.video_export_folder, appBuilder, "/temp");
            // Deletes the folder and everything under it, so a restarted capture begins with no
            // leftover frames.
            StartActivity.deleteRecursively(new File(tempPath));
            return null;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131492903);

        themeSettings = new PreferenceHelper(this);

        screenWidth = getResources().getDisplayMetrics().widthPixels;
        screenHeight = getResources().getDisplayMetrics().heightPixels;

        // Must run before initViews, which reads the image count into frameCount and divides by
        // it.
        loadFileLists();
        initViews();

        // Configures the shared image loader with memory and disk caching and EXIF orientation
        // handling as defaults; loadImage goes through this singleton.
        imageLoader = ImageLoader.getInstance();
        ImageLoaderConfiguration.Builder configBuilder = new ImageLoaderConfiguration.Builder(this);
        DisplayImageOptions.Builder optionsBuilder = new DisplayImageOptions.Builder();
        optionsBuilder.cacheInMemory(true);
        optionsBuilder.cacheOnDisk(true);
        optionsBuilder.considerExifParams(true);
        configBuilder.defaultDisplayImageOptions(optionsBuilder.build());
        imageLoader.init(configBuilder.build());

        // Built once per onCreate but stored in a static field, so the dialog of the latest
        // activity instance is the one the rest of the code shows or dismisses.
        loadingDialog = new Dialog(this);
        loadingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        loadingDialog.setContentView(R.layout.loading_dialog);
        loadingDialog.setCancelable(false);

        TextView titleTag = findViewById(2131296854);
        bottomLayout = findViewById(2131296705);
        captureLayout = findViewById(2131296731);
        previewLayout = findViewById(2131296341);
        frameLayout = findViewById(2131296422);
        playButton = findViewById(R.id.play);
        previewImage = findViewById(2131296544);
        backButton = findViewById(2131296358);
        colorButton = findViewById(2131296471);
        songLayout = findViewById(2131296769);
        fontLayout = findViewById(2131296766);

        backButton.setOnClickListener(new EditorBackListener(this));
        mainTextView.setTypeface(typeface);

        mediaPlayer = new MediaPlayer();
        playButton.setOnClickListener(new PlayToggleListener(this));

        // If listing any asset folder fails, the exception is only printed and the arrays not yet
        // listed keep their previous values.
        try {
            fontFiles = getResources().getAssets().list("fonts");
            new FontListAdapter(getApplicationContext(), fontFiles);
            textureFiles = getResources().getAssets().list("texture");
            songNames = getResources().getAssets().list("songs");
            new TextureLoader(this, textureFiles);
        } catch (Exception e) {
            e.printStackTrace();
        }

        songLayout.setOnClickListener(new FontStyleOpenListener(this));
        fontLayout.setOnClickListener(new ReloadClickListener(this));
        colorButton.setOnClickListener(new StopClickListener(this));

        // Shows the last image in both image views; with no images get(-1) throws, and the catch
        // keeps onCreate going.
        try {
            loadImage(imagePaths.get(frameCount - 1), bottomImage);
            loadImage(imagePaths.get(frameCount - 1), topImage);
        } catch (Exception e) {
            e.printStackTrace();
        }

        applyLayoutSizes();

        if (AppState.lyricsPath != null) {
            lyricsFile = new File(AppState.lyricsPath);
        }

        // Without a lyrics file nothing is played or captured, and only a toast is shown.
        if (lyricsFile != null) {
            // Both builders get the whole file with line breaks dropped, because readLine strips
            // terminators and nothing is appended between lines; "a\nb" becomes "ab".
            lyricsBuilder = new StringBuilder();
            lyricsBuilder2 = new StringBuilder();
            try {
                BufferedReader br = new BufferedReader(new FileReader(lyricsFile));

                while ((line = br.readLine()) != null) {
                    lyricsBuilder.append(line);
                }
                br.close();
            } catch (IOException e) {
                e.printStackTrace();
            }

            try {
                BufferedReader br = new BufferedReader(new FileReader(lyricsFile));

                while ((line = br.readLine()) != null) {
                    lyricsBuilder2.append(line);
                }
                br.close();
            } catch (IOException e) {
                e.printStackTrace();
            }

            lyricsPart1 = lyricsBuilder.toString();
            lyricsPart2 = lyricsBuilder2.toString();

            // Layout type 1 shows the loading dialog and posts the preview runnable so it runs
            // after the layout pass; any other type starts the song at once.
            if (StartActivity.layoutType == 1) {
                loadingDialog.show();
                bottomLayout.post(new PreviewLayoutRunnable(this));

            } else {
                playSong();
            }
        } else {
            Toast.makeText(VideoEditorActivityTheme2.this, "Something went Wrong Please Try Again...", Toast.LENGTH_SHORT).show();
        }

        // These are static and outlive earlier activity instances, so they are cleared at the end
        // of every onCreate.
        adPending = false;
        saveComplete = false;

    }

    /**
     * Builds a fresh banner view, replaces whatever the container held, sizes it as an anchored
     * adaptive banner for the current width and requests an ad.
     */
    public final void loadBannerAd() {
        bannerAdView = new AdView(this);
        bannerAdView.setAdUnitId(getString(R.string.admob_banner));
        adContainer.removeAllViews(); // Clear previous views
        adContainer.addView(bannerAdView);

        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;
        float adWidthPixels = adContainer.getWidth();
        // Before layout the container width is 0, so the screen width is used instead.
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }
        // The adaptive size needs a width in dp; 1080 px at density 2.625 gives 411 dp after
        // truncation.
        int adWidth = (int) (adWidthPixels / density);
        AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
        bannerAdView.setAdSize(adSize);

        AdRequest adRequest = new AdRequest.Builder().build();
        bannerAdView.loadAd(adRequest);
    }

    @Override
    public void onBackPressed() {

        // When the fragment container is showing, back only hides it; otherwise the preview stops,
        // the capture is reset and the screen closes.
        if (findViewById(2131296515).getVisibility() != View.VISIBLE && findViewById(2131296515) != null) {
            finish();
            stopPreview();
            resetState();
            super.onBackPressed();
            finish();
        } else {
            findViewById(2131296515).setVisibility(View.GONE);
        }

    }

    /**
     * One capture pass: draws the capture layout into 34 bitmaps off the UI thread, then passes
     * them to a new SaveBitmapsTask; because a cancelled AsyncTask does not reach onPostExecute, a
     * cancelled pass never starts a save.
     */
    class CaptureFramesTask extends AsyncTask<String, Void, String> {

        public ArrayList<Bitmap> bitmaps;

        @Override
        protected void onPreExecute() {
            // A new list for each pass, created on the UI thread before the work starts.
            bitmaps = new ArrayList<>();
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... strings) {
            // Stops early when resetState cancels the pass; each frame is drawn 150 ms or more
            // after the previous one, as getViewBitmap sleeps before it returns.
            for (int i = 0; i < 34 && !isCancelled(); i++) {
                try {
                    // Drops the reference to the previous frame and asks for collection before
                    // allocating the next full-size bitmap.
                    currentBitmap = null;
                    System.gc();
                    // Only non-null bitmaps enter the list. getViewBitmap returns null after an
                    // exception, once it has asked the UI thread to reset the state and the
                    // counter; that reset cancels this task, which ends the retries.
                    do {
                        currentBitmap = getViewBitmap(captureLayout);
                    } while (currentBitmap == null && !isCancelled());
                    bitmaps.add(currentBitmap);
                } catch (Exception e) {
                    e.printStackTrace();
                    System.out.println("DD->>Bitmap-" + e.toString());
                }
            }
            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            // Copies into the static list that the next SaveBitmapsTask snapshots in onPreExecute,
            // then releases this pass's own list.
            frames.clear();
            frames.addAll(bitmaps);
            bitmaps.clear();
            bitmaps = null;
            saveTask = new SaveBitmapsTask();
            saveTask.execute();

            super.onPostExecute(s);
        }
    }

    /**
     * Writes the bitmaps of one capture pass as JPEG files into the temp folder, then, in mode 0,
     * starts the next pass for the image due at the new frame count, or marks the capture done at
     * 272 frames.
     */
    class SaveBitmapsTask extends AsyncTask<String, Void, String> {
        public ArrayList<Bitmap> bitmaps;

        @Override
        protected void onPreExecute() {

            // Takes a copy of the shared list on the UI thread so the background loop is not
            // affected when frames is cleared for the next pass.
            bitmaps = new ArrayList<>();
            bitmaps.addAll(frames);
            Log.e("SaveAsyc", "Start");
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... strings) {
            // An empty pass saves nothing and runs EditorRunnable on the UI thread instead.
            if (bitmaps.size() != 0) {

                for (int i = 0; i < bitmaps.size(); i++) {
                    if (!isCancelled()) {
                        Bitmap b = bitmaps.get(i);
                        // The folder is storage root, app name, export folder, then "temp", the
                        // same folder ClearTempTask deletes; the file name is built from
                        // savedFrameCount so each frame of the run is numbered apart.
                        StringBuilder rootBuilder = new StringBuilder();
                        StringHelper.appendStorageRoot(rootBuilder, "/");
                        String appDir = StringHelper.appendString(VideoEditorActivityTheme2.this, R.string.app_name, rootBuilder);
                        String fileName = StringHelper.appendNumber(StringHelper.builder("anim"), savedFrameCount, ".jpg");
                        StringBuilder folderBuilder = StringHelper.builder(appDir).append(File.separator);
                        File sdCardDirectory = StringHelper.toFile(StringHelper.appendStringWithSuffix(VideoEditorActivityTheme2.this, R.string.video_export_folder, folderBuilder, "/temp"));

                        File image = new File(sdCardDirectory, fileName);
                        // Removes a file from an earlier run with the same number before writing.
                        if (image.exists()) {
                            image.delete();
                        }
                        try {
                            FileOutputStream outStream = new FileOutputStream(image);
                            // JPEG at quality 90; recycle then frees the pixel memory, so the
                            // bitmap cannot be drawn or written again.
                            b.compress(Bitmap.CompressFormat.JPEG, 90, outStream);
                            outStream.flush();
                            outStream.close();
                            b.recycle();
                            // The count only grows after a successful write. A failed write
                            // restarts the capture instead.
                            savedFrameCount++;
                        } catch (Exception e) {
                            StringHelper.logError("  SaveBitmap  Save :   ", StringHelper.appendMessage(e, StringHelper.builder("Failed")), "#DEBUG");
                            // A frame that cannot be written restarts the capture on the UI thread,
                            // as a frame that cannot be taken does; the reset cancels this task.
                            runOnUiThread(() -> {
                                resetState();
                                resetFrameCounter();
                            });
                        }
                    }
                }
            } else {
                Log.e("#DEBUG", "   SaveBitmap:  doInBackground:  start_saving");
                runOnUiThread(new EditorRunnable(VideoEditorActivityTheme2.this));
            }
            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            // Both lists are cleared here, so the next capture pass starts from empty lists.
            frames.clear();
            bitmaps.clear();
            // Every 34 saved frames the next image is animated; 272 frames means the capture is done
            if (mode == 0) {
                switch (frameCount) {
                    // One image: every batch, including the first one started by
                    // resetFrameCounter, shows image 0.
                    case 1:
                        switch (savedFrameCount) {
                            case 34:
                            case 68:
                            case 102:
                            case 136:
                            case 170:
                            case 204:
                            case 238:
                                startTextAnimation(0);
                                break;
                            case 272:
                                Log.e("#DEBUG", "   SaveBitmap SavedImage  complete");
                                // Set before the video is built so a later resetState keeps the
                                // temp frames; the video starts here only if the export was
                                // already asked for.
                                saveComplete = true;
                                if (adPending) {
                                    new CreateVideoTask(VideoEditorActivityTheme2.this, "9").execute();
                                }
                                break;
                        }
                        break;
                    // Two images: batches ending at 34 to 136 keep image 0 and those ending at 170
                    // to 238 show image 1, so with the first batch each image gets 4 batches.
                    case 2:
                        switch (savedFrameCount) {
                            case 34:
                            case 68:
                            case 102:
                            case 136:
                                startTextAnimation(0);
                                break;
                            case 170:
                            case 204:
                            case 238:
                                startTextAnimation(1);
                                break;
                            case 272:
                                Log.e("#DEBUG", "   SaveBitmap SavedImage  complete");
                                saveComplete = true;
                                if (adPending) {
                                    new CreateVideoTask(VideoEditorActivityTheme2.this, "9").execute();
                                }
                                break;
                        }
                        break;
                    // Three images: image 0 for the first 4 batches, image 1 after frames 136 and
                    // 170, image 2 after frames 204 and 238.
                    case 3:
                        switch (savedFrameCount) {
                            case 34:
                            case 68:
                            case 102:
                                startTextAnimation(0);
                                break;
                            case 136:
                            case 170:
                                startTextAnimation(1);
                                break;
                            case 204:
                            case 238:
                                startTextAnimation(2);
                                break;
                            case 272:
                                Log.e("#DEBUG", "   SaveBitmap SavedImage  complete");
                                saveComplete = true;
                                if (adPending) {
                                    new CreateVideoTask(VideoEditorActivityTheme2.this, "9").execute();
                                }
                                break;
                        }
                        break;
                    // Four images: each gets 2 batches, except image 3 which gets only the last
                    // one, after frame 238.
                    case 4:
                        switch (savedFrameCount) {
                            case 34:
                            case 68:
                                startTextAnimation(0);
                                break;
                            case 102:
                            case 136:
                                startTextAnimation(1);
                                break;
                            case 170:
                            case 204:
                                startTextAnimation(2);
                                break;
                            case 238:
                                startTextAnimation(3);
                                break;
                            case 272:
                                Log.e("#DEBUG", "   SaveBitmap SavedImage  complete");
                                saveComplete = true;
                                if (adPending) {
                                    new CreateVideoTask(VideoEditorActivityTheme2.this, "9").execute();
                                }
                                break;
                        }
                        break;
                    // Five images: image 0 for the first two batches, then images 1 and 2 two
                    // batches each, then images 3 and 4 one each.
                    case 5:
                        switch (savedFrameCount) {
                            case 34:
                                startTextAnimation(0);
                                break;
                            case 68:
                            case 102:
                                startTextAnimation(1);
                                break;
                            case 136:
                            case 170:
                                startTextAnimation(2);
                                break;
                            case 204:
                                startTextAnimation(3);
                                break;
                            case 238:
                                startTextAnimation(4);
                                break;
                            case 272:
                                Log.e("#DEBUG", "   SaveBitmap SavedImage  complete");
                                saveComplete = true;
                                if (adPending) {
                                    new CreateVideoTask(VideoEditorActivityTheme2.this, "9").execute();
                                }
                                break;
                        }
                        break;
                    // Six images: images 0 to 4 advance one per batch, and image 5 gets the last
                    // two batches.
                    case 6:
                        switch (savedFrameCount) {
                            case 34:
                                startTextAnimation(0);
                                break;
                            case 68:
                                startTextAnimation(1);
                                break;
                            case 102:
                                startTextAnimation(2);
                                break;
                            case 136:
                                startTextAnimation(3);
                                break;
                            case 170:
                                startTextAnimation(4);
                                break;
                            case 204:
                            case 238:
                                startTextAnimation(5);
                                break;
                            case 272:
                                Log.e("#DEBUG", "   SaveBitmap SavedImage  complete");
                                saveComplete = true;
                                if (adPending) {
                                    new CreateVideoTask(VideoEditorActivityTheme2.this, "9").execute();
                                }
                                break;
                        }
                        break;
                    // Seven images: image 0 shows for the first two batches, then each later batch
                    // moves to the next image, reaching image 6 after frame 238.
                    case 7:
                        switch (savedFrameCount) {
                            case 34:
                                startTextAnimation(0);
                                break;
                            case 68:
                                startTextAnimation(1);
                                break;
                            case 102:
                                startTextAnimation(2);
                                break;
                            case 136:
                                startTextAnimation(3);
                                break;
                            case 170:
                                startTextAnimation(4);
                                break;
                            case 204:
                                startTextAnimation(5);
                                break;
                            case 238:
                                startTextAnimation(6);
                                break;
                            case 272:
                                Log.e("#DEBUG", "   SaveBitmap SavedImage  complete");
                                saveComplete = true;
                                if (adPending) {
                                    new CreateVideoTask(VideoEditorActivityTheme2.this, "9").execute();
                                }
                                break;
                        }
                        break;
                }
            }

            super.onPostExecute(s);
        }
    }

    /**
     * Starts a capture run from frame 0; in mode 0 it also starts the first pass on image 0, which
     * the save chain then continues.
     */
    public void resetFrameCounter() {
        savedFrameCount = 0;
        if (mode == 0) {
            startTextAnimation(0);
        }
    }

    /**
     * Both bounds are inclusive: nextInt(max - min + 1) + min gives 0 to 4 for (0, 4); when max is
     * below min, nextInt receives a value of 0 or less and throws IllegalArgumentException.
     */
    public int randomInt(int min, int max) {
        Random rand = new Random();
        return rand.nextInt((max - min) + 1) + min;
    }

    /**
     * Fits the bitmap inside maxWidth by maxHeight while keeping its aspect ratio, with integer
     * math; 2000x1000 into 800 wide by 500 high gives 800x400, and 1000x900 into the same box
     * gives a height of 720, over the limit, so it becomes 555x500.
     */
    public Bitmap scaleBitmap(Bitmap bitmapToScale, int maxHeight, int maxWidth) {
        int width = bitmapToScale.getWidth();
        int height = bitmapToScale.getHeight();
        // keep the aspect ratio inside maxWidth x maxHeight
        if (width >= height) {
            int scaledHeight = height * maxWidth / width;
            if (scaledHeight > maxHeight) {
                maxWidth = maxWidth * maxHeight / scaledHeight;
            } else {
                maxHeight = scaledHeight;
            }
        } else {
            int scaledWidth = width * maxHeight / height;
            if (scaledWidth > maxWidth) {
                maxHeight = maxHeight * maxWidth / scaledWidth;
            } else {
                maxWidth = scaledWidth;
            }
        }
        return Bitmap.createScaledBitmap(bitmapToScale, maxWidth, maxHeight, true);
    }

    /**
     * This must run off the UI thread. The view is drawn into the canvas on the UI thread through
     * ViewDrawTask, and the bitmap is returned after a 150 ms sleep once that draw has finished.
     */
    public Bitmap getViewBitmap(View view) {

        System.gc();
        viewBitmap = null;
        try {
            // A view with zero width or height makes createBitmap throw, which lands in the
            // failure branch below.
            viewBitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);

            Canvas canvas = new Canvas(viewBitmap);

            // Wrapping the draw in a FutureTask lets this thread block on get() until the UI
            // thread has drawn into the canvas; an exception in the draw comes back as an
            // ExecutionException and is handled by the outer catch.
            FutureTask<Void> draw = new FutureTask<>(new ViewDrawTask(this, view, canvas), null);
            runOnUiThread(draw);

            try {
                Thread.sleep(150);
                // If the sleep or the wait is interrupted, as when resetState cancels the pass
                // with interruption, the bitmap is still returned as it stands.
                draw.get();
            } catch (InterruptedException e) {
                e.printStackTrace();
                Log.e("#DEBUG", "  ERRORRRR:  " + e.getMessage());
            }
        } catch (Exception e) {
            Log.e("#DEBUG", "  Memory:  Error:  " + e.getMessage());
            System.gc();
            // On failure the UI thread resets the running capture and restarts the frame counter.
            // In mode 0 this begins again from image 0.
            Log.e("#DEBUG", "   getBitmapFromView:  Error:  start_saving");
            // The capture waits for the restart it asks for, whose reset cancels this pass, so that
            // the caller does not retry and ask again before the UI thread has run it.
            FutureTask<Void> restart = new FutureTask<>(() -> {
                resetState();
                resetFrameCounter();
            }, null);
            runOnUiThread(restart);
            try {
                restart.get();
            } catch (InterruptedException | ExecutionException restartError) {
                Log.e("#DEBUG", "  ERRORRRR:  " + restartError.getMessage());
            }
            // Null tells CaptureFramesTask that no frame was taken.
            return null;
        }
        return viewBitmap;
    }

    /**
     * Starts a capture pass and shows image j in the bottom image while the caption over it
     * animates; index j must be within imagePaths.
     */
    public void startTextAnimation(int j) {
        // While paused no pass starts; the reset cancels whatever pass is running and, unless
        // saveComplete, clears the temp frames.
        if (paused) {
            resetState();
            return;
        }
        // The shared list is cleared before the new task starts, so the previous pass's frames
        // cannot be saved twice.
        clearAnimations();
        frames.clear();
        captureTask = null;
        captureTask = new CaptureFramesTask();
        captureTask.execute();

        loadImage(imagePaths.get(j), bottomImage);
        if (overlayText != null) {
            overlayText.setVisibility(View.VISIBLE);
        }

        AnimatedValueHolder holder1 = new AnimatedValueHolder(this);
        SpannableString str1 = new SpannableString(lyricsPart2);
        // The span over lyricsPart2 is tied to holder1, which the animator drives through
        // colorSpanProperty; SpannableTextUpdater receives each new value along with the
        // spannable.
        StringHelper.applyColorSpan(lyricsPart2, str1, holder1, 0, 0);
        // The span value runs linearly from 0 to 100 over 180000 ms (3 minutes) and repeats until
        // the next pass replaces it.
        if (captionAnimator != null)
            captionAnimator.cancel();
        captionAnimator = ObjectAnimator.ofFloat(holder1, colorSpanProperty, 0, 100);
        captionAnimator.setEvaluator(new FloatEvaluator());

        captionAnimator.addUpdateListener(new SpannableTextUpdater(this, str1));

        captionAnimator.setInterpolator(new LinearInterpolator());
        captionAnimator.setDuration(180000);
        captionAnimator.setRepeatCount(ObjectAnimator.INFINITE);
        captionAnimator.start();
    }

    /**
     * Shows image i in the top image and restarts the caption color animation over lyricsPart1;
     * its animator is kept apart from captionAnimator, so both captions can run at once.
     */
    public void startImageAnimation(int i) {
        loadImage(imagePaths.get(i), topImage);
        AnimatedValueHolder holder1 = new AnimatedValueHolder(this);
        SpannableString str1 = new SpannableString(lyricsPart1);
        StringHelper.applyColorSpan(lyricsPart1, str1, holder1, 0, 0);
        if (imageCaptionAnimator != null)
            imageCaptionAnimator.cancel();
        imageCaptionAnimator = ObjectAnimator.ofFloat(holder1, colorSpanProperty, 0, 100);
        imageCaptionAnimator.setEvaluator(new FloatEvaluator());

        // Same 0 to 100 linear, 3 minute, endlessly repeating run as the bottom caption, reported
        // through TertiaryTextAnimUpdater.
        imageCaptionAnimator.addUpdateListener(new TertiaryTextAnimUpdater(this, str1));

        imageCaptionAnimator.setInterpolator(new LinearInterpolator());
        imageCaptionAnimator.setDuration(180000);
        imageCaptionAnimator.setRepeatCount(ObjectAnimator.INFINITE);
        imageCaptionAnimator.start();
    }

    /**
     * Copies the song asset at index num into the export folder as mysong.mp3, records its path in
     * AppState.songPath and dismisses the lyrics selection dialog; with an empty song list nothing
     * happens.
     */
    public void copySongAsset(int num) {
        try {
            AssetManager assetManager = getAssets();
            if (songNames.length != 0) {
                InputStream in = assetManager.open("songs/" + songNames[num]);
                // mkdir creates only the last folder, so the app-name folder must already exist
                // for the file to be written.
                String folderPath = Environment.getExternalStorageDirectory() + "/" + getResources().getString(R.string.app_name) + "/" + this.getString(R.string.video_export_folder);
                File tempDir = new File(folderPath);
                if (!tempDir.exists()) {
                    tempDir.mkdir();
                }
                String fileName = folderPath + "/mysong.mp3";

                // try-with-resources closes both streams even when the copy fails; any failure is
                // only printed, and AppState.songPath keeps its previous value.
                try (InputStream input = in; OutputStream out = new FileOutputStream(fileName)) {
                    copyStream(input, out);
                }
                AppState.songPath = folderPath + "/mysong.mp3";
                SelectLyricsActivity.dialog.dismiss();
                Boolean copied = Boolean.TRUE;
                Boolean failed = Boolean.FALSE;
            }

        } catch (FileNotFoundException fnfe1) {
            fnfe1.printStackTrace();
        } catch (NullPointerException npe) {
            npe.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void gone(View view) {
        view.setVisibility(View.GONE);
    }

    /**
     * Writes the lyric text as UTF-8 into mytxt.txt in the export folder and points
     * AppState.lyricsPath at it; a null lyric does nothing, and copyLyricAsset writes the same
     * file.
     */
    public void writeLyricsFile(String lyrics) {
        if (lyrics != null) {
            try {
                ByteArrayInputStream is = new ByteArrayInputStream(lyrics.getBytes(Charset.forName("UTF-8")));
                String folderPath = Environment.getExternalStorageDirectory() + "/" + getResources().getString(R.string.app_name) + "/" + this.getString(R.string.video_export_folder);
                File tempDir = new File(folderPath);
                if (!tempDir.exists()) {
                    tempDir.mkdir();
                }

                String fileName = folderPath + "/mytxt.txt";
                try (InputStream in = is; OutputStream out = new FileOutputStream(fileName)) {
                    copyStream(in, out);
                }
                AppState.lyricsPath = folderPath + "/mytxt.txt";
            } catch (FileNotFoundException fnfe1) {
                fnfe1.printStackTrace();
            } catch (NullPointerException npe) {
                npe.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void visible(View view) {
        view.setVisibility(View.VISIBLE);
    }

    /**
     * Copies in 1024-byte chunks until read returns -1; it closes neither stream, so the callers
     * close them.
     */
    public final void copyStream(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[1024];
        int read;
        while ((read = in.read(buffer)) != -1) {
            out.write(buffer, 0, read);
        }
    }

    public void initViews() {
        topImage = findViewById(2131296439);
        backLayout = findViewById(2131296846);
        lyricsText = findViewById(2131296481);
        adContainer = findViewById(2131296339);

        playLayout = findViewById(2131296342);
        // Puts the lyric selection fragment into the container that onBackPressed and
        // onLyricSelected show and hide.
        FragmentHost fHost = new FragmentHost(this);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(2131296515, fHost);
        getSupportFragmentManager().executePendingTransactions();
        transaction.commit();
        playLayout.setOnClickListener(new PauseOverlayClickListener(this));
        backLayout.setOnClickListener(new NameDialogOpener(this));

        saveLayout = findViewById(2131296634);
        saveLayout.setOnClickListener(new LyricsPickerClickListener(this));

        bottomImage = findViewById(2131296729);
        titleView = findViewById(2131296728);

        overlayText = findViewById(2131296730);
        mainTextView = findViewById(2131296438);
        imagePaths.size();
        // frameCount is the number of slideshow images loadFileLists found.
        frameCount = imagePaths.size();

        // Posted so it runs on the UI thread after the current work, when the views have been
        // attached.
        adContainer.post(new ThemeInitRunnable(this));

        // Needs at least one image, since integer division by a frameCount of 0 throws
        // ArithmeticException; with 4 images the delay is 7500 ms.
        frameDelay = 30000 / frameCount;
        System.out.println("DD-Duration->" + frameDelay);
    }


    /**
     * Sizes are scaled from a 1080x1920 reference, so a 70 px item becomes 70 * 720 / 1080 = 46 px
     * on a 720-wide screen; layout type 1 fills the screen, any other type uses a centered square
     * of screen width.
     */
    public void applyLayoutSizes() {

        RelativeLayout.LayoutParams backButtonLP = new RelativeLayout.LayoutParams(screenWidth * 70 / 1080, screenHeight * 70 / 1920);
        backButtonLP.addRule(RelativeLayout.CENTER_VERTICAL);
        int sideMargin = screenWidth * 40 / 1080;
        backButtonLP.setMargins(sideMargin, 0, 0, 0);

        RelativeLayout.LayoutParams downloadButtonLP = new RelativeLayout.LayoutParams(screenWidth * 70 / 1080, screenHeight * 70 / 1920);
        downloadButtonLP.addRule(RelativeLayout.CENTER_VERTICAL);
        downloadButtonLP.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        downloadButtonLP.setMargins(0, 0, sideMargin, 0);

        if (StartActivity.layoutType == 1) {
            captureLayout.setLayoutParams(new RelativeLayout.LayoutParams(screenWidth, screenHeight));
        } else {
            captureLayout.setLayoutParams(new RelativeLayout.LayoutParams(screenWidth, screenWidth));
        }

        new RelativeLayout.LayoutParams(screenWidth * 150 / 1080, screenHeight * 150 / 1920).addRule(RelativeLayout.CENTER_IN_PARENT);
        new RelativeLayout.LayoutParams(screenWidth * 163 / 1080, screenHeight * 167 / 1920).addRule(RelativeLayout.CENTER_IN_PARENT);

        if (StartActivity.layoutType == 1) {
            RelativeLayout.LayoutParams frameLP = new RelativeLayout.LayoutParams(screenWidth, screenHeight);
            previewImage.setLayoutParams(frameLP);
            frameLayout.setLayoutParams(frameLP);
        } else {
            RelativeLayout.LayoutParams frameLP = new RelativeLayout.LayoutParams(screenWidth, screenWidth);
            frameLP.addRule(RelativeLayout.CENTER_IN_PARENT);
            previewImage.setLayoutParams(frameLP);
            frameLayout.setLayoutParams(frameLP);
            previewLayout.setLayoutParams(frameLP);
        }

        // Zero height with weight 8 lets the bottom options take their share of the space left in
        // their LinearLayout parent.
        LinearLayout.LayoutParams optionsLP = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0);
        optionsLP.weight = 8;
        bottomLayout.setLayoutParams(optionsLP);

    }

    /**
     * The caption animations repeat without end, so the last ones stop when the screen goes.
     */
    @Override
    public void onDestroy() {
        if (captionAnimator != null)
            captionAnimator.cancel();
        if (imageCaptionAnimator != null)
            imageCaptionAnimator.cancel();
        super.onDestroy();
    }

    /**
     * Leaving the screen stops everything: both images stay visible, paused blocks new passes,
     * resetState cancels the capture and deletes unfinished frames, and stopPreview halts the song
     * and slideshow.
     */
    @Override
    public void onPause() {
        visible(topImage);
        visible(bottomImage);
        paused = true;
        resetState();
        stopPreview();
        // An export still in progress loses its progress dialog and countdown here; onResume
        // builds them again through showNativeAdDialog.
        if (!saveComplete && adPending) {
            adDialog.dismiss();
            countdown.cancel();
            adDialog = null;
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        // Without a lyrics file nothing runs on resume.
        if (lyricsFile != null) {
            if (themeSettings.isAllCaps()) {
                titleView.setAllCaps(true);
                mainTextView.setAllCaps(true);
            } else {
                titleView.setAllCaps(false);
                mainTextView.setAllCaps(false);
            }

            // Posted to the capture layout so ResetStateRunnable runs on the UI thread after the
            // current work.
            captureLayout.post(new ResetStateRunnable(this));

            if (!saveComplete && adPending) {
                showNativeAdDialog();
            }
        }
        super.onResume();
    }

    /**
     * One slideshow step: in mode 0 it animates the image at currentIndex, then posts
     * PlaybackProgressTask after frameDelay ms.
     */
    public void scheduleNextFrame() {
        if (mode == 0) {
            startImageAnimation(currentIndex);
        }
        handler.postDelayed(new PlaybackProgressTask(this), frameDelay);
    }

    public void playSong() {
        try {
            // reset returns the player to its idle state so a new data source can be set after an
            // earlier run; prepare is synchronous, and a failure is only printed, so neither the
            // song nor the schedule starts.
            mediaPlayer.reset();
            mediaPlayer.setDataSource(AppState.songPath);
            mediaPlayer.prepare();
            mediaPlayer.start();
            mediaPlayer.setOnCompletionListener(new PlaybackCompletionListener(this));
            currentIndex = 0;
            scheduleNextFrame();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Animates the color span over the text currently in lyricsText, with the same 0 to 100, 3
     * minute, repeating run as the captions, reported through ViewTextAnimUpdater.
     */
    public void animateLyricsText() {
        AnimatedValueHolder holder1 = new AnimatedValueHolder(this);
        String strI = lyricsText.getText().toString();
        SpannableString str = new SpannableString(strI);
        StringHelper.applyColorSpan(strI, str, holder1, 0, 0);
        ObjectAnimator aAnimator = ObjectAnimator.ofFloat(holder1, colorSpanProperty, 0, 100);
        aAnimator.setEvaluator(new FloatEvaluator());

        aAnimator.addUpdateListener(new ViewTextAnimUpdater(this, str));

        aAnimator.setInterpolator(new LinearInterpolator());
        aAnimator.setDuration(180000);
        aAnimator.setRepeatCount(ObjectAnimator.INFINITE);
        aAnimator.start();
    }

    /**
     * Same as animateLyricsText, but reports each value through SecondaryTextAnimUpdater.
     */
    public void animateCaption() {
        AnimatedValueHolder holder1 = new AnimatedValueHolder(this);
        String strI = lyricsText.getText().toString();
        SpannableString str = new SpannableString(strI);
        StringHelper.applyColorSpan(strI, str, holder1, 0, 0);
        ObjectAnimator aAnimator = ObjectAnimator.ofFloat(holder1, colorSpanProperty, 0, 100);
        aAnimator.setEvaluator(new FloatEvaluator());

        aAnimator.addUpdateListener(new SecondaryTextAnimUpdater(this, str));

        aAnimator.setInterpolator(new LinearInterpolator());
        aAnimator.setDuration(180000);
        aAnimator.setRepeatCount(ObjectAnimator.INFINITE);
        aAnimator.start();
    }

    /**
     * Always clears the image animations; while the capture is unfinished it also drops every
     * pending handler post, clears the hand-off list, cancels both tasks with interruption and
     * deletes the temp folder in the background.
     */
    public void resetState() {
        clearAnimations();

        if (!saveComplete) {
            handler.removeCallbacksAndMessages(null);

            frames.clear();
            if (captureTask != null)
                captureTask.cancel(true);
            if (saveTask != null)
                saveTask.cancel(true);
            // Deleting on a background task keeps the UI thread responsive; a cancelled pass may
            // still be finishing while the folder is removed.
            new ClearTempTask().execute();
            Log.e("SavedImage", "Reset...!");
        }
    }

    public void clearAnimations() {
        // Exceptions here, as when the views are not yet found, are only printed.
        try {
            topImage.clearAnimation();
            bottomImage.clearAnimation();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showColorPicker() {
        Dialog dialog = new Dialog(this);
        StringHelper.setupDialog(0, dialog.getWindow(), dialog, 1, 2131492998);

        TextView titleTv = dialog.findViewById(2131296854);
        ImageView ok = dialog.findViewById(2131296661);
        ImageView cancel = dialog.findViewById(2131296413);

        titleTv.setTypeface(typeface);

        colorPicker = dialog.findViewById(2131296679);
        saturationBar = dialog.findViewById(2131296814);

        opacityBar = dialog.findViewById(2131296666);

        // Linking the saturation and opacity bars makes changes on them feed the picker's color;
        // all three start from centerColor.
        colorPicker.addSVBar(saturationBar);
        colorPicker.addOpacityBar(opacityBar);
        colorPicker.setOldCenterColor(centerColor);
        colorPicker.setColor(centerColor);
        saturationBar.setColor(centerColor);
        opacityBar.setColor(centerColor);

        ok.setOnClickListener(new ColorConfirmClickListener(this, dialog));
        cancel.setOnClickListener(new DismissClickListener(this, dialog));
        dialog.show();

    }

    @Override
    public void onActivityResult(int requestCode, int result_code, Intent intent) {
        super.onActivityResult(requestCode, result_code, intent);
        if (result_code == RESULT_OK && requestCode == REQUEST_CODE_FONT) {
            // Applies the font the font screen left in its static field to both text views.
            titleView.setTypeface(SelectFontStyleActivityTheme2.typeface);
            mainTextView.setTypeface(SelectFontStyleActivityTheme2.typeface);
        }
    }

    /**
     * Refills both lists from storage: the temp folder gives names containing "anim", the export
     * folder gives names containing "dd"; a missing folder leaves its list empty, and each list is
     * sorted by its own comparator afterwards.
     */
    public void loadFileLists() {
        animPaths.clear();
        imagePaths.clear();
        String ignore2 = Environment.getExternalStorageDirectory() + File.separator + getString(R.string.app_name) + File.separator + getString(R.string.video_export_folder) +
                "/temp";
        File dirFiles2 = new File(ignore2);
        if (dirFiles2.isDirectory()) {
            File[] listFile = dirFiles2.listFiles();
            tempFiles = listFile;
            for (int i = tempFiles.length - 1; i >= 0; i--) {
                if (tempFiles[i].getName().contains("anim")) {
                    animPaths.add(tempFiles[i].getAbsolutePath());
                }
            }
            Collections.sort(animPaths, new CaseInsensitiveComparator(this));
        }
        ignore2 = Environment.getExternalStorageDirectory() + File.separator + getString(R.string.app_name) + File.separator + getString(R.string.video_export_folder);
        dirFiles2 = new File(ignore2);
        if (dirFiles2.isDirectory()) {
            File[] listFile2 = dirFiles2.listFiles();
            tempFiles = listFile2;
            for (int i = tempFiles.length - 1; i >= 0; i--) {
                if (tempFiles[i].getName().contains("dd")) {
                    imagePaths.add(tempFiles[i].getAbsolutePath());
                }
            }
            Collections.sort(imagePaths, new CaseInsensitiveSortComparator(this));
        }
    }

    /**
     * Stops the song and every pending slideshow step, then shows the last image on top again with
     * the play icon; needs at least one image path.
     */
    public void stopPreview() {
        topImage.clearAnimation();
        mediaPlayer.reset();
        handler.removeCallbacksAndMessages(null);
        loadImage(imagePaths.get(frameCount - 1), topImage);
        topImage.setVisibility(View.VISIBLE);
        playButton.setImageResource(R.drawable.play);
    }

    /**
     * Reads the rendered video's length, truncated to whole seconds (30500 ms gives 30), and has
     * AddMusicTask put the song over it, both trimmed from 0 to that length, into
     * Video/<videoName>.mp4.
     */
    public void startVideoEncoding(String path) {
        MediaPlayer mp = new MediaPlayer();
        try {
            mp.setDataSource(VideoEditorActivityTheme2.this, Uri.parse(path));
            mp.prepare();
            int adDur = mp.getDuration() / 1000;

            String outPath = Environment.getExternalStorageDirectory() + "/" + getResources().getString(R.string.app_name) + "/Video";
            File outDir = new File(outPath);
            String outputFile2 = outDir.getAbsoluteFile() + File.separator + videoName + ".mp4";

            String videoPath = path;
            String videoStartMs = "0";
            String videoEndMs = "" + adDur;
            String songPath = AppState.songPath;
            String songStartMs = "0";
            String songEndMs = "" + adDur;
            // The arguments follow AddMusicTask's constructor order: song start and end, video
            // path, video start, song path, video end, then output file.
            AddMusicTask addMusicTask = new AddMusicTask(this, songStartMs, songEndMs, videoPath, videoStartMs, songPath, videoEndMs, outputFile2);
            addMusicTask.execute();
        } catch (Exception e) {
            e.printStackTrace();
            loadingDialog.dismiss();
        }
    }


    /**
     * Hides the picker, stores the chosen lyric and a random song, reloads the lyrics and starts
     * playback, then stops and restarts the whole capture.
     */
    @Override
    public void onLyricSelected(String lyric) {
        findViewById(2131296515).setVisibility(View.INVISIBLE);
        try {
            writeLyricsFile(lyric);
            // songNames.length - 1 is the largest index, so any song can be picked; an empty or
            // missing list throws here and the catch keeps the method going.
            copySongAsset(randomInt(0, songNames.length - 1));
        } catch (Exception e) {
            e.printStackTrace();
        }


        if (AppState.lyricsPath != null) {
            lyricsFile = new File(AppState.lyricsPath);
        }

        if (lyricsFile != null) {
            lyricsBuilder = new StringBuilder();
            lyricsBuilder2 = new StringBuilder();
            try {
                BufferedReader br = new BufferedReader(new FileReader(lyricsFile));

                while ((line = br.readLine()) != null) {
                    lyricsBuilder.append(line);
                }
                br.close();
            } catch (IOException e) {
                e.printStackTrace();
            }

            try {
                BufferedReader br = new BufferedReader(new FileReader(lyricsFile));

                while ((line = br.readLine()) != null) {
                    lyricsBuilder2.append(line);
                }
                br.close();
            } catch (IOException e) {
                e.printStackTrace();
            }

            lyricsPart1 = lyricsBuilder.toString();
            lyricsPart2 = lyricsBuilder2.toString();

            if (StartActivity.layoutType == 1) {
                loadingDialog.show();

                bottomLayout.post(new CenterLayoutTask(this));

            } else {
                playSong();
            }
        } else {
            Toast.makeText(VideoEditorActivityTheme2.this, "Something went Wrong Please Try Again...", Toast.LENGTH_SHORT).show();
        }
        // onPause sets paused and cancels anything running; restartAfterSave clears paused and
        // saveComplete, then posts EditorRunnable after 1000 ms.
        onPause();
        restartAfterSave();
    }


    /**
     * @param fileUri   path of the image file
     * @param imageView imageView to show loaded image
     */
    public void loadImage(String fileUri, final ImageView imageView) {
        DisplayImageOptions options = new DisplayImageOptions.Builder().build();

        // Loads asynchronously through the singleton configured in onCreate, passing the path as a
        // file URI.
        ImageLoader.getInstance().displayImage("file:///" + fileUri, imageView, options);
    }

    /**
     * Resets the capture while saveComplete still holds its old value, then clears both flags and
     * posts EditorRunnable after one second.
     */
    public void restartAfterSave() {
        resetState();
        saveComplete = false;
        paused = false;
        handler.postDelayed(new EditorRunnable(this), 1000);
    }

    public void showSaveDialog() {
        Dialog dialog = new Dialog(this);
        StringHelper.setupDialog(0, dialog.getWindow(), dialog, 1, 2131493003);
        TextView titleTv = dialog.findViewById(2131296854);
        // The name field wants input at once, so the soft keyboard is kept visible for this
        // dialog.
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        ImageView ok = dialog.findViewById(2131296812);
        ImageView cancel = dialog.findViewById(2131296413);
        EditText videoNameEt = dialog.findViewById(2131296492);

        titleTv.setTypeface(typeface);
        videoNameEt.setTypeface(typeface);

        // Default name is "lovelyrical_" plus the formatted current time, with the cursor at the
        // end so the user can type after it.
        videoNameEt.setText("lovelyrical_" + ShareVideoActivity.formatTimestamp(System.currentTimeMillis()));
        videoNameEt.setSelection(videoNameEt.getText().length());
        ok.setOnClickListener(new NameConfirmClickListener(this, videoNameEt, dialog));
        cancel.setOnClickListener(new CancelDismissClickListener(this, dialog));
        dialog.show();
    }

    /**
     * Posts a notification whose tap opens ShareVideoActivity with "outpath" set to Video/<body>;
     * the request code and the notification id both come from the current time truncated to int,
     * so repeated saves post separate notifications.
     */
    public void showNotification(Context context, String title, String body) {
        Intent intent = new Intent(context, ShareVideoActivity.class);
        intent.putExtra("outpath", Environment.getExternalStorageDirectory() + "/" + getString(R.string.app_name) + "/Video/" + body);
        PendingIntent pendingIntent = PendingIntent.getActivity(context, (int) System.currentTimeMillis(), intent, PendingIntent.FLAG_IMMUTABLE);
        NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification.Builder mBuilder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // From Android O on a notification needs a channel; this one is created with high
            // importance before notify is called.
            NotificationChannel mChannel = new NotificationChannel("notification_id", "notification", NotificationManager.IMPORTANCE_HIGH);
            mBuilder = new Notification.Builder(context, "notification_id")
                    .setSmallIcon(2131230942).setChannelId("notification_id")
                    .setContentIntent(pendingIntent).setContentTitle(title).setContentText(body).setAutoCancel(true);
            mBuilder.build().flags |= Notification.FLAG_AUTO_CANCEL | Notification.FLAG_ONLY_ALERT_ONCE;

            if (mNotificationManager != null) {
                mNotificationManager.createNotificationChannel(mChannel);
            }
        } else {
            mBuilder = new Notification.Builder(context).setSmallIcon(2131230942).setPriority(Notification.PRIORITY_HIGH)
                    .setContentIntent(pendingIntent).setContentTitle(title).setContentText(body).setAutoCancel(true);
            mBuilder.build().flags |= Notification.FLAG_AUTO_CANCEL | Notification.FLAG_ONLY_ALERT_ONCE;

        }

        // The small icon is set once more, and on Lollipop and later the accent color is set to
        // black.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mBuilder.setSmallIcon(2131230942);
            mBuilder.setColor(context.getResources().getColor(android.R.color.black));
        } else {
            mBuilder.setSmallIcon(2131230942);
        }


        mBuilder.build().flags |= Notification.FLAG_AUTO_CANCEL | Notification.FLAG_ONLY_ALERT_ONCE;
        if (mNotificationManager != null) {
            mNotificationManager.notify((int) System.currentTimeMillis(), mBuilder.build());
        }
    }

    /**
     * Copies the lyrics asset at index num to mytxt.txt in the export folder, the same file
     * writeLyricsFile writes, and points AppState.lyricsPath at it; an empty list does nothing.
     */
    public void copyLyricAsset(int num) {

        try {
            AssetManager assetManager = getAssets();
            if (lyricFiles.length != 0) {
                InputStream in = assetManager.open("lyrics/" + lyricFiles[num]);
                String folderPath = Environment.getExternalStorageDirectory() + "/" + getResources().getString(R.string.app_name) + "/" + this.getString(R.string.video_export_folder);
                File tempDir = new File(folderPath);
                if (!tempDir.exists()) {
                    tempDir.mkdir();
                }

                String fileName = folderPath + "/mytxt.txt";
                try (InputStream input = in; OutputStream out = new FileOutputStream(fileName)) {
                    copyStream(input, out);
                }

                AppState.lyricsPath = folderPath + "/mytxt.txt";
            }
        } catch (FileNotFoundException fnfe1) {
            fnfe1.printStackTrace();
        } catch (NullPointerException npe) {
            npe.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Called with the finished video path: it fills the progress to 100%, then either notifies and
     * closes when the screen was left, or opens the share screen after one second.
     */
    public void onSaveComplete(String path) {
        progressText.setText("100%");
        progressBar.setProgress(100);

        // When the screen was left, notify about the saved video instead of opening the share screen
        if (paused) {
            String videoName2 = videoName;
            System.out.println("videoname" + videoName);
            showNotification(VideoEditorActivityTheme2.this, "Video Saved", videoName2 + ".mp4");
            finish();
            return;
        }
        handler.postDelayed(new ShareVideoRunnable(this, path), 1000);
    }

    public final void bindNativeAd(Dialog dialog, NativeAd dialogNativeAd) {
        // Detaches the ad from any earlier views before binding it to this dialog's layout.
        dialogNativeAd.unregisterView();

        // Add the Ad view into the ad container.
        NativeAdLayout nativeAdLayout = dialog.findViewById(2131296639);
        LayoutInflater inflater = LayoutInflater.from(this);
        LinearLayout adView = (LinearLayout) inflater.inflate(2131492987, nativeAdLayout, false);
        nativeAdLayout.addView(adView);
        // Add the AdOptionsView
        LinearLayout adChoicesContainer = adView.findViewById(2131296332);
        AdOptionsView adOptionsView = new AdOptionsView(this, dialogNativeAd, nativeAdLayout);
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);
        // Create native UI using the ad metadata.
        AdIconView nativeAdIcon = adView.findViewById(2131296640);
        TextView nativeAdTitle = adView.findViewById(2131296644);
        MediaView nativeAdMedia = adView.findViewById(2131296641);
        TextView nativeAdSocialContext = adView.findViewById(2131296642);
        TextView nativeAdBody = adView.findViewById(2131296637);
        TextView sponsoredLabel = adView.findViewById(2131296643);
        Button nativeAdCallToAction = adView.findViewById(2131296638);

        // Set the Text.
        nativeAdTitle.setText(dialogNativeAd.getAdvertiserName());
        nativeAdBody.setText(dialogNativeAd.getAdBodyText());
        nativeAdSocialContext.setText(dialogNativeAd.getAdSocialContext());
        // The call-to-action button stays in the layout but is hidden when the ad has no call to
        // action.
        nativeAdCallToAction.setVisibility(dialogNativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdCallToAction.setText(dialogNativeAd.getAdCallToAction());
        sponsoredLabel.setText(dialogNativeAd.getSponsoredTranslation());

        // Create a list of clickable views
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);

        // Register the Title and CTA button to listen for clicks.
        dialogNativeAd.registerViewForInteraction(
                adView,
                nativeAdMedia,
                nativeAdIcon,
                clickableViews);
    }

    /**
     * Builds the non-cancelable export progress dialog with a transparent background, starts a 140
     * second countdown that ticks every second (140 ticks), shows it, then requests a native ad
     * for it.
     */
    public void showNativeAdDialog() {
        adDialog = new Dialog(this, 2131821044);

        adDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        adDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        adDialog.setContentView(2131493002);
        adDialog.setCancelable(false);

        TextView titleTag = adDialog.findViewById(2131296854);
        progressText = adDialog.findViewById(2131296871);

        titleTag.setTypeface(typeface);
        progressText.setTypeface(typeface);

        progressBar = adDialog.findViewById(2131296690);
        progressBar.setMaxProgress(100);

        // Mode 0 uses the progress countdown and any other mode the export countdown, both with
        // the same duration and tick.
        if (mode == 0) {
            adCountdown = new ProgressCountdownTimer(this, 140000L, 1000L);
        } else {
            adCountdown = new ExportCountdownTimer(this, 140000L, 1000L);
        }
        countdown = adCountdown.start();
        adDialog.show();

        Dialog dialog = adDialog;
        NativeAd dialogNativeAd = new NativeAd(this, getResources().getString(R.string.fb_native));
        dialogNativeAd.setAdListener(new NativeAdDialogListener(this, dialog, dialogNativeAd));

        // Initiate a request to load an ad.
        dialogNativeAd.loadAd();
    }

    static {
        // Runs once when the class loads, so the property exists before any animator uses it.
        colorSpanProperty = new FloatProgressProperty(Float.class, "ANIMATED_COLOR_SPAN_FLOAT_PROPERTY");
    }
    // Accessors the listeners of app/lyrics/ui use.
    public static void setLine(VideoEditorActivityTheme2 a, String s) { a.line = s; }

    /**
     * After a full read loop the shared line field is left null, the value readLine returned at
     * end of file.
     */
    public static String getLine(VideoEditorActivityTheme2 a) { return a.line; }

    public static void setLyricsBuilder(VideoEditorActivityTheme2 a, StringBuilder b) { a.lyricsBuilder = b; }

    public static StringBuilder getLyricsBuilder(VideoEditorActivityTheme2 a) { return a.lyricsBuilder; }

    public static void setLyricsBuilder2(VideoEditorActivityTheme2 a, StringBuilder b) { a.lyricsBuilder2 = b; }

    public static StringBuilder getLyricsBuilder2(VideoEditorActivityTheme2 a) { return a.lyricsBuilder2; }

    public static void setLyricsPart1(VideoEditorActivityTheme2 a, String s) { a.lyricsPart1 = s; }

    public static void setLyricsPart2(VideoEditorActivityTheme2 a, String s) { a.lyricsPart2 = s; }

    public static void setSelectedSong(VideoEditorActivityTheme2 a, String s) { a.selectedSong = s; }

    public static String getSelectedSong(VideoEditorActivityTheme2 a) { return a.selectedSong; }
}
