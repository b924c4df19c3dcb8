/*
 * Item handler for the font list. It loads the tapped font from assets into the static typeface on
 * SelectFontStyleActivityTheme3, then finishes the picker with RESULT_OK.
 */
package helpers;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.view.View;
import android.widget.AdapterView;

import com.dortetra.lovelyricalvideomaker.theme3.SelectFontStyleActivityTheme3;
import com.dortetra.lovelyricalvideomaker.theme3.VideoEditorActivityTheme3;

public class FontItemClickListener implements AdapterView.OnItemClickListener {
    public final SelectFontStyleActivityTheme3 activity;

    public FontItemClickListener(SelectFontStyleActivityTheme3 selectFontStyleActivityTheme3) {
        this.activity = selectFontStyleActivityTheme3;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
        // With saveDone false, ResetRunnable will restart the preview afterwards.
        VideoEditorActivityTheme3.saveDone = false;
        // Position i indexes fontNames, so the list must show fonts in that same order; e.g. i = 2
        // with fontNames[2] = "a.ttf" loads assets/fonts/a.ttf. createFromAsset throws if that
        // asset is missing.
        SelectFontStyleActivityTheme3.typeface = Typeface.createFromAsset(this.activity.getAssets(), new StringBuilder().append("fonts/").append(this.activity.fontNames[i]).toString());
        // The Intent only carries the result code back; it has no extras, because the font travels
        // through the static field.
        this.activity.setResult(Activity.RESULT_OK, new Intent(this.activity.getApplicationContext(), VideoEditorActivityTheme3.class));
        this.activity.finish();
    }
}
