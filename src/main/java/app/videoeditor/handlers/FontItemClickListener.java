/*
 * Applies the tapped font and returns to the editor. It clears saveDone, loads the typeface from
 * the fonts asset folder into the static typeface field and finishes the picker with RESULT_OK.
 */
package app.videoeditor.handlers;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.view.View;
import android.widget.AdapterView;

import com.dortetra.lovelyricalvideomaker.theme7.SelectFontStyleActivityTheme7;
import com.dortetra.lovelyricalvideomaker.theme7.VideoEditorActivityTheme7;

public class FontItemClickListener implements AdapterView.OnItemClickListener {
    public final SelectFontStyleActivityTheme7 activity;

    public FontItemClickListener(SelectFontStyleActivityTheme7 activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // Clears saveDone so the editor treats the font change as unsaved.
        VideoEditorActivityTheme7.saveDone = false;
        // position indexes fontNames, so the list adapter must show fonts in that array's order.
        SelectFontStyleActivityTheme7.typeface = Typeface.createFromAsset(this.activity.getAssets(), new StringBuilder("fonts/").append(this.activity.fontNames[position]).toString());
        this.activity.setResult(Activity.RESULT_OK, new Intent(this.activity.getApplicationContext(), VideoEditorActivityTheme7.class));
        this.activity.finish();
    }
}
