package app.gallery;

import android.view.View;

import bratero.BrateRoFragment;

/**
 * Passes a tap on a song row to BrateRoFragment.copyAndSelect with that row's position. The
 * adapter's listener must be that fragment.
 */
public class SongClickListener implements View.OnClickListener {
    public final SongAdapter owner;
    public final int position;

    public SongClickListener(SongAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        ((BrateRoFragment) owner.listener).copyAndSelect(position);
    }
}
