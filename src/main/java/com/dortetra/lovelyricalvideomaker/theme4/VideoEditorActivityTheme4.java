/*
 * Builds a lyric video from slide images found in the app's temp folder. It plays a song while a
 * colour span animates over two lyric captions, and it renders the preview area to numbered JPEG
 * frames. Rendering is a chain: startAnimationB starts a CaptureFramesTask that snapshots
 * videoContainer 34 times. That task's onPostExecute starts a SaveFramesTask that writes the
 * bitmaps as anim<N>.jpg, and its onPostExecute picks the slide for the next batch from frameIndex
 * until 272 frames are written. The chain shares frameIndex, frameBitmaps, isPaused and
 * isSavingDone with the lifecycle methods. resetAll cancels both tasks and deletes written frames
 * unless saving has finished.
 */
package com.dortetra.lovelyricalvideomaker.theme4;

import androidx.fragment.app.FragmentTransaction;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import animation.AnimatedValueHolder;

import app.editor.listeners.AddMusicTask;
import app.editor.listeners.ColorPickConfirmListener;
import app.editor.listeners.CaseInsensitiveComparator;
import app.editor.listeners.CaseInsensitiveStringComparator;
import app.editor.listeners.DialogCancelListener;
import app.editor.listeners.DialogDismissListener;
import app.editor.listeners.EditorBackClickListener;
import app.editor.listeners.EditorRefreshTask;
import app.editor.listeners.EditorResetTask;
import app.editor.listeners.EditorStartTask;
import app.editor.listeners.FloatFieldProperty;
import app.editor.listeners.FontStyleClickListener;
import app.editor.listeners.LayoutImageRunnable;
import app.editor.listeners.NativeAdLoadListener;
import app.editor.listeners.PauseClickListener;
import app.editor.listeners.PlaybackCompletionListener;
import app.editor.listeners.PlaybackProgressTask;
import app.editor.listeners.PlayPauseClickListener;
import app.editor.listeners.PreviewClickListener;
import app.editor.listeners.PreviewLayoutTask;
import app.editor.listeners.ProgressCountdownTimer;
import app.editor.listeners.ProgressTimer;
import app.editor.listeners.ResetClickListener;
import app.editor.listeners.SaveNameClickListener;
import app.editor.listeners.ShareLaunchTask;
import app.editor.listeners.SongPickerClickListener;
import app.editor.listeners.SubtitleTextAnimatorListener;
import app.editor.listeners.TitleTextAnimatorListener;
import app.editor.listeners.VideoCreateTask;
import app.editor.listeners.ViewDrawTask;

import app.lyrics.FragmentHost;
import app.lyrics.LyricSelectionCallback;

import app.gallery.FontListAdapter;
import app.gallery.TextureLoader;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import androidx.appcompat.app.AppCompatActivity;

import common.AppState;
import common.PreferenceHelper;

import android.animation.FloatEvaluator;
import android.animation.ObjectAnimator;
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
import android.view.ViewGroup;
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

public class VideoEditorActivityTheme4 extends AppCompatActivity implements LyricSelectionCallback {

    /**
     * Hands each batch of captured bitmaps from CaptureFramesTask to SaveFramesTask. It is static,
     * so every instance of this screen shares it, and both resetAll and startAnimationB clear it.
     */
    public static ArrayList<Bitmap> frameBitmaps = new ArrayList<>();
    public static int REQUEST_ADD_MUSIC = 888;
    /**
     * Request code checked in onActivityResult; a RESULT_OK reply under this code applies the
     * chosen typeface to both captions.
     */
    public static int REQUEST_HEIGHT = 999;
    public static TextView titleView;
    public static TextView subtitleView;
    /**
     * Animator property for the caption colour span; colorAnimator and colorAnimatorA drive it on
     * an AnimatedValueHolder from 0 to 100.
     */
    public static final Property<AnimatedValueHolder, Float> COLOR_SPAN_PROPERTY =
            new FloatFieldProperty(Float.class, "ANIMATED_COLOR_SPAN_FLOAT_PROPERTY");
    /**
     * When true, a finished frame run starts VideoCreateTask, and onResume and onPause show or
     * dismiss the native ad dialog while saving is unfinished. onCreate sets it false.
     */
    public static boolean showAdFlag;
    public static Dialog loadingDialog;
    public static String videoName;
    /**
     * Set by onPause and cleared by restartPreview. While true, startAnimationB resets instead of
     * capturing, and onVideoSaved posts a notification and finishes instead of opening the share
     * step.
     */
    public static boolean isPaused;
    /**
     * Becomes true when the 272nd frame is written. From then on resetAll leaves the frames, tasks
     * and handler posts alone, and the lifecycle neither shows nor dismisses the ad dialog.
     */
    public static boolean isSavingDone;
    /**
     * Only mode 0 runs the frame capture chain and the A caption animation; the value also picks
     * which countdown timer the ad dialog uses.
     */
    public static int layoutMode;
    public Typeface fontTypeface;
    /**
     * Opaque ARGB colour that seeds the colour picker, its SV bar and its opacity bar each time
     * the dialog opens.
     */
    public int defaultColor = 0xFF80FF00;
    public LinearLayout songButton, lyricButton, fontButton, textureButton;
    public RelativeLayout adContainer, videoContainer, previewContainer, rootContainer;
    public FrameLayout adFrame;
    public ImageView previewImage;
    public PorterShapeImageView imageViewA, imageViewB;
    public Handler handler = new Handler();
    public ImageView backButton, nextButton, playButton;
    public String[] fontNames, textureNames, songNames, lyricNames;
    public AdView bannerAd;
    public ColorPicker colorPicker;
    public SVBar svBar;
    public OpacityBar opacityBar;
    /**
     * currentIndex is the slide scheduleFrame shows, frameIndex counts JPEG frames written and
     * names the next file, and slideCount is the number of slide images found by loadMediaFiles.
     */
    public int currentIndex, frameIndex, slideCount;
    /**
     * lyricsText feeds startAnimationA and lyricsTextB feeds startAnimationB; both hold the lyrics
     * file's lines joined with no separator.
     */
    public String lyricLine, lyricsText, lyricsTextB;
    public StringBuilder lyricsBuilder, lyricsBuilderB;
    public ObjectAnimator colorAnimator;
    public ObjectAnimator colorAnimatorA;
    public File lyricsFile;
    public ArrayList<String> spareNames = new ArrayList<>();
    public ArrayList<String> songPaths = new ArrayList<>();
    public MediaPlayer player;
    public PreferenceHelper prefs;
    public ImageLoader imageLoader;
    public CaptureFramesTask bitmapTask;
    public SaveFramesTask saveTask;
    /**
     * Playback time per slide, spreading 30 seconds over slideCount slides.
     */
    public long frameDurationMs;
    public Bitmap currentBitmap, viewBitmap;
    public Dialog adDialog;
    public TextView progressText;
    public CircleProgressbar progressBar;
    public CountDownTimer timer;
    public CountDownTimer adTimer;
    public File[] mediaFiles = null;
    public ArrayList<String> imagePaths = new ArrayList<>();
    public ArrayList<String> animPaths = new ArrayList<>();
    /**
     * Screen size in pixels, set in onCreate; layoutViews scales sizes from these against a 1080
     * by 1920 reference.
     */
    public static int screenWidth;
    public static int screenHeight;

    /**
     * Binds the editor controls, adds the options fragment and derives slideCount and
     * frameDurationMs. It needs loadMediaFiles to have filled imagePaths first.
     */
    public void initViews() {
        imageViewA = findViewById(R.id.img_1);
        adFrame = findViewById(R.id.frame_ad);
        songButton = findViewById(R.id.btnLytImageSelect);
        final FragmentHost editorOptions = new FragmentHost(VideoEditorActivityTheme4.this);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(R.id.fragment_options, editorOptions);
        getSupportFragmentManager().executePendingTransactions();
        transaction.commit();
        songButton.setOnClickListener(new PauseClickListener(this));
        lyricButton = findViewById(R.id.btnLytLyricSelect);
        lyricButton.setOnClickListener(new SongPickerClickListener(this));
        imageViewB = findViewById(R.id.img_2);
        subtitleView = findViewById(R.id.txt_subtitle);
        titleView = findViewById(R.id.txt_lyrics);
        imagePaths.size();
        slideCount = imagePaths.size();
        // The posted EditorStartTask runs later on the UI thread, after onCreate has returned.
        adFrame.post(new EditorStartTask(this));
        // Example: 4 images give 30000 / 4 = 7500 ms per slide, and 3 give 10000. With no images
        // slideCount is 0 and this integer division throws ArithmeticException.
        frameDurationMs = (long) 30000 / slideCount;
        System.out.println("DD-Duration->" + frameDurationMs);
    }

    /**
     * While the options fragment is visible, back only hides it. Otherwise playback and capture
     * stop, temp frames are cleared unless saving is done, and the screen finishes.
     */
    @Override
    public void onBackPressed() {
        if (findViewById(R.id.fragment_options).getVisibility() != View.VISIBLE && findViewById(R.id.fragment_options) != null) {
            finish();
            resetPlayer();
            resetAll();
            super.onBackPressed();
            finish();
            return;
        }
        findViewById(R.id.fragment_options).setVisibility(View.GONE);
    }

    /**
     * Order matters here. loadMediaFiles fills imagePaths before initViews computes slideCount,
     * and the image loader is initialised before the first loadImage call. The lyrics file named
     * by AppState.lyricsPath is then read, and playback starts either at once or after
     * LayoutImageRunnable, depending on StartActivity.layoutType.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ve_theme1);
        prefs = new PreferenceHelper(this);
        screenWidth = getResources().getDisplayMetrics().widthPixels;
        screenHeight = getResources().getDisplayMetrics().heightPixels;
        loadMediaFiles();
        initViews();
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
        TextView dialogText = findViewById(R.id.txt_title);
        adContainer = findViewById(R.id.adContainer);
        videoContainer = findViewById(R.id.videoContainer);
        rootContainer = findViewById(R.id.rootContainer);
        previewContainer = findViewById(R.id.previewContainer);
        playButton = findViewById(R.id.btnImgPlay);
        previewImage = findViewById(R.id.previewImage);
        backButton = findViewById(R.id.btnEditBack);
        nextButton = findViewById(R.id.btnPreview);
        fontButton = findViewById(R.id.btnLytFont);
        textureButton = findViewById(R.id.btnLytTexture);
        backButton.setOnClickListener(new EditorBackClickListener(this));
        titleView.setTypeface(fontTypeface);
        player = new MediaPlayer();
        playButton.setOnClickListener(new PlayPauseClickListener(this));
        try {
            AssetManager assetManager = getResources().getAssets();
            // The asset folders fonts, texture and songs supply the file names for the font
            // adapter, the texture loader and the random song pick. A failure leaves any array not
            // yet listed null.
            fontNames = assetManager.list("fonts");
            FontListAdapter m = new FontListAdapter(getApplicationContext(), fontNames);
            textureNames = getResources().getAssets().list("texture");
            songNames = assetManager.list("songs");
            TextureLoader textureGridAapter = new TextureLoader(VideoEditorActivityTheme4.this, textureNames);
        } catch (Exception e) {
            e.printStackTrace();
        }
        fontButton.setOnClickListener(new FontStyleClickListener(this));
        textureButton.setOnClickListener(new ResetClickListener(this));
        nextButton.setOnClickListener(new PreviewClickListener(this));
        try {
            // Both image views start on the last slide image. With no images, get(-1) throws and
            // is caught here.
            loadImage(imagePaths.get(slideCount - 1), imageViewB);
            loadImage(imagePaths.get(slideCount - 1), imageViewA);
        } catch (Exception e) {
            e.printStackTrace();
        }
        layoutViews();
        if ((AppState.lyricsPath != null)) {
            lyricsFile = new File(AppState.lyricsPath);
        }
        if (lyricsFile != null) {
            lyricsBuilder = new StringBuilder();
            lyricsBuilderB = new StringBuilder();
            try {
                BufferedReader br = new BufferedReader(new FileReader(lyricsFile));
                // Lines are appended with no separator, so a file with lines "a" and "b" gives
                // "ab". Both builders get the same text from two separate reads.
                while ((lyricLine = br.readLine()) != null) {
                    lyricsBuilder.append(lyricLine);
                }
                br.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            try {
                //read lyrics str from file
                BufferedReader br2 = new BufferedReader(new FileReader(lyricsFile));
                while ((lyricLine = br2.readLine()) != null) {
                    lyricsBuilderB.append(lyricLine);
                }
                br2.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            lyricsText = lyricsBuilder.toString();
            lyricsTextB = lyricsBuilderB.toString();
            // Layout type 1 shows the loading dialog and defers to LayoutImageRunnable on
            // adContainer; any other type starts the song and the first frame at once.
            if (StartActivity.layoutType == 1) {
                loadingDialog.show();
                adContainer.post(new LayoutImageRunnable(this));
            } else {
                playSong();
            }
        } else {
            // A missing AppState.lyricsPath leaves lyricsFile null, and onResume then skips its
            // setup as well.
            Toast.makeText(this, "Something went Wrong Please Try Again...", Toast.LENGTH_SHORT).show();
        }
        // Each new screen starts with no ad flow pending and saving unfinished.
        showAdFlag = false;
        isSavingDone = false;
    }

    /**
     * Loads an adaptive anchored banner sized to adFrame's width in density-independent pixels,
     * replacing whatever view adFrame held.
     */
    public final void loadBannerAd() {
        bannerAd = new AdView(this);
        bannerAd.setAdUnitId(getString(R.string.admobPlacementA));
        adFrame.removeAllViews();
        adFrame.addView(bannerAd);
        Display display = this.getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        float density = outMetrics.density;
        float adWidthPixels = adFrame.getWidth();
        // Before layout adFrame reports width 0, so the full screen width is used instead.
        // Example: 1080 px at density 2.625 gives an ad width of 411 dp.
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }
        int adWidth = (int) (adWidthPixels / density);
        AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
        bannerAd.setAdSize(adSize);
        AdRequest adRequest = new AdRequest.Builder().build();
        bannerAd.loadAd(adRequest);
    }

    /**
     * Shows a full-screen, non-cancelable save-progress dialog with a circular bar out of 100 and
     * starts a 140 s countdown that ticks each second. It then loads a Facebook native ad whose
     * listener receives this dialog and the ad.
     */
    public void showNativeAdDialog() {
        adDialog = new Dialog(this, R.style.AppTheme_FullScreenDialog);
        adDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        adDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        adDialog.setContentView(R.layout.dialog_loading_native);
        adDialog.setCancelable(false);
        TextView dialogText = adDialog.findViewById(R.id.txt_title);
        progressText = adDialog.findViewById(R.id.txt_progress);
        dialogText.setTypeface(fontTypeface);
        progressText.setTypeface(fontTypeface);
        progressBar = adDialog.findViewById(R.id.simplecircularProgressbar);
        progressBar.setMaxProgress(100);
        // layoutMode 0 picks ProgressTimer and any other value ProgressCountdownTimer.
        // CountDownTimer.start returns the timer itself, so timer and adTimer are the same object,
        // which onPause cancels.
        timer = layoutMode == 0 ? new ProgressTimer(this, 140000, 1000) : new ProgressCountdownTimer(this, 140000, 1000);
        adTimer = timer.start();
        adDialog.show();
        final Dialog adDialogFinal = adDialog;
        final NativeAd nativeAd2 = new NativeAd(this, getResources().getString(R.string.fbNativeA));
        NativeAdLoadListener adListener = new NativeAdLoadListener(this, adDialogFinal, nativeAd2);
        nativeAd2.setAdListener(adListener);
        nativeAd2.loadAd();
    }

    /**
     * Fills the native ad layout inside adDialog from nativeAd21's fields and registers it for
     * impressions and clicks. Each call adds another inflated ad view to the container.
     */
    public final void bindNativeAd(Dialog adDialog, NativeAd nativeAd21) {
        // Detaching earlier registered views first lets the same ad be registered again on the new
        // views.
        nativeAd21.unregisterView();
        NativeAdLayout nativeAdLayout = adDialog.findViewById(R.id.native_ad_container);
        LayoutInflater inflater = LayoutInflater.from(VideoEditorActivityTheme4.this);
        LinearLayout adView = (LinearLayout) inflater.inflate(R.layout.native_ad_layout, nativeAdLayout, false);
        nativeAdLayout.addView(adView);
        LinearLayout adChoicesContainer = adView.findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(VideoEditorActivityTheme4.this, nativeAd21, nativeAdLayout);
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);
        AdIconView nativeAdIcon = adView.findViewById(R.id.native_ad_icon);
        TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
        MediaView nativeAdMedia = adView.findViewById(R.id.native_ad_media);
        TextView nativeAdSocialContext = adView.findViewById(R.id.native_ad_social_context);
        TextView nativeAdBody = adView.findViewById(R.id.native_ad_body);
        TextView sponsoredLabel = adView.findViewById(R.id.native_ad_sponsored_label);
        Button nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);
        nativeAdTitle.setText(nativeAd21.getAdvertiserName());
        nativeAdBody.setText(nativeAd21.getAdBodyText());
        nativeAdSocialContext.setText(nativeAd21.getAdSocialContext());
        // INVISIBLE rather than GONE keeps the button's space in the layout when the ad has no
        // call to action.
        nativeAdCallToAction.setVisibility(nativeAd21.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdCallToAction.setText(nativeAd21.getAdCallToAction());
        sponsoredLabel.setText(nativeAd21.getSponsoredTranslation());
        // Only the title and the call-to-action button count as ad clicks; the media and icon
        // views are passed separately to registerViewForInteraction.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        nativeAd21.registerViewForInteraction(
                adView,
                nativeAdMedia, nativeAdIcon,
                clickableViews);
    }

    /**
     * Opens the colour dialog with SV and opacity bars linked to the wheel, all preset to
     * defaultColor. Apply goes to ColorPickConfirmListener and cancel goes to
     * DialogDismissListener.
     */
    public void showColorPicker() {
        Dialog dialog = new Dialog(this);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(
                android.graphics.Color.TRANSPARENT));
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_colorpicker_theme4);
        TextView title = dialog.findViewById(R.id.txt_title);
        ImageView ivApply = dialog.findViewById(R.id.ivApply);
        ImageView ivCancel = dialog.findViewById(R.id.ivCancel);
        title.setTypeface(fontTypeface);
        colorPicker = (ColorPicker) dialog
                .findViewById(R.id.picker);
        svBar = dialog.findViewById(R.id.svbar);
        opacityBar = dialog.findViewById(R.id.opacitybar);
        colorPicker.addSVBar(svBar);
        colorPicker.addOpacityBar(opacityBar);
        // The old centre colour keeps defaultColor beside the new choice for comparison.
        colorPicker.setOldCenterColor(defaultColor);
        colorPicker.setColor(defaultColor);
        svBar.setColor(defaultColor);
        opacityBar.setColor(defaultColor);
        ivApply.setOnClickListener(new ColorPickConfirmListener(this, dialog));
        ivCancel.setOnClickListener(new DialogDismissListener(this, dialog));
        dialog.show();
    }

    /**
     * Returns a value in [min, max] with both ends included: randomInt(0, 4) draws nextInt(5),
     * giving 0 to 4. When max is below min the range is not positive, and nextInt throws
     * IllegalArgumentException.
     */
    public int randomInt(int min, int max) {
        Random rn = new Random();
        int range = max - min + 1;
        int randomNum = min + rn.nextInt(range);
        return randomNum;
    }

    // Scales the bitmap to fit within the given bounds, keeping its aspect ratio
    public Bitmap resizeBitmap(Bitmap bitmap, int maxHeight, int maxWidth) {
        // Example, landscape 2000x1000 into maxHeight 800 and maxWidth 1080: the height becomes
        // 1000*1080/2000 = 540, which fits within 800, so the result is 1080x540.
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        if (width >= height) {
            int scaledHeight = height * maxWidth / width;
            // When the width-fitted height overflows, the width shrinks instead. For 2000x1800
            // into 800 by 1080 the height is 972, so the width becomes 1080*800/972 = 888 and the
            // result is 888x800.
            if (scaledHeight > maxHeight) {
                maxWidth = maxWidth * maxHeight / scaledHeight;
            } else {
                maxHeight = scaledHeight;
            }
        } else {
            // Portrait mirrors this by fitting the height first: 1000x2000 into 800 by 1080 gives
            // width 400 and a 400x800 result. Integer division truncates each side.
            int scaledWidth = width * maxHeight / height;
            if (scaledWidth > maxWidth) {
                maxHeight = maxHeight * maxWidth / scaledWidth;
            } else {
                maxWidth = scaledWidth;
            }
        }
        return Bitmap.createScaledBitmap(bitmap, maxWidth, maxHeight, true);
    }

    /**
     * Snapshots a view into a new ARGB_8888 bitmap of its current size and returns it, or null
     * after a failure. CaptureFramesTask calls it from a background thread, and it blocks while
     * the UI thread draws.
     */
    public Bitmap captureView(View view) {
        System.gc();
        Bitmap bitmap = null;
        viewBitmap = null;
        try {
            // createBitmap throws IllegalArgumentException when the view has zero width or height.
            // That case lands in the catch below, which has the UI thread reset and restart frame
            // capture and returns null.
            viewBitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(),
                    Bitmap.Config.ARGB_8888);
            final Canvas c = new Canvas(viewBitmap);
            // the view is drawn on the UI thread; wait briefly, then for the draw to finish
            FutureTask<Void> draw = new FutureTask<>(new ViewDrawTask(this, view, c), null);
            runOnUiThread(draw);
            try {
                Thread.sleep(150);
                // draw.get rethrows a drawing failure as ExecutionException. The outer catch
                // handles that like a bad size, by restarting capture.
                draw.get();
            } catch (InterruptedException e) {
                e.printStackTrace();
                Log.e("#DEBUG", "  ERRORRRR:  " + e.getMessage());
            }
            bitmap = viewBitmap;
        } catch (Exception e) {
            Log.e("#DEBUG", "  Memory:  Error:  " + e.getMessage());
            System.gc();
            Log.e("#DEBUG", "   getBitmapFromView:  Error:  start_saving");
            // The capture waits for the restart it asks for, whose reset cancels this pass, so that
            // the caller does not retry and ask again before the UI thread has run it.
            FutureTask<Void> restart = new FutureTask<>(() -> {
                resetAll();
                restartFrames();
            }, null);
            runOnUiThread(restart);
            try {
                restart.get();
            } catch (InterruptedException | ExecutionException restartError) {
                Log.e("#DEBUG", "  ERRORRRR:  " + restartError.getMessage());
            }
        }
        return bitmap;
    }

    /**
     * Posts a high-priority notification that opens ShareVideoActivity, with the saved file's path
     * in the "outpath" extra. On Android O and later it first creates the "notification_id"
     * channel; earlier versions set the priority on the builder instead.
     */
    public void showNotification(Context context, String title, String content) {
        final Intent emptyIntent = new Intent(context, ShareVideoActivity.class);
        emptyIntent.putExtra("outpath", Environment.getExternalStorageDirectory() + "/" + getString(R.string.app_name) + "/Video/" + content);
        // A request code taken from the current time keeps each call's PendingIntent distinct, so
        // a later call does not replace an earlier notification's path.
        final PendingIntent pendingIntent = PendingIntent.getActivity(context, (int) System.currentTimeMillis(),
                emptyIntent, PendingIntent.FLAG_IMMUTABLE);
        NotificationManager manager = (NotificationManager)
                context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification.Builder builder = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            int importance = NotificationManager.IMPORTANCE_HIGH;
            NotificationChannel notificationChannel = new NotificationChannel("notification_id", "notification", importance);
            builder = new Notification.Builder(context, "notification_id")
                    .setSmallIcon(R.drawable.icon_notify)
                    .setChannelId("notification_id")
                    .setContentIntent(pendingIntent)
                    .setContentTitle(title)
                    .setContentText(content)
                    .setAutoCancel(true);
            Notification notif = builder.build();
            notif.flags |= Notification.FLAG_AUTO_CANCEL | Notification.FLAG_ONLY_ALERT_ONCE;
            if (manager != null) {
                manager.createNotificationChannel(notificationChannel);
            }
        } else {
            builder = new Notification.Builder(context)
                    .setSmallIcon(R.drawable.icon_notify)
                    .setPriority(Notification.PRIORITY_HIGH)
                    .setContentIntent(pendingIntent)
                    .setContentTitle(title)
                    .setContentText(content)
                    .setAutoCancel(true);
            Notification notif = builder.build();
            notif.flags |= Notification.FLAG_AUTO_CANCEL | Notification.FLAG_ONLY_ALERT_ONCE;
        }
        // On Lollipop and later the notification also gets a black accent colour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            builder.setSmallIcon(R.drawable.icon_notify);
            builder.setColor(context.getResources().getColor(android.R.color.black));
        } else {
            builder.setSmallIcon(R.drawable.icon_notify);
        }
        Notification notif = builder.build();
        notif.flags |= Notification.FLAG_AUTO_CANCEL | Notification.FLAG_ONLY_ALERT_ONCE;
        if (manager != null) {
            // The id is also the truncated current time, so each saved video gets its own
            // notification rather than updating one.
            manager.notify((int) System.currentTimeMillis(), builder.build());
        }
    }

    /**
     * Copies in to out through a 1 KB buffer until end of stream. It neither flushes nor closes
     * either stream; the callers close them in their try-with-resources blocks.
     */
    public final void copyFile(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[1024];
        int read;
        while ((read = in.read(buffer)) != -1) {
            out.write(buffer, 0, read);
        }
    }

    /**
     * Runs when a lyric is chosen. It hides the options, writes the lyric text to mytxt.txt and
     * copies a random asset song to mysong.mp3. It then rereads the lyrics into both builders and
     * starts playback as onCreate does, then stops and reschedules everything.
     */
    @Override
    public void onLyricSelected(String selectedStr) {
        findViewById(R.id.fragment_options).setVisibility(View.INVISIBLE);
        try {
            writeLyricFiles(selectedStr);
            // With an empty songNames the range passed to randomInt is empty and nextInt throws.
            // The exception is caught below, and the previous song path stays in place.
            copyFileFromAssets(randomInt(0, songNames.length - 1));
        } catch (Exception e) {
            e.printStackTrace();
        }
        if ((AppState.lyricsPath != null)) {
            lyricsFile = new File(AppState.lyricsPath);
        }
        if (lyricsFile != null) {
            lyricsBuilder = new StringBuilder();
            lyricsBuilderB = new StringBuilder();
            try {
                BufferedReader br = new BufferedReader(new FileReader(lyricsFile));
                while ((lyricLine = br.readLine()) != null) {
                    lyricsBuilder.append(lyricLine);
                }
                br.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            try {
                //read lyrics str from file
                BufferedReader br2 = new BufferedReader(new FileReader(lyricsFile));
                while ((lyricLine = br2.readLine()) != null) {
                    lyricsBuilderB.append(lyricLine);
                }
                br2.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            lyricsText = lyricsBuilder.toString();
            lyricsTextB = lyricsBuilderB.toString();
            if (StartActivity.layoutType == 1) {
                loadingDialog.show();
                adContainer.post(new PreviewLayoutTask(this));
            } else {
                playSong();
            }
        } else {
            Toast.makeText(this, "Something went Wrong Please Try Again...", Toast.LENGTH_SHORT).show();
        }
        // onPause sets isPaused, resets the player and cancels the tasks just started.
        // restartPreview then clears isPaused and posts EditorRefreshTask one second later.
        onPause();
        restartPreview();
    }

    public void loadImage(String path, ImageView imageView) {
        DisplayImageOptions options = new DisplayImageOptions.Builder().build();
        ImageLoader.getInstance().displayImage("file:///" + path, imageView, options);
    }

    /**
     * Reads the audio's length and builds the output path <external
     * storage>/<app_folder>/Video/<videoName>.mp4, then starts AddMusicTask with them. Any failure
     * here dismisses the loading dialog.
     */
    public void createVideo(String audioPath) {
        MediaPlayer mp = new MediaPlayer();
        try {
            mp.setDataSource(VideoEditorActivityTheme4.this, Uri.parse(audioPath));
            mp.prepare();
            // Whole seconds, truncated: 30500 ms gives "30".
            int audioDuration = mp.getDuration() / 1000;
            String dirPath = Environment.getExternalStorageDirectory() + "/"
                    + getResources().getString(R.string.app_folder);
            String folderPath = dirPath + "/Video";
            File file = new File(folderPath);
            File folder = file.getAbsoluteFile();
            String pathForSavedVideo = folder + File.separator + videoName + ".mp4";
            final String txtFile = "0";
            final String imgFilePath = "0";
            final String duarationStr = "" + audioDuration;
            final String audioFile = AppState.songPath;
            final String inputPath = audioPath;
            // The duration string fills two of AddMusicTask's arguments, and txtFile and
            // imgFilePath are both "0".
            AddMusicTask addMusicTask = new AddMusicTask(this, txtFile, duarationStr, inputPath, imgFilePath, audioFile, duarationStr, pathForSavedVideo);
            addMusicTask.execute();
        } catch (Exception e) {
            e.printStackTrace();
            loadingDialog.dismiss();
        }
    }

    // Copies the song at the given index from assets into the app's temp folder
    public void copyFileFromAssets(int index) {
        try {
            AssetManager assetManager = getAssets();
            // An empty song list skips the copy and leaves AppState.songPath unchanged. An index
            // outside the array throws and is caught below.
            if (songNames.length != 0) {
                InputStream in = assetManager.open("songs/" + songNames[index]);
                String dirTempPath = Environment.getExternalStorageDirectory() + "/"
                        + getResources().getString(R.string.app_folder) + "/" + getString(R.string.temp);
                File directory = new File(dirTempPath);
                if (!directory.exists()) {
                    directory.mkdir();
                }
                try (InputStream input = in; OutputStream out = new FileOutputStream(dirTempPath + "/mysong.mp3")) {
                    copyFile(input, out);
                }
                // Each call overwrites mysong.mp3.
                AppState.songPath = dirTempPath + "/mysong.mp3";
                // SelectLyricsActivity.dialog is static. If it is null, the NullPointerException
                // is caught below after songPath has already been set.
                SelectLyricsActivity.dialog.dismiss();
                final Boolean complete = true;
                final Boolean incomplete = false;
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (NullPointerException npe) {
            npe.printStackTrace();
        } catch (Exception errork) {
            errork.printStackTrace();
        }
    }

    /**
     * Does the same copy for the lyrics asset folder: lyrics/<name> at index goes to
     * <temp>/mytxt.txt, and AppState.lyricsPath points at it. A null lyricNames throws at the
     * length check and is caught.
     */
    public void copyFileFromAssetsWithName(int index) {
        try {
            AssetManager assetManager = getAssets();
            if (lyricNames.length != 0) {
                InputStream in = assetManager.open("lyrics/" + lyricNames[index]);
                String dirTempPath = Environment.getExternalStorageDirectory() + "/"
                        + getResources().getString(R.string.app_folder) + "/" + getString(R.string.temp);
                File directory = new File(dirTempPath);
                if (!directory.exists()) {
                    directory.mkdir();
                }
                try (InputStream input = in; OutputStream out = new FileOutputStream(dirTempPath + "/mytxt.txt")) {
                    copyFile(input, out);
                }
                AppState.lyricsPath = dirTempPath + "/mytxt.txt";
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (NullPointerException npe) {
            npe.printStackTrace();
        } catch (Exception errork) {
            errork.printStackTrace();
        }
    }

    /**
     * Writes str as UTF-8 to <temp>/mytxt.txt, replacing any earlier lyrics, and points
     * AppState.lyricsPath there. A null str writes nothing and leaves lyricsPath as it was; write
     * errors are only printed.
     */
    public void writeLyricFiles(String str) {
        if (str != null) {
            try {
                InputStream targetStream = new ByteArrayInputStream(str.getBytes(Charset.forName("UTF-8")));
                String dirTempPath = Environment.getExternalStorageDirectory() + "/"
                        + getResources().getString(R.string.app_folder) + "/" + getString(R.string.temp);
                File directory = new File(dirTempPath);
                if (!directory.exists()) {
                    directory.mkdir();
                }
                try (InputStream in = targetStream; OutputStream out = new FileOutputStream(dirTempPath + "/mytxt.txt")) {
                    copyFile(in, out);
                }
                AppState.lyricsPath = dirTempPath + "/mytxt.txt";
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (NullPointerException npe) {
                npe.printStackTrace();
            } catch (Exception errork) {
                errork.printStackTrace();
            }
        }
    }

    /**
     * Sets the progress display to 100%. A paused screen then posts a notification and closes,
     * while a visible one runs ShareLaunchTask with the path after one second.
     */
    public void onVideoSaved(String videoPath) {
        progressText.setText("100%");
        progressBar.setProgress(100);
        if (isPaused) {
            String name = videoName;
            System.out.println("videoname" + videoName);
            showNotification(this, "Video Saved", name + ".mp4");
            finish();
            return;
        }
        handler.postDelayed(new ShareLaunchTask(this, videoPath), 1000);
    }

    public void gone(View v) {
        v.setVisibility(View.GONE);
    }

    public void visible(View v) {
        v.setVisibility(View.VISIBLE);
    }

    /**
     * Restarts the player on AppState.songPath from the beginning, then resets the slide index and
     * schedules the first frame. Any failure, such as a missing song file, is printed, and nothing
     * is scheduled.
     */
    public void playSong() {
        try {
            player.reset();
            player.setDataSource(AppState.songPath);
            player.prepare();
            player.start();
            player.setOnCompletionListener(new PlaybackCompletionListener(this));
            currentIndex = 0;
            scheduleFrame();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * In mode 0 it shows slide currentIndex with its caption animation. It then posts
     * PlaybackProgressTask after frameDurationMs, e.g. 7500 ms for four slides; the handler clears
     * in resetPlayer and resetAll drop that pending post.
     */
    public void scheduleFrame() {
        if (layoutMode == 0) {
            startAnimationA(currentIndex);
        }
        handler.postDelayed(new PlaybackProgressTask(this), frameDurationMs);
    }

    /**
     * Starts one capture batch on the given slide. It clears the last batch, starts a
     * CaptureFramesTask and shows the slide in imageViewB with a fresh caption animation on
     * lyricsTextB. SaveFramesTask calls it again for each following batch.
     */
    public void startAnimationB(final int index) {
        // Once onPause has run, no new batch starts. The reset cancels any running tasks and
        // removes partial frames unless saving is done.
        if (isPaused) {
            resetAll();
            return;
        }
        stopAnimations();
        frameBitmaps.clear();
        bitmapTask = null;
        // The task posts its draws to the UI thread, which is still inside this method, so the
        // animator below is running before the first snapshot is drawn.
        bitmapTask = new CaptureFramesTask();
        bitmapTask.execute();
        loadImage(imagePaths.get(index), imageViewB);
        int animDurationMs;
        animDurationMs = 180000;
        AnimatedValueHolder animatedValueHolder = new AnimatedValueHolder(this);
        SpannableString spannable = new SpannableString(lyricsTextB);
        spannable.setSpan(animatedValueHolder, 0, lyricsTextB.length(), 0);
        // The span value goes from 0 to 100 over 180000 ms, linearly, and repeats until the next
        // batch's animator replaces it.
        if (colorAnimator != null)
            colorAnimator.cancel();
        colorAnimator = ObjectAnimator.ofFloat(animatedValueHolder, COLOR_SPAN_PROPERTY, 0f, 100f);
        colorAnimator.setEvaluator(new FloatEvaluator());
        colorAnimator.addUpdateListener(new TitleTextAnimatorListener(this, spannable));
        colorAnimator.setInterpolator(new LinearInterpolator());
        colorAnimator.setDuration(animDurationMs);
        colorAnimator.setRepeatCount(ObjectAnimator.INFINITE);
        colorAnimator.start();
    }

    /**
     * Shows the given slide in imageViewA and restarts the repeating 180 s caption animation on
     * lyricsText, cancelling the previous one so that only one runs. A null lyricsText, as when no
     * lyrics file was read, throws here.
     */
    public void startAnimationA(final int index) {
        loadImage(imagePaths.get(index), imageViewA);
        int animDurationMs;
        animDurationMs = 180000;
        AnimatedValueHolder animatedValueHolder = new AnimatedValueHolder(this);
        SpannableString spannable = new SpannableString(lyricsText);
        spannable.setSpan(animatedValueHolder, 0, lyricsText.length(), 0);
        if (colorAnimatorA != null)
            colorAnimatorA.cancel();
        colorAnimatorA = ObjectAnimator.ofFloat(animatedValueHolder, COLOR_SPAN_PROPERTY, 0f, 100f);
        colorAnimatorA.setEvaluator(new FloatEvaluator());
        colorAnimatorA.addUpdateListener(new SubtitleTextAnimatorListener(this, spannable));
        colorAnimatorA.setInterpolator(new LinearInterpolator());
        colorAnimatorA.setDuration(animDurationMs);
        colorAnimatorA.setRepeatCount(ObjectAnimator.INFINITE);
        colorAnimatorA.start();
    }

    /**
     * Clears view animations on both slide images; an exception, such as from views not yet bound,
     * is only printed.
     */
    public void stopAnimations() {
        try {
            imageViewA.clearAnimation();
            imageViewB.clearAnimation();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_HEIGHT) {
            subtitleView.setTypeface(SelectFontStyleActivityTheme4.typeface);
            titleView.setTypeface(SelectFontStyleActivityTheme4.typeface);
        }
    }

    /**
     * Cancels capture, marks saving unfinished and unpaused, and posts EditorRefreshTask one
     * second later. Clearing isPaused lets later startAnimationB calls capture again.
     */
    public void restartPreview() {
        resetAll();
        isSavingDone = false;
        isPaused = false;
        handler.postDelayed(new EditorRefreshTask(this), 1000);
    }

    /**
     * Starts a fresh capture from frame 0 on the first slide; in modes other than 0 it only resets
     * the count. After a failed snapshot or write it runs on the UI thread.
     */
    public void restartFrames() {
        frameIndex = 0;
        if (layoutMode == 0) {
            startAnimationB(0);
        }
    }

    /**
     * The caption animations repeat without end, so the last ones stop when the screen goes.
     */
    @Override
    public void onDestroy() {
        if (colorAnimator != null)
            colorAnimator.cancel();
        if (colorAnimatorA != null)
            colorAnimatorA.cancel();
        super.onDestroy();
    }

    /**
     * Stops playback and capture whenever the screen leaves the foreground and leaves both slide
     * images visible. While saving is unfinished and the ad flow is active, it drops the progress
     * dialog and its timer, and onResume rebuilds them.
     */
    @Override
    public void onPause() {
        visible(imageViewA);
        visible(imageViewB);
        isPaused = true;
        resetAll();
        resetPlayer();
        if (!isSavingDone && showAdFlag) {
            adDialog.dismiss();
            adTimer.cancel();
            adDialog = null;
        }
        super.onPause();
    }

    /**
     * Runs its setup only when a lyrics file was found. It reapplies the all-caps preference to
     * both captions and posts EditorResetTask on videoContainer. If the ad flow is active and
     * saving is unfinished, it also reopens the progress dialog.
     */
    @Override
    public void onResume() {
        if (lyricsFile != null) {
            boolean mode = false;
            if (prefs.isAllCaps()) {
                mode = true;
            }
            subtitleView.setAllCaps(mode);
            titleView.setAllCaps(mode);
            videoContainer.post(new EditorResetTask(this));
            if (!isSavingDone && showAdFlag) {
                showNativeAdDialog();
            }
        }
        super.onResume();
    }

    /**
     * Asks for the video name with the keyboard shown. The field is prefilled with "lovelyrical_"
     * plus a timestamp from ShareVideoActivity.formatTimestamp, with the cursor at the end, and
     * SaveNameClickListener receives the field and the dialog.
     */
    public void showNameDialog() {
        Dialog dialog = new Dialog(this);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(
                android.graphics.Color.TRANSPARENT));
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_video_name);
        TextView title = dialog.findViewById(R.id.txt_title);
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        ImageView ivApply = dialog.findViewById(R.id.ivSave);
        ImageView ivCancel = dialog.findViewById(R.id.ivCancel);
        EditText txtReminder = dialog.findViewById(R.id.editTxtEvent);
        title.setTypeface(fontTypeface);
        txtReminder.setTypeface(fontTypeface);
        txtReminder.setText("lovelyrical_" + ShareVideoActivity.formatTimestamp(System.currentTimeMillis()));
        txtReminder.setSelection(txtReminder.getText().length());
        ivApply.setOnClickListener(new SaveNameClickListener(this, txtReminder, dialog));
        ivCancel.setOnClickListener(new DialogCancelListener(this, dialog));
        dialog.show();
    }

    /**
     * Rebuilds animPaths from file names containing "anim" in <temp>/temp and imagePaths from
     * names containing "dd" in <temp>. Each list is then sorted by its comparator, so the final
     * order comes from the comparator, not from the reverse walk. A missing folder leaves its list
     * empty, and an empty imagePaths makes initViews divide by zero.
     */
    public void loadMediaFiles() {
        animPaths.clear();
        imagePaths.clear();
        String path = Environment.getExternalStorageDirectory() + File.separator + getString(R.string.app_folder)
                + File.separator + getString(R.string.temp) + "/temp";
        File directory = new File(path);
        if (directory.isDirectory()) {
            mediaFiles = directory.listFiles();
            for (int i = mediaFiles.length - 1; i >= 0; i--) {
                if (mediaFiles[i].getName().contains("anim")) {
                    animPaths.add(mediaFiles[i].getAbsolutePath());
                }
            }
            Collections.sort(animPaths, new CaseInsensitiveComparator(this));
        }
        String folderPath = Environment.getExternalStorageDirectory() + File.separator + getString(R.string.app_folder)
                + File.separator + getString(R.string.temp);
        File folder = new File(folderPath);
        if (folder.isDirectory()) {
            mediaFiles = folder.listFiles();
            for (int i = mediaFiles.length - 1; i >= 0; i--) {
                final String exposuresInMs;
                // The sorted order of imagePaths decides which file is slide 0, 1 and so on in
                // both the playback and the capture schedules.
                if (mediaFiles[i].getName().contains("dd")) {
                    exposuresInMs = mediaFiles[i].getAbsolutePath();
                    imagePaths.add(exposuresInMs);
                }
            }
            Collections.sort(imagePaths, new CaseInsensitiveStringComparator(this));
        }
    }

    /**
     * Stops the song and all handler posts, then shows the last slide in imageViewA with the play
     * icon. With no images, get(-1) here throws.
     */
    public void resetPlayer() {
        imageViewA.clearAnimation();
        player.reset();
        handler.removeCallbacksAndMessages(null);
        loadImage(imagePaths.get(slideCount - 1), imageViewA);
        imageViewA.setVisibility(View.VISIBLE);
        playButton.setImageResource(R.drawable.ic_play_arrow_white_36dp);
    }

    /**
     * Cancels everything that feeds the frame chain and deletes the frame folder in the
     * background. Once all 272 frames are saved, it clears only the view animations, so the frames
     * survive.
     */
    public void resetAll() {
        stopAnimations();
        if (!isSavingDone) {
            // removeCallbacksAndMessages(null) drops every pending post on handler. That includes
            // ShareLaunchTask and EditorRefreshTask as well as playback ticks.
            handler.removeCallbacksAndMessages(null);
            frameBitmaps.clear();
            if (bitmapTask != null) {
                bitmapTask.cancel(true);
            }
            if (saveTask != null) {
                saveTask.cancel(true);
            }
            ClearTempTask clearTempTask = new ClearTempTask();
            clearTempTask.execute();
            Log.e("SavedImage", "Reset...!");
        }
    }

    public void layoutViews() {
        // Sizes scale from a 1080x1920 design. On a 720x1280 screen, 70 becomes 70*720/1080 = 46
        // px wide and 70*1280/1920 = 46 px high, and the margin of 40 becomes 26 px.
        RelativeLayout.LayoutParams btnBackParams = new RelativeLayout.LayoutParams(screenWidth * 70 / 1080, screenHeight * 70 / 1920);
        btnBackParams.addRule(RelativeLayout.CENTER_VERTICAL);
        int btnMargin = screenWidth * 40 / 1080;
        btnBackParams.setMargins(btnMargin, 0, 0, 0);
        RelativeLayout.LayoutParams btnEditNextParams = new RelativeLayout.LayoutParams(screenWidth * 70 / 1080, screenHeight * 70 / 1920);
        btnEditNextParams.addRule(RelativeLayout.CENTER_VERTICAL);
        btnEditNextParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        btnEditNextParams.setMargins(0, 0, btnMargin, 0);
        // Layout type 1 gives a full-screen video area; any other type gives a square screenWidth
        // on each side.
        if (StartActivity.layoutType == 1) {
            RelativeLayout.LayoutParams imgParams = new RelativeLayout.LayoutParams(screenWidth, screenHeight);
            videoContainer.setLayoutParams(imgParams);
        } else {
            RelativeLayout.LayoutParams imgParams = new RelativeLayout.LayoutParams(screenWidth, screenWidth);
            videoContainer.setLayoutParams(imgParams);
        }
        RelativeLayout.LayoutParams imgBtnPlayParams = new RelativeLayout.LayoutParams(screenWidth * 150 / 1080, screenHeight * 150 / 1920);
        imgBtnPlayParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        RelativeLayout.LayoutParams imgLoaderParams = new RelativeLayout.LayoutParams(screenWidth * 163 / 1080, screenHeight * 167 / 1920);
        imgLoaderParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        if (StartActivity.layoutType == 1) {
            RelativeLayout.LayoutParams prewViewParams = new RelativeLayout.LayoutParams(screenWidth, screenHeight);
            previewImage.setLayoutParams(prewViewParams);
            previewContainer.setLayoutParams(prewViewParams);
        } else {
            // In the square case the root container is also made square and centred.
            RelativeLayout.LayoutParams prewViewParams = new RelativeLayout.LayoutParams(screenWidth, screenWidth);
            prewViewParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            previewImage.setLayoutParams(prewViewParams);
            previewContainer.setLayoutParams(prewViewParams);
            rootContainer.setLayoutParams(prewViewParams);
        }
        // Zero height with weight 8 lets the parent LinearLayout share out the leftover height by
        // weight.
        LinearLayout.LayoutParams adParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0);
        adParams.weight = 8;
        adContainer.setLayoutParams(adParams);
    }

    /**
     * Background writer for one batch. It copies frameBitmaps up front and writes each bitmap as
     * anim<frameIndex>.jpg in <temp>/temp. When it completes, it picks the next batch's slide or
     * finishes the run.
     */
    class SaveFramesTask extends AsyncTask {
        public ArrayList<Bitmap> bitmaps;

        public SaveFramesTask() {
        }

        @Override
        public void onPreExecute() {
            // Copying on the UI thread before the background work starts means a later clear of
            // frameBitmaps does not empty this batch.
            bitmaps = new ArrayList<>();
            bitmaps.addAll(frameBitmaps);
            Log.e("SaveAsyc", "Start");
            super.onPreExecute();
        }

        @Override
        public Object doInBackground(@SuppressWarnings("Objects[]") Object[] arg0) {
            if (bitmaps.size() != 0) {
                for (int i = 0; i < bitmaps.size(); i++) {
                    if (!isCancelled()) {
                        Bitmap bitmap = bitmaps.get(i);
                        String rootDir = Environment.getExternalStorageDirectory() + "/"
                                + getResources().getString(R.string.app_folder);
                        String imgName = "";
                        // frameIndex carries over between batches, so batch two writes anim34.jpg
                        // to anim67.jpg. Any existing file with that name is deleted first.
                        imgName = "anim" + frameIndex + ".jpg";
                        File mediaStorageDir = new File(rootDir + File.separator + getString(R.string.temp) + "/temp");
                        mediaStorageDir.mkdirs();
                        File mediaFile = new File(mediaStorageDir, imgName);
                        if (mediaFile.exists()) {
                            mediaFile.delete();
                        }
                        try {
                            FileOutputStream out = new FileOutputStream(mediaFile);
                            // Written at JPEG quality 90. The bitmap is recycled afterwards, so
                            // nothing may draw it again.
                            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
                            out.flush();
                            out.close();
                            bitmap.recycle();
                            frameIndex++;
                        } catch (Exception e) {
                            Log.e("#DEBUG", "  SaveBitmap  Save :   " + ("Failed" + e.getMessage()));
                            // A frame that cannot be written restarts the capture on the UI thread,
                            // as a frame that cannot be taken does; the reset cancels this task.
                            runOnUiThread(() -> {
                                resetAll();
                                restartFrames();
                            });
                        }
                    }
                }
            } else {
                Log.e("#DEBUG", "   SaveBitmap:  doInBackground:  start_saving");
                // An empty batch writes nothing and has the UI thread run EditorRefreshTask
                // instead.
                runOnUiThread(new EditorRefreshTask(VideoEditorActivityTheme4.this));
            }
            return null;
        }

        // After every batch of 34 saved frames, capture the next batch on the slide
        // matching the frame count; 272 frames complete the video
        @Override
        public void onPostExecute(Object result) {
            // The next step depends only on the shared frameIndex, which grows by one per file
            // written. After a full batch it sits on a multiple of 34 (34, 68 … 272). A failed
            // write restarts the capture, which cancels the batch before it gets here.
            frameBitmaps.clear();
            bitmaps.clear();
            // Only mode 0 with one to seven slides has a branch; any other case starts no next
            // batch and never sets isSavingDone. Eight batches of 34 make 272, and the first batch
            // is always slide 0 from restartFrames.
            if (layoutMode == 0) {
                if (slideCount == 1) {
                    if (frameIndex == 272) {
                        Log.e("#DEBUG", "   SaveBitmap SavedImage  complete");
                        isSavingDone = true;
                        if (showAdFlag) {
                            new VideoCreateTask(VideoEditorActivityTheme4.this, "9").execute();
                        }
                    } else if (frameIndex == 238 || frameIndex == 204 || frameIndex == 170 || frameIndex == 136 || frameIndex == 102 || frameIndex == 68 || (frameIndex == 34)) {
                        startAnimationB(0);
                    }
                } else if (slideCount == 2) {
                    if (frameIndex == 272) {
                        Log.e("#DEBUG", "   SaveBitmap SavedImage  complete");
                        isSavingDone = true;
                        if (showAdFlag) {
                            new VideoCreateTask(VideoEditorActivityTheme4.this, "9").execute();
                        }
                    } else if (frameIndex == 238 || frameIndex == 204 || (frameIndex == 170)) {
                        startAnimationB(1);
                    } else {
                        int animIndex = 0;
                        if (frameIndex == 136 || frameIndex == 102) {
                            animIndex = 0;
                        } else if (!((frameIndex == 68) || (frameIndex == 34))) {
                            animIndex = -1;
                        }
                        if (animIndex != -1) {
                            startAnimationB(animIndex);
                        }
                    }
                } else if (slideCount == 3) {
                    if (frameIndex == 272) {
                        Log.e("#DEBUG", "   SaveBitmap SavedImage  complete");
                        isSavingDone = true;
                        if (showAdFlag) {
                            new VideoCreateTask(VideoEditorActivityTheme4.this, "9").execute();
                        }
                    } else {
                        // Three slides: slide 0 covers frames 0 to 135, slide 1 covers 136 to 203,
                        // and slide 2 covers 204 to 271.
                        int animIndex = -1;
                        if (frameIndex == 238 || frameIndex == 204) {
                            animIndex = 2;
                        } else if (frameIndex == 170 || frameIndex == 136) {
                            animIndex = 1;
                        } else if ((frameIndex == 102) || (frameIndex == 68) || (frameIndex == 34)) {
                            animIndex = 0;
                        }
                        if (animIndex != -1) {
                            startAnimationB(animIndex);
                        }
                    }
                } else if (slideCount == 4) {
                    if (frameIndex == 272) {
                        Log.e("#DEBUG", "   SaveBitmap SavedImage  complete");
                        isSavingDone = true;
                        if (showAdFlag) {
                            new VideoCreateTask(VideoEditorActivityTheme4.this, "9").execute();
                        }
                    } else {
                        // Four slides: slide 0 covers frames 0 to 101, slide 1 covers 102 to 169,
                        // slide 2 covers 170 to 237, and slide 3 covers 238 to 271.
                        int animIndex = -1;
                        if (frameIndex == 238) {
                            animIndex = 3;
                        } else if (frameIndex == 204 || frameIndex == 170) {
                            animIndex = 2;
                        } else if ((frameIndex == 136) || (frameIndex == 102)) {
                            animIndex = 1;
                        } else if ((frameIndex == 68) || (frameIndex == 34)) {
                            animIndex = 0;
                        }
                        if (animIndex != -1) {
                            startAnimationB(animIndex);
                        }
                    }
                } else if (slideCount == 5) {
                    if (frameIndex == 272) {
                        Log.e("#DEBUG", "   SaveBitmap SavedImage  complete");
                        isSavingDone = true;
                        if (showAdFlag) {
                            new VideoCreateTask(VideoEditorActivityTheme4.this, "9").execute();
                        }
                    } else {
                        // Five slides: slide 0 covers frames 0 to 67, 1 covers 68 to 135, 2 covers
                        // 136 to 203, 3 covers 204 to 237, and 4 covers 238 to 271.
                        int animIndex = -1;
                        if (frameIndex == 238) {
                            animIndex = 4;
                        } else if (frameIndex == 204) {
                            animIndex = 3;
                        } else if (frameIndex == 170 || frameIndex == 136) {
                            animIndex = 2;
                        } else if ((frameIndex == 102) || (frameIndex == 68)) {
                            animIndex = 1;
                        } else if (frameIndex == 34) {
                            animIndex = 0;
                        }
                        if (animIndex != -1) {
                            startAnimationB(animIndex);
                        }
                    }
                } else if (slideCount == 6) {
                    if (frameIndex == 272) {
                        Log.e("#DEBUG", "   SaveBitmap SavedImage  complete");
                        isSavingDone = true;
                        if (showAdFlag) {
                            new VideoCreateTask(VideoEditorActivityTheme4.this, "9").execute();
                        }
                    } else {
                        // Six slides: slide 0 covers frames 0 to 67, slides 1 to 4 take one batch
                        // each from 68 to 203, and slide 5 takes the last two batches, 204 to 271.
                        int animIndex = -1;
                        if (frameIndex == 238 || frameIndex == 204) {
                            animIndex = 5;
                        } else if (frameIndex == 170) {
                            animIndex = 4;
                        } else if (frameIndex == 136) {
                            animIndex = 3;
                        } else if (frameIndex == 102) {
                            animIndex = 2;
                        } else if (frameIndex == 68) {
                            animIndex = 1;
                        } else if (frameIndex == 34) {
                            animIndex = 0;
                        }
                        if (animIndex != -1) {
                            startAnimationB(animIndex);
                        }
                    }
                } else if (slideCount == 7) {
                    if (frameIndex == 272) {
                        Log.e("#DEBUG", "   SaveBitmap SavedImage  complete");
                        isSavingDone = true;
                        if (showAdFlag) {
                            new VideoCreateTask(VideoEditorActivityTheme4.this, "9").execute();
                        }
                    } else {
                        // Seven slides: slide 0 covers the first two batches, 0 to 67, and each
                        // later slide takes one batch, with slide 6 ending at 271.
                        int animIndex = -1;
                        if (frameIndex == 238) {
                            animIndex = 6;
                        } else if (frameIndex == 204) {
                            animIndex = 5;
                        } else if (frameIndex == 170) {
                            animIndex = 4;
                        } else if (frameIndex == 136) {
                            animIndex = 3;
                        } else if (frameIndex == 102) {
                            animIndex = 2;
                        } else if (frameIndex == 68) {
                            animIndex = 1;
                        } else if (frameIndex == 34) {
                            animIndex = 0;
                        }
                        if (animIndex != -1) {
                            startAnimationB(animIndex);
                        }
                    }
                }
            }
            super.onPostExecute(result);
        }
    }

    /**
     * Takes 34 snapshots of videoContainer in the background, one after another, each waiting on a
     * UI-thread draw, then hands them to a new SaveFramesTask.
     */
    class CaptureFramesTask extends AsyncTask {
        public ArrayList<Bitmap> bitmaps;

        public CaptureFramesTask() {
        }

        @Override
        public void onPreExecute() {
            bitmaps = new ArrayList<>();
            super.onPreExecute();
        }

        @Override
        public Object doInBackground(@SuppressWarnings("Objects[]") Object[] arg0) {
            // Checking for cancellation here lets resetAll's cancel(true) stop the batch between
            // snapshots. A cancelled task skips onPostExecute, so no save starts.
            for (int i = 0; i < 34 && !isCancelled(); i++) {
                try {
                    currentBitmap = null;
                    System.gc();
                    // This retries until captureView returns a bitmap. A failed capture has
                    // already asked the UI thread for resetAll and restartFrames before returning
                    // null; that reset cancels this task, which ends the retries.
                    do {
                        currentBitmap = captureView(videoContainer);
                    } while (currentBitmap == null && !isCancelled());
                    // A null from a capture that ended in cancellation is still added before the
                    // loop exits. onPostExecute never sees it because the task is cancelled.
                    bitmaps.add(currentBitmap);
                } catch (Exception e) {
                    e.printStackTrace();
                    System.out.println("DD->>Bitmap-" + e.toString());
                }
            }
            return null;
        }

        @Override
        public void onPostExecute(Object result) {
            // Publishing through the static list gives the batch to SaveFramesTask, whose
            // onPreExecute runs synchronously inside execute and copies it.
            frameBitmaps.clear();
            frameBitmaps.addAll(bitmaps);
            bitmaps.clear();
            bitmaps = null;
            saveTask = new SaveFramesTask();
            saveTask.execute();
            super.onPostExecute(result);
        }
    }

    /**
     * Deletes the <temp>/temp frame folder off the UI thread through
     * StartActivity.deleteRecursively; resetAll starts one on each reset while saving is
     * unfinished.
     */
    private class ClearTempTask extends AsyncTask {

        private ClearTempTask() {
        }

        @Override
        public Object doInBackground(Object[] arg0) {
            String path = Environment.getExternalStorageDirectory() + "/" + getResources().getString(R.string.app_folder)
                    + "/" + getString(R.string.temp) + "/temp";
            File file = new File(path);
            StartActivity.deleteRecursively(file);
            return null;
        }
    }

    // The lyric fields as the lyrics popup's item listener reaches them.
    public static void setLyricsBuilder(VideoEditorActivityTheme4 a, StringBuilder b) { a.lyricsBuilder = b; }
    public static StringBuilder getLyricsBuilder(VideoEditorActivityTheme4 a) { return a.lyricsBuilder; }
    public static void setLyricsBuilderB(VideoEditorActivityTheme4 a, StringBuilder b) { a.lyricsBuilderB = b; }
    public static StringBuilder getLyricsBuilderB(VideoEditorActivityTheme4 a) { return a.lyricsBuilderB; }
    public static void setLyricLine(VideoEditorActivityTheme4 a, String line) { a.lyricLine = line; }
    public static String getLyricLine(VideoEditorActivityTheme4 a) { return a.lyricLine; }
    public static void setLyricsText(VideoEditorActivityTheme4 a, String text) { a.lyricsText = text; }
    public static void setLyricsTextB(VideoEditorActivityTheme4 a, String text) { a.lyricsTextB = text; }
}
