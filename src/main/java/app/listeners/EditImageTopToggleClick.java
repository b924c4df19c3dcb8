package app.listeners;

import android.view.View;

import com.dortetra.lovelyricalvideomaker.activity.EditImageActivity;

public class EditImageTopToggleClick implements View.OnClickListener {
    public final EditImageActivity activity;

    public EditImageTopToggleClick(EditImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.frameList.setVisibility(8);
        this.activity.rotateBar.setVisibility(8);
        this.activity.toolbarLayout.setVisibility(8);
        this.activity.shadowBar.setVisibility(8);
        this.activity.stickerLayout.setVisibility(8);
        this.activity.effectList.setVisibility(this.activity.effectList.getVisibility() == View.GONE ? View.VISIBLE : View.GONE);
    }
}
