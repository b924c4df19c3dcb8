/*
 * Shows theme previews in a RecyclerView, each with a name, a preview image and a lock icon, and
 * sends taps on a row's lock overlay to ThemeFragment.selectTheme through ThemeClickListener. The
 * rows that hide the lock icon are read from the LOCKED_THEME shared preference on every bind,
 * stored as positions joined by a separator, so a newly saved list takes effect once rows are
 * bound again.
 */
package app.gallery;

import android.content.Context;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dortetra.lovelyricalvideomaker.R;

import java.util.ArrayList;
import java.util.Arrays;

import callback.ThemeSelectCallback;
import com.bumptech.glide.Glide;
import theme.ThemeFragment;

/**
 * Binds one ThemeViewHolder per entry of lockedIds, which supplies both the preview image and the
 * item count.
 */
public class
ThemeAdapter2 extends RecyclerView.Adapter<ThemeAdapter2.ThemeViewHolder> {
    static class ThemeViewHolder extends RecyclerView.ViewHolder {
        public ImageView preview;
        public LinearLayout lockOverlay;
        private final ImageView lockIcon;
        public TextView label;

        public ThemeViewHolder(View v) {
            super(v);
            preview = v.findViewById(R.id.themePreview);
            label = v.findViewById(R.id.themeLable);
            lockOverlay = v.findViewById(R.id.lockOverlay);
            lockIcon = v.findViewById(R.id.lockIcon);
        }
    }

    public ArrayList<String> names;
    /**
     * Drawable resource ids for the previews; names needs at least as many entries.
     */
    public ArrayList<Integer> lockedIds;
    public ThemeSelectCallback listener;
    public Context context;

    @Override
    public void onBindViewHolder(ThemeViewHolder holder, int position) {
        // Read fresh on every bind rather than cached, so each bind uses the latest saved value.
        String savedLockedItemPaths = PreferenceManager.getDefaultSharedPreferences(context).getString("LOCKED_THEME", "");
        ArrayList<String> savedLockedItemPaths1 = new ArrayList<>(Arrays.asList(TextUtils.split(savedLockedItemPaths, "‚‗‚")));
        ArrayList<Integer> savedLockedItems = new ArrayList<>();
        for (String path : savedLockedItemPaths1) {
            // Each piece must be an integer string, or binding throws NumberFormatException.
            savedLockedItems.add(Integer.parseInt(path));
        }
        // A saved position hides the lock icon and every other position shows it: if 0 and 3 are
        // saved, rows 1 and 2 keep the icon.
        if (savedLockedItems.contains(Integer.valueOf(position))) {
            holder.lockIcon.setVisibility(View.GONE);
        } else {
            holder.lockIcon.setVisibility(View.VISIBLE);
        }

        // The placeholder drawable stays until Glide finishes loading the preview.
        Glide.with(context).load(lockedIds.get(position)).placeholder(R.drawable.ic_placeholder).into(holder.preview);
        holder.label.setText(names.get(position));
        // Only the overlay takes taps, not the whole row.
        holder.lockOverlay.setOnClickListener(new ThemeClickListener(this, position));
    }

    @Override
    public int getItemCount() {
        return lockedIds.size();
    }

    @Override
    public ThemeViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new ThemeViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.theme_item, viewGroup, false));
    }

    public ThemeAdapter2(Context context, ThemeFragment listener, ArrayList<Integer> lockedIds, ArrayList<String> names) {
        this.lockedIds = lockedIds;
        this.names = names;
        this.listener = listener;
        this.context = context;
    }
}
