/*
 * Shows a three-column grid of eight themes and handles theme clicks. A click stores the theme's
 * name in ThemeConfig.selectedTheme. If the position is in the saved list under the "LOCKED_THEME"
 * key, the click continues towards image picking; otherwise it offers a rewarded video. The unlock
 * path runs through ShowUnlockDialog, which saves pendingView and pendingPosition and loads the
 * ad, and then RewardedVideoListener, which calls unlockTheme after a granted reward. unlockTheme
 * plays a confetti burst, appends the position to the saved list and refreshes the grid.
 */
package theme;

import confetti.ConfettiEffect;

import dialog.DialogFactory;

import common.LockedThemeStore;
import common.ProgressDialogFragment;

import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.gallery.ThemeAdapter2;
import app.listeners.ImageSelectCallbackAdapter;

import callback.ThemeSelectCallback;

import com.dortetra.lovelyricalvideomaker.activity.StartActivity;
import com.dortetra.lovelyricalvideomaker.gallery.FolderActivity;

import java.util.ArrayList;

import theme.ThemeConfig;

import androidx.fragment.app.Fragment;

import initializer.AccelerationRangeInitializer;
import initializer.AngleRangeInitializer;
import initializer.SpinSpeedInitializer;
import initializer.VelocityRangeInitializer;

import modifier.ScaleRangeModifier;

/**
 * A simple {@link BaseFragment} subclass.
 */
public class ThemeFragment extends Fragment implements ThemeSelectCallback {

    /**
     * Resource ids of the themes, kept parallel to themeNames by grid position.
     */
    public ArrayList<Integer> themeIds;
    public ArrayList<String> themeNames;
    public RecyclerView recyclerView;
    public ThemeAdapter2 adapter;
    public DialogFactory.DialogBuilder dialogBuilder;
    /**
     * Created in ShowUnlockDialog.onAction and dismissed by RewardedVideoListener when the ad
     * loads or fails.
     */
    public ProgressDialogFragment unlockDialog;
    public LockedThemeStore lockedThemeStore;
    /**
     * Holds the positions treated as available: selectTheme lets a listed position through, and
     * unlockTheme appends to this list.
     */
    public ArrayList<Integer> lockedThemes = new ArrayList<>();
    /**
     * Set by ShowUnlockDialog and read when the ad closes, to know which item to unlock.
     */
    public View pendingView;
    public int pendingPosition;
    /**
     * Set by onRewarded; cleared after an unlock or a failed load.
     */
    public boolean rewardGranted = false;
    public RewardedVideoAd rewardedAd;
    /**
     * One listener instance shared by every ad this fragment requests.
     */
    public RewardedVideoAdListener rewardListener = new RewardedVideoListener(this);

    /**
     * selectTheme casts this to ImageSelectCallbackAdapter to reach the activity, so any other
     * implementation would fail there.
     */
    public ThemeListener listener;

    /**
     * Leaves listener null, so a click on an available theme then only sets the theme name.
     */
    public ThemeFragment() {
    }

    /**
     * Keeps the listener that selectTheme later casts to reach the activity.
     */
    public ThemeFragment(ThemeListener listener) {
        this.listener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                  Bundle savedInstanceState) {
        // Inflate the layout for this fragment

        View rootView = inflater.inflate(2131492943, container, false);
        // Eight entries; the grid position indexes this list, themeNames and the cases in
        // selectTheme.
        themeIds = new ArrayList<>();
        themeIds.add(2131558402);
        themeIds.add(2131558403);
        themeIds.add(2131558404);
        themeIds.add(2131558405);
        themeIds.add(2131558406);
        themeIds.add(2131558407);
        themeIds.add(2131558408);
        themeIds.add(2131558409);

        themeNames = new ArrayList<>();
        themeNames.add(getResources().getString(2131755080));
        themeNames.add(getResources().getString(2131755153));
        themeNames.add(getResources().getString(2131755179));
        themeNames.add(getResources().getString(2131755081));
        themeNames.add(getResources().getString(2131755079));
        themeNames.add(getResources().getString(2131755166));
        themeNames.add(getResources().getString(2131755162));
        themeNames.add(getResources().getString(2131755069));

        // The first theme is always available
        lockedThemeStore = new LockedThemeStore(getActivity());
        // Position 0 is appended each time the view is created, with no duplicate check, so the
        // saved list can repeat it. The contains check in selectTheme is not affected by the
        // repeats.
        lockedThemes = lockedThemeStore.getThemes("LOCKED_THEME");
        lockedThemes.add(0);
        lockedThemeStore.saveThemes("LOCKED_THEME", lockedThemes);

        recyclerView = rootView.findViewById(2131296849);
        adapter = new ThemeAdapter2(getActivity(), this, themeIds, themeNames);
        // Three columns, so the eight themes fill rows of 3, 3 and 2.
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        recyclerView.setAdapter(adapter);

        return rootView;
    }

    @Override
    public void onPause() {
        super.onPause();
        // rewardedAd stays null until the first unlock attempt, so the lifecycle calls here and
        // below are skipped until then.
        if (rewardedAd != null) {
            rewardedAd.pause(getActivity());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (rewardedAd != null) {
            rewardedAd.destroy(getActivity());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (rewardedAd != null) {
            rewardedAd.resume(getActivity());
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public void selectTheme(int position, View view) {
        // Sets the global theme ID for the clicked theme

        if (position == 0) {
            // Position n selects THEME_(n+1); for example, position 3 gives THEME_4. A position
            // outside 0..7 leaves the previous selection in place.
            ThemeConfig.selectedTheme = "THEME_1";
        } else if (position == 1) {
            ThemeConfig.selectedTheme = "THEME_2";
        } else if (position == 2) {
            ThemeConfig.selectedTheme = "THEME_3";
        } else if (position == 3) {
            ThemeConfig.selectedTheme = "THEME_4";
        } else if (position == 4) {
            ThemeConfig.selectedTheme = "THEME_5";
        } else if (position == 5) {
            ThemeConfig.selectedTheme = "THEME_6";
        } else if (position == 6) {
            ThemeConfig.selectedTheme = "THEME_7";
        } else if (position == 7) {
            ThemeConfig.selectedTheme = "THEME_8";
        }

        // Themes in the stored list are already unlocked
        if (lockedThemeStore.getThemes("LOCKED_THEME").contains(position)) {
            // Reads the saved list again on each click, so a position that unlockTheme has saved
            // is found here.
            if (listener != null) {
                // Passes a count of 1 to StartActivity.setClickCount for the activity reached
                // through the listener. It then shows that activity's interstitial if one is
                // loaded, or otherwise opens FolderActivity straight away.
                StartActivity.setClickCount(((ImageSelectCallbackAdapter)listener).parent.parent.activity, 1);
                if (((ImageSelectCallbackAdapter)listener).parent.parent.activity.interstitialAd != null && ((ImageSelectCallbackAdapter)listener).parent.parent.activity.interstitialAd.isLoaded()) {
                    ((ImageSelectCallbackAdapter)listener).parent.parent.activity.interstitialAd.show();
                } else {
                    Intent imagePicker = new Intent(((ImageSelectCallbackAdapter)listener).parent.parent.activity, FolderActivity.class);
                    ((ImageSelectCallbackAdapter)listener).parent.parent.activity.startActivity(imagePicker);
                }
            }
        } else {
            // A position not in the list gets a prompt. WATCH starts the rewarded-ad flow for this
            // view and position, and CANCEL runs UnlockDialogCancelListener.
            dialogBuilder = new DialogFactory.DialogBuilder(getActivity());
            dialogBuilder.iconResId = 2131230902;
            dialogBuilder.cancelable = true;
            dialogBuilder.negativeText = "CANCEL";
            dialogBuilder.positiveText = "WATCH";
            dialogBuilder.positiveCallback = new ShowUnlockDialog(this, view, position);
            dialogBuilder.negativeCallback = new UnlockDialogCancelListener(this);
            dialogBuilder.show();
        }
    }

    public void unlockTheme(View view, int position) {
        ConfettiEffect ce = new ConfettiEffect(getActivity(), 10, 2131230997, 3000L);

        float scale = ce.pixelScale;
        float minSpeed = -0.1F * scale;
        // The four speed bounds are multiples of pixelScale; with a scale of 3 they become -0.3,
        // 0.3, -0.3 and 0.06.
        ce.initializers.add(new VelocityRangeInitializer(minSpeed, 0.1F * scale, minSpeed, 0.02F * scale));
        ce.initializers.add(new AccelerationRangeInitializer(3e-06F, 3e-06F, 90, 90));
        ce.initializers.add(new AngleRangeInitializer(0, 360));
        ce.initializers.add(new SpinSpeedInitializer(120.0F, 120.0F));

        ce.setFadeOut(2000L);

        ScaleRangeModifier scaleModifier = new ScaleRangeModifier(0.0F, 1.5F, 0L, 1500L);
        ce.modifiers.add(scaleModifier);

        // The burst is placed using the view saved when the unlock was requested.
        ce.burst(view, 10);

        // Reloads the saved list before appending, so the update builds on what is stored rather
        // than on the in-memory copy.
        lockedThemes = lockedThemeStore.getThemes("LOCKED_THEME");
        lockedThemes.add(position);
        lockedThemeStore.saveThemes("LOCKED_THEME", lockedThemes);
        // Redraws the grid after the save, so the new state is what the adapter sees.
        adapter.notifyDataSetChanged();
        // The toast appears 500 ms later, posted through a Handler bound to the looper of the
        // calling thread.
        new Handler().postDelayed(new UnlockedToastRunnable(this), 500L);
    }

    /**
     * An empty callback type; the instance passed in must be an ImageSelectCallbackAdapter for
     * selectTheme to work.
     */
    public interface ThemeListener {
    }
}
