/*
 * Robolectric tests that drive the app from the home screen through photo picking, arranging and
 * song choice to an editor. Each next activity is built from the intent the previous one started.
 * setUp fills a fake media store with eight photos, grants the storage permissions and fixes every
 * song's duration. toEditor carries the shared middle of the journey, and next waits for each
 * screen's background work. The first test goes on to an export and checks the output's streams;
 * the second checks that theme 1's editor loads the chosen song.
 */
package com.dortetra.lovelyricalvideomaker;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.dortetra.lovelyricalvideomaker.activity.ArrangeImageActivity;
import com.dortetra.lovelyricalvideomaker.activity.SelectLyricsActivity;
import com.dortetra.lovelyricalvideomaker.activity.ShareVideoActivity;
import com.dortetra.lovelyricalvideomaker.activity.StartActivity;
import com.dortetra.lovelyricalvideomaker.activity.VideoEditorActivity;
import com.dortetra.lovelyricalvideomaker.gallery.FolderActivity;
import com.dortetra.lovelyricalvideomaker.gallery.MediaImages;
import com.dortetra.lovelyricalvideomaker.theme1.VideoEditorActivityTheme1;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.nio.file.Files;

import bratero.BrateRoFragment;
import common.AppState;
import server.StubServer;
import theme.ThemeFragment;

import static com.dortetra.lovelyricalvideomaker.EditorFixture.idle;
import static com.dortetra.lovelyricalvideomaker.EditorFixture.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The app walked as a new user walks it, each screen opened from the intent the one before started. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppFlowTest {
    private final android.app.Application app = RuntimeEnvironment.getApplication();
    private File appFolder;

    @Before
    public void setUp() throws Exception {
        // The stub server is started and stopped only to learn a port number, which the category
        // address then uses.
        HttpServer server = StubServer.start(0);
        StubServer.stop(server);
        System.setProperty("category.server.url", "http://127.0.0.1:" + server.getAddress().getPort() + "/x/Photolyricalstatuszone.php");
        shadowOf(app).grantPermissions("android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE");
        // Every media source reports 30000 ms of length, so players and seek bars get the same
        // range on every run.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(30000, 0));
        MediaImages.ROWS.clear();
        // Makes eight Camera photos, widths 120 to 190 in steps of 10 and height 90, each in its
        // own colour. That is at least as many as either test picks.
        for (int i = 0; i < 8; i++) MediaImages.photo("Camera", "cam" + i, 120 + 10 * i, 90, MediaImages.colour(i));
        MediaImages.register();
        appFolder = new File(android.os.Environment.getExternalStorageDirectory(), app.getString(R.string.app_name));
    }

    @After
    public void tearDown() {
        System.clearProperty("category.server.url");
    }

    @Test
    public void theme0FromHomeToShare() throws Exception {
        StartActivity home = Robolectric.buildActivity(StartActivity.class).setup().get();
        home.findViewById(R.id.ltFolders).performClick();
        idle(0);
        // The Folders button leads to the plain editor, here with 8 photos.
        VideoEditorActivity editor = (VideoEditorActivity) toEditor(next(home), 8, VideoEditorActivity.class);
        // Waits up to 60 s for the editor's own save before asking it to export.
        waitFor(() -> VideoEditorActivity.saveComplete, 60000);
        editor.logoView.performClick();
        Dialog nameDialog = ShadowDialog.getLatestDialog();
        ((EditText) nameDialog.findViewById(2131296492)).setText("first");
        // Confirming the name leads to the share screen with the finished video's path; up to 120
        // s are allowed.
        nameDialog.findViewById(2131296812).performClick();
        waitFor(() -> shadowOf(editor).peekNextStartedActivity() != null, 120000);
        Intent share = shadowOf(editor).getNextStartedActivity();
        File out = new File(appFolder, "Video/first.mp4");
        assertEquals(ShareVideoActivity.class.getName(), share.getComponent().getClassName());
        assertEquals(out.getPath(), share.getStringExtra("outpath"));
        String probe = EditorFixture.probe(out);
        // The probe text must name both the h264 and the aac codec, so both the frames and the
        // song reached the file.
        assertTrue(probe, probe.contains("codec_name=h264") && probe.contains("codec_name=aac"));
    }

    @Test
    public void theme1FromTheThemePickerToItsEditor() throws Exception {
        StartActivity home = Robolectric.buildActivity(StartActivity.class).setup().get();
        home.findViewById(R.id.ltImages).performClick();
        idle(0);
        RecyclerView grid = ((ThemeFragment) home.getSupportFragmentManager().findFragmentById(R.id.themeContainer)).recyclerView;
        // The grid has no window, so it is measured and laid out at 1080 by 1920 to create the
        // view holders that findViewHolderForAdapterPosition returns.
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1080, 1920);
        // Clicking the first theme's overlay opens the theme 1 path, whose editor gets 7 photos.
        grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.lockOverlay).performClick();
        VideoEditorActivityTheme1 editor = (VideoEditorActivityTheme1) toEditor(next(home), 7, VideoEditorActivityTheme1.class);
        assertEquals(7, editor.imageCount);
        assertEquals(DataSource.toDataSource(AppState.songPath), shadowOf(editor.mediaPlayer).getDataSource());
        editor.backButton.performClick();
        EditorFixture.settle();
    }

    /** Folders -> pick count photos -> Arrange renders them -> Lyrics: first offline song -> launch -> the editor. */
    private Activity toEditor(Intent folders, int count, Class<? extends Activity> editorClass) throws Exception {
        assertEquals(FolderActivity.class.getName(), folders.getComponent().getClassName());
        FolderActivity folder = Robolectric.buildActivity(FolderActivity.class, folders).setup().get();
        idle(300);
        // Clicks grid positions 0 to count - 1, picking the first count photos in order.
        for (int i = 0; i < count; i++) folder.imageGrid.performItemClick(null, i, i);
        folder.galleryButton.performClick();
        Intent arrangeIntent = next(folder);
        assertEquals(ArrangeImageActivity.class.getName(), arrangeIntent.getComponent().getClassName());
        ArrangeImageActivity arrange = Robolectric.buildActivity(ArrangeImageActivity.class, arrangeIntent).setup().get();
        assertEquals(AppState.selectedImages, arrange.imagePaths);
        arrange.nextButton.performClick();
        Intent lyricsIntent = next(arrange);
        File frames = new File(appFolder, app.getString(R.string.video_export_folder));
        // Arrange writes the frames as dd1.jpg to dd<count>.jpg, numbered from 1.
        for (int i = 1; i <= count; i++) assertTrue(new File(frames, "dd" + i + ".jpg").exists());
        BitmapFactory.Options size = new BitmapFactory.Options();
        size.inJustDecodeBounds = true;
        // With inJustDecodeBounds set, only the width and height are read, which is all the shape
        // check needs.
        BitmapFactory.decodeFile(new File(frames, "dd1.jpg").getPath(), size);
        // Full screen (Home's theme picker) keeps the screen's shape; the Folders button makes squares.
        float shape = count == 7 ? (float) arrange.screenHeight / arrange.screenWidth : 1f;
        assertEquals(shape, (float) size.outHeight / size.outWidth, 0.01f);

        assertEquals(SelectLyricsActivity.class.getName(), lyricsIntent.getComponent().getClassName());
        SelectLyricsActivity lyrics = Robolectric.buildActivity(SelectLyricsActivity.class, lyricsIntent).setup().get();
        idle(0);
        BrateRoFragment offline = null;
        // The last BrateRoFragment in the manager is kept and used as the offline list.
        for (Object f : lyrics.getSupportFragmentManager().getFragments()) if (f instanceof BrateRoFragment) offline = (BrateRoFragment) f;
        RecyclerView list = offline.recyclerView;
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.container).performClick();
        String song = app.getAssets().list("lyrics")[0];
        // The file at AppState.songPath must be a byte-for-byte copy of songs/<first lyrics
        // name>.mp3 from the assets.
        assertArrayEquals(app.getAssets().open("songs/" + song + ".mp3").readAllBytes(), Files.readAllBytes(new File(AppState.songPath).toPath()));
        ShadowDialog.getLatestDialog().findViewById(R.id.launch_btn).performClick();
        Intent editorIntent = next(lyrics);
        assertEquals(editorClass.getName(), editorIntent.getComponent().getClassName());
        // visible() attaches the editor to a window so its views get laid out.
        Activity editor = Robolectric.buildActivity(editorClass, editorIntent).setup().visible().get();
        idle(0);
        return editor;
    }

    /** The next screen the activity started, once its background work is done. */
    private static Intent next(Activity activity) throws Exception {
        // peek leaves the intent queued while waiting up to 30 s; get then removes it, so each
        // started screen is returned only once.
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null, 30000);
        return shadowOf(activity).getNextStartedActivity();
    }
}
