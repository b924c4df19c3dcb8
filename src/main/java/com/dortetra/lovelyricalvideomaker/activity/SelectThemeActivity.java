package com.dortetra.lovelyricalvideomaker.activity;

import Dc.f_2;

import Ec.d_2;

import dialogs.DialogFactory;

import Xa.b_2;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import bc.e_2;
import bc.g_2;

import c.m_2;

import com.dortetra.lovelyricalvideomaker.R;

import java.util.ArrayList;

import lb.Gca;
import lb.Xg;

import storage.LockedThemeStore;
import storage.ProgressDialogFragment;

import app.listeners.ThemeRewardListener;
import app.listeners.ThemeBackClick;
import app.listeners.ThemeItemClickListener;
import app.listeners.EmptyThemeCallback;
import app.listeners.ThemeDialogCallback;
import app.listeners.UnlockToastRunnable;

import app.gallery.ThemeAdapter;

/**
 * Theme picker over the "theme" asset folder. Unlocked theme indexes are kept in LockedThemeStore
 * under "LOCKED_THEME_MAIN".
 */
public class SelectThemeActivity extends m_2 {

    public boolean adShown;
    public ProgressDialogFragment loadingDialog;
    public ImageView backButton;
    public TextView titleView;
    public e_2 imageLoader;
    public GridView themeGrid;
    public ThemeAdapter themeAdapter;
    public String[] themeNames;
    public View contentView;
    public LockedThemeStore themeStore;
    public ArrayList<Integer> unlockedThemes;
    public int selectedPosition;
    public b_2 themeManager;
    public DialogFactory.DialogBuilder dialogBuilder;
    public Xa.c_2 adListener = new ThemeRewardListener(this);

    /**
     * Starts with an empty unlocked list and no ad shown. onCreate replaces the list with the
     * stored one.
     */
    public SelectThemeActivity() {
        ArrayList<Integer> selectedTheme = new ArrayList<>();
        unlockedThemes = selectedTheme;
        adShown = false;
    }

    /**
     * Static accessors let listener classes share this activity's loading dialog and ad flag.
     */
    public static ProgressDialogFragment getLoadingDialog(SelectThemeActivity activity) {
        return activity.loadingDialog;
    }

    public static ProgressDialogFragment setLoadingDialog(SelectThemeActivity activity, ProgressDialogFragment progressDialogFragment) {
        activity.loadingDialog = progressDialogFragment;
        return progressDialogFragment;
    }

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
        // The image loader is configured here, before the theme adapter below is created.
        this.imageLoader = e_2.a();
        e_2 imageLoader2 = this.imageLoader;
        g_2.a_2 builder = new g_2.a_2(this);
        bc.d_2.a_2 displayOptionsBuilder = new bc.d_2.a_2();
        displayOptionsBuilder.h = true;
        displayOptionsBuilder.i = true;
        displayOptionsBuilder.g = true;
        builder.w = displayOptionsBuilder.a();
        imageLoader2.a(builder.a());
        this.backButton = findViewById(R.id.header_back_btn);
        TextView headerTitle = findViewById(R.id.header_title);
        this.titleView = headerTitle;
        this.backButton.setOnClickListener(new ThemeBackClick(this));
        this.titleView.setText("Theme Animation");
        this.themeGrid = findViewById(R.id.themeGrid);
        this.themeStore = new LockedThemeStore(this);
        // Index 0 is added and saved on every launch, so the first theme is always in the list.
        // ArrayList.add does not skip duplicates, so 0 may repeat.
        this.unlockedThemes = this.themeStore.load("LOCKED_THEME_MAIN");
        this.unlockedThemes.add(Integer.valueOf(0));
        this.themeStore.save("LOCKED_THEME_MAIN", this.unlockedThemes);
        // On failure only the stack trace is logged. The grid stays empty, but the click listener
        // is still set.
        try {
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
        f_2 confettiEffect = new f_2(this, 10, R.drawable.ic_heart, 3000L);
        f_2 creator = confettiEffect;
        creator.n.add(new Ec.e_2(-0.1f * creator.p, 0.1f * creator.p, -0.1f * creator.p, 0.02f * creator.p));
        f_2 creator2 = confettiEffect;
        creator2.n.add(new Ec.a_2(3.0E-6f, 3.0E-6f, 90, 90));
        f_2 creator3 = confettiEffect;
        creator3.n.add(new Ec.c_2(0, 360));
        f_2 creator4 = confettiEffect;
        creator4.n.add(new d_2(120.0f, 120.0f));
        confettiEffect.c(2000L);
        confettiEffect.m.add(new Fc.c_2(0.0f, 1.5f, 0L, 1500L));
        confettiEffect.a(view, 10);
        // Reloads from the store before adding, so indexes saved since onCreate are kept. The
        // adapter is then told to redraw.
        this.unlockedThemes = this.themeStore.load("LOCKED_THEME_MAIN");
        this.unlockedThemes.add(Integer.valueOf(position));
        this.themeStore.save("LOCKED_THEME_MAIN", this.unlockedThemes);
        this.themeAdapter.notifyDataSetChanged();
        // The unlock message follows 500 ms later, while the particle effect is already running.
        new Handler().postDelayed(new UnlockToastRunnable(this), 500);
    }

    /**
     * The dialog is cancelable. WATCH runs ThemeDialogCallback with the same view and position,
     * and CANCEL runs EmptyThemeCallback.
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
     * Requires loadingDialog to have been set through setLoadingDialog. themeManager is used only
     * after setupAds has created it.
     */
    public void dismissLoading() {
        this.loadingDialog.dismiss();
        b_2 rewardedVideoAd = this.themeManager;
        if (rewardedVideoAd != null && ((Xg) rewardedVideoAd).a()) {
            ((Xg) this.themeManager).b();
        }
    }

    /**
     * Each lifecycle hook calls themeManager only when it is non-null, meaning only after setupAds
     * has run.
     */
    public void onPause() {
        super.onPause();
        b_2 rewardedVideoAd = this.themeManager;
        if (rewardedVideoAd != null) {
            ((Xg) rewardedVideoAd).b(this);
        }
    }

    public void onResume() {
        super.onResume();
        b_2 rewardedVideoAd = this.themeManager;
        if (rewardedVideoAd != null) {
            ((Xg) rewardedVideoAd).c(this);
        }
    }

    public void onDestroy() {
        super.onDestroy();
        b_2 rewardedVideoAd = this.themeManager;
        if (rewardedVideoAd != null) {
            ((Xg) rewardedVideoAd).a(this);
        }
    }

    /**
     * Until this runs, themeManager is null and the lifecycle hooks and dismissLoading skip it.
     * adListener is attached after the load call.
     */
    public void setupAds() {
        this.themeManager = Gca.a().a(this);
        ((Xg) this.themeManager).a(getString(R.string.admob_theme_rewarded), new Na.d_2.a_2().a());
        ((Xg) this.themeManager).a(this.adListener);
    }
}
