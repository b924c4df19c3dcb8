/*
 * Theme-picker listener that only keeps a link back to the permission callback that created it.
 */
package app.listeners;

import theme.ThemeFragment;

/**
 * Listener passed to {@link ThemeFragment}.
 */
public class ImageSelectCallbackAdapter implements ThemeFragment.ThemeListener {
    public final ImagePickPermissionCallback parent;

    public ImageSelectCallbackAdapter(ImagePickPermissionCallback parent) {
        this.parent = parent;
    }
}
