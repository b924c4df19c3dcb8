// Stand-in for the runtime-permission helper library: checks each permission; when all are held it
// reports granted at once, otherwise PermissionActivity asks for the missing ones and reports.
package permission;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;

public final class PermissionRequester {

    private PermissionRequester() {
    }

    /** The rationale text and the options are not used: the system's own dialog asks. */
    public static void request(Context context, String[] permissions, String rationale, Object options,
                               PermissionCallback callback) {
        ArrayList<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            callback.onGranted();
            return;
        }
        PermissionActivity.pending = callback;
        PermissionActivity.pendingContext = context;
        Intent intent = new Intent(context, PermissionActivity.class)
                .putExtra(PermissionActivity.EXTRA_PERMISSIONS, missing.toArray(new String[0]));
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
