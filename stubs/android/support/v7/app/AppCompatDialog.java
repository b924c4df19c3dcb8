// Stand-in for the support-library class that the served rating dialog (ratingdialog 1.0.8) was
// built on; the app uses AndroidX, so this hands the dialog on to AndroidX's AppCompatDialog.
package android.support.v7.app;

import android.content.Context;

public class AppCompatDialog extends androidx.appcompat.app.AppCompatDialog {
    public AppCompatDialog(Context context) {
        super(context);
    }
}
