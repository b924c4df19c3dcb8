/*
 * Click handler that sends a tap on whatever view it is attached to into the editor's
 * onBackPressed. The button then runs the same handling as the activity's back key.
 */
package theme5.handlers;

import android.view.View;

import com.dortetra.lovelyricalvideomaker.theme5.VideoEditorActivityTheme5;

public class BackPressClickListener2 implements View.OnClickListener {

    public final VideoEditorActivityTheme5 theme;

    public BackPressClickListener2(VideoEditorActivityTheme5 theme) {
        this.theme = theme;
    }

    @Override
    public void onClick(View view) {
        theme.onBackPressed();
    }
}
