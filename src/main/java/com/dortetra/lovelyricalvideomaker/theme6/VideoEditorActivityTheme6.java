/*
 * Previews a lyric video over a set of stored images and records it as numbered JPEG frames, which
 * exportVideo hands to ffmpeg together with the song. onCreate lists the images, reads the lyrics
 * file into two strings, and then either plays the song while stepping the top image every delay
 * milliseconds or posts a centring runnable. Capture is a chain: startBottomAnimation starts a
 * FrameCaptureTask that grabs 34 bitmaps of captureLayout and passes them through the static
 * frameBitmaps list to a FrameSaveTask. That task's completion picks the next image from
 * frameIndex until 272 frames exist. The static flags exportDone, exitRequested, autoExport and
 * timerMode are shared with the listener classes and decide resets, the capture chain and the
 * progress dialog.
 */
package com.dortetra.lovelyricalvideomaker.theme6;

import androidx.fragment.app.FragmentTransaction;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;

import animation.AnimatedValueHolder;

import app.editor.events.PlayPauseClickListener;
import app.editor.events.OpenFontSelectorClickListener;
import app.editor.events.ResetPlaybackClickListener;
import app.editor.events.StopClickListener;
import app.editor.events.ShowOverlayClickListener;
import app.editor.events.ShowLyricsDialogClickListener;
import app.editor.events.IgnoreCaseOrderComparator;
import app.editor.events.AnimationFrameRunnable;
import app.editor.events.PlaybackCompletionListener;
import app.editor.events.ColorPickerConfirmListener;
import app.editor.events.CancelDialogListener;
import app.editor.events.TextAnimationUpdateListener;
import app.editor.events.LayoutCenterRunnable;
import app.editor.events.ColorTextUpdateListener;
import app.editor.events.FloatFieldProperty;
import app.editor.events.CreateProjectClickListener;
import app.editor.events.DismissClickListener;
import app.editor.events.LoggingExportCallback;
import app.editor.events.ProgressTimer;
import app.editor.events.ProgressTimerAlt;
import app.editor.events.NativeAdLoadListener;
import app.editor.events.OpenShareScreenRunnable;
import app.editor.events.RunEditorTaskRunnable;
import app.editor.events.BackPressClickListener2;
import app.editor.events.AddMusicTask;
import app.editor.events.CreateVideoTask;
import app.editor.events.DelayedActionRunnable;
import app.editor.events.CenterBackgroundRunnable;
import app.editor.events.ResumePlaybackRunnable;
import app.editor.events.IgnoreCaseComparator;
import app.editor.events.DrawViewRunnable;

import lyrics.FiltersFragment;
import app.lyrics.LyricSelectionCallback;

import app.gallery.FontListAdapter;
import app.gallery.TextureLoader;

import util.StringHelper;

import common.AppState;
import common.PreferenceHelper;

import ffmpeg.FfmpegRunner;
import ffmpeg.ExecuteException;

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

/**
 * Implements LyricSelectionCallback so that a chosen lyric text arrives in onLyricSelected. That
 * method rewrites the lyric and song files and restarts the editor.
 */
public class VideoEditorActivityTheme6 extends AppCompatActivity implements LyricSelectionCallback {

    /**
     * Preview image view. startTopAnimation and resetPreview load images from path_list into it.
     */
    public PorterShapeImageView topImageView;
    public FrameLayout adContainer;
    public LinearLayout showOverlayButton, showLyricsButton;
    public AdView bannerAd;
    /**
     * Created on the thread that builds the activity. It carries every delayed post made here:
     * frame stepping, restart and the share screen. resetAll and resetPreview drop all of its
     * pending posts at once.
     */
    public Handler handler = new Handler();
    /**
     * Scratch array that both directory listings in loadFileLists reuse; only the last listing
     * survives.
     */
    public File[] tempFiles = null;
    /**
     * Absolute paths of files in the temp folder whose names contain "anim". loadFileLists
     * rebuilds and sorts this list.
     */
    public ArrayList<String> FilePathStrings = new ArrayList<>();
    /**
     * captureLayout is the view captured into every frame. Its size is set in updateLayoutParams
     * from layoutType.
     */
    public RelativeLayout captureLayout, videoContainer, backgroundLayout, previewLayout;
    public String[] fontNames;
    /**
     * Capture image view. startBottomAnimation loads the image of each 34-frame batch into it.
     */
    public PorterShapeImageView bottomImageView;
    public Typeface typeface;
    public LinearLayout fontButton, resetButton;
    public MediaPlayer mediaPlayer;
    /**
     * Bottom caption animator. startBottomAnimation replaces it for each batch, and onDestroy
     * cancels it.
     */
    public ObjectAnimator anim;
    /**
     * Top caption animator used by preview playback. Each startTopAnimation call replaces it.
     */
    public ObjectAnimator topAnim;
    /**
     * lyricsText feeds the top caption. currentLine is the reader's scratch value and is null
     * after a full read.
     */
    public String lyricsText, currentLine;
    public StringBuilder sb;
    /**
     * Static, so one pair of views is shared. onActivityResult and onResume restyle them. Both are
     * assigned in initViews and must not be used before it runs.
     */
    public static TextView tvTitle, tvContent;
    public ImageView playPauseButton, backButton, stopButton, imageBackground;
    public SVBar svBar;
    public ColorPicker colorPicker;
    public OpacityBar opacityBar;
    public String[] textureNames;
    /**
     * Starting colour handed to the colour picker as both its old and its current colour.
     */
    public int currentColor = -8323328;
    public ArrayList<String> FontPathStrings = new ArrayList<>();
    public ArrayList<String> TextureFolderPathStrings = new ArrayList<>();
    /**
     * Second copy of the lyrics, read separately from the same file. It feeds the bottom (capture)
     * caption.
     */
    public String lyricsTextCopy;
    public StringBuilder sbCopy;
    /**
     * Set by exportVideo to <external storage>/<app_name>/Video/<videoName>.mp4 before ffmpeg
     * starts.
     */
    public static String outputVideoPath;
    public FrameCaptureTask task;
    public FrameSaveTask task_save;
    public ImageLoader imageLoader;
    public File lyricsFile;
    /**
     * Only REQUEST_CODE_FONT is checked in onActivityResult.
     */
    public static int REQUEST_CODE_COLOR = 888;
    public static int REQUEST_CODE_FONT = 999;
    /**
     * Static loading dialog created in onCreate. It is shown when layoutType is 1, and
     * startAddMusic dismisses it on failure.
     */
    public static Dialog dialog_saving_video;
    /**
     * timer and count_down_timer point to the same countdown once showAdDialog has run; onPause
     * cancels it through timer.
     */
    public CountDownTimer timer;
    public TextView progressText;
    public CountDownTimer count_down_timer;
    /**
     * Becomes true once 272 frames are saved. While it is true, resetAll neither cancels tasks nor
     * deletes the temp frames, so the export can use them. onCreate and restartEditor clear it.
     */
    public static boolean exportDone;
    /**
     * Set by onPause. It makes the next startBottomAnimation reset instead of capturing, and it
     * makes onSaveFinished post a notification and finish instead of opening the share screen.
     * restartEditor clears it.
     */
    public static boolean exitRequested;
    /**
     * When true and export is not done, onResume opens the progress dialog and a completed capture
     * starts CreateVideoTask. onCreate clears it; nothing in this class sets it.
     */
    public static boolean autoExport;
    /**
     * Value 0 enables the top and bottom caption animations and the batch schedule in
     * FrameSaveTask. Any other value picks ProgressTimerAlt and skips them.
     */
    public static int timerMode;
    public String[] lyricNames;
    public String[] songNames;
    public ArrayList<String> lyricsList = new ArrayList<>();
    public ArrayList<String> songList = new ArrayList<>();

    /**
     * Static accessors that let the separate listener classes read and replace this activity's
     * lyric state. Each setter returns its argument, so it can be used inside an expression.
     */
    public static StringBuilder setFirstLyricsBuilder(VideoEditorActivityTheme6 activity, StringBuilder builder) {
        activity.sb = builder;
        return builder;
    }

    public static StringBuilder getFirstLyricsBuilder(VideoEditorActivityTheme6 activity) {
        return activity.sb;
    }

    public static StringBuilder setSecondLyricsBuilder(VideoEditorActivityTheme6 activity, StringBuilder builder) {
        activity.sbCopy = builder;
        return builder;
    }

    public static StringBuilder getSecondLyricsBuilder(VideoEditorActivityTheme6 activity) {
        return activity.sbCopy;
    }

    public static String setCurrentLine(VideoEditorActivityTheme6 activity, String line) {
        activity.currentLine = line;
        return line;
    }

    public static String getCurrentLine(VideoEditorActivityTheme6 activity) {
        return activity.currentLine;
    }

    public static String setFirstLyrics(VideoEditorActivityTheme6 activity, String text) {
        activity.lyricsText = text;
        return text;
    }

    public static String setSecondLyrics(VideoEditorActivityTheme6 activity, String text) {
        activity.lyricsTextCopy = text;
        return text;
    }
    /**
     * Read from display metrics in onCreate. updateLayoutParams scales sizes against a 1080 x 1920
     * reference with them.
     */
    public static int screenWidth_, screenHeight_;
    /**
     * Base name of the output video, without ".mp4". exportVideo, startAddMusic and onSaveFinished
     * read it.
     */
    public static String videoName;
    /**
     * Absolute paths of files in the app folder whose names contain "dd", sorted. Batch and
     * preview indices select images from this list.
     */
    public ArrayList<String> path_list = new ArrayList<>();
    public PreferenceHelper pref;
    /**
     * Float property over AnimatedValueHolder. Both caption animators drive it from 0 to 100.
     */
    public static final Property<AnimatedValueHolder, Float> ANIMATED_COLOR_PROPERTY = new FloatFieldProperty(Float.class, "ANIMATED_COLOR_SPAN_FLOAT_PROPERTY");

    /**
     * Milliseconds between preview image steps, set to 30000 / imageCount. For example, 7 images
     * give 30000 / 7 = 4285 ms after integer truncation.
     */
    public long delay;

    /**
     * Must run after loadFileLists, because it sizes delay from path_list. It also assigns tvTitle
     * and tvContent, which onCreate uses right after it.
     */
    public void initViews() {
        topImageView = findViewById(R.id.image_selection);
        adContainer = findViewById(R.id.adContainerV);
        showOverlayButton = findViewById(R.id.showOverlayTheme6);
        FiltersFragment filterFragment = new FiltersFragment(this);
        FragmentTransaction f = getSupportFragmentManager().beginTransaction();
        f.add(R.id.frame_container, filterFragment);
        // executePendingTransactions runs before this transaction's commit, so the fragment is
        // added asynchronously after commit rather than at once.
        getSupportFragmentManager().executePendingTransactions();
        f.commit();
        showOverlayButton.setOnClickListener(new ShowOverlayClickListener(this));
        showLyricsButton = findViewById(R.id.showLyricsTheme6);
        showLyricsButton.setOnClickListener(new ShowLyricsDialogClickListener(this));
        bottomImageView = findViewById(R.id.iv_back);
        tvTitle = findViewById(R.id.lyricstitle);
        tvContent = findViewById(R.id.lyricsSize);

        path_list.size();

        // imageCount fixes the image schedule for both preview and capture. It is read again in
        // resetPreview and FrameSaveTask.
        imageCount = path_list.size();
        // Posting to the view defers the runnable until after the view's pending layout, on the UI
        // thread.
        adContainer.post(new DelayedActionRunnable(this));
        // With no matching images, imageCount is 0 and this division throws ArithmeticException.
        // onCreate therefore needs at least one "dd" file.
        delay = 30000 / imageCount;

        System.out.println(StringHelper.builderOf("DD-Duration->").append(delay).toString());
    }

    public int imageCount;
    public Bitmap capturedBitmap;
    public Bitmap viewBitmap;

    @Override
    public void onBackPressed() {
        if (findViewById(R.id.frame_container).getVisibility() != View.VISIBLE && findViewById(R.id.frame_container) != null) {
            finish();
            // resetPreview stops the player and reloads the last image. resetAll then cancels
            // capture and deletes temp frames unless export is done.
            resetPreview();
            resetAll();
            super.onBackPressed();
            finish();
            return;
        } else {
            findViewById(R.id.frame_container).setVisibility(View.GONE);
            return;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_img_preview);
        pref = new PreferenceHelper(this);
        screenWidth_ = getResources().getDisplayMetrics().widthPixels;
        screenHeight_ = getResources().getDisplayMetrics().heightPixels;

        loadFileLists();
        initViews();
        // ImageLoader is a process-wide singleton, and every loadImage call goes through it, so it
        // must be initialised before any of them.
        imageLoader = ImageLoader.getInstance();
        ImageLoader imageLoader2 = imageLoader;
        ImageLoaderConfiguration.Builder imageLoaderConfigBuilder = new ImageLoaderConfiguration.Builder(this);
        DisplayImageOptions.Builder displayOptionsBuilder = new DisplayImageOptions.Builder();
        // Default display options for the singleton: cache in memory and on disk, and clear the
        // target view before each load.
        displayOptionsBuilder.cacheInMemory(true);
        displayOptionsBuilder.cacheOnDisk(true);
        displayOptionsBuilder.resetViewBeforeLoading(true);
        imageLoaderConfigBuilder.defaultDisplayImageOptions(displayOptionsBuilder.build());
        imageLoader2.init(imageLoaderConfigBuilder.build());

        // Static loading dialog; it cannot be cancelled by the user.
        dialog_saving_video = new Dialog(this);
        dialog_saving_video.requestWindowFeature(1);
        dialog_saving_video.setContentView(R.layout.loading_dialog);
        dialog_saving_video.setCancelable(false);

        TextView textView = findViewById(R.id.header);
        previewLayout = findViewById(R.id.layPreview);
        captureLayout = findViewById(R.id.layCapture);
        backgroundLayout = findViewById(R.id.layBackground);
        videoContainer = findViewById(R.id.videoContainer);
        playPauseButton = findViewById(R.id.playPauseButton);
        imageBackground = findViewById(R.id.imageBackground);
        backButton = findViewById(R.id.backbutton);
        stopButton = findViewById(R.id.stopButton);
        fontButton = findViewById(R.id.fontButton);
        resetButton = findViewById(R.id.resetButton);
        backButton.setOnClickListener(new BackPressClickListener2(this));
        tvContent.setTypeface(typeface);
        // One player for the whole activity. startPlayback resets and reuses it, and resetPreview
        // resets it.
        mediaPlayer = new MediaPlayer();
        playPauseButton.setOnClickListener(new PlayPauseClickListener(this));
        try {
            // Asset folder listings. If any listing throws, the arrays after it stay null, and
            // onLyricSelected later hits that null inside its own try.
            fontNames = getResources().getAssets().list("fonts");

            FontListAdapter fontListAdapter_ = new FontListAdapter(getApplicationContext(), fontNames);

            textureNames = getResources().getAssets().list("texture");
            // The lyrics fragment picks a random song from this list (the popup lists it again).
            songNames = getResources().getAssets().list("songs");
            TextureLoader textureLoader = new TextureLoader(this, textureNames);
        } catch (Exception e3) {
            e3.printStackTrace();
        }
        fontButton.setOnClickListener(new OpenFontSelectorClickListener(this));
        resetButton.setOnClickListener(new ResetPlaybackClickListener(this));
        stopButton.setOnClickListener(new StopClickListener(this));
        try {
            loadImage(path_list.get(imageCount - 1), bottomImageView);

            loadImage(path_list.get(imageCount - 1), topImageView);

        } catch (Exception e) {
            e.printStackTrace();
        }
        // Needs screenWidth_ and screenHeight_, and the views found above.
        updateLayoutParams();

        // lyricsFile stays null unless an earlier screen set AppState.lyricsPath. The null case
        // shows a toast and starts nothing.
        if (AppState.lyricsPath != null) {
            lyricsFile = new File(AppState.lyricsPath);
        }
        if (lyricsFile != null) {
            sb = new StringBuilder();
            sbCopy = new StringBuilder();
            try {
                // readLine drops line terminators, so the lines are joined with no separator. For
                // example, "hello\nworld" becomes "helloworld".
                BufferedReader br = new BufferedReader(new FileReader(lyricsFile));
                while (true) {
                    String readLine = br.readLine();
                    currentLine = readLine;
                    if (readLine != null) {
                        sb.append(currentLine);
                    } else {
                        br.close();
                        break;
                    }
                }
            } catch (IOException e4) {
                e4.printStackTrace();
            }
            try {
                // A second independent read fills sbCopy, so lyricsText and lyricsTextCopy hold
                // equal but separate strings. A read that fails partway keeps what it appended so
                // far.
                BufferedReader br2 = new BufferedReader(new FileReader(lyricsFile));
                while (true) {
                    String readLine2 = br2.readLine();
                    currentLine = readLine2;
                    if (readLine2 != null) {
                        sbCopy.append(currentLine);
                    } else {
                        br2.close();
                        break;
                    }
                }
            } catch (IOException e5) {
                e5.printStackTrace();
            }
            lyricsText = sb.toString();
            lyricsTextCopy = sbCopy.toString();
            // Layout type 1 shows the loading dialog and centres the background after layout.
            // Every other type starts song playback and image stepping at once.
            if (StartActivity.layoutType == 1) {
                dialog_saving_video.show();
                previewLayout.post(new CenterBackgroundRunnable(this));
            } else {
                startPlayback();
            }
        } else {
            Toast.makeText(this, "Something went Wrong Please Try Again...", Toast.LENGTH_SHORT).show();
        }

        // Cleared on every creation. Because onResume runs after this, the first resume never
        // opens the auto-export dialog.
        exportDone = false;
        autoExport = false;
    }

    /**
     * Builds an anchored adaptive banner sized to the container's width in dp. For example, 1080
     * px at density 3.0 requests a 360 dp wide banner.
     */
    public final void loadBannerAd() {

        bannerAd = new AdView(this);
        bannerAd.setAdUnitId(getString(R.string.admob_banner));
        adContainer.removeAllViews();
        adContainer.addView(bannerAd);

        final Display _display = getWindowManager().getDefaultDisplay();
        DisplayMetrics _displayMetrics = new DisplayMetrics();
        _display.getMetrics(_displayMetrics);
        final float _density = _displayMetrics.density;
        float _widthPixels = adContainer.getWidth();
        // Before layout, the container reports width 0, so the screen width is used instead.
        if (_widthPixels == 0) {
            _widthPixels = _displayMetrics.widthPixels;
        }
        final AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, (int) (_widthPixels / _density));
        bannerAd.setAdSize(adSize);

        // Create an ad request.
        AdRequest adRequest = new AdRequest.Builder().build();

        // Start loading the ad.
        bannerAd.loadAd(adRequest);
    }

    public Dialog dialog_native;

    public CircleProgressbar progressBar;

    /**
     * Opens the export progress dialog and starts a countdown of 140000 ms that ticks every 1000
     * ms, which is 140 ticks. The progress bar's maximum is 100. The countdown class depends on
     * timerMode, and a native ad is loaded into the same dialog.
     */
    public void showAdDialog() {
        dialog_native = new Dialog(this, R.style.FullScreenDialog);
        dialog_native.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        dialog_native.requestWindowFeature(1);
        dialog_native.setContentView(R.layout.save_video_native_ad_theme6);
        dialog_native.setCancelable(false);
        final TextView title = dialog_native.findViewById(R.id.header);
        progressText = dialog_native.findViewById(R.id.tv_progress);

        title.setTypeface(typeface);
        progressText.setTypeface(typeface);

        progressBar = dialog_native.findViewById(R.id.progress);
        progressBar.setMaxProgress(100f);
        count_down_timer = (timerMode == 0) ? new ProgressTimer(this, 140000L, 1000L)
                : new ProgressTimerAlt(this, 140000L, 1000L);
        count_down_timer.start();
        // Stored in timer as well, because onPause cancels through that field.
        timer = count_down_timer;
        dialog_native.show();
        // The load listener gets the dialog and the ad, so it can fill the ad views when the load
        // completes.
        NativeAd nativeAd = new NativeAd(this, getResources().getString(R.string.facebook_native_id));
        nativeAd.setAdListener(new NativeAdLoadListener(this, dialog_native, nativeAd));
        nativeAd.loadAd();
    }

    /**
     * Static export step. It writes <videoName>.mp4 under <external>/<app_name>/Video from the
     * temp frame pattern anim%d.jpg and the current song. str is the input frame rate for "-r".
     * For example, 272 frames at "9" give about 30.2 s of video. Without -shortest, ffmpeg keeps
     * the longer of the two streams.
     */
    public static void exportVideo(Context context, String str) {
        String str2 = "/" + context.getResources().getString(R.string.app_name);
        String str3 = Environment.getExternalStorageDirectory() + str2 + "/Video";
        File mydir = new File(str3);
        outputVideoPath = StringHelper.join(StringHelper.builderOfFile(mydir.getAbsoluteFile()).append(File.separator), videoName, ".mp4");
        // The %d pattern makes ffmpeg read numbered frames in sequence. FrameSaveTask builds its
        // file names from "anim", frameIndex and ".jpg".
        String path = Environment.getExternalStorageDirectory() + "/" + context.getResources().getString(R.string.app_name) + "/" + context.getString(R.string.folder_name) + "/temp/anim%d.jpg";
        // -y overwrites an existing output. The video is H.264 in yuv420p, the audio is AAC, and
        // the ultrafast preset is used.
        String[] strArr = {"-y", "-r", str, "-i", path, "-i", AppState.songPath, "-vcodec", "libx264", "-pix_fmt", "yuv420p", "-c:a", "aac", "-preset", "ultrafast", outputVideoPath};
        try {
            FfmpegRunner ffmpegCommand = FfmpegRunner.getInstance(context);
            // Runs through FfmpegRunner with a logging callback. Only an ExecuteException thrown
            // at start is handled here.
            ffmpegCommand.execute(strArr, new LoggingExportCallback());
        } catch (ExecuteException e) {
            StringBuilder sb = new StringBuilder();
            sb.append("--DD-ERROR->");
            sb.append(e.getLocalizedMessage());
            System.out.println(sb.toString());
            e.printStackTrace();
        }
    }


    /**
     * Returns a value in the inclusive range [i, i2]. For example, (0, 4) calls nextInt(5) and
     * returns 0 to 4. With i2 = i - 1, such as (0, -1) for an empty song list, nextInt(0) throws
     * IllegalArgumentException.
     */
    public int randomInt(int i, int i2) {
        return new Random().nextInt((i2 - i) + 1) + i;

    }

    /**
     * Fits the bitmap inside i (height bound) by i2 (width bound) while keeping its aspect ratio.
     * For a 2000x1000 bitmap into 500x800, the height at full width is 1000*800/2000 = 400, which
     * fits, so the result is 800x400. For a 1000x1000 bitmap into the same bounds, 800 > 500, so
     * the width becomes 800*500/800 = 500.
     */
    public Bitmap scaleBitmap(Bitmap bitmap, int i, int i2) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        if (width >= height) {
            int i3 = (height * i2) / width;
            if (i3 > i) {
                i2 = (i2 * i) / i3;
            } else {
                i = i3;
            }
        } else {
            // Portrait case. For a 1000x2000 bitmap into 500x800, the width at full height is
            // 1000*500/2000 = 250, so the result is 250x500.
            int i4 = (width * i) / height;
            if (i4 > i2) {
                i = (i * i2) / i4;
            } else {
                i2 = i4;
            }
        }
        // createScaledBitmap takes width then height, so i2 is passed first.
        return Bitmap.createScaledBitmap(bitmap, i2, i, true);
    }

    /**
     * Called from FrameCaptureTask's background thread. Drawing is posted to the UI thread and the
     * bitmap is returned after the sleep, once the drawing has finished. The 34 sleeps alone add
     * about 5.1 s per batch.
     */
    public Bitmap captureView(View view) {

        System.gc();

        // Cleared first, so a failed attempt never returns the previous frame's bitmap.
        viewBitmap = null;

        try {

            // A view not yet laid out has width or height 0, which makes createBitmap throw. That
            // sends this call down the restart path below.
            viewBitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);

            Canvas canvas = new Canvas(viewBitmap);

            // the view is drawn on the UI thread; wait briefly, then for the draw to finish
            FutureTask<Void> draw = new FutureTask<>(new DrawViewRunnable(this, view, canvas), null);
            // captureView runs on a background thread, so drawing must be posted to the UI thread.
            // There the FutureTask runs DrawViewRunnable into this canvas.
            runOnUiThread(draw);

            try {
                Thread.sleep(150L);
                // get blocks until the draw has run. An exception thrown by the draw comes back as
                // an ExecutionException, which the outer catch handles as a failed capture.
                draw.get();
            } catch (InterruptedException e) {
                e.printStackTrace();
                Log.e("#DEBUG", "  ERRORRRR:  " + e.getMessage());
            }

            return viewBitmap;

        } catch (Exception e) {
            // On failure, this has the UI thread reset everything and restart capture from frame
            // 0, and returns null. The caller's retry loop depends on that null.
            Log.e("#DEBUG", StringHelper.builderOf("  Memory:  Error:  ").append(e.getMessage()).toString());
            System.gc();
            Log.e("#DEBUG", "   getBitmapFromView:  Error:  start_saving");
            // The capture waits for the restart it asks for, whose reset cancels this pass, so that
            // the caller does not retry and ask again before the UI thread has run it.
            FutureTask<Void> restart = new FutureTask<>(() -> {
                // resetAll cancels the running FrameCaptureTask with interruption and queues a
                // CleanupTask. beginCapture then queues a fresh capture. On AsyncTask's default
                // serial executor, those run only after this task returns.
                resetAll();
                beginCapture();
            }, null);
            runOnUiThread(restart);
            try {
                // The cancel above interrupts this waiting thread, so get may end with
                // InterruptedException, which is only logged.
                restart.get();
            } catch (InterruptedException | ExecutionException restartError) {
                Log.e("#DEBUG", "  ERRORRRR:  " + restartError.getMessage());
            }

            return null;
        }


    }

    /**
     * Fills the dialog's native ad container from the loaded ad. unregisterView comes first, so
     * any earlier registration is released before the new views are registered.
     */
    public final void populateNativeAd(Dialog dialog, NativeAd nativeAd2) {
        nativeAd2.unregisterView();
        NativeAdLayout nativeAdLayout = dialog.findViewById(R.id.native_ad_container);
        LinearLayout linearLayout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.native_ad_layout, nativeAdLayout, false);
        nativeAdLayout.addView(linearLayout);
        LinearLayout linearLayout2 = linearLayout.findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(this, nativeAd2, nativeAdLayout);
        linearLayout2.removeAllViews();
        linearLayout2.addView(adOptionsView, 0);
        AdIconView adIconView = linearLayout.findViewById(R.id.native_ad_icon);
        TextView textView = linearLayout.findViewById(R.id.native_ad_title);
        MediaView mediaView = linearLayout.findViewById(R.id.native_ad_media);
        TextView textView2 = linearLayout.findViewById(R.id.native_ad_social_context);
        TextView textView3 = linearLayout.findViewById(R.id.native_ad_body);
        TextView textView4 = linearLayout.findViewById(R.id.native_ad_sponsored_label);
        Button button = linearLayout.findViewById(R.id.native_ad_call_to_action);
        textView.setText(nativeAd2.getAdvertiserName());
        textView3.setText(nativeAd2.getAdBodyText());
        textView2.setText(nativeAd2.getAdSocialContext());
        // The call-to-action button stays in the layout but is hidden when the ad has none.
        button.setVisibility(nativeAd2.hasCallToAction() ? 0 : 4);
        button.setText(nativeAd2.getAdCallToAction());
        textView4.setText(nativeAd2.getSponsoredTranslation());
        List<View> arrayList = new ArrayList<>();
        arrayList.add(textView);
        arrayList.add(button);
        // Registers the title and call-to-action as the clickable views, with the media and icon
        // views showing the ad's creatives.
        nativeAd2.registerViewForInteraction(linearLayout, mediaView, adIconView, arrayList);

    }

    /**
     * Posts a notification that opens ShareVideoActivity with "outpath" set to
     * <external>/<app_name>/Video/<text>. onSaveFinished passes videoName + ".mp4", so the path
     * matches exportVideo's output.
     */
    public void showNotification(Context context, String title, String text) {
        Intent intent = new Intent(context, ShareVideoActivity.class);
        intent.putExtra("outpath", Environment.getExternalStorageDirectory() + "/" + getString(R.string.app_name) + "/Video/" + text);
        // The request code is the current time truncated to int, which gives separate calls
        // distinct pending intents.
        PendingIntent contentIntent = PendingIntent.getActivity(context, (int) System.currentTimeMillis(), intent, PendingIntent.FLAG_IMMUTABLE);

        NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification.Builder builder;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            String channelId = "notification_id";
            String channelDescription = "notification";

            int importance = NotificationManager.IMPORTANCE_HIGH;

            // On Android O and later, a notification needs a channel. Creating a channel with an
            // existing id updates it rather than adding a second one.
            NotificationChannel mChannel = new NotificationChannel(channelId, channelDescription, importance);

            builder = new Notification.Builder(context, channelId)
                    .setSmallIcon(R.drawable.ic_launcher)
                    .setChannelId(channelId)
                    .setContentIntent(contentIntent)
                    .setContentTitle(title)
                    .setContentText(text)
                    .setAutoCancel(true);

            builder.build().flags |= Notification.FLAG_AUTO_CANCEL | Notification.FLAG_ONLY_ALERT_ONCE;

            if (mNotificationManager != null) {
                mNotificationManager.createNotificationChannel(mChannel);
            }
        } else {
            builder = new Notification.Builder(context)
                    .setSmallIcon(R.drawable.ic_launcher)
                    .setPriority(Notification.PRIORITY_HIGH)
                    .setContentIntent(contentIntent)
                    .setContentTitle(title)
                    .setContentText(text).setAutoCancel(true);

            builder.build().flags |= Notification.FLAG_AUTO_CANCEL | Notification.FLAG_ONLY_ALERT_ONCE;

        }

        // The accent colour applies only from Lollipop on; earlier versions get just the icon.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            builder.setSmallIcon(R.drawable.ic_launcher);
            builder.setColor(context.getResources().getColor(android.R.color.black));
        } else {
            builder.setSmallIcon(R.drawable.ic_launcher);
        }
        builder.build().flags |= Notification.FLAG_AUTO_CANCEL | Notification.FLAG_ONLY_ALERT_ONCE;


        if (mNotificationManager != null) {
            // The id also comes from the current time, so a new notification does not replace an
            // earlier one.
            mNotificationManager.notify((int) System.currentTimeMillis(), builder.build());
        }


    }

    /**
     * Copies in 1 KB chunks until read returns -1. It closes neither stream; the callers'
     * try-with-resources do that.
     */
    public final void copyStream(InputStream in, OutputStream out) throws IOException {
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
     * Rewrites the lyric file from the chosen text, copies a random bundled song, reloads both
     * lyric strings, and then restarts the editor. Each step catches its own failures, so a
     * missing song list still lets the lyrics reload.
     */
    @Override
    public void onLyricSelected(String result) {
        findViewById(R.id.frame_container).setVisibility(View.INVISIBLE);
        try {
            writeLyricsText(result);
            // With songNames null, .length throws NullPointerException, which the catch below
            // logs. In that case the song path keeps its old value.
            int randNum = randomInt(0, songNames.length - 1);

            copySong(randNum);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // writeLyricsText has just pointed AppState.lyricsPath at mytxt.txt, so this rereads the
        // new text the same way onCreate does.
        if (AppState.lyricsPath != null) {
            lyricsFile = new File(AppState.lyricsPath);
        }
        if (lyricsFile != null) {
            sb = new StringBuilder();
            sbCopy = new StringBuilder();
            try {
                BufferedReader br = new BufferedReader(new FileReader(lyricsFile));
                while (true) {
                    String readLine = br.readLine();
                    currentLine = readLine;
                    if (readLine != null) {
                        sb.append(currentLine);
                    } else {
                        br.close();
                        break;
                    }
                }
            } catch (IOException e4) {
                e4.printStackTrace();
            }
            try {
                BufferedReader br2 = new BufferedReader(new FileReader(lyricsFile));
                while (true) {
                    String readLine2 = br2.readLine();
                    currentLine = readLine2;
                    if (readLine2 != null) {
                        sbCopy.append(currentLine);
                    } else {
                        br2.close();
                        break;
                    }
                }
            } catch (IOException e5) {
                e5.printStackTrace();
            }
            lyricsText = sb.toString();
            lyricsTextCopy = sbCopy.toString();
            if (StartActivity.layoutType == 1) {
                dialog_saving_video.show();
                // Same split as onCreate, but the layout-type-1 path posts LayoutCenterRunnable
                // here.
                previewLayout.post(new LayoutCenterRunnable(this));
            } else {
                startPlayback();
            }
        } else {
            Toast.makeText(this, "Something went Wrong Please Try Again...", Toast.LENGTH_SHORT).show();
        }

        // Calling onPause directly sets exitRequested, resets capture and stops preview.
        // restartEditor then clears both flags and posts the restart 1 s later.
        onPause();
        restartEditor();
    }

    public void loadImage(String imagePath, final ImageView imageView) {
        ImageLoader.getInstance().displayImage("file:///" + imagePath, imageView, new DisplayImageOptions.Builder().build());
    }

    /**
     * Prepares the media at str only to read its length in whole seconds; 30500 ms gives 30. It
     * then hands both sources and the output path to AddMusicTask.
     */
    public void startAddMusic(String str) {
        MediaPlayer mp = new MediaPlayer();
        try {
            mp.setDataSource(this, Uri.parse(str));
            mp.prepare();
            int duration = mp.getDuration() / 1000;
            String str2 = Environment.getExternalStorageDirectory() + "/" + getResources().getString(R.string.app_name);
            StringBuilder sb3 = new StringBuilder();
            sb3.append(str2);
            sb3.append("/Video");
            File mydir = new File(sb3.toString());
            File path = mydir.getAbsoluteFile();
            StringBuilder sb4 = new StringBuilder();
            sb4.append(path);
            sb4.append(File.separator);
            sb4.append(videoName);
            sb4.append(".mp4");
            // This local shadows the static outputVideoPath, which this method leaves unchanged.
            String outputVideoPath = sb4.toString();
            new StringBuilder().append("").append(duration);
            String songPath = AppState.songPath;
            StringBuilder sb5 = new StringBuilder();
            sb5.append("");
            sb5.append(duration);

            new AddMusicTask(this, "0", sb5.toString(), str, "0", songPath, sb5.toString(), outputVideoPath).execute(new Void[0]);
        } catch (Exception e2) {
            e2.printStackTrace();
            // The loading dialog is closed on any failure to prepare or start the task.
            dialog_saving_video.dismiss();
        }
    }

    /**
     * Copies assets/songs/<name> to <external>/<app_name>/<folder_name>/mysong.mp3, overwriting
     * any earlier copy. It then points AppState.songPath at that file. An empty list copies
     * nothing. An out-of-range index or a null array throws, and the throw is caught and logged.
     */
    public void copySong(int index) {
        String str;
        try {
            AssetManager assetManager = getAssets();
            if (songNames.length != 0) {
                InputStream inputStream = assetManager.open("songs/" + songNames[index]);
                StringBuilder sb = new StringBuilder();
                sb.append(Environment.getExternalStorageDirectory());
                sb.append("/");
                sb.append(getResources().getString(R.string.app_name));
                sb.append("/");
                sb.append(getString(R.string.folder_name));
                String sb2 = sb.toString();
                File file = new File(sb2);
                if (!file.exists()) {
                    // mkdir creates only the last directory, so the app_name folder must already
                    // exist for the copy to succeed.
                    file.mkdir();
                }
                StringBuilder sb3 = new StringBuilder();
                sb3.append(sb2);
                sb3.append("/mysong.mp3");
                str = sb3.toString();
                try (InputStream in = inputStream; OutputStream outputStream = new FileOutputStream(str)) {
                    copyStream(in, outputStream);
                }
                StringBuilder sb4 = new StringBuilder();
                sb4.append(sb2);
                sb4.append("/mysong.mp3");
                AppState.songPath = sb4.toString();
                // Static dialog from another screen. If it is null, the NullPointerException is
                // caught after the song path has already been updated.
                SelectLyricsActivity.dialog.dismiss();
                Boolean copied = Boolean.TRUE;
                Boolean failed = Boolean.FALSE;
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (NullPointerException e) {
            e.printStackTrace();
        } catch (Exception e2) {
            e2.printStackTrace();
        }

    }

    /**
     * Writes the text as UTF-8 to mytxt.txt in the app folder. AppState.lyricsPath changes only
     * after the write completes, and null input writes nothing.
     */
    public void writeLyricsText(String str) {
        String str2;
        if (str != null) {
            try {
                InputStream inputStream = new ByteArrayInputStream(str.getBytes(Charset.forName("UTF-8")));
                StringBuilder sb = new StringBuilder();
                sb.append(Environment.getExternalStorageDirectory());
                sb.append("/");
                sb.append(getResources().getString(R.string.app_name));
                sb.append("/");
                sb.append(getString(R.string.folder_name));
                String sb2 = sb.toString();
                File file = new File(sb2);
                if (!file.exists()) {
                    file.mkdir();
                }
                StringBuilder sb3 = new StringBuilder();
                sb3.append(sb2);
                sb3.append("/mytxt.txt");
                str2 = sb3.toString();
                try (InputStream in = inputStream; OutputStream outputStream = new FileOutputStream(str2)) {
                    copyStream(in, outputStream);
                }
                AppState.lyricsPath = str2;
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (NullPointerException e) {
                e.printStackTrace();
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
    }

    /**
     * Same copy as copySong but from assets/lyrics into mytxt.txt, which updates
     * AppState.lyricsPath. A null lyricNames throws NullPointerException, which is caught.
     */
    public void copyLyric(int index) {
        String str;
        try {
            AssetManager assetManager = getAssets();
            if (lyricNames.length != 0) {
                InputStream inputStream = assetManager.open("lyrics/" + lyricNames[index]);
                StringBuilder sb = new StringBuilder();
                sb.append(Environment.getExternalStorageDirectory());
                sb.append("/");
                sb.append(getResources().getString(R.string.app_name));
                sb.append("/");
                sb.append(getString(R.string.folder_name));
                String sb2 = sb.toString();
                File file = new File(sb2);
                if (!file.exists()) {
                    file.mkdir();
                }
                StringBuilder sb3 = new StringBuilder();
                sb3.append(sb2);
                sb3.append("/mytxt.txt");
                str = sb3.toString();
                try (InputStream in = inputStream; OutputStream outputStream = new FileOutputStream(str)) {
                    copyStream(in, outputStream);
                }
                StringBuilder sb4 = new StringBuilder();
                sb4.append(sb2);
                sb4.append("/mytxt.txt");
                AppState.lyricsPath = sb4.toString();
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (NullPointerException e) {
            e.printStackTrace();
        } catch (Exception e2) {
            e2.printStackTrace();
        }

    }


    /**
     * Needs showAdDialog to have run, since progressText and progressBar come from its dialog.
     * When the user has left, it posts a notification and finishes. Otherwise it opens the share
     * screen after 1 s.
     */
    public void onSaveFinished(String path) {
        progressText.setText("100%");
        progressBar.setProgress(100f);
        if (exitRequested) {
            String videoname = videoName;
            System.out.println(StringHelper.builderOf("videoname").append(videoName).toString());
            showNotification(this, "Video Saved", (videoname + ".mp4"));
            finish();
            return;
        }
        OpenShareScreenRunnable openShareScreenRunnable = new OpenShareScreenRunnable(this, path);
        // Posted on the shared handler, so a resetAll or resetPreview within that second drops it.
        handler.postDelayed(openShareScreenRunnable, 1000L);
    }

    /**
     * Starts one 34-frame capture batch on image i. If the screen is being left, it resets
     * instead, which ends the chain because FrameSaveTask only continues through this method.
     */
    public void startBottomAnimation(int i) {
        if (exitRequested) {
            resetAll();
            return;
        }
        clearAnimations();
        // Drops any bitmaps from the last batch before the new capture fills the list.
        frameBitmaps.clear();
        task = null;
        task = new FrameCaptureTask();
        // The capture thread posts its draws to the UI thread, and this method runs there. The
        // image load and animator start below therefore happen before the first frame is drawn.
        task.execute(new String[0]);
        loadImage(path_list.get(i), bottomImageView);


        AnimatedValueHolder animatedValueHolder = new AnimatedValueHolder(this);
        SpannableString spannableString = new SpannableString(this.lyricsTextCopy);
        // The spannable is built over lyricsTextCopy and bound to the animated holder, which the
        // update listener redraws from.
        StringHelper.applySpans(this.lyricsTextCopy, spannableString, animatedValueHolder, 0, 0);
        // anim holds the bottom animator; the next batch's one replaces it.
        if (anim != null)
            anim.cancel();
        // Drives the holder linearly from 0 to 100 over 180000 ms, about one unit every 1.8 s. It
        // repeats without end until cancelled or replaced.
        anim = ObjectAnimator.ofFloat(animatedValueHolder, ANIMATED_COLOR_PROPERTY, new float[]{0.0f, 100.0f});
        anim.setEvaluator(new FloatEvaluator());
        anim.addUpdateListener(new TextAnimationUpdateListener(this, spannableString));
        anim.setInterpolator(new LinearInterpolator());
        anim.setDuration(180000L);
        anim.setRepeatCount(ValueAnimator.INFINITE);
        anim.start();
    }

    /**
     * Preview counterpart of startBottomAnimation. It uses the top view, lyricsText and
     * ColorTextUpdateListener, and starts no capture.
     */
    public void startTopAnimation(int i) {
        loadImage(path_list.get(i), topImageView);

        AnimatedValueHolder animatedValueHolder = new AnimatedValueHolder(this);
        SpannableString spannableString = new SpannableString(this.lyricsText);
        StringHelper.applySpans(this.lyricsText, spannableString, animatedValueHolder, 0, 0);
        if (topAnim != null)
            topAnim.cancel();
        topAnim = ObjectAnimator.ofFloat(animatedValueHolder, ANIMATED_COLOR_PROPERTY, new float[]{0.0f, 100.0f});
        topAnim.setEvaluator(new FloatEvaluator());
        // Each call replaces topAnim, so only the animator of the current image runs.
        topAnim.addUpdateListener(new ColorTextUpdateListener(this, spannableString));
        topAnim.setInterpolator(new LinearInterpolator());
        topAnim.setDuration(180000L);
        topAnim.setRepeatCount(ValueAnimator.INFINITE);
        topAnim.start();

    }

    public void gone(View view) {
        view.setVisibility(View.GONE);
    }

    /**
     * Clears only view Animation objects. The ObjectAnimators in anim and topAnim keep running
     * until they are cancelled or replaced.
     */
    public void clearAnimations() {
        try {
            topImageView.clearAnimation();
            bottomImageView.clearAnimation();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        int i = REQUEST_CODE_COLOR;
        if (resultCode != -1 || requestCode != REQUEST_CODE_FONT) {
        } else {
            tvTitle.setTypeface(SelectFontStyleActivityTheme6.typeface);
            tvContent.setTypeface(SelectFontStyleActivityTheme6.typeface);
        }
    }

    /**
     * The caption animations repeat without end, so the last ones stop when the screen goes.
     */
    @Override
    public void onDestroy() {
        if (anim != null)
            anim.cancel();
        if (topAnim != null)
            topAnim.cancel();
        super.onDestroy();
    }

    @Override
    public void onPause() {
        visible(topImageView);
        visible(bottomImageView);
        exitRequested = true;
        resetAll();
        resetPreview();
        // The dialog and timer exist only once showAdDialog has run, which onResume does under
        // this same condition. They are dismissed and dropped here, and the next resume recreates
        // them.
        if (!VideoEditorActivityTheme6.exportDone && VideoEditorActivityTheme6.autoExport) {
            dialog_native.dismiss();
            timer.cancel();
            dialog_native = null;
        }
        super.onPause();
    }

    public void visible(View view) {
        view.setVisibility(View.VISIBLE);
    }


    @Override
    public void onResume() {
        if (lyricsFile != null) {
            boolean allCaps = pref.isAllCaps();
            tvTitle.setAllCaps(allCaps);
            tvContent.setAllCaps(allCaps);

            captureLayout.post(new ResumePlaybackRunnable(this));

            if (!exportDone && autoExport) {
                showAdDialog();
            }
        }
        super.onResume();
    }


    /**
     * Asks for the output name. The default is "lovelyrical_" followed by the formatted current
     * time, with the cursor placed at its end. The confirm listener gets the text field and the
     * dialog.
     */
    public void showSaveDialog() {
        final Dialog dialog2 = new Dialog(this);
        StringHelper.configureDialog(0, dialog2.getWindow(), dialog2, 1, R.layout.save_file_dialog_box);
        TextView textView = dialog2.findViewById(R.id.header);
        dialog2.getWindow().setSoftInputMode(5);
        ImageView imageView = dialog2.findViewById(R.id.shareview);
        ImageView imageView2 = dialog2.findViewById(R.id.closeview);
        final EditText editText = dialog2.findViewById(R.id.edt_one);
        textView.setTypeface(typeface);
        editText.setTypeface(typeface);
        StringBuilder sb = new StringBuilder();
        sb.append("lovelyrical_");
        sb.append(ShareVideoActivity.formatTimestamp(System.currentTimeMillis()));
        editText.setText(sb.toString());
        editText.setSelection(editText.getText().length());
        imageView.setOnClickListener(new CreateProjectClickListener(this, editText, dialog2));
        imageView2.setOnClickListener(new DismissClickListener(this, dialog2));
        dialog2.show();
    }

    /**
     * Rebuilds both path lists from external storage. Each list is cleared first, so repeated
     * calls never duplicate entries. Names are matched by substring, so any file containing "anim"
     * or "dd" anywhere in its name is taken.
     */
    public void loadFileLists() {
        FilePathStrings.clear();
        path_list.clear();
        String path = Environment.getExternalStorageDirectory() + File.separator + getString(R.string.app_name) + File.separator + getString(R.string.folder_name) + "/temp";
        File mydir = new File(path);
        if (mydir.isDirectory()) {
            tempFiles = mydir.listFiles();
            for (int i = tempFiles.length - 1; i >= 0; i--) {
                if (tempFiles[i].getName().contains("anim")) {
                    FilePathStrings.add(tempFiles[i].getAbsolutePath());
                }
            }
            // The backward loop order does not matter, because the comparator sort decides the
            // final order.
            Collections.sort(FilePathStrings, new IgnoreCaseComparator(this));
        }
        String path2 = Environment.getExternalStorageDirectory() + File.separator + getString(R.string.app_name) + File.separator + getString(R.string.folder_name);
        File mydir1 = new File(path2);
        if (mydir1.isDirectory()) {
            tempFiles = mydir1.listFiles();
            for (int i2 = tempFiles.length - 1; i2 >= 0; i2--) {
                if (tempFiles[i2].getName().contains("dd")) {
                    path_list.add(tempFiles[i2].getAbsolutePath());
                }
            }
            // The sorted order of path_list is what indices 0 to imageCount-1 refer to throughout
            // this class.
            Collections.sort(path_list, new IgnoreCaseOrderComparator(this));
        }
    }

    /**
     * Stops preview playback. The player goes back to idle, which is why startPlayback sets its
     * source again. All handler posts are dropped, and the last image is shown again. Throws if
     * path_list is empty.
     */
    public void resetPreview() {

        topImageView.clearAnimation();

        mediaPlayer.reset();
        handler.removeCallbacksAndMessages(null);
        loadImage(path_list.get(imageCount - 1), topImageView);
        topImageView.setVisibility(View.VISIBLE);

        playPauseButton.setImageResource(R.drawable.m_videocall_bt_play);
    }


    /**
     * Always clears view animations. Until export is done, it also drops handler posts and pending
     * frames, cancels both tasks with interruption, and deletes the temp folder. Once exportDone
     * is true, the saved frames are kept for ffmpeg.
     */
    public void resetAll() {

        clearAnimations();
        if (!exportDone) {
            handler.removeCallbacksAndMessages(null);
            frameBitmaps.clear();
            if (task != null) {
                task.cancel(true);
            }
            if (task_save != null) {
                task_save.cancel(true);
            }

            // On AsyncTask's default serial executor, this deletion waits behind any task still
            // finishing, and a capture queued after it starts only once deletion ends.
            new CleanupTask().execute(new String[0]);
            Log.e("SavedImage", "Reset...!");

        }


    }

    /**
     * Sizes views against a 1080 x 1920 reference. For example, on a 720 x 1280 screen,
     * 70*720/1080 = 46 px and 40*720/1080 = 26 px.
     */
    public void updateLayoutParams() {
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams((screenWidth_ * 70) / 1080, (screenHeight_ * 70) / 1920);
        layoutParams.addRule(15);
        layoutParams.setMargins((screenWidth_ * 40) / 1080, 0, 0, 0);
        RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams((screenWidth_ * 70) / 1080, (screenHeight_ * 70) / 1920);
        layoutParams2.addRule(15);
        layoutParams2.addRule(11);
        layoutParams2.setMargins(0, 0, (screenWidth_ * 40) / 1080, 0);

        // Layout type 1 captures the full screen. Otherwise the capture area is a square as wide
        // as the screen, such as 1080 x 1080 on a 1080 x 2340 display.
        if (StartActivity.layoutType == 1) {
            captureLayout.setLayoutParams(new RelativeLayout.LayoutParams(((int) (((double) screenWidth_) * 1.0d)),(int) (((double) screenHeight_) * 1.0d)));
        } else {
            captureLayout.setLayoutParams(new RelativeLayout.LayoutParams(((int) (((double) screenWidth_) * 1.0d)), ((int) (((double) screenWidth_) * 1.0d))));
        }

        int x=screenWidth_;
        int y=screenHeight_;
        RelativeLayout.LayoutParams tintParam = new RelativeLayout.LayoutParams((x * 150) / 1080, (y * 150) / 1920);
        tintParam.addRule(13);

        RelativeLayout.LayoutParams backVideoParam = new RelativeLayout.LayoutParams((x * 163) / 1080, (y * 167) / 1920);
        backVideoParam.addRule(13);

        // The image background and video container follow the same choice, full screen or a
        // centred square.
        if (StartActivity.layoutType == 1) {
            RelativeLayout.LayoutParams imageBackgroundParam = new RelativeLayout.LayoutParams(x,y);
            imageBackground.setLayoutParams(imageBackgroundParam);

            videoContainer.setLayoutParams(imageBackgroundParam);

        } else {
            RelativeLayout.LayoutParams imageBackgroundParam = new RelativeLayout.LayoutParams(((int) (((double) x) * 1.0d)), ((int) (((double) x) * 1.0d)));
            imageBackgroundParam.addRule(13);
            videoContainer.setLayoutParams(imageBackgroundParam);
            backgroundLayout.setLayoutParams(imageBackgroundParam);
            imageBackground.setLayoutParams(imageBackgroundParam);
        }

        LinearLayout.LayoutParams layoutParams4 = new LinearLayout.LayoutParams(-1, 0);
        // With zero height and weight 8, the preview's height comes from its LinearLayout parent's
        // weight sharing.
        layoutParams4.weight = 8.0f;
        previewLayout.setLayoutParams(layoutParams4);
    }


    /**
     * reset puts the player back in the idle state, which setDataSource requires. prepare is
     * synchronous and runs on the calling thread. Any failure, such as a null song path, is
     * caught, and then no image stepping starts.
     */
    public void startPlayback() {
        try {
            mediaPlayer.reset();
            mediaPlayer.setDataSource(AppState.songPath);
            mediaPlayer.prepare();
            mediaPlayer.start();
            mediaPlayer.setOnCompletionListener(new PlaybackCompletionListener(this));
            // Preview always starts from the first image.
            playIndex = 0;
            playNextFrame();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * In timer mode 0, shows image playIndex on the top view with a new caption animator, then
     * schedules AnimationFrameRunnable after delay ms. playIndex must stay below imageCount.
     */
    public void playNextFrame() {
        if (timerMode == 0) {
            startTopAnimation(playIndex);
        }
        handler.postDelayed(new AnimationFrameRunnable(this), delay);
    }

    /**
     * Resets capture, clears both flags, and schedules RunEditorTaskRunnable after 1 s. Because
     * the flags are cleared, a later startBottomAnimation captures again instead of resetting.
     */
    public void restartEditor() {
        resetAll();
        exportDone = false;
        exitRequested = false;
        handler.postDelayed(new RunEditorTaskRunnable(this), 1000L);
    }

    /**
     * Index into path_list of the image currently previewed; startPlayback sets it to 0.
     */
    public int playIndex;

    public void beginCapture() {
        // Restarts file numbering and the batch thresholds in FrameSaveTask. Frames from an
        // interrupted pass are overwritten or removed by resetAll's cleanup.
        frameIndex = 0;
        if (timerMode == 0) {
            startBottomAnimation(0);
        }
    }

    /**
     * The SV and opacity bars are attached before any colour is set, so they follow the picker.
     * The old centre shows currentColor, and the confirm listener receives the dialog.
     */
    public void showColorPicker() {
        final Dialog dialog2 = new Dialog(this);
        StringHelper.configureDialog(0, dialog2.getWindow(), dialog2, 1, R.layout.colorpicker);
        TextView textView = dialog2.findViewById(R.id.header);
        ImageView imageView = dialog2.findViewById(R.id.applyview);
        ImageView imageView2 = dialog2.findViewById(R.id.closeview);
        textView.setTypeface(typeface);
        colorPicker = dialog2.findViewById(R.id.colorPickerView);
        svBar = dialog2.findViewById(R.id.svbar);
        opacityBar = dialog2.findViewById(R.id.opacitybar);
        colorPicker.addSVBar(svBar);
        colorPicker.addOpacityBar(opacityBar);
        colorPicker.setOldCenterColor(currentColor);
        colorPicker.setColor(currentColor);
        svBar.setColor(currentColor);
        opacityBar.setColor(currentColor);
        imageView.setOnClickListener(new ColorPickerConfirmListener(this, dialog2));
        imageView2.setOnClickListener(new CancelDialogListener(this, dialog2));
        dialog2.show();
    }

    /**
     * Static handoff of one batch from FrameCaptureTask to FrameSaveTask. It is cleared at batch
     * start, on capture completion before refilling, after saving, and on reset.
     */
    public static ArrayList<Bitmap> frameBitmaps = new ArrayList<>();

    /**
     * Deletes the whole temp frame folder on a background thread. resetAll starts it.
     */
    private class CleanupTask extends AsyncTask {
        public CleanupTask() {
        }

        @Override
        public Object doInBackground(Object[] objArr) {
            String[] strArr = (String[]) objArr;
            StringBuilder sb = new StringBuilder();
            StringHelper.appendPrefix(sb, "/");
            StringBuilder append = StringHelper.builderWithSuffix(StringHelper.appendResource(VideoEditorActivityTheme6.this, R.string.app_name, sb), "/");
            StartActivity.deleteRecursively(new File(StringHelper.appendResourceWithSuffix(VideoEditorActivityTheme6.this, R.string.folder_name, append, "/temp")));
            return null;
        }
        }



        /**
         * Writes one batch of captured bitmaps to numbered JPEG files. When it completes, it
         * decides from frameIndex and imageCount which image the next batch uses, or declares the
         * export done.
         */
        class FrameSaveTask extends AsyncTask {
            public ArrayList<Bitmap> frames;

            public FrameSaveTask() {
            }

            @Override
            public void onPreExecute() {
                // Copies the static list on the UI thread, so a later clear of frameBitmaps does
                // not change what this task writes.
                this.frames = new ArrayList();
                this.frames.addAll(VideoEditorActivityTheme6.frameBitmaps);
                Log.e("SaveAsyc", "Start");
                super.onPreExecute();
            }

            @Override
            public Object doInBackground(Object[] objArr) {
                String[] strArr = (String[]) objArr;
                // An empty batch writes nothing and asks the UI thread to run the editor task
                // again.
                if (this.frames.size() != 0) {
                    for (int i = 0; i < this.frames.size(); i++) {
                        // Checked per frame, so a reset stops writing before the next file.
                        if (!isCancelled()) {
                            Bitmap bitmap = (Bitmap) this.frames.get(i);
                            StringBuilder sb = new StringBuilder();
                            StringHelper.appendPrefix(sb, "/");
                            String folder = StringHelper.appendResource(VideoEditorActivityTheme6.this, R.string.app_name, sb);
                            String index = StringHelper.appendNumber(StringHelper.builderOf("anim"), VideoEditorActivityTheme6.this.frameIndex, ".jpg");
                            StringBuilder sb2 = StringHelper.builderOf(folder).append(File.separator);
                            VideoEditorActivityTheme6 videoEditorActivityTheme4Theme6 = VideoEditorActivityTheme6.this;
                            File appLibDir = StringHelper.toDir(StringHelper.appendResourceWithSuffix(videoEditorActivityTheme4Theme6, R.string.folder_name, sb2, "/temp"));
                            File destFile = new File(appLibDir, index);
                            // Removes any file left under this index by an earlier pass.
                            if (destFile.exists()) {
                                destFile.delete();
                            }
                            try {
                                OutputStream fOut = new FileOutputStream(destFile);
                                // JPEG at quality 90. recycle frees the pixels, so the bitmap is
                                // unusable after this point.
                                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, fOut);
                                fOut.flush();
                                fOut.close();
                                bitmap.recycle();
                                // The counter advances only when the write succeeds. A failed
                                // frame restarts the capture instead.
                                VideoEditorActivityTheme6.this.frameIndex = VideoEditorActivityTheme6.this.frameIndex + 1;
                            } catch (Exception e2) {
                                StringHelper.logError("  SaveBitmap  Save :   ", StringHelper.appendError(e2, StringHelper.builderOf("Failed")), "#DEBUG");
                                // A frame that cannot be written restarts the capture on the UI
                                // thread, as a frame that cannot be taken does; the reset cancels
                                // this task.
                                runOnUiThread(() -> {
                                    resetAll();
                                    beginCapture();
                                });
                            }
                        }
                    }
                } else {
                    Log.e("#DEBUG", "   SaveBitmap:  doInBackground:  start_saving");
                    runOnUiThread(new RunEditorTaskRunnable(VideoEditorActivityTheme6.this));
                }
                return null;
            }

            @Override
            public void onPostExecute(Object obj) {
                // AsyncTask skips this for a cancelled task, so a reset during saving never
                // advances the chain.
                String str = (String) obj;
                VideoEditorActivityTheme6.frameBitmaps.clear();
                this.frames.clear();
                // every 34 saved frames the next image starts; 272 frames complete the video
                if (VideoEditorActivityTheme6.timerMode == 0) {
                    // Each branch maps the saved frame count, in steps of 34, to the image for the
                    // next batch; 272 frames (8 batches) end the pass. Counts outside 1 to 7 match
                    // no branch, so no further batch starts.
                    int i = VideoEditorActivityTheme6.this.imageCount;
                    if (i != 1) {
                        if (i != 2) {
                            if (i != 3) {
                                if (i != 4) {
                                    if (i != 5) {
                                        if (i != 6) {
                                            // With 7 images, each batch advances one image: 34
                                            // gives image 0 again, 68 gives 1, and so on up to
                                            // 238, which gives 6.
                                            if (i == 7) {
                                                int frameIndex = VideoEditorActivityTheme6.this.frameIndex;
                                                if (frameIndex == 272) {
                                                    Log.e("#DEBUG", "   SaveBitmap SavedImage  complete");
                                                    // Keeps resetAll from deleting these frames, so
                                                    // export can read them.
                                                    VideoEditorActivityTheme6.exportDone = true;
                                                    if (VideoEditorActivityTheme6.autoExport) {
                                                        // Starts the encode only when auto export is on,
                                                        // passing "9".
                                                        new CreateVideoTask(VideoEditorActivityTheme6.this, "9").execute(new Void[0]);
                                                    }
                                                } else if (frameIndex == 238) {
                                                    VideoEditorActivityTheme6.this.startBottomAnimation(6);
                                                } else if (frameIndex == 204) {
                                                    VideoEditorActivityTheme6.this.startBottomAnimation(5);
                                                } else if (frameIndex == 170) {
                                                    VideoEditorActivityTheme6.this.startBottomAnimation(4);
                                                } else if (frameIndex == 136) {
                                                    VideoEditorActivityTheme6.this.startBottomAnimation(3);
                                                } else if (frameIndex == 102) {
                                                    VideoEditorActivityTheme6.this.startBottomAnimation(2);
                                                } else if (frameIndex == 68) {
                                                    VideoEditorActivityTheme6.this.startBottomAnimation(1);
                                                } else if (frameIndex == 34) {
                                                    VideoEditorActivityTheme6.this.startBottomAnimation(0);
                                                }
                                            }
                                        } else {
                                            // With 6 images, 204 and 238 both select image 5, so
                                            // the last image gets three batches.
                                            int frameIndex2 = VideoEditorActivityTheme6.this.frameIndex;
                                            if (frameIndex2 == 272) {
                                                Log.e("#DEBUG", "   SaveBitmap SavedImage  complete");
                                                VideoEditorActivityTheme6.exportDone = true;
                                                if (VideoEditorActivityTheme6.autoExport) {
                                                    new CreateVideoTask(VideoEditorActivityTheme6.this, "9").execute(new Void[0]);
                                                }
                                            } else if (frameIndex2 == 238 || frameIndex2 == 204) {
                                                VideoEditorActivityTheme6.this.startBottomAnimation(5);
                                            } else if (frameIndex2 == 170) {
                                                VideoEditorActivityTheme6.this.startBottomAnimation(4);
                                            } else if (frameIndex2 == 136) {
                                                VideoEditorActivityTheme6.this.startBottomAnimation(3);
                                            } else if (frameIndex2 == 102) {
                                                VideoEditorActivityTheme6.this.startBottomAnimation(2);
                                            } else if (frameIndex2 == 68) {
                                                VideoEditorActivityTheme6.this.startBottomAnimation(1);
                                            } else if (frameIndex2 == 34) {
                                                VideoEditorActivityTheme6.this.startBottomAnimation(0);
                                            }
                                        }
                                    } else {
                                        // With 5 images, images 1 and 2 each get two batches and
                                        // image 4 gets the final one.
                                        int frameIndex3 = VideoEditorActivityTheme6.this.frameIndex;
                                        if (frameIndex3 == 272) {
                                            Log.e("#DEBUG", "   SaveBitmap SavedImage  complete");
                                            VideoEditorActivityTheme6.exportDone = true;
                                            if (VideoEditorActivityTheme6.autoExport) {
                                                new CreateVideoTask(VideoEditorActivityTheme6.this, "9").execute(new Void[0]);
                                            }
                                        } else if (frameIndex3 == 238) {
                                            VideoEditorActivityTheme6.this.startBottomAnimation(4);
                                        } else if (frameIndex3 == 204) {
                                            VideoEditorActivityTheme6.this.startBottomAnimation(3);
                                        } else if (frameIndex3 == 170 || frameIndex3 == 136) {
                                            VideoEditorActivityTheme6.this.startBottomAnimation(2);
                                        } else if (frameIndex3 == 102 || frameIndex3 == 68) {
                                            VideoEditorActivityTheme6.this.startBottomAnimation(1);
                                        } else if (frameIndex3 == 34) {
                                            VideoEditorActivityTheme6.this.startBottomAnimation(0);
                                        }
                                    }
                                } else {
                                    // With 4 images, each image gets two consecutive batches: 34
                                    // and 68 select 0, up to 238, which selects 3.
                                    int frameIndex4 = VideoEditorActivityTheme6.this.frameIndex;
                                    if (frameIndex4 == 272) {
                                        Log.e("#DEBUG", "   SaveBitmap SavedImage  complete");
                                        VideoEditorActivityTheme6.exportDone = true;
                                        if (VideoEditorActivityTheme6.autoExport) {
                                            new CreateVideoTask(VideoEditorActivityTheme6.this, "9").execute(new Void[0]);
                                        }
                                    } else if (frameIndex4 == 238) {
                                        VideoEditorActivityTheme6.this.startBottomAnimation(3);
                                    } else if (frameIndex4 == 204 || frameIndex4 == 170) {
                                        VideoEditorActivityTheme6.this.startBottomAnimation(2);
                                    } else if (frameIndex4 == 136 || frameIndex4 == 102) {
                                        VideoEditorActivityTheme6.this.startBottomAnimation(1);
                                    } else if (frameIndex4 == 68 || frameIndex4 == 34) {
                                        VideoEditorActivityTheme6.this.startBottomAnimation(0);
                                    }
                                }
                            } else {
                                // With 3 images, images 0 and 1 each get three batches and image 2
                                // two. For example, 102 stays on image 0.
                                int frameIndex5 = VideoEditorActivityTheme6.this.frameIndex;
                                if (frameIndex5 == 272) {
                                    Log.e("#DEBUG", "   SaveBitmap SavedImage  complete");
                                    VideoEditorActivityTheme6.exportDone = true;
                                    if (VideoEditorActivityTheme6.autoExport) {
                                        new CreateVideoTask(VideoEditorActivityTheme6.this, "9").execute(new Void[0]);
                                    }
                                } else if (frameIndex5 == 238 || frameIndex5 == 204) {
                                    VideoEditorActivityTheme6.this.startBottomAnimation(2);
                                } else if (frameIndex5 == 170 || frameIndex5 == 136) {
                                    VideoEditorActivityTheme6.this.startBottomAnimation(1);
                                } else if (frameIndex5 == 102 || frameIndex5 == 68 || frameIndex5 == 34) {
                                    VideoEditorActivityTheme6.this.startBottomAnimation(0);
                                }
                            }
                        } else {
                            // With 2 images, image 0 gets the first five batches and image 1 the
                            // last three.
                            int frameIndex6 = VideoEditorActivityTheme6.this.frameIndex;
                            if (frameIndex6 == 272) {
                                Log.e("#DEBUG", "   SaveBitmap SavedImage  complete");
                                VideoEditorActivityTheme6.exportDone = true;
                                if (VideoEditorActivityTheme6.autoExport) {
                                    new CreateVideoTask(VideoEditorActivityTheme6.this, "9").execute(new Void[0]);
                                }
                            } else if (frameIndex6 == 238 || frameIndex6 == 204 || frameIndex6 == 170) {
                                VideoEditorActivityTheme6.this.startBottomAnimation(1);
                            } else if (frameIndex6 == 136 || frameIndex6 == 102 || frameIndex6 == 68 || frameIndex6 == 34) {
                                VideoEditorActivityTheme6.this.startBottomAnimation(0);
                            }
                        }
                    } else {
                        // With 1 image, every batch reuses image 0 until 272.
                        int frameIndex7 = VideoEditorActivityTheme6.this.frameIndex;
                        if (frameIndex7 == 272) {
                            Log.e("#DEBUG", "   SaveBitmap SavedImage  complete");
                            VideoEditorActivityTheme6.exportDone = true;
                            if (VideoEditorActivityTheme6.autoExport) {
                                new CreateVideoTask(VideoEditorActivityTheme6.this, "9").execute(new Void[0]);
                            }
                        } else if (frameIndex7 == 238 || frameIndex7 == 204 || frameIndex7 == 170 || frameIndex7 == 136 || frameIndex7 == 102 || frameIndex7 == 68 || frameIndex7 == 34) {
                            VideoEditorActivityTheme6.this.startBottomAnimation(0);
                        }
                    }
                }
                // Passes the task's null result to the base class.
                super.onPostExecute(str);

            }
        }

        /**
         * Captures 34 frames of captureLayout per batch on a background thread, then hands them to
         * a new FrameSaveTask. Capture and save alternate, so a batch's bitmaps are never written
         * while the next batch is being taken.
         */
        class FrameCaptureTask extends AsyncTask {
            public ArrayList<Bitmap> frames;

            public FrameCaptureTask() {
            }

            @Override
            public void onPreExecute() {
                // A fresh list per run, so each task owns only its own batch.
                this.frames = new ArrayList();
                super.onPreExecute();
            }

            @Override
            public Object doInBackground(Object[] objArr) {
                String[] strArr = (String[]) objArr;
                // Cancellation is checked before each frame. resetAll and the failure path in
                // captureView end the batch this way.
                for (int i = 0; i < 34 && !isCancelled(); i++) {
                    try {
                        // Cleared before each attempt, so the retry check below sees only this
                        // attempt's result.
                        capturedBitmap = null;

                        System.gc();
                        // captureView returns null only after its own failure path has asked the UI
                        // thread to reset and restart capture. This loop keeps retrying until a
                        // bitmap comes back, with no retry limit, or that reset cancels this task.
                        do {
                            capturedBitmap = captureView(captureLayout);
                        } while (capturedBitmap == null && !isCancelled());

                        // If the task was cancelled while retrying, a null is added here. That
                        // null never reaches the save task, because onPostExecute is skipped for
                        // cancelled tasks.
                        this.frames.add(capturedBitmap);

                    } catch (Exception e) {
                        e.printStackTrace();
                        StringBuilder sb = new StringBuilder();
                        sb.append("DD->>Bitmap-");
                        sb.append(e.toString());
                        System.out.println(sb.toString());
                    }
                }
                return null;
            }

            @Override
            public void onPostExecute(Object obj) {
                String str = (String) obj;
                // Replaces the static handoff list with this batch on the UI thread, before the
                // save task copies it in its own onPreExecute.
                frameBitmaps.clear();
                frameBitmaps.addAll(this.frames);

                this.frames.clear();
                // Dropping the list lets this finished task stop holding the batch's bitmaps.
                this.frames = null;
                // Stored in task_save, so resetAll can cancel the write.
                task_save = new FrameSaveTask();
                task_save.execute(new String[0]);
                super.onPostExecute(str);
            }
        }

        /**
         * Number of frames written in the current pass, which is also the next file number.
         * beginCapture resets it, and FrameSaveTask raises it once per written file. Thresholds
         * fall on multiples of 34, and 272 completes the pass.
         */
        public int frameIndex;

}
