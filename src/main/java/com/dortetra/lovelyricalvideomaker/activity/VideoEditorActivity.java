/*
 * Runs the lyric video editor. It copies a chosen song and lyric file out of the app assets,
 * previews the lyrics line by line over eight slide images while the song plays, and exports by
 * capturing the slide frame into numbered JPEG files. Preview draws in slots B and D, using
 * subtitleText and bottomLabelBox. Export draws in slots A and C, using titleText and topLabelBox.
 * Export is a chain of steps: a slide step starts a capture, the capture feeds a save task, and
 * the save task's onPostExecute picks the next slide from savedImageCount until all frames are
 * written. Static flags (paused, saveComplete, shareAfterSave, themeStyle) steer that chain, and
 * resetSession stops it and deletes the temp frames unless saveComplete is set.
 */
package com.dortetra.lovelyricalvideomaker.activity;

import listener.RecyclerItemClickListener;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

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
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import com.facebook.ads.AdIconView;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.jackandphantom.circularprogressbar.CircleProgressbar;
import com.larswerkman.holocolorpicker.ColorPicker;
import com.dortetra.lovelyricalvideomaker.R;
import com.larswerkman.holocolorpicker.OpacityBar;
import com.larswerkman.holocolorpicker.SVBar;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;

import common.AppState;
import common.PreferenceHelper;

import app.listeners.EditorTextApplyTask;
import app.listeners.EditorTextCommitTask;
import app.listeners.EditorLineSplitTask;
import app.listeners.EditorTextLoadTask;
import app.listeners.EditorTextSetTask;
import app.listeners.EditorAnimateTextTask;
import app.listeners.EditorBackClickListener;
import app.listeners.EditorShowTextTask;
import app.listeners.EditorTextLayoutTask;
import app.listeners.EditorLineAddTask;
import app.listeners.EditorTextCaptureTask;
import app.listeners.EditorTextPreviewTask;
import app.listeners.LyricLineSplitTask;
import app.listeners.VideoTextApplyTask;
import app.listeners.PlayPauseClickListener;
import app.listeners.VideoTitleApplyTask;
import app.listeners.TextAnimationRunnable;
import app.listeners.ViewFadeInRunnable;
import app.listeners.SaveNameClickListener;
import app.listeners.VideoDialogDismissListener;
import app.listeners.FastProgressTimer;
import app.listeners.ProgressCountdownTimer;
import app.listeners.EditorAdListener;
import app.listeners.ShareLaunchRunnable;
import app.listeners.EditorRefreshRunnable;
import app.listeners.FontStyleClickListener;
import app.listeners.SlideDownClickListener;
import app.listeners.SlideDownPanelClickListener;
import app.listeners.EditorModeZeroClickListener;
import app.listeners.LyricsPickerClickListener;
import app.listeners.EditorModeOneClickListener;
import app.listeners.EditorResetClickListener;
import app.listeners.EditorModeThreeClickListener;
import app.listeners.SlideUpPanelClickListener;
import app.listeners.EditorModeTwoClickListener;
import app.listeners.ThemeButtonClickListener;
import app.listeners.VideoEditorPauseClickListener;
import app.listeners.VideoEditorSettingClickListener;
import app.listeners.VideoEditorShowPanelClickListener;
import app.listeners.VideoEditorLayoutRunnable;
import app.listeners.VideoEditorStartRunnable;
import app.listeners.ShowViewAnimationListener;
import app.listeners.HideViewAnimationListener;
import app.listeners.VideoEditorDelayedStartRunnable;
import app.listeners.CaseInsensitiveComparator;
import app.listeners.CaseInsensitiveNameComparator;
import app.listeners.VideoEditorPlaybackRunnable;
import app.listeners.VideoEditorCompletionListener;
import app.listeners.ColorPickConfirmClick;
import app.listeners.DialogDismissClick;
import app.listeners.HideImageViewRunnable;
import app.listeners.ColorChooserCallback;
import app.listeners.ViewDrawRunnable;
import app.listeners.LyricLineSplitRunnable;
import app.listeners.VideoDrawingCacheRunnable;
import app.listeners.LyricLineDispatchRunnable;

import app.gallery.FontListAdapter;
import app.gallery.TextureLoader;
import adapter.ThemeAdapter;

import task.ProjectSaveTask;
import task.VideoAudioMergeTask;

/**
 * Activity that holds all editor state. Most fields are public, and several are static, so the
 * listener and runnable classes in app.listeners, which take this activity in their constructors,
 * can read and change them directly.
 */
public class VideoEditorActivity extends Activity {

    public static int firstRequestCode = 888;
    public static int secondRequestCode = 999;
    /**
     * Theme index, 0 to 7. It picks the preview method in startLyricCycle, the first export step
     * in showFirstFrame and the branch in each save task's onPostExecute. Theme 0 exports one
     * frame per slide through SingleBitmapSaveTask; themes 1 to 7 export 34 frames per slide
     * through BitmapCaptureTask and BitmapListSaveTask.
     */
    public static int themeStyle;
    /**
     * Set by onPause. While it is true, showSlideAt and every playSlideTransition method reset the
     * session instead of moving to the next slide. onSaveFinished also checks it: it posts a
     * notification and finishes instead of opening the share screen.
     */
    public static boolean paused;
    /**
     * Becomes true once the last frame is written: 8 frames for theme 0, 272 for the other themes.
     * While it is true, resetSession only stops animations and keeps the handlers, tasks and temp
     * frames, so a finished export is not deleted by a later pause or back press.
     */
    public static boolean saveComplete;
    /**
     * True when an export was started for sharing. At completion it makes the save tasks start
     * ProjectSaveTask. In onPause and onResume it makes the progress dialog close and then reopen.
     * onCreate clears it.
     */
    public static boolean shareAfterSave;
    /**
     * Screen size in pixels, stored statically in onCreate. Layout sizes scale from a 1080 x 1920
     * reference, and captureViewBitmap uses the height to choose the export frame size.
     */
    public static int screenHeight;
    /**
     * Static so other classes can reach them. titleText holds the current export line and the font
     * and color that top labels copy. subtitleText does the same for preview labels.
     */
    public static TextView titleText, subtitleText;
    public static Activity currentActivity;
    /**
     * Non-cancelable dialog shown in onCreate when layoutType is 1. startVideoRender dismisses it
     * when rendering fails.
     */
    public static Dialog loadingDialog;
    public static int screenWidth;
    /**
     * Hand-off list from BitmapCaptureTask to BitmapListSaveTask. The save task copies it into its
     * own list in onPreExecute, so clearing this list afterwards does not drop frames that are
     * still being written.
     */
    public static ArrayList<Bitmap> savedBitmaps = new ArrayList<>();
    /**
     * When false, every label builder that checks it picks its corner from lastPosition instead of
     * lyricPosition or slideIndex. onCreate sets it to true.
     */
    public static boolean initialized = true;
    public static boolean saveInProgress = false;

    public ImageView imageSlotA, imageSlotB, pickImageA, pickImageB, playButton, bannerImage, imageSlotZ,
            logoView, shareButton, backButton;
    public ImageView slotImageA, slotImageB, slotImageC, slotImageD;
    /**
     * Fallback corner index used by the label builders while initialized is false.
     */
    public int lastPosition;
    public OpacityBar opacityBar;
    public SVBar saturationValueBar;
    public ColorPicker colorPicker;
    /**
     * Asset file names from the lyrics/, songs/, fonts/, texture/ and theme/ folders.
     * copyLyricAsset and copySongAsset index into the first two; onCreate lists the last three.
     */
    public String[] lyricAssetNames;
    public String[] songAssetNames;
    public String[] fontAssetNames;
    public String[] textureAssetNames;
    public String[] themeAssetNames;
    public String[] lyricLines, lyricLinesCopy;
    /**
     * loadingTimer always refers to whichever of the two timers showLoadingDialog started, so
     * onPause can cancel it without knowing the theme.
     */
    public CountDownTimer loadingTimer, loadingTimerShort, loadingTimerLong;
    /**
     * Last frame returned by captureViewBitmap. It is read and written on the capture worker
     * through getCaptureBitmap and setCaptureBitmap, and null means no usable frame yet.
     */
    public Bitmap captureBitmap;
    /**
     * Both are reset to null at the start of each capture. rawBitmap has the view's own size;
     * scaledBitmap is the 720-pixel-wide frame that is returned.
     */
    public Bitmap rawBitmap, scaledBitmap;
    public RelativeLayout mainLayout, previewLayout, bottomPanel, captureFrame, colorFrame;
    /**
     * The current export tasks, kept so resetSession can cancel them. Each slide step replaces
     * bitmapCaptureTask with a new task.
     */
    public BitmapCaptureTask bitmapCaptureTask;
    public BitmapListSaveTask bitmapSaveTask;
    public MediaPlayer mediaPlayer;
    /**
     * Preview line index passed to the theme's show method; startPlayback sets it back to 0.
     */
    public int lyricIndex;
    public PreferenceHelper capsHelper;
    public CircleProgressbar progressRing;
    public TextView percentText;
    public Dialog mainDialog;
    public LinearLayout topLeftBox, topCenterBox, topRightBox, bottomLeftBox, bottomRightBox;
    public LinearLayout themeBox, textBox, topLabelBox, bottomLabelBox, toolbarBox;
    /**
     * slideIndex is the export slide (0 to 7) and also picks the top label's corner. lyricPosition
     * is the preview line and picks the bottom label's corner. savedImageCount counts written
     * frames and gives the number in the next frame's file name.
     */
    public int slideIndex, lyricPosition, savedImageCount;
    public File lyricFile;
    public Typeface fontTypeface;
    public ImageLoader imageLoader;
    public RecyclerView themeRecycler;
    public String videoName;
    public AdView adView;
    public FrameLayout adContainer;
    /**
     * Each loadAnimation call returns a new Animation object, so two fields loaded from the same
     * resource (wipeK and zoomOutLeft, for example) can run at once on different views. Animations
     * started on slots A and C serve the export; those on B and D serve the preview. Fields that
     * onCreate does not load are assigned later by the label builders.
     */
    public Animation wipeK, slideDownLeft, fadeInCenter, wipeC, wipeH, wipeD, zoomInLeft, wipeA,
            zoomOutLeft, fadeInRight, fadeOutRight, wipeE, wipeF, wipeJ, slideUpLeft, wipeB,
            topSlideInB, topSlideInD, topFadeInF, lowerShowD, topSlideInA, topSlideInC, topFadeInE, lowerShowB,
            fadeOutBottom, fadeInSlow, lowerShowM, lowerShowN, lowerShowL, lowerShowK,
            fadeInTop, fadeInBottom, lyricSlideInC, lyricSlideInD,
            bottomRightShow, topRightShowAlt, bottomLeftShow, bottomRightSpin,
            topLeftShow, topRightShow, bottomLeftSpin, bottomRightHide,
            lowerShowA, lowerShowC, lowerShowE, lowerShowF, lowerShowG, lowerShowH, lowerShowI, lowerShowJ,
            lyricFadeInB, wipeI, wipeG;
    /**
     * Both handlers are created with the activity on the main thread, so their runnables run on
     * the UI thread. lyricHandler carries the 3.8 s line cycle, delayed label reveals and a few
     * one-off posts. slideHandler carries the 400 ms steps after each slide. resetSession clears
     * both.
     */
    public Handler lyricHandler = new Handler();
    public Handler slideHandler = new Handler();
    public ArrayList<String> pendingSongPaths = new ArrayList<String>();
    /**
     * Hold label strings for the top and bottom label boxes. Each is cleared together with the
     * views in its box.
     */
    public ArrayList<String> xLabelTexts = new ArrayList<String>();
    public File[] tempFiles = null;
    public ArrayList<String> pendingLyricPaths = new ArrayList<String>();
    public ArrayList<String> yLabelTexts = new ArrayList<String>();
    /**
     * Slide images found by loadImageFiles. Indices 0 to 7 are read, and index 7 also serves as
     * the resting image in slot D.
     */
    public ArrayList<String> savedImagePaths = new ArrayList<String>();
    /**
     * Paths of exported frames found in the temp folder by loadImageFiles.
     */
    public ArrayList<String> animImagePaths = new ArrayList<String>();
    /**
     * Color shown first by the color picker dialog, both as its old center color and as its
     * current color.
     */
    public int defaultTextColor = -8323328;

    /**
     * Copies songs/<name> from assets to mysong.mp3 in the export folder, then sets
     * AppState.songPath and dismisses the lyrics picker dialog. For example, temp 2 copies
     * songAssetNames[2]. The target name is fixed, so each copy overwrites the one before it.
     */
    public void copySongAsset(int temp) {
        try {
            InputStream myInput;

            AssetManager assetManager = getAssets();
            if (songAssetNames.length != 0) {
                // An empty asset list copies nothing. An index out of range throws, is caught
                // below, and leaves AppState.songPath unchanged.
                myInput = assetManager.open("songs/" + songAssetNames[temp]);

                // dir.mkdir creates only the last folder level. If the app folder itself is
                // missing, opening the output file fails, the exception is caught and
                // AppState.songPath keeps its old value.
                String path_ = Environment.getExternalStorageDirectory() + "/" + getResources().getString(R.string.app_name) + "/" + getString(R.string.video_export_folder);
                File dir = new File(path_);
                if (!dir.exists())
                    dir.mkdir();

                String fileName = path_ + "/mysong.mp3";
                // Try-with-resources closes both the asset stream and the output file even when a
                // read or write fails. Data moves in 1 KB chunks until read returns -1.
                try (InputStream in = myInput; OutputStream myOutput = new FileOutputStream(fileName)) {
                    byte[] buffer = new byte[1024];
                    int length;
                    while ((length = in.read(buffer)) != -1) {
                        myOutput.write(buffer, 0, length);
                    }
                }
                // The path is set, and the picker dialog dismissed, only after the copy succeeds,
                // so a failed copy leaves the dialog open.
                AppState.songPath = path_ + "/mysong.mp3";
                SelectLyricsActivity.dialog.dismiss();
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (NullPointerException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Copies lyrics/<name> from assets to mytxt.txt in the export folder and sets
     * AppState.lyricsPath; nothing is dismissed here. onCreate reads the lyric file once, so a
     * copy made after this activity is created does not change the lines already loaded.
     */
    public void copyLyricAsset(int temp) {
        try {
            InputStream myInput;

            AssetManager assetManager = getAssets();
            if (lyricAssetNames.length != 0) {
                // An index outside lyricAssetNames throws ArrayIndexOutOfBoundsException, which
                // the last catch prints, and AppState.lyricsPath stays as it was.
                myInput = assetManager.open("lyrics/" + lyricAssetNames[temp]);

                String path_ = Environment.getExternalStorageDirectory() + "/" + getResources().getString(R.string.app_name) + "/" + getString(R.string.video_export_folder);
                File dir = new File(path_);
                if (!dir.exists())
                    dir.mkdir();

                String fileName = path_ + "/mytxt.txt";
                try (InputStream in = myInput; OutputStream myOutput = new FileOutputStream(fileName)) {
                    byte[] buffer = new byte[1024];
                    int length;
                    while ((length = in.read(buffer)) != -1) {
                        myOutput.write(buffer, 0, length);
                    }
                }

                AppState.lyricsPath = path_ + "/mytxt.txt";
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (NullPointerException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Replaces the contents of adContainer with a new adaptive banner whose width is the container
     * width in dp. The width comes from adContainer.getWidth, so the size is right only once
     * layout has run; before that the screen width is used.
     */
    public final void loadBannerAd() {
        // Instantiate the banner ad view.
        adView = new AdView(this);

        // Set the ad unit ID for the banner ad view.
        adView.setAdUnitId(getString(R.string.admob_banner));

        // Removing old children first keeps repeated calls from stacking banners.
        adContainer.removeAllViews();
        adContainer.addView(adView);
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        float density = outMetrics.density;
        float adWidthPixels = adContainer.getWidth();
        // If the ad hasn't been laid out, default to the full screen width.
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }
        // Adaptive sizes take dp. For example, a 1080 px container at density 2.625 gives 411.43,
        // which is cast down to 411 dp.
        int adWidth = (int) (adWidthPixels / density);
        // The SDK picks the banner height for this width and the current orientation.
        AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
        adView.setAdSize(adSize);
        AdRequest adRequest = new AdRequest.Builder().build();
        // Start loading the ad in the background.
        adView.loadAd(adRequest);
    }

    /**
     * Builds a new non-cancelable progress dialog, starts a countdown timer that drives its ring
     * and percent text, shows it, and then asks for a native ad to fill it. onResume calls this
     * again for an interrupted share export after onPause has dismissed the previous dialog.
     */
    public void showLoadingDialog() {
        mainDialog = new Dialog(this, 2131821044);
        mainDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mainDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mainDialog.setContentView(2131493002);
        mainDialog.setCancelable(false);
        TextView t_status = mainDialog.findViewById(2131296854);
        percentText = mainDialog.findViewById(2131296871);
        t_status.setTypeface(fontTypeface);
        percentText.setTypeface(fontTypeface);
        progressRing = mainDialog.findViewById(2131296690);
        // A maximum of 100 makes ring progress a percentage, matching the "100%" set in
        // onSaveFinished.
        progressRing.setMaxProgress(100f);
        // Both timers run for 140 s. Theme 0 ticks every 400 ms (350 ticks) and the other themes
        // every 1000 ms (140 ticks). CountDownTimer.start returns the timer itself, so
        // loadingTimer is the running one.
        boolean longMetalStyle = themeStyle == 0;
        if (longMetalStyle) {
            loadingTimerShort = new FastProgressTimer(this, 140000, 400);
            loadingTimer = loadingTimerShort.start();
        } else {
            loadingTimerLong = new ProgressCountdownTimer(this, 140000, 1000);
            loadingTimer = loadingTimerLong.start();
        }

        mainDialog.show();
        // The listener gets this exact dialog, so an ad that arrives late still fills the dialog
        // it was requested for.
        final Dialog fadsdialog = mainDialog;
        final NativeAd nativeAd = new NativeAd(this, getResources().getString(R.string.fb_native));
        nativeAd.setAdListener(new EditorAdListener(this, fadsdialog, nativeAd));
        // Request an ad
        nativeAd.loadAd();
    }

    /**
     * Static entry point for classes that hold the activity and a loaded ad; it forwards to
     * populateNativeAd.
     */
    public static void showNativeAd(VideoEditorActivity activity, Dialog dialog, NativeAd nativeAd) {
        activity.populateNativeAd(dialog, nativeAd);
    }

    /**
     * Static entry point that forwards to loadBannerAd.
     */
    public static void requestBannerAd(VideoEditorActivity activity) {
        activity.loadBannerAd();
    }

    /**
     * Binds a loaded Audience Network native ad into the ad area of the given dialog. It inflates
     * the ad layout, fills the text views from the ad, adds the AdChoices view and registers the
     * views for impressions and clicks.
     */
    public final void populateNativeAd(Dialog dialog, NativeAd nativeAd) {
        // Drops any earlier view binding of this ad before it is registered against the new
        // layout.
        nativeAd.unregisterView();
        NativeAdLayout nativeAdLayout = dialog.findViewById(2131296639);
        LayoutInflater inflater = LayoutInflater.from(this);
        // The layout is inflated with attachToRoot false and then added explicitly, so it gets
        // nativeAdLayout's layout params without being attached twice.
        LinearLayout adLayout = (LinearLayout) inflater.inflate(2131492987, nativeAdLayout, false);
        nativeAdLayout.addView(adLayout);
        LinearLayout adChoicesContainer = adLayout.findViewById(2131296332);
        AdOptionsView adOptionsView = new AdOptionsView(this, nativeAd, nativeAdLayout);
        // Clearing first keeps exactly one AdOptionsView in the container.
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);
        AdIconView nativeAdIcon = adLayout.findViewById(2131296640);
        TextView nativeAdTitle = adLayout.findViewById(2131296644);
        MediaView nativeAdMedia = adLayout.findViewById(2131296641);
        TextView nativeAdSocialContext = adLayout.findViewById(2131296642);
        TextView nativeAdBody = adLayout.findViewById(2131296637);
        TextView sponsoredLabel = adLayout.findViewById(2131296643);
        Button nativeAdCallToAction = adLayout.findViewById(2131296638);
        nativeAdTitle.setText(nativeAd.getAdvertiserName());
        nativeAdBody.setText(nativeAd.getAdBodyText());
        nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
        // INVISIBLE rather than GONE keeps the button's space, so the layout does not shift when
        // an ad has no call to action.
        nativeAdCallToAction.setVisibility(!nativeAd.hasCallToAction() ? View.INVISIBLE : View.VISIBLE);
        nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
        sponsoredLabel.setText(nativeAd.getSponsoredTranslation());
        // Only the title and the call-to-action button are passed as clickable. The media, icon
        // and other views show content but do not open the ad.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        nativeAd.registerViewForInteraction(adLayout, nativeAdMedia, nativeAdIcon, clickableViews);
    }

    /**
     * Sets up screen metrics, the image loader, dialogs, views and click listeners, then loads
     * slide images and animations. It then reads the lyric file and starts the preview; for
     * layoutType 1 it instead shows loadingDialog and posts VideoEditorLayoutRunnable to the
     * bottom panel.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131492901);

        capsHelper = new PreferenceHelper(this);
        DisplayMetrics position = getResources().getDisplayMetrics();
        // Stored before applyLayoutParams and the label builders run, since all of them scale
        // sizes from these values.
        screenWidth = position.widthPixels;
        screenHeight = position.heightPixels;
        currentActivity = this;

        // The loader is initialized here, before loadImageFiles and the loadImageInto calls below
        // use ImageLoader.getInstance.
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
        loadingDialog.setContentView(R.layout.loading_dialog);
        loadingDialog.setCancelable(false);

        adContainer = findViewById(2131296339);
        // A posted runnable runs after adContainer is attached and laid out, so it sees the real
        // container size.
        adContainer.post(new VideoEditorStartRunnable(this));

        TextView t_back = findViewById(2131296854);
        titleText = findViewById(2131296585);
        subtitleText = findViewById(2131296586);
        themeRecycler = findViewById(2131296850);

        mainLayout = findViewById(2131296851);
        themeBox = findViewById(2131296472);
        backButton = findViewById(2131296413);
        // If listing assets/theme fails, the recycler has no adapter, but the touch listener below
        // is still attached.
        try {
            themeAssetNames = getResources().getAssets().list("theme");
            ThemeAdapter themeAdapter = new ThemeAdapter(this, themeAssetNames);
            LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false);
            themeRecycler.setLayoutManager(layoutManager);
            themeRecycler.setAdapter(themeAdapter);
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Touches on theme items go to ColorChooserCallback through RecyclerItemClickListener.
        themeRecycler.addOnItemTouchListener(new RecyclerItemClickListener(this, themeRecycler, new ColorChooserCallback(this)));

        bottomPanel = findViewById(2131296705);
        toolbarBox = findViewById(2131296525);
        topLabelBox = findViewById(2131296343);
        bottomLabelBox = findViewById(2131296344);
        slotImageA = findViewById(2131296879);
        slotImageB = findViewById(2131296880);
        slotImageC = findViewById(2131296881);
        slotImageD = findViewById(2131296882);

        captureFrame = findViewById(2131296731);
        colorFrame = findViewById(2131296732);
        previewLayout = findViewById(2131296422);
        playButton = findViewById(R.id.play);
        bannerImage = findViewById(2131296544);
        imageSlotZ = findViewById(2131296358);
        logoView = findViewById(2131296471);
        topRightBox = findViewById(2131296769);
        topCenterBox = findViewById(2131296768);
        topLeftBox = findViewById(2131296766);
        bottomLeftBox = findViewById(2131296770);
        bottomRightBox = findViewById(2131296772);
        pickImageA = findViewById(2131296859);
        pickImageB = findViewById(2131296860);
        imageSlotA = findViewById(2131296373);
        textBox = findViewById(2131296634);

        imageSlotB = findViewById(2131296374);
        shareButton = findViewById(2131296695);
        imageSlotZ.setOnClickListener(new EditorBackClickListener(this));
        titleText.setTypeface(fontTypeface);
        subtitleText.setTypeface(fontTypeface);

        // Must run before any savedImagePaths index is read below.
        loadImageFiles();
        // One MediaPlayer serves the whole activity; startPlayback and refreshPreviewImage both
        // reset it before reuse.
        mediaPlayer = new MediaPlayer();
        wipeK = AnimationUtils.loadAnimation(this, R.anim.zoom_out_left);
        slideDownLeft = AnimationUtils.loadAnimation(this, R.anim.slide_down_left);
        fadeInCenter = AnimationUtils.loadAnimation(this, R.anim.fade_in_center);
        wipeC = AnimationUtils.loadAnimation(this, R.anim.wipe_c);
        wipeH = AnimationUtils.loadAnimation(this, R.anim.wipe_h);
        wipeD = AnimationUtils.loadAnimation(this, R.anim.wipe_d);
        zoomInLeft = AnimationUtils.loadAnimation(this, R.anim.zoom_in_left);
        wipeA = AnimationUtils.loadAnimation(this, R.anim.wipe_a);
        zoomOutLeft = AnimationUtils.loadAnimation(this, R.anim.zoom_out_left);
        fadeInRight = AnimationUtils.loadAnimation(this, R.anim.slide_down_left);
        fadeOutRight = AnimationUtils.loadAnimation(this, R.anim.fade_in_center);
        wipeE = AnimationUtils.loadAnimation(this, R.anim.wipe_c);
        wipeF = AnimationUtils.loadAnimation(this, R.anim.wipe_h);
        wipeJ = AnimationUtils.loadAnimation(this, R.anim.wipe_d);
        slideUpLeft = AnimationUtils.loadAnimation(this, R.anim.zoom_in_left);
        wipeB = AnimationUtils.loadAnimation(this, R.anim.wipe_a);
        topSlideInB = AnimationUtils.loadAnimation(this, R.anim.top_slide_in);
        topSlideInD = AnimationUtils.loadAnimation(this, R.anim.top_slide_in_two);
        topFadeInF = AnimationUtils.loadAnimation(this, R.anim.top_fade_in);
        lowerShowD = AnimationUtils.loadAnimation(this, R.anim.lower_show);
        topSlideInA = AnimationUtils.loadAnimation(this, R.anim.top_slide_in);
        topSlideInC = AnimationUtils.loadAnimation(this, R.anim.top_slide_in_two);
        topFadeInE = AnimationUtils.loadAnimation(this, R.anim.top_fade_in);
        lowerShowB = AnimationUtils.loadAnimation(this, R.anim.lower_show);
        fadeOutBottom = AnimationUtils.loadAnimation(this, R.anim.fade_out_bottom);
        fadeInSlow = AnimationUtils.loadAnimation(this, R.anim.fade_out_bottom);
        lowerShowM = AnimationUtils.loadAnimation(this, R.anim.lower_show_two);
        lowerShowN = AnimationUtils.loadAnimation(this, R.anim.lower_show_two);
        lowerShowL = AnimationUtils.loadAnimation(this, R.anim.lower_show_l);
        lowerShowK = AnimationUtils.loadAnimation(this, R.anim.lower_show_l);

        playButton.setOnClickListener(new PlayPauseClickListener(this));
        try {
            // The adapter and loader are built and not stored. A failure in any listing is
            // printed, and the rest of onCreate goes on.
            fontAssetNames = getResources().getAssets().list("fonts");
            new FontListAdapter(getApplicationContext(), fontAssetNames);
            textureAssetNames = getResources().getAssets().list("texture");
            new TextureLoader(this, textureAssetNames);
        } catch (Exception e) {
            e.printStackTrace();
        }

        topRightBox.setOnClickListener(new FontStyleClickListener(this));
        textBox.setOnClickListener(new LyricsPickerClickListener(this));
        topLeftBox.setOnClickListener(new EditorResetClickListener(this));
        topCenterBox.setOnClickListener(new SlideUpPanelClickListener(this));
        bottomLeftBox.setOnClickListener(new ThemeButtonClickListener(this));
        themeBox.setOnClickListener(new SlideDownClickListener(this));
        backButton.setOnClickListener(new SlideDownPanelClickListener(this));
        pickImageA.setOnClickListener(new EditorModeZeroClickListener(this));
        pickImageB.setOnClickListener(new EditorModeOneClickListener(this));
        imageSlotA.setOnClickListener(new EditorModeThreeClickListener(this));
        imageSlotB.setOnClickListener(new EditorModeTwoClickListener(this));
        shareButton.setOnClickListener(new VideoEditorPauseClickListener(this));
        bottomRightBox.setOnClickListener(new VideoEditorSettingClickListener(this));
        logoView.setOnClickListener(new VideoEditorShowPanelClickListener(this));
        // Index 7 is the last of the eight slides. With fewer than eight matching files, get(7)
        // throws and both slots stay empty.
        try {
            loadImageInto(savedImagePaths.get(7), slotImageC);
            loadImageInto(savedImagePaths.get(7), slotImageD);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Runs after every view lookup above, because it sets layout params on those views.
        applyLayoutParams();
        // lyricFile stays null when AppState.lyricsPath is null. In that case nothing plays and
        // only the toast below is shown.
        if (AppState.lyricsPath != null) {
            lyricFile = new File(AppState.lyricsPath);
        }
        if (lyricFile != null) {
            StringBuilder text = new StringBuilder();

            try {
                BufferedReader br = new BufferedReader(new FileReader(lyricFile));
                String line;

                // Lines are joined with a newline and split on it again below.
                while ((line = br.readLine()) != null) {
                    text.append(line);
                    text.append('\n');
                }
                br.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            String temp = text.toString();
            // For example, lines "hi" and "yo" give "hi\nyo\n", which splits into ["hi", "yo"];
            // split drops the trailing empty string. lyricLines drives the export and
            // lyricLinesCopy drives the preview.
            lyricLines = temp.split("\n");
            lyricLinesCopy = temp.split("\n");
            // layoutType 1 shows loadingDialog and hands the start to a runnable posted to
            // bottomPanel, which runs after layout. Any other value starts the song and lyric
            // cycle right away.
            if (StartActivity.layoutType == 1) {
                loadingDialog.show();
                bottomPanel.post(new VideoEditorLayoutRunnable(this));
            } else {
                startPlayback();
            }
        } else {
            Toast.makeText(currentActivity, "Something went Wrong Please Try Again...",
                    Toast.LENGTH_SHORT).show();
        }
        // A new editor starts with no pending share and no finished export, and with label
        // builders using live positions.
        shareAfterSave = false;
        saveComplete = false;
        initialized = true;
    }

    /**
     * Draws the given view into a bitmap and scales it to an export frame size; this is called
     * from BitmapCaptureTask's worker thread. If anything fails, it resets the export back to the
     * first slide on the UI thread, waits for that, and returns null.
     */
    public Bitmap captureViewBitmap(View view) {
        rawBitmap = null;
        scaledBitmap = null;
        try {
            // A view with zero width or height makes createBitmap throw, which goes to the outer
            // catch and restarts the export.
            rawBitmap = Bitmap.createBitmap(view.getWidth(),
                    view.getHeight(),
                    Bitmap.Config.ARGB_8888);
            Canvas e = new Canvas(rawBitmap);

            // The view is drawn into the canvas on the UI thread.
            FutureTask<Void> draw = new FutureTask<>(new ViewDrawRunnable(this, view, e), null);
            // Views must be drawn on the UI thread. The draw is queued there, and this worker
            // thread waits for it.
            VideoEditorActivity.this.runOnUiThread(draw);

            try {
                // After the 150 ms sleep, rawBitmap is scaled below only once the draw has
                // finished.
                Thread.sleep(150);
                // get rethrows a failure inside the draw as ExecutionException. The inner catch
                // only handles InterruptedException, so such a failure reaches the outer catch and
                // its restart.
                draw.get();
            } catch (InterruptedException e1) {
                e1.printStackTrace();
                Log.e("#DEBUG", "  ERRORRRR:  " + e1.getMessage());
            }

            // With HD on, heights strictly between 1280 and 1500, or above 1920, give 720 x 1356,
            // and other heights end at 720 x 1280. For example, 1440 and 2340 give 720 x 1356,
            // while 1280 and 1920 give 720 x 1280. With HD off the frame is 720 x 720.
            try {
                if (StartActivity.settings.enableHDVideo) {
                    if (screenHeight > 1280 && screenHeight < 1500 || screenHeight > 1920) {
                        scaledBitmap = Bitmap.createScaledBitmap(rawBitmap, 720, 1356, true);
                    } else {
                        if (screenHeight != 1280 && screenHeight != 1920) {
                            scaledBitmap = Bitmap.createScaledBitmap(rawBitmap, 720, 1184, true);
                        }
                        scaledBitmap = Bitmap.createScaledBitmap(rawBitmap, 720, 1280, true);
                    }
                } else {
                    scaledBitmap = Bitmap.createScaledBitmap(rawBitmap, 720, 720, true);
                }
                return scaledBitmap;
            } catch (Exception ex) {
                ex.printStackTrace();
                Log.e("#DEBUG", "   getBitmapFromView:  Error:  " + ex.getMessage());
                return rawBitmap;
            }
        } catch (Exception e) {
            Log.e("#DEBUG", "  Memory:  Error:  " + e.getMessage());
            // System.gc is only a hint to free memory before the restart.
            System.gc();
            Log.e("#DEBUG", "   getBitmapFromView:  Error:  " + "start_saving");
            // The capture waits for the restart it asks for, whose reset cancels this pass, so that
            // the caller does not retry and ask again before the UI thread has run it.
            FutureTask<Void> restart = new FutureTask<>(() -> {
                resetSession();
                showFirstFrame();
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

    public Bitmap scaleBitmapToFit(Bitmap bitmap, int newWidth, int newHeight) {

        int nWidth, nHeight;
        int imageWidth = bitmap.getWidth();
        int imageHeight = bitmap.getHeight();

        if (imageWidth >= imageHeight) {
            nHeight = (imageHeight * newHeight) / imageWidth;
            if (nHeight > newWidth) {
                nWidth = (newHeight * newWidth) / nHeight;
                nHeight = newWidth;
            } else {
                nWidth = newHeight;
            }

        } else {
            nWidth = (imageWidth * newWidth) / imageHeight;
            if (nWidth > newHeight) {
                nHeight = (newHeight * newWidth) / nWidth;
                nWidth = newHeight;
            } else {
                nHeight = newWidth;
            }
        }
        return Bitmap.createScaledBitmap(bitmap, nWidth, nHeight, true);
    }

    /**
     * Clears the animations on export slots A and C and cancels the export animation objects. The
     * null checks cover fields that only addMarkedLabel and addStyledLabel assign, which stay null
     * until those builders first run. Any exception ends the remaining cancels and is printed.
     */
    public void stopAnimations() {
        try {
            slotImageA.clearAnimation();
            slotImageC.clearAnimation();
            slideDownLeft.cancel();
            wipeK.cancel();
            fadeInCenter.cancel();
            wipeC.cancel();
            wipeH.cancel();
            wipeD.cancel();
            zoomInLeft.cancel();
            wipeA.cancel();
            fadeInSlow.cancel();
            if (lowerShowE != null)
                lowerShowE.cancel();
            if (lowerShowG != null)
                lowerShowG.cancel();
            if (lowerShowA != null) lowerShowA.cancel();
            if (lowerShowI != null) lowerShowI.cancel();
            if (bottomRightShow != null) bottomRightShow.cancel();
            if (topRightShowAlt != null) topRightShowAlt.cancel();
            if (bottomLeftShow != null) bottomLeftShow.cancel();
            if (bottomRightSpin != null) bottomRightSpin.cancel();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Export step for theme 0. If paused, it resets. Otherwise it clears the top labels, shows
     * lyric line `position` in titleText and slide `position` in slot A, posts the label runnable
     * at once, and posts the drawing-cache runnable 1 s later. SingleBitmapSaveTask calls it again
     * with the next index.
     */
    public void showSlideAt(final int position) {
        Log.e("Position", "" + position);
        Log.e("SavedImage", "" + savedImageCount);
        if (paused) {
            resetSession();
        } else {
            topLabelBox.removeAllViews();
            xLabelTexts.clear();
            savedBitmaps.clear();

            try {
                // A lyric file with fewer lines than slides throws here; the exception is printed,
                // and titleText keeps its previous line.
                titleText.setText(lyricLines[position]);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // slideIndex is set before LyricLineSplitRunnable runs, because the top label builders
            // read it to choose a corner.
            slideIndex = position;
            loadImageInto(savedImagePaths.get(slideIndex), slotImageA);
            topLabelBox.bringToFront();
            slideHandler.post(new LyricLineSplitRunnable(this));

            new Handler().postDelayed(new VideoDrawingCacheRunnable(this), 1000);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        int i = firstRequestCode;
    }

    /**
     * Stops the preview and resets the export before leaving, so no handler posts or tasks run
     * against a finishing activity.
     */
    @Override
    public void onBackPressed() {
        refreshPreviewImage();
        resetSession();
        super.onBackPressed();
        finish();
    }

    /**
     * Makes all four slots visible again, undoing gone() from the single-slot themes, then stops
     * preview and export. paused is set first, so any export step that still runs afterwards
     * resets instead of moving on.
     */
    @Override
    public void onPause() {
        visible(slotImageA);
        visible(slotImageC);
        visible(slotImageB);
        visible(slotImageD);
        paused = true;

        resetSession();
        refreshPreviewImage();
        // Only for an unfinished export started for sharing: the progress dialog and its timer are
        // torn down, and onResume builds them again.
        if (!saveComplete) {
            if (shareAfterSave) {
                mainDialog.dismiss();
                loadingTimer.cancel();
                mainDialog = null;
            }
        }

        super.onPause();
    }

    /**
     * Does nothing when no lyric file was loaded. Otherwise it reads the all-caps preference on
     * every resume, so a change made while paused shows on return, and posts
     * VideoEditorDelayedStartRunnable to captureFrame.
     */
    @Override
    public void onResume() {
        if (lyricFile != null) {
            if (capsHelper.isAllCaps()) {
                VideoEditorActivity.titleText.setAllCaps(true);
                subtitleText.setAllCaps(true);
            } else {
                VideoEditorActivity.titleText.setAllCaps(false);
                subtitleText.setAllCaps(false);
            }
            captureFrame.post(new VideoEditorDelayedStartRunnable(this));
            if (!saveComplete) {
                if (shareAfterSave) {
                    showLoadingDialog();
                }
            }
        }
        super.onResume();
    }

    // Saves one captured frame of the sliding theme.
    public class SingleBitmapSaveTask extends AsyncTask<String, String, String> {
        /**
         * Frame to write. It is recycled after a successful write, so the caller must not draw it
         * afterwards.
         */
        public Bitmap bitmap;

        public SingleBitmapSaveTask(Bitmap bitmap) {
            this.bitmap = bitmap;
        }

        @Override
        public void onPreExecute() {
            Log.e("SaveAsyc0", "Start");
            super.onPreExecute();
        }

        /**
         * Writes the frame as temp/anim<savedImageCount>.jpg at JPEG quality 90, replacing any
         * file with that name, then recycles it and increments the count. For example, with a
         * count of 3 it writes anim3.jpg and the count becomes 4. A cancelled task writes nothing.
         */
        @Override
        public String doInBackground(String[] params) {
            if (!isCancelled()) {
                Bitmap bitmap_ = bitmap;
                String _path = Environment.getExternalStorageDirectory() + "/" + getResources().getString(R.string.app_name);
                String fileName = "anim" + savedImageCount + ".jpg";
                File dest = new File(_path + File.separator + getString(R.string.video_export_folder) + "/temp");
                dest.mkdirs();
                File file = new File(dest, fileName);
                if (file.exists())
                    file.delete();
                try {
                    FileOutputStream e1 = new FileOutputStream(file);
                    bitmap_.compress(Bitmap.CompressFormat.JPEG, 90, e1);
                    e1.flush();
                    e1.close();
                    bitmap_.recycle();
                    // The count rises only after a successful write. After a failed write,
                    // onPostExecute calls showSlideAt with the same number, so that slide is
                    // captured again; from count 0 no branch matches and the chain stops.
                    savedImageCount++;
                } catch (Exception saveErr) {
                    Log.e("#DEBUG", "  SaveBitmap0   Save:  " + "Failed" + saveErr.getMessage());
                }
            }
            return null;
        }

        @Override
        public void onPostExecute(String s) {
            // Theme 0 chain: after slide n is written the count is n + 1, which starts slide n +
            // 1. At 8 the export is complete, and ProjectSaveTask starts if it was a share export;
            // that call passes a different second argument than the 34-frame themes.
            if (themeStyle == 0) {
                if (savedImageCount == 8) {
                    Log.e("SavedImage0", "complete");
                    saveComplete = true;
                    if (shareAfterSave) {
                        new ProjectSaveTask(VideoEditorActivity.this, "0.26").execute();
                    }
                } else if (savedImageCount >= 1 && savedImageCount <= 7) {
                    showSlideAt(savedImageCount);
                }
            }
            super.onPostExecute(s);
        }
    }

    /**
     * Captures 34 frames of captureFrame for one slide while its animations play, then hands them
     * to a new BitmapListSaveTask.
     */
    class BitmapCaptureTask extends AsyncTask<String, String, String> {
        public ArrayList<Bitmap> bitmaps;

        public BitmapCaptureTask() {
        }

        @Override
        public void onPreExecute() {
            bitmaps = new ArrayList<Bitmap>();
            super.onPreExecute();
        }

        @Override
        public String doInBackground(String[] params) {
            // Each frame waits at least the 150 ms sleep in captureViewBitmap, so one slide's 34
            // frames span at least 34 x 150 = 5100 ms.
            for (int i = 0; i < 34 && !isCancelled(); i++) {
                try {
                    // Clearing the field first keeps a frame from the previous pass from ending
                    // the retry loop.
                    setCaptureBitmap(VideoEditorActivity.this, null);
                    System.gc();

                    // A null result means captureViewBitmap threw and has asked the UI thread to
                    // reset the export to the first slide, which cancels this task. The loop keeps
                    // asking until a frame comes back or the task is cancelled.
                    do {
                        setCaptureBitmap(VideoEditorActivity.this, captureViewBitmap(captureFrame));
                    } while (getCaptureBitmap(VideoEditorActivity.this) == null && !isCancelled());
                    bitmaps.add(getCaptureBitmap(VideoEditorActivity.this));
                } catch (Exception ex) {
                    Log.e("#DEBUG", "   Bitmap :" + "Fail " + ex.getMessage());
                }
            }
            return null;
        }

        /**
         * AsyncTask calls onCancelled instead of this method when the task was cancelled. A reset
         * between capture and save therefore stops the chain here.
         */
        @Override
        public void onPostExecute(String bitmap) {
            savedBitmaps.clear();
            savedBitmaps.addAll(bitmaps);
            bitmaps.clear();
            bitmaps = null;
            // Execution on AsyncTask's default serial executor means the save runs after this
            // task's background work has ended.
            bitmapSaveTask = new BitmapListSaveTask();
            bitmapSaveTask.execute();
            super.onPostExecute(bitmap);
        }
    }

    /**
     * Writes the frames of one slide to numbered JPEG files, then picks the next slide or ends the
     * export from the running count.
     */
    class BitmapListSaveTask extends AsyncTask<String, String, String> {

        public ArrayList<Bitmap> bitmaps;

        public BitmapListSaveTask() {
        }

        @Override
        public void onPreExecute() {
            // The copy is made on the UI thread before anything else clears savedBitmaps.
            bitmaps = new ArrayList<Bitmap>();
            bitmaps.addAll(savedBitmaps);
            Log.e("SaveAsyc", "Start");
            super.onPreExecute();
        }

        @Override
        public String doInBackground(String[] params) {

            if (bitmaps.size() != 0) {
                // File numbers continue from savedImageCount, so slide 0 writes anim0 to anim33,
                // slide 1 writes anim34 to anim67, and so on.
                for (int i = 0; i < bitmaps.size(); ++i) {
                    if (!isCancelled()) {
                        Bitmap bitmap_ = bitmaps.get(i);
                        String _path = Environment.getExternalStorageDirectory() + "/" + getResources().getString(R.string.app_name);
                        String fileName = "anim" + savedImageCount + ".jpg";
                        File dest = new File(_path + File.separator + getString(R.string.video_export_folder) + "/temp");
                        dest.mkdirs();
                        File file = new File(dest, fileName);
                        if (file.exists())
                            file.delete();
                        try {
                            FileOutputStream e1 = new FileOutputStream(file);
                            bitmap_.compress(Bitmap.CompressFormat.JPEG, 90, e1);
                            e1.flush();
                            e1.close();
                            bitmap_.recycle();
                            savedImageCount++;
                        } catch (Exception saveErr) {
                            Log.e("#DEBUG", "  SaveBitmap  Save :   " + "Failed" + saveErr.getMessage());
                            // A frame that cannot be written restarts the capture on the UI thread,
                            // as a frame that cannot be taken does; the reset cancels this task.
                            runOnUiThread(() -> {
                                resetSession();
                                showFirstFrame();
                            });
                        }
                    }
                }
            } else {
                Log.e("#DEBUG", "   SaveBitmap:  doInBackground:  " + "start_saving");
                runOnUiThread(new EditorRefreshRunnable(VideoEditorActivity.this));
            }
            return null;
        }

        @Override
        public void onPostExecute(String s) {
            // The bitmaps were recycled during writing; clearing only drops the references.
            savedBitmaps.clear();
            bitmaps.clear();
            // Each of the 8 slides adds 34 frames, so 272 frames finish the video.
            if (themeStyle == 1) {
                if (savedImageCount == 272) {
                    Log.e("#DEBUG", "   SaveBitmap SavedImage  " + "complete");
                    saveComplete = true;
                    if (shareAfterSave) {
                        new ProjectSaveTask(VideoEditorActivity.this, "9").execute();
                    }
                } else if (savedImageCount == 238) {
                    playSlideTransition(7);
                } else if (savedImageCount == 204) {
                    playSlideTransition(6);
                } else if (savedImageCount == 170) {
                    playSlideTransition(5);
                } else if (savedImageCount == 136) {
                    playSlideTransition(4);
                } else if (savedImageCount == 102) {
                    playSlideTransition(3);
                } else if (savedImageCount == 68) {
                    playSlideTransition(2);
                } else if (savedImageCount == 34) {
                    playSlideTransition(1);
                }

            } else if (themeStyle == 2) {
                if (savedImageCount == 272) {
                    Log.e("SavedImage", "complete");
                    saveComplete = true;
                    if (shareAfterSave) {
                        new ProjectSaveTask(VideoEditorActivity.this, "9").execute();
                    }
                } else if (savedImageCount == 238) {
                    playSlideTransitionB(7);
                } else if (savedImageCount == 204) {
                    playSlideTransitionB(6);
                } else if (savedImageCount == 170) {
                    playSlideTransitionB(5);
                } else if (savedImageCount == 136) {
                    playSlideTransitionB(4);
                } else if (savedImageCount == 102) {
                    playSlideTransitionB(3);
                } else if (savedImageCount == 68) {
                    playSlideTransitionB(2);
                } else if (savedImageCount == 34) {
                    playSlideTransitionB(1);
                }
            } else if (themeStyle == 3) {
                if (savedImageCount == 272) {
                    Log.e("SavedImage", "complete");
                    saveComplete = true;
                    if (shareAfterSave) {
                        new ProjectSaveTask(VideoEditorActivity.this, "9").execute();
                    }
                } else if (savedImageCount == 238) {
                    playSlideTransitionC(7);
                } else if (savedImageCount == 204) {
                    playSlideTransitionC(6);
                } else if (savedImageCount == 170) {
                    playSlideTransitionC(5);
                } else if (savedImageCount == 136) {
                    playSlideTransitionC(4);
                } else if (savedImageCount == 102) {
                    playSlideTransitionC(3);
                } else if (savedImageCount == 68) {
                    playSlideTransitionC(2);
                } else if (savedImageCount == 34) {
                    playSlideTransitionC(1);
                }
            } else if (themeStyle == 4) {
                if (savedImageCount == 272) {
                    Log.e("SavedImage", "complete");
                    saveComplete = true;
                    if (shareAfterSave) {
                        new ProjectSaveTask(VideoEditorActivity.this, "9").execute();
                    }
                } else if (savedImageCount == 238) {
                    playSlideTransitionD(7);
                } else if (savedImageCount == 204) {
                    playSlideTransitionD(6);
                } else if (savedImageCount == 170) {
                    playSlideTransitionD(5);
                } else if (savedImageCount == 136) {
                    playSlideTransitionD(4);
                } else if (savedImageCount == 102) {
                    playSlideTransitionD(3);
                } else if (savedImageCount == 68) {
                    playSlideTransitionD(2);
                } else if (savedImageCount == 34) {
                    playSlideTransitionD(1);
                }
            } else if (themeStyle == 5) {
                if (savedImageCount == 272) {
                    Log.e("SavedImage", "complete");
                    saveComplete = true;
                    if (shareAfterSave) {
                        new ProjectSaveTask(VideoEditorActivity.this, "9").execute();
                    }
                } else if (savedImageCount == 238) {
                    playSlideTransitionE(7);
                } else if (savedImageCount == 204) {
                    playSlideTransitionE(6);
                } else if (savedImageCount == 170) {
                    playSlideTransitionE(5);
                } else if (savedImageCount == 136) {
                    playSlideTransitionE(4);
                } else if (savedImageCount == 102) {
                    playSlideTransitionE(3);
                } else if (savedImageCount == 68) {
                    playSlideTransitionE(2);
                } else if (savedImageCount == 34) {
                    playSlideTransitionE(1);
                }
            } else if (themeStyle == 6) {
                if (savedImageCount == 272) {
                    Log.e("SavedImage", "complete");
                    saveComplete = true;
                    if (shareAfterSave) {
                        new ProjectSaveTask(VideoEditorActivity.this, "9").execute();
                    }
                } else if (savedImageCount == 238) {
                    playSlideTransitionF(7);
                } else if (savedImageCount == 204) {
                    playSlideTransitionF(6);
                } else if (savedImageCount == 170) {
                    playSlideTransitionF(5);
                } else if (savedImageCount == 136) {
                    playSlideTransitionF(4);
                } else if (savedImageCount == 102) {
                    playSlideTransitionF(3);
                } else if (savedImageCount == 68) {
                    playSlideTransitionF(2);
                } else if (savedImageCount == 34) {
                    playSlideTransitionF(1);
                }
            } else if (themeStyle == 7) {
                if (savedImageCount == 272) {
                    Log.e("SavedImage", "complete");
                    saveComplete = true;
                    if (shareAfterSave) {
                        new ProjectSaveTask(VideoEditorActivity.this, "9").execute();
                    }
                } else if (savedImageCount == 238) {
                    playSlideTransitionG(7);
                } else if (savedImageCount == 204) {
                    playSlideTransitionG(6);
                } else if (savedImageCount == 170) {
                    playSlideTransitionG(5);
                } else if (savedImageCount == 136) {
                    playSlideTransitionG(4);
                } else if (savedImageCount == 102) {
                    playSlideTransitionG(3);
                } else if (savedImageCount == 68) {
                    playSlideTransitionG(2);
                } else if (savedImageCount == 34) {
                    playSlideTransitionG(1);
                }
            }

            super.onPostExecute(s);
        }
    }

    /**
     * Stops the preview: it clears slot D's animation, resets the player (stopping the song),
     * drops lyricHandler posts, and shows image 7 in slot D in front with the play icon.
     * slideHandler posts are left alone.
     */
    public void refreshPreviewImage() {
        slotImageD.clearAnimation();
        mediaPlayer.reset();
        lyricHandler.removeCallbacksAndMessages(null);
        loadImageInto(savedImagePaths.get(7), slotImageD);
        slotImageD.bringToFront();
        slotImageD.setVisibility(View.VISIBLE);
        playButton.setImageResource(R.drawable.play);
    }

    public void startPlayback() {
        try {
            mediaPlayer.reset();
            mediaPlayer.setDataSource(AppState.songPath);
            mediaPlayer.prepare();
            mediaPlayer.start();
            mediaPlayer.setOnCompletionListener(new VideoEditorCompletionListener(this));
            lyricIndex = 0;
            startLyricCycle();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows preview line lyricIndex in the current theme's style and sets the color behind that
     * theme; showFirstFrame sets the same colors on the export frame. Themes outside 0 to 7 show
     * nothing, but the next step is still scheduled.
     */
    public void startLyricCycle() {
        switch (themeStyle) {
            case 0:
                showSubtitleAt(lyricIndex);
                break;
            case 1:
                showLyricAt(lyricIndex);
                colorFrame.setBackgroundColor(Color.parseColor("#fd9627"));
                break;
            case 2:
                showAnimatedLyric(lyricIndex);
                colorFrame.setBackgroundColor(Color.parseColor("#555555"));
                break;
            case 3:
                showCornerLyricAt(lyricIndex);
                colorFrame.setBackgroundColor(Color.parseColor("#555555"));
                break;
            case 4:
                showPlainLyricAt(lyricIndex);
                colorFrame.setBackgroundColor(Color.parseColor("#282828"));
                break;
            case 5:
                showFadeLyricAt(lyricIndex);
                colorFrame.setBackgroundColor(Color.parseColor("#00ffea"));
                break;
            case 6:
                showSlideLyricAt(lyricIndex);
                colorFrame.setBackgroundColor(Color.parseColor("#0039e7"));
                break;
            case 7:
                showZoomLyricAt(lyricIndex);
                colorFrame.setBackgroundColor(Color.parseColor("#fa2732"));
                break;
        }
        // VideoEditorPlaybackRunnable runs 3.8 s after each line is shown.
        lyricHandler.postDelayed(new VideoEditorPlaybackRunnable(this), 3800);
    }

    /**
     * Theme 0 preview step: it shows line txtPosition in subtitleText and slide image txtPosition
     * in slot D, and clears the bottom labels.
     */
    public void showSubtitleAt(final int txtPosition) {
        subtitleText.setText(lyricLinesCopy[txtPosition]);
        lyricPosition = txtPosition;
        loadImageInto(savedImagePaths.get(lyricPosition), slotImageD);

        bottomLabelBox.bringToFront();
        bottomLabelBox.removeAllViews();
        yLabelTexts.clear();

        // Posted to subtitleText, so the label task runs on a later pass of the UI loop, after the
        // new text is set.
        subtitleText.post(new EditorTextLayoutTask(this));
    }

    public static Bitmap getCaptureBitmap(VideoEditorActivity activity) {
        return activity.captureBitmap;
    }

    /**
     * Returns its argument, so a call can set the field and pass the value on in one expression.
     */
    public static Bitmap setCaptureBitmap(VideoEditorActivity activity, final Bitmap bitmap) {
        activity.captureBitmap = bitmap;
        return bitmap;
    }

    /**
     * Sizes views from a 1080 x 1920 reference. For example, on a 720 x 1280 screen the 70-unit
     * buttons come out as 46 x 46 px, since 50400 / 1080 and 89600 / 1920 both truncate to 46.
     * With layoutType 1 the text and capture areas are full screen; otherwise they are a square
     * one screen-width wide.
     */
    public void applyLayoutParams() {
        RelativeLayout.LayoutParams param_btn_share = new RelativeLayout.LayoutParams((screenWidth * 70) / 1080, (screenHeight * 70) / 1920);
        param_btn_share.addRule(RelativeLayout.CENTER_VERTICAL);
        int sideMargin = (screenWidth * 40) / 1080;
        param_btn_share.setMargins(sideMargin, 0, 0, 0);
        RelativeLayout.LayoutParams param_btn_back = new RelativeLayout.LayoutParams((screenWidth * 70) / 1080, (screenHeight * 70) / 1920);
        param_btn_back.addRule(RelativeLayout.CENTER_VERTICAL);
        param_btn_back.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        param_btn_back.setMargins(0, 0, sideMargin, 0);

        if (StartActivity.layoutType == 1) {
            RelativeLayout.LayoutParams param_top_title = new RelativeLayout.LayoutParams((int) (0.75 * screenWidth), screenHeight);
            titleText.setLayoutParams(param_top_title);
            subtitleText.setLayoutParams(param_top_title);
            captureFrame.setLayoutParams(new RelativeLayout.LayoutParams(screenWidth, screenHeight));

            // Vertical padding of the top label box. For example, 1920 px gives 125 px and 1280 px
            // gives 83 px.
            int y = (screenHeight * 125) / 1920;
            topLabelBox.setPadding(0, y, 0, y);
        } else {
            RelativeLayout.LayoutParams param_top_title = new RelativeLayout.LayoutParams((int) (0.75 * screenWidth), screenWidth);
            titleText.setLayoutParams(param_top_title);
            subtitleText.setLayoutParams(param_top_title);
            captureFrame.setLayoutParams(new RelativeLayout.LayoutParams(screenWidth, screenWidth));
        }
        final RelativeLayout.LayoutParams app_param = new RelativeLayout.LayoutParams((screenWidth * 150) / 1080, (screenHeight * 150) / 1920);
        app_param.addRule(RelativeLayout.CENTER_IN_PARENT);
        final RelativeLayout.LayoutParams app_logo = new RelativeLayout.LayoutParams((screenWidth * 163) / 1080, (screenHeight * 167) / 1920);
        app_logo.addRule(RelativeLayout.CENTER_IN_PARENT);

        if (StartActivity.layoutType == 1) {
            RelativeLayout.LayoutParams param_banner_top = new RelativeLayout.LayoutParams(screenWidth, screenHeight);
            bannerImage.setLayoutParams(param_banner_top);
            previewLayout.setLayoutParams(param_banner_top);
        } else {
            RelativeLayout.LayoutParams param_banner_top = new RelativeLayout.LayoutParams(screenWidth, screenWidth);

            param_banner_top.addRule(RelativeLayout.CENTER_IN_PARENT);

            bannerImage.setLayoutParams(param_banner_top);

            previewLayout.setLayoutParams(param_banner_top);
            colorFrame.setLayoutParams(param_banner_top);
        }
        // Zero height with weight 8 lets the parent LinearLayout share out the free height by
        // weight.
        LinearLayout.LayoutParams param_btnspace = new LinearLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, 0);
        param_btnspace.weight = 8;
        bottomPanel.setLayoutParams(param_btnspace);
    }

    /**
     * Fills animImagePaths with files in the temp folder whose names contain "anim". It fills
     * savedImagePaths with entries in the export folder whose names contain "d". Each list is
     * sorted with its comparator, and an absent folder leaves that list empty.
     */
    public void loadImageFiles() {
        animImagePaths.clear();

        savedImagePaths.clear();

        String animDirectory = Environment.getExternalStorageDirectory() + File.separator + getString(R.string.app_name) + File.separator + getString(R.string.video_export_folder) + "/temp";
        File animDir = new File(animDirectory);
        if (animDir.isDirectory()) {
            tempFiles = animDir.listFiles();
            // The loop runs backwards, but the sort afterwards sets the final order.
            for (int i = tempFiles.length - 1; i >= 0; --i) {
                if (tempFiles[i].getName().contains("anim")) {
                    animImagePaths.add(tempFiles[i].getAbsolutePath());
                }
            }
            Collections.sort(animImagePaths, new CaseInsensitiveComparator(this));
        }

        String savedImagesDirectory = Environment.getExternalStorageDirectory() + File.separator + getString(R.string.app_name) + File.separator + getString(R.string.video_export_folder);
        File savedImagesDir = new File(savedImagesDirectory);

        if (savedImagesDir.isDirectory()) {
            tempFiles = savedImagesDir.listFiles();
            for (int i = tempFiles.length - 1; i >= 0; --i) {
                if (tempFiles[i].getName().contains("d")) {
                    savedImagePaths.add(tempFiles[i].getAbsolutePath());
                }
            }
            Collections.sort(savedImagePaths, new CaseInsensitiveNameComparator(this));
        }
    }

    /**
     * Export step for theme 1. If paused, it resets. Otherwise it stops export animations, starts
     * a new 34-frame capture, sets title line temp, loads slide temp and animates the two export
     * slots against each other. 400 ms later it dispatches the title labels.
     */
    public void playSlideTransition(int temp) {

        Log.e("Position", "" + temp);
        Log.e("SavedImage", "" + savedImageCount);
        // Once onPause has set paused, every step of the export chain resets instead of
        // continuing, and that ends the chain. resetPlaybackFlags clears the flag.
        if (paused) {
            resetSession();
        } else {
            stopAnimations();

            topLabelBox.removeAllViews();
            xLabelTexts.clear();
            savedBitmaps.clear();
            bitmapCaptureTask = null;
            // Starting the capture before the setup below is safe: its draws are queued to the UI
            // thread and cannot run until this method returns, so the first frame already shows
            // the new slide.
            bitmapCaptureTask = new BitmapCaptureTask();
            bitmapCaptureTask.execute();
            titleText.setText(lyricLines[temp]);
            slideIndex = temp;
            // Even slides load into slot A and odd slides into slot C, so the new image lands in
            // the slot that does not hold the previous one. The previous slot gets the exit
            // animation, and HideImageViewRunnable is posted for it.
            switch (temp) {
                case 0:
                    loadImageInto(savedImagePaths.get(temp), slotImageA);
                    slotImageA.startAnimation(slideDownLeft);
                    slotImageC.startAnimation(wipeH);
                    showImageDelayed(slotImageC);
                    break;
                case 1:
                case 5:
                    loadImageInto(savedImagePaths.get(temp), slotImageC);
                    slotImageC.startAnimation(fadeInCenter);
                    slotImageA.startAnimation(zoomInLeft);
                    slotImageC.bringToFront();
                    showImageDelayed(slotImageA);
                    break;
                case 2:
                case 6:
                    loadImageInto(savedImagePaths.get(temp), slotImageA);
                    slotImageA.startAnimation(wipeK);
                    slotImageC.startAnimation(wipeD);
                    slotImageA.bringToFront();
                    showImageDelayed(slotImageC);
                    break;
                case 3:
                case 7:
                    loadImageInto(savedImagePaths.get(temp), slotImageC);
                    slotImageC.startAnimation(wipeC);
                    slotImageA.startAnimation(wipeA);
                    slotImageC.bringToFront();
                    showImageDelayed(slotImageA);
                    break;
                case 4:
                    loadImageInto(savedImagePaths.get(temp), slotImageA);
                    slotImageA.startAnimation(slideDownLeft);
                    slotImageC.startAnimation(wipeH);
                    slotImageA.bringToFront();
                    showImageDelayed(slotImageC);
                    break;
            }

            // fillAfter keeps these animations' end state on the slots once they finish.
            slideDownLeft.setFillAfter(true);
            fadeInCenter.setFillAfter(true);
            wipeC.setFillAfter(true);
            wipeK.setFillAfter(true);

            topLabelBox.bringToFront();
            slideHandler.postDelayed(new LyricLineDispatchRunnable(this), 400);
        }
    }

    /**
     * Theme 2 export step. It has the same structure as playSlideTransition, including the even-A
     * / odd-C slot rule, but uses other animation pairs and dispatches EditorTextApplyTask after
     * 400 ms.
     */
    public void playSlideTransitionB(int temp) {

        Log.e("Position", "" + temp);
        Log.e("SavedImage", "" + savedImageCount);
        if (paused) {
            resetSession();
        } else {
            stopAnimations();

            topLabelBox.removeAllViews();
            xLabelTexts.clear();
            savedBitmaps.clear();
            bitmapCaptureTask = null;
            bitmapCaptureTask = new BitmapCaptureTask();
            bitmapCaptureTask.execute();

            titleText.setText(lyricLines[temp]);
            slideIndex = temp;
            switch (temp) {
                case 0:
                    loadImageInto(savedImagePaths.get(temp), slotImageA);
                    slotImageA.startAnimation(wipeC);
                    slotImageC.startAnimation(wipeA);
                    showImageDelayed(slotImageC);
                    break;
                case 1:
                case 5:
                    loadImageInto(savedImagePaths.get(temp), slotImageC);
                    slotImageC.startAnimation(wipeC);
                    slotImageA.startAnimation(wipeA);
                    slotImageC.bringToFront();
                    showImageDelayed(slotImageA);
                    break;
                case 2:
                case 6:
                    loadImageInto(savedImagePaths.get(temp), slotImageA);
                    slotImageA.startAnimation(fadeInCenter);
                    slotImageC.startAnimation(zoomInLeft);
                    slotImageA.bringToFront();
                    showImageDelayed(slotImageC);
                    break;
                case 3:
                case 7:
                    loadImageInto(savedImagePaths.get(temp), slotImageC);
                    slotImageC.startAnimation(fadeInCenter);
                    slotImageA.startAnimation(zoomInLeft);
                    slotImageC.bringToFront();
                    showImageDelayed(slotImageA);
                    break;
                case 4:
                    loadImageInto(savedImagePaths.get(temp), slotImageA);
                    slotImageA.startAnimation(wipeC);
                    slotImageC.startAnimation(wipeA);
                    slotImageA.bringToFront();
                    showImageDelayed(slotImageC);
                    break;
            }

            slideDownLeft.setFillAfter(true);
            fadeInCenter.setFillAfter(true);
            wipeC.setFillAfter(true);
            wipeK.setFillAfter(true);

            topLabelBox.bringToFront();
            slideHandler.postDelayed(new EditorTextApplyTask(this), 400);
        }
    }

    /**
     * Theme 3 export step. Only the incoming slot animates (even slides in A, odd in C), with no
     * delayed post for the other slot, and the corner label is added at once from titleText's text
     * instead of through a delayed task.
     */
    public void playSlideTransitionC(int temp) {

        Log.e("Position", "" + temp);
        Log.e("SavedImage", "" + savedImageCount);
        if (paused) {
            resetSession();
        } else {
            stopAnimations();

            topLabelBox.removeAllViews();
            xLabelTexts.clear();
            savedBitmaps.clear();
            bitmapCaptureTask = null;
            bitmapCaptureTask = new BitmapCaptureTask();
            bitmapCaptureTask.execute();
            titleText.setText(lyricLines[temp]);
            slideIndex = temp;
            // Slides 0 and 4, 1 and 5, 2 and 6, and 3 and 7 share an animation, matching the
            // four-corner label layout.
            switch (temp) {
                case 0:
                case 4:
                    loadImageInto(savedImagePaths.get(temp), slotImageA);
                    slotImageA.startAnimation(lowerShowB);
                    slotImageA.bringToFront();
                    break;
                case 1:
                case 5:
                    loadImageInto(savedImagePaths.get(temp), slotImageC);
                    slotImageC.startAnimation(topFadeInE);
                    slotImageC.bringToFront();
                    break;
                case 2:
                case 6:
                    loadImageInto(savedImagePaths.get(temp), slotImageA);
                    slotImageA.startAnimation(topSlideInA);
                    slotImageA.bringToFront();
                    break;
                case 3:
                case 7:
                    loadImageInto(savedImagePaths.get(temp), slotImageC);
                    slotImageC.startAnimation(topSlideInC);
                    slotImageC.bringToFront();
                    break;
            }

            topSlideInA.setFillAfter(true);
            topSlideInC.setFillAfter(true);
            topFadeInE.setFillAfter(true);
            lowerShowB.setFillAfter(true);
            topLabelBox.bringToFront();

            addMarkedLabel(titleText.getText().toString());
        }
    }

    /**
     * Theme 4 export step. Slot A is hidden, the slide fades into slot C with fadeInSlow, and
     * EditorTextCommitTask runs after 400 ms. onPause makes slot A visible again.
     */
    public void playSlideTransitionD(int temp) {

        Log.e("Position", "" + temp);
        Log.e("SavedImage", "" + savedImageCount);
        if (paused) {
            resetSession();
        } else {
            stopAnimations();

            topLabelBox.removeAllViews();
            xLabelTexts.clear();
            savedBitmaps.clear();
            bitmapCaptureTask = null;
            bitmapCaptureTask = new BitmapCaptureTask();
            bitmapCaptureTask.execute();
            titleText.setText(lyricLines[temp]);
            slideIndex = temp;
            gone(slotImageA);
            loadImageInto(savedImagePaths.get(temp), slotImageC);
            slotImageC.startAnimation(fadeInSlow);
            slotImageC.bringToFront();
            fadeInSlow.setFillAfter(true);

            topLabelBox.bringToFront();
            slideHandler.postDelayed(new EditorTextCommitTask(this), 400);
        }
    }

    public void gone(View v) {
        v.setVisibility(View.GONE);
    }

    public void visible(View v) {
        v.setVisibility(View.VISIBLE);
    }

    /**
     * Theme 5 export step. It matches theme 4 except that EditorLineSplitTask builds the labels.
     */
    public void playSlideTransitionE(int temp) {

        Log.e("Position", "" + temp);
        Log.e("SavedImage", "" + savedImageCount);
        if (paused) {
            resetSession();
        } else {
            stopAnimations();

            topLabelBox.removeAllViews();
            xLabelTexts.clear();
            savedBitmaps.clear();
            bitmapCaptureTask = null;
            bitmapCaptureTask = new BitmapCaptureTask();
            bitmapCaptureTask.execute();
            titleText.setText(lyricLines[temp]);
            slideIndex = temp;
            gone(slotImageA);
            loadImageInto(savedImagePaths.get(temp), slotImageC);
            slotImageC.startAnimation(fadeInSlow);
            slotImageC.bringToFront();
            fadeInSlow.setFillAfter(true);

            topLabelBox.bringToFront();
            slideHandler.postDelayed(new EditorLineSplitTask(this), 400);
        }
    }

    /**
     * Theme 6 export step. Slot A is hidden, the slide enters slot C with lowerShowM, and
     * EditorTextLoadTask runs after 400 ms.
     */
    public void playSlideTransitionF(int temp) {

        Log.e("Position", "" + temp);
        Log.e("SavedImage", "" + savedImageCount);
        if (paused) {
            resetSession();
        } else {
            stopAnimations();

            topLabelBox.removeAllViews();
            xLabelTexts.clear();
            savedBitmaps.clear();
            bitmapCaptureTask = null;
            bitmapCaptureTask = new BitmapCaptureTask();
            bitmapCaptureTask.execute();
            titleText.setText(lyricLines[temp]);
            slideIndex = temp;
            gone(slotImageA);
            loadImageInto(savedImagePaths.get(temp), slotImageC);
            slotImageC.startAnimation(lowerShowM);
            slotImageC.bringToFront();
            lowerShowM.setFillAfter(true);

            topLabelBox.bringToFront();
            slideHandler.postDelayed(new EditorTextLoadTask(this), 400);
        }
    }

    /**
     * Theme 7 export step. Slot A is hidden, the slide enters slot C with lowerShowK, and
     * EditorTextSetTask runs after 400 ms.
     */
    public void playSlideTransitionG(int temp) {

        Log.e("Position", "" + temp);
        Log.e("SavedImage", "" + savedImageCount);
        if (paused) {
            resetSession();
        } else {
            stopAnimations();

            topLabelBox.removeAllViews();
            xLabelTexts.clear();
            savedBitmaps.clear();
            bitmapCaptureTask = null;
            bitmapCaptureTask = new BitmapCaptureTask();
            bitmapCaptureTask.execute();
            titleText.setText(lyricLines[temp]);
            slideIndex = temp;
            gone(slotImageA);
            loadImageInto(savedImagePaths.get(temp), slotImageC);
            slotImageC.startAnimation(lowerShowK);
            slotImageC.bringToFront();
            lowerShowK.setFillAfter(true);

            topLabelBox.bringToFront();
            slideHandler.postDelayed(new EditorTextSetTask(this), 400);
        }
    }

    /**
     * Loads a local file into a view through the shared ImageLoader. A new default options object
     * is passed, so the cache options given to init in onCreate do not apply to these loads.
     */
    public void loadImageInto(final String imagePath, ImageView imageView) {
        DisplayImageOptions options = new DisplayImageOptions.Builder().build();
        ImageLoader.getInstance().displayImage("file:///" + imagePath, imageView, options);
    }

    /**
     * Clears the animations on preview slots B and D and cancels the preview animation objects.
     * Any exception ends the remaining cancels and is printed.
     */
    public void stopLyricAnimations() {

        try {
            slotImageB.clearAnimation();
            slotImageD.clearAnimation();
            fadeInRight.cancel();
            zoomOutLeft.cancel();
            fadeOutRight.cancel();
            wipeE.cancel();
            wipeF.cancel();
            wipeJ.cancel();
            slideUpLeft.cancel();
            wipeB.cancel();
            topSlideInB.cancel();
            topSlideInD.cancel();
            topFadeInF.cancel();
            lowerShowD.cancel();
            fadeOutBottom.cancel();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Theme 2 preview step: it shows line positionAt, puts slide positionAt into slot B or D with
     * an animation pair, and sets the bottom label box's corner. EditorTextCaptureTask runs after
     * 400 ms.
     */
    public void showAnimatedLyric(final int positionAt) {
        subtitleText.setText(lyricLinesCopy[positionAt]);
        lyricPosition = positionAt;
        stopLyricAnimations();
        switch (positionAt) {
            case 0:
                loadImageInto(savedImagePaths.get(positionAt), slotImageB);
                slotImageB.startAnimation(wipeE);
                slotImageD.startAnimation(wipeB);
                showImageDelayed(slotImageD);
                break;
            case 1:
            case 5:
                loadImageInto(savedImagePaths.get(positionAt), slotImageD);
                slotImageD.startAnimation(wipeE);
                slotImageB.startAnimation(wipeB);
                slotImageD.bringToFront();
                showImageDelayed(slotImageB);
                break;
            case 2:
                loadImageInto(savedImagePaths.get(positionAt), slotImageB);
                slotImageB.startAnimation(fadeOutRight);
                slotImageD.startAnimation(slideUpLeft);
                slotImageB.bringToFront();
                showImageDelayed(slotImageC);
                break;
            case 3:
            case 7:
                loadImageInto(savedImagePaths.get(positionAt), slotImageD);
                slotImageD.startAnimation(fadeOutRight);
                slotImageB.startAnimation(slideUpLeft);
                slotImageD.bringToFront();
                showImageDelayed(slotImageB);
                break;
            case 4:
                loadImageInto(savedImagePaths.get(positionAt), slotImageB);
                slotImageB.startAnimation(wipeE);
                slotImageD.startAnimation(wipeB);
                slotImageB.bringToFront();
                showImageDelayed(slotImageD);
                break;
            case 6:
                loadImageInto(savedImagePaths.get(positionAt), slotImageB);
                slotImageB.startAnimation(fadeOutRight);
                slotImageD.startAnimation(slideUpLeft);
                slotImageB.bringToFront();
                showImageDelayed(slotImageD);
                break;
        }

        fadeInRight.setFillAfter(true);
        fadeOutRight.setFillAfter(true);
        wipeE.setFillAfter(true);
        zoomOutLeft.setFillAfter(true);

        bottomLabelBox.bringToFront();
        bottomLabelBox.removeAllViews();
        yLabelTexts.clear();

        // While initialized is false, the corner comes from lastPosition instead of the line just
        // shown.
        if (!initialized) {
            lyricPosition = lastPosition;
        }

        // Positions map to corners in steps of four: 0 and 4 top-left, 1 and 5 top-right, 2 and 6
        // bottom-right, 3 and 7 bottom-left. A position above 7 keeps the box's previous gravity.
        switch (lyricPosition) {
            case 0:
            case 4:
                bottomLabelBox.setGravity(Gravity.TOP | Gravity.LEFT);
                break;
            case 1:
            case 5:
                bottomLabelBox.setGravity(Gravity.TOP | Gravity.RIGHT);
                break;
            case 2:
            case 6:
                bottomLabelBox.setGravity(Gravity.BOTTOM | Gravity.RIGHT);
                break;
            case 3:
            case 7:
                bottomLabelBox.setGravity(Gravity.BOTTOM | Gravity.LEFT);
                break;
        }

        slideHandler.postDelayed(new EditorTextCaptureTask(this), 400);
    }

    /**
     * Theme 3 preview step. Only the incoming slot animates (even lines in B, odd in D), and the
     * corner label from addTextLabelY is added at once.
     */
    public void showCornerLyricAt(final int positionAt) {
        subtitleText.setText(lyricLinesCopy[positionAt]);
        lyricPosition = positionAt;
        stopLyricAnimations();
        switch (positionAt) {
            case 0:
            case 4:
                loadImageInto(savedImagePaths.get(positionAt), slotImageB);
                slotImageB.startAnimation(lowerShowD);
                slotImageB.bringToFront();
                break;
            case 1:
            case 5:
                loadImageInto(savedImagePaths.get(positionAt), slotImageD);
                slotImageD.startAnimation(topFadeInF);
                slotImageD.bringToFront();
                break;
            case 2:
            case 6:
                loadImageInto(savedImagePaths.get(positionAt), slotImageB);
                slotImageB.startAnimation(topSlideInB);
                slotImageB.bringToFront();
                break;
            case 3:
            case 7:
                loadImageInto(savedImagePaths.get(positionAt), slotImageD);
                slotImageD.startAnimation(topSlideInD);
                slotImageD.bringToFront();
                break;
        }

        topSlideInB.setFillAfter(true);
        topSlideInD.setFillAfter(true);
        topFadeInF.setFillAfter(true);
        lowerShowD.setFillAfter(true);
        bottomLabelBox.bringToFront();
        bottomLabelBox.removeAllViews();
        yLabelTexts.clear();
        addTextLabelY(subtitleText.getText().toString());
    }

    /**
     * Theme 7 preview step. Slot B is hidden, slot D shows the slide with lowerShowL, and
     * VideoTitleApplyTask runs after 400 ms.
     */
    public void showZoomLyricAt(final int positionAt) {
        subtitleText.setText(lyricLinesCopy[positionAt]);
        lyricPosition = positionAt;
        stopLyricAnimations();

        gone(slotImageB);
        loadImageInto(savedImagePaths.get(positionAt), slotImageD);
        slotImageD.startAnimation(lowerShowL);
        lowerShowL.setFillAfter(true);

        bottomLabelBox.bringToFront();
        bottomLabelBox.removeAllViews();
        yLabelTexts.clear();
        slideHandler.postDelayed(new VideoTitleApplyTask(this), 400);
    }

    /**
     * Theme 4 preview step. Slot B is hidden, slot D shows the slide with fadeOutBottom, and
     * EditorTextPreviewTask runs after 400 ms.
     */
    public void showPlainLyricAt(final int positionAt) {
        subtitleText.setText(lyricLinesCopy[positionAt]);
        lyricPosition = positionAt;
        stopLyricAnimations();

        gone(slotImageB);
        loadImageInto(savedImagePaths.get(positionAt), slotImageD);
        slotImageD.startAnimation(fadeOutBottom);
        fadeOutBottom.setFillAfter(true);

        bottomLabelBox.bringToFront();
        bottomLabelBox.removeAllViews();
        slideHandler.postDelayed(new EditorTextPreviewTask(this), 400);
    }

    /**
     * Adds one hidden bottom label styled like subtitleText and places it in the current corner.
     * TextAnimationRunnable reveals it after 200 ms times ditectCall, so the labels appear one
     * after another; ditectCall 3 waits 600 ms.
     */
    public void addLyricLabel(String text, int ditectCall) {
        int textSize;
        int smallMargin = (screenWidth * 15) / 1080;
        TextView temp_textLabel = new TextView(this);
        bottomLabelBox.addView(temp_textLabel);

        temp_textLabel.setTypeface(subtitleText.getTypeface());
        temp_textLabel.setTextColor(subtitleText.getCurrentTextColor());
        temp_textLabel.setText(text);
        temp_textLabel.setBackgroundResource(2131231013);
        // The label is added invisible so it takes its place in the layout before the delayed
        // runnable reveals it.
        temp_textLabel.setVisibility(View.INVISIBLE);
        if (capsHelper.isAllCaps())
            temp_textLabel.setAllCaps(true);
        else
            temp_textLabel.setAllCaps(false);

        // textSize here is a margin in pixels, not a font size. On a 1080-wide screen it is 25 px
        // for layoutType 1 and 15 px otherwise, while the font is 20 sp in both cases.
        if (StartActivity.layoutType == 1) {
            textSize = (screenWidth * 25) / 1080;
            temp_textLabel.setTextSize(20.0f);
        } else {
            textSize = (screenWidth * 15) / 1080;
            temp_textLabel.setTextSize(20.0f);
        }

        LinearLayout.LayoutParams temp_params = new LinearLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);

        if (!initialized) {
            lyricPosition = lastPosition;
        }

        switch (lyricPosition) {
            case 0:
            case 4:
                bottomLabelBox.setGravity(Gravity.TOP | Gravity.LEFT);
                // The larger margin goes on the vertical edge the corner touches and smallMargin
                // on the horizontal one. For example, top-left on a 1080-wide screen with
                // layoutType 1 gives (15, 25, 0, 0).
                temp_params.setMargins(smallMargin, textSize, 0, 0);
                break;
            case 1:
            case 5:
                bottomLabelBox.setGravity(Gravity.TOP | Gravity.RIGHT);
                temp_params.setMargins(0, textSize, smallMargin, 0);
                break;
            case 2:
            case 6:
                bottomLabelBox.setGravity(Gravity.BOTTOM | Gravity.RIGHT);
                temp_params.setMargins(0, 0, smallMargin, textSize);
                break;
            case 3:
            case 7:
                bottomLabelBox.setGravity(Gravity.BOTTOM | Gravity.LEFT);
                temp_params.setMargins(smallMargin, 0, 0, textSize);
                break;
        }

        temp_textLabel.setLayoutParams(temp_params);
        temp_textLabel.setPadding(smallMargin, smallMargin, smallMargin, smallMargin);
        lyricHandler.postDelayed(new TextAnimationRunnable(this, temp_textLabel), 200 * ditectCall);
    }

    /**
     * Theme 5 preview step. Slot B is hidden, slot D shows the slide with fadeOutBottom, and
     * LyricLineSplitTask runs after 400 ms.
     */
    public void showFadeLyricAt(int position) {
        subtitleText.setText(lyricLinesCopy[position]);
        lyricPosition = position;
        stopLyricAnimations();

        gone(slotImageB);
        loadImageInto(savedImagePaths.get(position), slotImageD);
        slotImageD.startAnimation(fadeOutBottom);
        fadeOutBottom.setFillAfter(true);

        bottomLabelBox.bringToFront();
        bottomLabelBox.removeAllViews();
        yLabelTexts.clear();
        slideHandler.postDelayed(new LyricLineSplitTask(this), 400);
    }

    /**
     * Theme 6 preview step. Slot B is hidden, slot D shows the slide with lowerShowN, and
     * VideoTextApplyTask runs after 400 ms.
     */
    public void showSlideLyricAt(int position) {
        subtitleText.setText(lyricLinesCopy[position]);

        lyricPosition = position;
        stopLyricAnimations();

        gone(slotImageB);
        loadImageInto(savedImagePaths.get(position), slotImageD);
        slotImageD.startAnimation(lowerShowN);
        lowerShowN.setFillAfter(true);

        bottomLabelBox.bringToFront();
        bottomLabelBox.removeAllViews();
        yLabelTexts.clear();
        slideHandler.postDelayed(new VideoTextApplyTask(this), 400);
    }

    /**
     * Theme 1 preview step. It puts slide positionAt into slot B or D with an animation pair, then
     * EditorLineAddTask runs after 400 ms.
     */
    public void showLyricAt(final int positionAt) {
        subtitleText.setText(lyricLinesCopy[positionAt]);
        lyricPosition = positionAt;
        stopLyricAnimations();

        switch (positionAt) {
            case 0:
                loadImageInto(savedImagePaths.get(positionAt), slotImageB);
                slotImageB.startAnimation(fadeInRight);
                slotImageD.startAnimation(wipeF);
                showImageDelayed(slotImageD);
                break;
            case 1:
            case 5:
                loadImageInto(savedImagePaths.get(positionAt), slotImageD);
                slotImageD.startAnimation(fadeOutRight);
                slotImageB.startAnimation(slideUpLeft);
                slotImageD.bringToFront();
                showImageDelayed(slotImageB);
                break;
            case 2:
                loadImageInto(savedImagePaths.get(positionAt), slotImageB);
                slotImageB.startAnimation(zoomOutLeft);
                slotImageD.startAnimation(wipeJ);
                slotImageB.bringToFront();
                showImageDelayed(slotImageC);
                break;
            case 3:
            case 7:
                loadImageInto(savedImagePaths.get(positionAt), slotImageD);
                slotImageD.startAnimation(wipeE);
                slotImageB.startAnimation(wipeB);
                slotImageD.bringToFront();
                showImageDelayed(slotImageB);
                break;
            case 4:
                loadImageInto(savedImagePaths.get(positionAt), slotImageB);
                slotImageB.startAnimation(fadeInRight);
                slotImageD.startAnimation(wipeF);
                slotImageB.bringToFront();
                showImageDelayed(slotImageD);
                break;
            case 6:
                loadImageInto(savedImagePaths.get(positionAt), slotImageB);
                slotImageB.startAnimation(zoomOutLeft);
                slotImageD.startAnimation(wipeJ);
                slotImageB.bringToFront();
                showImageDelayed(slotImageD);
                break;
        }

        fadeInRight.setFillAfter(true);
        fadeOutRight.setFillAfter(true);
        wipeE.setFillAfter(true);
        zoomOutLeft.setFillAfter(true);

        bottomLabelBox.bringToFront();
        bottomLabelBox.removeAllViews();
        yLabelTexts.clear();
        slideHandler.postDelayed(new EditorLineAddTask(this), 400);
    }

    /**
     * Adds a square corner label styled like subtitleText to the bottom box. Its side is 45% of
     * the screen width for layoutType 1 and half the width otherwise (486 or 540 px on a 1080-wide
     * screen). The wide 60 px padding sits on the side facing the middle of the frame.
     */
    public void addTextLabelY(String text) {
        int smallMargin = (screenWidth * 25) / 1080, defaultMargin = (screenWidth * 60) / 1080;
        TextView temp_textLabel = new TextView(this);
        bottomLabelBox.addView(temp_textLabel);
        bottomLabelBox.setPadding(0, 0, 0, 0);

        LinearLayout.LayoutParams temp_params;
        if (StartActivity.layoutType == 1) {
            temp_textLabel.setTextSize(17.0f);
            temp_params = new LinearLayout.LayoutParams((int) (screenWidth * 0.45), (int) (screenWidth * 0.45));
        } else {
            temp_textLabel.setTextSize(20.0f);
            int sizeW = (screenWidth / 2);
            temp_params = new LinearLayout.LayoutParams(sizeW, sizeW);
        }

        if (!initialized) {
            lyricPosition = lastPosition;
        }

        switch (lyricPosition) {
            case 0:
            case 4:
                bottomLabelBox.setGravity(Gravity.TOP | Gravity.LEFT);
                temp_textLabel.setBackgroundResource(2131230839);
                temp_textLabel.setGravity(Gravity.TOP | Gravity.LEFT);
                temp_textLabel.setPadding(smallMargin, smallMargin, defaultMargin, 0);
                // These corner animations go into fields that stopLyricAnimations does not cancel;
                // clearing slots B and D does not touch this label's animation.
                topLeftShow = AnimationUtils.loadAnimation(this, R.anim.corner_show_a);
                temp_textLabel.startAnimation(topLeftShow);
                break;
            case 1:
            case 5:
                bottomLabelBox.setGravity(Gravity.TOP | Gravity.RIGHT);
                temp_textLabel.setBackgroundResource(2131230840);
                temp_textLabel.setGravity(Gravity.TOP | Gravity.RIGHT);
                temp_textLabel.setPadding(defaultMargin, smallMargin, smallMargin, 0);
                topRightShow = AnimationUtils.loadAnimation(this, R.anim.corner_show_b);
                temp_textLabel.startAnimation(topRightShow);
                break;
            case 2:
            case 6:
                bottomLabelBox.setGravity(Gravity.BOTTOM | Gravity.RIGHT);
                temp_textLabel.setBackgroundResource(2131230838);
                temp_textLabel.setGravity(Gravity.BOTTOM | Gravity.RIGHT);
                temp_textLabel.setPadding(defaultMargin, 0, smallMargin, smallMargin);
                bottomRightHide = AnimationUtils.loadAnimation(this, R.anim.corner_spin_b);
                temp_textLabel.startAnimation(bottomRightHide);
                break;
            case 3:
            case 7:
                bottomLabelBox.setGravity(Gravity.BOTTOM | Gravity.LEFT);
                temp_textLabel.setBackgroundResource(2131230837);
                temp_textLabel.setGravity(Gravity.BOTTOM | Gravity.LEFT);
                temp_textLabel.setPadding(smallMargin, 0, defaultMargin, smallMargin);
                bottomLeftSpin = AnimationUtils.loadAnimation(this, R.anim.corner_spin_a);
                temp_textLabel.startAnimation(bottomLeftSpin);
                break;
        }

        temp_textLabel.setLayoutParams(temp_params);
        temp_textLabel.setTypeface(subtitleText.getTypeface());
        temp_textLabel.setTextColor(subtitleText.getCurrentTextColor());
        temp_textLabel.setText(text);

        if (capsHelper.isAllCaps())
            temp_textLabel.setAllCaps(true);
        else
            temp_textLabel.setAllCaps(false);
    }

    /**
     * Like addLyricLabel, but with its own background, and ViewFadeInRunnable reveals the label
     * after 300 ms times ditectCall; ditectCall 2 waits 600 ms.
     */
    public void addDelayedLyricView(String text, int ditectCall) {
        int textSize;
        int smallMargin = (screenWidth * 15) / 1080;
        TextView temp_textLabel = new TextView(this);
        bottomLabelBox.addView(temp_textLabel);

        temp_textLabel.setTypeface(subtitleText.getTypeface());
        temp_textLabel.setTextColor(subtitleText.getCurrentTextColor());
        temp_textLabel.setText(text);
        temp_textLabel.setBackgroundResource(2131231011);
        temp_textLabel.setVisibility(View.INVISIBLE);

        if (capsHelper.isAllCaps())
            temp_textLabel.setAllCaps(true);
        else
            temp_textLabel.setAllCaps(false);

        if (StartActivity.layoutType == 1) {
            textSize = (screenWidth * 25) / 1080;
            temp_textLabel.setTextSize(20.0f);
        } else {
            textSize = (screenWidth * 15) / 1080;
            temp_textLabel.setTextSize(20.0f);
        }

        LinearLayout.LayoutParams temp_params = new LinearLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);

        if (!initialized) {
            lyricPosition = lastPosition;
        }

        switch (lyricPosition) {
            case 0:
            case 4:
                bottomLabelBox.setGravity(Gravity.TOP | Gravity.LEFT);
                temp_params.setMargins(smallMargin, textSize, 0, 0);
                break;
            case 1:
            case 5:
                bottomLabelBox.setGravity(Gravity.TOP | Gravity.RIGHT);
                temp_params.setMargins(0, textSize, smallMargin, 0);
                break;
            case 2:
            case 6:
                bottomLabelBox.setGravity(Gravity.BOTTOM | Gravity.RIGHT);
                temp_params.setMargins(0, 0, smallMargin, textSize);
                break;
            case 3:
            case 7:
                bottomLabelBox.setGravity(Gravity.BOTTOM | Gravity.LEFT);
                temp_params.setMargins(smallMargin, 0, 0, textSize);
                break;
        }

        temp_textLabel.setLayoutParams(temp_params);
        temp_textLabel.setPadding(smallMargin, smallMargin, smallMargin, smallMargin);
        lyricHandler.postDelayed(new ViewFadeInRunnable(this, temp_textLabel), 300 * ditectCall);
    }

    /**
     * Adds a bottom label in the current corner that is visible at once, with no animation and no
     * delayed reveal.
     */
    public void addPlainLyricView(String text) {
        int textSize;
        int smallMargin = (screenWidth * 15) / 1080;
        TextView temp_textLabel = new TextView(this);
        bottomLabelBox.addView(temp_textLabel);

        temp_textLabel.setTypeface(subtitleText.getTypeface());
        temp_textLabel.setTextColor(subtitleText.getCurrentTextColor());
        temp_textLabel.setText(text);
        temp_textLabel.setBackgroundResource(2131231009);
        if (capsHelper.isAllCaps())
            temp_textLabel.setAllCaps(true);
        else
            temp_textLabel.setAllCaps(false);

        if (StartActivity.layoutType == 1) {
            textSize = (screenWidth * 25) / 1080;
            temp_textLabel.setTextSize(20.0f);
        } else {
            textSize = (screenWidth * 15) / 1080;
            temp_textLabel.setTextSize(20.0f);
        }

        LinearLayout.LayoutParams temp_params = new LinearLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);

        if (!initialized) {
            lyricPosition = lastPosition;
        }

        switch (lyricPosition) {
            case 0:
            case 4:
                bottomLabelBox.setGravity(Gravity.TOP | Gravity.LEFT);
                temp_params.setMargins(smallMargin, textSize, 0, 0);
                break;
            case 1:
            case 5:
                bottomLabelBox.setGravity(Gravity.TOP | Gravity.RIGHT);
                temp_params.setMargins(0, textSize, smallMargin, 0);
                break;
            case 2:
            case 6:
                bottomLabelBox.setGravity(Gravity.BOTTOM | Gravity.RIGHT);
                temp_params.setMargins(0, 0, smallMargin, textSize);
                break;
            case 3:
            case 7:
                bottomLabelBox.setGravity(Gravity.BOTTOM | Gravity.LEFT);
                temp_params.setMargins(smallMargin, 0, 0, textSize);
                break;
        }

        temp_textLabel.setLayoutParams(temp_params);
        temp_textLabel.setPadding(smallMargin, smallMargin, smallMargin, smallMargin);
    }

    /**
     * Posts a notification that opens ShareVideoActivity with the saved video's path in the
     * "outpath" extra; message is the file name and is also the notification text.
     */
    public void showSavedNotification(Context context, String title, String message) {

        Intent intent = new Intent(context, ShareVideoActivity.class);
        intent.putExtra("outpath", Environment.getExternalStorageDirectory() + "/" + getString(R.string.app_name) + "/Video/" + message);

        // Each notification gets its own request code, so each one keeps its own video's path.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, (int) System.currentTimeMillis() /* Request code */, intent, PendingIntent.FLAG_IMMUTABLE);
        NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification.Builder mBuilder;
        // On API 26 and above the notification needs a channel. Creating a channel whose ID
        // already exists does nothing new, so registering it on every call is harmless.
        if (Build.VERSION.SDK_INT >= 26) {
            String CHANNEL_ID = "notification_id";
            NotificationChannel notificationChannel = new NotificationChannel(CHANNEL_ID, "notification", NotificationManager.IMPORTANCE_HIGH);
            mBuilder = new Notification.Builder(context, "notification_id")
                    .setSmallIcon(2131230942).setChannelId(CHANNEL_ID)
                    .setContentIntent(pendingIntent).setContentTitle(title)
                    .setContentText(message).setAutoCancel(true);
            Notification notification = mBuilder.build();
            notification.flags |= Notification.FLAG_AUTO_CANCEL
                    | Notification.FLAG_ONLY_ALERT_ONCE;
            if (mNotificationManager != null)
                mNotificationManager.createNotificationChannel(notificationChannel);
        } else {
            mBuilder = new Notification.Builder(context)
                    .setSmallIcon(2131230942).setPriority(Notification.PRIORITY_HIGH)
                    .setContentIntent(pendingIntent).setContentTitle(title)
                    .setContentText(message).setAutoCancel(true);
            Notification notification = mBuilder.build();
            notification.flags |= Notification.FLAG_AUTO_CANCEL
                    | Notification.FLAG_ONLY_ALERT_ONCE;
        }

        // On Lollipop and above the builder also gets a black accent color; this is applied before
        // the final build below.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Lollipop
            mBuilder.setSmallIcon(2131230942);
            mBuilder.setColor(context.getResources().getColor(android.R.color.black));
        } else {
            // Pre-Lollipop
            mBuilder.setSmallIcon(2131230942);
        }
        Notification notification = mBuilder.build();
        notification.flags |= Notification.FLAG_AUTO_CANCEL
                | Notification.FLAG_ONLY_ALERT_ONCE;
        // The ID is the current time cast to int, so each saved video gets a separate notification
        // instead of replacing the last one.
        if (mNotificationManager != null)
            mNotificationManager.notify((int) System.currentTimeMillis(), mBuilder.build());
    }

    /**
     * Called when the saved video is ready at videoPath. It fills the progress to 100%. If paused,
     * it posts a "Video Saved" notification for videoName.mp4 and finishes; otherwise it starts
     * the share screen through ShareLaunchRunnable 1 s later.
     */
    public void onSaveFinished(final String videoPath) {
        percentText.setText("100%");
        progressRing.setProgress(100);
        if (paused) {
            String videoName = VideoEditorActivity.this.videoName;
            System.out.println("videoname" + VideoEditorActivity.this.videoName);
            showSavedNotification(VideoEditorActivity.this, "Video Saved", videoName + ".mp4");
            finish();
        } else {
            lyricHandler.postDelayed(new ShareLaunchRunnable(this, videoPath), 1000);
        }
    }

    /**
     * Starts the export from slide 0 with the count at 0, so frame files are numbered from anim0.
     * Themes 1 to 7 also color the capture frame with the same colors startLyricCycle uses for the
     * preview, so exported frames match what was shown.
     */
    public void showFirstFrame() {

        savedImageCount = 0;
        if (themeStyle == 0) {
            showSlideAt(0);
        } else if (themeStyle == 1) {
            playSlideTransition(0);
            captureFrame.setBackgroundColor(Color.parseColor("#fd9627"));
        } else if (themeStyle == 2) {
            playSlideTransitionB(0);
            captureFrame.setBackgroundColor(Color.parseColor("#555555"));
        } else if (themeStyle == 3) {
            playSlideTransitionC(0);
            captureFrame.setBackgroundColor(Color.parseColor("#555555"));
        } else if (themeStyle == 4) {
            playSlideTransitionD(0);
            captureFrame.setBackgroundColor(Color.parseColor("#282828"));
        } else if (themeStyle == 5) {
            playSlideTransitionE(0);
            captureFrame.setBackgroundColor(Color.parseColor("#00ffea"));
        } else if (themeStyle == 6) {
            playSlideTransitionF(0);
            captureFrame.setBackgroundColor(Color.parseColor("#0039e7"));
        } else if (themeStyle == 7) {
            playSlideTransitionG(0);
            captureFrame.setBackgroundColor(Color.parseColor("#fa2732"));
        }
    }

    /**
     * Adds a centered, rounded bottom label 60% (layoutType 1) or 70% of the screen width wide.
     * The negative margin pushes it past the corner's side edge; on a 1080-wide screen that is -30
     * px. It neither sets the box gravity nor applies lastPosition, and is added to the box last,
     * after its params are set.
     */
    public void addSubtitleView(final String text) {
        int smallMargin = (screenWidth * 15) / 1080;
        int largeMargin = (screenWidth * 40) / 1080;
        TextView temp_textLabel = new TextView(this);
        LinearLayout.LayoutParams temp_params;
        if (StartActivity.layoutType == 1) {
            temp_textLabel.setTextSize(17.0f);
            temp_params = new LinearLayout.LayoutParams((int) (screenWidth * 0.60), FrameLayout.LayoutParams.WRAP_CONTENT);
        } else {
            temp_textLabel.setTextSize(20.0f);
            temp_params = new LinearLayout.LayoutParams((int) (screenWidth * 0.70), FrameLayout.LayoutParams.WRAP_CONTENT);
        }

        switch (lyricPosition) {
            case 0:
            case 4:
                lowerShowC = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.lower_show_c);
                temp_textLabel.startAnimation(lowerShowC);
                temp_params.setMargins(-smallMargin * 2, smallMargin * 2, 0, 0);
                break;
            case 1:
            case 5:
                lowerShowC = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.lower_show_c);
                temp_textLabel.startAnimation(lowerShowC);
                temp_params.setMargins(0, smallMargin * 2, -smallMargin * 2, 0);
                break;
            case 2:
            case 6:
                lowerShowF = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade_in);
                temp_textLabel.startAnimation(lowerShowF);
                temp_params.setMargins(0, smallMargin, -smallMargin * 2, smallMargin * 2);
                break;
            case 3:
            case 7:
                lowerShowF = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade_in);
                temp_textLabel.startAnimation(lowerShowF);
                temp_params.setMargins(-smallMargin * 2, 0, 0, smallMargin * 2);
                break;
        }

        temp_textLabel.setLayoutParams(temp_params);
        temp_textLabel.setGravity(Gravity.CENTER);
        temp_textLabel.setTypeface(subtitleText.getTypeface());
        temp_textLabel.setTextColor(subtitleText.getCurrentTextColor());
        temp_textLabel.setText(text);
        temp_textLabel.setBackgroundResource(2131231007);
        if (capsHelper.isAllCaps())
            temp_textLabel.setAllCaps(true);
        else
            temp_textLabel.setAllCaps(false);

        ((GradientDrawable) temp_textLabel.getBackground().getCurrent()).setCornerRadii(new float[]{smallMargin, smallMargin, smallMargin, smallMargin, smallMargin, smallMargin, smallMargin, smallMargin});
        temp_textLabel.setPadding(largeMargin, largeMargin, largeMargin, largeMargin);
        bottomLabelBox.addView(temp_textLabel);
    }

    /**
     * Adds a fixed-size, centered bottom label that fades in. It is 594 x 399 px for layoutType 1
     * or 648 x 432 px otherwise on a 1080-wide screen (0.37 x 1080 = 399.6 is cast down to 399).
     */
    public void addBoxedLyricView(String text) {
        int smallMargin = (screenWidth * 20) / 1080;
        TextView temp_textLabel = new TextView(this);
        bottomLabelBox.addView(temp_textLabel);
        bottomLabelBox.setPadding(0, 0, 0, 0);

        LinearLayout.LayoutParams temp_params;
        if (StartActivity.layoutType == 1) {
            temp_textLabel.setTextSize(19.0f);
            temp_params = new LinearLayout.LayoutParams((int) (screenWidth * 0.55), (int) (screenWidth * 0.37));
        } else {
            temp_textLabel.setTextSize(22.0f);
            temp_params = new LinearLayout.LayoutParams((int) (screenWidth * 0.6), (int) (screenWidth * 0.4));
        }

        if (!initialized) {
            lyricPosition = lastPosition;
        }

        switch (lyricPosition) {
            case 0:
            case 4:
                bottomLabelBox.setGravity(Gravity.TOP | Gravity.LEFT);
                temp_params.setMargins(smallMargin, smallMargin, 0, 0);
                break;
            case 1:
            case 5:
                bottomLabelBox.setGravity(Gravity.TOP | Gravity.RIGHT);
                temp_params.setMargins(0, smallMargin, smallMargin, 0);
                break;
            case 2:
            case 6:
                bottomLabelBox.setGravity(Gravity.BOTTOM | Gravity.RIGHT);
                temp_params.setMargins(0, 0, smallMargin, smallMargin);
                break;
            case 3:
            case 7:
                bottomLabelBox.setGravity(Gravity.BOTTOM | Gravity.LEFT);
                temp_params.setMargins(smallMargin, 0, 0, smallMargin);
                break;
        }

        temp_textLabel.setLayoutParams(temp_params);
        temp_textLabel.setTypeface(subtitleText.getTypeface());
        temp_textLabel.setTextColor(subtitleText.getCurrentTextColor());
        temp_textLabel.setBackgroundResource(2131231012);
        temp_textLabel.setText(text);
        temp_textLabel.setGravity(Gravity.CENTER);

        fadeInBottom = AnimationUtils.loadAnimation(this, R.anim.fade_in_lyric);
        temp_textLabel.startAnimation(fadeInBottom);

        if (capsHelper.isAllCaps())
            temp_textLabel.setAllCaps(true);
        else
            temp_textLabel.setAllCaps(false);
    }

    /**
     * Adds a square, centered bottom label with a bordered background that slides in. It is 50% of
     * the screen width for layoutType 1 and 55% otherwise.
     */
    public void addBorderedText(String text) {
        int textSize, smallMargin = (screenWidth * 20) / 1080;
        TextView temp_textLabel = new TextView(this);
        bottomLabelBox.addView(temp_textLabel);
        bottomLabelBox.setPadding(0, 0, 0, 0);

        LinearLayout.LayoutParams temp_params;
        if (StartActivity.layoutType == 1) {
            textSize = (screenWidth * 25) / 1080;
            temp_textLabel.setTextSize(20.0f);
            temp_params = new LinearLayout.LayoutParams((int) (screenWidth * 0.50), (int) (screenWidth * 0.50));
        } else {
            temp_textLabel.setTextSize(20.0f);
            textSize = (screenWidth * 15) / 1080;
            temp_params = new LinearLayout.LayoutParams((int) (screenWidth * 0.55), (int) (screenWidth * 0.55));
        }

        if (!initialized) {
            lyricPosition = lastPosition;
        }

        switch (lyricPosition) {
            case 0:
            case 4:
                bottomLabelBox.setGravity(Gravity.TOP | Gravity.LEFT);
                temp_params.setMargins(smallMargin, textSize, 0, 0);
                break;
            case 1:
            case 5:
                bottomLabelBox.setGravity(Gravity.TOP | Gravity.RIGHT);
                temp_params.setMargins(0, textSize, smallMargin, 0);
                break;
            case 2:
            case 6:
                bottomLabelBox.setGravity(Gravity.BOTTOM | Gravity.RIGHT);
                temp_params.setMargins(0, 0, smallMargin, textSize);
                break;
            case 3:
            case 7:
                bottomLabelBox.setGravity(Gravity.BOTTOM | Gravity.LEFT);
                temp_params.setMargins(smallMargin, 0, 0, textSize);
                break;
        }

        temp_textLabel.setLayoutParams(temp_params);
        temp_textLabel.setTypeface(subtitleText.getTypeface());
        temp_textLabel.setTextColor(subtitleText.getCurrentTextColor());
        temp_textLabel.setBackgroundResource(2131231008);

        temp_textLabel.setText(text);
        temp_textLabel.setGravity(Gravity.CENTER);
        temp_textLabel.setPadding(smallMargin, smallMargin, smallMargin, smallMargin);

        lyricSlideInD = AnimationUtils.loadAnimation(this, R.anim.lyric_slide_in);
        temp_textLabel.startAnimation(lyricSlideInD);

        if (capsHelper.isAllCaps())
            temp_textLabel.setAllCaps(true);
        else
            temp_textLabel.setAllCaps(false);
    }

    /**
     * Top-box counterpart of addBorderedText for the export. It is styled like titleText, uses
     * slideIndex (or lastPosition) for its corner and is always 55% of the screen width square.
     */
    public void addLyricCaption(String text) {
        int textSize, smallMargin = (screenWidth * 15) / 1080;
        TextView temp_textLabel = new TextView(this);
        topLabelBox.addView(temp_textLabel);
        topLabelBox.setPadding(0, 0, 0, 0);

        LinearLayout.LayoutParams temp_params;
        temp_textLabel.setTextSize(22.0f);
        temp_params = new LinearLayout.LayoutParams((int) (screenWidth * 0.55), (int) (screenWidth * 0.55));

        if (StartActivity.layoutType == 1) {
            textSize = (screenWidth * 25) / 1080;
        } else {
            textSize = (screenWidth * 15) / 1080;
        }

        if (!initialized) {
            slideIndex = lastPosition;
        }

        switch (slideIndex) {
            case 0:
            case 4:
                topLabelBox.setGravity(Gravity.TOP | Gravity.LEFT);
                temp_params.setMargins(smallMargin, textSize, 0, 0);
                break;
            case 1:
            case 5:
                topLabelBox.setGravity(Gravity.TOP | Gravity.RIGHT);
                temp_params.setMargins(0, textSize, smallMargin, 0);
                break;
            case 2:
            case 6:
                topLabelBox.setGravity(Gravity.BOTTOM | Gravity.RIGHT);
                temp_params.setMargins(0, 0, smallMargin, textSize);
                break;
            case 3:
            case 7:
                topLabelBox.setGravity(Gravity.BOTTOM | Gravity.LEFT);
                temp_params.setMargins(smallMargin, 0, 0, textSize);
                break;
        }

        temp_textLabel.setLayoutParams(temp_params);
        temp_textLabel.setTypeface(titleText.getTypeface());
        temp_textLabel.setTextColor(titleText.getCurrentTextColor());
        temp_textLabel.setBackgroundResource(2131231008);

        temp_textLabel.setText(text);
        temp_textLabel.setGravity(Gravity.CENTER);
        temp_textLabel.setPadding(smallMargin, smallMargin, smallMargin, smallMargin);

        lyricSlideInC = AnimationUtils.loadAnimation(this, R.anim.lyric_slide_in);
        temp_textLabel.startAnimation(lyricSlideInC);

        if (capsHelper.isAllCaps())
            temp_textLabel.setAllCaps(true);
        else
            temp_textLabel.setAllCaps(false);
    }

    /**
     * Top-box counterpart of addTextLabelY for the export, always half the screen width square.
     * Its animations go into bottomRightShow, topRightShowAlt, bottomRightSpin and bottomLeftShow,
     * which stopAnimations cancels once they are set.
     */
    public void addMarkedLabel(String text) {
        int smallMargin = (screenWidth * 25) / 1080, defaultMargin = (screenWidth * 60) / 1080;
        TextView temp_textLabel = new TextView(this);
        topLabelBox.addView(temp_textLabel);
        topLabelBox.setPadding(0, 0, 0, 0);

        LinearLayout.LayoutParams temp_params;
        temp_textLabel.setTextSize(20.0f);
        int sizeW = (screenWidth / 2);
        temp_params = new LinearLayout.LayoutParams(sizeW, sizeW);

        if (!initialized) {
            slideIndex = lastPosition;
        }

        switch (slideIndex) {
            case 0:
            case 4:
                topLabelBox.setGravity(Gravity.TOP | Gravity.LEFT);
                temp_textLabel.setBackgroundResource(2131230839);
                temp_textLabel.setGravity(Gravity.TOP | Gravity.LEFT);
                temp_textLabel.setPadding(smallMargin, smallMargin, defaultMargin, 0);
                bottomRightShow = AnimationUtils.loadAnimation(this, R.anim.corner_show_a);
                temp_textLabel.startAnimation(bottomRightShow);
                break;
            case 1:
            case 5:
                topLabelBox.setGravity(Gravity.TOP | Gravity.RIGHT);
                temp_textLabel.setBackgroundResource(2131230840);
                temp_textLabel.setGravity(Gravity.TOP | Gravity.RIGHT);
                temp_textLabel.setPadding(defaultMargin, smallMargin, smallMargin, 0);
                topRightShowAlt = AnimationUtils.loadAnimation(this, R.anim.corner_show_b);
                temp_textLabel.startAnimation(topRightShowAlt);
                break;
            case 2:
            case 6:
                topLabelBox.setGravity(Gravity.BOTTOM | Gravity.RIGHT);
                temp_textLabel.setBackgroundResource(2131230838);
                temp_textLabel.setGravity(Gravity.BOTTOM | Gravity.RIGHT);
                temp_textLabel.setPadding(defaultMargin, 0, smallMargin, smallMargin);
                bottomRightSpin = AnimationUtils.loadAnimation(this, R.anim.corner_spin_b);
                temp_textLabel.startAnimation(bottomRightSpin);
                break;
            case 3:
            case 7:
                topLabelBox.setGravity(Gravity.BOTTOM | Gravity.LEFT);
                temp_textLabel.setBackgroundResource(2131230837);
                temp_textLabel.setGravity(Gravity.BOTTOM | Gravity.LEFT);
                temp_textLabel.setPadding(smallMargin, 0, defaultMargin, smallMargin);
                bottomLeftShow = AnimationUtils.loadAnimation(this, R.anim.corner_spin_a);
                temp_textLabel.startAnimation(bottomLeftShow);
                break;
        }

        temp_textLabel.setLayoutParams(temp_params);
        temp_textLabel.setTypeface(titleText.getTypeface());
        temp_textLabel.setTextColor(titleText.getCurrentTextColor());
        temp_textLabel.setText(text);

        if (capsHelper.isAllCaps())
            temp_textLabel.setAllCaps(true);
        else
            temp_textLabel.setAllCaps(false);
    }

    /**
     * Top-box counterpart of addBoxedLyricView, always 60% x 40% of the screen width, styled like
     * titleText.
     */
    public void addBoxedTitleView(String text) {
        int smallMargin = (screenWidth * 25) / 1080;
        TextView temp_textLabel = new TextView(this);
        topLabelBox.addView(temp_textLabel);
        topLabelBox.setPadding(0, 0, 0, 0);

        LinearLayout.LayoutParams temp_params;
        temp_textLabel.setTextSize(22.0f);
        temp_params = new LinearLayout.LayoutParams((int) (screenWidth * 0.6), (int) (screenWidth * 0.4));

        if (!initialized) {
            slideIndex = lastPosition;
        }

        switch (slideIndex) {
            case 0:
            case 4:
                topLabelBox.setGravity(Gravity.TOP | Gravity.LEFT);
                temp_params.setMargins(smallMargin, smallMargin, 0, 0);
                break;
            case 1:
            case 5:
                topLabelBox.setGravity(Gravity.TOP | Gravity.RIGHT);
                temp_params.setMargins(0, smallMargin, smallMargin, 0);
                break;
            case 2:
            case 6:
                topLabelBox.setGravity(Gravity.BOTTOM | Gravity.RIGHT);
                temp_params.setMargins(0, 0, smallMargin, smallMargin);
                break;
            case 3:
            case 7:
                topLabelBox.setGravity(Gravity.BOTTOM | Gravity.LEFT);
                temp_params.setMargins(smallMargin, 0, 0, smallMargin);
                break;
        }

        temp_textLabel.setLayoutParams(temp_params);
        temp_textLabel.setTypeface(titleText.getTypeface());
        temp_textLabel.setTextColor(titleText.getCurrentTextColor());
        temp_textLabel.setBackgroundResource(2131231012);
        temp_textLabel.setText(text);
        temp_textLabel.setGravity(Gravity.CENTER);

        fadeInTop = AnimationUtils.loadAnimation(this, R.anim.fade_in_lyric);
        temp_textLabel.startAnimation(fadeInTop);

        if (capsHelper.isAllCaps())
            temp_textLabel.setAllCaps(true);
        else
            temp_textLabel.setAllCaps(false);
    }

    /**
     * Adds a rounded, centered top label 45% of the screen width square that fades in slowly,
     * styled like titleText.
     */
    public void addSmallLabel(String text) {
        int smallMargin = (screenWidth * 15) / 1080;
        TextView temp_textLabel = new TextView(this);
        topLabelBox.addView(temp_textLabel);
        topLabelBox.setPadding(0, 0, 0, 0);

        LinearLayout.LayoutParams temp_params;
        temp_textLabel.setTextSize(20.0f);
        temp_params = new LinearLayout.LayoutParams((int) (screenWidth * 0.45), (int) (screenWidth * 0.45));

        int textSize;
        if (StartActivity.layoutType == 1) {
            textSize = (screenWidth * 25) / 1080;
        } else {
            textSize = (screenWidth * 15) / 1080;
        }

        if (!initialized) {
            slideIndex = lastPosition;
        }

        switch (slideIndex) {
            case 0:
            case 4:
                topLabelBox.setGravity(Gravity.TOP | Gravity.LEFT);
                temp_params.setMargins(smallMargin, textSize, 0, 0);
                break;
            case 1:
            case 5:
                topLabelBox.setGravity(Gravity.TOP | Gravity.RIGHT);
                temp_params.setMargins(0, textSize, smallMargin, 0);
                break;
            case 2:
            case 6:
                topLabelBox.setGravity(Gravity.BOTTOM | Gravity.RIGHT);
                temp_params.setMargins(0, 0, smallMargin, textSize);
                break;
            case 3:
            case 7:
                topLabelBox.setGravity(Gravity.BOTTOM | Gravity.LEFT);
                temp_params.setMargins(smallMargin, 0, 0, textSize);
                break;
        }

        temp_textLabel.setLayoutParams(temp_params);
        temp_textLabel.setTypeface(titleText.getTypeface());
        temp_textLabel.setTextColor(titleText.getCurrentTextColor());

        temp_textLabel.setBackgroundResource(2131231010);

        temp_textLabel.setText(text);
        temp_textLabel.setGravity(Gravity.CENTER);
        temp_textLabel.setPadding(smallMargin, smallMargin, smallMargin, smallMargin);

        lyricFadeInB = AnimationUtils.loadAnimation(this, R.anim.slow_fade_in);
        temp_textLabel.startAnimation(lyricFadeInB);
        ((GradientDrawable) temp_textLabel.getBackground().getCurrent()).setCornerRadii(new float[]{smallMargin, smallMargin, smallMargin, smallMargin, smallMargin, smallMargin, smallMargin, smallMargin});

        if (capsHelper.isAllCaps())
            temp_textLabel.setAllCaps(true);
        else
            temp_textLabel.setAllCaps(false);
    }

    /**
     * Adds a rounded, centered bottom label that fades in slowly. It is 41% of the screen width
     * square for layoutType 1 and 45% otherwise.
     */
    public void addRoundedLabel(String text) {
        int textSize, smallMargin = (screenWidth * 20) / 1080;
        TextView temp_textLabel = new TextView(this);
        bottomLabelBox.addView(temp_textLabel);
        bottomLabelBox.setPadding(0, 0, 0, 0);

        LinearLayout.LayoutParams temp_params;
        if (StartActivity.layoutType == 1) {
            textSize = (screenWidth * 25) / 1080;
            temp_textLabel.setTextSize(18.0f);
            temp_params = new LinearLayout.LayoutParams((int) (screenWidth * 0.41), (int) (screenWidth * 0.41));
        } else {
            temp_textLabel.setTextSize(20.0f);
            textSize = (screenWidth * 15) / 1080;
            temp_params = new LinearLayout.LayoutParams((int) (screenWidth * 0.45), (int) (screenWidth * 0.45));
        }

        if (!initialized) {
            lyricPosition = lastPosition;
        }

        switch (lyricPosition) {
            case 0:
            case 4:
                bottomLabelBox.setGravity(Gravity.TOP | Gravity.LEFT);
                temp_params.setMargins(smallMargin, textSize, 0, 0);
                break;
            case 1:
            case 5:
                bottomLabelBox.setGravity(Gravity.TOP | Gravity.RIGHT);
                temp_params.setMargins(0, textSize, smallMargin, 0);
                break;
            case 2:
            case 6:
                bottomLabelBox.setGravity(Gravity.BOTTOM | Gravity.RIGHT);
                temp_params.setMargins(0, 0, smallMargin, textSize);
                break;
            case 3:
            case 7:
                bottomLabelBox.setGravity(Gravity.BOTTOM | Gravity.LEFT);
                temp_params.setMargins(smallMargin, 0, 0, textSize);
                break;
        }

        temp_textLabel.setLayoutParams(temp_params);
        temp_textLabel.setTypeface(subtitleText.getTypeface());
        temp_textLabel.setTextColor(subtitleText.getCurrentTextColor());

        temp_textLabel.setBackgroundResource(2131231010);

        temp_textLabel.setText(text);
        temp_textLabel.setGravity(Gravity.CENTER);
        temp_textLabel.setPadding(smallMargin, smallMargin, smallMargin, smallMargin);
        wipeI = AnimationUtils.loadAnimation(this, R.anim.slow_fade_in);
        temp_textLabel.startAnimation(wipeI);
        ((GradientDrawable) temp_textLabel.getBackground().getCurrent()).setCornerRadii(new float[]{smallMargin, smallMargin, smallMargin, smallMargin, smallMargin, smallMargin, smallMargin, smallMargin});
        if (capsHelper.isAllCaps())
            temp_textLabel.setAllCaps(true);
        else
            temp_textLabel.setAllCaps(false);
    }

    /**
     * Adds a top label in the current slide corner, visible at once with no animation. The font is
     * 20 sp, raised to 23 sp for layoutType 1.
     */
    public void addTitleLabel(String text) {
        int textSize;
        int smallMargin = (screenWidth * 15) / 1080;

        TextView temp_textLabel = new TextView(this);
        topLabelBox.addView(temp_textLabel);

        temp_textLabel.setTypeface(titleText.getTypeface());
        temp_textLabel.setTextColor(titleText.getCurrentTextColor());
        temp_textLabel.setText(text);
        temp_textLabel.setBackgroundResource(2131231009);
        temp_textLabel.setTextSize(20.0f);

        if (capsHelper.isAllCaps())
            temp_textLabel.setAllCaps(true);
        else
            temp_textLabel.setAllCaps(false);

        if (StartActivity.layoutType == 1) {
            textSize = (screenWidth * 25) / 1080;
            temp_textLabel.setTextSize(23.0f);
        } else {
            textSize = (screenWidth * 15) / 1080;
        }

        LinearLayout.LayoutParams temp_params = new LinearLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);

        if (!initialized) {
            slideIndex = lastPosition;
        }

        switch (slideIndex) {
            case 0:
            case 4:
                topLabelBox.setGravity(Gravity.TOP | Gravity.LEFT);
                temp_params.setMargins(smallMargin, textSize, 0, 0);
                break;
            case 1:
            case 5:
                topLabelBox.setGravity(Gravity.TOP | Gravity.RIGHT);
                temp_params.setMargins(0, textSize, smallMargin, 0);
                break;
            case 2:
            case 6:
                topLabelBox.setGravity(Gravity.BOTTOM | Gravity.RIGHT);
                temp_params.setMargins(0, 0, smallMargin, textSize);
                break;
            case 3:
            case 7:
                topLabelBox.setGravity(Gravity.BOTTOM | Gravity.LEFT);
                temp_params.setMargins(smallMargin, 0, 0, textSize);
                break;
        }

        temp_textLabel.setLayoutParams(temp_params);
        temp_textLabel.setPadding(smallMargin, smallMargin, smallMargin, smallMargin);
    }

    /**
     * Top-box counterpart of addLyricLabel: a hidden label that EditorAnimateTextTask reveals
     * after 200 ms times ditectCall.
     */
    public void addTitleLyricView(String text, int ditectCall) {
        int textSize;
        int smallMargin = (screenWidth * 15) / 1080;

        TextView temp_textLabel = new TextView(this);
        topLabelBox.addView(temp_textLabel);

        temp_textLabel.setTypeface(titleText.getTypeface());
        temp_textLabel.setTextColor(titleText.getCurrentTextColor());
        temp_textLabel.setText(text);
        temp_textLabel.setBackgroundResource(2131231013);
        temp_textLabel.setTextSize(20.0f);
        temp_textLabel.setVisibility(View.INVISIBLE);
        if (capsHelper.isAllCaps())
            temp_textLabel.setAllCaps(true);
        else
            temp_textLabel.setAllCaps(false);

        if (StartActivity.layoutType == 1) {
            textSize = (screenWidth * 25) / 1080;
            temp_textLabel.setTextSize(23.0f);
        } else {
            textSize = (screenWidth * 15) / 1080;
        }

        LinearLayout.LayoutParams temp_params = new LinearLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);

        if (!initialized) {
            slideIndex = lastPosition;
        }

        switch (slideIndex) {
            case 0:
            case 4:
                topLabelBox.setGravity(Gravity.TOP | Gravity.LEFT);
                temp_params.setMargins(smallMargin, textSize, 0, 0);
                break;
            case 1:
            case 5:
                topLabelBox.setGravity(Gravity.TOP | Gravity.RIGHT);
                temp_params.setMargins(0, textSize, smallMargin, 0);
                break;
            case 2:
            case 6:
                topLabelBox.setGravity(Gravity.BOTTOM | Gravity.RIGHT);
                temp_params.setMargins(0, 0, smallMargin, textSize);
                break;
            case 3:
            case 7:
                topLabelBox.setGravity(Gravity.BOTTOM | Gravity.LEFT);
                temp_params.setMargins(smallMargin, 0, 0, textSize);
                break;
        }

        temp_textLabel.setLayoutParams(temp_params);
        temp_textLabel.setPadding(smallMargin, smallMargin, smallMargin, smallMargin);
        lyricHandler.postDelayed(new EditorAnimateTextTask(this, temp_textLabel), 200 * ditectCall);
    }

    /**
     * Top-box counterpart of addDelayedLyricView: a hidden label that EditorShowTextTask reveals
     * after 300 ms times ditectCall.
     */
    public void addDelayedTitleView(String text, int ditectCall) {
        int textSize;
        int smallMargin = (screenWidth * 15) / 1080;

        TextView temp_textLabel = new TextView(this);
        topLabelBox.addView(temp_textLabel);

        temp_textLabel.setTypeface(titleText.getTypeface());
        temp_textLabel.setTextColor(titleText.getCurrentTextColor());
        temp_textLabel.setText(text);
        temp_textLabel.setBackgroundResource(2131231011);
        temp_textLabel.setTextSize(20.0f);
        temp_textLabel.setVisibility(View.INVISIBLE);
        if (capsHelper.isAllCaps())
            temp_textLabel.setAllCaps(true);
        else
            temp_textLabel.setAllCaps(false);

        if (StartActivity.layoutType == 1) {
            textSize = (screenWidth * 25) / 1080;
            temp_textLabel.setTextSize(23.0f);
        } else {
            textSize = (screenWidth * 15) / 1080;
        }

        LinearLayout.LayoutParams temp_params = new LinearLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);

        if (!initialized) {
            slideIndex = lastPosition;
        }

        switch (slideIndex) {
            case 0:
            case 4:
                topLabelBox.setGravity(Gravity.TOP | Gravity.LEFT);
                temp_params.setMargins(smallMargin, textSize, 0, 0);
                break;
            case 1:
            case 5:
                topLabelBox.setGravity(Gravity.TOP | Gravity.RIGHT);
                temp_params.setMargins(0, textSize, smallMargin, 0);
                break;
            case 2:
            case 6:
                topLabelBox.setGravity(Gravity.BOTTOM | Gravity.RIGHT);
                temp_params.setMargins(0, 0, smallMargin, textSize);
                break;
            case 3:
            case 7:
                topLabelBox.setGravity(Gravity.BOTTOM | Gravity.LEFT);
                temp_params.setMargins(smallMargin, 0, 0, textSize);
                break;
        }

        temp_textLabel.setLayoutParams(temp_params);
        temp_textLabel.setPadding(smallMargin, smallMargin, smallMargin, smallMargin);
        lyricHandler.postDelayed(new EditorShowTextTask(this, temp_textLabel), 300 * ditectCall);
    }

    /**
     * Top-box counterpart of addSubtitleView, 70% of the screen width. Unlike that method it sets
     * the box gravity and applies lastPosition, and its animations go into lowerShowA and
     * lowerShowI, which stopAnimations cancels.
     */
    public void addStyledLabel(String text) {
        int smallMargin = (screenWidth * 15) / 1080;
        int largeMargin = (screenWidth * 40) / 1080;
        TextView temp_textLabel = new TextView(this);
        LinearLayout.LayoutParams temp_params;
        temp_textLabel.setTextSize(20.0f);

        temp_params = new LinearLayout.LayoutParams((int) (screenWidth * 0.70), FrameLayout.LayoutParams.WRAP_CONTENT);

        if (!initialized) {
            slideIndex = lastPosition;
        }

        switch (slideIndex) {
            case 0:
            case 4:
                topLabelBox.setGravity(Gravity.TOP | Gravity.LEFT);
                lowerShowA = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.lower_show_c);
                temp_textLabel.startAnimation(lowerShowA);
                temp_params.setMargins(-smallMargin * 2, smallMargin * 2, 0, 0);
                break;
            case 1:
            case 5:
                topLabelBox.setGravity(Gravity.TOP | Gravity.RIGHT);
                lowerShowA = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.lower_show_c);
                temp_textLabel.startAnimation(lowerShowA);
                temp_params.setMargins(0, smallMargin * 2, -smallMargin * 2, 0);
                break;
            case 2:
            case 6:
                topLabelBox.setGravity(Gravity.BOTTOM | Gravity.RIGHT);
                lowerShowI = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade_in);
                temp_textLabel.startAnimation(lowerShowI);
                temp_params.setMargins(0, smallMargin, -smallMargin * 2, smallMargin * 2);
                break;
            case 3:
            case 7:
                topLabelBox.setGravity(Gravity.BOTTOM | Gravity.LEFT);
                lowerShowI = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade_in);
                temp_textLabel.startAnimation(lowerShowI);
                temp_params.setMargins(-smallMargin * 2, 0, 0, smallMargin * 2);
                break;
        }

        temp_textLabel.setLayoutParams(temp_params);
        temp_textLabel.setGravity(Gravity.CENTER);
        temp_textLabel.setTypeface(titleText.getTypeface());
        temp_textLabel.setTextColor(titleText.getCurrentTextColor());
        temp_textLabel.setText(text);
        temp_textLabel.setBackgroundResource(2131231007);
        if (capsHelper.isAllCaps())
            temp_textLabel.setAllCaps(true);
        else
            temp_textLabel.setAllCaps(false);

        ((GradientDrawable) temp_textLabel.getBackground().getCurrent()).setCornerRadii(new float[]{smallMargin, smallMargin, smallMargin, smallMargin, smallMargin, smallMargin, smallMargin, smallMargin});
        temp_textLabel.setPadding(largeMargin, largeMargin, largeMargin, largeMargin);
        topLabelBox.addView(temp_textLabel);
    }

    /**
     * Reads the length of the video at outputFolder and starts VideoAudioMergeTask to join it with
     * the song at AppState.songPath, writing <videoName>.mp4 in the app's Video folder. Any
     * failure is printed and loadingDialog is dismissed.
     */
    public void startVideoRender(final String outputFolder) {
        MediaPlayer firstVideoPlayer = new MediaPlayer();
        Uri firstVideoUri = Uri.parse(outputFolder);
        try {
            firstVideoPlayer.setDataSource(this, firstVideoUri);
            firstVideoPlayer.prepare();

            int msec = firstVideoPlayer.getDuration();
            // Length in whole seconds, truncated; for example, 9500 ms becomes 9.
            int videolayt = msec / 1000;

            String folderPath = Environment.getExternalStorageDirectory() + "/" + getResources().getString(R.string.app_name);
            folderPath = folderPath + "/Video";
            String videoDirectory = (new File(folderPath)).getAbsoluteFile() + File.separator + videoName + ".mp4";
            StringBuilder str = new StringBuilder("");
            str.append(videolayt);
            String vollevel = "0";
            String picpath = AppState.songPath;
            str = new StringBuilder("");
            str.append(videolayt);
            String videolength = str.toString();
            VideoAudioMergeTask withAudio = new VideoAudioMergeTask(this, vollevel, videolength, outputFolder, "0", picpath, videolength, videoDirectory);
            withAudio.execute();
        } catch (Exception exEff) {
            exEff.printStackTrace();
            loadingDialog.dismiss();
        }
    }

    /**
     * Always stops export animations. Unless the export is complete, it also drops every handler
     * post, clears the top labels, cancels both export tasks and deletes the temp frame folder. A
     * cancelled task skips onPostExecute, so this ends the slide chain.
     */
    public void resetSession() {
        stopAnimations();
        if (!saveComplete) {
            slideHandler.removeCallbacksAndMessages(null);
            lyricHandler.removeCallbacksAndMessages(null);
            topLabelBox.removeAllViews();
            xLabelTexts.clear();
            savedBitmaps.clear();
            if (bitmapCaptureTask != null)
                bitmapCaptureTask.cancel(true);
            if (bitmapSaveTask != null)
                bitmapSaveTask.cancel(true);
            String tempPath = Environment.getExternalStorageDirectory() + "/" + getResources().getString(R.string.app_name) + "/" + getString(R.string.video_export_folder) + "/temp";
            // The next export starts from an empty temp folder, and showFirstFrame numbers its
            // files again from anim0.
            StartActivity.deleteRecursively(new File(tempPath));
            Log.e("SavedImage", "Reset...!");
        }
    }

    /**
     * Full reset that also clears the completion and pause flags, then runs EditorRefreshRunnable
     * 1 s later, so later export steps can move forward again.
     */
    public void resetPlaybackFlags() {
        resetSession();
        saveComplete = false;
        paused = false;
        lyricHandler.postDelayed(new EditorRefreshRunnable(this), 1000);
    }

    /**
     * Asks for the video name in a dialog; SaveNameClickListener receives the name field and the
     * dialog, and VideoDialogDismissListener handles the close button.
     */
    public void showSaveNameDialog() {
        Dialog dialog = new Dialog(this);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(2131493003);
        TextView titleLabel = dialog.findViewById(2131296854);
        dialog.getWindow().setSoftInputMode(5);
        ImageView saveButton = dialog.findViewById(2131296812);
        ImageView closeButton = dialog.findViewById(2131296413);
        EditText nameText = dialog.findViewById(2131296492);
        titleLabel.setTypeface(fontTypeface);
        nameText.setTypeface(fontTypeface);
        // The default name is "lovelyrical_" followed by ShareVideoActivity.formatTimestamp of the
        // current time. The cursor is placed at the end, so typing appends to it.
        nameText.setText("lovelyrical_" + ShareVideoActivity.formatTimestamp(System.currentTimeMillis()));
        nameText.setSelection(nameText.getText().length());
        saveButton.setOnClickListener(new SaveNameClickListener(this, nameText, dialog));
        closeButton.setOnClickListener(new VideoDialogDismissListener(this, dialog));
        dialog.show();
    }

    /**
     * Opens the text color picker, starting from defaultTextColor. ColorPickConfirmClick handles
     * the done button and DialogDismissClick the close button.
     */
    public void showColorPickerDialog() {
        Dialog dialog = new Dialog(this);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(2131492998);
        TextView titleLabel = dialog.findViewById(2131296854);
        ImageView doneButton = dialog.findViewById(2131296661);
        ImageView closeButton = dialog.findViewById(2131296413);
        titleLabel.setTypeface(fontTypeface);
        int padding = (screenWidth * 40) / 1080;
        colorPicker = dialog.findViewById(2131296679);
        saturationValueBar = dialog.findViewById(2131296814);
        opacityBar = dialog.findViewById(2131296666);
        // Linking the saturation-value and opacity bars makes changes on either bar update the
        // picker's color.
        colorPicker.addSVBar(saturationValueBar);
        colorPicker.addOpacityBar(opacityBar);
        colorPicker.setOldCenterColor(defaultTextColor);
        colorPicker.setColor(defaultTextColor);
        saturationValueBar.setColor(defaultTextColor);
        opacityBar.setColor(defaultTextColor);
        doneButton.setOnClickListener(new ColorPickConfirmClick(this, dialog));
        closeButton.setOnClickListener(new DialogDismissClick(this, dialog));
        dialog.show();
    }

    /**
     * Posts HideImageViewRunnable for the given view 400 ms later on slideHandler, so a
     * resetSession before then drops it.
     */
    public void showImageDelayed(ImageView temp_imageView) {
        slideHandler.postDelayed(new HideImageViewRunnable(this, temp_imageView), 400);
    }

    /**
     * Plays the slide-up animation on v; ShowViewAnimationListener receives its callbacks. The
     * listener is set right after start, which is before the first frame, because starting only
     * schedules the animation.
     */
    public void slideUp(View v) {
        Animation slide = AnimationUtils.loadAnimation(this, R.anim.slide_up);
        v.startAnimation(slide);
        slide.setAnimationListener(new ShowViewAnimationListener(this, v));
    }

    /**
     * Plays the slide-down animation on v, with HideViewAnimationListener receiving its callbacks.
     */
    public void slideDown(View v) {
        Animation slide = AnimationUtils.loadAnimation(this, R.anim.slide_down);
        v.startAnimation(slide);
        slide.setAnimationListener(new HideViewAnimationListener(this, v));
    }
}
