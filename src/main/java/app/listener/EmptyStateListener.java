package app.listener;

import android.content.Context;

/**
 * The screen that shows its empty view when its video list has no entries left.
 */
public interface EmptyStateListener {
    void showEmptyView(Context context);
}
