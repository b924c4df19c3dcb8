/*
 * Rewarded video listener for the theme screen that unlocks the selected theme only when a reward
 * was granted before the ad closed. onRewarded sets a stored flag, onRewardedVideoAdClosed reads
 * that flag to choose between unlocking and a prompt, and a load failure clears it. The loading
 * dialog is dismissed on both load success and load failure.
 */
package app.listeners;

import android.widget.Toast;

import com.dortetra.lovelyricalvideomaker.activity.SelectThemeActivity;

import com.google.android.gms.ads.reward.RewardedVideoAdListener;

import com.google.android.gms.ads.reward.RewardItem;

public class ThemeRewardListener implements RewardedVideoAdListener {
    public final SelectThemeActivity activity;
    public ThemeRewardListener(SelectThemeActivity a){activity=a;}
    @Override public void onRewardedVideoStarted(){}
    @Override public void onRewardedVideoAdClosed(){
        // The flag is reset after unlocking so a later close without a reward does not unlock
        // again.
        if(SelectThemeActivity.isAdShown(activity)){
            Toast.makeText(activity,"Congratulations..",Toast.LENGTH_SHORT).show();
            activity.unlockTheme(activity.contentView, activity.selectedPosition);
            SelectThemeActivity.setAdShown(activity,false);
        }else Toast.makeText(activity,"Unlock to Watch Full Video",Toast.LENGTH_SHORT).show();
    }
    /**
     * A reward sets the flag that onRewardedVideoAdClosed checks.
     */
    @Override public void onRewarded(RewardItem showable){SelectThemeActivity.setAdShown(activity,true);}
    @Override public void onRewardedVideoAdFailedToLoad(int reason){
        SelectThemeActivity.setAdShown(activity,false);
        Toast.makeText(activity,"Try again..",Toast.LENGTH_SHORT).show();
        // A failed load dismisses the loading dialog, just as a successful load does through
        // dismissLoading.
        SelectThemeActivity.getLoadingDialog(activity).dismiss();
    }
    @Override public void onRewardedVideoAdOpened(){}
    @Override public void onRewardedVideoCompleted(){}
    @Override public void onRewardedVideoAdLeftApplication(){}
    @Override public void onRewardedVideoAdLoaded(){activity.dismissLoading();}
}
