/*
 * Handles the interstitial ad events started by FolderActivity.AdLoadTask. When the ad loads, the
 * waiting dialog is dismissed and the ad shown. When the ad fails or is closed, the dialog is
 * dismissed and ArrangeImageActivity starts if the selection count suits the theme; otherwise a
 * toast appears. The remaining callbacks do nothing.
 */
package app.folder;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.dortetra.lovelyricalvideomaker.activity.ArrangeImageActivity;
import com.dortetra.lovelyricalvideomaker.gallery.FolderActivity;

import common.AppState;
import theme.ThemeConfig;

/**
 * Interstitial ad listener that opens the arrange screen once the ad is done or has failed.
 */
public class InterstitialAdHandler implements InterstitialAdListener {

    public final FolderActivity.AdLoadTask loadTask;

    public InterstitialAdHandler(FolderActivity.AdLoadTask loadTask) {
        this.loadTask = loadTask;
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        FolderActivity.getPreviewDialog(loadTask.folderActivity).dismiss();

        String theme = ThemeConfig.selectedTheme;
        Context context;
        String message;
        // THEME_0 needs exactly 8 images; with 7, for example, only the toast is shown.
        if ("THEME_0".equals(theme)) {
            if (AppState.selectedImages.size() == 8) {
                Intent intent1 = new Intent(loadTask.folderActivity.getApplicationContext(), ArrangeImageActivity.class);
                loadTask.folderActivity.startActivity(intent1);
                return;
            }
            context = loadTask.folderActivity.getApplicationContext();
            message = "Add Max 8 Images";
        } else {
            // Themes outside THEME_0 to THEME_8 return without a screen change or toast.
            if (!"THEME_1".equals(theme) && !"THEME_2".equals(theme) && !"THEME_3".equals(theme) && !"THEME_4".equals(theme)
                    && !"THEME_5".equals(theme) && !"THEME_6".equals(theme) && !"THEME_7".equals(theme) && !"THEME_8".equals(theme)) {
                return;
            }
            // Only an upper bound is checked here, so any count from 0 to 7 opens the arrange
            // screen.
            if (AppState.selectedImages.size() <= 7){
                Intent intent = new Intent(loadTask.folderActivity.getApplicationContext(), ArrangeImageActivity.class);
                loadTask.folderActivity.startActivity(intent);
                return;
            }
            context = loadTask.folderActivity;
            message = "Add Max 7 Images";
        }
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();

    }

    @Override
    public void onAdLoaded(Ad ad) {
        FolderActivity.getPreviewDialog(loadTask.folderActivity).dismiss();
        // The dialog is dismissed before showing the ad; closing the ad later reaches
        // onInterstitialDismissed.
        loadTask.folderActivity.interstitialAd.show();
    }

    @Override
    public void onAdClicked(Ad ad) {
    }

    @Override
    public void onLoggingImpression(Ad ad) {
    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {
    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
        // Applies the same checks as onError, so a failed ad and a closed ad lead to the same next
        // step.
        FolderActivity.getPreviewDialog(loadTask.folderActivity).dismiss();
        String theme = ThemeConfig.selectedTheme;
        Context context;
        String message;
        if ("THEME_0".equals(theme)) {
            if (AppState.selectedImages.size() == 8) {
                Intent intent1 = new Intent(loadTask.folderActivity.getApplicationContext(), ArrangeImageActivity.class);
                loadTask.folderActivity.startActivity(intent1);
                return;
            }
            context = loadTask.folderActivity.getApplicationContext();
            message = "Add Max 8 Images";
        } else {
            if (!"THEME_1".equals(theme) && !"THEME_2".equals(theme) && !"THEME_3".equals(theme) && !"THEME_4".equals(theme)
                    && !"THEME_5".equals(theme) && !"THEME_6".equals(theme) && !"THEME_7".equals(theme) && !"THEME_8".equals(theme)) {
                return;
            }
            if (AppState.selectedImages.size() <= 7){
                Intent intent = new Intent(loadTask.folderActivity.getApplicationContext(), ArrangeImageActivity.class);
                loadTask.folderActivity.startActivity(intent);
                return;
            }
            context = loadTask.folderActivity;
            message = "Add Max 7 Images";
        }
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}
