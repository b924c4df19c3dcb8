/*
 * Forwards a tap on an effect row to applyEffect on the adapter's context, passing the row's
 * position. The context must be an EditImageActivity, or the cast throws ClassCastException.
 */
package app.gallery;

import android.view.View;

import com.dortetra.lovelyricalvideomaker.activity.EditImageActivity;

public class EffectClickListener implements View.OnClickListener {
    public final EffectAdapter adapter;
    public final int position;

    public EffectClickListener(EffectAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        ((EditImageActivity) adapter.context).applyEffect(position);
    }
}
