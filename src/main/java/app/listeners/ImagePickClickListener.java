/*
 * Requests the start screen's permissions when the image-pick button is clicked, handing the
 * answer to ImagePickPermissionCallback, which opens the theme picker on a grant.
 */
package app.listeners;

import android.view.View;

import com.dortetra.lovelyricalvideomaker.activity.StartActivity;

import permission.PermissionRequester;

public class ImagePickClickListener implements View.OnClickListener {
    public final StartActivity activity;

    public ImagePickClickListener(StartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        PermissionRequester.request(activity, activity.permissions, null, null, new ImagePickPermissionCallback(this));
    }
}
