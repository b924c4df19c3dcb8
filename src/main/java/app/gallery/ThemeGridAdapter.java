/*
 * Shows the user's chosen photos as a grid with one cell per item. Each cell is a third of the
 * screen width in height, carries a two-digit one-based number, and has a tap target that starts
 * NoopClickListener's crop and edit flow. The context and items come from BaseGridAdapter.
 * NoopClickListener casts the context to ArrangeImageActivity, so the grid must live in that
 * activity. The static scaleMode and StartActivity.layoutType are read on every bind, so changing
 * them takes effect on the next redraw.
 */
package app.gallery;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.adapter.BaseGridAdapter;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import com.dortetra.lovelyricalvideomaker.R;
import com.dortetra.lovelyricalvideomaker.activity.StartActivity;

import java.util.List;

public class ThemeGridAdapter extends BaseGridAdapter {

    /**
     * Only "c" switches photos to CENTER_CROP. Any other value, including this default, uses
     * FIT_CENTER.
     */
    public static String scaleMode = "r";

    public int screenWidth;

    public ThemeGridAdapter(Context ctx, List<?> items, int resourceId) {

        super(ctx, items, resourceId);
        // For example, on a 1080 px wide screen each cell is 360 px high.
        screenWidth = Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {

        GridViewHolder gridViewHolder;
        // The holder is stored in the view's tag, so a recycled view skips the findViewById calls.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.grid_item_bg, null);
            gridViewHolder = new GridViewHolder(view, null);
            view.setTag(gridViewHolder);
        } else {
            gridViewHolder = (GridViewHolder) view.getTag();
        }
        if (scaleMode.equals("c"))
            gridViewHolder.photo.setScaleType(ImageView.ScaleType.CENTER_CROP);
        else
            gridViewHolder.photo.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // The badge stretches only when StartActivity.layoutType equals 1. Otherwise it keeps the layout's
        // scale type.
        if (StartActivity.layoutType == 1) {
            gridViewHolder.badge.setScaleType(ImageView.ScaleType.FIT_XY);
        }

        ViewGroup.LayoutParams layoutParams = gridViewHolder.container.getLayoutParams();
        layoutParams.height = screenWidth / 3;
        gridViewHolder.container.setLayoutParams(layoutParams);
        // A fresh listener is attached on each bind. It finds its item through the grid's
        // getPositionForView, not through a stored position.
        gridViewHolder.actionView.setOnClickListener(new NoopClickListener(this));
        gridViewHolder.background.setBackgroundColor(Color.BLACK);
        final String option = items.get(position).toString();

        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .build();
        ImageLoader.getInstance().displayImage("file:///" + option, gridViewHolder.photo, options);
        // Pads the one-based index to two digits: position 0 shows "01" and position 9 shows "10".
        gridViewHolder.label.setText((position < 9 ? "0" : "") + (position + 1));
        return view;
    }

    /**
     * Caches the cell's views from grid_item_bg. actionView is the view with id border.
     */
    private class GridViewHolder {
        public ImageView photo;
        public ImageView badge;
        public ImageView background;
        public RelativeLayout container;

        public TextView label;

        public ImageView actionView;

        /**
         * The listener argument is unused. The badge is always made visible, and its premium image
         * is set only when StartActivity.layoutType equals 1.
         */
        public GridViewHolder(View view, NoopClickListener listener) {
            this.photo = view.findViewById(R.id.photo);
            this.badge = view.findViewById(R.id.badge);

            this.background = view.findViewById(R.id.background);

            this.container = view.findViewById(R.id.container);
            this.label = view.findViewById(R.id.label);
            this.actionView = view.findViewById(R.id.border);
            badge.setVisibility(View.VISIBLE);
            if (StartActivity.layoutType == 1) {
                badge.setImageResource(R.drawable.badge_premium_1);
            }
        }
    }
}
