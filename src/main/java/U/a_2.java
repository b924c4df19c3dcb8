/*
 * Builds one combined bundle of saved state. Any bundle already held in b is copied in first. Then
 * each b_2 entry from the map in a adds its own bundle under its string key, and the result is
 * stored under one fixed key of the caller's bundle.
 */
package U;

import android.annotation.SuppressLint;
import android.os.Bundle;

import java.util.Iterator;
import java.util.Map;

@SuppressLint({"RestrictedApi"})
public final class a_2 {
    public boolean c;
    public Bundle b;
    public k.b_2<String, b_2> a = new k.b_2<>();

    // Writes the restored state plus every provider's bundle into the given bundle under one key
    public void a(Bundle bundle) {
        Bundle components = new Bundle();
        Bundle bundle2 = b;
        if (bundle2 != null) {
            components.putAll(bundle2);
        }
        Iterator it = a.c();
        while (it.hasNext()) {
            Map.Entry entry = (Map.Entry) it.next();
            // Runs after the copy of b, so a provider's fresh bundle replaces an older value
            // stored under the same key.
            components.putBundle((String) entry.getKey(), ((b_2) entry.getValue()).a());
        }
        bundle.putBundle("androidx.lifecycle.BundlableSavedStateRegistry.key", components);
    }

    public interface b_2 {
        Bundle a();
    }

    public interface a_3 {
        void a(c_2 owner);
    }
}
