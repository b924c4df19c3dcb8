// Stand-in for the runtime-permission helper library's result handler.
package permission;

import android.content.Context;

import java.util.ArrayList;

public abstract class PermissionCallback {

    public abstract void onGranted();

    public abstract void onDenied(Context context, ArrayList<String> deniedPermissions);
}
