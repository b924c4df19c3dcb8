/*
 * Starts DrawActivity from the image editor and expects a result back under the editor's
 * requestCode.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import com.dortetra.lovelyricalvideomaker.activity.DrawActivity;
import com.dortetra.lovelyricalvideomaker.activity.EditImageActivity;

public class EditImageDrawClick implements View.OnClickListener {
    public final EditImageActivity activity;

    public EditImageDrawClick(EditImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The result comes back to the editor's onActivityResult with this same requestCode, which
        // is how the editor tells this launch apart from others.
        this.activity.startActivityForResult(new Intent(this.activity.getApplicationContext(), DrawActivity.class), this.activity.requestCode);
    }
}
