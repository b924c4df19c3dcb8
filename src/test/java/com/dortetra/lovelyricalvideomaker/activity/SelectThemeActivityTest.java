/*
 * Checks the style picker that the video editor opens for a result, with one grid cell per file in
 * the theme assets folder. The picker writes its choice into VideoEditorActivity's static fields,
 * so setup gives those fields fresh text views and reset values. The single test saves [4] under
 * LOCKED_THEME_MAIN in LockedThemeStore; after that, cell 2 asks for a video before it can be used
 * and cell 4 is applied at once. A second picker then checks the back button.
 */
package com.dortetra.lovelyricalvideomaker.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.GridView;
import android.widget.TextView;

import com.dortetra.lovelyricalvideomaker.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import common.LockedThemeStore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The editor's style picker over assets theme/. */
@RunWith(RobolectricTestRunner.class)
public class SelectThemeActivityTest {

    @Before
    public void setUp() {
        // The main editor that opens this picker for result holds the two text views it recolours.
        VideoEditorActivity.titleText = new TextView(RuntimeEnvironment.getApplication());
        // Fresh text views in each run keep a colour set by an earlier test from passing the
        // colour check below.
        VideoEditorActivity.subtitleText = new TextView(RuntimeEnvironment.getApplication());
        VideoEditorActivity.themeStyle = 0;
        VideoEditorActivity.saveComplete = true;
    }

    @Test
    public void anUnlockedStyleIsAppliedALockedOneAsksForAVideoAndBackReturns() throws Exception {
        // With only index 4 saved under this key, cell 4 behaves as unlocked and cell 2 as locked,
        // as the clicks below show.
        new LockedThemeStore(RuntimeEnvironment.getApplication()).saveThemes("LOCKED_THEME_MAIN", new java.util.ArrayList<>(java.util.Arrays.asList(4)));
        SelectThemeActivity picker = Robolectric.buildActivity(SelectThemeActivity.class).setup().get();
        GridView grid = picker.findViewById(R.id.themeGrid);
        assertEquals(RuntimeEnvironment.getApplication().getAssets().list("theme").length, grid.getAdapter().getCount());

        shadowOf(grid).performItemClick(2);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Accepting the locked style's dialog ends in the 'Try again..' toast; the picker stays
        // open and themeStyle stays 0.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Try again..", ShadowToast.getTextOfLatestToast());
        assertFalse(picker.isFinishing());
        assertEquals(0, VideoEditorActivity.themeStyle);

        shadowOf(grid).performItemClick(4);
        // An unlocked cell applies at once: themeStyle becomes 4, saveComplete turns false, the
        // title text becomes opaque black, and the picker finishes with RESULT_OK.
        assertEquals(4, VideoEditorActivity.themeStyle);
        assertFalse(VideoEditorActivity.saveComplete);
        assertEquals(0xFF000000, VideoEditorActivity.titleText.getCurrentTextColor());
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        assertTrue(picker.isFinishing());

        // A fresh picker is needed because the first one has already finished.
        SelectThemeActivity again = Robolectric.buildActivity(SelectThemeActivity.class).setup().get();
        again.findViewById(R.id.header_back_btn).performClick();
        assertTrue(again.isFinishing());
    }
}
