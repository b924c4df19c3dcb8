/*
 * Interstitial ad listener for the start screen; when the ad closes, it loads the next ad and
 * opens the screen picked by the stored click count.
 */
package app.listeners;

import android.content.Intent;

import com.dortetra.lovelyricalvideomaker.activity.MyCreationActivity;
import com.dortetra.lovelyricalvideomaker.activity.StartActivity;
import com.dortetra.lovelyricalvideomaker.gallery.FolderActivity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

import theme.ThemeConfig;

public class StartThemeActionListener extends AdListener {
    public final StartActivity activity;
    public StartThemeActionListener(StartActivity a){activity=a;}
    /**
     * Loaded and failed events take no action; only closing the ad drives navigation here.
     */
    @Override public void onAdLoaded(){}
    @Override public void onAdClosed(){
        // A fresh ad is requested right away so one can be ready for the next show.
        activity.interstitialAd.loadAd((new AdRequest.Builder()).build());
        // Count 0 also resets the selected theme to THEME_0, count 1 opens the folder screen and
        // keeps the current theme, count 2 opens creations, and any other count opens nothing.
        if(StartActivity.getClickCount(activity)==0){
            ThemeConfig.selectedTheme="THEME_0";
            activity.startActivity(new Intent(activity.getApplicationContext(), FolderActivity.class));
        }else if(StartActivity.getClickCount(activity)==1){
            activity.startActivity(new Intent(activity.getApplicationContext(), FolderActivity.class));
        }else if(StartActivity.getClickCount(activity)==2){
            activity.startActivity(new Intent(activity, MyCreationActivity.class));
        }
    }
    @Override public void onAdFailedToLoad(int errorCode){}
}
