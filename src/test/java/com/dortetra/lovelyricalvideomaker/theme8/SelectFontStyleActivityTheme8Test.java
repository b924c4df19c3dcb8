/*
 * Runs the Theme8 font picker under Robolectric and checks two things. The grid must show one cell
 * per file in the fonts assets folder, and a pick must store a typeface in the static field, clear
 * the editor's savingComplete flag, set RESULT_OK and finish the activity.
 */
package com.dortetra.lovelyricalvideomaker.theme8;

import android.app.Activity;
import android.widget.GridView;

import com.dortetra.lovelyricalvideomaker.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The theme editors' font pickers (all eight share this path): a pick sets the static typeface and returns RESULT_OK. */
@RunWith(RobolectricTestRunner.class)
public class SelectFontStyleActivityTheme8Test {

    @Test
    public void aPickedFontIsHandedBackWithResultOk() throws Exception {
        // Both statics are set to the opposite of what a pick should leave, so the asserts after
        // the click prove that the pick changed them.
        SelectFontStyleActivityTheme8.typeface = null;
        VideoEditorActivityTheme8.savingComplete = true;
        SelectFontStyleActivityTheme8 picker = Robolectric.buildActivity(SelectFontStyleActivityTheme8.class).setup().get();
        GridView grid = picker.findViewById(R.id.color_grid);
        assertEquals(RuntimeEnvironment.getApplication().getAssets().list("fonts").length, grid.getAdapter().getCount());

        shadowOf(grid).performItemClick(1);
        assertNotNull(SelectFontStyleActivityTheme8.typeface);
        assertFalse(VideoEditorActivityTheme8.savingComplete);
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        assertTrue(picker.isFinishing());
    }
}
