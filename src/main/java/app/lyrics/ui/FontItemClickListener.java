/*
 * Handles a tap in the font list. It loads the font at that position from the assets fonts folder
 * into the static SelectFontStyleActivityTheme2.typeface and clears the editor's saveComplete
 * flag. It then finishes the picker with RESULT_OK, returning to the editor that opened it with
 * REQUEST_CODE_FONT.
 */
package app.lyrics.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.view.View;
import android.widget.AdapterView;

import com.dortetra.lovelyricalvideomaker.theme2.SelectFontStyleActivityTheme2;
import com.dortetra.lovelyricalvideomaker.theme2.VideoEditorActivityTheme2;

public class FontItemClickListener implements AdapterView.OnItemClickListener {
    public final SelectFontStyleActivityTheme2 activity;

    public FontItemClickListener(SelectFontStyleActivityTheme2 activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        VideoEditorActivityTheme2.saveComplete = false;
        // position indexes fontNames directly, so the list must be in the same order as that
        // array.
        SelectFontStyleActivityTheme2.typeface = Typeface.createFromAsset(
                activity.getAssets(),
                "fonts/" + activity.fontNames[position]);
        activity.setResult(Activity.RESULT_OK, new Intent(activity.getApplicationContext(), VideoEditorActivityTheme2.class));
        activity.finish();
    }
}
