/*
 * Dialog action for a chosen theme: records the clicked view and position on the activity, calls
 * setupAds, then shows a fresh progress dialog that cannot be cancelled.
 */
package app.listeners;

import android.view.View;

import com.dortetra.lovelyricalvideomaker.activity.SelectThemeActivity;
import common.ProgressDialogFragment;
import dialog.DialogCallback;

public class ThemeDialogCallback implements DialogCallback {
    public final SelectThemeActivity activity;
    public final int position;
    public final View view;

    public ThemeDialogCallback(SelectThemeActivity activity, View view, int position) {
        this.activity = activity;
        this.view = view;
        this.position = position;
    }

    @Override
    public void onAction() {
        this.activity.contentView = this.view;
        this.activity.selectedPosition = this.position;
        this.activity.setupAds();
        // A new fragment is made on each action and stored through the static setter before the
        // getter reads it back.
        SelectThemeActivity.setLoadingDialog(this.activity, new ProgressDialogFragment());
        // Not cancelable means a back press or a touch outside does not close it.
        SelectThemeActivity.getLoadingDialog(this.activity).setCancelable(false);
        SelectThemeActivity.getLoadingDialog(this.activity).show(this.activity.getFragmentManager(), "");
    }
}
