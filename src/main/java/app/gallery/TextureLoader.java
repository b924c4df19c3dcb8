/*
 * Supplies one ImageView per asset name in the texture array. Each view is filled asynchronously
 * by the image loader from the asset URI. The array length is the item count.
 */
package app.gallery;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * Shows the images of the "texture" asset folder, one per item.
 */
public class TextureLoader extends BaseAdapter {
    public Activity activity;
    public String[] textures;

    public TextureLoader(Activity activity, String[] textures) {
        super();
        this.activity = activity;
        this.textures = textures;
    }

    @Override
    public int getCount() {
        return textures.length;
    }

    @Override
    public Object getItem(int position) {
        // The item is the position, not the texture name; callers that want the name must index
        // the array themselves.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        // A recycled view is kept only if it is an ImageView; any other view is replaced by a new
        // one.
        ImageView textureView = view instanceof ImageView ? (ImageView) view : new ImageView(activity);
        DisplayImageOptions options = new DisplayImageOptions.Builder().build();
        // The load is asynchronous, so a recycled view may briefly show its old image until the
        // new one arrives.
        ImageLoader.getInstance().displayImage("assets://texture/" + textures[position], textureView, options);
        return textureView;
    }
}
