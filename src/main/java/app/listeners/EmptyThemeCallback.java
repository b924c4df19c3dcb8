/*
 * Dialog callback whose action does nothing; its constructor ignores the activity it is given.
 */
package app.listeners;

import com.dortetra.lovelyricalvideomaker.activity.SelectThemeActivity;
import dialog.DialogCallback;

public class EmptyThemeCallback implements DialogCallback {
    public EmptyThemeCallback(SelectThemeActivity selectThemeActivity) {
    }

    @Override
    public void onAction() {
    }
}
