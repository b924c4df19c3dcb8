/*
 * Runs a lyric video editor screen. It previews the chosen images with animated lyric captions
 * over a song, captures the capture layout as bitmaps and writes them to a temp folder. onCreate
 * loads the image and lyric files from external storage, sizes the views, and then either starts
 * playback or posts a background setup runnable. scheduleFrame and handler runnables show the top
 * caption for each image, while restartFrames and startBottomAnimation start batches of 34
 * captures. Each CaptureFramesTask passes its bitmaps through the static frameBitmaps list to a
 * SaveBitmapsTask, whose completion uses savedCount to pick the next batch's image until 272
 * frames exist. The static flags exiting, saveDone and adPending are shared with the handler
 * classes and decide when state is reset, when the export dialog reappears and when
 * CreateVideoTask starts.
 */
package com.dortetra.lovelyricalvideomaker.theme7;

import androidx.fragment.app.FragmentTransaction;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import animation.AnimatedValueHolder;

import app.lyrics.FragmentHost;
import app.lyrics.LyricSelectionCallback;

import app.videoeditor.handlers.AddMusicTask;
import app.videoeditor.handlers.ApplyBackgroundLayoutRunnable;
import app.videoeditor.handlers.ApplyBackgroundRunnable;
import app.videoeditor.handlers.CaseInsensitiveNameComparator;
import app.videoeditor.handlers.CaseInsensitiveStringComparator;
import app.videoeditor.handlers.CancelDialogClickListener;
import app.videoeditor.handlers.ConfirmColorClickListener;
import app.videoeditor.handlers.CreateVideoTask;
import app.videoeditor.handlers.DeferredEditorRunnable;
import app.videoeditor.handlers.DismissDialogListener;
import app.videoeditor.handlers.DrawViewRunnable;
import app.videoeditor.handlers.ExportProgressTimer;
import app.videoeditor.handlers.ExportProgressTimerAlt;
import app.videoeditor.handlers.FloatFieldProperty;
import app.videoeditor.handlers.InvokeActivityTaskRunnable;
import app.videoeditor.handlers.LaunchShareRunnable;
import app.videoeditor.handlers.NativeAdLoadListener;
import app.videoeditor.handlers.OpenFontStyleClickListener;
import app.videoeditor.handlers.PauseAndShowOverlayClickListener;
import app.videoeditor.handlers.PlaybackCompletionListener;
import app.videoeditor.handlers.PlaybackProgressRunnable;
import app.videoeditor.handlers.PlayPauseClickListener;
import app.videoeditor.handlers.ResetAndShowClickListener;
import app.videoeditor.handlers.ResetPlaybackRunnable;
import app.videoeditor.handlers.SaveNameClickListener;
import app.videoeditor.handlers.ShowPreviewClickListener;
import app.videoeditor.handlers.ShowSongListClickListener;
import app.videoeditor.handlers.BackPressClickListener;
import app.videoeditor.handlers.UpdateSubtitleTextListener;
import app.videoeditor.handlers.UpdateTitleTextListener;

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
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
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
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.text.SpannableString;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.Property;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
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

import util.StringHelper;

/**
 * onLyricSelected is this screen's LyricSelectionCallback method, and initViews gives this
 * activity to the FragmentHost it places in lyric_view.
 */
public class VideoEditorActivityTheme7 extends AppCompatActivity implements LyricSelectionCallback {
    /**
     * These are static, so each new instance overwrites them in initViews; onCreate, onResume and
     * onActivityResult set their typeface and caps through these fields.
     */
    public static TextView titleView, subtitleView;
    /**
     * screenWidth and screenHeight are pixel sizes read in onCreate, and layoutViews scales
     * against them. mode 0 turns on the caption animations, the per-image batch switch and
     * ExportProgressTimer; any other value skips those and uses ExportProgressTimerAlt.
     */
    public static int screenHeight, screenWidth, mode;
    public static int requestCodeFirst = 888;
    /**
     * Matched in onActivityResult; a RESULT_OK answer with this code applies the font screen's
     * chosen typeface to both captions.
     */
    public static int requestCodeFont = 999;
    public Typeface typeface;
    /**
     * Static hand-off between the two tasks. CaptureFramesTask fills it in onPostExecute and
     * SaveBitmapsTask copies it in onPreExecute, so later clears by startBottomAnimation or
     * resetState do not empty a save that is already running.
     */
    public static ArrayList<Bitmap> frameBitmaps = new ArrayList<>();
    /**
     * Base name without extension. exportVideo writes Video/<videoName>.mp4, and onExportFinished
     * names the same file in its notification.
     */
    public static String videoName;
    /**
     * Set by onPause and cleared by restartProcess. While it is set, startBottomAnimation only
     * resets instead of capturing, and onExportFinished posts a notification and finishes instead
     * of opening the share screen.
     */
    public static boolean exiting;
    /**
     * Set when the 272nd frame is saved. While it is true, resetState keeps the temp frames and
     * tasks, and onPause and onResume leave the export dialog alone. onCreate and restartProcess
     * clear it.
     */
    public static boolean saveDone;
    /**
     * Cleared in onCreate. When true, finishing the last frame batch starts CreateVideoTask, and
     * onResume reopens the export dialog while frames are still unsaved.
     */
    public static boolean adPending;
    /**
     * The property the caption ObjectAnimators drive on an AnimatedValueHolder, with values
     * running from 0 to 100.
     */
    public static final Property<AnimatedValueHolder, Float> COLOR_SPAN_PROPERTY = new FloatFieldProperty(Float.class, "ANIMATED_COLOR_SPAN_FLOAT_PROPERTY");
    /**
     * Static, non-cancelable dialog shown in onCreate and onLyricSelected for layout type 1 while
     * a background runnable is posted; exportVideo dismisses it on failure.
     */
    public static Dialog progressDialog;
    public PreferenceHelper prefs;
    public RelativeLayout mainLayout;
    public RelativeLayout captureLayout;
    public RelativeLayout overlayLayout;
    public RelativeLayout frameContainer;
    public ImageView topPreview, bottomPreview, previewButton, backButton, playButton, centerView;
    public LinearLayout songListButton, resetButton, fontButton, overlayButton;
    public String[] fontFiles, textureFiles, songFiles, lyricFiles;
    /**
     * Image index passed to startTopAnimation; startPlayback sets it to 0 before the first
     * scheduleFrame.
     */
    public int currentIndex;
    /**
     * Number of images found by loadImageFiles. It sets frameDuration, the last preview image, and
     * which case of SaveBitmapsTask's switch plans the batches.
     */
    public int frameCount;
    /**
     * animPaths holds existing anim frame files from the temp subfolder and imagePaths holds the
     * dd images; loadImageFiles fills and sorts both.
     */
    public ArrayList<String> animPaths = new ArrayList<>();
    public ArrayList<String> imagePaths = new ArrayList<>();
    public ArrayList<String> extraPaths = new ArrayList<>();
    public ArrayList<String> extraNames = new ArrayList<>();
    /**
     * viewBitmap is the capture being drawn in getBitmapFromView, currentBitmap is the last one
     * the capture loop received, and blurredBitmap is the blurred first image shown behind both
     * previews.
     */
    public Bitmap viewBitmap, currentBitmap, blurredBitmap;
    public MediaPlayer mediaPlayer;
    /**
     * Created with the activity, so its callbacks run on the UI thread; resetPreview and
     * resetState remove every pending callback and message from it.
     */
    public Handler handler = new Handler();
    /**
     * colorAnimator drives the subtitle-text span started by startBottomAnimation, and
     * topColorAnimator drives the title-text span from startTopAnimation. Each is cancelled before
     * it is replaced.
     */
    public ObjectAnimator colorAnimator;
    public ObjectAnimator topColorAnimator;
    public PorterShapeImageView topShape, bottomShape;
    public File lyricsFile, tempFiles[] = null;
    public ImageLoader imageLoader;
    /**
     * Milliseconds each image stays on screen; the 30000 ms preview is split evenly across
     * frameCount images.
     */
    public long frameDuration;
    public FrameLayout adContainer;
    public AdView bannerAd;
    public String lyricLine, titleText, subtitleText;
    public StringBuilder titleBuilder, subtitleBuilder;
    /**
     * Kept so resetState can cancel the running capture and save tasks.
     */
    public CaptureFramesTask captureTask;
    public SaveBitmapsTask saveTask;
    /**
     * Count of frames written since restartFrames. It names the next anim file and, in
     * SaveBitmapsTask.onPostExecute, picks the next image or ends the capture.
     */
    public int savedCount;
    public ColorPicker colorPicker;
    public OpacityBar opacityBar;
    public SVBar svBar;
    /**
     * Packed ARGB int that the colour picker and both bars open with.
     */
    public int defaultColor = -8323328;
    public Dialog exportDialog;
    public CircleProgressbar circleProgress;
    /**
     * progressTimer is the 140 s export countdown. activeTimer holds the same timer as returned by
     * start, and onPause cancels it.
     */
    public CountDownTimer progressTimer;
    public CountDownTimer activeTimer;
    public TextView adTitleView;

    /**
     * Binds the previews, adds the lyric picker fragment, blurs the first image and derives
     * frameCount and frameDuration. imagePaths must already be filled, so onCreate calls
     * loadImageFiles before this.
     */
    public void initViews() {
        topShape = findViewById(R.id.ivMask);
        adContainer = findViewById(R.id.ads_view);
        topPreview = findViewById(R.id.ivPreviewTop);
        bottomPreview = findViewById(R.id.ivPreviewBottom);
        overlayButton = findViewById(R.id.ll_overlay);
        // The lyric picker fragment is hosted in lyric_view; while that container is showing,
        // onBackPressed hides it first.
        FragmentHost fragmentHost = new FragmentHost(this);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(R.id.lyric_view, fragmentHost);
        getSupportFragmentManager().executePendingTransactions();
        transaction.commit();
        overlayButton.setOnClickListener(new PauseAndShowOverlayClickListener(this));

        Context context = getApplicationContext();
        // Throws IndexOutOfBoundsException when no dd image was found, which ends onCreate.
        Bitmap bitmap = BitmapFactory.decodeFile(imagePaths.get(0));

        // Picks the smaller constant, so the blur radius is 20.
        float f = 20.0f < 25.0f ? 20.0f : 25.0f;
        if (bitmap != null) {
            // Makes a same-size copy: bitmap2 is the blur input and the new bitmap is the output
            // the result is copied back into.
            Bitmap bitmap2 = Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth()),
                Math.round(bitmap.getHeight()), false);
            bitmap = Bitmap.createBitmap(bitmap2);
            // Each RenderScript object is destroyed after copyTo, which releases its native memory
            // once the output is in the Java bitmap.
            RenderScript rsBlur = RenderScript.create(context);
            ScriptIntrinsicBlur blur = ScriptIntrinsicBlur.create(rsBlur, Element.U8_4(rsBlur));
            Allocation allOut = Allocation.createFromBitmap(rsBlur, bitmap2);
            Allocation tmpOut = Allocation.createFromBitmap(rsBlur, bitmap);
            blur.setRadius(f);
            blur.setInput(allOut);
            blur.forEach(tmpOut);
            tmpOut.copyTo(bitmap);
            allOut.destroy();
            tmpOut.destroy();
            blur.destroy();
            rsBlur.destroy();
        }
        // Null when the first file cannot be decoded; the previews then get no background image.
        blurredBitmap = bitmap;

        songListButton = findViewById(R.id.ll_setSong);
        songListButton.setOnClickListener(new ShowSongListClickListener(this));
        bottomShape = findViewById(R.id.ivBottomMask);
        titleView = findViewById(R.id.tv_title);
        subtitleView = findViewById(R.id.tv_sub_title);
        imagePaths.size();
        frameCount = imagePaths.size();
        // View.post runs this later on the UI thread, once the container is attached and after the
        // setup above.
        adContainer.post(new InvokeActivityTaskRunnable(this));
        // Worked example: 4 images give 30000 / 4 = 7500 ms, and 7 images give 4285 ms after
        // integer division. frameCount is at least 1 here because get(0) above has already
        // succeeded.
        frameDuration = 30000 / frameCount;
        System.out.println(StringHelper.createBuilder("DD-Duration->").append(frameDuration).toString());
    }

    @Override
    public void onBackPressed() {
        // Visibility 0 is View.VISIBLE, so a showing lyric picker is only hidden. Otherwise the
        // preview, handler and pending tasks are reset before the screen closes.
        if (findViewById(R.id.lyric_view).getVisibility() != 0 && findViewById(R.id.lyric_view) != null) {
            finish();
            resetPreview();
            resetState();
            super.onBackPressed();
            finish();
        } else {
            findViewById(R.id.lyric_view).setVisibility(View.GONE);
        }
    }

    /**
     * Order matters: the screen size is read before layoutViews, loadImageFiles runs before
     * initViews uses imagePaths, and the lyrics are read before playback or the background
     * runnable starts.
     */
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_editor);
        prefs = new PreferenceHelper(this);
        screenWidth = getResources().getDisplayMetrics().widthPixels;
        screenHeight = getResources().getDisplayMetrics().heightPixels;
        loadImageFiles();
        initViews();
        // The image loader singleton is configured with memory and disk caching before loadImage
        // first uses it below.
        imageLoader = ImageLoader.getInstance();
        ImageLoader imageLoader = this.imageLoader;
        ImageLoaderConfiguration.Builder builder = new ImageLoaderConfiguration.Builder(this);
        DisplayImageOptions.Builder displayOptionsBuilder = new DisplayImageOptions.Builder();
        displayOptionsBuilder.cacheInMemory(true);
        displayOptionsBuilder.cacheOnDisk(true);
        displayOptionsBuilder.resetViewBeforeLoading(true);
        builder.defaultDisplayImageOptions(displayOptionsBuilder.build());
        imageLoader.init(builder.build());
        // Created for every instance but shown only when layout type 1 posts its background
        // runnable; the user cannot cancel it.
        progressDialog = new Dialog(this);
        progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        progressDialog.setContentView(R.layout.dialog_progress);
        progressDialog.setCancelable(false);
        TextView textProgress1 = findViewById(R.id.textProgress1);
        mainLayout = findViewById(R.id.ll_main);
        captureLayout = findViewById(R.id.rl_capture);
        overlayLayout = findViewById(R.id.rl_overlay);
        frameContainer = findViewById(R.id.rl_frame);
        playButton = findViewById(R.id.ivPlayButton);
        centerView = findViewById(R.id.ivCenter);
        backButton = findViewById(R.id.ivBack);
        previewButton = findViewById(R.id.ivPreview);
        fontButton = findViewById(R.id.ll_setfont);
        resetButton = findViewById(R.id.ll_reset);
        backButton.setOnClickListener(new BackPressClickListener(this));
        subtitleView.setTypeface(typeface);
        mediaPlayer = new MediaPlayer();
        playButton.setOnClickListener(new PlayPauseClickListener(this));
        try {
            // If listing an asset folder throws, the arrays after it stay null; the song pick in
            // onLyricSelected then fails inside its own catch.
            fontFiles = getResources().getAssets().list("fonts");
            new FontListAdapter(getApplicationContext(), fontFiles);
            textureFiles = getResources().getAssets().list("texture");
            songFiles = getResources().getAssets().list("songs");
            new TextureLoader(this, textureFiles);
        } catch (Exception e) {
            e.printStackTrace();
        }
        fontButton.setOnClickListener(new OpenFontStyleClickListener(this));
        resetButton.setOnClickListener(new ResetAndShowClickListener(this));
        previewButton.setOnClickListener(new ShowPreviewClickListener(this));

        try {
            // Both masks start on the last image. A missing image throws, and the exception is
            // only logged.
            loadImage(imagePaths.get(frameCount - 1), bottomShape);
            loadImage(imagePaths.get(frameCount - 1), topShape);
        } catch (Exception e) {
            e.printStackTrace();
        }
        layoutViews();
        // writeLyricsFile and copyLyricAsset set this path. Without it no lyrics are read and a
        // toast is shown.
        String v = AppState.lyricsPath;
        if (v != null) {
            lyricsFile = new File(v);
        }
        // The file is read twice into separate builders, one for the title and one for the
        // subtitle. readLine drops line breaks, so the lines "a" and "b" become "ab".
        if (lyricsFile != null) {
            titleBuilder = new StringBuilder();
            subtitleBuilder = new StringBuilder();

            try {
                BufferedReader b = new BufferedReader(new FileReader(lyricsFile));
                while (true) {
                    lyricLine = b.readLine();
                    if (lyricLine == null) {
                        break;
                    } else {
                        titleBuilder.append(lyricLine);
                    }
                }

                b.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            try {
                BufferedReader b2 = new BufferedReader(new FileReader(lyricsFile));
                while (true) {
                    lyricLine = b2.readLine();
                    if (lyricLine == null) {
                        break;
                    } else {
                        subtitleBuilder.append(lyricLine);
                    }
                }
                b2.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            titleText = titleBuilder.toString();
            subtitleText = subtitleBuilder.toString();

            // Layout type 1 shows the progress dialog and hands setup to ApplyBackgroundRunnable
            // posted on mainLayout; other types start the song and the image schedule at once.
            if (StartActivity.layoutType == 1) {
                progressDialog.show();
                mainLayout.post(new ApplyBackgroundRunnable(this));
            } else {
                startPlayback();
            }
        } else {

            Toast.makeText(this, "Something went Wrong Please Try Again...", Toast.LENGTH_SHORT).show();
        }
        // Both flags are static and may still hold a previous screen's values, so each new screen
        // starts unsaved with no ad pending.
        adPending = false;
        saveDone = false;
    }

    /**
     * Sizes an anchored adaptive banner to the container in dp. Worked example: a 1080 px
     * container at density 2.75 gives 1080 / 2.75 = 392.7, truncated to 392 dp. A container not
     * yet measured reports 0, and the screen width is used instead.
     */
    public final void initBannerAd() {
        bannerAd = new AdView(this);
        bannerAd.setAdUnitId(getString(R.string.ID_BANNER));
        adContainer.removeAllViews();
        adContainer.addView(bannerAd);

        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        float density = outMetrics.density;

        float adWidthPixels = adContainer.getWidth();
        if (adWidthPixels == 0.0F) {
            adWidthPixels = outMetrics.widthPixels;
        }
        int adWidth = (int) (adWidthPixels / density);
        AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);

        bannerAd.setAdSize(adSize);
        AdRequest adRequest = new AdRequest.Builder().build();
        bannerAd.loadAd(adRequest);
    }

    /**
     * Shows the non-cancelable export dialog with a percentage ring, starts the 140 s countdown
     * ticking every 1000 ms, and loads a native ad whose listener receives the dialog to bind
     * into.
     */
    public void showNativeAd() {
        exportDialog = new Dialog(this, R.style.FullHeightDialog);

        exportDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        exportDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        exportDialog.setContentView(R.layout.progress_ad_dialog);
        exportDialog.setCancelable(false);
        TextView textProgress1 = exportDialog.findViewById(R.id.textProgress1);
        adTitleView = exportDialog.findViewById(R.id.tvAdPercentage);
        textProgress1.setTypeface(typeface);
        adTitleView.setTypeface(typeface);

        circleProgress = exportDialog.findViewById(R.id.adProgress);

        circleProgress.setMaxProgress(100);
        progressTimer = (mode == 0) ? new ExportProgressTimer(this, 140000, 1000) : new ExportProgressTimerAlt(this, 140000, 1000);
        // start returns the timer itself; keeping it lets onPause cancel the countdown when it
        // dismisses this dialog.
        activeTimer = progressTimer.start();
        exportDialog.show();

        NativeAd nativeAd = new NativeAd(this, getResources().getString(R.string.facebook_native_id));
        nativeAd.setAdListener(new NativeAdLoadListener(this, exportDialog, nativeAd));
        nativeAd.loadAd();
    }

    /**
     * The SV and opacity bars are linked to the picker before any colour is set, so all three open
     * on defaultColor. The OK and Cancel listeners each receive the dialog.
     */
    public void showColorPicker() {
        Dialog colorDialog = new Dialog(this);
        StringHelper.setupDialog(0, colorDialog.getWindow(), colorDialog, 1, R.layout.dialog_color_selection);

        TextView setColorTitle = colorDialog.findViewById(R.id.textProgress1);
        ImageView okButton = colorDialog.findViewById(R.id.okColorButton);
        ImageView cancelButton = colorDialog.findViewById(R.id.cancelButton);
        setColorTitle.setTypeface(typeface);

        colorPicker = colorDialog.findViewById(R.id.picker);
        svBar = colorDialog.findViewById(R.id.svbar);
        opacityBar = colorDialog.findViewById(R.id.opacitybar);

        colorPicker.addSVBar(svBar);
        colorPicker.addOpacityBar(opacityBar);

        colorPicker.setOldCenterColor(defaultColor);
        colorPicker.setColor(defaultColor);
        svBar.setColor(defaultColor);
        opacityBar.setColor(defaultColor);

        okButton.setOnClickListener(new ConfirmColorClickListener(this, colorDialog));
        cancelButton.setOnClickListener(new CancelDialogClickListener(this, colorDialog));

        colorDialog.show();
    }

    /**
     * Inclusive on both ends: randomInt(0, 4) calls nextInt(5), which gives 0 to 4. When maximum
     * is minimum - 1, nextInt(0) throws IllegalArgumentException, as happens with an empty song
     * list in onLyricSelected.
     */
    public int randomInt(int minimum, int maximum) {
        return new Random().nextInt((maximum - minimum) + 1) + minimum;
    }

    /**
     * Static pass-throughs to instance fields for the lyrics popup. Each setter returns the value
     * it stored.
     */
    public static StringBuilder setLyricsBuilder(VideoEditorActivityTheme7 activity, StringBuilder builder) {
        return activity.titleBuilder = builder;
    }

    public static StringBuilder getLyricsBuilder(VideoEditorActivityTheme7 activity) {
        return activity.titleBuilder;
    }

    public static StringBuilder setLyricsCopyBuilder(VideoEditorActivityTheme7 activity, StringBuilder builder) {
        return activity.subtitleBuilder = builder;
    }

    public static StringBuilder getLyricsCopyBuilder(VideoEditorActivityTheme7 activity) {
        return activity.subtitleBuilder;
    }

    public static String setCurrentLine(VideoEditorActivityTheme7 activity, String line) {
        return activity.lyricLine = line;
    }

    public static String getCurrentLine(VideoEditorActivityTheme7 activity) {
        return activity.lyricLine;
    }

    public static String setLyricsText(VideoEditorActivityTheme7 activity, String text) {
        return activity.titleText = text;
    }

    public static String setLyricsCopyText(VideoEditorActivityTheme7 activity, String text) {
        return activity.subtitleText = text;
    }

    /**
     * Fits source inside maxWidth by maxHeight and keeps its aspect ratio; maxHeight comes before
     * maxWidth. Example: 2000x1000 into 800x500 gives a height of 1000*800/2000 = 400, which fits,
     * so the result is 800x400. A 1000x1000 square into 800x300 gives a height of 800, which is
     * too tall, so the width becomes 800*300/800 = 300, giving 300x300.
     */
    public Bitmap scaleBitmap(Bitmap source, int maxHeight, int maxWidth) {
        int width = source.getWidth();
        int height = source.getHeight();

        if (width >= height) {
            int tempHeight = (height * maxWidth) / width;
            if (tempHeight > maxHeight) {
                maxWidth = (maxWidth * maxHeight) / tempHeight;
            } else {
                maxHeight = tempHeight;
            }
        } else {
            int tempWidth = (width * maxHeight) / height;
            if (tempWidth > maxWidth) {
                maxHeight = (maxHeight * maxWidth) / tempWidth;
            } else {
                maxWidth = tempWidth;
            }
        }

        return Bitmap.createScaledBitmap(source, maxWidth, maxHeight, true);
    }

    /**
     * This is called from CaptureFramesTask's background thread. The draw is posted to the UI
     * thread, and the bitmap is returned after a 150 ms sleep once the draw has finished.
     */
    public Bitmap getBitmapFromView(View view) {
        // Requests collection before a full-size ARGB_8888 allocation at 4 bytes per pixel, about
        // 4.7 MB for a 1080x1080 layout.
        System.gc();
        viewBitmap = null;

        try {
            // createBitmap throws for a view with zero width or height, for example before layout.
            // That exception takes the catch path below, which has the UI thread reset and restart
            // the frames, and returns null.
            viewBitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(viewBitmap);
            // DrawViewRunnable gets the canvas and draws on the UI thread; the FutureTask lets
            // this background thread wait for it.
            FutureTask<Void> draw = new FutureTask<>(new DrawViewRunnable(this, view, canvas), null);
            runOnUiThread(draw);

            try {
                Thread.sleep(150L);
                // get blocks until the UI thread has run the draw. An ExecutionException from the
                // draw is not caught here; it reaches the outer catch, which asks for the restart.
                draw.get();
            } catch (InterruptedException e) {
                e.printStackTrace();
                Log.e("#DEBUG", "  ERRORRRR:  " + e.getMessage());
            }
            // After an InterruptedException, such as one from cancel(true), the bitmap is returned
            // whether or not it was drawn.
            return viewBitmap;
        } catch (Exception e) {
            Log.e("#DEBUG", StringHelper.createBuilder("  Memory:  Error:  ").append(e.getMessage()).toString());
            System.gc();
            Log.e("#DEBUG", "   getBitmapFromView:  Error:  start_saving");
            // The capture waits for the restart it asks for, whose reset cancels this pass, so that
            // the caller does not retry and ask again before the UI thread has run it.
            FutureTask<Void> restart = new FutureTask<>(() -> {
                resetState();
                restartFrames();
            }, null);
            runOnUiThread(restart);
            try {
                restart.get();
            } catch (InterruptedException | ExecutionException restartError) {
                Log.e("#DEBUG", "  ERRORRRR:  " + restartError.getMessage());
            }
        }
        return null;
    }

    /**
     * Binds a loaded native ad into the export dialog. unregisterView first detaches the ad from
     * any earlier view; afterwards only the title and the call-to-action button are registered as
     * clickable.
     */
    public final void bindNativeAd(Dialog adDialog, NativeAd nativeAd) {
        nativeAd.unregisterView();
        NativeAdLayout nativeAdLayout = adDialog.findViewById(R.id.native_ad_container);
        LayoutInflater inflater = LayoutInflater.from(this);
//        inflate main xml for ad
        LinearLayout adView = (LinearLayout) inflater.inflate(R.layout.facebook_ad, nativeAdLayout, false);
        nativeAdLayout.addView(adView);
//        adView set
        LinearLayout adChoicesContainer = adView.findViewById(R.id.ad_choices_container);
        // The ad choices view replaces whatever the container held, at index 0.
        AdOptionsView adOptionsView = new AdOptionsView(this, nativeAd, nativeAdLayout);
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);
//        view of ad assign
        AdIconView nativeAdIcon = adView.findViewById(R.id.native_ad_icon);
        TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
        MediaView nativeAdMedia = adView.findViewById(R.id.native_ad_media);
        TextView nativeAdSocialContext = adView.findViewById(R.id.native_ad_social_context);
        TextView nativeAdBody = adView.findViewById(R.id.native_ad_body);
        TextView sponsoredLabel = adView.findViewById(R.id.native_ad_sponsored_label);
        Button nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);
//        ad set in layout
        nativeAdTitle.setText(nativeAd.getAdvertiserName());
        nativeAdBody.setText(nativeAd.getAdBodyText());
        nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
        // INVISIBLE keeps the button's space when there is no call to action, so the layout does
        // not shift.
        nativeAdCallToAction.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
        sponsoredLabel.setText(nativeAd.getSponsoredTranslation());
//        current view for clicking
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
//        complete call for activate Ad
        nativeAd.registerViewForInteraction(adView, nativeAdMedia, nativeAdIcon, clickableViews);
    }

    /**
     * Posts a notification whose tap opens ShareVideoActivity with outpath set to the saved video
     * under the app's Video folder. msg is both the file name and the text shown.
     */
    public void showNotification(Context context, String title, String msg) {
        Intent resultIntent = new Intent(context, ShareVideoActivity.class);
        resultIntent.putExtra("outpath", Environment.getExternalStorageDirectory() + "/" + getString(R.string.app_name) + "/Video/" + msg);
        // The current time, truncated to int, is the request code, so successive calls get
        // separate PendingIntents instead of updating an earlier one.
        PendingIntent resultPendingIntent = PendingIntent.getActivity(context, (int) System.currentTimeMillis(), resultIntent, PendingIntent.FLAG_IMMUTABLE);
        NotificationManager mNotifyMgr = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification.Builder notificationBuilder;
        // From API 26 a notification needs a channel, so the channel is registered with high
        // importance; older versions set high priority on the builder instead.
        if (Build.VERSION.SDK_INT >= 26) {
            String channelid = "notification_id";
            int importance = NotificationManager.IMPORTANCE_HIGH;
            NotificationChannel mChannel = new NotificationChannel(channelid, "notification", importance);

            notificationBuilder = new Notification.Builder(context, channelid)
                .setSmallIcon(R.drawable.ic_notification)
                .setChannelId(channelid)
                .setContentIntent(resultPendingIntent)
                .setContentTitle(title)
                .setContentText(msg)
                .setAutoCancel(true);
            Notification notification = notificationBuilder.build();
            notification.flags |= (Notification.FLAG_AUTO_CANCEL | Notification.FLAG_ONLY_ALERT_ONCE);
            if (mNotifyMgr != null) {
                mNotifyMgr.createNotificationChannel(mChannel);
            }
        } else {
            notificationBuilder = new Notification.Builder(context)
                .setSmallIcon(R.drawable.ic_notification)
                .setPriority(Notification.PRIORITY_HIGH)
                .setContentIntent(resultPendingIntent)
                .setContentTitle(title)
                .setContentText(msg)
                .setAutoCancel(true);
            Notification notification = notificationBuilder.build();
            notification.flags |= (Notification.FLAG_AUTO_CANCEL | Notification.FLAG_ONLY_ALERT_ONCE);
        }

        if (Build.VERSION.SDK_INT >= 21) {
            notificationBuilder.setSmallIcon(R.drawable.ic_notification);
            int color = context.getResources().getColor(android.R.color.black);
            notificationBuilder.setColor(color);
        } else {
            notificationBuilder.setSmallIcon(R.drawable.ic_notification);
        }
        Notification notification = notificationBuilder.build();
        notification.flags |= (Notification.FLAG_AUTO_CANCEL | Notification.FLAG_ONLY_ALERT_ONCE);
        if (mNotifyMgr != null) {
            // The notification ID also comes from the clock, so a new save adds a notification
            // instead of replacing the last one.
            mNotifyMgr.notify((int) System.currentTimeMillis(), notificationBuilder.build());
        }
    }

    /**
     * Restarts the song from AppState.songPath and the per-image schedule from image 0. Any
     * failure, such as a missing song file, is only logged, and then no frame is scheduled.
     */
    public void startPlayback() {
        try {
            mediaPlayer.reset();
            mediaPlayer.setDataSource(AppState.songPath);
            mediaPlayer.prepare();
            mediaPlayer.start();
            mediaPlayer.setOnCompletionListener(new PlaybackCompletionListener(this));
            currentIndex = 0;
            scheduleFrame();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Copies in 1024-byte chunks until read returns -1; an empty input writes nothing. Neither
     * stream is closed here, because the callers' try-with-resources blocks close them.
     */
    public final void copyStream(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[1024];

        while (true) {
            int read = in.read(buffer);
            if (read == -1) {
                break;
            }

            out.write(buffer, 0, read);
        }
    }

    /**
     * Saves the picked lyric text, copies a random bundled song, rereads the lyrics into both
     * captions and restarts capture. Calling onPause directly resets playback, handler callbacks
     * and temp frames and sets exiting; restartProcess then clears exiting and saveDone and posts
     * DeferredEditorRunnable after 1 s.
     */
    @Override
    public void onLyricSelected(String lyricText) {
        findViewById(R.id.lyric_view).setVisibility(View.INVISIBLE);

        try {
            writeLyricsFile(lyricText);
            // An empty songFiles makes randomInt(0, -1) throw, and a null one throws on length.
            // Both are caught below, and the earlier song path stays.
            copySongAsset(randomInt(0, songFiles.length - 1));
        } catch (Exception e) {
            e.printStackTrace();
        }

        String v = AppState.lyricsPath;
        if (v != null) {
            lyricsFile = new File(v);
        }

        if (lyricsFile != null) {
            titleBuilder = new StringBuilder();
            subtitleBuilder = new StringBuilder();

            try {
                BufferedReader b1 = new BufferedReader(new FileReader(lyricsFile));
                while (true) {
                    lyricLine = b1.readLine();
                    if (lyricLine == null) {
                        break;
                    } else {
                        titleBuilder.append(lyricLine);
                    }
                }

                b1.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            try {
                BufferedReader b2 = new BufferedReader(new FileReader(lyricsFile));
                while (true) {
                    lyricLine = b2.readLine();
                    if (lyricLine == null) {
                        break;
                    } else {
                        subtitleBuilder.append(lyricLine);
                    }
                }
                b2.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            titleText = titleBuilder.toString();
            subtitleText = subtitleBuilder.toString();

            if (StartActivity.layoutType == 1) {
                progressDialog.show();
                mainLayout.post(new ApplyBackgroundLayoutRunnable(this));
            } else {
                startPlayback();
            }
        } else {
            Toast.makeText(this, "Something went Wrong Please Try Again...", Toast.LENGTH_SHORT).show();
        }
        onPause();
        restartProcess();
    }

    /**
     * Loads a local file into the view through the image loader singleton, using default display
     * options.
     */
    public void loadImage(String img, ImageView iv2) {
        DisplayImageOptions displayOptions = new DisplayImageOptions.Builder().build();
        ImageLoader.getInstance().displayImage("file:///" + img, iv2, displayOptions);
    }

    /**
     * Reads the rendered mp4's length, then gives AddMusicTask both paths, a range from 0 to that
     * length and the output path Video/<videoName>.mp4. The duration is in whole seconds, so 30500
     * ms gives 30.
     */
    public void exportVideo(String mp4Path) {
        MediaPlayer mp = new MediaPlayer();
        try {
            mp.setDataSource(this, Uri.parse(mp4Path));
            mp.prepare();
            int duration = mp.getDuration() / 1000;
            String file_dir = Environment.getExternalStorageDirectory() + "/" + getResources().getString(R.string.app_name);
            String path_dir = file_dir + "/Video";
            File direct = new File(path_dir);
            File destDir = direct.getAbsoluteFile();
            String destAddress = destDir + File.separator + videoName + ".mp4";
            String path_audio = duration + "";
            String startTime = "0";
            String songPath = mp4Path;
            String videoPath = AppState.songPath;
            String videoEndTime = duration + "";
            String audioStartTime = "0";
            String audioEndTime = duration + "";
            // The mp4 path is passed as the local named songPath, and AppState.songPath as the
            // local named videoPath.
            AddMusicTask addMusicTask = new AddMusicTask(this, startTime, videoEndTime, songPath, audioStartTime, videoPath, audioEndTime, destAddress);
            addMusicTask.execute();

        } catch (Exception e) {
            // On failure the progress dialog is closed so that it no longer blocks the screen.
            e.printStackTrace();
            progressDialog.dismiss();
        }
    }

    /**
     * Copies songs/<name> from the assets to temp_folder/mysong.mp3, overwriting any earlier copy,
     * and points AppState.songPath at it. An empty list copies nothing; an index outside the list
     * throws and is only logged.
     */
    public void copySongAsset(int songAssetIndex) {
        try {
            AssetManager assetManager = getAssets();

            if (songFiles.length != 0) {
                InputStream in = assetManager.open("songs/" + songFiles[songAssetIndex]);

                String file_dir = Environment.getExternalStorageDirectory() + "/" + getResources().getString(R.string.app_name) + "/" + getString(R.string.temp_folder);
                File direct = new File(file_dir);

                // mkdir creates only the last folder, so the app folder must already exist;
                // otherwise the output stream throws FileNotFoundException.
                if (!direct.exists()) {
                    File wallpaperDirectory = new File(file_dir);
                    wallpaperDirectory.mkdir();
                }

                String destAddress = file_dir + "/mysong.mp3";
                try (InputStream input = in; OutputStream out = new FileOutputStream(destAddress)) {
                    copyStream(input, out);
                }
                AppState.songPath = file_dir + "/mysong.mp3";
                // The static lyrics dialog is closed after the path is set. If it is null, the
                // NullPointerException is only logged and the new song path remains.
                SelectLyricsActivity.dialog.dismiss();
                Boolean s = true;
                Boolean q = false;
            }
        } catch (FileNotFoundException fnfe1) {
            fnfe1.printStackTrace();
        } catch (NullPointerException ex) {
            ex.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Writes the text as UTF-8 to temp_folder/mytxt.txt and points AppState.lyricsPath at it. A
     * null text writes nothing and leaves the old path; an empty string leaves an empty file.
     */
    public void writeLyricsFile(String text) {
        if (text != null) {
            try {
                InputStream is = new ByteArrayInputStream(text.getBytes(Charset.forName("UTF-8")));

                String file_dir = Environment.getExternalStorageDirectory() + "/" + getResources().getString(R.string.app_name) + "/" + getString(R.string.temp_folder);
                File direct = new File(file_dir);

                if (!direct.exists()) {
                    File wallpaperDirectory = new File(file_dir);
                    wallpaperDirectory.mkdir();
                }

                String destAddress = file_dir + "/mytxt.txt";
                try (InputStream in = is; OutputStream out = new FileOutputStream(destAddress)) {
                    copyStream(in, out);
                }
                AppState.lyricsPath = file_dir + "/mytxt.txt";

            } catch (FileNotFoundException fnfe1) {
                fnfe1.printStackTrace();
            } catch (NullPointerException ex) {
                ex.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Does the same copy as writeLyricsFile, but from lyrics/<name> in the assets. A null
     * lyricFiles throws NullPointerException, which is only logged.
     */
    public void copyLyricAsset(int lyricAssetIndex) {
        try {
            AssetManager assetManager = getAssets();
            InputStream in;
            if (lyricFiles.length != 0) {
                in = assetManager.open("lyrics/" + lyricFiles[lyricAssetIndex]);
                String file_dir = Environment.getExternalStorageDirectory() + "/" + getResources().getString(R.string.app_name) + "/" + getString(R.string.temp_folder);

                File direct = new File(file_dir);

                if (!direct.exists()) {
                    File wallpaperDirectory = new File(file_dir);
                    wallpaperDirectory.mkdir();
                }

                String destAddress = file_dir + "/mytxt.txt";
                try (InputStream input = in; OutputStream out = new FileOutputStream(destAddress)) {
                    copyStream(input, out);
                }
                AppState.lyricsPath = file_dir + "/mytxt.txt";
            }
        } catch (FileNotFoundException fnfe1) {
            fnfe1.printStackTrace();
        } catch (NullPointerException ex) {
            ex.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets the export ring to 100%. If the screen was left in the meantime, a notification names
     * the file and the screen finishes; otherwise the share screen opens after 1 s.
     */
    public void onExportFinished(String mp4Path) {
        adTitleView.setText("100%");
        circleProgress.setProgress(100);

        if (exiting) {
            System.out.println(StringHelper.createBuilder("videoname").append(videoName).toString());
            showNotification(this, "Video Saved", videoName + ".mp4");
            finish();
        } else {
            handler.postDelayed(new LaunchShareRunnable(this, mp4Path), 1000);
        }
    }

    /**
     * Starts one batch of 34 captures while the bottom mask shows the given image. The capture
     * task starts before the image load and caption animation, and it draws captureLayout on the
     * UI thread for each frame. After exiting, this method only resets.
     */
    public void startBottomAnimation(int imageIndex) {
        if (exiting) {
            resetState();
        } else {
            clearAnimations();
            // Empties the previous batch's hand-off list; a running save task has its own copy.
            frameBitmaps.clear();
            captureTask = null;
            captureTask = new CaptureFramesTask();
            captureTask.execute();
            loadImage(imagePaths.get(imageIndex), bottomShape);
            bottomPreview.setImageBitmap(blurredBitmap);
            AnimatedValueHolder textAnimatedValueHolder = new AnimatedValueHolder(this);
            SpannableString textSpan = new SpannableString(subtitleText);
            StringHelper.applyAnimatedSpan(subtitleText, textSpan, textAnimatedValueHolder, 0, 0);
            // Cancelling the previous animator keeps only one animator updating the subtitle-text
            // span.
            if (colorAnimator != null)
                colorAnimator.cancel();
            colorAnimator = ObjectAnimator.ofFloat(textAnimatedValueHolder, COLOR_SPAN_PROPERTY, new float[]{0.0F, 100.0F});
            colorAnimator.setEvaluator(new FloatEvaluator());
            colorAnimator.addUpdateListener(new UpdateTitleTextListener(this, textSpan));
            colorAnimator.setInterpolator(new LinearInterpolator());
            // The text span animates from 0 to 100 over 180000 ms (3 minutes) and repeats
            // indefinitely (-1), until the next batch's animator replaces it.
            colorAnimator.setDuration(3 * 60 * 1000);
            colorAnimator.setRepeatCount(ValueAnimator.INFINITE);
            colorAnimator.start();
        }
    }

    /**
     * Shows the given image on the top mask and restarts the title-text span animation the same
     * way the bottom one is started, without capturing frames. scheduleFrame calls it in mode 0.
     */
    public void startTopAnimation(int imageIndex) {
        loadImage(imagePaths.get(imageIndex), topShape);
        topPreview.setImageBitmap(blurredBitmap);
        AnimatedValueHolder textAnimatedValueHolder = new AnimatedValueHolder(this);
        SpannableString textSpan = new SpannableString(titleText);
        StringHelper.applyAnimatedSpan(titleText, textSpan, textAnimatedValueHolder, 0, 0);
        if (topColorAnimator != null)
            topColorAnimator.cancel();
        topColorAnimator = ObjectAnimator.ofFloat(textAnimatedValueHolder, COLOR_SPAN_PROPERTY, new float[]{0.0F, 100.0F});
        topColorAnimator.setEvaluator(new FloatEvaluator());
        topColorAnimator.addUpdateListener(new UpdateSubtitleTextListener(this, textSpan));
        topColorAnimator.setInterpolator(new LinearInterpolator());
        topColorAnimator.setDuration(3 * 60 * 1000);
        topColorAnimator.setRepeatCount(ValueAnimator.INFINITE);
        topColorAnimator.start();
    }

    public void gone(View view) {
        view.setVisibility(View.GONE);
    }

    /**
     * Stops view animations on both masks. Any exception, such as from a mask not yet bound, is
     * only logged.
     */
    public void clearAnimations() {
        try {
            topShape.clearAnimation();
            bottomShape.clearAnimation();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only a successful font pick changes the captions; other request codes and cancelled results
     * do nothing beyond the super call.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (resultCode == Activity.RESULT_OK && requestCode == requestCodeFont) {
            titleView.setTypeface(SelectFontStyleActivityTheme7.typeface);
            subtitleView.setTypeface(SelectFontStyleActivityTheme7.typeface);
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

    /**
     * Shows both masks, marks exiting and resets playback and unsaved capture work. When frames
     * are unsaved and an ad export is pending, the export dialog and its countdown are dropped so
     * that onResume can open a new one.
     */
    @Override
    public void onPause() {
        visible(topShape);
        visible(bottomShape);
        exiting = true;
        resetState();
        resetPreview();
        if (!saveDone && adPending) {
            exportDialog.dismiss();
            activeTimer.cancel();
            exportDialog = null;
        }
        super.onPause();
    }

    /**
     * Acts only once lyrics are loaded. It applies the all-caps preference to both captions, posts
     * ResetPlaybackRunnable on the capture layout, and reopens the export dialog when frames are
     * unsaved and an ad export is pending.
     */
    @Override
    public void onResume() {
        if (lyricsFile != null) {
            if (prefs.isAllCaps()) {
                this.titleView.setAllCaps(true);
                this.subtitleView.setAllCaps(true);
            } else {
                this.titleView.setAllCaps(false);
                this.subtitleView.setAllCaps(false);
            }
            captureLayout.post(new ResetPlaybackRunnable(this));
            if (!saveDone && adPending) {
                showNativeAd();
            }
        }
        super.onResume();
    }

    /**
     * Asks for the video name, prefilled as lovelyrical_ plus the formatted current time with the
     * cursor at the end. SaveNameClickListener receives the input and the dialog.
     */
    public void showNameDialog() {
        Dialog nameDialog = new Dialog(this);
        StringHelper.setupDialog(0, nameDialog.getWindow(), nameDialog, 1, R.layout.video_name_dialog);
        TextView namePanelTitle = nameDialog.findViewById(R.id.textProgress1);
        nameDialog.getWindow().setSoftInputMode(5);
        ImageView okButton = nameDialog.findViewById(R.id.okNameButton);
        ImageView cancelButton = nameDialog.findViewById(R.id.cancelButton);
        EditText nameInput = nameDialog.findViewById(R.id.editTextVideoName);
        namePanelTitle.setTypeface(typeface);
        nameInput.setTypeface(typeface);
        String defaultVideoName = "lovelyrical_" + ShareVideoActivity.formatTimestamp(System.currentTimeMillis());
        nameInput.setText(defaultVideoName);
        nameInput.setSelection(nameInput.getText().length());
        okButton.setOnClickListener(new SaveNameClickListener(this, nameInput, nameDialog));
        cancelButton.setOnClickListener(new DismissDialogListener(this, nameDialog));
        nameDialog.show();
    }


    /**
     * Rebuilds both path lists from external storage: anim frames from temp_folder/temp and dd
     * images from temp_folder. A missing folder leaves its list empty. The reverse loop order does
     * not decide the result, because each list is sorted afterwards.
     */
    public void loadImageFiles() {
        animPaths.clear();
        imagePaths.clear();
        File direct = new File(Environment.getExternalStorageDirectory() + java.io.File.separator + getString(R.string.app_name) + java.io.File.separator + getString(R.string.temp_folder) + "/temp");
        if (direct.isDirectory()) {
            tempFiles = direct.listFiles();
            // tempFiles is reused for both folders and ends up holding the second folder's
            // listing.
            for (int i = tempFiles.length - 1; i >= 0; i--) {
                if (tempFiles[i].getName().contains("anim")) {
                    animPaths.add(tempFiles[i].getAbsolutePath());
                }
            }
            Collections.sort(animPaths, new CaseInsensitiveStringComparator(this));
        }
        File direct2 = new File(Environment.getExternalStorageDirectory() + java.io.File.separator + getString(R.string.app_name) + java.io.File.separator + getString(R.string.temp_folder));
        if (direct2.isDirectory()) {
            tempFiles = direct2.listFiles();
            for (int i2 = tempFiles.length - 1; i2 >= 0; i2--) {
                if (tempFiles[i2].getName().contains("dd")) {
                    this.imagePaths.add(tempFiles[i2].getAbsolutePath());
                }
            }
            Collections.sort(imagePaths, new CaseInsensitiveNameComparator(this));
        }
    }

    /**
     * Stops the top animation, the song and every handler callback, then puts the last image on
     * the top mask and shows the play icon, as before playback.
     */
    public void resetPreview() {
        topShape.clearAnimation();
        mediaPlayer.reset();
        handler.removeCallbacksAndMessages(null);
        loadImage(imagePaths.get(frameCount - 1), topShape);
        topShape.setVisibility(View.VISIBLE);
        playButton.setImageResource(R.drawable.ic_play_orange);
    }

    /**
     * Always stops the animations, but does the rest only while frames are unsaved: pending
     * callbacks, the hand-off list, both tasks and the temp/temp folder. Once saveDone is set, the
     * saved frames are kept for CreateVideoTask.
     */
    public void resetState() {
        clearAnimations();
        if (!saveDone) {
            handler.removeCallbacksAndMessages(null);
            frameBitmaps.clear();
            if (captureTask != null) {
                // cancel(true) interrupts the background thread, which ends the sleep or wait in
                // getBitmapFromView, and the loops stop at their next isCancelled check.
                // onPostExecute then does not run, so no next batch starts.
                captureTask.cancel(true);
            }
            if (saveTask != null) {
                saveTask.cancel(true);
            }
            // Tasks started with execute share one serial executor, so the delete runs after the
            // cancelled task's doInBackground returns.
            new DeleteTempTask().execute(new String[0]);
            Log.e("SavedImage", "Reset...!");
        }
    }

    /**
     * Sizes come from a 1080x1920 design scaled to the screen: on a 720x1280 screen, 150x150
     * becomes 100x100. Layout type 1 makes the capture area full screen; other types make it a
     * screenWidth square, so the captured frames are square.
     */
    public void layoutViews() {
        RelativeLayout.LayoutParams backParam = new RelativeLayout.LayoutParams(70 * screenWidth / 1080, 70 * screenHeight / 1920);
        backParam.addRule(15);
        int m1 = 40 * screenWidth / 1080;
        backParam.setMargins(m1, 0, 0, 0);

        RelativeLayout.LayoutParams previewParam = new RelativeLayout.LayoutParams(70 * screenWidth / 1080, 70 * screenHeight / 1920);
        previewParam.addRule(15);
        previewParam.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        previewParam.setMargins(0, 0, m1, 0);

        RelativeLayout.LayoutParams captureParam;

        if (StartActivity.layoutType == 1) {
            captureLayout.setLayoutParams(new RelativeLayout.LayoutParams(screenWidth, screenHeight));
        } else {
            captureParam = new RelativeLayout.LayoutParams(screenWidth, screenWidth);
            captureLayout.setLayoutParams(captureParam);
        }

        RelativeLayout.LayoutParams play = new RelativeLayout.LayoutParams(150 * screenWidth / 1080, 150 * screenHeight / 1920);
        play.addRule(RelativeLayout.CENTER_IN_PARENT);

        RelativeLayout.LayoutParams ivCenter = new RelativeLayout.LayoutParams(163 * screenWidth / 1080, 167 * screenHeight / 1920);
        ivCenter.addRule(RelativeLayout.CENTER_IN_PARENT);

        if (StartActivity.layoutType == 1) {
            RelativeLayout.LayoutParams previewSize = new RelativeLayout.LayoutParams(screenWidth, screenHeight);
            centerView.setLayoutParams(previewSize);
            frameContainer.setLayoutParams(previewSize);
        } else {
            captureParam = new RelativeLayout.LayoutParams(screenWidth, screenWidth);
            captureParam.addRule(RelativeLayout.CENTER_IN_PARENT);
            centerView.setLayoutParams(captureParam);
            frameContainer.setLayoutParams(captureParam);
            overlayLayout.setLayoutParams(captureParam);
        }

        // Height 0 with weight 8 lets the parent LinearLayout's weights decide the height of
        // mainLayout.
        LinearLayout.LayoutParams bottomParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0);
        bottomParam.weight = 8;
        mainLayout.setLayoutParams(bottomParam);

    }

    public void visible(View view) {
        view.setVisibility(View.VISIBLE);
    }

    /**
     * In mode 0 the top caption is shown for currentIndex. In every mode, PlaybackProgressRunnable
     * is posted to run after frameDuration ms.
     */
    public void scheduleFrame() {

        if (mode == 0) {
            startTopAnimation(currentIndex);
        }
        handler.postDelayed(new PlaybackProgressRunnable(this), frameDuration);
    }

    /**
     * Clears unsaved work and both flags, then posts DeferredEditorRunnable after 1000 ms.
     * resetState runs while saveDone still has its old value, so frames saved earlier are not
     * deleted here.
     */
    public void restartProcess() {
        resetState();
        saveDone = false;
        exiting = false;
        handler.postDelayed(new DeferredEditorRunnable(this), 1000);
    }

    /**
     * Restarts the file numbering at the first frame and, in mode 0, starts capturing again from
     * image 0. Failed captures and failed writes call this.
     */
    public void restartFrames() {
        savedCount = 0;
        if (mode == 0) {
            startBottomAnimation(0);
        }
    }

    /**
     * Deletes the temp/temp frame folder off the UI thread, using a path built from the app name
     * and temp folder strings; resetState queues it.
     */
    private class DeleteTempTask extends AsyncTask<String, Void, Void> {

        @Override
        public Void doInBackground(String[] myNewStringArray) {
            StringBuilder basePath = new StringBuilder();
            StringHelper.appendSegment(basePath, "/");
            StringBuilder appPath = StringHelper.joinPath(StringHelper.buildResourcePath(VideoEditorActivityTheme7.this, R.string.app_name, basePath), "/");
            String tempPath = StringHelper.buildResourcePath(VideoEditorActivityTheme7.this, R.string.temp_folder, appPath, "/temp");
            StartActivity.deleteRecursively(new File(tempPath));
            return null;
        }
    }

    /**
     * Captures one batch of 34 frames of captureLayout off the UI thread, then passes them to a
     * SaveBitmapsTask.
     */
    class CaptureFramesTask extends AsyncTask<String, Void, ArrayList<Bitmap>> {

        public ArrayList<Bitmap> bitmaps;

        @Override
        public void onPreExecute() {
            // Created on the UI thread before doInBackground starts, so the background loop always
            // finds the list in place.
            bitmaps = new ArrayList<>();
            super.onPreExecute();
        }

        @Override
        public ArrayList<Bitmap> doInBackground(String[] myNewStringArray) {

            // The loop stops early once the task is cancelled. Frames taken so far stay in the
            // list but are not saved, because a cancelled task skips onPostExecute.
            for (int i = 0; i < 34 && !isCancelled(); i++) {
                try {

                    currentBitmap = null;

                    System.gc();
                    // retry until the view could be drawn into a bitmap
                    while (true) {
                        // This runs on the background thread. getBitmapFromView returns null only
                        // after an exception, and in that case it has asked the UI thread to reset
                        // state and restart the batch sequence; that reset cancels this task.
                        currentBitmap = getBitmapFromView(captureLayout);
                        if (currentBitmap != null || isCancelled()) {

                            break;
                        }
                    }
                    bitmaps.add(currentBitmap);
                } catch (Exception e) {
                    e.printStackTrace();
                    System.out.println(StringHelper.createBuilder("DD->>Bitmap-").append(e.toString()).toString());
                }
            }

            return null;
        }

        /**
         * Runs on the UI thread only when the task was not cancelled. The frames move to the
         * static list and this list is dropped; the save task then copies them in its own
         * onPreExecute.
         */
        @Override
        public void onPostExecute(ArrayList<Bitmap> result) {
            frameBitmaps.clear();
            frameBitmaps.addAll(bitmaps);
            bitmaps.clear();
            bitmaps = null;
            saveTask = new SaveBitmapsTask();
            saveTask.execute();
            super.onPostExecute(result);

        }

    }

    /**
     * Writes the batch as JPEG files named from savedCount, then chooses what to capture next.
     */
    class SaveBitmapsTask extends AsyncTask<String, Void, String> {

        public ArrayList<Bitmap> bitmaps;

        @Override
        public void onPreExecute() {
            // Copied on the UI thread, so the capture side can clear frameBitmaps while this task
            // writes.
            bitmaps = new ArrayList<>();
            bitmaps.addAll(frameBitmaps);
            Log.e("SaveAsyc", "Start");
            super.onPreExecute();
        }

        @Override
        public String doInBackground(String... myNewStringArray) {
            if (bitmaps.size() != 0) {
                for (int i = 0; i < bitmaps.size(); i++) {
                    if (!isCancelled()) {
                        Bitmap bitmap = bitmaps.get(i);
                        StringBuilder wholePath = new StringBuilder();
                        StringHelper.appendSegment(wholePath, "/");
                        String wpath = StringHelper.buildResourcePath(VideoEditorActivityTheme7.this, R.string.app_name, wholePath);
                        // File names continue from savedCount, so a batch that follows 68 saved
                        // frames starts with the name built from 68; a restart resets savedCount
                        // and overwrites from the first name.
                        String index = StringHelper.buildFileName(StringHelper.createBuilder("anim"), savedCount, ".jpg");
                        StringBuilder builder = StringHelper.createBuilder(wpath).append(File.separator);
                        File dir = StringHelper.ensureDirectory(StringHelper.buildResourcePath(VideoEditorActivityTheme7.this, R.string.temp_folder, builder, "/temp"));
                        File dest = new File(dir, index);
                        // An older file with the same name, such as one written before a restart,
                        // is removed first.
                        if (dest.exists()) {
                            dest.delete();
                        }

                        FileOutputStream fos = null;
                        try {
                            fos = new FileOutputStream(dest);
                            // Uses JPEG quality 90. The bitmap is recycled after writing to free
                            // its memory, and savedCount grows only for frames that were written.
                            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, fos);
                            fos.flush();
                            fos.close();
                            bitmap.recycle();
                            savedCount++;
                        } catch (Exception e) {
                            // A failed write posts a reset and restart without waiting, and the
                            // loop continues until its next isCancelled check sees the cancel from
                            // that reset.
                            StringHelper.logMessage("  SaveBitmap  Save :   ", StringHelper.describeError(e, StringHelper.createBuilder("Failed")), "#DEBUG");
                            // A frame that cannot be written restarts the capture on the UI thread,
                            // as a frame that cannot be taken does; the reset cancels this task.
                            runOnUiThread(() -> {
                                resetState();
                                restartFrames();
                            });
                        }
                    }
                }
            } else {
                Log.e("#DEBUG", "   SaveBitmap:  doInBackground:  start_saving");
                // An empty batch restarts the whole sequence from image 0 with savedCount reset,
                // on the UI thread.
                runOnUiThread(new DeferredEditorRunnable(VideoEditorActivityTheme7.this));
            }
            return null;
        }

        @Override
        public void onPostExecute(String result) {
            // The frames were already recycled in doInBackground, so both lists are only emptied
            // here.
            frameBitmaps.clear();
            bitmaps.clear();
            // Frames are saved in batches of 34; the saved count picks the next image, 272 frames finish the capture.
            if (mode == 0) {
                // Each case spreads 8 batches over the images, with later batches on later images.
                // With 3 images, restartFrames runs batch 1 on image 0; counts 34, 68 and 102
                // start batches 2 to 4 on image 0, 136 and 170 start batches 5 and 6 on image 1,
                // 204 and 238 start batches 7 and 8 on image 2, and 272 ends.
                switch (frameCount) {
                    case 1:
                        // 272 is 8 batches of 34. saveDone is set first so that later resets keep
                        // the files; without adPending no video task starts here.
                        if (savedCount == 272) {
                            Log.e("#DEBUG", "   SaveBitmap SavedImage  complete");
                            saveDone = true;
                            if (VideoEditorActivityTheme7.adPending) {
                                new CreateVideoTask(VideoEditorActivityTheme7.this, "9").execute();
                            }
                            return;
                        } else if (savedCount == 238
                            || savedCount == 204
                            || savedCount == 170
                            || savedCount == 136
                            || savedCount == 102
                            || savedCount == 68
                            || savedCount == 34) {
                            startBottomAnimation(0);
                            return;
                        }
                        break;
                    case 2:
                        if (savedCount == 272) {
                            Log.e("#DEBUG", "   SaveBitmap SavedImage  complete");
                            saveDone = true;
                            if (VideoEditorActivityTheme7.adPending) {
                                new CreateVideoTask(VideoEditorActivityTheme7.this, "9").execute();
                            }
                            return;
                        } else if (savedCount == 238
                            || savedCount == 204
                            || savedCount == 170) {
                            startBottomAnimation(1);
                            return;
                        } else if (savedCount == 136
                            || savedCount == 102
                            || savedCount == 68
                            || savedCount == 34) {
                            startBottomAnimation(0);
                            return;
                        }
                        break;
                    case 3:
                        if (savedCount == 272) {
                            Log.e("#DEBUG", "   SaveBitmap SavedImage  complete");
                            saveDone = true;
                            if (VideoEditorActivityTheme7.adPending) {
                                new CreateVideoTask(VideoEditorActivityTheme7.this, "9").execute();
                            }
                            return;
                        } else if (savedCount == 238
                            || savedCount == 204) {
                            startBottomAnimation(2);
                            return;
                        } else if (savedCount == 170 || savedCount == 136) {
                            startBottomAnimation(1);
                            return;
                        } else if (savedCount == 102
                            || savedCount == 68
                            || savedCount == 34) {
                            startBottomAnimation(0);
                            return;
                        }
                        break;
                    case 4:
                        if (savedCount == 272) {
                            Log.e("#DEBUG", "   SaveBitmap SavedImage  complete");
                            saveDone = true;
                            if (VideoEditorActivityTheme7.adPending) {
                                new CreateVideoTask(VideoEditorActivityTheme7.this, "9").execute();
                            }
                            return;
                        } else if (savedCount == 238) {
                            startBottomAnimation(3);
                            return;
                        } else if (savedCount == 204 || savedCount == 170) {
                            startBottomAnimation(2);
                            return;
                        } else if (savedCount == 136 || savedCount == 102) {
                            startBottomAnimation(1);
                            return;
                        } else if (savedCount == 68 || savedCount == 34) {
                            startBottomAnimation(0);
                            return;
                        }
                        break;
                    case 5:
                        if (savedCount == 272) {
                            Log.e("#DEBUG", "   SaveBitmap SavedImage  complete");
                            saveDone = true;
                            if (VideoEditorActivityTheme7.adPending) {
                                new CreateVideoTask(VideoEditorActivityTheme7.this, "9").execute();
                            }
                            return;
                        } else if (savedCount == 238) {
                            startBottomAnimation(4);
                            return;
                        } else if (savedCount == 204) {
                            startBottomAnimation(3);
                            return;
                        } else if (savedCount == 170
                            || savedCount == 136) {
                            startBottomAnimation(2);
                            return;
                        } else if (savedCount == 102
                            || savedCount == 68) {
                            startBottomAnimation(1);
                            return;
                        } else if (savedCount == 34) {
                            startBottomAnimation(0);
                            return;
                        }
                        break;
                    case 6:
                        if (savedCount == 272) {
                            Log.e("#DEBUG", "   SaveBitmap SavedImage  complete");
                            saveDone = true;
                            if (VideoEditorActivityTheme7.adPending) {
                                new CreateVideoTask(VideoEditorActivityTheme7.this, "9").execute();
                            }
                            return;
                        } else if (savedCount == 238
                            || savedCount == 204) {
                            startBottomAnimation(5);
                            return;
                        } else if (savedCount == 170) {
                            startBottomAnimation(4);
                            return;
                        } else if (savedCount == 136) {
                            startBottomAnimation(3);
                            return;
                        } else if (savedCount == 102) {
                            startBottomAnimation(2);
                            return;
                        } else if (savedCount == 68) {
                            startBottomAnimation(1);
                            return;
                        } else if (savedCount == 34) {
                            startBottomAnimation(0);
                            return;
                        }
                        break;
                    case 7:
                        if (savedCount == 272) {
                            Log.e("#DEBUG", "   SaveBitmap SavedImage  complete");
                            saveDone = true;
                            if (VideoEditorActivityTheme7.adPending) {
                                new CreateVideoTask(VideoEditorActivityTheme7.this, "9").execute();
                            }
                            return;
                        } else if (savedCount == 238) {
                            startBottomAnimation(6);
                            return;
                        } else if (savedCount == 204) {
                            startBottomAnimation(5);
                            return;
                        } else if (savedCount == 170) {
                            startBottomAnimation(4);
                            return;
                        } else if (savedCount == 136) {
                            startBottomAnimation(3);
                            return;
                        } else if (savedCount == 102) {
                            startBottomAnimation(2);
                            return;
                        } else if (savedCount == 68) {
                            startBottomAnimation(1);
                            return;
                        } else if (savedCount == 34) {
                            startBottomAnimation(0);
                            return;
                        }
                        break;
                }
            }
            // Reached when mode is not 0, when a failed write leaves the count off a batch
            // boundary, or when frameCount is outside 1 to 7; in these cases no further batch is
            // started here.
            super.onPostExecute(result);
        }
    }
}
