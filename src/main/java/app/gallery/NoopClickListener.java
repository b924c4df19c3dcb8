package app.gallery;

import android.view.View;

/**
 * The adapter argument is ignored.
 */
public class NoopClickListener implements View.OnClickListener {

    public NoopClickListener(ThemeGridAdapter adapter) {
    }

    @Override
    public void onClick(View v) {
        // Clicks are consumed without any action.
    }
}
