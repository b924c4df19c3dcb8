/*
 * Tests, under Robolectric, the theme picker fragment that home's ltImages button opens into
 * themeContainer. setUp aims the category request at a loopback port that was just closed and
 * grants storage permissions, and tearDown clears that property again. openPicker builds home and
 * idles the main looper around the click so the fragment is attached, and row lays the grid out so
 * its holders exist. The tests check that a free or store-unlocked theme opens FolderActivity with
 * the matching THEME_ name, that a locked one stays locked, and that unlocking adds confetti and a
 * toast.
 */
package theme;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dortetra.lovelyricalvideomaker.R;
import com.dortetra.lovelyricalvideomaker.activity.StartActivity;
import com.dortetra.lovelyricalvideomaker.gallery.FolderActivity;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

import common.LockedThemeStore;
import server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Home's theme picker. */
@RunWith(RobolectricTestRunner.class)
public class ThemeFragmentTest {
    private StartActivity home;

    @Before
    public void setUp() throws Exception {
        // Home's category list goes to a closed loopback port, so it fails at once.
        HttpServer server = StubServer.start(0);
        // Stopping the server right after it starts leaves its port readable but with nothing
        // listening.
        StubServer.stop(server);
        System.setProperty("category.server.url", "http://127.0.0.1:" + server.getAddress().getPort() + "/x/Photolyricalstatuszone.php");
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions("android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE");
    }

    @After
    public void tearDown() {
        System.clearProperty("category.server.url");
    }

    private ThemeFragment openPicker() {
        home = Robolectric.buildActivity(StartActivity.class).setup().get();
        // Each idle runs work posted to the main looper, such as the fragment transaction that the
        // click commits.
        shadowOf(Looper.getMainLooper()).idle();
        home.findViewById(R.id.ltImages).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return (ThemeFragment) home.getSupportFragmentManager().findFragmentById(R.id.themeContainer);
    }

    private View row(ThemeFragment picker, int position) {
        RecyclerView grid = picker.recyclerView;
        // A RecyclerView makes no view holders until it is measured and laid out, so without this
        // findViewHolderForAdapterPosition gives null.
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1080, 1920);
        return grid.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void anUnlockedThemeOpensTheFolders() {
        ThemeFragment picker = openPicker();
        // There are eight themes. Row 0 opens the folders with no dialog, and clicks go to each
        // row's lockOverlay view.
        assertEquals(8, picker.recyclerView.getAdapter().getItemCount());
        row(picker, 0).findViewById(R.id.lockOverlay).performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(FolderActivity.class.getName(), intent.getComponent().getClassName());
        // Position 0 maps to THEME_1, and position 5 maps to THEME_6 below: the number is one more
        // than the position.
        assertEquals("THEME_1", ThemeConfig.selectedTheme);
    }

    @Test
    public void thePickerComesBackWhenHomeIsRecreated() {
        ActivityController<StartActivity> controller = Robolectric.buildActivity(StartActivity.class).setup();
        controller.get().findViewById(R.id.ltImages).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // recreate destroys and rebuilds home, so the fragment must come back in themeContainer
        // from the saved state, not from another click.
        controller.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(controller.get().getSupportFragmentManager().findFragmentById(R.id.themeContainer) instanceof ThemeFragment);
    }

    @Test
    public void aLockedThemeAsksForAVideoAndStaysLocked() {
        ThemeFragment picker = openPicker();
        View item = row(picker, 2);
        assertEquals(View.VISIBLE, item.findViewById(R.id.lockIcon).getVisibility());
        item.findViewById(R.id.lockOverlay).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("WATCH", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        // Pressing WATCH and idling ends in the Try again.. toast, with position 2 still absent
        // from the store and no activity started.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Try again..", ShadowToast.getTextOfLatestToast());
        assertFalse(new LockedThemeStore(home).getThemes("LOCKED_THEME").contains(2));
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void aThemeUnlockedInTheStoreOpensTheFolders() {
        // The LOCKED_THEME list holds the positions that are unlocked: saving 0 and 5 here makes
        // row 5 show no lock icon. It is written before openPicker so the grid reads it when
        // built.
        new LockedThemeStore(RuntimeEnvironment.getApplication()).saveThemes("LOCKED_THEME", new ArrayList<>(Arrays.asList(0, 5)));
        ThemeFragment picker = openPicker();
        View item = row(picker, 5);
        assertEquals(View.GONE, item.findViewById(R.id.lockIcon).getVisibility());
        item.findViewById(R.id.lockOverlay).performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(FolderActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("THEME_6", ThemeConfig.selectedTheme);
    }

    @Test
    public void unlockingThrowsConfettiAndSaysSo() {
        ThemeFragment picker = openPicker();
        View item = row(picker, 3);
        android.view.ViewGroup content = home.findViewById(android.R.id.content);
        int before = content.getChildCount();
        // unlockTheme is called directly. It adds ten views to the activity's content and saves
        // position 3 straight away, while the Unlocked toast comes only after the 600 ms idle.
        picker.unlockTheme(item, 3);
        assertEquals(before + 10, content.getChildCount());
        assertTrue(new LockedThemeStore(home).getThemes("LOCKED_THEME").contains(3));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertEquals("Unlocked", ShadowToast.getTextOfLatestToast());
        // row lays the grid out again, so the refetched holder for position 3 shows the lock icon
        // gone.
        assertEquals(View.GONE, row(picker, 3).findViewById(R.id.lockIcon).getVisibility());
    }
}
