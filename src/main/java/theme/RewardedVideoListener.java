package theme;

import android.widget.Toast;

import adsinternal.RewardGrant;
import adsinternal.RewardedVideoAdAdapter;

import rewardads.RewardedVideoCallback;

public class RewardedVideoListener implements RewardedVideoCallback {
    public final ThemeFragment fragment;

    public RewardedVideoListener(ThemeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAdLoaded() {
        // The progress dialog goes first; the ad is shown only if it reports loaded.
        fragment.unlockDialog.dismiss();

        if (fragment.rewardedAd != null && ((RewardedVideoAdAdapter) fragment.rewardedAd).isLoaded()) {
            ((RewardedVideoAdAdapter) fragment.rewardedAd).show();
        }
    }

    @Override
    public void onRewarded(RewardGrant rewardGrant) {
        // Only records the grant; the unlock happens in onAdClosed, after the ad is gone.
        fragment.rewardGranted = true;
    }

    @Override
    public void onAdOpened() {}

    @Override
    public void onAdClosed() {
        // The flag is cleared after use, so every later unlock needs a new reward. Closing without
        // a reward unlocks nothing.
        if (fragment.rewardGranted) {
            Toast.makeText(fragment.getHostActivity(), "Congratulations..", Toast.LENGTH_SHORT).show();
            fragment.unlockTheme(fragment.pendingView, fragment.pendingPosition);
            fragment.rewardGranted = false;
        } else {
            Toast.makeText(fragment.getHostActivity(), "Unlock to Watch Full Video", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onVideoStarted() {}

    @Override
    public void onRewardedVideoCompleted() {}

    @Override
    public void onLeftApplication() {}

    @Override
    public void onAdFailedToLoad(int errorCode) {
        // Clears any stale grant and removes the progress dialog that ShowUnlockDialog opened.
        fragment.rewardGranted = false;
        Toast.makeText(fragment.getHostActivity(), "Try again..", Toast.LENGTH_SHORT).show();
        fragment.unlockDialog.dismiss();
    }
}
