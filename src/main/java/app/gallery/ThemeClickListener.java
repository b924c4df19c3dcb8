/*
 * Forwards a tap to ThemeFragment.selectTheme with the row position and the tapped overlay view;
 * the adapter's listener must be that fragment, or the cast throws.
 */
package app.gallery;

import android.view.View;

import theme.ThemeFragment;

public class ThemeClickListener implements View.OnClickListener {
    public final ThemeAdapter2 owner;
    public final int position;

    public ThemeClickListener(ThemeAdapter2 owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        ((ThemeFragment) owner.listener).selectTheme(position, view);
    }
}
