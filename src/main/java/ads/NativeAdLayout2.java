/*
 * RelativeLayout subclass with a single context constructor and no behavior of its own.
 */
package ads;

import android.content.Context;
import android.widget.RelativeLayout;

public class NativeAdLayout2 extends RelativeLayout {
    public NativeAdLayout2(Context context) {
        super(context);
    }
}
