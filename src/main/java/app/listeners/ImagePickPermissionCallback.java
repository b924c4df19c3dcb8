package app.listeners;

import android.content.Context;
import android.widget.Toast;

import com.dortetra.lovelyricalvideomaker.R;
import com.dortetra.lovelyricalvideomaker.activity.StartActivity;

import java.util.ArrayList;

import permission.PermissionCallback;
import theme.ThemeFragment;

/**
 * Opens the {@link ThemeFragment} once the permissions are granted.
 */
public class ImagePickPermissionCallback extends PermissionCallback {
    public final ImagePickClickListener parent;

    public ImagePickPermissionCallback(ImagePickClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onGranted() {
        // Records choice 1 before the theme picker is built.
        StartActivity.setClickCount(parent.activity, 1);
        // The picker gets an adapter that points back to this callback, then is shown in the
        // picker container of Home's layout.
        ThemeFragment themeFragment = new ThemeFragment(new ImageSelectCallbackAdapter(this));
        parent.activity.getSupportFragmentManager().beginTransaction().replace(R.id.themeContainer, themeFragment).commit();
    }

    @Override
    public void onDenied(Context context, ArrayList<String> deniedPermissions) {
        // A denial gives only a toast and no picker is shown.
        Toast.makeText(parent.activity, "Allow Permission First !", Toast.LENGTH_SHORT).show();
    }
}
