/*
 * A plain View with public fields for an icon, a text and a maximum width; it adds no drawing or
 * measuring of its own.
 */
package app.tabs.anim;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

public class TabItemView extends View {

    public Drawable icon;

    public CharSequence text;

    public int maxWidth;

    public TabItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

}
