/*
 * Runs when the user picks WATCH on the unlock prompt. It records which item to unlock, requests a
 * rewarded video ad, and shows a non-cancelable progress dialog while the ad loads.
 */
package theme;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;

import common.ProgressDialogFragment;

import dialog.DialogCallback;

import android.view.View;

public class ShowUnlockDialog implements DialogCallback {

    public final ThemeFragment fragment;
    public final View view;
    public final int position;

    public ShowUnlockDialog(ThemeFragment fragment, View view, int position) {
        this.fragment = fragment;
        this.view = view;
        this.position = position;
    }

    @Override
    public void onAction() {
        // Saved on the fragment so RewardedVideoListener.onRewardedVideoAdClosed can unlock this item
        // once the reward is granted.
        fragment.pendingView = view;
        fragment.pendingPosition = position;

        // A new ad instance replaces any earlier one on the fragment. The fragment's onPause,
        // onResume and onDestroy act on whichever instance is stored.
        fragment.rewardedAd = MobileAds.getRewardedVideoAdInstance(fragment.getActivity());
        fragment.rewardedAd.loadAd(fragment.getString(2131755140),
                new AdRequest.Builder().build());
        // Every ad instance reports to the fragment's single rewardListener.
        fragment.rewardedAd.setRewardedVideoAdListener(fragment.rewardListener);

        fragment.unlockDialog = new ProgressDialogFragment();
        // Not cancelable. Only onRewardedVideoAdLoaded or onRewardedVideoAdFailedToLoad dismiss it.
        fragment.unlockDialog.setCancelable(false);
        // Shown through the activity's platform fragment manager with an empty tag.
        fragment.unlockDialog.show(fragment.getActivity().getFragmentManager(), "");

    }
}
