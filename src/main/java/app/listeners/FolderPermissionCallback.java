/*
 * Reacts to the permission answer for the folder button: a denial only shows a toast, while a
 * grant records click index 0 and either shows a loaded interstitial ad or opens FolderActivity
 * directly.
 */
package app.listeners;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.dortetra.lovelyricalvideomaker.activity.StartActivity;
import com.dortetra.lovelyricalvideomaker.gallery.FolderActivity;

import java.util.ArrayList;

import theme.ThemeConfig;
import permission.PermissionCallback;

public class FolderPermissionCallback extends PermissionCallback {
    public final FolderClickListener parent;

    public FolderPermissionCallback(FolderClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onGranted() {
        // The image-pick and creations callbacks store 1 and 2 here, so the stored value differs
        // per button.
        StartActivity.setClickCount(parent.activity, 0);
        if (parent.activity.interstitialAd != null && parent.activity.interstitialAd.isLoaded()) {
            parent.activity.interstitialAd.show();
        } else {
            // The theme is reset only on this direct path; the ad path leaves it as it was.
            ThemeConfig.selectedTheme = "THEME_0";
            Intent intent = new Intent(parent.activity.getApplicationContext(), FolderActivity.class);
            parent.activity.startActivity(intent);
        }

    }

    @Override
    public void onDenied(Context context, ArrayList<String> deniedPermissions) {

        Toast.makeText(parent.activity, "Allow Permission First !", Toast.LENGTH_SHORT).show();
    }
}
