/*
 * Shows theme preview images from assets/theme in a list. Each row is half the screen width in
 * height. A lock icon is hidden for positions named in a string stored in the default shared
 * preferences and shown for all others. The preference is read and parsed again on every getView
 * call.
 */
package app.gallery;

import android.content.Context;
import android.content.res.Resources;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import com.dortetra.lovelyricalvideomaker.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ThemeAdapter extends BaseAdapter {

    public LayoutInflater inflater = null;
    public Context context;
    public String[] themes;
    public RelativeLayout itemLayout;
    public int screenWidth;

    public ThemeAdapter(Context context, String[] theme) {
        super();
        this.context = context;
        this.themes = theme;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The width comes from the system's display metrics rather than from the context's
        // resources.
        screenWidth = Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    @Override
    public int getCount() {
        return themes.length;
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        View rowView = view;
        if (rowView == null)
            rowView = inflater.inflate(R.layout.theme_row, null);

        ImageView theme = rowView.findViewById(R.id.thumb);
        ImageView img = rowView.findViewById(R.id.lock);
        // The shared field is overwritten by each bind, so it refers only to the last row bound.
        itemLayout = rowView.findViewById(R.id.container);
        ViewGroup.LayoutParams layoutParams = itemLayout.getLayoutParams();
        // For example, a 1080 px wide screen gives 540 px high rows.
        layoutParams.height = screenWidth / 2;
        itemLayout.setLayoutParams(layoutParams);

        String theme_asset = themes[position];
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .build();
        ImageLoader.getInstance().displayImage("assets://" + "theme/" + theme_asset, theme, options);

        String positin_string = PreferenceManager.getDefaultSharedPreferences(context).getString("LOCKED_THEME_MAIN", "");
        // TextUtils.split returns an empty array for an empty string, so with no preference set,
        // no positions are listed and every lock icon shows.
        String[] lock_positinns = TextUtils.split(positin_string, "‚‗‚");


        List<String> fixedLenghtList = Arrays.asList(lock_positinns);
        ArrayList<String> listOfString = new ArrayList<String>(fixedLenghtList);

        ArrayList<Integer> lock_pstinn_list = new ArrayList<>();

        for (String qs : listOfString) {
            // Each piece must be a decimal integer. Any other text makes parseInt throw
            // NumberFormatException, and getView fails.
            lock_pstinn_list.add(Integer.parseInt(qs));
        }

        // Positions found in the stored list hide the lock image, and all other positions show it.
        if (lock_pstinn_list.contains(position)) {
            img.setVisibility(View.GONE);
        } else {
            img.setVisibility(View.VISIBLE);
        }

        return rowView;
    }
}
