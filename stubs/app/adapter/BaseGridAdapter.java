// Stand-in for the dynamic grid view library's base adapter: holds the context, a copy of the
// items and the grid's column count; subclasses give getView.
package app.adapter;

import android.content.Context;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseGridAdapter extends BaseAdapter {

    public Context context;
    public List<Object> items = new ArrayList<>();
    private final int columnCount;

    public BaseGridAdapter(Context context, List<?> items, int columnCount) {
        this.context = context;
        this.columnCount = columnCount;
        this.items.addAll(items);
    }

    public int getColumnCount() {
        return columnCount;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
