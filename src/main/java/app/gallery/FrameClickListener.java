/*
 * Passes the position of a tapped frame to EditImageActivity.applyFrame; the adapter's context
 * must be that activity, or the cast throws ClassCastException.
 */
package app.gallery;

import android.view.View;

import com.dortetra.lovelyricalvideomaker.activity.EditImageActivity;

public class FrameClickListener implements View.OnClickListener {
    public final FrameAdapter owner;
    public final int position;

    public FrameClickListener(FrameAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        ((EditImageActivity) owner.context).applyFrame(position);
    }
}
