/*
 * Applies the font picked from a list to the video editor's title and subtitle text, which are
 * static views on VideoEditorActivity. It then closes the picker with RESULT_OK.
 */
package app.listeners;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.view.View;
import android.widget.AdapterView;

import com.dortetra.lovelyricalvideomaker.activity.SelectFontStyleActivity;
import com.dortetra.lovelyricalvideomaker.activity.VideoEditorActivity;
import util.StringHelper;

public class FontStyleItemClickListener implements AdapterView.OnItemClickListener {
    private final SelectFontStyleActivity activity;

    public FontStyleItemClickListener(SelectFontStyleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Cleared before the typefaces change, so saveComplete is already false when the result
        // comes back.
        VideoEditorActivity.saveComplete = false;
        // The row position indexes fontNames directly, so rows must follow fontNames order. For
        // position 2 the asset path is "fonts/" plus fontNames[2], and both text views load that
        // same path separately.
        VideoEditorActivity.titleText.setTypeface(Typeface.createFromAsset(this.activity.getAssets(), StringHelper.newBuilder("fonts/").append(this.activity.fontNames[position]).toString()));
        VideoEditorActivity.subtitleText.setTypeface(Typeface.createFromAsset(this.activity.getAssets(), StringHelper.newBuilder("fonts/").append(this.activity.fontNames[position]).toString()));
        // The font is already set on the static views, so the Intent carries no
        // data.
        this.activity.setResult(Activity.RESULT_OK, new Intent(this.activity.getApplicationContext(), VideoEditorActivity.class));
        this.activity.finish();
    }
}
