/*
 * Handles a tap in the font list: it loads the chosen font from assets into the shared static
 * typeface, returns RESULT_OK to the editor and closes the font picker.
 */
package editor;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.view.View;
import android.widget.AdapterView;

import com.dortetra.lovelyricalvideomaker.theme1.SelectFontStyleActivityTheme1;
import com.dortetra.lovelyricalvideomaker.theme1.VideoEditorActivityTheme1;

import util.StringHelper;

public class FontItemClickListener implements AdapterView.OnItemClickListener {

    public final SelectFontStyleActivityTheme1 activity;

    public FontItemClickListener(SelectFontStyleActivityTheme1 activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int pos, long l) {
        // Clearing isSaveAsync lets ActivityRestartRunnable stop the frame loop when it next runs.
        VideoEditorActivityTheme1.isSaveAsync = false;
        // The file comes from fontNames at the tapped position, so list order must match that
        // array; position 2 loads "fonts/" plus fontNames[2], and a missing asset makes
        // createFromAsset throw.
        SelectFontStyleActivityTheme1.typeface = Typeface.createFromAsset(activity.getAssets(), StringHelper.textBuilder("fonts/").append(activity.fontNames[pos]).toString());
        activity.setResult(Activity.RESULT_OK, new Intent(activity.getApplicationContext(), VideoEditorActivityTheme1.class));
        activity.finish();
    }
}
