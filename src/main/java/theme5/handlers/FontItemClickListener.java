/*
 * Handles a tap in the font list. It loads the chosen font from assets/fonts into the static
 * SelectFontStyleActivityTheme5.typeface, clears VideoEditorActivityTheme5.saveComplete, returns
 * RESULT_OK and closes the activity. The font travels back through the static field; the result
 * intent carries no extras.
 */
package theme5.handlers;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.view.View;
import android.widget.AdapterView;

import com.dortetra.lovelyricalvideomaker.theme5.SelectFontStyleActivityTheme5;
import com.dortetra.lovelyricalvideomaker.theme5.VideoEditorActivityTheme5;

import util.StringHelper;

public class FontItemClickListener implements AdapterView.OnItemClickListener {
    public final SelectFontStyleActivityTheme5 activity;

    public FontItemClickListener(SelectFontStyleActivityTheme5 activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // ResumeCheckRunnable restarts frame saving while this flag is false.
        VideoEditorActivityTheme5.saveComplete = false;

        // position indexes fontNames, so the list's order must match that array; for example,
        // position 2 loads fonts/ followed by fontNames[2].
        SelectFontStyleActivityTheme5.typeface =
                Typeface.createFromAsset(
                        activity.getAssets(),
                        StringHelper.newBuilder("fonts/")
                                .append(activity.fontNames[position])
                                .toString()
                );

        activity.setResult(
                Activity.RESULT_OK,
                new Intent(activity.getApplicationContext(), VideoEditorActivityTheme5.class)
        );

        // Closing the activity delivers the result to the editor that started it with
        // FONT_REQUEST_CODE.
        activity.finish();
    }
}
