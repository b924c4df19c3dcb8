/*
 * Feeds the text dialog's font spinner. Each row is a TextView showing the same sample text in one
 * typeface from the list, in list order, and a row's id is its position.
 */
package widget;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Spinner adapter of the text dialog: the sample text once per typeface, drawn in that typeface.
 */
public class FontListAdapter extends BaseAdapter {
    public Activity activity;
    public ArrayList<Typeface> fonts;
    public String sample;

    public FontListAdapter(Activity activity, ArrayList<Typeface> fonts, String sample) {
        this.activity = activity;
        this.fonts = fonts;
        this.sample = sample;
    }

    @Override
    public int getCount() {
        return fonts.size();
    }

    @Override
    public Object getItem(int position) {
        return fonts.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Recycled rows keep their padding, size and colour, so only the text and typeface are set
        // on each call. Without that, a recycled row would keep the last typeface it held. The
        // padding is in pixels and the text size in sp.
        TextView textView = (TextView) convertView;
        if (textView == null) {
            textView = new TextView(activity);
            textView.setPadding(16, 12, 16, 12);
            textView.setTextSize(18);
            textView.setTextColor(Color.WHITE);
        }
        textView.setText(sample);
        textView.setTypeface(fonts.get(position));
        return textView;
    }
}
