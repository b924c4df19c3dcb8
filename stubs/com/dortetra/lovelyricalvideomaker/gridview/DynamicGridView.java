// Stand-in for the dynamic (drag-to-reorder) grid view library. The app only sets its adapter, so
// it is a plain GridView that takes its column count from the BaseGridAdapter.
package com.dortetra.lovelyricalvideomaker.gridview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;
import android.widget.ListAdapter;

import app.adapter.BaseGridAdapter;

public class DynamicGridView extends GridView {

    public DynamicGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        super.setAdapter(adapter);
        if (adapter instanceof BaseGridAdapter) {
            setNumColumns(((BaseGridAdapter) adapter).getColumnCount());
        }
    }
}
