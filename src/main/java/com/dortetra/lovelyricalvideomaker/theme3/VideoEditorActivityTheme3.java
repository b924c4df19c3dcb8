/*
 * Previews a slideshow of the images whose names contain dd under two animated lyric captions with
 * a song copied from the assets, and renders it to video by capturing its layout as bitmaps.
 * onCreate lists the images in the working folder and reads the lyrics file twice into two
 * strings. It then either starts playback, which plays the song and shows a lyric animation that
 * nextFrame re-posts every frameDuration ms, or posts a layout runnable. Rendering runs as a loop:
 * startAnimation animates a slide and starts CaptureFramesTask, which grabs 34 bitmaps of
 * videoLayout and passes them through the static frameBitmaps list to SaveBitmapsTask.
 * SaveBitmapsTask writes them as numbered JPEGs and, in mode 0, uses the running frameIndex to
 * pick the slide for the next round until 272 frames exist. The static flags leaving, saveDone and
 * adShown tie this loop to pausing, the ad dialog and export, and reset cancels the tasks and
 * deletes the temp frames unless saveDone is set.
 */
package com.dortetra.lovelyricalvideomaker.theme3;

import androidx.fragment.app.FragmentTransaction;

import com.google.android.gms.ads.AdView;

import helpers.FontSelectClickListener;
import helpers.EditorResetClickListener;
import helpers.EditorRefreshClickListener;
import helpers.LayoutBitmapRunnable;
import helpers.PauseAndShowClickListener;
import helpers.SongListClickListener;
import helpers.LyricNameComparator;
import helpers.PlaybackProgressRunnable;
import helpers.PlaybackCompletionListener;
import helpers.ColorPickConfirmListener;
import helpers.CancelDialogClickListener;
import helpers.TitleTextAnimatorListener;
import helpers.PreviewLayoutRunnable;
import helpers.SubtitleTextAnimatorListener;
import helpers.FloatFieldProperty;
import helpers.RenameOkListener;
import helpers.RenameCancelListener;
import helpers.AdCountDownTimer;
import helpers.LoadingCountDownTimer;
import helpers.NativeAdListener2;
import helpers.TitleRunnable;
import helpers.ResetRunnable2;
import helpers.AddFontClickListener;
import helpers.PlayClickListener;
import helpers.EditorUpdateRunnable;
import helpers.ResetRunnable;
import helpers.SongNameComparator;
import helpers.ViewDrawRunnable;
import helpers.AddMusicTask;
import editor.ExportTask;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import androidx.appcompat.app.AppCompatActivity;

import animation.AnimatedValueHolder;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;

import app.gallery.FontListAdapter;
import app.gallery.TextureLoader;

import app.lyrics.LyricSelectionCallback;
import app.lyrics.FragmentHost;

import common.PreferenceHelper;
import common.AppState;

import util.StringHelper;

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
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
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

public class VideoEditorActivityTheme3 extends AppCompatActivity implements LyricSelectionCallback {

    /**
     * requestCodeFont is the code onActivityResult checks before it applies a chosen font. mode is
     * static and shared: 0 turns on the lyric animation in nextFrame and the slide-by-slide
     * capture loop in restartFrames and SaveBitmapsTask, and selects AdCountDownTimer in
     * showAdDialog; other values skip those steps and use LoadingCountDownTimer. screenWidth and
     * screenHeight are the display size in pixels, read in onCreate before layoutViews scales from
     * them.
     */
    public static int requestCodeFirst = 888, requestCodeFont = 999, mode, screenWidth, screenHeight;
    public RelativeLayout videoLayout, contentLayout, bottomLayout;
    public CountDownTimer adTimer;
    public Dialog adDialog;
    public PreferenceHelper prefs;
    /**
     * Both builders are filled from the same lyrics file with the lines joined; the first becomes
     * firstLyrics for the subtitle animation in animateLyrics, the second secondLyrics for the
     * title animation in startAnimation.
     */
    public StringBuilder secondLyricsBuilder, firstLyricsBuilder;
    /**
     * Holds the same timer as adTimer, so onPause can cancel whichever timer showAdDialog started.
     */
    public CountDownTimer countDownTimer;

    public ImageView refreshButton;
    public RelativeLayout previewLayout;
    public String currentLine,firstLyrics,secondLyrics;
    public CircleProgressbar progressBar;
    /**
     * animator drives the title caption during capture rounds and lyricsAnimator drives the
     * subtitle during playback; each is cancelled before it is replaced, and again in onDestroy.
     */
    public ObjectAnimator animator;
    public ObjectAnimator lyricsAnimator;
    public Handler handler = new Handler();
    /**
     * Milliseconds each slide stays on screen during playback; set in initViews and used as the
     * delay in nextFrame.
     */
    public long frameDuration;
    /**
     * slideCount is the number of images in imagePaths. currentIndex is the slide that playback
     * shows, set to 0 by startPlayback. frameIndex counts the JPEG frames SaveBitmapsTask has
     * written, names each file, and is set back to 0 by restartFrames.
     */
    public int slideCount, currentIndex, frameIndex;
    public TextView progressText;
    public LinearLayout fontSelectLayout, resetLayout;
    /**
     * Asset file names: fonts, textures and songs are listed in onCreate, and copyLyricsAsset
     * indexes lyricNames.
     */
    public String[] fontNames, textureNames,songNames,lyricNames;
    public File lyricsFile, tempFiles[] = null;
    public MediaPlayer mediaPlayer;
    /**
     * imagePaths holds the slide images found by loadFiles, sorted; animPaths holds frame files
     * already present in the temp folder.
     */
    public ArrayList<String> imagePaths = new ArrayList<>(), animPaths = new ArrayList<>();
    public static String videoName;
    /**
     * The current capture and save tasks, kept so that reset can cancel them.
     */
    public CaptureFramesTask captureTask;
    public SaveBitmapsTask saveTask;
    public Bitmap currentBitmap, viewBitmap;
    /**
     * Static, so they outlive this instance. leaving makes startAnimation end the capture loop.
     * saveDone marks that all 272 frames are written and stops reset from cancelling or deleting.
     * adShown tells the save and pause paths whether the ad dialog is in play.
     */
    public static boolean leaving,saveDone,adShown;
    public Typeface typeface;
    public static TextView titleText;
    public ColorPicker colorPicker;
    public OpacityBar opacityBar;
    public SVBar svBar;
    /**
     * Float property that both caption animators move from 0 to 100 on an AnimatedValueHolder.
     */
    public static final Property<AnimatedValueHolder, Float> COLOR_SPAN_FLOAT_PROPERTY =
            new FloatFieldProperty(Float.class, "ANIMATED_COLOR_SPAN_FLOAT_PROPERTY");
    public LinearLayout pauseLayout,songListLayout;
    public FrameLayout bannerContainer;
    public AdView bannerAd;

    public ImageView addFontButton;
    public ImageView playButton,previewView;
    public ImageLoader imageLoader;
    /**
     * Static hand-off between the two tasks: CaptureFramesTask fills it in onPostExecute,
     * SaveBitmapsTask copies it in onPreExecute, and both clear it afterwards.
     */
    public static ArrayList<Bitmap> frameBitmaps = new ArrayList<>();
    public static TextView subtitleText;
    public PorterShapeImageView lyricImageView,frameImageView;
    /**
     * Starting colour for the colour picker dialog; showColorPicker seeds the wheel and both bars
     * from it.
     */
    public int selectedColor =0xff80ff00;
    /**
     * Static and not cancelable; shown while a layoutType 1 layout is prepared, and dismissed by
     * exportVideo on failure.
     */
    public static Dialog loadingDialog;
    public ArrayList<String> extraPaths = new ArrayList<>(),morePaths = new ArrayList<>();

    /**
     * Looks up the caption and image views, attaches the lyrics FragmentHost to
     * audio_fragment_container and wires the pause and song list buttons. It must run after
     * loadFiles, because slideCount and frameDuration are derived from imagePaths.
     */
    public void initViews() {
        lyricImageView=findViewById(R.id.mask_image_view);

        bannerContainer = findViewById(R.id.bannerContainer);

        pauseLayout = findViewById(R.id.pauseLayout);
        // The fragment is built with this activity, which implements LyricSelectionCallback.
        final FragmentHost fragmentHost = new FragmentHost(VideoEditorActivityTheme3.this);
        final FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(R.id.audio_fragment_container, fragmentHost);
        getSupportFragmentManager().executePendingTransactions();
        transaction.commit();
        pauseLayout.setOnClickListener(new PauseAndShowClickListener(this));
        songListLayout  =findViewById(R.id.songListLayout);
        songListLayout.setOnClickListener(new SongListClickListener(this));

        frameImageView = findViewById(R.id.frame_image_view);

        subtitleText = findViewById(R.id.subtitle_tv);
        titleText = findViewById(R.id.title_tv);
        // If there are no images, slideCount is 0 and the division below throws
        // ArithmeticException, so at least one image is required. With 4 images frameDuration is
        // 7500 ms; with 7 it is 4285 ms after integer division.
        slideCount=imagePaths.size();
        // Posted rather than run now, so it executes on a later pass of the UI thread after this
        // setup has finished.
        bannerContainer.post(new EditorUpdateRunnable(this));
        // the 30 second clip is split evenly between the slides
        frameDuration=30000/slideCount;
        System.out.println(StringHelper.startBuilder("DD-Duration->")
                .append(frameDuration).toString());

    }

    /**
     * While the lyric picker is visible, back only hides it. With the picker hidden, back stops
     * playback, cancels the capture loop and closes the screen.
     */
    @Override
    public void onBackPressed() {

        if (findViewById(R.id.audio_fragment_container).getVisibility() == View.VISIBLE || findViewById(R.id.audio_fragment_container) == null) {
            findViewById(R.id.audio_fragment_container).setVisibility(View.GONE);

        } else {
            finish();
            resetPlayback();
            reset();
            super.onBackPressed();
            finish();
        }
    }

    /**
     * Order matters here. loadFiles fills imagePaths before initViews divides by its size, the
     * ImageLoader is initialised before the first loadImage below, and layoutViews runs only after
     * all the views it sizes have been found.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_editor_theme3);

        prefs = new PreferenceHelper(this);

        screenWidth = getResources().getDisplayMetrics().widthPixels;
        screenHeight = getResources().getDisplayMetrics().heightPixels;

        loadFiles();
        initViews();

        // Configures the shared ImageLoader to cache in memory and on disk and to clear the view
        // before each load.
        imageLoader = ImageLoader.getInstance();
        ImageLoaderConfiguration.Builder configBuilder = new ImageLoaderConfiguration.Builder(this);
        DisplayImageOptions.Builder optionsBuilder = new DisplayImageOptions.Builder();
        optionsBuilder.cacheInMemory(true);
        optionsBuilder.cacheOnDisk(true);
        optionsBuilder.resetViewBeforeLoading(true);
        configBuilder.defaultDisplayImageOptions(optionsBuilder.build());
        imageLoader.init(configBuilder.build());
        loadingDialog = new Dialog(this);
        loadingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        loadingDialog.setContentView(R.layout.dialog_loading);
        loadingDialog.setCancelable(false);
        TextView tvMsg = findViewById(R.id.tvMsg);

        contentLayout = findViewById(R.id.contentLayout);
        videoLayout = findViewById(R.id.videoLayout);
        bottomLayout = findViewById(R.id.bottomLayout);
        previewLayout = findViewById(R.id.previewLayout);
        playButton = findViewById(R.id.playButton);
        previewView = findViewById(R.id.previewView);
        addFontButton=(ImageView)findViewById(R.id.addFontButton);
        refreshButton =(ImageView) findViewById(R.id.refreshButton);
        fontSelectLayout = findViewById(R.id.fontSelectLayout);
        resetLayout= findViewById(R.id.resetLayout);
        addFontButton.setOnClickListener(new AddFontClickListener(this));
        titleText.setTypeface(typeface);
        mediaPlayer = new MediaPlayer();
        playButton.setOnClickListener(new PlayClickListener(this));
        // Asset folder listings. The font names feed the font list, the texture names feed the
        // texture loader, and songNames is the pool copySongAsset picks from. If one listing
        // throws, the arrays listed after it stay null.
        try {

            fontNames = getResources().getAssets().list("fonts");
            new FontListAdapter(getApplicationContext(), fontNames);
            textureNames=getResources().getAssets().list("texture");
            songNames = getResources().getAssets().list("songs");
            new TextureLoader(VideoEditorActivityTheme3.this,textureNames);

        } catch (Exception e) {
            e.printStackTrace();
        }
        fontSelectLayout.setOnClickListener(new FontSelectClickListener(this));
        resetLayout.setOnClickListener(new EditorResetClickListener(this));
        refreshButton.setOnClickListener(new EditorRefreshClickListener(this));
        // Both image views start on the last slide image, the same image resetPlayback shows.
        try {
            loadImage(imagePaths.get(slideCount-1),frameImageView);
            loadImage(imagePaths.get(slideCount-1),lyricImageView);

        } catch (Exception e) {
            e.printStackTrace();
        }
        layoutViews();
        if (AppState.lyricsPath != null) {
            lyricsFile = new File(AppState.lyricsPath);
        }
        // With no lyrics path in AppState nothing is read or played, and only the toast appears.
        if (lyricsFile != null) {
            firstLyricsBuilder = new StringBuilder();
            secondLyricsBuilder = new StringBuilder();
            try {
                BufferedReader bufferedReader = new BufferedReader(
                        new FileReader(lyricsFile));
                // readLine strips line breaks, so the lines are joined with nothing between them:
                // a file with first and second on two lines gives firstsecond.
                while ((currentLine = bufferedReader.readLine()) != null) {
                    firstLyricsBuilder.append(currentLine);
                }
                bufferedReader.close();
            } catch (IOException e) {
                e.printStackTrace();
            }

            // The file is read a second time into a builder of its own, so the two strings have
            // equal content but are separate objects.
            try {
                BufferedReader bufferedReader = new BufferedReader(
                        new FileReader(lyricsFile));
                while ((currentLine = bufferedReader.readLine()) != null) {
                    secondLyricsBuilder.append(currentLine);
                }
                bufferedReader.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            firstLyrics = firstLyricsBuilder.toString();
            secondLyrics = secondLyricsBuilder.toString();
            // layoutType 1, which layoutViews sizes to the full screen, shows the blocking loading
            // dialog and defers work to LayoutBitmapRunnable; other layouts start the song and the
            // slide cycle at once.
            if (StartActivity.layoutType == 1) {
                loadingDialog.show();
                contentLayout.post(new LayoutBitmapRunnable(VideoEditorActivityTheme3.this));

            } else {
                startPlayback();

            }
        } else {
            Toast.makeText(
                    VideoEditorActivityTheme3.this,
                    "Something went Wrong Please Try Again...",
                    Toast.LENGTH_SHORT).show();
        }
        // Both flags are static, so values left by an earlier editor are cleared for this one.
        adShown = false;
        saveDone = false;

    }

    /**
     * Builds an anchored adaptive banner as wide as the container in density-independent pixels.
     * While the container is unmeasured and reports width 0, the screen width is used instead. For
     * example, a 1080 px container at density 3.0 requests a 360 dp banner.
     */
    public final void initAd() {
        bannerAd = new AdView(this);
        bannerAd.setAdUnitId(getString(R.string.ab1));
        bannerContainer.removeAllViews();
        bannerContainer.addView(bannerAd);

        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;
        float adWidthPixels = bannerContainer.getWidth();
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }
        int adWidth = (int) (adWidthPixels / density);
        AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(VideoEditorActivityTheme3.this, adWidth);
        bannerAd.setAdSize(adSize);
        AdRequest adRequest =new AdRequest.Builder().build();
        bannerAd.loadAd(adRequest);
    }


    /**
     * Opens the full-screen progress dialog and starts a 140 s timer that ticks once per second,
     * 140 ticks in all. It also loads a native ad whose listener receives this dialog. The
     * progress bar runs from 0 to 100, the value onExportFinished sets on completion.
     */
    public void showAdDialog()  {
        adDialog = new Dialog(this, R.style.Theme_AppCompat);
        adDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        adDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        adDialog.setContentView(R.layout.dialog_ad);
        adDialog.setCancelable(false);
        TextView tvMsg = adDialog.findViewById(R.id.tvMsg);

        progressText = adDialog.findViewById(R.id.tv_progress_text);
        tvMsg.setTypeface(typeface);
        progressText.setTypeface(typeface);

        progressBar = adDialog.findViewById(R.id.custom_progressBar);
        progressBar.setMaxProgress(100f);

        adTimer = mode == 0 ? new AdCountDownTimer(this, 140000, 1000) : new LoadingCountDownTimer(this, 140000, 1000);
        adTimer.start();
        // Kept in countDownTimer so onPause can cancel it; when onResume calls this method again,
        // a fresh timer starts from 140 s.
        countDownTimer = adTimer;

        adDialog.show();
        Dialog dialog = adDialog;
        NativeAd natAd = new NativeAd(this, getResources().getString(R.string.fb_native));
        natAd.setAdListener(new NativeAdListener2(this, dialog, natAd));
        natAd.loadAd();
    }

    /**
     * Opens the colour dialog with the saturation/value bar and the opacity bar linked to the
     * wheel, all starting from selectedColor; the confirm and cancel listeners receive the dialog.
     */
    public void showColorPicker() {
        final Dialog dialog = new Dialog(VideoEditorActivityTheme3.this);
        StringHelper.setupDialog(0, dialog.getWindow(), dialog, 1, R.layout.dialog_colorpicker);
        TextView tvMsg = dialog.findViewById(R.id.tvMsg);
        ImageView ok = dialog.findViewById(R.id.btn_confirm);
        ImageView cancel = dialog.findViewById(R.id.button_cancel);
        tvMsg.setTypeface(typeface);

        colorPicker = dialog.findViewById(R.id.color_picker_view);
        svBar = dialog.findViewById(R.id.v_swatches);
        opacityBar = dialog.findViewById(R.id.opacity_bar);

        colorPicker.addSVBar(svBar);
        colorPicker.addOpacityBar(opacityBar);
        colorPicker.setOldCenterColor(selectedColor);
        colorPicker.setColor(selectedColor);
        svBar.setColor(selectedColor);
        opacityBar.setColor(selectedColor);
        ok.setOnClickListener(new ColorPickConfirmListener(this, dialog));
        cancel.setOnClickListener(new CancelDialogClickListener(this, dialog));
        dialog.show();
    }

    /**
     * Returns a uniformly random int from i to i2 inclusive: randomInt(0, 4) calls nextInt(5),
     * which gives 0 to 4, then adds 0. If i2 is less than i, the bound is 0 or negative and
     * nextInt throws IllegalArgumentException, which is what happens when songNames is empty.
     */
    public int randomInt(int i, int i2) {
        return new Random().nextInt((i2 - i) + 1) + i;
    }


    /**
     * Fits src inside maxWidth by maxHeight and keeps its aspect ratio; note that height comes
     * before width in the parameters. A landscape or square source is first made maxWidth wide, a
     * portrait one maxHeight tall, and the other side is scaled, then clamped if it is still too
     * large. For example, 2000x1000 into 1080x1080 gives 1080x540, and 1000x3000 into 1080 wide by
     * 1920 high gives 640x1920; integer division truncates.
     */
    public Bitmap scaleBitmap(Bitmap src, int maxHeight, int maxWidth) {
        int originalWidth = src.getWidth();
        int originalHeight = src.getHeight();
        int _width = maxWidth;
        int _height = maxWidth;
        if (originalWidth >= originalHeight) {
            _width = maxWidth;
            _height = (originalHeight * maxWidth) / originalWidth;
            if (_height > maxHeight) {
                _width = (_width * maxHeight) / _height;
                _height = maxHeight;
            }
        } else {
            _height = maxHeight;
            _width = (originalWidth * maxHeight) / originalHeight;
            if (_width > maxWidth) {
                _height = (_height * maxWidth) / _width;
                _width = maxWidth;
            }
        }
        return Bitmap.createScaledBitmap(src, _width, _height, true);

    }

    // Deletes the temporary frame folder in the background.
    private class DeleteTempTask extends AsyncTask<String, Void, Object> {

        public Object doInBackground(String[] strArr) {
            StringBuilder sb2 = new StringBuilder();
            // Builds the temp folder path from the same StringHelper calls and string resources
            // that SaveBitmapsTask uses for frame files, then deletes the folder with everything
            // in it.
            StringHelper.appendStorageRoot(sb2, "/");
            StringBuilder b2 = StringHelper.builderWith(StringHelper.appendString(VideoEditorActivityTheme3.this, R.string.base_folder, sb2), "/");
            String tempPath = StringHelper.appendStringAndSuffix(VideoEditorActivityTheme3.this, R.string.current_folder, b2, "/temp");
            StartActivity.deleteRecursively(new File(tempPath));
            return null;
        }

        public DeleteTempTask() {
        }
    }

    /**
     * Runs on the CaptureFramesTask worker and returns a new ARGB_8888 bitmap of view at its
     * current size, or null after a failure. Each call allocates width*height*4 bytes, which is
     * 4,665,600 bytes for a 1080x1080 layout, and requests a garbage collection first.
     */
    public Bitmap captureView(View view) {
        System.gc();
        viewBitmap = null;
        try {
            // A view that has not been laid out has width or height 0, which makes createBitmap
            // throw, so the failure path below is taken.
            viewBitmap= Bitmap.createBitmap(view.getWidth(), view.getHeight(),
                    Bitmap.Config.ARGB_8888);
            Canvas g2 = new Canvas(viewBitmap);
            // Views are drawn on the UI thread, so the draw is posted there while this method runs
            // on the capture worker. The bitmap is returned after a 150 ms sleep once the draw has
            // finished.
            FutureTask<Void> draw = new FutureTask<>(new ViewDrawRunnable(VideoEditorActivityTheme3.this, view, g2), null);
            runOnUiThread(draw);
            try
            {
                Thread.sleep(150);
                // get waits for the draw to finish. An exception thrown inside the draw arrives as
                // ExecutionException, which this inner catch does not handle, so it also reaches
                // the outer failure path.
                draw.get();

            }
            catch (InterruptedException e)
            {
                e.printStackTrace();

                Log.e("#DEBUG","  ERRORRRR:  "+e.getMessage());
            }
            return viewBitmap;
        }

        catch (Exception e) {
            Log.e("#DEBUG", StringHelper.startBuilder("  Memory:  Error:  ").append(e.getMessage()).toString());
            System.gc();
            // On failure the UI thread clears the temp frames (unless saveDone is set) and restarts
            // capture from frame 0. Returning null tells the caller to try again, unless that
            // reset has cancelled its pass.
            Log.e("#DEBUG", "   getBitmapFromView:  Error:  start_saving");
            // The capture waits for the restart it asks for, whose reset cancels this pass, so that
            // the caller does not retry and ask again before the UI thread has run it.
            FutureTask<Void> restart = new FutureTask<>(() -> {
                reset();
                restartFrames();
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
     * Fills the dialog's ad container from a loaded native ad. The ad is unregistered first so it
     * can be bound to the newly inflated views. Then the text fields are set, and
     * registerViewForInteraction binds the container, media and icon views, with only the title
     * and the call-to-action button clickable.
     */
    public final void populateAd(Dialog dialog, NativeAd nativeAd) {
        nativeAd.unregisterView();
        NativeAdLayout adContainerLayout = dialog.findViewById(R.id.ad_container_layout);
        LayoutInflater inflater = LayoutInflater.from(VideoEditorActivityTheme3.this);
        // Inflated without attaching and then added, so the container's layout params apply and
        // the view is added exactly once.
        LinearLayout adContainer = (LinearLayout) inflater.inflate(R.layout.fb_native_ad_view_2, adContainerLayout, false);
        adContainerLayout.addView(adContainer);

        LinearLayout adOptionsContainer = adContainer.findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(this, nativeAd, adContainerLayout);
        adOptionsContainer.removeAllViews();
        adOptionsContainer.addView(adOptionsView, 0);

        AdIconView nativeAdIcon = adContainer.findViewById(R.id.native_ad_icon);
        TextView nativeAdTitle = adContainer.findViewById(R.id.native_ad_title);
        MediaView nativeAdMedia = adContainer.findViewById(R.id.native_ad_media);
        TextView nativeAdSocialContext = adContainer.findViewById(R.id.native_ad_social_context);
        TextView nativeAdBody = adContainer.findViewById(R.id.native_ad_body);
        TextView sponsoredLabel = adContainer.findViewById(R.id.native_ad_sponsored_label);
        Button nativeAdCallToAction = adContainer.findViewById(R.id.native_ad_call_to_action);

        nativeAdTitle.setText(nativeAd.getAdvertiserName());
        nativeAdBody.setText(nativeAd.getAdBodyText());
        nativeAdSocialContext.setText(nativeAd.getAdSocialContext());

        // INVISIBLE rather than GONE keeps the button's space in the layout when the ad has no
        // call to action.
        nativeAdCallToAction.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
        sponsoredLabel.setText(nativeAd.getSponsoredTranslation());

        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);

        nativeAd.registerViewForInteraction(adContainer, nativeAdMedia, nativeAdIcon, clickableViews);
    }

    /**
     * Posts a notification whose tap opens ShareVideoActivity with an outpath extra of external
     * storage, app_name, Video and then body, so body is used as the file name; onExportFinished
     * passes videoName plus .mp4. On Android O and later, the channel is created before notify,
     * because the platform needs the channel to exist before it can post on that channel id.
     */
    public void showNotification(Context context, String title, String body) {
        Intent intent = new Intent(context, ShareVideoActivity.class);
        // The current time in milliseconds, truncated to int, is the PendingIntent request code
        // and, at the end, the notification id. Calls made at different milliseconds therefore get
        // separate intents and separate notifications instead of replacing each other.
        int flag = (int) System.currentTimeMillis();
        intent.putExtra("outpath", Environment.getExternalStorageDirectory() + "/" + getString(R.string.app_name) + "/Video/" + body);
        PendingIntent pendingIntent = PendingIntent.getActivity(context,
                flag, intent, PendingIntent.FLAG_IMMUTABLE);
        String NOTIFICATION_CHANNEL_ID = "notification_id";
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        Notification.Builder notificationBuilder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel = new NotificationChannel(NOTIFICATION_CHANNEL_ID, "notification",
                    NotificationManager.IMPORTANCE_HIGH);
            notificationBuilder = new Notification.Builder(context, NOTIFICATION_CHANNEL_ID)
                    .setSmallIcon(R.drawable.ic_notification_small)
                    .setChannelId(NOTIFICATION_CHANNEL_ID)
                    .setContentIntent(pendingIntent)
                    .setContentTitle(title)
                    .setContentText(body)
                    .setAutoCancel(true);
            Notification notification = notificationBuilder.build();
            notification.flags |= Notification.FLAG_AUTO_CANCEL | Notification.FLAG_ONLY_ALERT_ONCE;
            if (notificationManager != null) {
                notificationManager.createNotificationChannel(notificationChannel);
            }
        } else {
            notificationBuilder = new Notification.Builder(context)
                    .setSmallIcon(R.drawable.ic_notification_small)
                    .setPriority(Notification.PRIORITY_HIGH)
                    .setContentIntent(pendingIntent)
                    .setContentTitle(title)
                    .setContentText(body)
                    .setAutoCancel(true);
            Notification notification = notificationBuilder.build();
            notification.flags |= Notification.FLAG_AUTO_CANCEL | Notification.FLAG_ONLY_ALERT_ONCE;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            notificationBuilder.setSmallIcon(R.drawable.ic_notification_small);
            notificationBuilder.setColor(context.getResources().getColor(android.R.color.black));
        } else {
            notificationBuilder.setSmallIcon(R.drawable.ic_notification_small);
        }
        Notification notification = notificationBuilder.build();
        notification.flags |= Notification.FLAG_AUTO_CANCEL | Notification.FLAG_ONLY_ALERT_ONCE;
        if (notificationManager != null) {
            notificationManager.notify((int) System.currentTimeMillis(), notificationBuilder.build());
        }
    }

    public final void copyStream(InputStream input, OutputStream output) throws IOException {
        int size = 1024;
        byte[] buffer = new byte[size];
        while (true) {
            int length = input.read(buffer);
            if (length != -1) {
                output.write(buffer, 0, length);
            } else {
                return;
            }
        }
    }

    /**
     * Receives the lyric text picked in the fragment. It hides the picker, writes the text to
     * mytxt.txt, copies a random song from the assets to mysong.mp3, rereads the lyrics as
     * onCreate does, and then restarts the editor state.
     */
    @Override
    public void onLyricSelected(final String lyrics) {
        findViewById(R.id.audio_fragment_container).setVisibility(View.INVISIBLE);
        try {
            saveLyricsFile(lyrics);
            // If randomInt throws because there are no songs, the song copy is skipped, but the
            // lyrics below are still read from whatever AppState.lyricsPath holds.
            copySongAsset(randomInt(0, songNames.length - 1));
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (AppState.lyricsPath != null) {
            lyricsFile = new File(AppState.lyricsPath);
        }
        if (lyricsFile != null) {
            firstLyricsBuilder = new StringBuilder();
            secondLyricsBuilder = new StringBuilder();
            try {
                BufferedReader bufferedReader = new BufferedReader(
                        new FileReader(lyricsFile));
                while ((currentLine = bufferedReader.readLine()) != null) {
                    firstLyricsBuilder.append(currentLine);
                }
                bufferedReader.close();
            } catch (IOException e) {
                e.printStackTrace();
            }

            try {
                BufferedReader bufferedReader = new BufferedReader(
                        new FileReader(lyricsFile));
                while ((currentLine = bufferedReader.readLine()) != null) {
                    secondLyricsBuilder.append(currentLine);
                }
                bufferedReader.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            firstLyrics = firstLyricsBuilder.toString();
            secondLyrics = secondLyricsBuilder.toString();
            if (StartActivity.layoutType == 1) {
                loadingDialog.show();
                // This path posts PreviewLayoutRunnable, where onCreate posts
                // LayoutBitmapRunnable.
                contentLayout.post(new PreviewLayoutRunnable(VideoEditorActivityTheme3.this));

            } else {
                startPlayback();
            }
        } else {
            Toast.makeText(
                    VideoEditorActivityTheme3.this,
                    "Something went Wrong Please Try Again...",
                    Toast.LENGTH_SHORT).show();
        }
        // onPause is called directly here, not by the system. It sets leaving, cancels capture
        // unless saveDone is set, and its resetPlayback stops the song and the handler callbacks
        // started just above. resetAll then clears leaving and saveDone and posts ResetRunnable2
        // one second later.
        onPause();
        resetAll();
    }

    public void loadImage(String path, ImageView imageView) {
        DisplayImageOptions displayOptions = new DisplayImageOptions.Builder().build();
        ImageLoader.getInstance().displayImage("file:///" + path, imageView, displayOptions);

    }

    /**
     * Opens the rendered video at src only to read its length in whole seconds, so 30500 ms
     * becomes 30. It then starts AddMusicTask with that length, the song at AppState.songPath and
     * the output path external storage, base_folder, Video, videoName plus .mp4. Any failure, such
     * as an unreadable src, is logged and the loading dialog is dismissed.
     */
    public void exportVideo(String src) {
        MediaPlayer mp = new MediaPlayer();
        try {
            mp.setDataSource(VideoEditorActivityTheme3.this, Uri.parse(src));
            mp.prepare();
            int duration = mp.getDuration() / 1000;
            String path = Environment.getExternalStorageDirectory() + "/" + getResources().getString(R.string.base_folder);
            String path1 = path + "/Video";
            File dir = new File(path1);
            File file = dir.getAbsoluteFile();
            String outputPath = file + File.separator + videoName + ".mp4";

            new StringBuilder().append("").append(duration);
            AddMusicTask addMusicTask = new AddMusicTask(VideoEditorActivityTheme3.this, "0", new StringBuilder().append("").append(duration).toString(), src, "0", AppState.songPath, new StringBuilder().append("").append(duration).toString(), outputPath);
            addMusicTask.execute();
        } catch (Exception e) {
            e.printStackTrace();
            loadingDialog.dismiss();
        }
    }

    /**
     * Copies songs/songNames[position] from the assets to mysong.mp3 in the working folder,
     * overwriting any earlier copy. With an empty songNames nothing happens. mkdir creates only
     * the last folder, so base_folder must already exist; otherwise the FileOutputStream fails and
     * the error is logged.
     */
    public void copySongAsset(int position) {
        try {
            AssetManager assetManager = getAssets();
            InputStream in;

            if (songNames.length != 0) {
                String path = Environment.getExternalStorageDirectory()+"/"+getResources().getString(R.string.base_folder) + "/" + getString(R.string.current_folder);
                in = assetManager.open("songs" + "/" + songNames[position]);

                File filess = new File(path);
                if (!filess.exists()) {

                    filess.mkdir();
                }
                try (InputStream input = in; OutputStream out = new FileOutputStream(path + "/mysong.mp3")) {
                    copyStream(input, out);
                }

                // songPath is set before the dismiss, so if SelectLyricsActivity.dialog is null,
                // the NullPointerException comes only after the copy has been recorded.
                AppState.songPath=path+"/mysong.mp3";
                SelectLyricsActivity.dialog.dismiss();

            }

        } catch (FileNotFoundException fnfe1) {
            fnfe1.printStackTrace();

        } catch ( NullPointerException ne) {
            ne.printStackTrace();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Writes data as UTF-8 to mytxt.txt in the working folder, replacing the previous lyrics, and
     * records the path in AppState.lyricsPath. Null data writes nothing, and a failed write is
     * only logged; in both cases lyricsPath keeps its old value.
     */
    public void saveLyricsFile(String data) {
        String filename = "mytxt.txt";
        if (data != null) {

            try {
                ByteArrayInputStream in = new ByteArrayInputStream(data.getBytes(Charset.forName("UTF-8")));

                String path = Environment.getExternalStorageDirectory()+"/"+getResources().getString(R.string.base_folder) + "/" + getString(R.string.current_folder);
                File filee = new File(path);
                if (!filee.exists()) {

                    filee.mkdir();
                }
                try (InputStream input = in; OutputStream out = new FileOutputStream(path + "/" + filename)) {
                    copyStream(input, out);
                }
                AppState.lyricsPath=path+"/"+filename;

            } catch (FileNotFoundException fnfe1) {
                fnfe1.printStackTrace();
            } catch (NullPointerException ne) {
                ne.printStackTrace();

            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Works like saveLyricsFile, but the content is the lyrics asset at position in lyricNames.
     * Both methods write mytxt.txt, so whichever runs last wins. A position out of range throws
     * inside the try and is logged.
     */
    public void copyLyricsAsset(int position) {
        try {
            AssetManager assetManager = getAssets();
            InputStream in;


            if (lyricNames.length != 0) {
                String path = Environment.getExternalStorageDirectory()+"/"+getResources().getString(R.string.base_folder) + "/" + getString(R.string.current_folder);
                in = assetManager.open("lyrics" + "/" + lyricNames[position]);

                File filess = new File(path);
                if (!filess.exists()) {

                    filess.mkdir();
                }
                try (InputStream input = in; OutputStream out = new FileOutputStream(path + "/mytxt.txt")) {
                    copyStream(input, out);
                }
                AppState.lyricsPath=path+"/mytxt.txt";

            }
        } catch (FileNotFoundException fnfe1) {
            fnfe1.printStackTrace();
        } catch (NullPointerException ne) {
            ne.printStackTrace();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets the progress dialog to 100%, so showAdDialog must already have created progressText and
     * progressBar. If leaving is set, a notification is posted and the screen closes; otherwise
     * TitleRunnable receives the media URI one second later.
     */
    public void onExportFinished(String mediaUri) {
        progressText.setText("100%");
        progressBar.setProgress(100f);
        if (leaving) {
            System.out.println(StringHelper.startBuilder("videoname").append(videoName).toString());
            showNotification(VideoEditorActivityTheme3.this, "Video Saved", videoName+".mp4");
            finish();
        } else {
            handler.postDelayed(new TitleRunnable(this,mediaUri), 1000);
        }
    }

    /**
     * Runs one capture round for slide index. Unless leaving is set, it drops pending frames,
     * starts a new CaptureFramesTask that captures videoLayout, shows the slide image and restarts
     * the title animation on secondLyrics. When leaving is set, it only calls reset, which ends
     * the loop.
     */
    public void startAnimation(int index) {
        if (leaving) {
            reset();
            return;
        }
        clearAnimations();
        frameBitmaps.clear();
        // execute() queues the task on AsyncTask's shared serial executor, so it runs after any
        // task already queued there, such as a DeleteTempTask queued by reset.
        captureTask=null;
        captureTask=new CaptureFramesTask();
        captureTask.execute();
        loadImage(imagePaths.get(index), frameImageView);

        AnimatedValueHolder animatedValueHolder = new AnimatedValueHolder(VideoEditorActivityTheme3.this);
        SpannableString spannableString = new SpannableString(secondLyrics);
        StringHelper.applySpan(secondLyrics, spannableString, animatedValueHolder, 0, 0);
        // The previous round's animator is cancelled so that only one repeating animator drives
        // the title.
        if (animator != null)
            animator.cancel();
        // Over 180000 ms from 0 to 100, the value grows by 100/180, about 0.56, per second.
        animator = ObjectAnimator.ofFloat(animatedValueHolder, COLOR_SPAN_FLOAT_PROPERTY, 0.0f, 100.0f);
        animator.setEvaluator(new FloatEvaluator());
        animator.addUpdateListener(new TitleTextAnimatorListener(VideoEditorActivityTheme3.this, spannableString));
        animator.setInterpolator(new LinearInterpolator());
        // Runs 0 to 100 over 180000 ms and repeats until the next run's animator replaces it.
        animator.setDuration(180000);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.start();
    }

    /**
     * The playback counterpart of startAnimation: it shows slide index on lyricImageView and
     * restarts the subtitle animation on firstLyrics, without capturing frames. nextFrame calls it
     * in mode 0.
     */
    public void animateLyrics(int index) {
        loadImage(imagePaths.get(index), lyricImageView);
        AnimatedValueHolder animatedValueHolder1 = new AnimatedValueHolder(VideoEditorActivityTheme3.this);
        SpannableString spannableString1 = new SpannableString(firstLyrics);
        StringHelper.applySpan(firstLyrics, spannableString1, animatedValueHolder1, 0, 0);
        if (lyricsAnimator != null)
            lyricsAnimator.cancel();
        lyricsAnimator = ObjectAnimator.ofFloat(animatedValueHolder1, COLOR_SPAN_FLOAT_PROPERTY, 0.0f, 100.0f);
        lyricsAnimator.setEvaluator(new FloatEvaluator());
        lyricsAnimator.addUpdateListener(new SubtitleTextAnimatorListener(VideoEditorActivityTheme3.this, spannableString1));
        lyricsAnimator.setInterpolator(new LinearInterpolator());
        lyricsAnimator.setDuration(180000);
        lyricsAnimator.setRepeatCount(ValueAnimator.INFINITE);
        lyricsAnimator.start();
    }

    public void gone(View view) {
        view.setVisibility(View.GONE);
    }

    /**
     * Stops the view animations on both image views; any exception, such as one from a view not
     * yet found, is logged and ignored.
     */
    public void clearAnimations() {
        try {
            lyricImageView.clearAnimation();
            frameImageView.clearAnimation();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Captures 34 frames of the video layout, then hands them to SaveBitmapsTask.
    class CaptureFramesTask extends AsyncTask<String, Void, Object> {

        /**
         * Created on the UI thread in onPreExecute, filled on the worker, then moved into
         * frameBitmaps in onPostExecute and dropped.
         */
        public ArrayList<Bitmap> bitmaps;

        public Object doInBackground(String[] strArr) {
            // The cancellation check ends the round early after reset. Each frame costs at least
            // the 150 ms sleep in captureView, so 34 frames take 5.1 s or more, and at 1080x1080 a
            // full round holds about 159 MB of bitmaps.
            for (int i = 0; i < 34 && !isCancelled(); i++) {
                try {
                    currentBitmap = null;
                    System.gc();
                    // Each frame is retried until captureView returns a bitmap; a failed capture
                    // inside captureView also has the UI thread reset and restart the frame count,
                    // which cancels this task and ends the retries.
                    do {
                        currentBitmap = captureView(videoLayout);
                    } while (currentBitmap == null && !isCancelled());
                    bitmaps.add(currentBitmap);
                } catch (Exception e) {
                    e.printStackTrace();
                    System.out.println(StringHelper.startBuilder("DD->>Bitmap-").append(e.toString()).toString());
                }
            }

            return null;
        }

        /**
         * AsyncTask calls onPostExecute only when the task was not cancelled, so a round cancelled
         * by reset never starts a save.
         */
        public void onPostExecute(Object obj) {
            frameBitmaps.clear();
            frameBitmaps.addAll(bitmaps);
            bitmaps.clear();
            bitmaps = null;
            saveTask = new SaveBitmapsTask();
            saveTask.execute();
            super.onPostExecute(obj);
        }

        public CaptureFramesTask() {
        }

        public void onPreExecute() {
            bitmaps = new ArrayList();
            super.onPreExecute();
        }
    }

    /**
     * Writes the frames from one capture round to the temp folder as JPEGs. In mode 0 it then
     * either starts the next capture round or records that rendering is complete.
     */
    class SaveBitmapsTask extends AsyncTask<String, Void, Object> {

        /**
         * A snapshot of frameBitmaps taken in onPreExecute, so the save works on its own list
         * while frameBitmaps is cleared and reused.
         */
        public ArrayList<Bitmap> bitmaps;

        public Object doInBackground(String[] strArr) {
            // An empty round counts as a failure: nothing is written and ResetRunnable2 runs on
            // the UI thread.
            if (bitmaps.size() != 0) {
                for (int i = 0; i < bitmaps.size(); i++) {
                    if (!isCancelled()) {
                        Bitmap bm = bitmaps.get(i);
                        FileOutputStream fOut;
                        File div;
                        File storagePath;
                        StringBuilder rootBuilder = new StringBuilder();
                        StringHelper.appendStorageRoot(rootBuilder, "/");
                        String path = StringHelper.appendString(VideoEditorActivityTheme3.this, R.string.base_folder, rootBuilder);
                        // The name is built from anim, the running frameIndex and .jpg, not from
                        // i, so numbering continues across rounds: the first frame of the second
                        // round uses index 34.
                        String fname = StringHelper.appendNumberAndSuffix(StringHelper.startBuilder("anim"), frameIndex, ".jpg");
                        storagePath = StringHelper.toFile(StringHelper.appendStringAndSuffix(VideoEditorActivityTheme3.this, R.string.current_folder, StringHelper.startBuilder(path).append(File.separator), "/temp"));
                        div = new File(storagePath, fname);
                        // A file left with this name by an earlier attempt is deleted before
                        // writing.
                        if (div.exists()) {
                            div.delete();
                        }
                        try {
                            fOut = new FileOutputStream(div);
                            // Written as JPEG at quality 90; the bitmap is recycled straight
                            // afterwards, so no list may use it again.
                            bm.compress(Bitmap.CompressFormat.JPEG, 90, fOut);
                            fOut.flush();
                            fOut.close();
                            bm.recycle();
                            // The index advances only after a successful write. A failed frame
                            // restarts the capture instead.
                            frameIndex++;
                        } catch (Exception e) {
                            StringHelper.logError("  SaveBitmap  Save :   ", StringHelper.appendMessage(e,
                                    StringHelper.startBuilder("Failed")), "#DEBUG");
                            // A frame that cannot be written restarts the capture on the UI thread,
                            // as a frame that cannot be taken does; the reset cancels this task.
                            runOnUiThread(() -> {
                                reset();
                                restartFrames();
                            });
                        }
                    }
                }
            } else {
                Log.e("#DEBUG", "   SaveBitmap:  doInBackground:  start_saving");
                runOnUiThread(new ResetRunnable2(VideoEditorActivityTheme3.this));
                return null;
            }

            return null;
        }

        // Every 34 saved frames the next slide is animated; 272 frames finish the capture.
        public void onPostExecute(Object obj) {
            // Runs on the UI thread. Clearing both lists drops the references to the recycled
            // bitmaps.
            frameBitmaps.clear();
            bitmaps.clear();
            // Outside mode 0 a single round is saved and nothing follows.
            if (mode == 0) {
                // The slide for each round depends on slideCount. With 3 slides, rounds ending at
                // 34, 68 and 102 restart slide 0, those at 136 and 170 slide 1, and those at 204
                // and 238 slide 2. With the first round from restartFrames also on slide 0, that
                // makes 8 rounds of 34, or 272 frames. Only 1 to 7 slides are handled. Any other
                // count, or a frameIndex off the multiples of 34 after a short round, matches no
                // branch and starts no further round.
                switch (slideCount) {
                    // With a single slide, every round re-animates slide 0.
                    case 1:

                        // At 272 frames saveDone is set, which also stops reset from deleting the
                        // frames. Export starts here only if adShown is already true; otherwise
                        // only saveDone records that the frames are ready.
                        if (frameIndex == 272) {
                            Log.e("#DEBUG", "   SaveBitmap SavedImage  complete");
                            saveDone = true;
                            if (adShown) {
                                new ExportTask(VideoEditorActivityTheme3.this,"9").execute();
                            }
                        } else if (frameIndex == 238 ||
                                frameIndex == 204 ||
                                frameIndex == 170 ||
                                frameIndex == 136 ||
                                frameIndex == 102 ||
                                frameIndex == 68 ||
                                frameIndex == 34) {
                            startAnimation(0);
                        }
                        break;
                    case 2:
                        if (frameIndex == 272) {
                            Log.e("#DEBUG", "   SaveBitmap SavedImage  complete");
                            saveDone = true;
                            if (adShown) {
                                new ExportTask(VideoEditorActivityTheme3.this,"9").execute();
                            }
                        } else if (frameIndex == 238 ||
                                frameIndex == 204 ||
                                frameIndex == 170 ) {
                            startAnimation(1);
                        } else if (frameIndex == 136 ||
                                frameIndex == 102 ||
                                frameIndex == 68 ||
                                frameIndex == 34) {
                            startAnimation(0);
                        }
                        break;
                    case 3:
                        if (frameIndex == 272) {
                            Log.e("#DEBUG", "   SaveBitmap SavedImage  complete");
                            saveDone = true;
                            if (adShown) {
                                new ExportTask(VideoEditorActivityTheme3.this,"9").execute();
                            }
                        } else if (frameIndex == 238 ||
                                frameIndex == 204) {
                            startAnimation(2);
                        } else if (frameIndex == 170 ||
                                frameIndex == 136) {
                            startAnimation(1);
                        } else if (frameIndex == 102 ||
                                frameIndex == 68 ||
                                frameIndex == 34) {
                            startAnimation(0);
                        }
                        break;
                    case 4:
                        if (frameIndex == 272) {
                            Log.e("#DEBUG", "   SaveBitmap SavedImage  complete");
                            saveDone = true;
                            if (adShown) {
                                new ExportTask(VideoEditorActivityTheme3.this,"9").execute();
                            }
                        } else if (frameIndex == 238) {
                            startAnimation(3);
                        } else if (frameIndex == 204 ||
                                frameIndex == 170) {
                            startAnimation(2);
                        } else if (frameIndex == 136 ||
                                frameIndex == 102) {
                            startAnimation(1);
                        } else if (frameIndex == 68 ||
                                frameIndex == 34) {
                            startAnimation(0);
                        }
                        break;
                    case 5:
                        if (frameIndex == 272) {
                            Log.e("#DEBUG", "   SaveBitmap SavedImage  complete");
                            saveDone = true;
                            if (adShown) {
                                new ExportTask(VideoEditorActivityTheme3.this,"9").execute();
                            }
                        } else if (frameIndex == 238) {
                            startAnimation(4);
                        } else if (frameIndex == 204) {
                            startAnimation(3);
                        } else if (frameIndex == 170 ||
                                frameIndex == 136) {
                            startAnimation(2);

                        } else if (frameIndex == 102 ||
                                frameIndex == 68) {
                            startAnimation(1);

                        } else if (frameIndex == 34) {
                            startAnimation(0);

                        }
                        break;
                    // With 6 slides, slide 0 gets the first two rounds, slide 5 the last two, and
                    // each slide between one round.
                    case 6:
                        if (frameIndex == 272) {
                            Log.e("#DEBUG", "   SaveBitmap SavedImage  complete");
                            saveDone = true;
                            if (adShown) {
                                new ExportTask(VideoEditorActivityTheme3.this,"9").execute();
                            }
                        } else if (frameIndex == 238 ||
                                frameIndex == 204) {
                            startAnimation(5);
                        } else if (frameIndex == 170) {
                            startAnimation(4);
                        } else if (frameIndex == 136) {
                            startAnimation(3);
                        } else if (frameIndex == 102) {
                            startAnimation(2);
                        } else if (frameIndex == 68) {
                            startAnimation(1);
                        } else if (frameIndex == 34) {
                            startAnimation(0);
                        }
                        break;
                    // With 7 slides, each slide gets one round, except slide 0, which gets the
                    // first round and the one starting at 34.
                    case 7:
                        if (frameIndex == 272) {
                            Log.e("#DEBUG", "   SaveBitmap SavedImage  complete");
                            saveDone = true;
                            if (adShown) {
                                new ExportTask(VideoEditorActivityTheme3.this,"9").execute();
                            }
                        } else if (frameIndex == 238) {
                            startAnimation(6);
                        } else if (frameIndex == 204) {
                            startAnimation(5);
                        } else if (frameIndex == 170) {
                            startAnimation(4);
                        } else if (frameIndex == 136) {
                            startAnimation(3);
                        } else if (frameIndex == 102) {
                            startAnimation(2);
                        } else if (frameIndex == 68) {
                            startAnimation(1);
                        } else if (frameIndex == 34) {
                            startAnimation(0);
                        }
                        break;
                }

            }
            super.onPostExecute(obj);
        }

        public SaveBitmapsTask() {
        }

        public void onPreExecute() {
            bitmaps = new ArrayList();
            bitmaps.addAll(frameBitmaps);
            Log.e("SaveAsyc", "Start");
            super.onPreExecute();
        }
    }

    /**
     * Only a successful return from the font request applies the font chosen there, read from the
     * static typeface, to both captions; other results are ignored.
     */
    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == requestCodeFont) {
            subtitleText.setTypeface(SelectFontStyleActivityTheme3.typeface);
            titleText.setTypeface(SelectFontStyleActivityTheme3.typeface);
        }
    }

    /**
     * The caption animations repeat without end, so the last ones stop when the screen goes.
     */
    @Override
    public void onDestroy() {
        if (animator != null)
            animator.cancel();
        if (lyricsAnimator != null)
            lyricsAnimator.cancel();
        super.onDestroy();
    }

    /**
     * Also called directly from onLyricSelected. It sets leaving so a pending startAnimation ends
     * the loop, cancels unfinished capture and deletes the temp frames unless saveDone is set, and
     * stops playback. While saving is still running and the ad dialog is in play, it also closes
     * the dialog and its timer, which onResume reopens.
     */
    @Override
    public void onPause() {
        visible(lyricImageView);
        visible(frameImageView );
        leaving = true;
        reset();
        resetPlayback();
        if (!saveDone && adShown) {
            adDialog.dismiss();
            countDownTimer.cancel();
            adDialog = null;
        }
        super.onPause();
    }

    public void visible(View view) {
        view.setVisibility(View.VISIBLE);
    }

    /**
     * Acts only once lyrics are loaded: applies the all-caps preference to both captions, posts
     * ResetRunnable on videoLayout, and reopens the ad dialog with a new timer if saving was
     * interrupted while the dialog was up.
     */
    @Override
    public void onResume() {
        if (lyricsFile != null) {
            if (prefs.isAllCaps()) {
                subtitleText.setAllCaps(true);
                titleText.setAllCaps(true);
            } else {
                subtitleText.setAllCaps(false);
                titleText.setAllCaps(false);
            }
            videoLayout.post(new ResetRunnable(this));

            if (!saveDone && adShown) {
                showAdDialog();
            }
        }
        super.onResume();
    }

    /**
     * reset returns the player to the idle state, the only state in which setDataSource is
     * allowed, so this can restart a song that is already playing. prepare blocks until the file
     * at AppState.songPath is ready. Any failure, including a null songPath, is logged, and the
     * slide cycle does not start.
     */
    public void startPlayback() {
        try {
            mediaPlayer.reset();
            mediaPlayer.setDataSource(AppState.songPath);
            mediaPlayer.prepare();
            mediaPlayer.start();
            mediaPlayer.setOnCompletionListener(new PlaybackCompletionListener(this));
            // Playback begins from the first slide; nextFrame shows it and posts
            // PlaybackProgressRunnable after frameDuration ms.
            currentIndex = 0;

            nextFrame();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Asks for the video name, prefilled with lovelyrical_ and a timestamp from
     * ShareVideoActivity.formatTimestamp, with the cursor placed at the end; RenameOkListener
     * receives the text field and the dialog.
     */
    public void showNameDialog() {
        final Dialog dialog = new Dialog(VideoEditorActivityTheme3.this);
        StringHelper.setupDialog(0, dialog.getWindow(), dialog, 1, R.layout.dialog_rename);
        TextView tvMsg = dialog.findViewById(R.id.tvMsg);
        dialog.getWindow().setSoftInputMode(5);
        ImageView done = dialog.findViewById(R.id.btn_confirm);
        ImageView cancel = dialog.findViewById(R.id.button_cancel);
        EditText editText = dialog.findViewById(R.id.edText);
        tvMsg.setTypeface(typeface);
        editText.setTypeface(typeface);
        editText.setText("lovelyrical_" + ShareVideoActivity.formatTimestamp(System.currentTimeMillis()));
        editText.setSelection(editText.getText().length());

        done.setOnClickListener(new RenameOkListener(VideoEditorActivityTheme3.this, editText, dialog));
        cancel.setOnClickListener(new RenameCancelListener(VideoEditorActivityTheme3.this, dialog));
        dialog.show();
    }

    /**
     * Rebuilds both path lists from the working folder. Files in its temp subfolder whose names
     * contain anim go to animPaths, and files in the folder itself whose names contain dd go to
     * imagePaths; each list is then sorted with its comparator. A missing folder leaves its list
     * empty.
     */
    public void loadFiles() {
        animPaths.clear();
        imagePaths.clear();
        String path = Environment.getExternalStorageDirectory() + File.separator + getString(R.string.base_folder) + File.separator + getString(R.string.current_folder)+ "/temp";
        File figitem = new File(path);
        if (figitem.isDirectory()) {
            // tempFiles is reused for both listings and ends up holding the second one.
            tempFiles = figitem.listFiles();

            for (int i = tempFiles.length - 1; i >= 0; i--) {
                if (tempFiles[i].getName().contains("anim")) {
                    animPaths.add(tempFiles[i].getAbsolutePath());
                }
            }
            Collections.sort(animPaths, new SongNameComparator(VideoEditorActivityTheme3.this));
        }
        path = Environment.getExternalStorageDirectory() + File.separator + getString(R.string.base_folder) + File.separator + getString(R.string.current_folder);
        File figside = new File(path);
        if (figside.isDirectory()) {
            tempFiles = figside.listFiles();

            for (int i = tempFiles.length - 1; i >= 0; i--) {
                if (tempFiles[i].getName().contains("dd")) {
                    imagePaths.add(tempFiles[i].getAbsolutePath());
                }
            }
            Collections.sort(imagePaths, new LyricNameComparator(VideoEditorActivityTheme3.this));
        }
    }

    /**
     * Stops the song by returning the player to idle and removes every pending callback on
     * handler, which ends the slide cycle and any posted TitleRunnable or ResetRunnable2. It then
     * puts the last slide back on lyricImageView and shows the play icon.
     */
    public void resetPlayback() {
        lyricImageView.clearAnimation();
        mediaPlayer.reset();
        handler.removeCallbacksAndMessages(null);
        loadImage(imagePaths.get(slideCount-1), lyricImageView);
        lyricImageView.setVisibility(View.VISIBLE);
        playButton.setImageResource(R.drawable.play);

    }

    /**
     * Once saveDone is true this only clears animations, keeping the finished frames and pending
     * handler work. Before that, it drops queued handler callbacks and frames, cancels both tasks
     * with interruption (their loops check isCancelled), and queues DeleteTempTask to remove the
     * temp folder.
     */
    public void reset() {
        clearAnimations();
        if (!saveDone) {
            handler.removeCallbacksAndMessages(null);
            frameBitmaps.clear();
            if (captureTask != null) {
                captureTask.cancel(true);
            }
            if (saveTask != null) {
                saveTask.cancel(true);
            }
            new DeleteTempTask().execute();
            Log.e("SavedImage", "Reset...!");
        }
    }

    /**
     * Sizes are scaled from a 1080x1920 reference: on a 720x1280 screen, 70 by 70 becomes 46 by 46
     * pixels and a margin of 40 becomes 26.
     */
    public void layoutViews() {
        LayoutParams pauseLayoutParams = new LayoutParams(
                (screenWidth * 70) / 1080, (screenHeight * 70) / 1920);
        pauseLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
        pauseLayoutParams.setMargins((screenWidth * 40) / 1080, 0, 0, 0);

        LayoutParams songListLayoutLayoutParams = new LayoutParams(
                (screenWidth * 70) / 1080, (screenHeight * 70) / 1920);
        songListLayoutLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
        songListLayoutLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        songListLayoutLayoutParams.setMargins(0, 0, (screenWidth * 40) / 1080, 0);

        // layoutType 1 gives the video area the full screen; other types get a square of side
        // screenWidth, and that is also the size captureView records for each frame.
        if (StartActivity.layoutType == 1) {
            videoLayout.setLayoutParams(new LayoutParams(screenWidth, screenHeight));
        } else {
            videoLayout.setLayoutParams(new LayoutParams(screenWidth, screenWidth));
        }
        LayoutParams timeLayoutParams = new LayoutParams((screenWidth * 150) / 1080, (screenHeight * 150) / 1920);
        timeLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        LayoutParams progressLayoutParams = new LayoutParams((screenWidth * 163) / 1080, (screenHeight * 167) / 1920);
        progressLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        // The square case also centres the preview and gives bottomLayout the same square.
        if (StartActivity.layoutType == 1) {
            RelativeLayout.LayoutParams params = new
                    RelativeLayout.LayoutParams(screenWidth, screenHeight);
            previewView.setLayoutParams(params);
            previewLayout.setLayoutParams(params);
        } else {
            RelativeLayout.LayoutParams params = new
                    RelativeLayout.LayoutParams(screenWidth, screenWidth);
            params.addRule(RelativeLayout.CENTER_IN_PARENT);
            previewView.setLayoutParams(params);
            previewLayout.setLayoutParams(params);
            bottomLayout.setLayoutParams(params);

        }
        // Height 0 with weight 8 lets contentLayout take its weighted share of the parent
        // LinearLayout's height.
        LinearLayout.LayoutParams parms=new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,0);
        parms.weight=8;
        contentLayout.setLayoutParams(parms);

    }

    /**
     * In mode 0, shows slide currentIndex with its lyric animation, then posts
     * PlaybackProgressRunnable after frameDuration ms, 7500 ms for 4 slides. resetPlayback removes
     * this pending post.
     */
    public void nextFrame() {

        if (mode == 0) {
            animateLyrics(currentIndex);
        }

        handler.postDelayed(new PlaybackProgressRunnable(this), frameDuration);
    }

    /**
     * reset runs before saveDone is cleared, so frames from a finished save are not cancelled or
     * deleted here. The flags are then cleared for a fresh run, and ResetRunnable2 is posted on
     * handler one second later.
     */
    public void resetAll() {
        reset();
        saveDone = false;
        leaving = false;
        handler.postDelayed(new ResetRunnable2(this), 1000);
    }

    /**
     * Starts rendering from scratch: with frameIndex at 0 the next files are numbered from 0
     * again, and in mode 0 the first round animates slide 0.
     */
    public void restartFrames() {

        frameIndex = 0;
        if (mode == 0) {
            startAnimation(0);

        }

    }



    // The lyric fields as the lyrics popup's item listener reaches them: "raw" is the first text
    // (playback), the other the second (capture).
    public static void setRawLyricsBuilder(VideoEditorActivityTheme3 a, StringBuilder b) { a.firstLyricsBuilder = b; }
    public static StringBuilder getRawLyricsBuilder(VideoEditorActivityTheme3 a) { return a.firstLyricsBuilder; }
    public static void setLyricsBuilder(VideoEditorActivityTheme3 a, StringBuilder b) { a.secondLyricsBuilder = b; }
    public static StringBuilder getLyricsBuilder(VideoEditorActivityTheme3 a) { return a.secondLyricsBuilder; }
    public static void setCurrentLine(VideoEditorActivityTheme3 a, String line) { a.currentLine = line; }
    public static String getCurrentLine(VideoEditorActivityTheme3 a) { return a.currentLine; }
    public static void setRawLyrics(VideoEditorActivityTheme3 a, String text) { a.firstLyrics = text; }
    public static void setLyrics(VideoEditorActivityTheme3 a, String text) { a.secondLyrics = text; }
}
