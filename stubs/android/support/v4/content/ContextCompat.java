// Stand-in for the support-library class that the served rating dialog (ratingdialog 1.0.8) calls;
// hands the call on to AndroidX.
package android.support.v4.content;

import android.content.Context;

public class ContextCompat {
    public static int getColor(Context context, int id) {
        return androidx.core.content.ContextCompat.getColor(context, id);
    }
}
