/*
 * Builds and shows an alert whose only content is an icon, with positive and negative buttons.
 * Each button runs its optional callback. Callers set the builder's public fields and then call
 * show.
 */
package dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.ImageView;

/**
 * Builds the theme-unlock alert dialog.
 */
public class DialogFactory {

    /**
     * All fields are public and set directly; nothing checks them before show.
     */
    public static class DialogBuilder {
        public final Context context;
        public int iconResId;
        public boolean cancelable;
        public String positiveText;
        public String negativeText;
        public DialogCallback positiveCallback;
        public DialogCallback negativeCallback;

        public DialogBuilder(Context context) {
            this.context = context;
        }

        public AlertDialog show() {
            ImageView icon = new ImageView(context);
            icon.setImageResource(iconResId);
            // The icon view is the dialog's whole content; there is no title or message.
            AlertDialog.Builder builder = new AlertDialog.Builder(context)
                    .setView(icon)
                    .setCancelable(cancelable)
                    .setPositiveButton(positiveText, new ButtonListener(positiveCallback))
                    .setNegativeButton(negativeText, new ButtonListener(negativeCallback));
            // show() creates and displays the dialog in one step and returns it, so the caller can
            // dismiss it later.
            return builder.show();
        }
    }

    /**
     * A null callback makes the button do nothing more than the dialog's own dismissal on a button
     * press.
     */
    public static class ButtonListener implements DialogInterface.OnClickListener {
        public final DialogCallback callback;

        public ButtonListener(DialogCallback callback) {
            this.callback = callback;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            if (callback != null) {
                callback.onAction();
            }
        }
    }
}
