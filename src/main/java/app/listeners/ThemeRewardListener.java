package app.listeners;

import android.widget.Toast;

import com.dortetra.lovelyricalvideomaker.activity.SelectThemeActivity;

import rewarded.RewardedVideoCallback;

import adreward.AdReward;

/**
 * Rewarded-video callbacks for theme unlocking; the activity's ad-shown flag decides whether a
 * reward unlocks anything.
 */
public class ThemeRewardListener implements RewardedVideoCallback {
    public final SelectThemeActivity activity;
    public ThemeRewardListener(SelectThemeActivity a){activity=a;}
    @Override public void onAdStarted(){}
    @Override public void onAdRewarded(){
        if(SelectThemeActivity.isAdShown(activity)){
            Toast.makeText(activity,"Congratulations..",Toast.LENGTH_SHORT).show();
            activity.unlockTheme(activity.contentView, activity.selectedPosition);
            // Clearing the flag means a repeated reward callback without a fresh load won't unlock
            // again.
            SelectThemeActivity.setAdShown(activity,false);
        }else Toast.makeText(activity,"Unlock to Watch Full Video",Toast.LENGTH_SHORT).show();
    }
    /**
     * A loaded ad sets the flag that onAdRewarded checks.
     */
    @Override public void onAdLoaded(AdReward showable){SelectThemeActivity.setAdShown(activity,true);}
    /**
     * On failure the flag is cleared and the loading dialog closed so the user isn't left waiting.
     */
    @Override public void onAdFailed(int reason){
        SelectThemeActivity.setAdShown(activity,false);
        Toast.makeText(activity,"Try again..",Toast.LENGTH_SHORT).show();
        SelectThemeActivity.getLoadingDialog(activity).dismiss();
    }
    @Override public void onAdOpened(){}
    @Override public void onRewardedVideoCompleted(){}
    @Override public void onAdClosed(){}
    @Override public void onAdDismissed(){activity.dismissLoading();}
}
