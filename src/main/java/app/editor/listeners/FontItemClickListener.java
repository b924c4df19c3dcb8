/*
 * When a font row is tapped, loads that font from the assets fonts folder into the shared static
 * typeface, returns RESULT_OK to the caller and closes the font screen.
 */
package app.editor.listeners;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.view.View;
import android.widget.AdapterView;

import util.StringHelper;
import com.dortetra.lovelyricalvideomaker.theme4.SelectFontStyleActivityTheme4;
import com.dortetra.lovelyricalvideomaker.theme4.VideoEditorActivityTheme4;

public class FontItemClickListener implements AdapterView.OnItemClickListener {
    public final SelectFontStyleActivityTheme4 activity;

    public FontItemClickListener(SelectFontStyleActivityTheme4 Theme11LyricsFontStyleActivity2) {
        this.activity = Theme11LyricsFontStyleActivity2;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
        // Clears the editor's static saving flag before going back to it.
        VideoEditorActivityTheme4.isSavingDone = false;
        // Position i indexes fontNames, so the list adapter must keep the same order; the asset
        // path is the fonts/ prefix followed by the chosen name.
        SelectFontStyleActivityTheme4.typeface = Typeface.createFromAsset(this.activity.getAssets(), StringHelper.prefixed("fonts/").append(this.activity.fontNames[i]).toString());
        Activity activity2 = this.activity;
        // The result Intent carries no extras; the chosen font reaches the editor only through the
        // static typeface.
        activity2.setResult(Activity.RESULT_OK, new Intent(activity2.getApplicationContext(), VideoEditorActivityTheme4.class));
        this.activity.finish();
    }
}
