package theme;

import ads.AdRequestParams;

import adsinternal.RewardedVideoAdAdapter;
import adsinternal.RewardedVideoProvider;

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
        // Saved on the fragment so RewardedVideoListener.onAdClosed can unlock this item once the
        // reward is granted.
        fragment.pendingView = view;
        fragment.pendingPosition = position;

        // A new rewarded ad is fetched each time; the fragment's lifecycle methods forward pause,
        // resume and destroy to it.
        fragment.rewardedAd = RewardedVideoProvider.getInstance().getRewardedVideo(fragment.getHostActivity());
        ((RewardedVideoAdAdapter) fragment.rewardedAd).loadAd(fragment.getString(2131755140),
                new AdRequestParams.Builder().build());
        ((RewardedVideoAdAdapter) fragment.rewardedAd).setListener(fragment.rewardListener);

        fragment.unlockDialog = new ProgressDialogFragment();
        // Not cancelable. Only onAdLoaded or onAdFailedToLoad dismiss it.
        fragment.unlockDialog.setCancelable(false);
        fragment.unlockDialog.show(fragment.getHostActivity().getFragmentManager(), "");

    }
}
