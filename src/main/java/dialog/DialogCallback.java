package dialog;

/**
 * A button of a DialogFactory dialog.
 */
public interface DialogCallback {
    void onAction();
}
