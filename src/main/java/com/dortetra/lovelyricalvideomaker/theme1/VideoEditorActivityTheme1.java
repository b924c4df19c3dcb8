package com.dortetra.lovelyricalvideomaker.theme1;

import com.dortetra.lovelyricalvideomaker.R;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import animation.AnimatedValueHolder;

import app.gallery.FontListAdapter;
import app.gallery.TextureLoader;
import app.lyrics.LyricSelectionCallback;
import lyrics.LyricsFragment;

import androidx.appcompat.app.AppCompatActivity;

import editor.AddMusicTask;
import editor.BackClickListener;
import editor.AdLoadListener;
import editor.ActivityRefreshRunnable;
import editor.ShareRunnable;
import editor.EditorRunnable;
import editor.PlayPauseClickListener;
import editor.FontStyleClickListener;
import editor.ResetOnClickListener;
import editor.RestartClickListener;
import editor.BackgroundLayoutRunnable;
import editor.PauseAndShowClickListener;
import editor.NameDialogClickListener;
import editor.LyricsPickerOpenListener;
import editor.ActivityRestartRunnable;
import editor.AscendingNameComparator;
import editor.CaseInsensitiveComparator;
import editor.PlaybackProgressRunnable;
import editor.PlaybackCompletionListener;
import editor.ColorPickerConfirmListener;
import editor.CancelDialogListener;
import editor.ViewDrawRunnable;
import editor.InitialPreviewRunnable;
import editor.TitleTextAnimatorListener;
import editor.SubtitleAnimatorListener;
import editor.FooterAnimatorListener;
import editor.HeaderAnimatorListener;
import editor.FloatAnimatedProperty;
import editor.NameInputConfirmListener;
import editor.DismissDialogListener;
import editor.ProgressCountdownTimer;
import editor.ProgressCountDownTimer;
import editor.VideoEncodeTask;

import common.AppState;
import common.PreferenceHelper;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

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

public class VideoEditorActivityTheme1 extends AppCompatActivity implements LyricSelectionCallback {
    /**
     * Screen size in pixels, read from display metrics in onCreate; layoutViews scales its sizes
     * from these against a 1080 by 1920 reference.
     */
    public static int screenWidth;
    /**
     * Base name of the output video, without extension; add_music builds Video/<videoName>.mp4
     * from it and onSaveComplete puts it in the notification.
     */
    public static String videoName;
    public static TextView subtitle;
    public static TextView headerText;
    public static int firstRequestCode = 888;
    /**
     * onActivityResult reacts only to this code, and only with a positive result, by applying the
     * font chosen on the font screen.
     */
    public static int fontRequestCode = 999;
    /**
     * Selects the render path: only when it is 0 does resetFrameCounter start capture,
     * startFrameLoop animate the top preview and SaveFramesTask chain further batches;
     * loadNativeAd also picks its timer class by it.
     */
    public static int mode;
    /**
     * Set by onPause and cleared by scheduleRestart; while true startCapture refuses to start a
     * batch, and onSaveComplete finishes with a notification instead of opening the share step.
     */
    public static boolean isPaused;
    /**
     * Becomes true in SaveFramesTask once all 272 frames are on disk; while true resetState leaves
     * the tasks and temp files alone, and onPause and onResume skip the ad dialog.
     */
    public static boolean isSaveAsync;
    /**
     * Cleared in onCreate; when true, the last saved batch starts VideoEncodeTask, and onPause and
     * onResume close or reopen the ad dialog while saving is still running.
     */
    public static boolean isExportOptionClick;
    public static int screenHeight;
    public static Dialog loadingdialog;
    /**
     * Static hand-off list between the two tasks; CaptureFramesTask fills it in onPostExecute and
     * SaveFramesTask copies it in onPreExecute, both on the UI thread.
     */
    public static ArrayList<Bitmap> imagelist = new ArrayList<>();
    /**
     * Property every span animator here drives on an AnimatedValueHolder, from 0 to 100.
     */
    public static final Property<AnimatedValueHolder, Float> ANIMATED_COLOR_SPAN_FLOAT_PROPERTY = new FloatAnimatedProperty(Float.class, "ANIMATED_COLOR_SPAN_FLOAT_PROPERTY");
    public PorterShapeImageView toppreviewImage;
    public PorterShapeImageView bottompreviewImage;
    public Animation topAnimation;
    public Animation bottomAnimation;
    public LinearLayout bottompreviewLayout;
    public ImageView backButton;
    public RelativeLayout toolbarLayout;
    public RelativeLayout mainLayout;
    public RelativeLayout bottomPreviewContainer;
    /**
     * Capture task of the current batch; startCapture replaces it for each batch and resetState
     * cancels it.
     */
    public CaptureFramesTask captureBitmapThread;
    public AdView bannerAdView;
    public CountDownTimer adCountDownTimer;
    public FrameLayout bannerContainer;
    public ImageView restorePlayButton;
    public static TextView titleText;
    public File file1;
    public TextView subtitleText;
    public Typeface typeface;
    public String[] songNames;
    public LinearLayout selectLyricsLayout;
    /**
     * Number of frames written in the current render; it names the files anim0.jpg to anim271.jpg
     * and only SaveFramesTask and resetFrameCounter change it.
     */
    public int saveBitmapCounter;
    public LinearLayout nameLayout;
    public ImageLoader imageLoader;
    public String[] lyricNames;
    public ImageView backArrow;
    public OpacityBar opacityBar;
    /**
     * Milliseconds each image stays in the preview, set in initViews as 30000 / imageCount and
     * used as the delay in startFrameLoop.
     */
    public long duration;
    public ColorPicker colorPicker;
    public ImageView playVideo;
    public MediaPlayer mediaPlayer;
    /**
     * Image index startFrameLoop passes to startTopAnimation; playmusic sets it back to 0 before
     * each playback.
     */
    public int count;
    public PreferenceHelper preferenceHelper;
    public CircleProgressbar circleProgressbar;
    public RelativeLayout contentLayout;
    public SaveFramesTask saveBitmapThread;
    public RelativeLayout captureLayout;
    public RelativeLayout hidefooter;
    public Dialog adDialog;
    public LinearLayout extraLayout;
    public LinearLayout fontStyle;
    public String[] fontNames;
    public SVBar svBar;
    public String[] textureNames;
    public TextView adProgressText;
    public CountDownTimer countDownTimer;
    public Bitmap frameholder;
    public Bitmap viewBitmap;
    /**
     * Holds the last line read while lyric files are loaded; it ends as null after each read loop.
     */
    public String currentLine;
    public StringBuilder sb;
    /**
     * Both are built from the same file; lyricText feeds the header animator in startTopAnimation
     * and lyricCopyText the subtitle animator in startCapture.
     */
    public String lyricText;
    /**
     * The latest subtitle and header animators; they repeat without end, so startCapture,
     * startTopAnimation and onDestroy cancel them before they are replaced or the screen goes.
     */
    public ObjectAnimator AnimatIn;
    public ObjectAnimator topAnimator;
    public String lyricCopyText;
    public StringBuilder sb2;
    public LinearLayout exportLayout;
    public String outputPath;
    public Dialog dialog;
    public int imageCount;
    public LinearLayout toppreviewLayout;
    /**
     * Created while the activity is constructed, on the main thread; playback steps are posted
     * here and resetPreview and resetState remove every pending one at once.
     */
    public Handler handler = new Handler();
    public File[] mediaFiles = null;
    /**
     * Absolute paths of files whose names contain "dd" in the export folder, sorted by showFile;
     * startCapture and startTopAnimation index it from 0 to imageCount - 1.
     */
    public ArrayList<String> imagePaths = new ArrayList<>();
    /**
     * Paths of temp files whose names contain "anim", filled by showFile.
     */
    public ArrayList<String> subfolders = new ArrayList<>();
    /**
     * Starting color of the color picker wheel and its bars.
     */
    public int defaultColor = -8323328;
    public ArrayList<String> pendingpaths = new ArrayList<>();
    public ArrayList<String> pendingnames = new ArrayList<>();

    /**
     * Deletes the temp frame folder off the UI thread; resetState starts it, and on the default
     * serial executor it runs only after any cancelled capture or save task has returned.
     */
    private class ClearTempTask extends AsyncTask<String, Integer, String> {
        public ClearTempTask() {
        }

        /**
         * The parameters are ignored and the result is always null.
         */
        @Override
        public String doInBackground(String... params) {
            StartActivity.deleteRecursively(new File(Environment.getExternalStorageDirectory() + "/" + VideoEditorActivityTheme1.this.getString(R.string.app_name) + "/" + VideoEditorActivityTheme1.this.getString(R.string.video_export_folder) + "/temp"));
            return null;
        }
    }

    /**
     * Binds the editor views, adds the lyrics picker fragment and derives imageCount and duration;
     * showFile must have filled imagePaths first.
     */
    public void initViews() {
        toppreviewImage = findViewById(2131296439);
        toolbarLayout = findViewById(2131296767);
        exportLayout = findViewById(2131296846);
        titleText = findViewById(2131296481);
        toppreviewLayout = findViewById(2131296436);
        bannerContainer = findViewById(2131296339);
        selectLyricsLayout = findViewById(2131296342);
        // The activity is passed as the LyricSelectionCallback, so onLyricSelected is the method
        // that receives a picked lyric.
        LyricsFragment lyricsFragment = new LyricsFragment(this);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(2131296515, lyricsFragment);
        getSupportFragmentManager().executePendingTransactions();
        // The transaction is committed asynchronously, so the fragment is attached on a later pass
        // of the main loop, not by the time this method returns.
        transaction.commit();
        selectLyricsLayout.setOnClickListener(new PauseAndShowClickListener(this));
        exportLayout.setOnClickListener(new NameDialogClickListener(this));
        nameLayout = findViewById(2131296634);
        nameLayout.setOnClickListener(new LyricsPickerOpenListener(this));
        topAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.bounce_fade_in_two);
        bottompreviewImage = findViewById(2131296729);
        bottompreviewLayout = findViewById(2131296727);
        headerText = findViewById(2131296728);
        bottomPreviewContainer = findViewById(2131296738);
        subtitleText = findViewById(2131296730);
        bottomAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.bounce_fade_in_two);
        subtitle = findViewById(2131296438);
        imagePaths.size();
        // imageCount must be at least 1 for the next steps: with no matching files the division
        // below throws ArithmeticException.
        imageCount = imagePaths.size();
        bannerContainer.post(new ActivityRefreshRunnable(this));
        // Integer division in milliseconds: 3 images give 10000 ms each, 7 give 4285.
        duration = 30000 / imageCount;
        System.out.println("DD-Duration->" + duration);
    }

    /**
     * Builds the screen in a fixed order: scan files, bind views, set up the image loader and
     * dialogs, load previews, size views, then read the lyric file and start either the posted
     * layout step or playback.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131492902);
        preferenceHelper = new PreferenceHelper(this);
        screenWidth = getResources().getDisplayMetrics().widthPixels;
        screenHeight = getResources().getDisplayMetrics().heightPixels;
        // Must precede initViews, which reads imagePaths to set imageCount and duration.
        showFile();
        initViews();
        // The ImageLoader singleton is set up once here with memory and disk caching and a view
        // reset before each load; loadImage relies on this being done before its first call.
        imageLoader = ImageLoader.getInstance();
        ImageLoader loader = imageLoader;
        ImageLoaderConfiguration.Builder configBuilder = new ImageLoaderConfiguration.Builder(this);
        DisplayImageOptions.Builder optionsBuilder = new DisplayImageOptions.Builder();
        optionsBuilder.cacheInMemory(true);
        optionsBuilder.cacheOnDisk(true);
        optionsBuilder.resetViewBeforeLoading(true);
        configBuilder.defaultDisplayImageOptions(optionsBuilder.build());
        loader.init(configBuilder.build());
        // Static and not cancelable, so the loading step cannot be dismissed by the user;
        // runnables posted from here and add_music can reach it.
        loadingdialog = new Dialog(this);
        loadingdialog.requestWindowFeature(1);
        loadingdialog.setContentView(R.layout.loading_dialog);
        loadingdialog.setCancelable(false);
        TextView loading = findViewById(2131296854);
        contentLayout = findViewById(2131296705);
        captureLayout = findViewById(2131296731);
        hidefooter = findViewById(2131296341);
        mainLayout = findViewById(2131296422);
        playVideo = findViewById(R.id.play);
        backArrow = findViewById(2131296544);
        backButton = findViewById(2131296358);
        restorePlayButton = findViewById(2131296471);
        fontStyle = findViewById(2131296769);
        extraLayout = findViewById(2131296766);
        backButton.setOnClickListener(new BackClickListener(this));
        subtitle.setTypeface(typeface);
        mediaPlayer = new MediaPlayer();
        playVideo.setOnClickListener(new PlayPauseClickListener(this));
        // A failure in listing assets leaves the later arrays null; copyRawFile and
        // onLyricSelected then hit exceptions that their own catch blocks absorb.
        try {
            fontNames = getResources().getAssets().list("fonts");
            new FontListAdapter(this.getApplicationContext(), fontNames);
            textureNames = getResources().getAssets().list("texture");
            songNames = getResources().getAssets().list("songs");
            new TextureLoader(VideoEditorActivityTheme1.this, textureNames);
        } catch (Exception e) {
            e.printStackTrace();
        }
        fontStyle.setOnClickListener(new FontStyleClickListener(this));
        extraLayout.setOnClickListener(new ResetOnClickListener(this));
        restorePlayButton.setOnClickListener(new RestartClickListener(this));
        // After sorting, imageCount - 1 is the last image, which both previews show before
        // playback starts.
        try {
            loadImage(this.imagePaths.get(this.imageCount - 1), this.bottompreviewImage);
            loadImage(this.imagePaths.get(this.imageCount - 1), this.toppreviewImage);
        } catch (Exception e2) {
            e2.printStackTrace();
        }
        // Must follow the view lookups above, because it sizes captureLayout, backArrow,
        // mainLayout, hidefooter and contentLayout.
        layoutViews();
        // file1 stays null when no lyric path was stored, which leads to the toast below and skips
        // playback.
        if (AppState.lyricsPath != null) {
            this.file1 = new File(AppState.lyricsPath);
        }
        if (this.file1 != null) {
            this.sb = new StringBuilder();
            this.sb2 = new StringBuilder();
            // Lines are joined without separators, so a file holding "first" and "second" on two
            // lines gives "firstsecond"; an I/O error leaves whatever was read so far.
            try {
                BufferedReader br = new BufferedReader(new FileReader(this.file1));
                while (true) {
                    String readLine = br.readLine();
                    this.currentLine = readLine;
                    if (readLine == null) {
                        break;
                    }
                    this.sb.append(this.currentLine);
                }
                br.close();
            } catch (IOException ie) {
                ie.printStackTrace();
            }
            // The same file is read again into sb2 so that the header and the subtitle animators
            // each get their own string.
            try {
                BufferedReader br2 = new BufferedReader(new FileReader(this.file1));
                while (true) {
                    String readLine2 = br2.readLine();
                    this.currentLine = readLine2;
                    if (readLine2 == null) {
                        break;
                    }
                    this.sb2.append(this.currentLine);
                }
                br2.close();
            } catch (IOException e4) {
                e4.printStackTrace();
            }
            this.lyricText = this.sb.toString();
            this.lyricCopyText = this.sb2.toString();
            // Layout type 1 shows the blocking loading dialog and posts BackgroundLayoutRunnable
            // to contentLayout, so it runs after the views are attached; any other type starts the
            // song at once.
            if (StartActivity.layoutType == 1) {
                loadingdialog.show();
                this.contentLayout.post(new BackgroundLayoutRunnable(this));
            } else {
                playmusic();
            }
        } else {
            Toast.makeText(this, "Something went Wrong Please Try Again...", Toast.LENGTH_SHORT).show();
        }
        // Each new editor screen starts with export not chosen and no saved frame set.
        isExportOptionClick = false;
        isSaveAsync = false;
        // Transparent background so only the inflated content shows; the dialog is built here but
        // not shown in this method.
        dialog = new Dialog(this, 2131821044);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        dialog.setContentView(2131492913);
    }

    /**
     * Adds an adaptive anchored banner sized to the container's width in density-independent
     * pixels.
     */
    public final void loadBannerAd() {
        bannerAdView = new AdView(this);
        bannerAdView.setAdUnitId(getString(R.string.admob_banner));
        bannerContainer.removeAllViews();
        bannerContainer.addView(bannerAdView);
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        float density = outMetrics.density;
        // Before layout the container reports width 0, so the screen width is used instead; for
        // example 1080 px at density 2.75 gives an ad width of 392.
        float adWidthPixels = (float) bannerContainer.getWidth();
        if (adWidthPixels == 0.0F) {
            adWidthPixels = (float) outMetrics.widthPixels;
        }

        int adWidth = (int) (adWidthPixels / density);
        AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
        bannerAdView.setAdSize(adSize);
        AdRequest adRequest = new AdRequest.Builder().build();
        bannerAdView.loadAd(adRequest);
    }

    /**
     * Opens a non-cancelable dialog with a circular progress bar and a timer, then requests a
     * native ad whose listener receives that dialog and the ad.
     */
    public void loadNativeAd() {
        this.adDialog = new Dialog(this, 2131821044);
        this.adDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        this.adDialog.requestWindowFeature(1);
        this.adDialog.setContentView(2131493002);
        this.adDialog.setCancelable(false);
        TextView ad_dialog_title = this.adDialog.findViewById(2131296854);
        this.adProgressText = this.adDialog.findViewById(2131296871);
        ad_dialog_title.setTypeface(this.typeface);
        this.adProgressText.setTypeface(this.typeface);
        this.circleProgressbar = this.adDialog.findViewById(2131296690);
        this.circleProgressbar.setMaxProgress(100.0f);
        // 140000 ms with 1000 ms ticks gives about 140 ticks; mode 0 uses ProgressCountdownTimer
        // and any other mode ProgressCountDownTimer.
        CountDownTimer progressCountDownTimer = mode == 0 ? new ProgressCountdownTimer(this, 140000L, 1000L) : new ProgressCountDownTimer(this, 140000L, 1000L);
        this.countDownTimer = progressCountDownTimer;
        // CountDownTimer.start returns the same timer, so countDownTimer and adCountDownTimer
        // refer to one object, the one onPause cancels.
        this.adCountDownTimer = progressCountDownTimer.start();
        this.adDialog.show();
        Dialog adDialog2 = this.adDialog;
        NativeAd nativeAd = new NativeAd(this, getResources().getString(R.string.fb_native));
        nativeAd.setAdListener(new AdLoadListener(this, adDialog2, nativeAd));
        nativeAd.loadAd();
    }

    /**
     * Clears capture state and both pause flags, then starts EditorRunnable on the handler after
     * one second.
     */
    public void scheduleRestart() {
        resetState();
        isSaveAsync = false;
        isPaused = false;
        this.handler.postDelayed(new EditorRunnable(this), 1000L);
    }

    /**
     * Starts a new render from frame 0; only mode 0 starts capture, with image 0 for the first
     * batch.
     */
    public void resetFrameCounter() {
        this.saveBitmapCounter = 0;
        if (mode == 0) {
            startCapture(0);
        }
    }

    /**
     * Shows a color wheel whose saturation/value and opacity bars are linked to it, all starting
     * at defaultColor; the two icon listeners both receive the dialog.
     */
    public void showColorPicker() {
        final Dialog colorPickerDialog = new Dialog(this);
        Window window = colorPickerDialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(0));
        colorPickerDialog.requestWindowFeature(1);
        colorPickerDialog.setContentView(2131492998);
        TextView tvTitle = colorPickerDialog.findViewById(2131296854);
        ImageView ivCross = colorPickerDialog.findViewById(2131296661);
        ImageView ivTick = colorPickerDialog.findViewById(2131296413);
        tvTitle.setTypeface(this.typeface);
        this.colorPicker = colorPickerDialog.findViewById(2131296679);
        this.svBar = colorPickerDialog.findViewById(2131296814);
        this.opacityBar = colorPickerDialog.findViewById(2131296666);
        this.colorPicker.addSVBar(this.svBar);
        this.colorPicker.addOpacityBar(this.opacityBar);
        this.colorPicker.setOldCenterColor(this.defaultColor);
        this.colorPicker.setColor(this.defaultColor);
        this.svBar.setColor(this.defaultColor);
        this.opacityBar.setColor(this.defaultColor);
        ivCross.setOnClickListener(new ColorPickerConfirmListener(this, colorPickerDialog));
        ivTick.setOnClickListener(new CancelDialogListener(this, colorPickerDialog));
        colorPickerDialog.show();
    }

    /**
     * Both bounds are inclusive: min 0 and max 4 call nextInt(5) and give 0 to 4; max below min
     * makes nextInt throw IllegalArgumentException.
     */
    public int randomInRange(int min, int max) {
        return new Random().nextInt((max - min) + 1) + min;
    }

    /**
     * Scales to fit inside maxWidth by maxHeight while keeping the aspect ratio; note that height
     * comes before width in the parameters, and neither source side may be 0.
     */
    public Bitmap getBitmap(Bitmap srcBmp, int maxHeight, int maxWidth) {
        int width = srcBmp.getWidth();
        int height = srcBmp.getHeight();
        // Landscape or square: fit the width first. A 2000x1000 source with maxHeight 600 and
        // maxWidth 800 gets height 400, so the result is 800x400.
        if (width >= height) {
            int scaledHeight = (height * maxWidth) / width;
            // If the fitted height is still too tall, the width is shrunk instead: a 1000x1000
            // source in 800 wide by 300 high gives 300x300.
            if (scaledHeight > maxHeight) {
                maxWidth = (maxWidth * maxHeight) / scaledHeight;
            } else {
                maxHeight = scaledHeight;
            }
        } else {
            // Portrait: fit the height first, then shrink the height if the fitted width is still
            // too wide; integer division rounds each side down.
            int scaledWidth = (width * maxHeight) / height;
            if (scaledWidth > maxWidth) {
                maxHeight = (maxHeight * maxWidth) / scaledWidth;
            } else {
                maxWidth = scaledWidth;
            }
        }
        return Bitmap.createScaledBitmap(srcBmp, maxWidth, maxHeight, true);
    }

    // Create bitmap by view
    public Bitmap captureView(View v) {
        // Must run off the UI thread. The drawing is posted to the UI thread with the canvas
        // backed by viewBitmap, and this thread sleeps 150 ms, then waits for the drawing, before
        // returning the bitmap. At 34 frames that is at least about 5.1 s per batch.
        System.gc();
        viewBitmap = null;
        try {
            // A view with width or height 0 makes createBitmap throw IllegalArgumentException,
            // which goes to the restart path below.
            viewBitmap = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(viewBitmap);
            FutureTask<Void> draw = new FutureTask<>(new ViewDrawRunnable(this, v, canvas), null);
            runOnUiThread(draw);
            // cancel(true) on the capture task interrupts this sleep; the bitmap is then returned
            // without waiting for the drawing, and the caller's loop stops on isCancelled.
            try {
                Thread.sleep(150L);
                // A failure inside the drawing surfaces here as ExecutionException and is handled
                // by the outer catch.
                draw.get();
            } catch (InterruptedException e) {
                e.printStackTrace();
                Log.e("#DEBUG", "  ERRORRRR:  " + e.getMessage());
            }
            return viewBitmap;
        } catch (Exception ex) {
            Log.e("#DEBUG", "  Memory:  Error:  " + ex.getMessage());
            System.gc();

            // On failure the UI thread tears down the current render and restarts it from frame 0.
            // resetState does nothing to tasks or files while isSaveAsync is true.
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
            return null;
        }
    }

    /**
     * Binds a loaded native ad into the dialog: clears the ad's previous view binding, inflates
     * the ad layout into the dialog's NativeAdLayout, fills its text fields and registers the
     * views for clicks.
     */
    public final void inflateNativeAd(Dialog adHostDialog, NativeAd nativeAd) {
        nativeAd.unregisterView();
        NativeAdLayout nativeAdLayout = adHostDialog.findViewById(2131296639);
        LayoutInflater inflater = LayoutInflater.from(this);
        LinearLayout adView = (LinearLayout) inflater.inflate(2131492987, nativeAdLayout, false);
        nativeAdLayout.addView(adView);
        LinearLayout adChoicesContainer = adView.findViewById(2131296332);
        AdOptionsView adOptionsView = new AdOptionsView(this, nativeAd, nativeAdLayout);
        adChoicesContainer.removeAllViews();
        // The ad choices view is inserted at index 0 of a container emptied first, so it is the
        // only child.
        adChoicesContainer.addView(adOptionsView, 0);
        AdIconView adIconView = adView.findViewById(2131296640);
        TextView adTitle = adView.findViewById(2131296644);
        MediaView adMedia = adView.findViewById(2131296641);
        TextView adSocialContext = adView.findViewById(2131296642);
        TextView adBody = adView.findViewById(2131296637);
        TextView sponsoredLabel = adView.findViewById(2131296643);
        Button callToAction = adView.findViewById(2131296638);
        adTitle.setText(nativeAd.getAdvertiserName());
        adBody.setText(nativeAd.getAdBodyText());
        adSocialContext.setText(nativeAd.getAdSocialContext());
        // 0 is View.VISIBLE and 4 is View.INVISIBLE, so without a call to action the button keeps
        // its space but is hidden.
        callToAction.setVisibility(nativeAd.hasCallToAction() ? 0 : 4);
        callToAction.setText(nativeAd.getAdCallToAction());
        sponsoredLabel.setText(nativeAd.getSponsoredTranslation());
        // Only the title and the call-to-action button are registered as clickable.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(adTitle);
        clickableViews.add(callToAction);
        nativeAd.registerViewForInteraction(adView, adMedia, adIconView, clickableViews);
    }

    /**
     * Captures one batch of 34 frames of captureLayout in the background and, on the UI thread,
     * passes them to a new SaveFramesTask.
     */
    class CaptureFramesTask extends AsyncTask<String, Integer, String> {
        public ArrayList<Bitmap> captureFramesList;

        public CaptureFramesTask() {
        }

        @Override
        public void onPreExecute() {
            this.captureFramesList = new ArrayList<>();
            super.onPreExecute();
        }

        @Override
        public String doInBackground(String... params) {
            // A cancelled task ends the loop early, and AsyncTask then calls onCancelled instead
            // of onPostExecute, so a partial batch is never saved.
            for (int i = 0; i < 34 && !isCancelled(); i++) {
                try {
                    frameholder = null;
                    System.gc();
                    // captureView returns null only after an exception. The loop retries the same
                    // frame until a bitmap comes back, so a failed capture is repeated rather than
                    // skipped, unless the restart it asked for has cancelled this task.
                    do {
                        frameholder = captureView(captureLayout);
                    } while (frameholder == null && !isCancelled());
                    this.captureFramesList.add(frameholder);
                } catch (Exception e2) {
                    e2.printStackTrace();
                    System.out.println("DD->>Bitmap-" + e2.toString());
                }
            }
            return null;
        }

        @Override
        public void onPostExecute(String result) {
            // Store in imagelist
            imagelist.clear();
            // The bitmaps now belong to imagelist, and this task drops its own list so it keeps no
            // reference to them.
            imagelist.addAll(captureFramesList);
            captureFramesList.clear();
            captureFramesList = null;

            // save bitmap task
            saveBitmapThread = new SaveFramesTask();
            // A cancelled save task never reaches its onPostExecute, so it does not start another
            // batch.
            saveBitmapThread.execute(new String[0]);
            super.onPostExecute(result);
        }
    }

    /**
     * Writes one batch of bitmaps as JPEG files in the temp folder and, when done, decides from
     * saveBitmapCounter whether to start the next batch or, after the last one, the encode.
     */
    class SaveFramesTask extends AsyncTask<String, Integer, String> {
        public ArrayList<Bitmap> saveFramesList;

        public SaveFramesTask() {
        }

        @Override
        public void onPreExecute() {
            this.saveFramesList = new ArrayList<>();
            // A private copy taken on the UI thread, so later clears of imagelist by startCapture
            // or resetState do not empty the list while it is being written.
            this.saveFramesList.addAll(imagelist);
            Log.e("SaveAsyc", "Start");
            super.onPreExecute();
        }

        @Override
        public String doInBackground(String... params) {
            // An empty batch writes nothing and instead runs EditorRunnable on the UI thread.
            if (this.saveFramesList.size() != 0) {
                for (int i = 0; i < this.saveFramesList.size(); i++) {
                    if (!isCancelled()) {
                        Bitmap bitmap = this.saveFramesList.get(i);
                        String path = Environment.getExternalStorageDirectory() + "/" + getString(R.string.app_name);
                        // The running counter names each frame, so frames 0 to 271 become
                        // anim0.jpg to anim271.jpg across all batches.
                        String fileName = "anim" + saveBitmapCounter + ".jpg";
                        File directory = new File(path + File.separator + getString(R.string.video_export_folder) + "/temp");
                        if (!directory.exists()) {
                            // mkdirs creates the app folder, export folder and temp folder as
                            // needed.
                            directory.mkdirs();
                        }
                        File file = new File(directory, fileName);
                        // A file left from an earlier render under the same name is removed first,
                        // so the new frame replaces it.
                        if (file.exists()) {
                            file.delete();
                        }
                        try {
                            FileOutputStream out = new FileOutputStream(file);
                            // JPEG at quality 90; the bitmap is recycled after writing and must
                            // not be used again, and the counter grows only after a successful
                            // write.
                            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
                            out.flush();
                            out.close();
                            bitmap.recycle();
                            saveBitmapCounter++;
                        } catch (Exception e) {
                            Log.e("#DEBUG", "  SaveBitmap  Save :   " + "Failed" + e.getMessage());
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
                runOnUiThread(new EditorRunnable(VideoEditorActivityTheme1.this));
            }
            return null;
        }

        /**
         * Runs on the UI thread after the whole batch is written; a batch starting at 34 that
         * writes all 34 frames ends at 68.
         */
        @Override
        public void onPostExecute(String result) {
            // clear list
            imagelist.clear();
            saveFramesList.clear();

            // The chain continues only in mode 0 with 1 to 7 images; other counts stop after the
            // first batch.
            if (mode == 0 && imageCount >= 1 && imageCount <= 7) {
                // 272 is 8 batches of 34: the first batch started by resetFrameCounter plus seven
                // follow-ups.
                if (saveBitmapCounter == 272) {
                    Log.e("#DEBUG", "   SaveBitmap SavedImage  complete");
                    isSaveAsync = true;
                    if (isExportOptionClick) {
                        // call encode task
                        new VideoEncodeTask(VideoEditorActivityTheme1.this, "9").execute(new Void[0]);
                    }
                } else {
                    // Pick the image for the next batch of 34 frames
                    boolean isCallNextBitmapSaveTask = false;
                    // The switches below leave the flag false for any counter not listed, so the
                    // chain stops there.
                    int saveValue = 0;
                    // The counter only lands on a multiple of 34 at the end of a clean batch. Each
                    // case maps the batch just finished to the image index for the next batch,
                    // spreading the seven follow-up batches over imageCount images. With three
                    // images, the batches ending at 34, 68 and 102 keep image 0, those ending at
                    // 136 and 170 move to image 1, and those ending at 204 and 238 move to image
                    // 2. A failed write restarts the capture, which cancels the batch before it
                    // gets here.
                    switch (imageCount) {
                        // One image: all eight batches use image 0.
                        case 1:
                            switch (saveBitmapCounter) {
                                case 34:
                                case 68:
                                case 102:
                                case 136:
                                case 170:
                                case 204:
                                case 238:
                                    isCallNextBitmapSaveTask = true;
                                    saveValue = 0;
                                    break;
                            }
                            break;
                        // Two images: image 0 takes the first five batches (170 frames) and image
                        // 1 the last three (102).
                        case 2:
                            switch (saveBitmapCounter) {
                                case 34:
                                case 68:
                                case 102:
                                case 136:
                                    isCallNextBitmapSaveTask = true;
                                    saveValue = 0;
                                    break;
                                case 170:
                                case 204:
                                case 238:
                                    isCallNextBitmapSaveTask = true;
                                    saveValue = 1;
                                    break;
                            }
                            break;
                        case 3:
                            switch (saveBitmapCounter) {
                                case 34:
                                case 68:
                                case 102:
                                    isCallNextBitmapSaveTask = true;
                                    saveValue = 0;
                                    break;
                                case 136:
                                case 170:
                                    isCallNextBitmapSaveTask = true;
                                    saveValue = 1;
                                    break;
                                case 204:
                                case 238:
                                    isCallNextBitmapSaveTask = true;
                                    saveValue = 2;
                                    break;
                            }
                            break;
                        // Four images: the eight batches go to images 0, 0, 0, 1, 1, 2, 2, 3.
                        case 4:
                            switch (saveBitmapCounter) {
                                case 34:
                                case 68:
                                    isCallNextBitmapSaveTask = true;
                                    saveValue = 0;
                                    break;
                                case 102:
                                case 136:
                                    isCallNextBitmapSaveTask = true;
                                    saveValue = 1;
                                    break;
                                case 170:
                                case 204:
                                    isCallNextBitmapSaveTask = true;
                                    saveValue = 2;
                                    break;
                                case 238:
                                    isCallNextBitmapSaveTask = true;
                                    saveValue = 3;
                                    break;
                            }
                            break;
                        // Five images: the eight batches go to images 0, 0, 1, 1, 2, 2, 3, 4.
                        case 5:
                            switch (saveBitmapCounter) {
                                case 34:
                                    isCallNextBitmapSaveTask = true;
                                    saveValue = 0;
                                    break;
                                case 68:
                                case 102:
                                    isCallNextBitmapSaveTask = true;
                                    saveValue = 1;
                                    break;
                                case 136:
                                case 170:
                                    isCallNextBitmapSaveTask = true;
                                    saveValue = 2;
                                    break;
                                case 204:
                                    isCallNextBitmapSaveTask = true;
                                    saveValue = 3;
                                    break;
                                case 238:
                                    isCallNextBitmapSaveTask = true;
                                    saveValue = 4;
                                    break;
                            }
                            break;
                        // Six images: the eight batches go to images 0, 0, 1, 2, 3, 4, 5, 5.
                        case 6:
                            switch (saveBitmapCounter) {
                                case 34:
                                    isCallNextBitmapSaveTask = true;
                                    saveValue = 0;
                                    break;
                                case 68:
                                    isCallNextBitmapSaveTask = true;
                                    saveValue = 1;
                                    break;
                                case 102:
                                    isCallNextBitmapSaveTask = true;
                                    saveValue = 2;
                                    break;
                                case 136:
                                    isCallNextBitmapSaveTask = true;
                                    saveValue = 3;
                                    break;
                                case 170:
                                    isCallNextBitmapSaveTask = true;
                                    saveValue = 4;
                                    break;
                                case 204:
                                case 238:
                                    isCallNextBitmapSaveTask = true;
                                    saveValue = 5;
                                    break;
                            }
                            break;
                        // Seven images: image 0 gets the first two batches and each later image
                        // one batch.
                        case 7:
                            switch (saveBitmapCounter) {
                                case 34:
                                    isCallNextBitmapSaveTask = true;
                                    saveValue = 0;
                                    break;
                                case 68:
                                    isCallNextBitmapSaveTask = true;
                                    saveValue = 1;
                                    break;
                                case 102:
                                    isCallNextBitmapSaveTask = true;
                                    saveValue = 2;
                                    break;
                                case 136:
                                    isCallNextBitmapSaveTask = true;
                                    saveValue = 3;
                                    break;
                                case 170:
                                    isCallNextBitmapSaveTask = true;
                                    saveValue = 4;
                                    break;
                                case 204:
                                    isCallNextBitmapSaveTask = true;
                                    saveValue = 5;
                                    break;
                                case 238:
                                    isCallNextBitmapSaveTask = true;
                                    saveValue = 6;
                                    break;
                            }
                            break;
                    }
                    if (isCallNextBitmapSaveTask) {
                        // startCapture itself checks isPaused, so a paused screen gets a reset
                        // instead of a new batch.
                        startCapture(saveValue);
                    }
                }
            }
            super.onPostExecute(result);
        }
    }

    /**
     * Loads a local file by absolute path into the view asynchronously through the ImageLoader
     * singleton set up in onCreate.
     */
    public void loadImage(String path, ImageView imageview) {
        DisplayImageOptions options = new DisplayImageOptions.Builder().build();
        ImageLoader.getInstance().displayImage("file:///" + path, imageview, options);
    }

    /**
     * Prepares the audio at path only to read its length, then starts AddMusicTask with that
     * length in whole seconds, the song path from AppState and the target video path.
     */
    public void add_music(String path) {
        MediaPlayer mp = new MediaPlayer();
        try {
            mp.setDataSource(this, Uri.parse(path));
            mp.prepare();
            // Milliseconds to whole seconds, rounded down: 95400 ms gives 95.
            int duration = mp.getDuration() / 1000;
            String appFolder = Environment.getExternalStorageDirectory() + "/" + getResources().getString(R.string.app_name);
            String videoFolder = appFolder + "/Video";
            // The output file is Video/<videoName>.mp4 under the app folder, as an absolute path.
            String videoPath = new File(videoFolder).getAbsoluteFile() + File.separator + videoName + ".mp4";
            new StringBuilder().append("").append(duration);
            String audioPath = AppState.songPath;
            String durationText = "" + duration;
            new AddMusicTask(this, "0", durationText, path, "0", audioPath, durationText, videoPath).execute(new Void[0]);
        } catch (Exception e) {
            e.printStackTrace();
            loadingdialog.dismiss();
        }
    }

    /**
     * Copies until end of stream in 1024-byte chunks; neither stream is closed here, so callers
     * close them.
     */
    public final void copyFile(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[1024];
        while (true) {
            int read = in.read(buffer);
            if (read != -1) {
                out.write(buffer, 0, read);
            } else {
                return;
            }
        }
    }

    /**
     * Copies the bundled song at the given index to mysong.mp3 in the export folder, overwriting
     * it, and stores that path in AppState.songPath.
     */
    public void copyRawFile(int position) {
        try {
            AssetManager assetManager = getAssets();
            // With no bundled songs nothing is copied and songPath keeps its old value; an
            // out-of-range index throws and is caught below.
            if (this.songNames.length != 0) {
                InputStream in = assetManager.open("songs/" + this.songNames[position]);
                String folder = Environment.getExternalStorageDirectory() + "/" + getResources().getString(R.string.app_name) + "/" + getString(R.string.video_export_folder);
                File dir = new File(folder);
                if (!dir.exists()) {
                    // mkdir creates only the last folder, so the app folder must already exist, or
                    // opening the output file throws FileNotFoundException, caught below.
                    dir.mkdir();
                }
                // Try-with-resources closes both streams even when copying fails.
                try (InputStream input = in; OutputStream out = new FileOutputStream(folder + "/mysong.mp3")) {
                    copyFile(input, out);
                }
                AppState.songPath = folder + "/mysong.mp3";
                // songPath is already stored at this point, so an exception from dismissing the
                // dialog does not undo it.
                SelectLyricsActivity.dialog.dismiss();
                Boolean boolValue = Boolean.TRUE;
                Boolean boolValue2 = Boolean.FALSE;
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (NullPointerException e2) {
            e2.printStackTrace();
        } catch (Exception e3) {
            e3.printStackTrace();
        }
    }

    /**
     * Writes the given lyric text as UTF-8 to mytxt.txt in the export folder and stores that path
     * in AppState.lyricsPath; null text does nothing and keeps the old path.
     */
    public void lyricRawFile(String lyrictext) {
        if (lyrictext != null) {
            try {
                InputStream in = new ByteArrayInputStream(lyrictext.getBytes(Charset.forName("UTF-8")));
                String folder = Environment.getExternalStorageDirectory() + "/" + getResources().getString(R.string.app_name) + "/" + getString(R.string.video_export_folder);
                File dir = new File(folder);
                if (!dir.exists()) {
                    dir.mkdir();
                }
                try (InputStream input = in; OutputStream out = new FileOutputStream(folder + "/mytxt.txt")) {
                    copyFile(input, out);
                }
                AppState.lyricsPath = folder + "/mytxt.txt";
            } catch (FileNotFoundException e1) {
                e1.printStackTrace();
            } catch (NullPointerException e2) {
                e2.printStackTrace();
            } catch (Exception e3) {
                e3.printStackTrace();
            }
        }
    }

    /**
     * Like lyricRawFile, but copies the bundled lyric asset at the given index; a null lyricNames
     * array throws NullPointerException, caught below.
     */
    public void copyLyricsassets(int position) {
        try {
            AssetManager assetManager = getAssets();
            if (this.lyricNames.length != 0) {
                InputStream in = assetManager.open("lyrics/" + this.lyricNames[position]);
                String folder = Environment.getExternalStorageDirectory() + "/" + getResources().getString(R.string.app_name) + "/" + getString(R.string.video_export_folder);
                File dir = new File(folder);
                if (!dir.exists()) {
                    dir.mkdir();
                }
                try (InputStream input = in; OutputStream out = new FileOutputStream(folder + "/mytxt.txt")) {
                    copyFile(input, out);
                }
                AppState.lyricsPath = folder + "/mytxt.txt";
            }
        } catch (FileNotFoundException e1) {
            e1.printStackTrace();
        } catch (NullPointerException e2) {
            e2.printStackTrace();
        } catch (Exception e3) {
            e3.printStackTrace();
        }
    }

    /**
     * While the lyrics picker container is visible, back only hides it; otherwise playback and
     * capture are reset and the screen closes.
     */
    @Override
    public void onBackPressed() {
        if (findViewById(2131296515).getVisibility() != 0 && findViewById(2131296515) != null) {
            finish();
            resetPreview();
            resetState();
            super.onBackPressed();
            finish();
            return;
        }
        findViewById(2131296515).setVisibility(View.GONE);
    }

    /**
     * Fills the progress to 100%; a paused screen gets a notification with the video name and
     * closes, an active one starts ShareRunnable after one second.
     */
    public void onSaveComplete(String path) {
        this.adProgressText.setText("100%");
        this.circleProgressbar.setProgress(100.0f);
        if (isPaused) {
            String videoname = videoName;
            System.out.println("videoname" + videoName);
            showNotification(this, "Video Saved", videoname + ".mp4");
            finish();
            return;
        }
        this.handler.postDelayed(new ShareRunnable(this, path), 1000L);
    }

    /**
     * Handles a picked lyric: saves it, copies a random bundled song, reloads both lyric strings
     * as onCreate does, restarts playback or the layout step, then resets and schedules a restart.
     */
    @Override
    public void onLyricSelected(String lyrics) {
        // INVISIBLE counts as not visible in onBackPressed, so the next back press closes the
        // screen.
        findViewById(2131296515).setVisibility(View.INVISIBLE);
        try {
            lyricRawFile(lyrics);
            // With no bundled songs the range becomes 0 to -1, nextInt(0) throws, and the catch
            // keeps the previous song.
            copyRawFile(randomInRange(0, this.songNames.length - 1));
        } catch (Exception x) {
            x.printStackTrace();
        }
        if (AppState.lyricsPath != null) {
            this.file1 = new File(AppState.lyricsPath);
        }
        if (this.file1 != null) {
            this.sb = new StringBuilder();
            this.sb2 = new StringBuilder();
            try {
                BufferedReader br = new BufferedReader(new FileReader(this.file1));
                while (true) {
                    String readLine = br.readLine();
                    this.currentLine = readLine;
                    if (readLine == null) {
                        break;
                    }
                    this.sb.append(this.currentLine);
                }
                br.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            try {
                BufferedReader br2 = new BufferedReader(new FileReader(this.file1));
                while (true) {
                    String readLine2 = br2.readLine();
                    this.currentLine = readLine2;
                    if (readLine2 == null) {
                        break;
                    }
                    this.sb2.append(this.currentLine);
                }
                br2.close();
            } catch (IOException e3) {
                e3.printStackTrace();
            }
            this.lyricText = this.sb.toString();
            this.lyricCopyText = this.sb2.toString();
            if (StartActivity.layoutType == 1) {
                loadingdialog.show();
                this.contentLayout.post(new InitialPreviewRunnable(this));
            } else {
                playmusic();
            }
        } else {
            Toast.makeText(this, "Something went Wrong Please Try Again...", Toast.LENGTH_SHORT).show();
        }
        // onPause is called directly to stop playback and reset capture; it sets isPaused, which
        // scheduleRestart clears again before posting EditorRunnable.
        onPause();
        scheduleRestart();
    }

    /**
     * The caption animations repeat without end, so the last ones stop when the screen goes.
     */
    @Override
    public void onDestroy() {
        if (AnimatIn != null)
            AnimatIn.cancel();
        if (topAnimator != null)
            topAnimator.cancel();
        super.onDestroy();
    }

    @Override
    public void onPause() {
        visible(this.toppreviewImage);
        visible(this.bottompreviewImage);
        isPaused = true;
        resetState();
        resetPreview();
        if (!isSaveAsync && isExportOptionClick) {
            // Assumes loadNativeAd already created the dialog and timer, as onResume does under
            // the same condition.
            this.adDialog.dismiss();
            this.adCountDownTimer.cancel();
            this.adDialog = null;
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        if (this.file1 != null) {
            if (this.preferenceHelper.isAllCaps()) {
                headerText.setAllCaps(true);
                subtitle.setAllCaps(true);
            } else {
                headerText.setAllCaps(false);
                subtitle.setAllCaps(false);
            }
            this.captureLayout.post(new ActivityRestartRunnable(this));
            if (!isSaveAsync && isExportOptionClick) {
                loadNativeAd();
            }
        }
        super.onResume();
    }

    public void gone(View view) {
        view.setVisibility(View.GONE);
    }

    public void visible(View view) {
        view.setVisibility(View.VISIBLE);
    }

    /**
     * Asks for the video name in a dialog prefilled with "lovelyrical_" and a timestamp, with the
     * cursor placed at the end; the confirm listener receives the field and the dialog.
     */
    public void showNameDialog() {
        Dialog nameDialog = new Dialog(this);
        Window window = nameDialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(0));
        nameDialog.requestWindowFeature(1);
        nameDialog.setContentView(2131493003);
        TextView tvTitle = nameDialog.findViewById(2131296854);
        nameDialog.getWindow().setSoftInputMode(5);
        ImageView ivTick = nameDialog.findViewById(2131296812);
        ImageView ivCancel = nameDialog.findViewById(2131296413);
        EditText etVideoName = nameDialog.findViewById(2131296492);
        tvTitle.setTypeface(this.typeface);
        etVideoName.setTypeface(this.typeface);
        etVideoName.setText("lovelyrical_" + ShareVideoActivity.formatTimestamp(System.currentTimeMillis()));
        etVideoName.setSelection(etVideoName.getText().length());
        ivTick.setOnClickListener(new NameInputConfirmListener(this, etVideoName, nameDialog));
        ivCancel.setOnClickListener(new DismissDialogListener(this, nameDialog));
        nameDialog.show();
    }

    /**
     * Refills both path lists from disk; listed paths are collected in reverse order and then
     * sorted with the given comparators, so the final order depends only on the comparators.
     */
    public void showFile() {
        this.subfolders.clear();
        this.imagePaths.clear();
        File outputFile = new File(Environment.getExternalStorageDirectory() + File.separator + getString(R.string.app_name) + File.separator + getString(R.string.video_export_folder) + "/temp");
        // A missing folder leaves the list empty; initViews then has no images to count.
        if (outputFile.isDirectory()) {
            this.mediaFiles = outputFile.listFiles();
            for (int i = this.mediaFiles.length - 1; i >= 0; i--) {
                if (this.mediaFiles[i].getName().contains("anim")) {
                    this.subfolders.add(this.mediaFiles[i].getAbsolutePath());
                }
            }
            Collections.sort(this.subfolders, new AscendingNameComparator(this));
        }
        File f = new File(Environment.getExternalStorageDirectory() + File.separator + getString(R.string.app_name) + File.separator + getString(R.string.video_export_folder));
        if (f.isDirectory()) {
            this.mediaFiles = f.listFiles();
            for (int i = this.mediaFiles.length - 1; i >= 0; i--) {
                if (this.mediaFiles[i].getName().contains("dd")) {
                    this.imagePaths.add(this.mediaFiles[i].getAbsolutePath());
                }
            }
            Collections.sort(this.imagePaths, new CaseInsensitiveComparator(this));
        }
    }

    /**
     * Returns the preview to its idle state: clears the top animation, resets the media player to
     * idle, drops all posted steps and shows the last image with the play icon.
     */
    public void resetPreview() {
        this.toppreviewImage.clearAnimation();
        // After reset the player has no data source, so playmusic sets it again before each start.
        this.mediaPlayer.reset();
        this.handler.removeCallbacksAndMessages(null);
        loadImage(this.imagePaths.get(this.imageCount - 1), this.toppreviewImage);
        this.toppreviewImage.setVisibility(View.VISIBLE);
        this.playVideo.setImageResource(R.drawable.play);
        this.toppreviewLayout.clearAnimation();
    }

    /**
     * Stops the preview animations always; unless the full frame set is saved, it also drops
     * posted steps, cancels both tasks with interruption and deletes the temp folder in the
     * background.
     */
    public void resetState() {
        resetAnimations();
        if (!isSaveAsync) {
            this.handler.removeCallbacksAndMessages(null);
            imagelist.clear();
            if (this.captureBitmapThread != null) {
                this.captureBitmapThread.cancel(true);
            }
            if (this.saveBitmapThread != null) {
                this.saveBitmapThread.cancel(true);
            }
            new ClearTempTask().execute(new String[0]);
            Log.e("SavedImage", "Reset...!");
        }
    }

    /**
     * Animates a color span over the whole of titleText with FooterAnimatorListener, 0 to 100 over
     * 180 s and repeating; the animator is not kept in a field.
     */
    public void animatetext() {
        AnimatedValueHolder holder = new AnimatedValueHolder(this);
        String text = this.titleText.getText().toString();
        SpannableString spannableString = new SpannableString(text);
        spannableString.setSpan(holder, 0, text.length(), 0);
        ObjectAnimator animator = ObjectAnimator.ofFloat(holder, ANIMATED_COLOR_SPAN_FLOAT_PROPERTY, new float[]{0.0f, 100.0f});
        animator.setEvaluator(new FloatEvaluator());
        animator.addUpdateListener(new FooterAnimatorListener(this, spannableString));
        animator.setInterpolator(new LinearInterpolator());
        animator.setDuration(180000L);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.start();
    }

    /**
     * Same as animatetext but updates through TitleTextAnimatorListener.
     */
    public void startAnimatingTitleText() {
        AnimatedValueHolder holder = new AnimatedValueHolder(this);
        String text = this.titleText.getText().toString();
        SpannableString spannableString = new SpannableString(text);
        spannableString.setSpan(holder, 0, text.length(), 0);
        ObjectAnimator animator = ObjectAnimator.ofFloat(holder, ANIMATED_COLOR_SPAN_FLOAT_PROPERTY, new float[]{0.0f, 100.0f});
        animator.setEvaluator(new FloatEvaluator());
        animator.addUpdateListener(new TitleTextAnimatorListener(this, spannableString));
        animator.setInterpolator(new LinearInterpolator());
        animator.setDuration(180000L);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.start();
    }

    /**
     * Starts one batch: launches the capture task, then sets up the bottom image and subtitle
     * animation; the capture's first draw is posted to the UI thread, so it runs only after this
     * method returns.
     */
    public void startCapture(int position) {
        if (isPaused) {
            resetState();
            return;
        }
        resetAnimations();
        imagelist.clear();
        this.captureBitmapThread = null;
        this.captureBitmapThread = new CaptureFramesTask();
        this.captureBitmapThread.execute(new String[0]);
        // position must be below imageCount; SaveFramesTask passes 0 to 6 depending on the image
        // count.
        loadImage(this.imagePaths.get(position), this.bottompreviewImage);
        TextView textView = this.subtitleText;
        if (textView != null) {
            textView.setVisibility(View.VISIBLE);
        }
        AnimatedValueHolder holder = new AnimatedValueHolder(this);
        // lyricCopyText must be set, as onCreate and onLyricSelected do, or the span setup throws.
        SpannableString spannableString = new SpannableString(this.lyricCopyText);
        spannableString.setSpan(holder, 0, this.lyricCopyText.length(), 0);
        // AnimatIn holds this batch's animator; the next batch's one replaces it.
        if (this.AnimatIn != null)
            this.AnimatIn.cancel();
        this.AnimatIn = ObjectAnimator.ofFloat(holder, ANIMATED_COLOR_SPAN_FLOAT_PROPERTY, new float[]{0.0f, 100.0f});
        this.AnimatIn.setEvaluator(new FloatEvaluator());
        this.AnimatIn.addUpdateListener(new SubtitleAnimatorListener(this, spannableString));
        this.AnimatIn.setInterpolator(new LinearInterpolator());
        // Runs from 0 to 100 linearly over 180 s and repeats forever (-1 is
        // ObjectAnimator.INFINITE), so it keeps going until the next batch's animator ends it.
        this.AnimatIn.setDuration(180000L);
        this.AnimatIn.setRepeatCount(ValueAnimator.INFINITE);
        this.AnimatIn.start();
        this.bottompreviewLayout.startAnimation(this.bottomAnimation);
    }

    /**
     * Shows the image at position in the top preview and restarts the header span animation over
     * lyricText, cancelling the previous header animator first.
     */
    public void startTopAnimation(int position) {
        loadImage(this.imagePaths.get(position), this.toppreviewImage);
        AnimatedValueHolder holder = new AnimatedValueHolder(this);
        SpannableString spannableString = new SpannableString(this.lyricText);
        spannableString.setSpan(holder, 0, this.lyricText.length(), 0);
        if (this.topAnimator != null)
            this.topAnimator.cancel();
        this.topAnimator = ObjectAnimator.ofFloat(holder, ANIMATED_COLOR_SPAN_FLOAT_PROPERTY, new float[]{0.0f, 100.0f});
        this.topAnimator.setEvaluator(new FloatEvaluator());
        this.topAnimator.addUpdateListener(new HeaderAnimatorListener(this, spannableString));
        this.topAnimator.setInterpolator(new LinearInterpolator());
        this.topAnimator.setDuration(180000L);
        this.topAnimator.setRepeatCount(ValueAnimator.INFINITE);
        this.topAnimator.start();
        this.toppreviewLayout.startAnimation(this.topAnimation);
    }

    /**
     * One playback step: in mode 0 it shows image count on top, then posts
     * PlaybackProgressRunnable after duration milliseconds.
     */
    public void startFrameLoop() {
        if (mode == 0) {
            startTopAnimation(this.count);
        }
        this.handler.postDelayed(new PlaybackProgressRunnable(this), this.duration);
    }

    /**
     * A view lookup that failed leaves a field null; the catch keeps a reset from throwing in that
     * case.
     */
    public void resetAnimations() {
        try {
            this.toppreviewImage.clearAnimation();
            this.bottompreviewImage.clearAnimation();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * -1 is Activity.RESULT_OK; the font comes from a static typeface field of the font screen,
     * not from the result intent.
     */
    @Override
    public void onActivityResult(int requestcode, int resultcode, Intent data) {
        super.onActivityResult(requestcode, resultcode, data);
        if (resultcode == -1 && requestcode == fontRequestCode) {
            headerText.setTypeface(SelectFontStyleActivityTheme1.typeface);
            subtitle.setTypeface(SelectFontStyleActivityTheme1.typeface);
        }
    }

    /**
     * Sizes the capture and main views for the layout type and gives contentLayout weight 8.
     */
    public void layoutViews() {
        // Sizes are scaled from a 1080x1920 design: 70 px on a 720 px wide screen becomes 46 px,
        // rounded down.
        RelativeLayout.LayoutParams pause = new RelativeLayout.LayoutParams((screenWidth * 70) / 1080, (screenHeight * 70) / 1920);
        // 15 is RelativeLayout.CENTER_VERTICAL and 11 below is ALIGN_PARENT_RIGHT.
        pause.addRule(15);
        int p = (screenWidth * 40) / 1080;
        pause.setMargins(p, 0, 0, 0);
        RelativeLayout.LayoutParams edit = new RelativeLayout.LayoutParams((screenWidth * 70) / 1080, (screenHeight * 70) / 1920);
        edit.addRule(15);
        edit.addRule(11);
        edit.setMargins(0, 0, p, 0);
        // Layout type 1 captures the full screen; any other type captures a square as wide as the
        // screen.
        if (StartActivity.layoutType == 1) {
            this.captureLayout.setLayoutParams(new RelativeLayout.LayoutParams(screenWidth, screenHeight));
        } else {
            this.captureLayout.setLayoutParams(new RelativeLayout.LayoutParams(screenWidth, screenWidth));
        }
        new RelativeLayout.LayoutParams((screenWidth * 150) / 1080, (screenHeight * 150) / 1920).addRule(13);
        new RelativeLayout.LayoutParams((screenWidth * 163) / 1080, (screenHeight * 167) / 1920).addRule(13);
        if (StartActivity.layoutType == 1) {
            RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(screenWidth, screenHeight);
            this.backArrow.setLayoutParams(param);
            this.mainLayout.setLayoutParams(param);
        } else {
            RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(screenWidth, screenWidth);
            // 13 is RelativeLayout.CENTER_IN_PARENT, which centres the square views.
            param.addRule(13);
            this.backArrow.setLayoutParams(param);
            this.mainLayout.setLayoutParams(param);
            this.hidefooter.setLayoutParams(param);
        }
        // -1 is MATCH_PARENT; height 0 with a weight lets the parent LinearLayout share height by
        // weight.
        LinearLayout.LayoutParams deleu = new LinearLayout.LayoutParams(-1, 0);
        deleu.weight = 8.0f;
        this.contentLayout.setLayoutParams(deleu);
    }

    /**
     * Restarts the song from AppState.songPath and the image loop at index 0; a missing or
     * unreadable song is caught and nothing starts.
     */
    public void playmusic() {
        try {
            this.mediaPlayer.reset();
            this.mediaPlayer.setDataSource(AppState.songPath);
            this.mediaPlayer.prepare();
            this.mediaPlayer.start();
            this.mediaPlayer.setOnCompletionListener(new PlaybackCompletionListener(this));
            this.count = 0;
            startFrameLoop();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts a high-importance notification that opens ShareVideoActivity with the video's path as
     * the "outpath" extra; body must be the file name inside the Video folder.
     */
    public void showNotification(Context context, String title, String body) {
        Notification.Builder mbuilder;
        Intent intent = new Intent(context, ShareVideoActivity.class);
        intent.putExtra("outpath", Environment.getExternalStorageDirectory() + "/" + getString(R.string.app_name) + "/Video/" + body);
        // The request code comes from the clock, so each notification gets its own pending intent;
        // FLAG_IMMUTABLE keeps the intent fixed.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, (int) System.currentTimeMillis(), intent, PendingIntent.FLAG_IMMUTABLE);
        NotificationManager mNotificationManager = (NotificationManager) context.getSystemService("notification");
        if (Build.VERSION.SDK_INT >= 26) {
            // From API 26 a channel is required; 4 is NotificationManager.IMPORTANCE_HIGH, and
            // creating an existing channel again has no effect.
            NotificationChannel notificationChannel = new NotificationChannel("notification_id", "notification", 4);
            mbuilder = new Notification.Builder(context, "notification_id").setSmallIcon(2131230942).setChannelId("notification_id").setContentIntent(pendingIntent).setContentTitle(title).setContentText(body).setAutoCancel(true);
            mbuilder.build().flags |= 24;
            if (mNotificationManager != null) {
                mNotificationManager.createNotificationChannel(notificationChannel);
            }
        } else {
            // Before API 26 priority 1, Notification.PRIORITY_HIGH, sets the importance instead.
            mbuilder = new Notification.Builder(context).setSmallIcon(2131230942).setPriority(1).setContentIntent(pendingIntent).setContentTitle(title).setContentText(body).setAutoCancel(true);
            mbuilder.build().flags |= 24;
        }
        if (Build.VERSION.SDK_INT >= 21) {
            mbuilder.setSmallIcon(2131230942);
            mbuilder.setColor(context.getResources().getColor(android.R.color.black));
        } else {
            mbuilder.setSmallIcon(2131230942);
        }
        mbuilder.build().flags |= 24;
        if (mNotificationManager != null) {
            // The id also comes from the clock, so a new notification does not replace an earlier
            // one.
            mNotificationManager.notify((int) System.currentTimeMillis(), mbuilder.build());
        }
    }

    // Accessors the listeners of editor/ use.
    public String userName;

    /**
     * userName is only set and read through these accessors.
     */
    public static void setUserName(VideoEditorActivityTheme1 a, String s) { a.userName = s; }

    public static String getUserName(VideoEditorActivityTheme1 a) { return a.userName; }

    /**
     * sb and sb2 are replaced by reference, and onCreate and onLyricSelected create new builders
     * for each file read.
     */
    public static void setLyricsBuilder(VideoEditorActivityTheme1 a, StringBuilder b) { a.sb = b; }

    public static StringBuilder getLyricsBuilder(VideoEditorActivityTheme1 a) { return a.sb; }

    public static void setSubtitleBuilder(VideoEditorActivityTheme1 a, StringBuilder b) { a.sb2 = b; }

    public static StringBuilder getSubtitleBuilder(VideoEditorActivityTheme1 a) { return a.sb2; }

    public static void setCurrentLine(VideoEditorActivityTheme1 a, String s) { a.currentLine = s; }

    public static String getCurrentLine(VideoEditorActivityTheme1 a) { return a.currentLine; }

    /**
     * Changing these texts affects only the next startTopAnimation or startCapture, which build
     * their spans from lyricText and lyricCopyText.
     */
    public static void setLyricsText(VideoEditorActivityTheme1 a, String s) { a.lyricText = s; }

    public static void setSubtitleText(VideoEditorActivityTheme1 a, String s) { a.lyricCopyText = s; }
}
