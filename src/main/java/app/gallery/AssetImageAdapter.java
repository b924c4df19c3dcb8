/*
 * Backs a list or grid with images stored in the app's assets, one row per asset path in
 * imagePaths. For each row, getView reuses or inflates the bg_gallery_row layout, opens the asset
 * at that position, and decodes it into a full-size bitmap on the calling thread. The list is held
 * by reference, so the caller's later changes to it show up after a data-set-changed notice.
 */
package app.gallery;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.dortetra.lovelyricalvideomaker.R;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

public class AssetImageAdapter extends BaseAdapter {
    public ArrayList<String> imagePaths;
    public Context context;

    public AssetImageAdapter(ArrayList<String> imagePaths, Context context) {
        this.imagePaths = imagePaths;
        this.context = context;
    }

    @Override
    public int getCount() {
        return imagePaths.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the asset path string itself, not the position as the other adapters in this
        // package do.
        return imagePaths.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The row view is inflated only when no recycled view is passed in, so a recycled row may
        // still show its previous bitmap until the new one is set.
        if (convertView == null)
            convertView = LayoutInflater.from(context).inflate(R.layout.bg_gallery_row, null);

        ImageView imageView = convertView.findViewById(R.id.background_image);

        try {

            InputStream stream = context.getAssets().open(imagePaths.get(position));
            Bitmap bitmap = BitmapFactory.decodeStream(stream);
            // The stream is closed only after the decode has read it, and only when neither step
            // threw.
            stream.close();
            imageView.setImageBitmap(bitmap);
        } catch (IOException e) {
            // If the asset cannot be opened, the failure is only printed, and the row keeps
            // whatever image it already had.
            e.printStackTrace();
        }

        return convertView;
    }
}
