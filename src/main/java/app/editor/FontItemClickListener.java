/*
 * Handles a tap in the font list. It loads the chosen typeface from the assets fonts folder into
 * SelectFontStyleActivityTheme8's static typeface field and clears the editor's savingComplete
 * flag. It then returns RESULT_OK and closes the font screen.
 */
package app.editor;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.view.View;
import android.widget.AdapterView;

import com.dortetra.lovelyricalvideomaker.theme8.SelectFontStyleActivityTheme8;
import com.dortetra.lovelyricalvideomaker.theme8.VideoEditorActivityTheme8;

public class FontItemClickListener implements AdapterView.OnItemClickListener {

    public final SelectFontStyleActivityTheme8 fontActivity;

    public FontItemClickListener(SelectFontStyleActivityTheme8 fontActivity) {
        this.fontActivity = fontActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        VideoEditorActivityTheme8.savingComplete = false;
        // position indexes fontNames directly, so the list must follow that array's order;
        // position 2 loads "fonts/" plus fontNames[2].
        SelectFontStyleActivityTheme8.typeface = Typeface.createFromAsset(fontActivity.getAssets(), "fonts/" + fontActivity.fontNames[position]);
        // The intent carries no extras.
        fontActivity.setResult(Activity.RESULT_OK, new Intent(fontActivity.getApplicationContext(), VideoEditorActivityTheme8.class));
        fontActivity.finish();
    }
}
