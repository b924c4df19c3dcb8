package com.dortetra.lovelyricalvideomaker.theme4;

import com.dortetra.lovelyricalvideomaker.theme3.ThemeEditorFiles;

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

/** Theme4's editor, one test per job of issue 12. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class VideoEditorActivityTheme4Test {

    @Before
    public void setUp() throws Exception {
        ThemeEditorFiles.prepare();
    }

    private VideoEditorActivityTheme4 start() {
        VideoEditorActivityTheme4 editor = Robolectric.buildActivity(VideoEditorActivityTheme4.class).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();
        return editor;
    }

    @Test
    public void previewPlaysAndPauses() {
        VideoEditorActivityTheme4 editor = start();
        assertTrue(editor.player.isPlaying());
        assertEquals(30000 / 7, editor.frameDurationMs);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(editor.frameDurationMs));
        assertEquals(editor.lyricsText, VideoEditorActivityTheme4.titleView.getText().toString());
        assertEquals(1, editor.currentIndex);
        editor.playButton.performClick();
        assertFalse(editor.player.isPlaying());
        editor.playButton.performClick();
        assertTrue(editor.player.isPlaying());
    }

    @Test
    public void lyricsFragmentWritesTheLyricAndReplays() throws Exception {
        VideoEditorActivityTheme4 editor = start();
        editor.songButton.performClick();
        View container = editor.findViewById(R.id.fragment_options);
        assertEquals(View.VISIBLE, container.getVisibility());
        ListView list = (ListView) ((android.view.ViewGroup) container).getChildAt(0);
        String second = editor.getAssets().list("lyrics")[1];
        shadowOf(list).performItemClick(1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.INVISIBLE, container.getVisibility());
        assertEquals(asset("lyrics/" + second), new String(Files.readAllBytes(new File(folder(), "mytxt.txt").toPath())));
        assertEquals(asset("lyrics/" + second).replace("\n", ""), editor.lyricsText);
        assertEquals(new File(folder(), "mysong.mp3").getPath(), AppState.songPath);
        assertFalse(VideoEditorActivityTheme4.isPaused);
    }

    @Test
    public void lyricsPopupCopiesLyricAndSong() throws Exception {
        VideoEditorActivityTheme4 editor = start();
        editor.lyricButton.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ListView list = dialog.findViewById(R.id.lyricsList);
        assertEquals(editor.getAssets().list("lyrics").length, list.getAdapter().getCount());
        String second = editor.getAssets().list("lyrics")[1];
        shadowOf(list).performItemClick(1);
        assertEquals(asset("lyrics/" + second), new String(Files.readAllBytes(new File(folder(), "mytxt.txt").toPath())));
        assertEquals(asset("lyrics/" + second).replace("\n", ""), editor.lyricsText);
        assertFalse(dialog.isShowing());
        assertFalse(VideoEditorActivityTheme4.isPaused);
    }

    @Test
    public void fontPickAppliesTheTypeface() {
        VideoEditorActivityTheme4 editor = start();
        editor.fontButton.performClick();
        Intent intent = shadowOf(editor).getNextStartedActivity();
        assertEquals(SelectFontStyleActivityTheme4.class.getName(), intent.getComponent().getClassName());
        SelectFontStyleActivityTheme4 picker = Robolectric.buildActivity(SelectFontStyleActivityTheme4.class, intent).setup().get();
        shadowOf((GridView) picker.findViewById(R.id.color_grid)).performItemClick(2);
        assertTrue(picker.isFinishing());
        shadowOf(editor).receiveResult(intent, Activity.RESULT_OK, new Intent());
        assertTrue(SelectFontStyleActivityTheme4.typeface != null);
        assertEquals(SelectFontStyleActivityTheme4.typeface, VideoEditorActivityTheme4.titleView.getTypeface());
        assertEquals(SelectFontStyleActivityTheme4.typeface, VideoEditorActivityTheme4.subtitleView.getTypeface());
    }

    @Test
    public void colourDialogSetsTheColour() {
        VideoEditorActivityTheme4 editor = start();
        editor.textureButton.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((ColorPicker) dialog.findViewById(R.id.picker)).setColor(0xFF00FF00);
        dialog.findViewById(R.id.ivApply).performClick();
        assertEquals(0xFF00FF00, editor.defaultColor);
        assertFalse(dialog.isShowing());
        assertFalse(VideoEditorActivityTheme4.isSavingDone);
    }

    @Test
    public void exportMakesAnMp4WithTheSongAndOpensShare() throws Exception {
        VideoEditorActivityTheme4 editor = start();
        waitFor(() -> VideoEditorActivityTheme4.isSavingDone, 240000);
        File video = new File(folder().getParentFile(), "Video");
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(editor, Uri.parse(new File(video, "temp.mp4").getPath())), new ShadowMediaPlayer.MediaInfo(30000, 0));
        editor.nextButton.performClick();
        Dialog nameDialog = ShadowDialog.getLatestDialog();
        ((EditText) nameDialog.findViewById(R.id.editTxtEvent)).setText("four");
        nameDialog.findViewById(R.id.ivSave).performClick();
        waitFor(() -> shadowOf(editor).peekNextStartedActivity() != null, 120000);
        Intent share = shadowOf(editor).getNextStartedActivity();
        File out = new File(video, "four.mp4");
        assertEquals(ShareVideoActivity.class.getName(), share.getComponent().getClassName());
        assertEquals(out.getPath(), share.getStringExtra("outpath"));
        String streams = probe(out);
        assertTrue(streams, streams.contains("codec_type=video") && streams.contains("codec_type=audio"));
        double seconds = Double.parseDouble(streams.replaceAll("(?s).*duration=([0-9.]+).*", "$1"));
        assertTrue(streams, seconds > 25 && seconds < 35);
    }

    @Test
    public void backHidesTheFragmentThenLeaves() {
        VideoEditorActivityTheme4 editor = start();
        editor.songButton.performClick();
        editor.backButton.performClick();
        assertEquals(View.GONE, editor.findViewById(R.id.fragment_options).getVisibility());
        assertFalse(editor.isFinishing());
        editor.backButton.performClick();
        assertTrue(editor.isFinishing());
        assertFalse(editor.player.isPlaying());
    }
}
