/*
 * Feeds a RecyclerView of effect choices. Each row shows the effect's image, loaded by Glide from
 * assets/effect, over a preview of the user's photo. The constructor makes a single scaled
 * thumbnail of the source bitmap, and every row except the first reuses it. A tap on a row is
 * passed, through EffectClickListener, to the EditImageActivity held as context.
 */
package app.gallery;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import com.dortetra.lovelyricalvideomaker.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class EffectAdapter extends RecyclerView.Adapter<EffectAdapter.EffectViewHolder> {

    public Context context;
    public String[] effects;
    public Bitmap thumbnail;

    public EffectAdapter(Context ctx, String[] effects, Bitmap bmp) {
        this.context = ctx;
        this.effects = effects;

        int w = bmp.getWidth();
        int h = bmp.getHeight();
        // For landscape bitmaps w keeps the source width when the fallback branch runs
        if (w >= h && 200 * h / w > 200) {
            thumbnail = Bitmap.createScaledBitmap(bmp, 40000 / w, 200, true);
        } else {
            // The thumbnail is always 200 px high. For example, w=300 and h=400 give rWidht=150,
            // so the thumbnail is 150x200. For w=400 and h=300, rWidht=266, which is over 200, so
            // the width becomes 40000/266=150. A zero height makes this division throw.
            int rWidht = w * 200 / h;
            thumbnail = Bitmap.createScaledBitmap(bmp, rWidht > 200 ? 40000 / rWidht : rWidht, 200, true);
        }
    }

    @NonNull
    @Override
    public EffectViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new EffectViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.effect_row, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull EffectViewHolder holder, int position) {
        String effectName = effects[position];
        Glide.with(context).load(Uri.parse("file:///android_asset/effect/" + effectName)).
                into(holder.thumbView);

        // Row 0 clears its preview. Every other row shows the same shared thumbnail.
        if (position == 0) {
            holder.previewView.setImageDrawable(null);
        } else {
            holder.previewView.setImageBitmap(thumbnail);
            holder.previewView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }

        // The product is divided as integers before it becomes a float. For example, 1080 px gives
        // 10, and 720 px gives 7200/1080=6, not 6.67.
        float cornerRadius = context.getResources().getDisplayMetrics().widthPixels * 10 / 1080;

        holder.previewView.setCornerRadius(cornerRadius);
        holder.thumbView.setCornerRadius(cornerRadius);

        // A new listener is bound on each bind, capturing this row's position.
        holder.itemView.setOnClickListener(new EffectClickListener(this, position));
    }

    @Override
    public int getItemCount() {
        return effects.length;
    }

    /**
     * Caches the two rounded image views found by id in the effect_row layout.
     */
    public static class EffectViewHolder extends RecyclerView.ViewHolder {

        public RoundedImageView thumbView;
        public RoundedImageView previewView;

        public EffectViewHolder(@NonNull View itemView) {
            super(itemView);
            thumbView = itemView.findViewById(R.id.thumb);
            previewView = itemView.findViewById(R.id.preview);
        }
    }
}
