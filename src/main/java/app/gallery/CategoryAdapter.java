/*
 * Binds a RecyclerView of Category entries for StartActivity, each row showing a name, an image
 * loaded by Glide and one of the icons in thumbIds, picked by position. Taps go through
 * CategoryClickListener, which hands the row position to the callback stored here, so the callback
 * has to implement StartActivityLinkListener as well as CategoryCallback.
 */
package app.gallery;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dortetra.lovelyricalvideomaker.R;
import com.dortetra.lovelyricalvideomaker.activity.StartActivity;

import java.util.ArrayList;

import com.bumptech.glide.Glide;
import model.Category;

public class CategoryAdapter extends RecyclerView.Adapter {

    public StartActivity activity;
    /**
     * Declares no methods; the click path casts the callback to StartActivityLinkListener instead.
     */
    public interface CategoryCallback {}

    public class CategoryViewHolder extends RecyclerView.ViewHolder {
        public TextView name;
        public ImageView thumb;
        public ImageView icon;

        public CategoryViewHolder(View view) {
            super(view);
            this.thumb = view.findViewById(R.id.categoryImage);
            this.name = view.findViewById(R.id.categoryName);
            this.icon = view.findViewById(R.id.icon);
        }
    }

    public ArrayList<Category> categories;
    public ArrayList<Integer> thumbIds;
    public CategoryCallback callback;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CategoryViewHolder viewHolder = (CategoryViewHolder) holder;
        // Marks the title as selected, which a TextView needs before a marquee ellipsis will
        // scroll.
        viewHolder.name.setSelected(true);
        viewHolder.name.setText(categories.get(position).name);

        Glide.with(activity).load(categories.get(position).img).into(viewHolder.thumb);
        // Icons cycle by position, so thumbIds needs at least four entries: position 6 uses index
        // 2.
        Glide.with(activity).load(thumbIds.get(position % 4)).into(viewHolder.icon);

        // Each bind sets a new listener that captures this position, replacing the one left from
        // the row's previous position.
        viewHolder.itemView.setOnClickListener(new CategoryClickListener(this, position));
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new CategoryViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.category_item, viewGroup, false));
    }

    public CategoryAdapter(StartActivity activity, ArrayList<Category> categories, ArrayList<Integer> thumbIds, CategoryCallback callback) {
        this.activity = activity;
        this.categories = categories;
        this.thumbIds = thumbIds;
        this.callback = callback;
    }
}
