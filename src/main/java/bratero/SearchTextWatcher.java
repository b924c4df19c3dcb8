/*
 * Filters the owner's adapter with the current search text on every text change. The before and
 * after callbacks do nothing.
 */
package bratero;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Filters the online song list by title as the search text changes.
 */
public class SearchTextWatcher implements TextWatcher {
    public final SongListFragment owner;

    public SearchTextWatcher(SongListFragment owner) {
        this.owner = owner;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Filter.filter works off the UI thread and publishes later, so fast typing can queue
        // several filter runs, with the last one winning.
        owner.adapter.getFilter().filter(s);
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
