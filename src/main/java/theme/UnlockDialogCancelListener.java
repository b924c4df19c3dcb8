/*
 * The CANCEL callback of the unlock prompt; it keeps nothing and its action does nothing.
 */
package theme;

import dialog.DialogCallback;

public class UnlockDialogCancelListener implements DialogCallback {

    public UnlockDialogCancelListener(ThemeFragment fragment) {
    }

    @Override
    public void onAction() {
    }
}
