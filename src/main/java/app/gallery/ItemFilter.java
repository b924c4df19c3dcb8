/*
 * Filters ItemListAdapter rows by title. Each search runs over the static
 * SongListFragment.displayedSongs list, and the result replaces the adapter's items before the
 * adapter is told to redraw.
 */
package app.gallery;

import android.widget.Filter;

import java.util.ArrayList;

import bratero.SongListFragment;
import model.Item;

public class ItemFilter extends Filter {
    public final ItemListAdapter adapter;

    public ItemFilter(ItemListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public CharSequence convertResultToString(Object obj) {
        return super.convertResultToString(obj);
    }

    @Override
    public FilterResults performFiltering(CharSequence charSequence) {
        // Runs on the Filter's worker thread; it only reads the shared list and builds a new one.
        String query = charSequence.toString();
        FilterResults results = new FilterResults();
        if (query.isEmpty()) {
            // An empty query returns the source list object itself, not a copy.
            results.values = SongListFragment.displayedSongs;
        } else {
            ArrayList<Item> filteredList = new ArrayList<>();
            // Every search starts from the full source, so typing "lo" and then "lov" filters the
            // whole list again, not the previous result. Matching is a case-insensitive substring
            // test: "Love" matches the query "OV".
            for (Item item : SongListFragment.displayedSongs) {
                if (item.title.toLowerCase().contains(query.toLowerCase())) {
                    filteredList.add(item);
                }
            }
            results.values = filteredList;
        }
        return results;
    }

    @Override
    public void publishResults(CharSequence charSequence, FilterResults results) {
        // Runs on the UI thread after filtering; from then on the adapter holds the result list,
        // and positions captured by click listeners refer to it.
        adapter.items = (ArrayList<Item>) results.values;
        adapter.notifyDataSetChanged();
    }
}
