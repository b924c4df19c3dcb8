/*
 * Supplies the sticker strip's cells. Each drawable id in the list becomes one square ImageView,
 * sized from the screen width and reused as the list scrolls.
 */
package widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.util.ArrayList;

/**
 * The sticker strip of EditImageActivity: one square image per drawable id, in the given order.
 */
public class StickerListAdapter extends BaseAdapter {
    public Context context;
    public ArrayList<Integer> stickerIds;

    public StickerListAdapter(Context context, ArrayList<Integer> stickerIds) {
        this.context = context;
        this.stickerIds = stickerIds;
    }

    @Override
    public int getCount() {
        return stickerIds.size();
    }

    @Override
    public Object getItem(int position) {
        return stickerIds.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView imageView = (ImageView) convertView;
        if (imageView == null) {
            // Scales a 150 px cell on a 1080 px wide screen to other widths: a 720 px screen gives
            // 720 * 150 / 1080 = 100 px. Multiplying first keeps the integer division from losing
            // precision.
            int size = context.getResources().getDisplayMetrics().widthPixels * 150 / 1080;
            imageView = new ImageView(context);
            imageView.setLayoutParams(new ViewGroup.LayoutParams(size, size));
            // Padding of a tenth of the side, 10 px on a 100 px cell, keeps each sticker off the
            // cell edges.
            imageView.setPadding(size / 10, size / 10, size / 10, size / 10);
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        }
        imageView.setImageResource(stickerIds.get(position));
        return imageView;
    }
}
