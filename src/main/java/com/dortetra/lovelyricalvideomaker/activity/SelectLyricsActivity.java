/*
 * Shows lyric categories as ViewPager tabs and previews the current song in a lyrics dialog. The
 * player, handler, progress runnable, dialog views and current activity are static, so
 * showLyricsDialog and separate listener classes reach them without an instance. onCreate must run
 * first: it stores the activity, and initPlayer creates the MediaPlayer that showLyricsDialog
 * resets and loads from AppState.songPath. updateProgress reposts the progress runnable every 10
 * ms, and resetPlayer, initPlayer and onDestroy remove it.
 */
package com.dortetra.lovelyricalvideomaker.activity;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.NativeAdViewAttributes;
import com.facebook.ads.NativeBannerAd;
import com.google.android.material.tabs.TabLayout;
import com.dortetra.lovelyricalvideomaker.R;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import common.AppState;

import util.StringHelper;

import app.listeners.DialogCancelClick;
import app.listeners.LyricSeekBarListener;
import app.listeners.LyricsBackClickListener;
import app.listeners.LyricsCancelListener;
import app.listeners.LyricsPageChangeListener;
import app.listeners.LyricsPlayPauseClickListener;
import app.listeners.LyricsStartRunnable;
import app.listeners.LyricsTabClickListener;
import app.listeners.LyricsTabWidthRunnable;
import app.listeners.PlayIconCompletionListener;
import app.listeners.SelectLyricsAdListener;
import app.listeners.ThemeLaunchClick;

import app.gallery.TabPagerAdapter;

public class SelectLyricsActivity extends AppCompatActivity {

    public static ImageView playButton;
    public static TextView currentTimeView;
    public static TextView durationView;
    public static SeekBar seekBar;
    public static MediaPlayer mediaPlayer;
    public ImageView backButton;
    public ArrayList<ImageView> tabImages = new ArrayList();

    public ViewPager viewPager;
    public int selectedIndex;
    public TabLayout tabLayout;
    /**
     * Latest created instance, set in onCreate; showLyricsDialog builds its dialog on it and
     * onDestroy compares against it.
     */
    public static Activity activity;
    public static Dialog dialog;
    public static Handler handler;
    public TabPagerAdapter pagerAdapter;
    public static Runnable progressUpdater;
    public View contentView;
    public static Typeface typeface;

    static {
        // Created once at class initialization and shared by all instances; the no-argument
        // Handler binds to the looper of the initializing thread.
        progressUpdater = new LyricsStartRunnable();
        handler = new Handler();
    }

    /**
     * Opens the preview dialog with the lyric text in the shared typeface and rebinds the static
     * time, play and seek-bar views to this dialog, so later updates target it. Needs activity and
     * mediaPlayer already set by onCreate.
     */
    public static void showLyricsDialog(String lyrics) {

        final Dialog lyricsDialog = new Dialog(activity);
        StringHelper.configureDialog(0, lyricsDialog.getWindow(), lyricsDialog, 1, R.layout.lyrics_play_dialog);
        LinearLayout dialogLayout = lyricsDialog.findViewById(R.id.layout);
        TextView txtView = lyricsDialog.findViewById(R.id.header_title);
        txtView.setText(lyrics);
        txtView.setTypeface(typeface);
        currentTimeView = lyricsDialog.findViewById(R.id.current);
        durationView = lyricsDialog.findViewById(R.id.duration);
        playButton = lyricsDialog.findViewById(R.id.play);
        seekBar = lyricsDialog.findViewById(R.id.seekBar);
        ImageView playIcon = playButton;
        // Returns the player to its idle state and stops progress updates; setDataSource needs the
        // idle state before it can load a new source.
        resetPlayer();
        try {
            mediaPlayer.setDataSource(AppState.songPath);
            mediaPlayer.prepare();
            mediaPlayer.setVolume(1.0f, 1.0f);
            mediaPlayer.setOnCompletionListener(new PlayIconCompletionListener(playIcon));
            // The seek bar's max is the duration in milliseconds, matching the positions
            // updateProgress writes as progress.
            seekBar.setMax(mediaPlayer.getDuration());
            updateProgress();
        } catch (Exception e) {
            e.printStackTrace();
        }
        Button cancelButton = lyricsDialog.findViewById(R.id.cancel_btn);
        Button launchButton = lyricsDialog.findViewById(R.id.launch_btn);
        lyricsDialog.show();
        playButton.setOnClickListener(new LyricsPlayPauseClickListener());
        seekBar.setOnSeekBarChangeListener(new LyricSeekBarListener());
        cancelButton.setOnClickListener(new DialogCancelClick(lyricsDialog));
        launchButton.setOnClickListener(new ThemeLaunchClick(lyricsDialog));
        // Fires the play/pause listener once, as if the user tapped it, after it was attached
        // above.
        playButton.performClick();
        lyricsDialog.setOnCancelListener(new LyricsCancelListener());
    }

    public static int getSelectedIndex(SelectLyricsActivity activity2) {
        return activity2.selectedIndex;
    }

    public static int setSelectedIndex(SelectLyricsActivity activity2, int i) {
        activity2.selectedIndex = i;
        return i;
    }

    public static TabLayout getTabLayout(SelectLyricsActivity activity2) {
        return activity2.tabLayout;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_lyrics);
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        int height = displayMetrics.heightPixels;
        int width = displayMetrics.widthPixels;

        dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.progress_dialog);

        activity = this;
        this.contentView = findViewById(R.id.selected_lyrics_tab_layout);
        final HorizontalScrollView scrollView = findViewById(R.id.lyric_catogary_scroller);
        viewPager = findViewById(R.id.viewpager);

        pagerAdapter = new TabPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        tabLayout = findViewById(R.id.tabs);
        tabLayout.setupWithViewPager(viewPager);

        LyricsTabWidthRunnable tabWidthRunnable;

        tabWidthRunnable = new LyricsTabWidthRunnable(this);
        tabLayout.post(tabWidthRunnable);
        viewPager.addOnPageChangeListener(new LyricsPageChangeListener(this));
        viewPager.setOffscreenPageLimit(tabImages.size());

        // Each tab image gets a listener bound to its own index, so a tap on the image at index 2
        // is handled as tab 2.
        for (int i2 = 0; i2 < this.tabImages.size(); i2++) {
            setItemClick(this.tabImages.get(i2), i2);
        }
        initPlayer();
    }

    public void setItemClick(View view, int position) {
        view.setOnClickListener(new LyricsTabClickListener(this, position));
    }

    /**
     * With no player yet this does nothing, so progress callbacks are removed only when a player
     * exists.
     */
    public static void resetPlayer() {
        if (mediaPlayer != null) {
            mediaPlayer.reset();
            handler.removeCallbacks(progressUpdater);
        }
    }

    // Refreshes the time labels and seek bar, then schedules the next refresh.
    public static void updateProgress() {
        int mediaFileLengthInMilliseconds = mediaPlayer.getDuration();
        int currentDuration = mediaPlayer.getCurrentPosition();
        // Example: a duration of 125000 ms gives 2 minutes and 125 − 120 = 5 seconds, shown as
        // "02:05"; the current position is formatted the same way.
        durationView.setText(String.format("%02d:%02d", TimeUnit.MILLISECONDS.toMinutes((long) mediaFileLengthInMilliseconds), TimeUnit.MILLISECONDS.toSeconds((long) mediaFileLengthInMilliseconds) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes((long) mediaFileLengthInMilliseconds))));
        currentTimeView.setText(String.format("%02d:%02d", TimeUnit.MILLISECONDS.toMinutes((long) currentDuration), TimeUnit.MILLISECONDS.toSeconds((long) currentDuration) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes((long) currentDuration))));
        seekBar.setProgress(mediaPlayer.getCurrentPosition());
        // Schedules the shared runnable again in 10 ms, so refreshes go on until resetPlayer,
        // initPlayer or onDestroy removes it.
        handler.postDelayed(progressUpdater, 10);
    }

    /**
     * Requests a native banner ad for the placement in the fbNativeLyrics string; loading is
     * asynchronous and the result goes to SelectLyricsAdListener with this activity and the ad.
     */
    public void loadNativeAd() {
        NativeAdViewAttributes viewAttributes = new NativeAdViewAttributes().setBackgroundColor(-1).setTitleTextColor(-16777216).setDescriptionTextColor(-3355444).setButtonColor(-1).setButtonTextColor(-16777216);
        NativeBannerAd nativeBannerAd = new NativeBannerAd(this, getResources().getString(R.string.fbNativeLyrics));
        nativeBannerAd.setAdListener(new SelectLyricsAdListener(this, nativeBannerAd));
        nativeBannerAd.loadAd();
    }

    public void initPlayer() {
        LinearLayout banner = findViewById(R.id.banner_container);
        backButton = findViewById(R.id.header_back_btn);
        TextView headerTitle = findViewById(R.id.header_title);

        RelativeLayout headerLayout = findViewById(R.id.selected_lyrics_list_header_layout);
        backButton.setOnClickListener(new LyricsBackClickListener(this));
        // The player is static, so one left by an earlier instance is released, and its pending
        // progress updates cancelled, before a new one replaces it.
        if (mediaPlayer != null) {
            handler.removeCallbacks(progressUpdater);
            mediaPlayer.release();
        }
        mediaPlayer = new MediaPlayer();
        loadNativeAd();
    }

    @Override
    protected void onDestroy() {
        // Only the instance stored in activity releases the shared player, so destroying an older
        // instance leaves a newer one's player alone; nulling it makes later resetPlayer and
        // initPlayer calls skip it.
        if (activity == this && mediaPlayer != null) {
            handler.removeCallbacks(progressUpdater);
            mediaPlayer.release();
            mediaPlayer = null;
        }
        super.onDestroy();
    }

}
