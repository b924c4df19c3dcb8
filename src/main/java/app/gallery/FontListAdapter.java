/*
 * Lists fonts from the assets/fonts folder by file name. Each row's text view is drawn in the font
 * for that position.
 */
package app.gallery;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dortetra.lovelyricalvideomaker.R;

public class FontListAdapter extends BaseAdapter {

    public LayoutInflater inflater = null;
    public Context context;
    public String[] fontNames;

    public Typeface typeface;

    public FontListAdapter(Context context, String[] fontNames) {
        super();
        this.context = context;

        this.fontNames = fontNames;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return fontNames.length;
    }

    @Override
    public Object getItem(int position) {
        // Returns the position, not the font name.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        View rowView = view;
        // A recycled row is reused, so only the typeface changes on rebinding.
        if (rowView == null)
            rowView = inflater.inflate(R.layout.fontlist_row, null);

        TextView fontNamebtn = rowView.findViewById(R.id.font_name);

        // A new Typeface is built from the asset on every bind. The typeface field keeps only the
        // most recent one.
        typeface = Typeface.createFromAsset(context.getAssets(), "fonts/" + fontNames[position]);
        fontNamebtn.setTypeface(typeface);


        return rowView;
    }
}
