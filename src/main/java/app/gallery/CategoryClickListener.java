/*
 * Forwards a tap on a category row to the adapter's callback as openLink with the captured
 * position; the cast throws ClassCastException unless the callback implements
 * StartActivityLinkListener.
 */
package app.gallery;

import android.view.View;

import app.listeners.StartActivityLinkListener;

public class CategoryClickListener implements View.OnClickListener {
    public final CategoryAdapter owner;
    public final int position;

    public CategoryClickListener(CategoryAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        ((StartActivityLinkListener) owner.callback).openLink(position);
    }
}
