/*
 * Shows theme animations from the "theme" asset folder in a two-column grid and tracks which
 * positions are unlocked. The unlocked positions are read from and saved back to a
 * LockedThemeStore under one key, and position 0 is added on every create. showUnlockDialog offers
 * a WATCH/CANCEL choice whose positive action goes to ThemeDialogCallback; a rewarded video ad
 * loaded by setupAds is shown by dismissLoading, and unlockTheme records a position with a
 * particle burst. When the ad object exists, it follows the activity's pause, resume and destroy.
 */
package com.dortetra.lovelyricalvideomaker.activity;

import confetti.ConfettiEffect;

import initializer.SpinSpeedInitializer;

import dialog.DialogFactory;

import com.google.android.gms.ads.reward.RewardedVideoAd;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import androidx.appcompat.app.AppCompatActivity;

import com.dortetra.lovelyricalvideomaker.R;

import java.util.ArrayList;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

import common.LockedThemeStore;
import common.ProgressDialogFragment;

import app.listeners.ThemeRewardListener;
import app.listeners.ThemeBackClick;
import app.listeners.ThemeItemClickListener;
import app.listeners.EmptyThemeCallback;
import app.listeners.ThemeDialogCallback;
import app.listeners.UnlockToastRunnable;

import app.gallery.ThemeAdapter;

public class SelectThemeActivity extends AppCompatActivity {

    public boolean adShown;
    public ProgressDialogFragment loadingDialog;
    public ImageView backButton;
    public TextView titleView;
    public ImageLoader imageLoader;
    public GridView themeGrid;
    public ThemeAdapter themeAdapter;
    public String[] themeNames;
    public View contentView;
    public LockedThemeStore themeStore;
    public ArrayList<Integer> unlockedThemes;
    public int selectedPosition;
    /**
     * Stays null until setupAds runs, which is why each lifecycle method checks it first.
     */
    public RewardedVideoAd themeManager;
    public DialogFactory.DialogBuilder dialogBuilder;
    /**
     * Created during field initialization, before onCreate, with this activity passed in.
     */
    public RewardedVideoAdListener adListener = new ThemeRewardListener(this);

    public SelectThemeActivity() {
        ArrayList<Integer> selectedTheme = new ArrayList<>();
        unlockedThemes = selectedTheme;
        adShown = false;
    }

    public static ProgressDialogFragment getLoadingDialog(SelectThemeActivity activity) {
        return activity.loadingDialog;
    }

    public static ProgressDialogFragment setLoadingDialog(SelectThemeActivity activity, ProgressDialogFragment progressDialogFragment) {
        activity.loadingDialog = progressDialogFragment;
        return progressDialogFragment;
    }

    /**
     * Static accessors used in place of direct field access; each setter returns the value it
     * stored so it can be used in an expression.
     */
    public static boolean setAdShown(SelectThemeActivity activity, boolean shown) {
        activity.adShown = shown;
        return shown;
    }

    public static boolean isAdShown(SelectThemeActivity activity) {
        return activity.adShown;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_theme);
        // ImageLoader is a process-wide singleton; init sets memory caching, disk caching and view
        // reset before loading as the defaults for later display calls.
        this.imageLoader = ImageLoader.getInstance();
        ImageLoader imageLoader2 = this.imageLoader;
        ImageLoaderConfiguration.Builder builder = new ImageLoaderConfiguration.Builder(this);
        DisplayImageOptions.Builder displayOptionsBuilder = new DisplayImageOptions.Builder();
        displayOptionsBuilder.cacheInMemory(true);
        displayOptionsBuilder.cacheOnDisk(true);
        displayOptionsBuilder.resetViewBeforeLoading(true);
        builder.defaultDisplayImageOptions(displayOptionsBuilder.build());
        imageLoader2.init(builder.build());
        this.backButton = findViewById(R.id.header_back_btn);
        TextView headerTitle = findViewById(R.id.header_title);
        this.titleView = headerTitle;
        this.backButton.setOnClickListener(new ThemeBackClick(this));
        this.titleView.setText("Theme Animation");
        this.themeGrid = findViewById(R.id.themeGrid);
        this.themeStore = new LockedThemeStore(this);
        this.unlockedThemes = this.themeStore.getThemes("LOCKED_THEME_MAIN");
        // Appended without checking whether 0 is already in the list, then the list is saved back,
        // so the first theme counts as unlocked.
        this.unlockedThemes.add(Integer.valueOf(0));
        this.themeStore.saveThemes("LOCKED_THEME_MAIN", this.unlockedThemes);
        try {
            // A failure listing the assets is only printed; themeNames stays null, the grid has no
            // adapter and setNumColumns is skipped.
            this.themeNames = getResources().getAssets().list("theme");
            ThemeAdapter themeAdapter2 = new ThemeAdapter(getApplicationContext(), this.themeNames);
            this.themeAdapter = themeAdapter2;
            this.themeGrid.setAdapter(this.themeAdapter);
            this.themeGrid.setNumColumns(2);
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.themeGrid.setOnItemClickListener(new ThemeItemClickListener(this));
    }

    // Plays a particle burst over the item, then stores the theme as unlocked.
    public void unlockTheme(View view, int position) {
        ConfettiEffect confettiEffect = new ConfettiEffect(this, 10, R.drawable.ic_heart, 3000L);
        ConfettiEffect creator = confettiEffect;
        // The initializers and modifier must be added before burst, which emits 10 particles from
        // the view; the velocity bounds are multiplied by pixelScale so they follow that scale.
        creator.initializers.add(new initializer.VelocityRangeInitializer(-0.1f * creator.pixelScale, 0.1f * creator.pixelScale, -0.1f * creator.pixelScale, 0.02f * creator.pixelScale));
        ConfettiEffect creator2 = confettiEffect;
        creator2.initializers.add(new initializer.AccelerationRangeInitializer(3.0E-6f, 3.0E-6f, 90, 90));
        ConfettiEffect creator3 = confettiEffect;
        creator3.initializers.add(new initializer.AngleRangeInitializer(0, 360));
        ConfettiEffect creator4 = confettiEffect;
        creator4.initializers.add(new SpinSpeedInitializer(120.0f, 120.0f));
        confettiEffect.setFadeOut(2000L);
        confettiEffect.modifiers.add(new modifier.ScaleRangeModifier(0.0f, 1.5f, 0L, 1500L));
        confettiEffect.burst(view, 10);
        // Reloads the stored list instead of reusing the field, so the position is appended to
        // whatever was last saved, then the grid is redrawn to show it.
        this.unlockedThemes = this.themeStore.getThemes("LOCKED_THEME_MAIN");
        this.unlockedThemes.add(Integer.valueOf(position));
        this.themeStore.saveThemes("LOCKED_THEME_MAIN", this.unlockedThemes);
        this.themeAdapter.notifyDataSetChanged();
        // UnlockToastRunnable runs 500 ms later on the current thread's looper, after the burst
        // has started.
        new Handler().postDelayed(new UnlockToastRunnable(this), 500);
    }

    /**
     * Builds and shows a cancelable dialog and keeps the builder in the field; view and position
     * are captured by ThemeDialogCallback so the WATCH action knows which item it refers to.
     */
    public void showUnlockDialog(final View view, final int position) {
        this.dialogBuilder = new DialogFactory.DialogBuilder(this);
        DialogFactory.DialogBuilder dialogBuilder2 = this.dialogBuilder;
        dialogBuilder2.iconResId = 2131230902;
        dialogBuilder2.cancelable = true;
        dialogBuilder2.negativeText = "CANCEL";
        dialogBuilder2.positiveText = "WATCH";
        dialogBuilder2.positiveCallback = new ThemeDialogCallback(this, view, position);
        DialogFactory.DialogBuilder dialogBuilder3 = this.dialogBuilder;
        EmptyThemeCallback emptyThemeCallback = new EmptyThemeCallback(this);
        dialogBuilder3.negativeCallback = emptyThemeCallback;
        dialogBuilder3.show();
    }

    /**
     * loadingDialog must already be set through setLoadingDialog; the ad is shown only if setupAds
     * created it and it has finished loading, otherwise nothing more happens.
     */
    public void dismissLoading() {
        this.loadingDialog.dismiss();
        RewardedVideoAd rewardedVideoAd = this.themeManager;
        if (rewardedVideoAd != null && rewardedVideoAd.isLoaded()) {
            this.themeManager.show();
        }
    }

    public void onPause() {
        super.onPause();
        RewardedVideoAd rewardedVideoAd = this.themeManager;
        if (rewardedVideoAd != null) {
            rewardedVideoAd.pause(this);
        }
    }

    public void onResume() {
        super.onResume();
        RewardedVideoAd rewardedVideoAd = this.themeManager;
        if (rewardedVideoAd != null) {
            rewardedVideoAd.resume(this);
        }
    }

    public void onDestroy() {
        super.onDestroy();
        RewardedVideoAd rewardedVideoAd = this.themeManager;
        if (rewardedVideoAd != null) {
            rewardedVideoAd.destroy(this);
        }
    }

    /**
     * Loads the ad for the admob_theme_rewarded unit, then attaches adListener; loading is
     * asynchronous, so dismissLoading's isLoaded check decides whether the ad can be shown.
     */
    public void setupAds() {
        this.themeManager = MobileAds.getRewardedVideoAdInstance(this);
        this.themeManager.loadAd(getString(R.string.admob_theme_rewarded), new AdRequest.Builder().build());
        this.themeManager.setRewardedVideoAdListener(this.adListener);
    }
}
