/*
 * Handles a tap on a font in the list. It clears the editor's static exportDone flag, loads the
 * typeface from assets/fonts/ using the tapped position as an index into fontNames, and stores it
 * in the static SelectFontStyleActivityTheme6.typeface. It then returns RESULT_OK with an Intent
 * that has no extras, so the chosen font travels through the static field and not through the
 * Intent.
 */
package app.editor.events;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.view.View;
import android.widget.AdapterView;

import com.dortetra.lovelyricalvideomaker.theme6.SelectFontStyleActivityTheme6;
import com.dortetra.lovelyricalvideomaker.theme6.VideoEditorActivityTheme6;

public class FontSelectedListener implements AdapterView.OnItemClickListener {
    public final SelectFontStyleActivityTheme6 activity;

    public FontSelectedListener(SelectFontStyleActivityTheme6 activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        VideoEditorActivityTheme6.exportDone = false;
        // position must be a valid index into fontNames; Typeface.createFromAsset throws if the
        // named asset file does not exist.
        SelectFontStyleActivityTheme6.typeface = Typeface.createFromAsset(this.activity.getAssets(), "fonts/" + this.activity.fontNames[position]);
        Intent intent = new Intent(this.activity.getApplicationContext(), VideoEditorActivityTheme6.class);
        this.activity.setResult(Activity.RESULT_OK, intent);
        this.activity.finish();
    }
}
