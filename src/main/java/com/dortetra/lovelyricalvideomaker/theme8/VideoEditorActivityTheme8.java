/*
 * Runs a lyric-video editor: it loads photos from the app's internal folder, plays a song while
 * the preview cycles photos and lyric text, and records that preview as numbered JPEG frames.
 * Recording loops between the UI thread and AsyncTasks: playFrame starts CaptureFramesTask, which
 * draws up to 34 bitmaps through captureView and passes them in the static capturedBitmaps list to
 * SaveFramesTask, which writes them and, by frameCounter and the photo count, calls playFrame
 * again or marks saving complete at 272 frames. The static flags paused, savingComplete and
 * adRequested, with mode, gate this loop, and cancelTasks and resetState stop and restart it.
 */
package com.dortetra.lovelyricalvideomaker.theme8;

import androidx.fragment.app.FragmentTransaction;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import animation.AnimatedValueHolder;

import app.editor.AddMusicTask;
import app.editor.BackClickListener;
import app.editor.CancelDialogListener;
import app.editor.ClearClickListener;
import app.editor.ColorPickConfirmListener;
import app.editor.CreateVideoTask;
import app.editor.CaseInsensitiveNameComparator;
import app.editor.CaseInsensitiveStringComparator;
import app.editor.DialogDismissListener2;
import app.editor.EditorRefreshTask;
import app.editor.FloatFieldProperty;
import app.editor.FontStyleClickListener;
import app.editor.InitRunnable;
import app.editor.InitialLayoutRunnable;
import app.editor.LoadingCountdownTimer;
import app.editor.NameDialogClickListener;
import app.editor.NativeAdLoadListener;
import app.editor.PauseClickListener;
import app.editor.PlaybackCompletionListener;
import app.editor.PlaybackProgressRunnable;
import app.editor.PlayPauseClickListener;
import app.editor.PreviewLayoutTask;
import app.editor.ProgressCountdownTimer;
import app.editor.ResetRunnable;
import app.editor.SaveNameClickListener;
import app.editor.SecondTextAnimationUpdateListener;
import app.editor.ShareVideoTask;
import app.editor.ShowLyricsDialogListener;
import app.editor.StopClickListener;
import app.editor.TextAnimationUpdateListener;
import app.editor.ViewDrawRunnable;

import app.gallery.FontListAdapter;
import app.gallery.TextureLoader;

import app.lyrics.FragmentHost;
import app.lyrics.LyricSelectionCallback;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.ImageLoader;

import androidx.appcompat.app.AppCompatActivity;

import common.AppState;
import common.PreferenceHelper;

import android.animation.FloatEvaluator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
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
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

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

public class VideoEditorActivityTheme8 extends AppCompatActivity implements LyricSelectionCallback {

    /**
     * Request code checked in onActivityResult; a RESULT_OK reply with this code copies the font
     * chosen in SelectFontStyleActivityTheme8 to both lyric views.
     */
    public static int fontRequestCode = 999;
    /**
     * Static switch read by restartFrames, scheduleNextFrame, showNativeAdDialog and
     * SaveFramesTask. Only 0 runs the preview and frame-capture steps in those methods and picks
     * ProgressCountdownTimer; any other value skips them and uses LoadingCountdownTimer.
     */
    public static int mode = 0;
    public static int lyricsRequestCode = 888;
    public RelativeLayout backgroundLayout;
    public RelativeLayout textContainer;
    public RelativeLayout previewRoot;
    public ImageView backButton;
    public ImageView stopButton;
    /**
     * Static and set in initViews, like lyricsView; the title and lyric text go into these two
     * views, and their typeface and all-caps setting are always changed together.
     */
    public static TextView titleView;
    public static TextView lyricsView;
    public TextView statusView;
    public TextView percentText;
    public TextView animatedTitleView;
    public View titleColorView;
    public View lyricColorView;
    public RelativeLayout contentLayout;
    public RelativeLayout previewLayout;
    public RelativeLayout overlayLayout;
    public ImageView screenImage;
    public ImageView playButton;
    public ImageView backgroundView;
    public ImageView blurredImage;
    /**
     * Static flags shared with the listeners and tasks. paused makes playFrame cancel instead of
     * starting a capture; savingComplete, set once 272 frames are written, makes cancelTasks keep
     * the frames on disk; adRequested, while saving is still running, makes onPause dismiss and
     * onResume rebuild the saving dialog.
     */
    public static boolean paused;
    public static boolean savingComplete;
    public static boolean adRequested;
    /**
     * File at AppState.lyricsPath; while it is null, onCreate and onLyricSelected show a toast and
     * onResume only calls super.
     */
    public File lyricsFile;
    /**
     * Milliseconds between the PlaybackProgressRunnable posts of scheduleNextFrame, set in
     * initViews to 30000 divided by the photo count.
     */
    public long frameDelay;
    /**
     * Index into imagePaths that scheduleNextFrame shows; startMusic resets it to 0.
     */
    public int currentIndex;
    /**
     * Number of frames written in the current pass. It names each JPEG (anim0.jpg, anim1.jpg and
     * so on) and SaveFramesTask compares it with multiples of 34 to choose the next photo;
     * restartFrames sets it back to 0.
     */
    public int frameCounter;
    public MediaPlayer mediaPlayer;
    public StringBuilder titleBuilder;
    public StringBuilder lyricsBuilder;
    /**
     * Holds imagePaths.size(), set in initViews; the last photo is imagePaths.get(songCount - 1),
     * and SaveFramesTask picks its photo schedule by this value.
     */
    public int songCount;
    public String lyricLine;
    public String lyricsText;
    public String songTitle;
    public String outputName;
    public CountDownTimer countdownTimer;
    public Typeface typeface;
    public Dialog adDialog;
    public AdView adView;
    public CircleProgressbar progressCircle;
    public LinearLayout nameButton;
    public LinearLayout lyricsContainer;
    public LinearLayout fontButton;
    public LinearLayout clearButton;
    public LinearLayout pauseButton;
    public LinearLayout lyricsButton;
    public CountDownTimer adCountdownTimer;
    public LinearLayout titleContainer;
    public PorterShapeImageView previewImage;
    public PorterShapeImageView thumbImage;
    public FrameLayout adContainer;
    public String[] songNames;
    public String[] fontNames;
    public String[] textureNames;
    public String[] lyricFileNames;
    public Handler handler;
    /**
     * The latest capture task, kept so cancelTasks can cancel it; playFrame replaces it on every
     * call.
     */
    public CaptureFramesTask captureTask;
    /**
     * Scratch array that loadFiles reuses for both of its directory listings.
     */
    public File[] tempFiles;
    /**
     * Absolute paths of files in the internal folder whose names contain "dd", sorted by
     * loadFiles; every photo step indexes into this list.
     */
    public ArrayList<String> imagePaths;
    /**
     * Paths of files in the temp folder whose names contain "anim", sorted by loadFiles.
     */
    public ArrayList<String> animPaths;
    /**
     * Colour the picker dialog starts from, as an ARGB int set in the constructor.
     */
    public int selectedColor;
    public ColorPicker colorPicker;
    public OpacityBar opacityBar;
    public SVBar svBar;
    /**
     * Started by CaptureFramesTask.onPostExecute for each batch; cancelTasks cancels it.
     */
    public SaveFramesTask saveTask;
    public ArrayList<String> songPaths;
    public ArrayList<String> lyricPaths;
    /**
     * Result of the last captureView call, written and read by CaptureFramesTask through the
     * static accessors below; null marks a failed capture.
     */
    public Bitmap currentFrame;
    /**
     * Target bitmap of the capture in progress; captureView clears it first, then the draw posted
     * to the UI thread fills it.
     */
    public Bitmap viewBitmap;

    /**
     * Blurred copy of the first photo, made in initViews and set behind both the capture view and
     * the visible preview; null if that photo could not be decoded.
     */
    public Bitmap blurredBackground;
    public ImageLoader imageLoader;

    /**
     * Static non-cancelable dialog created in onCreate; it is shown before a full-screen layout is
     * posted and dismissed by createVideo when the source cannot be read.
     */
    public static Dialog loadingDialog;

    public PreferenceHelper settings;

    /**
     * Static base name of the output video; createVideo and finishSaving append ".mp4" to it.
     */
    public static String videoName;

    /**
     * Display size in pixels, read in onCreate; layoutViews scales its sizes against a 1080 x 1920
     * reference with these values.
     */
    public static int screenWidth;
    public static int screenHeight;

    /**
     * Hand-off list between the two tasks: CaptureFramesTask.onPostExecute fills it and
     * SaveFramesTask.onPreExecute copies it, both on the UI thread; playFrame and cancelTasks
     * clear it.
     */
    public static ArrayList<Bitmap> capturedBitmaps = new ArrayList<>();
    /**
     * Float property on AnimatedValueHolder that both title animations drive from 0 to 100.
     */
    public static final Property<AnimatedValueHolder, Float> colorSpanProperty = new FloatFieldProperty(Float.class, "ANIMATED_COLOR_SPAN_FLOAT_PROPERTY");
    /**
     * Both animations load the same resource; textAnimIn runs on the lyric container in
     * showPreviewFrame and textAnimOut on the title container in playFrame.
     */
    public Animation textAnimIn;
    public Animation textAnimOut;

    /**
     * The Handler is bound to the constructing thread, which for an activity is the main thread,
     * so runnables posted to it run on the UI thread; the path lists start empty until loadFiles
     * fills them.
     */
    public VideoEditorActivityTheme8() {
        this.handler = new Handler();
        this.tempFiles = null;
        this.imagePaths = new ArrayList<String>();
        this.animPaths = new ArrayList<String>();
        this.selectedColor = -8323328;
        this.songPaths = new ArrayList<String>();
        this.lyricPaths = new ArrayList<String>();
    }

    /**
     * Binds views, builds the blurred background and adds the lyric-selection fragment. It must
     * run after loadFiles, since it reads imagePaths.get(0) and throws IndexOutOfBoundsException
     * when no photo was found, and before the rest of onCreate, which uses views found here.
     */
    public void initViews() {
        this.previewImage = this.findViewById(R.id.image_swipe);
        this.backgroundLayout = this.findViewById(R.id.main_layout_one);
        this.nameButton = this.findViewById(R.id.btn_rename);
        this.animatedTitleView = this.findViewById(R.id.lbl_anim);
        this.lyricsContainer = this.findViewById(R.id.layout_lyrics);
        this.adContainer = this.findViewById(R.id.banner_container);
        this.blurredImage = this.findViewById(R.id.blur_image);
        this.pauseButton = this.findViewById(R.id.btn_pause);
        this.backgroundView = this.findViewById(R.id.backimage);
        // The radius ends up as the smaller of 25 and 20, so 20; ScriptIntrinsicBlur accepts radii
        // above 0 up to 25.
        float radius = 25.0f;
        final Context context = this.getApplicationContext();

        // decodeFile returns null for a missing or unreadable file; then no blur is made and
        // blurredBackground stays null.
        final Bitmap original = BitmapFactory.decodeFile(this.imagePaths.get(0));
        final float radius2 = 20.0f;
        if (radius2 < radius) {
            radius = radius2;
        }
        Bitmap output = original;
        Bitmap scaledBitmap = null;
        // Blurred copy of the first image, used as the background
        if (original != null) {
            scaledBitmap = Bitmap.createScaledBitmap(original, Math.round(original.getWidth()), Math.round(original.getHeight()), false);
            final Bitmap original2 = scaledBitmap;
            final Bitmap bitmap = Bitmap.createBitmap(scaledBitmap);
            // The blur uses U8_4 elements, one byte per channel of the 32-bit pixels; it reads the
            // first allocation, writes the second, copies the result into bitmap and then destroys
            // every RenderScript object so native memory is freed on each call.
            final RenderScript create = RenderScript.create(context);
            final ScriptIntrinsicBlur create2 = ScriptIntrinsicBlur.create(create, Element.U8_4(create));
            final Allocation allocation = Allocation.createFromBitmap(create, original2);
            final Allocation allocation2 = Allocation.createFromBitmap(create, bitmap);
            create2.setRadius(radius);
            create2.setInput(allocation);
            create2.forEach(allocation2);
            allocation2.copyTo(bitmap);
            allocation.destroy();
            allocation2.destroy();
            create2.destroy();
            create.destroy();
            final Bitmap bitmap2 = bitmap;
            scaledBitmap = bitmap2;
        }
        output = scaledBitmap;
        this.blurredBackground = output;
        // The fragment is given this activity, the LyricSelectionCallback whose onLyricSelected
        // hides rl_Holder again once a text is chosen.
        final FragmentHost fragment = new FragmentHost(this);
        final FragmentTransaction beginTransaction = this.getSupportFragmentManager().beginTransaction();
        beginTransaction.add(R.id.rl_Holder, fragment);
        this.getSupportFragmentManager().executePendingTransactions();
        beginTransaction.commit();
        this.pauseButton.setOnClickListener(new PauseClickListener(this));
        this.nameButton.setOnClickListener(new NameDialogClickListener(this));
        this.lyricsButton = this.findViewById(R.id.btn_lyrics);
        this.lyricsButton.setOnClickListener(new ShowLyricsDialogListener(this));
        this.textAnimIn = AnimationUtils.loadAnimation(this.getApplicationContext(), R.anim.bounce_fade_in_two);
        this.thumbImage = this.findViewById(R.id.image_swipe_two);
        this.titleContainer = this.findViewById(R.id.layout_lyrics_two);
        this.titleView = this.findViewById(R.id.lbl_lyrics_two);
        this.textContainer = this.findViewById(R.id.layout_play_pause);
        this.statusView = this.findViewById(R.id.lbl_info);
        this.textAnimOut = AnimationUtils.loadAnimation(this.getApplicationContext(), R.anim.bounce_fade_in_two);
        this.lyricsView = this.findViewById(R.id.lbl_lyrics);
        this.titleColorView = this.findViewById(R.id.title_color_swatch);
        this.lyricColorView = this.findViewById(R.id.lyric_color_swatch);
        this.imagePaths.size();
        this.songCount = this.imagePaths.size();
        // Posting on the view delays InitRunnable until after the first layout pass, when
        // adContainer has a measured width.
        this.adContainer.post(new InitRunnable(this));
        // Splits 30 seconds evenly over the photos: 4 photos give 7500 ms, and 7 photos give 4285
        // ms because integer division drops the remainder.
        this.frameDelay = 30000 / this.songCount;
    }

    /**
     * While the lyric-selection container is visible (visibility 0), Back only hides it; otherwise
     * the preview is reset, pending work is cancelled and the activity closes.
     */
    @Override
    public void onBackPressed() {
        if (this.findViewById(R.id.rl_Holder).getVisibility() == 0 || this.findViewById(R.id.rl_Holder) == null) {
            this.findViewById(R.id.rl_Holder).setVisibility(View.GONE);
            return;
        }

        finish();
        this.resetPreview();
        this.cancelTasks();
        super.onBackPressed();
        this.finish();
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.screen_editor_theme_8);
        this.settings = new PreferenceHelper(this);
        VideoEditorActivityTheme8.screenWidth = this.getResources().getDisplayMetrics().widthPixels;
        VideoEditorActivityTheme8.screenHeight = this.getResources().getDisplayMetrics().heightPixels;
        this.loadFiles();
        this.initViews();

        // Initializes the image loader singleton with memory and disk caching and EXIF orientation
        // as its default display options.
        this.imageLoader = ImageLoader.getInstance();
        final ImageLoader imageLoader = this.imageLoader;
        final ImageLoaderConfiguration.Builder configBuilder = new ImageLoaderConfiguration.Builder(this);
        final DisplayImageOptions.Builder opt = new DisplayImageOptions.Builder();
        opt.cacheInMemory(true);
        opt.cacheOnDisk(true);
        opt.considerExifParams(true);
        configBuilder.defaultDisplayImageOptions(opt.build());
        imageLoader.init(configBuilder.build());

        VideoEditorActivityTheme8.loadingDialog = new Dialog(this);
        // Feature 1 is Window.FEATURE_NO_TITLE, which has to be requested before setContentView.
        VideoEditorActivityTheme8.loadingDialog.requestWindowFeature(1);
        VideoEditorActivityTheme8.loadingDialog.setContentView(R.layout.load_ad_new);
        VideoEditorActivityTheme8.loadingDialog.setCancelable(false);

        final TextView textView = this.findViewById(R.id.lbl_preview);
        this.contentLayout = this.findViewById(R.id.layout_content);
        this.previewLayout = this.findViewById(R.id.rl_preview1);
        this.overlayLayout = this.findViewById(R.id.banner);
        this.previewRoot = this.findViewById(R.id.parent_layout);
        this.playButton = this.findViewById(R.id.btn_play_pause);
        this.screenImage = this.findViewById(R.id.circle_image_two);
        this.backButton = this.findViewById(R.id.btn_back);
        this.stopButton = this.findViewById(R.id.btn_stop);
        this.fontButton = this.findViewById(R.id.btn_font);
        this.clearButton = this.findViewById(R.id.btn_clear_text);
        this.backButton.setOnClickListener(new BackClickListener(this));

        // lyricsView was found in initViews, which is why initViews runs earlier in this method.
        this.lyricsView.setTypeface(this.typeface);

        // One player serves the whole editor; startMusic and resetPreview reset and reuse it.
        this.mediaPlayer = new MediaPlayer();
        this.playButton.setOnClickListener(new PlayPauseClickListener(this));
        try {
            // Lists the font, texture and song asset folders; songNames is later indexed by
            // onLyricSelected and copySong, and an IOException here is only logged, leaving these
            // arrays null.
            final AssetManager assets = this.getResources().getAssets();
            this.fontNames = assets.list("fonts");
            final FontListAdapter adapter = new FontListAdapter(this.getApplicationContext(), this.fontNames);
            this.textureNames = assets.list("texture");
            this.songNames = assets.list("songs");
            final TextureLoader imageListAdapter = new TextureLoader(this, this.textureNames);
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.fontButton.setOnClickListener(new FontStyleClickListener(this));
        this.clearButton.setOnClickListener(new ClearClickListener(this));
        this.stopButton.setOnClickListener(new StopClickListener(this));
        try {
            // Both picture views start on the last photo in sorted order, the same one
            // resetPreview restores.
            this.loadImage(this.imagePaths.get(this.songCount - 1), this.thumbImage);
            this.loadImage(this.imagePaths.get(this.songCount - 1), this.previewImage);
        } catch (Exception e) {
            e.printStackTrace();
        }

        this.layoutViews();
        // Without a lyrics path, lyricsFile stays null and the toast below is shown instead of the
        // preview.
        if (AppState.lyricsPath != null) {
            this.lyricsFile = new File(AppState.lyricsPath);
        }
        if (this.lyricsFile != null) {
            // The file is read twice into two builders, so lyricsText and songTitle end up with
            // the same text; readLine drops line breaks, so the lines "Hello" and "World" become
            // "HelloWorld".
            this.lyricsBuilder = new StringBuilder();
            this.titleBuilder = new StringBuilder();
            try {
                final BufferedReader br = new BufferedReader(new FileReader(this.lyricsFile));
                while ((this.lyricLine = br.readLine()) != null) {
                    this.lyricsBuilder.append(this.lyricLine);
                }
                br.close();
            } catch (IOException e2) {
                e2.printStackTrace();
            }
            try {
                final BufferedReader br2 = new BufferedReader(new FileReader(this.lyricsFile));
                while ((this.lyricLine = br2.readLine()) != null) {
                    this.titleBuilder.append(this.lyricLine);
                }
                br2.close();
            } catch (IOException e3) {
                e3.printStackTrace();
            }
            this.lyricsText = this.lyricsBuilder.toString();
            this.songTitle = this.titleBuilder.toString();
            // Layout type 1 is the full-screen variant: the loading dialog is shown and
            // PreviewLayoutTask is posted to run after layout; any other type starts the music at
            // once.
            if (StartActivity.layoutType == 1) {
                VideoEditorActivityTheme8.loadingDialog.show();
                this.contentLayout.post(new PreviewLayoutTask(this));
            } else {
                this.startMusic();
            }
        } else {
            Toast.makeText(this, "Something went Wrong Please Try Again...", Toast.LENGTH_SHORT).show();
        }
        // Both flags are static, so each new editor resets them here instead of keeping the values
        // of an earlier one.
        VideoEditorActivityTheme8.adRequested = false;
        VideoEditorActivityTheme8.savingComplete = false;
    }

    /**
     * Builds an anchored adaptive banner as wide as adContainer in dp. getWidth is 0 before
     * layout, so the screen width is used then; for example 1080 px at density 2.75 gives 392 dp
     * after the cast truncates 392.7.
     */
    public final void loadBannerAd() {
        (this.adView = new AdView(this)).setAdUnitId(this.getString(R.string.admob_banner_id));
        // Removing earlier children means repeated calls leave a single AdView in the container.
        this.adContainer.removeAllViews();
        this.adContainer.addView(this.adView);
        final Display defaultDisplay = this.getWindowManager().getDefaultDisplay();
        final DisplayMetrics displayMetrics = new DisplayMetrics();
        defaultDisplay.getMetrics(displayMetrics);
        final float density = displayMetrics.density;
        float n = this.adContainer.getWidth();
        if (n == 0.0f) {
            n = displayMetrics.widthPixels;
        }
        final int n2 = (int) (n / density);
        final AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, n2);
        this.adView.setAdSize(adSize);
        final AdRequest adRequest = new AdRequest.Builder().build();
        this.adView.loadAd(adRequest);
    }

    /**
     * Opens the full-screen, non-cancelable saving dialog, starts a 140-second countdown ticking
     * every second, and requests a native ad for it. This dialog holds the percent label and
     * progress circle that finishSaving writes, so it must exist before finishSaving is called.
     */
    public void showNativeAdDialog() {
        (this.adDialog = new Dialog(this, R.style.NativeAdDialogFullScreen)).getWindow().setBackgroundDrawable(new ColorDrawable(0));
        this.adDialog.requestWindowFeature(1);
        this.adDialog.setContentView(R.layout.layout_native_ad);
        this.adDialog.setCancelable(false);
        final TextView textView = this.adDialog.findViewById(R.id.lbl_preview);
        this.percentText = this.adDialog.findViewById(R.id.lbl_save_title);
        textView.setTypeface(this.typeface);
        this.percentText.setTypeface(this.typeface);
        this.progressCircle = this.adDialog.findViewById(R.id.progress_circular);
        this.progressCircle.setMaxProgress(100.0f);
        // mode picks the timer class; countdownTimer keeps the started timer so onPause can cancel
        // it.
        if (VideoEditorActivityTheme8.mode == 0) {
            this.adCountdownTimer = new ProgressCountdownTimer(this, 140000L, 1000L);
        } else {
            this.adCountdownTimer = new LoadingCountdownTimer(this, 140000L, 1000L);
        }
        this.countdownTimer = this.adCountdownTimer.start();
        this.adDialog.show();
        final Dialog adDialog = this.adDialog;
        final NativeAd nativeAd = new NativeAd(this, this.getResources().getString(R.string.fb_native_option_3_id));
        // The listener receives both the dialog and the ad; populateNativeAd below fills the
        // dialog's ad container from a loaded ad.
        nativeAd.setAdListener(new NativeAdLoadListener(this, adDialog, nativeAd));
        nativeAd.loadAd();
    }

    /**
     * Static accessors through which the listener and task classes read and write this activity's
     * fields; each setter returns the value it stored.
     */
    public static Bitmap getCurrentFrame(final VideoEditorActivityTheme8 videoEditorActivityTheme8) {
        return videoEditorActivityTheme8.currentFrame;
    }

    public static Bitmap setCurrentFrame(final VideoEditorActivityTheme8 videoEditorActivityTheme8, final Bitmap currentFrame) {
        return videoEditorActivityTheme8.currentFrame = currentFrame;
    }

    public static String setOutputName(final VideoEditorActivityTheme8 videoEditorActivityTheme8, final String outputName) {
        return videoEditorActivityTheme8.outputName = outputName;
    }

    public static StringBuilder setLyricsBuilder(final VideoEditorActivityTheme8 videoEditorActivityTheme8, final StringBuilder lyricsBuilder) {
        return videoEditorActivityTheme8.lyricsBuilder = lyricsBuilder;
    }

    public static void populateNativeAd(final VideoEditorActivityTheme8 videoEditorActivityTheme8, final Dialog dialog, final NativeAd nativeAd) {
        videoEditorActivityTheme8.populateNativeAd(dialog, nativeAd);
    }

    public static String getOutputName(final VideoEditorActivityTheme8 videoEditorActivityTheme8) {
        return videoEditorActivityTheme8.outputName;
    }

    public static String setLyricLine(final VideoEditorActivityTheme8 videoEditorActivityTheme8, final String lyricLine) {
        return videoEditorActivityTheme8.lyricLine = lyricLine;
    }

    public static StringBuilder setTitleBuilder(final VideoEditorActivityTheme8 videoEditorActivityTheme8, final StringBuilder titleBuilder) {
        return videoEditorActivityTheme8.titleBuilder = titleBuilder;
    }

    public static String setLyricsText(final VideoEditorActivityTheme8 videoEditorActivityTheme8, final String lyricsText) {
        return videoEditorActivityTheme8.lyricsText = lyricsText;
    }

    public static StringBuilder getLyricsBuilder(final VideoEditorActivityTheme8 videoEditorActivityTheme8) {
        return videoEditorActivityTheme8.lyricsBuilder;
    }

    public static String setSongTitle(final VideoEditorActivityTheme8 videoEditorActivityTheme8, final String songTitle) {
        return videoEditorActivityTheme8.songTitle = songTitle;
    }

    public static StringBuilder getTitleBuilder(final VideoEditorActivityTheme8 videoEditorActivityTheme8) {
        return videoEditorActivityTheme8.titleBuilder;
    }

    public static String getLyricLine(final VideoEditorActivityTheme8 videoEditorActivityTheme8) {
        return videoEditorActivityTheme8.lyricLine;
    }

    public static void loadBannerAdFor(final VideoEditorActivityTheme8 videoEditorActivityTheme8) {
        videoEditorActivityTheme8.loadBannerAd();
    }

    /**
     * Stops capture work, clears the saving and pause flags and posts EditorRefreshTask one second
     * later. cancelTasks runs while savingComplete still has its old value, so frames of a
     * completed pass are kept by this call; a later cancelTasks, or resetPreview, within that
     * second removes the pending refresh from the handler.
     */
    public void resetState() {
        this.cancelTasks();
        VideoEditorActivityTheme8.savingComplete = false;
        this.paused = false;
        this.handler.postDelayed(new EditorRefreshTask(this), 1000L);
    }

    /**
     * Starts a new pass from file name anim0.jpg and the first photo; in any mode other than 0
     * only the counter is reset.
     */
    public void restartFrames() {
        this.frameCounter = 0;
        if (VideoEditorActivityTheme8.mode == 0) {
            this.playFrame(0);
        }
    }

    /**
     * Builds the colour dialog with the saturation/value and opacity bars attached to the wheel,
     * all starting from selectedColor, which also shows as the old centre colour for comparison;
     * confirm and close go to listeners that receive the dialog.
     */
    public void showColorPicker() {
        final Dialog dialog = new Dialog(this);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        dialog.requestWindowFeature(1);
        dialog.setContentView(R.layout.layout_dialog_color_picker);
        final TextView textView = dialog.findViewById(R.id.lbl_preview);
        final ImageView imageView = dialog.findViewById(R.id.btn_done);
        final ImageView imageView2 = dialog.findViewById(R.id.btn_close);
        textView.setTypeface(this.typeface);
        this.colorPicker = dialog.findViewById(R.id.picker);
        this.svBar = dialog.findViewById(R.id.svbar);
        this.opacityBar = dialog.findViewById(R.id.opacitybar);
        this.colorPicker.addSVBar(this.svBar);
        this.colorPicker.addOpacityBar(this.opacityBar);
        this.colorPicker.setOldCenterColor(this.selectedColor);
        this.colorPicker.setColor(this.selectedColor);
        this.svBar.setColor(this.selectedColor);
        this.opacityBar.setColor(this.selectedColor);
        imageView.setOnClickListener(new ColorPickConfirmListener(this, dialog));
        imageView2.setOnClickListener(new DialogDismissListener2(this, dialog));
        dialog.show();
    }

    /**
     * Returns a value from min to max, both included: randomInt(0, 4) calls nextInt(5) and adds 0,
     * giving 0 to 4. If max is below min the bound is 0 or negative and nextInt throws
     * IllegalArgumentException, as randomInt(0, -1) does when there are no song assets.
     */
    public int randomInt(final int min, final int max) {
        final Random random = new Random();
        final int nextInt = random.nextInt(max - min + 1);
        return min + nextInt;
    }

    /**
     * n is the maximum height and n2 the maximum width. A 2000 x 1000 bitmap with n = 500 and n2 =
     * 800 takes the landscape branch: height 1000*800/2000 = 400 fits under 500, giving 800 x 400.
     * A 1000 x 1000 bitmap gives 800, above 500, so the width shrinks to 800*500/800 = 500, giving
     * 500 x 500.
     */
    public Bitmap scaleBitmap(final Bitmap bitmap, final int n, final int n2) {
        final int width = bitmap.getWidth();
        final int height = bitmap.getHeight();
        int n3 = n;
        int n4 = n2;
        // Fits the bitmap inside n2 x n (width x height) keeping its aspect ratio
        if (width >= height) {
            final int n5 = height * n4 / width;
            if (n5 > n3) {
                n4 = n4 * n3 / n5;
            } else {
                n3 = n5;
            }
        } else {
            final int n5 = width * n3 / height;
            if (n5 > n4) {
                n3 = n3 * n4 / n5;
            } else {
                n4 = n5;
            }
        }
        return Bitmap.createScaledBitmap(bitmap, n4, n3, true);
    }

    /**
     * Draws a view into a new ARGB_8888 bitmap of its current size and returns it, or returns null
     * after asking the UI thread to restart capture. A width or height of 0, as before layout,
     * makes createBitmap throw, and an exception inside the draw reaches draw.get() as
     * ExecutionException; both end in the outer catch.
     */
    public Bitmap captureView(final View view) {
        // A full-view bitmap takes width * height * 4 bytes, for example 1080 * 1080 * 4, about
        // 4.7 MB per frame, and a batch holds up to 34 of them, so a collection is requested
        // before each allocation.
        System.gc();
        this.viewBitmap = null;
        try {
            this.viewBitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
            final Canvas canvas = new Canvas(this.viewBitmap);
            // Drawing must happen on the UI thread. The bitmap is returned after the sleep below,
            // once the posted draw has finished; this blocks the calling thread, so this is only
            // called from the background task.
            final FutureTask<Void> draw = new FutureTask<>(new ViewDrawRunnable(this, view, canvas), null);
            this.runOnUiThread(draw);
            try {
                Thread.sleep(150L);
                draw.get();
            } catch (InterruptedException ex) {
                ex.printStackTrace();
                Log.e("#DEBUG", "  ERRORRRR:  " + ex.getMessage());
            }
            return this.viewBitmap;
        } catch (Exception ex2) {
            Log.e("#DEBUG", "  Memory:  Error:  " + ex2.getMessage());
            System.gc();
            Log.e("#DEBUG", "   getBitmapFromView:  Error:  start_saving");
            // The capture waits for the restart it asks for, whose reset cancels this pass, so that
            // the caller does not retry and ask again before the UI thread has run it.
            FutureTask<Void> restart = new FutureTask<>(() -> {
                this.cancelTasks();
                this.restartFrames();
            }, null);
            this.runOnUiThread(restart);
            try {
                restart.get();
            } catch (InterruptedException | ExecutionException restartError) {
                Log.e("#DEBUG", "  ERRORRRR:  " + restartError.getMessage());
            }
            return null;
        }
    }

    /**
     * Fills the native-ad dialog: drops earlier view bindings of the ad, inflates the ad layout
     * into the dialog's NativeAdLayout, puts the ad options view first in its container, copies
     * the ad texts and registers the layout for interaction with only the title and call-to-action
     * button as clickable views.
     */
    public final void populateNativeAd(final Dialog dialog, final NativeAd nativeAd) {
        nativeAd.unregisterView();
        final NativeAdLayout nativeAdLayout = dialog.findViewById(R.id.native_ad_container);
        final LinearLayout linearLayout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.native_ad_layout, nativeAdLayout, false);
        nativeAdLayout.addView(linearLayout);
        final LinearLayout linearLayout2 = linearLayout.findViewById(R.id.ad_choices_container);
        final AdOptionsView adOptionsView = new AdOptionsView(this, nativeAd, nativeAdLayout);
        linearLayout2.removeAllViews();
        linearLayout2.addView(adOptionsView, 0);
        final AdIconView adIconView = linearLayout.findViewById(R.id.native_ad_icon);
        final TextView textView = linearLayout.findViewById(R.id.native_ad_title);
        final MediaView mediaView = linearLayout.findViewById(R.id.native_ad_media);
        final TextView textView2 = linearLayout.findViewById(R.id.native_ad_social_context);
        final TextView textView3 = linearLayout.findViewById(R.id.native_ad_body);
        final TextView textView4 = linearLayout.findViewById(R.id.native_ad_sponsored_label);
        final Button button = linearLayout.findViewById(R.id.native_ad_call_to_action);
        textView.setText(nativeAd.getAdvertiserName());
        textView3.setText(nativeAd.getAdBodyText());
        textView2.setText(nativeAd.getAdSocialContext());
        int visibility;
        // Without a call to action the button becomes INVISIBLE (4) rather than GONE, so the
        // layout keeps its space.
        if (nativeAd.hasCallToAction()) {
            visibility = 0;
        } else {
            visibility = 4;
        }
        button.setVisibility(visibility);
        button.setText(nativeAd.getAdCallToAction());
        textView4.setText(nativeAd.getSponsoredTranslation());
        final List<View> list = new ArrayList<View>();
        list.add(textView);
        list.add(button);
        nativeAd.registerViewForInteraction(linearLayout, mediaView, adIconView, list);
    }

    /**
     * Posts a notification titled s with the file name s2 as text; tapping it opens
     * ShareVideoActivity with "outpath" set to that file in the app's Video folder, the folder
     * createVideo writes to.
     */
    public void showNotification(final Context context, final String s, final String s2) {
        final Intent intent = new Intent(context, ShareVideoActivity.class);
        intent.putExtra("outpath", Environment.getExternalStorageDirectory() + "/" + getString(R.string.app_name) + "/Video/" + s2);
        // Its own request code, immutable. Each notification opens ShareVideoActivity with its video.
        final PendingIntent activity = PendingIntent.getActivity(context, (int) System.currentTimeMillis(), intent, PendingIntent.FLAG_IMMUTABLE);
        final NotificationManager notificationManager = (NotificationManager) context.getSystemService("notification");
        Notification.Builder builder;
        // From API 26 a channel is needed; it is created under the id the builder uses, and
        // creating an existing channel again changes nothing.
        if (Build.VERSION.SDK_INT >= 26) {
            final NotificationChannel notificationChannel = new NotificationChannel("notification_id", "notification", 4);
            builder = new Notification.Builder(context, "notification_id").setSmallIcon(R.drawable.logo).setChannelId("notification_id").setContentIntent(activity).setContentTitle(s).setContentText(s2).setAutoCancel(true);
            final Notification build = builder.build();
            build.flags |= 0x18;
            if (notificationManager != null) {
                notificationManager.createNotificationChannel(notificationChannel);
            }
        } else {
            builder = new Notification.Builder(context).setSmallIcon(R.drawable.logo).setPriority(1).setContentIntent(activity).setContentTitle(s).setContentText(s2).setAutoCancel(true);
            final Notification build2 = builder.build();
            build2.flags |= 0x18;
        }
        // setColor exists only from API 21; both branches set the same small icon.
        if (Build.VERSION.SDK_INT >= 21) {
            builder.setSmallIcon(R.drawable.logo);
            builder.setColor(context.getResources().getColor(android.R.color.black));
        } else {
            builder.setSmallIcon(R.drawable.logo);
        }
        final Notification build3 = builder.build();
        build3.flags |= 0x18;
        if (notificationManager != null) {
            // The id is the current time cast to int, so each call normally adds a separate
            // notification instead of replacing the last one.
            notificationManager.notify((int) System.currentTimeMillis(), builder.build());
        }
    }

    /**
     * Copies in 1024-byte chunks until read returns -1, writing only the bytes read each time; it
     * closes neither stream, which its callers do with try-with-resources, and an IOException from
     * either stream propagates.
     */
    public final void copyStream(final InputStream inputStream, final OutputStream outputStream) throws IOException {
        final byte[] buffer = new byte[1024];
        while (true) {
            final int read = inputStream.read(buffer);
            if (read == -1) {
                break;
            }
            outputStream.write(buffer, 0, read);
        }
    }

    @Override
    public void onLyricSelected(final String text) {
        this.findViewById(R.id.rl_Holder).setVisibility(View.INVISIBLE);
        try {
            this.writeLyricsFile(text);
            // With no song assets randomInt throws, which is only logged here, and
            // AppState.songPath keeps its earlier value.
            this.copySong(this.randomInt(0, this.songNames.length - 1));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        if (AppState.lyricsPath != null) {
            this.lyricsFile = new File(AppState.lyricsPath);
        }
        if (this.lyricsFile != null) {
            this.lyricsBuilder = new StringBuilder();
            this.titleBuilder = new StringBuilder();
            try {
                final BufferedReader bufferedReader = new BufferedReader(new FileReader(this.lyricsFile));
                while ((this.lyricLine = bufferedReader.readLine()) != null) {
                    this.lyricsBuilder.append(this.lyricLine);
                }
                bufferedReader.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            try {
                final BufferedReader bufferedReader2 = new BufferedReader(new FileReader(this.lyricsFile));
                while ((this.lyricLine = bufferedReader2.readLine()) != null) {
                    this.titleBuilder.append(this.lyricLine);
                }
                bufferedReader2.close();
            } catch (IOException e2) {
                e2.printStackTrace();
            }
            this.lyricsText = this.lyricsBuilder.toString();
            this.songTitle = this.titleBuilder.toString();
            if (StartActivity.layoutType == 1) {
                VideoEditorActivityTheme8.loadingDialog.show();
                this.contentLayout.post(new InitialLayoutRunnable(this));
            } else {
                this.startMusic();
            }
        } else {
            Toast.makeText(this, "Something went Wrong Please Try Again...", Toast.LENGTH_SHORT).show();
        }
        this.onPause();
        this.resetState();
    }

    public void loadImage(final String str, final ImageView imageView) {
        final DisplayImageOptions options = new DisplayImageOptions.Builder().build();
        ImageLoader.getInstance().displayImage("file:///" + str, imageView, options);
    }

    /**
     * Adds the song to the video at s. A temporary MediaPlayer reads its length, truncated to
     * whole seconds (30999 ms gives 30), and AddMusicTask gets that length as a string, the source
     * s, AppState.songPath and the output path <storage>/<app name>/Video/<videoName>.mp4. If s
     * cannot be prepared, the loading dialog is dismissed and no task starts.
     */
    public void createVideo(final String s) {
        final MediaPlayer mediaPlayer = new MediaPlayer();
        try {
            mediaPlayer.setDataSource(this, Uri.parse(s));
            mediaPlayer.prepare();
            final int n = mediaPlayer.getDuration() / 1000;
            final StringBuilder sb = new StringBuilder();
            sb.append(Environment.getExternalStorageDirectory());
            sb.append("/");
            sb.append(this.getResources().getString(R.string.app_name));
            final String string = sb.toString();
            final String str = string + "/" + "Video";
            final File file = new File(str);
            final File absoluteFile = file.getAbsoluteFile();
            final StringBuilder sb2 = new StringBuilder();
            sb2.append(absoluteFile);
            sb2.append(File.separator);
            sb2.append(VideoEditorActivityTheme8.videoName);
            sb2.append(".mp4");
            final String string2 = sb2.toString();
            final StringBuilder sb3 = new StringBuilder();
            sb3.append("");
            sb3.append(n);
            final String e = AppState.songPath;
            final StringBuilder sb4 = new StringBuilder();
            sb4.append("");
            sb4.append(n);
            final String string3 = sb4.toString();
            new AddMusicTask(this, "0", string3, s, "0", e, string3, string2).execute(new Void[0]);
        } catch (Exception ex) {
            ex.printStackTrace();
            VideoEditorActivityTheme8.loadingDialog.dismiss();
        }
    }

    /**
     * Copies songs/<name> from the assets to mysong.mp3 in the internal folder, overwriting any
     * earlier song, and points AppState.songPath at it. An index outside songNames throws and is
     * only logged, leaving the old path. If SelectLyricsActivity.dialog is null, the
     * NullPointerException is caught after the path was already set.
     */
    public void copySong(final int index) {
        try {
            final AssetManager assets = this.getAssets();
            if (this.songNames.length != 0) {
                final InputStream open = assets.open("songs/" + this.songNames[index]);
                final StringBuilder sb = new StringBuilder();
                sb.append(Environment.getExternalStorageDirectory());
                sb.append("/");
                sb.append(this.getResources().getString(R.string.app_name));
                sb.append("/");
                sb.append(this.getString(R.string.internal_folder_name));
                final String string = sb.toString();
                final File file = new File(string);
                // mkdir creates only this last folder; if the app folder itself is missing it
                // fails, opening the output throws FileNotFoundException, and songPath stays
                // unchanged.
                if (!file.exists()) {
                    file.mkdir();
                }
                final StringBuilder sb2 = new StringBuilder();
                sb2.append(string);
                sb2.append("/mysong.mp3");
                try (InputStream in = open; OutputStream out = new FileOutputStream(sb2.toString())) {
                    this.copyStream(in, out);
                }
                final StringBuilder sb3 = new StringBuilder();
                sb3.append(string);
                sb3.append("/mysong.mp3");
                AppState.songPath = sb3.toString();
                SelectLyricsActivity.dialog.dismiss();
                final Boolean true1 = Boolean.TRUE;
                final Boolean false1 = Boolean.FALSE;
            }
        } catch (FileNotFoundException ex) {
            ex.printStackTrace();
        } catch (NullPointerException ex2) {
            ex2.printStackTrace();
        } catch (Exception ex3) {
            ex3.printStackTrace();
        }
    }

    /**
     * Writes s as UTF-8 to mytxt.txt in the internal folder, replacing any earlier lyrics, and
     * points AppState.lyricsPath at it. Null text does nothing, and a write failure is only logged
     * and leaves the old path.
     */
    public void writeLyricsFile(final String s) {
        if (s != null) {
            try {
                final InputStream inputStream = new ByteArrayInputStream(s.getBytes(Charset.forName("UTF-8")));
                final StringBuilder sb = new StringBuilder();
                sb.append(Environment.getExternalStorageDirectory());
                sb.append("/");
                sb.append(this.getResources().getString(R.string.app_name));
                sb.append("/");
                sb.append(this.getString(R.string.internal_folder_name));
                final String string = sb.toString();
                final File file = new File(string);
                if (!file.exists()) {
                    file.mkdir();
                }
                final StringBuilder sb2 = new StringBuilder();
                sb2.append(string);
                sb2.append("/mytxt.txt");
                try (InputStream in = inputStream; OutputStream out = new FileOutputStream(sb2.toString())) {
                    this.copyStream(in, out);
                }
                final StringBuilder sb3 = new StringBuilder();
                sb3.append(string);
                sb3.append("/mytxt.txt");
                AppState.lyricsPath = sb3.toString();
            } catch (FileNotFoundException ex) {
                ex.printStackTrace();
            } catch (NullPointerException ex2) {
                ex2.printStackTrace();
            } catch (Exception ex3) {
                ex3.printStackTrace();
            }
        }
    }

    /**
     * Same steps as writeLyricsFile with an asset from lyrics/ as the source; both write
     * mytxt.txt, so whichever ran last decides the lyrics. If lyricFileNames is null, the length
     * check throws NullPointerException, which is caught and logged.
     */
    public void copyLyrics(final int index) {
        try {
            final AssetManager assets = this.getAssets();
            if (this.lyricFileNames.length != 0) {
                final InputStream open = assets.open("lyrics/" + this.lyricFileNames[index]);
                final StringBuilder sb = new StringBuilder();
                sb.append(Environment.getExternalStorageDirectory());
                sb.append("/");
                sb.append(this.getResources().getString(R.string.app_name));
                sb.append("/");
                sb.append(this.getString(R.string.internal_folder_name));
                final String string = sb.toString();
                final File file = new File(string);
                if (!file.exists()) {
                    file.mkdir();
                }
                final StringBuilder sb2 = new StringBuilder();
                sb2.append(string);
                sb2.append("/mytxt.txt");
                try (InputStream in = open; OutputStream out = new FileOutputStream(sb2.toString())) {
                    this.copyStream(in, out);
                }
                final StringBuilder sb3 = new StringBuilder();
                sb3.append(string);
                sb3.append("/mytxt.txt");
                AppState.lyricsPath = sb3.toString();
            }
        } catch (FileNotFoundException ex) {
            ex.printStackTrace();
        } catch (NullPointerException ex2) {
            ex2.printStackTrace();
        } catch (Exception ex3) {
            ex3.printStackTrace();
        }
    }

    /**
     * Called with the finished video path s. The label and circle of the saving dialog show 100%,
     * so showNativeAdDialog must have created them. In the foreground, ShareVideoTask is posted a
     * second later; once onPause has set paused, a "Video Saved" notification for videoName.mp4 is
     * posted instead and the activity finishes.
     */
    public void finishSaving(final String s) {
        this.percentText.setText("100%");
        this.progressCircle.setProgress(100.0f);
        if (!this.paused) {
            this.handler.postDelayed(new ShareVideoTask(this, s), 1000L);
        } else {
            final VideoEditorActivityTheme8 videoEditorActivityTheme8 = this;
            final String s2 = VideoEditorActivityTheme8.videoName;
            final StringBuilder sb = new StringBuilder();
            sb.append("videoname");
            sb.append(VideoEditorActivityTheme8.videoName);
            System.out.println(sb.toString());
            final Context context = videoEditorActivityTheme8;
            final StringBuilder sb2 = new StringBuilder();
            sb2.append(s2);
            sb2.append(".mp4");
            videoEditorActivityTheme8.showNotification(context, "Video Saved", sb2.toString());
            this.finish();
        }
    }

    /**
     * Starts capture of photo n, which must be a valid index into imagePaths: it drops leftover
     * bitmaps, starts a new CaptureFramesTask and updates the capture view with the photo, title,
     * blurred background and title animation. The task posts its draws to the UI thread, so they
     * run after this method returns and see these updates.
     */
    public void playFrame(final int n) {
        // While paused, cancelTasks runs instead of a new capture, so a SaveFramesTask that
        // finishes after onPause goes no further.
        if (this.paused) {
            this.cancelTasks();
            return;
        }
        this.stopAnimations();
        VideoEditorActivityTheme8.capturedBitmaps.clear();
        // Only the reference is replaced; an earlier capture task is not cancelled here.
        this.captureTask = null;
        (this.captureTask = new CaptureFramesTask()).execute(new String[0]);
        this.loadImage(this.imagePaths.get(n), this.thumbImage);
        if (this.statusView != null) {
            this.statusView.setVisibility(View.VISIBLE);
        }
        this.titleView.setText(this.songTitle);
        // setSelected(true) is what lets a marquee-ellipsized TextView scroll.
        this.titleView.setSelected(true);
        this.backgroundView.setImageBitmap(this.blurredBackground);
        this.titleContainer.startAnimation(this.textAnimOut);
    }

    /**
     * Updates the visible preview with photo n, the blurred background and the lyric text, then
     * replays the lyric animation; scheduleNextFrame calls it with currentIndex in mode 0.
     */
    public void showPreviewFrame(final int n) {
        this.loadImage(this.imagePaths.get(n), this.previewImage);
        this.blurredImage.setImageBitmap(this.blurredBackground);
        this.lyricsView.setText(this.lyricsText);
        this.lyricsView.setSelected(true);
        this.lyricsContainer.startAnimation(this.textAnimIn);
    }

    public void gone(final View view) {
        view.setVisibility(View.GONE);
    }

    /**
     * Clears animations on both picture views; an exception is only logged, so cancelTasks and
     * playFrame carry on.
     */
    public void stopAnimations() {
        try {
            this.previewImage.clearAnimation();
            this.thumbImage.clearAnimation();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onActivityResult(final int n, final int n2, final Intent intent) {
        super.onActivityResult(n, n2, intent);
        final int requestCode = VideoEditorActivityTheme8.lyricsRequestCode;
        if (n2 == -1 && n == VideoEditorActivityTheme8.fontRequestCode) {
            this.titleView.setTypeface(SelectFontStyleActivityTheme8.typeface);
            this.lyricsView.setTypeface(SelectFontStyleActivityTheme8.typeface);
        }
    }

    @Override
    public void onPause() {
        this.visible(this.previewImage);
        this.visible(this.thumbImage);
        // paused is static and stays set until resetState clears it.
        this.paused = true;
        this.cancelTasks();
        this.resetPreview();
        if (!VideoEditorActivityTheme8.savingComplete && VideoEditorActivityTheme8.adRequested) {
            this.adDialog.dismiss();
            this.countdownTimer.cancel();
            this.adDialog = null;
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        if (this.lyricsFile != null) {
            TextView textView;
            boolean allCaps;
            if (this.settings.isAllCaps()) {
                this.titleView.setAllCaps(true);
                textView = this.lyricsView;
                allCaps = true;
            } else {
                this.titleView.setAllCaps(false);
                textView = this.lyricsView;
                allCaps = false;
            }
            textView.setAllCaps(allCaps);
            // Posted through the view, not this.handler, so handler.removeCallbacksAndMessages
            // does not remove it.
            this.previewLayout.post(new ResetRunnable(this));
            if (!VideoEditorActivityTheme8.savingComplete && VideoEditorActivityTheme8.adRequested) {
                this.showNativeAdDialog();
            }
        }
        super.onResume();
    }

    /**
     * Asks for the video name, prefilled with "lovelyrical_" and the current time formatted by
     * ShareVideoActivity.formatTimestamp, so each opening proposes a new name; the save listener
     * receives the text field and the dialog.
     */
    public void showRenameDialog() {
        final Dialog dialog = new Dialog(this);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        dialog.requestWindowFeature(1);
        dialog.setContentView(R.layout.layout_dialog_rename_video);
        final TextView textView = dialog.findViewById(R.id.lbl_preview);
        dialog.getWindow().setSoftInputMode(5);
        final ImageView imageView = dialog.findViewById(R.id.btn_save_name);
        final ImageView imageView2 = dialog.findViewById(R.id.btn_close);
        final EditText editText = dialog.findViewById(R.id.edit_name);
        textView.setTypeface(this.typeface);
        editText.setTypeface(this.typeface);
        editText.setText("lovelyrical_" + ShareVideoActivity.formatTimestamp(System.currentTimeMillis()));
        // The cursor goes to the end so typing extends the proposed name.
        editText.setSelection(editText.getText().length());
        imageView.setOnClickListener(new SaveNameClickListener(this, editText, dialog));
        imageView2.setOnClickListener(new CancelDialogListener(this, dialog));
        dialog.show();
    }

    /**
     * Rebuilds both path lists: files in the temp folder with "anim" in the name go to animPaths,
     * files directly in the internal folder with "dd" go to imagePaths. Both lists are cleared
     * first, so repeated calls leave no duplicates, and each is sorted by its comparator, so the
     * reverse loops do not affect order. A missing folder leaves its list empty.
     */
    public void loadFiles() {
        this.animPaths.clear();
        this.imagePaths.clear();
        final StringBuilder sb = new StringBuilder();
        sb.append(Environment.getExternalStorageDirectory());
        sb.append(File.separator);
        sb.append(this.getString(R.string.app_name));
        sb.append(File.separator);
        sb.append(this.getString(R.string.internal_folder_name));
        sb.append("/temp");
        final String string = sb.toString();
        File tempDirectory = new File(string);
        if (tempDirectory.isDirectory()) {
            this.tempFiles = tempDirectory.listFiles();
            for (int i = this.tempFiles.length - 1; i >= 0; --i) {
                if (this.tempFiles[i].getName().contains("anim")) {
                    this.animPaths.add(this.tempFiles[i].getAbsolutePath());
                }
            }
            Collections.sort(this.animPaths, new CaseInsensitiveStringComparator(this));
        }
        final StringBuilder sb2 = new StringBuilder();
        sb2.append(Environment.getExternalStorageDirectory());
        sb2.append(File.separator);
        sb2.append(this.getString(R.string.app_name));
        sb2.append(File.separator);
        sb2.append(this.getString(R.string.internal_folder_name));
        final String string2 = sb2.toString();
        tempDirectory = new File(string2);
        if (tempDirectory.isDirectory()) {
            this.tempFiles = tempDirectory.listFiles();
            for (int j = this.tempFiles.length - 1; j >= 0; --j) {
                if (this.tempFiles[j].getName().contains("dd")) {
                    this.imagePaths.add(this.tempFiles[j].getAbsolutePath());
                }
            }
            Collections.sort(this.imagePaths, new CaseInsensitiveNameComparator(this));
        }
    }

    /**
     * Returns the preview to idle: stops the photo and lyric animations and the music, drops every
     * runnable on this handler, including frame steps and a pending EditorRefreshTask, and shows
     * the last photo with the play icon. It reads imagePaths.get(songCount - 1), so at least one
     * photo must exist.
     */
    public void resetPreview() {
        this.previewImage.clearAnimation();
        this.mediaPlayer.reset();
        this.handler.removeCallbacksAndMessages(null);
        this.loadImage(this.imagePaths.get(this.songCount - 1), this.previewImage);
        this.previewImage.setVisibility(View.VISIBLE);
        this.playButton.setImageResource(R.drawable.play);
        this.lyricsContainer.clearAnimation();
    }

    /**
     * Stops the capture loop and, unless saving has completed, discards its work: pending
     * runnables, the hand-off list, both tasks with interruption, and the temp folder through
     * ClearTempTask. execute() runs AsyncTasks one at a time on a shared background thread, so the
     * deletion runs after a cancelled task's doInBackground returns and before a capture started
     * afterwards. With savingComplete set, only animations stop and the 272 frames stay.
     */
    public void cancelTasks() {
        this.stopAnimations();
        if (!VideoEditorActivityTheme8.savingComplete) {
            this.handler.removeCallbacksAndMessages(null);
            VideoEditorActivityTheme8.capturedBitmaps.clear();
            if (this.captureTask != null) {
                this.captureTask.cancel(true);
            }
            if (this.saveTask != null) {
                this.saveTask.cancel(true);
            }
            new ClearTempTask().execute(new String[0]);
            Log.e("SavedImage", "Reset...!");
        }
    }

    /**
     * Wraps the whole text of animatedTitleView in an AnimatedValueHolder span and animates its
     * float from 0 to 100 linearly over 180 seconds, repeating without end;
     * TextAnimationUpdateListener gets each update along with the SpannableString. The text is
     * read once, so the span covers the text as it was at the call.
     */
    public void animateTitleColor() {
        final AnimatedValueHolder animatedValueHolder = new AnimatedValueHolder(this);
        final String string = this.animatedTitleView.getText().toString();
        final SpannableString spannableString = new SpannableString(string);
        final TextAnimationUpdateListener textAnimationUpdateListener = new TextAnimationUpdateListener(this, spannableString);
        spannableString.setSpan(animatedValueHolder, 0, string.length(), 0);
        final ObjectAnimator ofFloat = ObjectAnimator.ofFloat(animatedValueHolder, VideoEditorActivityTheme8.colorSpanProperty, new float[]{0.0f, 100.0f});
        ofFloat.setEvaluator(new FloatEvaluator());
        ofFloat.addUpdateListener(textAnimationUpdateListener);
        ofFloat.setInterpolator(new LinearInterpolator());
        ofFloat.setDuration(180000L);
        ofFloat.setRepeatCount(ValueAnimator.INFINITE);
        ofFloat.start();
    }

    public void visible(final View view) {
        view.setVisibility(View.VISIBLE);
    }

    /**
     * Sizes the preview by the display: layout type 1 makes previewLayout, screenImage and
     * previewRoot fill the screen, any other type makes them a centred square as wide as the
     * screen, with overlayLayout matching. contentLayout gets zero height and weight 8, so its
     * height is its weighted share of the parent LinearLayout.
     */
    public void layoutViews() {
        // Sizes scale from a 1080 x 1920 reference: on a 720 x 1280 screen, 70 becomes 720*70/1080
        // = 46 px wide and 1280*70/1920 = 46 px high, and the 40 px margin becomes 26 px.
        final RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(VideoEditorActivityTheme8.screenWidth * 70 / 1080, VideoEditorActivityTheme8.screenHeight * 70 / 1920);
        // Rule 15 is CENTER_VERTICAL; the second params add rule 11, ALIGN_PARENT_RIGHT, and
        // mirror the margin on the right.
        layoutParams.addRule(15);
        final int n = VideoEditorActivityTheme8.screenWidth * 40 / 1080;
        layoutParams.setMargins(n, 0, 0, 0);
        final RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(VideoEditorActivityTheme8.screenWidth * 70 / 1080, VideoEditorActivityTheme8.screenHeight * 70 / 1920);
        layoutParams2.addRule(15);
        layoutParams2.addRule(11);
        layoutParams2.setMargins(0, 0, n, 0);
        if (StartActivity.layoutType == 1) {
            final double widthValue = VideoEditorActivityTheme8.screenWidth;
            Double.isNaN(widthValue);
            Double.isNaN(widthValue);
            this.previewLayout.setLayoutParams(new RelativeLayout.LayoutParams(VideoEditorActivityTheme8.screenWidth, VideoEditorActivityTheme8.screenHeight));
        } else {
            final double widthValue2 = VideoEditorActivityTheme8.screenWidth;
            Double.isNaN(widthValue2);
            Double.isNaN(widthValue2);
            this.previewLayout.setLayoutParams(new RelativeLayout.LayoutParams(VideoEditorActivityTheme8.screenWidth, VideoEditorActivityTheme8.screenWidth));
        }
        final RelativeLayout.LayoutParams layoutParams3 = new RelativeLayout.LayoutParams(VideoEditorActivityTheme8.screenWidth * 150 / 1080, VideoEditorActivityTheme8.screenHeight * 150 / 1920);
        // Rule 13 is CENTER_IN_PARENT, as in the square branch below.
        layoutParams3.addRule(13);
        final RelativeLayout.LayoutParams layoutParams4 = new RelativeLayout.LayoutParams(VideoEditorActivityTheme8.screenWidth * 163 / 1080, VideoEditorActivityTheme8.screenHeight * 167 / 1920);
        layoutParams4.addRule(13);
        if (StartActivity.layoutType == 1) {
            final RelativeLayout.LayoutParams layoutParams5 = new RelativeLayout.LayoutParams(VideoEditorActivityTheme8.screenWidth, VideoEditorActivityTheme8.screenHeight);
            this.screenImage.setLayoutParams(layoutParams5);
            this.previewRoot.setLayoutParams(layoutParams5);
        } else {
            final RelativeLayout.LayoutParams layoutParams6 = new RelativeLayout.LayoutParams(VideoEditorActivityTheme8.screenWidth, VideoEditorActivityTheme8.screenWidth);
            layoutParams6.addRule(13);
            this.screenImage.setLayoutParams(layoutParams6);
            this.previewRoot.setLayoutParams(layoutParams6);
            this.overlayLayout.setLayoutParams(layoutParams6);
        }
        final LinearLayout.LayoutParams layoutParams7 = new LinearLayout.LayoutParams(-1, 0);
        layoutParams7.weight = 8.0f;
        this.contentLayout.setLayoutParams(layoutParams7);
    }

    /**
     * Restarts the player on AppState.songPath, preparing synchronously, and once it plays begins
     * the photo schedule at index 0. A missing or unreadable song is only logged and nothing is
     * scheduled.
     */
    public void startMusic() {
        try {
            this.mediaPlayer.reset();
            this.mediaPlayer.setDataSource(AppState.songPath);
            this.mediaPlayer.prepare();
            this.mediaPlayer.start();
            this.mediaPlayer.setOnCompletionListener(new PlaybackCompletionListener(this));
            this.currentIndex = 0;
            this.scheduleNextFrame();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void animateTitleGlow() {
        final AnimatedValueHolder animatedValueHolder = new AnimatedValueHolder(this);
        final String string = this.animatedTitleView.getText().toString();
        final SpannableString spannableString = new SpannableString(string);
        final SecondTextAnimationUpdateListener textAnimationUpdateListener = new SecondTextAnimationUpdateListener(this, spannableString);
        spannableString.setSpan(animatedValueHolder, 0, string.length(), 0);
        final ObjectAnimator ofFloat = ObjectAnimator.ofFloat(animatedValueHolder, VideoEditorActivityTheme8.colorSpanProperty, new float[]{0.0f, 100.0f});
        ofFloat.setEvaluator(new FloatEvaluator());
        ofFloat.addUpdateListener(textAnimationUpdateListener);
        ofFloat.setInterpolator(new LinearInterpolator());
        ofFloat.setDuration(180000L);
        ofFloat.setRepeatCount(ValueAnimator.INFINITE);
        ofFloat.start();
    }

    /**
     * One step of the playback schedule: in mode 0 it shows photo currentIndex in the preview,
     * then posts PlaybackProgressRunnable frameDelay ms later on the handler, where resetPreview
     * and cancelTasks can remove it.
     */
    public void scheduleNextFrame() {
        if (VideoEditorActivityTheme8.mode == 0) {
            this.showPreviewFrame(this.currentIndex);
        }
        this.handler.postDelayed(new PlaybackProgressRunnable(this), this.frameDelay);
    }

    /**
     * Deletes <storage>/<app name>/<internal>/temp with its contents on a background thread,
     * removing the anim*.jpg frames of a discarded pass.
     */
    private class ClearTempTask extends AsyncTask {
        @Override
        public Object doInBackground(final Object[] array) {
            final StringBuilder sb = new StringBuilder();
            sb.append(Environment.getExternalStorageDirectory());
            sb.append("/");
            final StringBuilder sb2 = new StringBuilder();
            sb2.append(sb.toString());
            sb2.append(VideoEditorActivityTheme8.this.getResources().getString(R.string.app_name));
            sb2.append("/");
            final StringBuilder sb3 = new StringBuilder();
            sb3.append(sb2.toString());
            sb3.append(VideoEditorActivityTheme8.this.getResources().getString(R.string.internal_folder_name));
            sb3.append("/temp");
            final String string = sb3.toString();
            final File directory = new File(string);
            StartActivity.deleteRecursively(directory);
            return null;
        }
    }

    /**
     * Second stage of a capture pass: writes the bitmaps CaptureFramesTask published in
     * capturedBitmaps as JPEGs in the temp folder, then decides which photo the next batch shows.
     */
    class SaveFramesTask extends AsyncTask {
        /**
         * Private copy taken in onPreExecute, so clearing capturedBitmaps on the UI thread does
         * not affect the batch being written.
         */
        public ArrayList<Bitmap> bitmaps;

        public SaveFramesTask() {
        }

        @Override
        public Object doInBackground(final Object[] array) {
            if (this.bitmaps.size() != 0) {
                for (int i = 0; i < this.bitmaps.size(); ++i) {
                    // After cancellation the loop still runs but writes nothing more; AsyncTask
                    // then calls onCancelled instead of onPostExecute, so no next photo is
                    // started.
                    if (!this.isCancelled()) {
                        final Bitmap bitmap = this.bitmaps.get(i);
                        final StringBuilder sb = new StringBuilder();
                        sb.append(Environment.getExternalStorageDirectory());
                        sb.append("/");
                        sb.append(VideoEditorActivityTheme8.this.getResources().getString(R.string.app_name));
                        final String string2 = sb.toString();
                        // Names follow frameCounter without padding: the first batch writes
                        // anim0.jpg to anim33.jpg, the second starts at anim34.jpg; an existing
                        // file of the same name is deleted first.
                        final String string = "anim" + VideoEditorActivityTheme8.this.frameCounter + ".jpg";
                        final StringBuilder sb2 = new StringBuilder();
                        sb2.append(string2);
                        sb2.append(File.separator);
                        sb2.append(VideoEditorActivityTheme8.this.getResources().getString(R.string.internal_folder_name));
                        sb2.append("/temp");
                        final String string3 = sb2.toString();
                        // mkdirs recreates the folder, with any missing parents, after
                        // ClearTempTask removed it.
                        final File file = new File(string3);
                        if (!file.exists()) {
                            file.mkdirs();
                        }
                        final File file2 = new File(file, string);
                        if (file2.exists()) {
                            file2.delete();
                        }
                        try {
                            final FileOutputStream fileOutputStream = new FileOutputStream(file2);
                            // JPEG at quality 90; recycle frees the pixels at once, so no bitmap
                            // of this batch may be used after it is written.
                            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, fileOutputStream);
                            fileOutputStream.flush();
                            fileOutputStream.close();
                            bitmap.recycle();
                            final VideoEditorActivityTheme8 videoEditorActivityTheme8 = VideoEditorActivityTheme8.this;
                            // The counter advances only after a successful write. A failed frame
                            // restarts the capture instead.
                            ++videoEditorActivityTheme8.frameCounter;
                        } catch (Exception ex) {
                            final StringBuilder sb6 = new StringBuilder();
                            sb6.append("  SaveBitmap  Save :   ");
                            sb6.append("Failed");
                            sb6.append(ex.getMessage());
                            Log.e("#DEBUG", sb6.toString());
                            // A frame that cannot be written restarts the capture on the UI thread,
                            // as a frame that cannot be taken does; the reset cancels this task.
                            runOnUiThread(() -> {
                                cancelTasks();
                                restartFrames();
                            });
                        }
                    }
                }
            } else {
                Log.e("#DEBUG", "   SaveBitmap:  doInBackground:  start_saving");
                // An empty batch restarts from frame 0, on the UI thread.
                VideoEditorActivityTheme8.this.runOnUiThread(new EditorRefreshTask(VideoEditorActivityTheme8.this));
            }
            return null;
        }

        @Override
        public void onPostExecute(final Object o) {
            final String s = (String) o;
            // Both lists are cleared on the UI thread; their bitmaps were already recycled as they
            // were written.
            VideoEditorActivityTheme8.capturedBitmaps.clear();
            this.bitmaps.clear();
            // Every 34 saved frames the next image is shown; at 272 frames the video is built
            handled:
            {
                // Only mode 0 goes on; any other mode stops after saving this batch. The branch is
                // chosen by songCount, and frameCounter is compared with 34, 68 and so on up to
                // 272; a counter between those values, as after a failed write, or a songCount
                // outside 1 to 7 starts nothing.
                if (VideoEditorActivityTheme8.mode == 0) {
                    final VideoEditorActivityTheme8 activity = VideoEditorActivityTheme8.this;
                    final int count = activity.songCount;
                    firstImage:
                    {
                        if (count != 1) {
                            if (count != 2) {
                                int next;
                                if (count != 3) {
                                    if (count != 4) {
                                        if (count != 5) {
                                            // Six photos: after 34 frames photo 0 again, after 68,
                                            // 102, 136 and 170 photos 1 to 4, after 204 and 238
                                            // photo 5, so photos 0 and 5 get two batches each.
                                            if (count == 6) {
                                                final int saved = activity.frameCounter;
                                                // At 272 frames, eight batches, the pass is done:
                                                // savingComplete keeps cancelTasks from deleting the
                                                // frames, and CreateVideoTask starts here only if
                                                // the ad dialog was already requested. Every branch
                                                // below repeats this step.
                                                if (saved == 272) {
                                                    Log.e("#DEBUG", "   SaveBitmap SavedImage  complete");
                                                    VideoEditorActivityTheme8.savingComplete = true;
                                                    if (VideoEditorActivityTheme8.adRequested) {
                                                        new CreateVideoTask(VideoEditorActivityTheme8.this, "9").execute(new Void[0]);
                                                    }
                                                    break handled;
                                                }
                                                if (saved != 238 && saved != 204) {
                                                    if (saved == 170) {
                                                        next = 4;
                                                    } else if (saved == 136) {
                                                        next = 3;
                                                    } else {
                                                        if (saved != 102) {
                                                            if (saved == 68) {
                                                                activity.playFrame(1);
                                                                break handled;
                                                            }
                                                            if (saved == 34) {
                                                                break firstImage;
                                                            }
                                                            break handled;
                                                        }
                                                        next = 2;
                                                    }
                                                } else {
                                                    next = 5;
                                                }
                                            } else {
                                                // Seven photos: after 34 frames photo 0 again, then
                                                // one batch each for photos 1 to 6 after 68, 102,
                                                // 136, 170, 204 and 238.
                                                if (count != 7) {
                                                    break handled;
                                                }
                                                final int saved = activity.frameCounter;
                                                if (saved == 272) {
                                                    Log.e("#DEBUG", "   SaveBitmap SavedImage  complete");
                                                    VideoEditorActivityTheme8.savingComplete = true;
                                                    if (VideoEditorActivityTheme8.adRequested) {
                                                        new CreateVideoTask(VideoEditorActivityTheme8.this, "9").execute(new Void[0]);
                                                    }
                                                    break handled;
                                                }
                                                if (saved == 238) {
                                                    next = 6;
                                                } else if (saved != 204) {
                                                    if (saved == 170) {
                                                        next = 4;
                                                    } else if (saved == 136) {
                                                        next = 3;
                                                    } else {
                                                        if (saved != 102) {
                                                            if (saved == 68) {
                                                                activity.playFrame(1);
                                                                break handled;
                                                            }
                                                            if (saved == 34) {
                                                                break firstImage;
                                                            }
                                                            break handled;
                                                        }
                                                        next = 2;
                                                    }
                                                } else {
                                                    next = 5;
                                                }
                                            }
                                        } else {
                                            // Five photos: after 34 photo 0, after 68 and 102
                                            // photo 1, after 136 and 170 photo 2, after 204 photo
                                            // 3 and after 238 photo 4, giving 2, 2, 2, 1 and 1
                                            // batches.
                                            final int saved = activity.frameCounter;
                                            if (saved == 272) {
                                                Log.e("#DEBUG", "   SaveBitmap SavedImage  complete");
                                                VideoEditorActivityTheme8.savingComplete = true;
                                                if (VideoEditorActivityTheme8.adRequested) {
                                                    new CreateVideoTask(VideoEditorActivityTheme8.this, "9").execute(new Void[0]);
                                                }
                                                break handled;
                                            }
                                            if (saved != 238) {
                                                if (saved == 204) {
                                                    next = 3;
                                                } else {
                                                    if (saved != 170 && saved != 136) {
                                                        if (saved == 102 || saved == 68) {
                                                            activity.playFrame(1);
                                                            break handled;
                                                        }
                                                        if (saved == 34) {
                                                            break firstImage;
                                                        }
                                                        break handled;
                                                    }
                                                    next = 2;
                                                }
                                            } else {
                                                next = 4;
                                            }
                                        }
                                    } else {
                                        // Four photos: after 34 and 68 photo 0, after 102 and 136
                                        // photo 1, after 170 and 204 photo 2, after 238 photo 3,
                                        // giving 3, 2, 2 and 1 batches, for example 102 frames for
                                        // photo 0.
                                        final int saved = activity.frameCounter;
                                        if (saved == 272) {
                                            Log.e("#DEBUG", "   SaveBitmap SavedImage  complete");
                                            VideoEditorActivityTheme8.savingComplete = true;
                                            if (VideoEditorActivityTheme8.adRequested) {
                                                new CreateVideoTask(VideoEditorActivityTheme8.this, "9").execute(new Void[0]);
                                            }
                                            break handled;
                                        }
                                        if (saved != 238) {
                                            if (saved != 204 && saved != 170) {
                                                if (saved == 136 || saved == 102) {
                                                    activity.playFrame(1);
                                                    break handled;
                                                }
                                                if (saved == 68 || saved == 34) {
                                                    break firstImage;
                                                }
                                                break handled;
                                            }
                                            next = 2;
                                        } else {
                                            next = 3;
                                        }
                                    }
                                } else {
                                    // Three photos: after 34, 68 and 102 photo 0, after 136 and
                                    // 170 photo 1, after 204 and 238 photo 2, so photo 0 gets four
                                    // batches, 136 frames.
                                    final int saved = activity.frameCounter;
                                    if (saved == 272) {
                                        Log.e("#DEBUG", "   SaveBitmap SavedImage  complete");
                                        VideoEditorActivityTheme8.savingComplete = true;
                                        if (VideoEditorActivityTheme8.adRequested) {
                                            new CreateVideoTask(VideoEditorActivityTheme8.this, "9").execute(new Void[0]);
                                        }
                                        break handled;
                                    }
                                    if (saved != 238 && saved != 204) {
                                        if (saved == 170 || saved == 136) {
                                            activity.playFrame(1);
                                            break handled;
                                        }
                                        if (saved == 102 || saved == 68 || saved == 34) {
                                            break firstImage;
                                        }
                                        break handled;
                                    }
                                    next = 2;
                                }
                                // Common exit for the branches that chose a photo index above 1.
                                activity.playFrame(next);
                                break handled;
                            }
                            // Two photos: after 34 to 136 frames photo 0 again, after 170 to 238
                            // photo 1, so photo 0 gets five batches (170 frames) and photo 1 three
                            // (102 frames).
                            final int saved = activity.frameCounter;
                            if (saved == 272) {
                                Log.e("#DEBUG", "   SaveBitmap SavedImage  complete");
                                VideoEditorActivityTheme8.savingComplete = true;
                                if (VideoEditorActivityTheme8.adRequested) {
                                    new CreateVideoTask(VideoEditorActivityTheme8.this, "9").execute(new Void[0]);
                                }
                                break handled;
                            }
                            if (saved == 238 || saved == 204 || saved == 170) {
                                activity.playFrame(1);
                                break handled;
                            }
                            if (saved != 136 && saved != 102 && saved != 68 && saved != 34) {
                                break handled;
                            }
                        } else {
                            // One photo: every batch from 34 to 238 recaptures photo 0, so all
                            // eight batches show it.
                            final int saved = activity.frameCounter;
                            if (saved == 272) {
                                Log.e("#DEBUG", "   SaveBitmap SavedImage  complete");
                                VideoEditorActivityTheme8.savingComplete = true;
                                if (VideoEditorActivityTheme8.adRequested) {
                                    new CreateVideoTask(VideoEditorActivityTheme8.this, "9").execute(new Void[0]);
                                }
                                break handled;
                            }
                            if (saved != 238 && saved != 204 && saved != 170 && saved != 136 && saved != 102 && saved != 68 && saved != 34) {
                                break handled;
                            }
                        }
                    }
                    // Reached by break firstImage and by the one- and two-photo cases that fall
                    // through: the next batch again shows photo 0.
                    activity.playFrame(0);
                }
            }
            super.onPostExecute(s);
        }

        @Override
        public void onPreExecute() {
            this.bitmaps = new ArrayList<Bitmap>();
            this.bitmaps.addAll(VideoEditorActivityTheme8.capturedBitmaps);
            Log.e("SaveAsyc", "Start");
            super.onPreExecute();
        }
    }

    /**
     * First stage of a pass: draws previewLayout up to 34 times into separate bitmaps on a
     * background thread, then hands them to a new SaveFramesTask. Each capture waits at least 150
     * ms for its draw on the UI thread, so a batch takes at least 34 * 150 = 5100 ms.
     */
    class CaptureFramesTask extends AsyncTask {
        public ArrayList<Bitmap> bitmaps;

        public CaptureFramesTask() {
        }

        @Override
        public Object doInBackground(final Object[] array) {
            Bitmap bitmap = null;
            // Once cancelTasks cancels the task the loop ends early; AsyncTask then calls
            // onCancelled instead of onPostExecute, so a partial batch is never saved.
            for (int i = 0; i < 34 && !this.isCancelled(); ++i) {
                try {
                    // Cleared first so the null check below sees only this attempt's result.
                    VideoEditorActivityTheme8.setCurrentFrame(VideoEditorActivityTheme8.this, (Bitmap) null);
                    System.gc();
                    // Retries until the preview could be drawn into a bitmap, or until the reset
                    // that a failed capture asks of the UI thread cancels this task
                    do {
                        VideoEditorActivityTheme8.setCurrentFrame(VideoEditorActivityTheme8.this, VideoEditorActivityTheme8.this.captureView(VideoEditorActivityTheme8.this.previewLayout));
                    } while (VideoEditorActivityTheme8.getCurrentFrame(VideoEditorActivityTheme8.this) == null && !this.isCancelled());
                    bitmap = VideoEditorActivityTheme8.getCurrentFrame(VideoEditorActivityTheme8.this);
                    // Each bitmap is a new allocation held by this list until SaveFramesTask
                    // writes and recycles it.
                    this.bitmaps.add(bitmap);
                } catch (Exception ex) {
                    ex.printStackTrace();
                    System.out.println("DD->>Bitmap-" + ex.toString());
                }
            }
            return null;
        }

        @Override
        public void onPostExecute(final Object o) {
            final String s = (String) o;
            VideoEditorActivityTheme8.capturedBitmaps.clear();
            VideoEditorActivityTheme8.capturedBitmaps.addAll(this.bitmaps);
            this.bitmaps.clear();
            this.bitmaps = null;
            VideoEditorActivityTheme8.this.saveTask = VideoEditorActivityTheme8.this.new SaveFramesTask();
            VideoEditorActivityTheme8.this.saveTask.execute(new String[0]);
            super.onPostExecute(s);
        }

        @Override
        public void onPreExecute() {
            // Created on the UI thread before doInBackground starts, so the list exists for the
            // first add.
            this.bitmaps = new ArrayList<Bitmap>();
            super.onPreExecute();
        }
    }
}
