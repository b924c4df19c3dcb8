package listeners;

import android.view.View;

import app.listeners.ImagePickClickListener;

import com.dortetra.lovelyricalvideomaker.activity.StartActivity;

/**
 * Create takes the path of the images button: the permissions, then the theme picker.
 */
public class StartCreateClickListener implements View.OnClickListener {
    public final StartActivity activity;

    public StartCreateClickListener(StartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        new ImagePickClickListener(activity).onClick(view);
    }
}
