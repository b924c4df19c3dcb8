// Part of the runtime-permission helper stand-in: a transparent activity that asks the system for
// the missing permissions and reports the answer to the waiting PermissionCallback.
package permission;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.core.app.ActivityCompat;

import java.util.ArrayList;

/**
 * Asks for the intent's permissions only on a fresh start, not after recreation. On the result, it
 * clears the static pending callback and context before calling back, so a repeated result finds
 * none. An empty result counts every asked permission as denied.
 */
public class PermissionActivity extends Activity {

    static final String EXTRA_PERMISSIONS = "permissions";
    private static final int REQUEST_CODE = 6739;

    static PermissionCallback pending;
    static Context pendingContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            ActivityCompat.requestPermissions(this, getIntent().getStringArrayExtra(EXTRA_PERMISSIONS), REQUEST_CODE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        ArrayList<String> denied = new ArrayList<>();
        for (int i = 0; i < permissions.length; i++) {
            if (i >= grantResults.length || grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                denied.add(permissions[i]);
            }
        }
        if (permissions.length == 0) {
            // The request was interrupted: nothing was granted.
            String[] asked = getIntent().getStringArrayExtra(EXTRA_PERMISSIONS);
            for (String permission : asked) {
                denied.add(permission);
            }
        }
        PermissionCallback callback = pending;
        Context context = pendingContext;
        pending = null;
        pendingContext = null;
        finish();
        if (callback == null) {
            return;
        }
        if (denied.isEmpty()) {
            callback.onGranted();
        } else {
            callback.onDenied(context, denied);
        }
    }
}
