// Stand-in for the two-way grid view library (com.jess.ui.TwoWayGridView): the app shows it as
// one horizontal, sideways-scrolling row of the adapter's views, with a tap reported to the
// AdapterView.OnItemClickListener.
package com.jess.ui;

import android.content.Context;
import android.util.AttributeSet;

import com.dortetra.lovelyricalvideomaker.Views.HorizontalListView;

public class TwoWayGridView extends HorizontalListView {

    public TwoWayGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
