/*
 * Opens the url of a tapped category from StartActivity.categories with an ACTION_VIEW intent, as
 * the CategoryAdapter callback.
 */
package app.listeners;

import android.content.Intent;
import android.net.Uri;

import app.gallery.CategoryAdapter;

import com.dortetra.lovelyricalvideomaker.activity.StartActivity;

/**
 * Start activity link listener.
 */
public class StartActivityLinkListener implements CategoryAdapter.CategoryCallback {
    public final StartActivity activity;

    /**
     * Instantiates a new Start activity link listener.
     *
     * @param activity the activity
     */
    public StartActivityLinkListener(StartActivity activity) {
        this.activity = activity;
    }

    public void openLink(int pos) {
        // An out-of-range pos, a null url or no app to handle the intent lands in the catch and
        // only prints a stack trace.
        try {
            Intent i = new Intent("android.intent.action.VIEW", Uri.parse(StartActivity.categories.get(pos).url));
            this.activity.startActivity(i);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
