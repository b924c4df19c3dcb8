/*
 * Reacts to rewarded video ad events for one ThemeFragment by reading and writing that fragment's
 * shared fields. A loaded ad dismisses the progress dialog and is shown. A reward only sets
 * rewardGranted. Closing the ad either unlocks the pending item and clears the flag, or shows a
 * toast. A load failure clears the flag and dismisses the dialog.
 */
package theme;

import android.widget.Toast;

import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

public class RewardedVideoListener implements RewardedVideoAdListener {
    public final ThemeFragment fragment;

    public RewardedVideoListener(ThemeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRewardedVideoAdLoaded() {
        // The dialog is dismissed whether or not the ad then passes the isLoaded check.
        fragment.unlockDialog.dismiss();

        // rewardedAd is set by ShowUnlockDialog.onAction, but the null check still guards the
        // call.
        if (fragment.rewardedAd != null && fragment.rewardedAd.isLoaded()) {
            fragment.rewardedAd.show();
        }
    }

    @Override
    public void onRewarded(RewardItem rewardGrant) {
        // Only records the grant; onRewardedVideoAdClosed unlocks, once the ad is gone.
        fragment.rewardGranted = true;
    }

    @Override
    public void onRewardedVideoAdOpened() {}

    @Override
    public void onRewardedVideoAdClosed() {
        if (fragment.rewardGranted) {
            Toast.makeText(fragment.getActivity(), "Congratulations..", Toast.LENGTH_SHORT).show();
            // Uses the view and position that ShowUnlockDialog.onAction stored before the ad was
            // requested.
            fragment.unlockTheme(fragment.pendingView, fragment.pendingPosition);
            // Cleared after unlocking, so a later close without a new reward takes the else
            // branch.
            fragment.rewardGranted = false;
        } else {
            Toast.makeText(fragment.getActivity(), "Unlock to Watch Full Video", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onRewardedVideoStarted() {}

    @Override
    public void onRewardedVideoCompleted() {}

    @Override
    public void onRewardedVideoAdLeftApplication() {}

    @Override
    public void onRewardedVideoAdFailedToLoad(int errorCode) {
        // A failed load clears any grant left from an earlier ad.
        fragment.rewardGranted = false;
        Toast.makeText(fragment.getActivity(), "Try again..", Toast.LENGTH_SHORT).show();
        fragment.unlockDialog.dismiss();
    }
}
