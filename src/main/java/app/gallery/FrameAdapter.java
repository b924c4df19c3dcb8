/*
 * Lists frame images bundled in the app's assets under image_frame, one rounded thumbnail per file
 * name in frames. A tap reaches the hosting EditImageActivity through FrameClickListener.
 */
package app.gallery;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.dortetra.lovelyricalvideomaker.R;
import com.makeramen.roundedimageview.RoundedImageView;

import com.bumptech.glide.Glide;

public class FrameAdapter extends RecyclerView.Adapter {
    public Context context;
    /**
     * Asset file names relative to image_frame; the array length is the item count.
     */
    public String[] frames;

    public static class FrameViewHolder extends RecyclerView.ViewHolder {
        public RoundedImageView frameImage;

        public FrameViewHolder(View view) {
            super(view);
            this.frameImage = view.findViewById(R.id.frameImage);
        }
    }

    @Override
    public int getItemCount() {
        return this.frames.length;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new FrameViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.filter_thumb_item, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        FrameViewHolder frameViewHolder = (FrameViewHolder) holder;
        Glide.with(this.context).load(Uri.parse("file:///android_asset/image_frame/" + this.frames[i])).into(frameViewHolder.frameImage);
        frameViewHolder.itemView.setOnClickListener(new FrameClickListener(this, i));
        // The radius is 10 px on a 1080 px-wide screen, scaled with integer division: a 720 px
        // width gives 7200 / 1080 = 6.
        frameViewHolder.frameImage.setCornerRadius((this.context.getResources().getDisplayMetrics().widthPixels * 10) / 1080);
    }

    public FrameAdapter(Context context, String[] strArr) {
        this.context = context;
        this.frames = strArr;
    }
}
