package com.dortetra.lovelyricalvideomaker.theme3;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import com.dortetra.lovelyricalvideomaker.R;
import com.dortetra.lovelyricalvideomaker.activity.ShareVideoActivity;
import com.larswerkman.holocolorpicker.ColorPicker;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import common.AppState;

import static com.dortetra.lovelyricalvideomaker.theme3.ThemeEditorFiles.asset;
import static com.dortetra.lovelyricalvideomaker.theme3.ThemeEditorFiles.folder;
import static com.dortetra.lovelyricalvideomaker.theme3.ThemeEditorFiles.probe;
import static com.dortetra.lovelyricalvideomaker.theme3.ThemeEditorFiles.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Theme3's editor, one test per job of issue 12. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class VideoEditorActivityTheme3Test {

    @Before
    public void setUp() throws Exception {
        ThemeEditorFiles.prepare();
    }

    private VideoEditorActivityTheme3 start() {
        VideoEditorActivityTheme3 editor = Robolectric.buildActivity(VideoEditorActivityTheme3.class).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();
        return editor;
    }

    @Test
    public void previewPlaysAndPauses() {
        VideoEditorActivityTheme3 editor = start();
        assertTrue(editor.mediaPlayer.isPlaying());
        assertEquals(30000 / 7, editor.frameDuration);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(editor.frameDuration));
        assertEquals(editor.firstLyrics, VideoEditorActivityTheme3.titleText.getText().toString());
        assertEquals(1, editor.currentIndex);
        editor.playButton.performClick();
        assertFalse(editor.mediaPlayer.isPlaying());
        editor.playButton.performClick();
        assertTrue(editor.mediaPlayer.isPlaying());
    }

    @Test
    public void lyricsFragmentWritesTheLyricAndReplays() throws Exception {
        VideoEditorActivityTheme3 editor = start();
        editor.pauseLayout.performClick();
        View container = editor.findViewById(R.id.audio_fragment_container);
        assertEquals(View.VISIBLE, container.getVisibility());
        ListView list = (ListView) ((android.view.ViewGroup) container).getChildAt(0);
        String second = editor.getAssets().list("lyrics")[1];
        shadowOf(list).performItemClick(1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.INVISIBLE, container.getVisibility());
        assertEquals(asset("lyrics/" + second), new String(Files.readAllBytes(new File(folder(), "mytxt.txt").toPath())));
        assertEquals(asset("lyrics/" + second).replace("\n", ""), editor.firstLyrics);
        assertEquals(new File(folder(), "mysong.mp3").getPath(), AppState.songPath);
        assertFalse(VideoEditorActivityTheme3.leaving);
    }

    @Test
    public void lyricsPopupCopiesLyricAndSong() throws Exception {
        VideoEditorActivityTheme3 editor = start();
        editor.songListLayout.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ListView list = dialog.findViewById(R.id.song_list);
        assertEquals(editor.getAssets().list("lyrics").length, list.getAdapter().getCount());
        String second = editor.getAssets().list("lyrics")[1];
        shadowOf(list).performItemClick(1);
        assertEquals(asset("lyrics/" + second), new String(Files.readAllBytes(new File(folder(), "mytxt.txt").toPath())));
        assertEquals(asset("lyrics/" + second).replace("\n", ""), editor.firstLyrics);
        assertFalse(dialog.isShowing());
        assertFalse(VideoEditorActivityTheme3.leaving);
    }

    @Test
    public void fontPickAppliesTheTypeface() {
        VideoEditorActivityTheme3 editor = start();
        editor.fontSelectLayout.performClick();
        Intent intent = shadowOf(editor).getNextStartedActivity();
        assertEquals(SelectFontStyleActivityTheme3.class.getName(), intent.getComponent().getClassName());
        SelectFontStyleActivityTheme3 picker = Robolectric.buildActivity(SelectFontStyleActivityTheme3.class, intent).setup().get();
        shadowOf((GridView) picker.findViewById(R.id.color_grid)).performItemClick(2);
        assertTrue(picker.isFinishing());
        shadowOf(editor).receiveResult(intent, Activity.RESULT_OK, new Intent());
        assertTrue(SelectFontStyleActivityTheme3.typeface != null);
        assertEquals(SelectFontStyleActivityTheme3.typeface, VideoEditorActivityTheme3.titleText.getTypeface());
        assertEquals(SelectFontStyleActivityTheme3.typeface, VideoEditorActivityTheme3.subtitleText.getTypeface());
    }

    @Test
    public void colourDialogSetsTheColour() {
        VideoEditorActivityTheme3 editor = start();
        editor.resetLayout.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((ColorPicker) dialog.findViewById(R.id.color_picker_view)).setColor(0xFF00FF00);
        dialog.findViewById(R.id.btn_confirm).performClick();
        assertEquals(0xFF00FF00, editor.selectedColor);
        assertFalse(dialog.isShowing());
        assertFalse(VideoEditorActivityTheme3.saveDone);
    }

    @Test
    public void exportMakesAnMp4WithTheSongAndOpensShare() throws Exception {
        VideoEditorActivityTheme3 editor = start();
        waitFor(() -> VideoEditorActivityTheme3.saveDone, 240000);
        File video = new File(folder().getParentFile(), "Video");
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(editor, Uri.parse(new File(video, "temp.mp4").getPath())), new ShadowMediaPlayer.MediaInfo(30000, 0));
        editor.refreshButton.performClick();
        Dialog nameDialog = ShadowDialog.getLatestDialog();
        ((EditText) nameDialog.findViewById(R.id.edText)).setText("three");
        nameDialog.findViewById(R.id.btn_confirm).performClick();
        waitFor(() -> shadowOf(editor).peekNextStartedActivity() != null, 120000);
        Intent share = shadowOf(editor).getNextStartedActivity();
        File out = new File(video, "three.mp4");
        assertEquals(ShareVideoActivity.class.getName(), share.getComponent().getClassName());
        assertEquals(out.getPath(), share.getStringExtra("outpath"));
        String streams = probe(out);
        assertTrue(streams, streams.contains("codec_type=video") && streams.contains("codec_type=audio"));
        double seconds = Double.parseDouble(streams.replaceAll("(?s).*duration=([0-9.]+).*", "$1"));
        assertTrue(streams, seconds > 25 && seconds < 35);
    }

    @Test
    public void backHidesTheFragmentThenLeaves() {
        VideoEditorActivityTheme3 editor = start();
        editor.pauseLayout.performClick();
        editor.addFontButton.performClick();
        assertEquals(View.GONE, editor.findViewById(R.id.audio_fragment_container).getVisibility());
        assertFalse(editor.isFinishing());
        editor.addFontButton.performClick();
        assertTrue(editor.isFinishing());
        assertFalse(editor.mediaPlayer.isPlaying());
    }
}
