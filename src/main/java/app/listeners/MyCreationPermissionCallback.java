/*
 * Handles the permission answer for the creations button: a denial shows a toast, and a grant
 * stores click index 2, then shows the interstitial ad if one is loaded or else starts
 * MyCreationActivity.
 */
package app.listeners;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.dortetra.lovelyricalvideomaker.activity.MyCreationActivity;
import com.dortetra.lovelyricalvideomaker.activity.StartActivity;

import java.util.ArrayList;

import permission.PermissionCallback;

public class MyCreationPermissionCallback extends PermissionCallback {
    public final MyCreationClickListener parent;

    public MyCreationPermissionCallback(MyCreationClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onGranted() {
        StartActivity.setClickCount(parent.activity, 2);
        // Both checks are needed; an ad that exists but has not finished loading falls back to
        // opening the screen at once.
        if (parent.activity.interstitialAd != null && parent.activity.interstitialAd.isLoaded()) {
            parent.activity.interstitialAd.show();
        } else {
            parent.activity.startActivity(new Intent(parent.activity, MyCreationActivity.class));
        }
    }

    @Override
    public void onDenied(Context context, ArrayList<String> deniedPermissions) {

        Toast.makeText(parent.activity, "Allow Permission First !", Toast.LENGTH_SHORT).show();
    }
}
