/*
 * Opens a dialog that lists the lyric file names from the assets "lyrics" folder and loads a song
 * and its lyrics when one is tapped. The tap handler copies the song and lyric at the tapped
 * position, takes the lyrics file from AppState.lyricsPath, and reads it into two builders whose
 * text becomes the editor's first and second lyrics. It then starts playback at once or, in layout
 * mode 1, from a runnable posted to previewLayout. When the copies and reads succeed, the handler
 * ends with onPause and restartEditor.
 */
package app.editor.events;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import app.gallery.SongListAdapter;
import com.dortetra.lovelyricalvideomaker.activity.StartActivity;
import com.dortetra.lovelyricalvideomaker.theme6.VideoEditorActivityTheme6;
import dialogs.LyricsDialog;
import common.AppState;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;

public class ShowLyricsDialogClickListener implements View.OnClickListener {
    public final VideoEditorActivityTheme6 activity;

    public ShowLyricsDialogClickListener(VideoEditorActivityTheme6 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        var dialogView = activity.getLayoutInflater().inflate(2131492955, null);
        var dialog = new LyricsDialog(activity, 0);
        dialog.setContentView(dialogView);
        var audioListView = (ListView) dialogView.findViewById(2131296584);
        ((ImageView) dialogView.findViewById(2131296413)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        // Both lists are cleared so that opening the dialog again does not repeat entries; only
        // lyricsList is refilled here.
        activity.lyricsList.clear();
        activity.songList.clear();
        try {
            activity.songNames = activity.getAssets().list("songs");
            activity.lyricNames = activity.getAssets().list("lyrics");
            for (var str : activity.lyricNames) {
                activity.lyricsList.add(str);
            }
            audioListView.setAdapter(new SongListAdapter(activity, activity.lyricsList));
        } catch (Exception e) {
            e.printStackTrace();
        }
        audioListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                try {
                    // The song and the lyric are copied using the same position, which pairs the
                    // n-th entry of one asset folder with the n-th entry of the other.
                    activity.copySong(position);
                    activity.copyLyric(position);
                    dialog.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                    // If either copy throws, the dialog stays open and nothing else in this tap
                    // runs.
                    return;
                }

                var lyricsPath = AppState.lyricsPath;
                // When AppState.lyricsPath is null, activity.lyricsFile keeps whatever value it
                // had before.
                if (lyricsPath != null) {
                    activity.lyricsFile = new File(lyricsPath);
                }

                if (activity.lyricsFile != null) {
                    // New builders are made on each tap so that text from an earlier selection
                    // does not carry over.
                    VideoEditorActivityTheme6.setSecondLyricsBuilder(activity, new StringBuilder());
                    VideoEditorActivityTheme6.setFirstLyricsBuilder(activity, new StringBuilder());

                    // The lyrics file is read once into each builder
                    try {
                        var reader = new BufferedReader(new FileReader(activity.lyricsFile));
                        while (true) {
                            VideoEditorActivityTheme6.setCurrentLine(activity, reader.readLine());
                            if (VideoEditorActivityTheme6.getCurrentLine(activity) != null) {
                                // readLine drops line terminators and lines are appended with
                                // nothing between them, so a file holding "a", newline, "b"
                                // becomes "ab".
                                VideoEditorActivityTheme6.getFirstLyricsBuilder(activity).append(VideoEditorActivityTheme6.getCurrentLine(activity));
                            } else {
                                reader.close();
                                break;
                            }
                        }
                    } catch (IOException e2) {
                        e2.printStackTrace();
                        // A read failure shows the toast and returns before onPause and
                        // restartEditor.
                        Toast.makeText(activity, "Something went Wrong Please Try Again...", Toast.LENGTH_SHORT).show();
                        return;
                    }

                    try {
                        var reader = new BufferedReader(new FileReader(activity.lyricsFile));
                        while (true) {
                            VideoEditorActivityTheme6.setCurrentLine(activity, reader.readLine());
                            if (VideoEditorActivityTheme6.getCurrentLine(activity) != null) {
                                VideoEditorActivityTheme6.getSecondLyricsBuilder(activity).append(VideoEditorActivityTheme6.getCurrentLine(activity));
                            } else {
                                reader.close();
                                break;
                            }
                        }
                    } catch (IOException e2) {
                        e2.printStackTrace();
                        Toast.makeText(activity, "Something went Wrong Please Try Again...", Toast.LENGTH_SHORT).show();
                        return;
                    }

                    // Both builders read the same file in the same way, so the first and second
                    // lyrics end up identical.
                    VideoEditorActivityTheme6.setFirstLyrics(activity, VideoEditorActivityTheme6.getFirstLyricsBuilder(activity).toString());
                    VideoEditorActivityTheme6.setSecondLyrics(activity, VideoEditorActivityTheme6.getSecondLyricsBuilder(activity).toString());

                    // In mode 1 the preview is sized in a posted runnable, so previewLayout's width
                    // and height are read later rather than during this click.
                    if (StartActivity.layoutType == 1) {
                        // The saving dialog stays up until the posted runnable dismisses it.
                        VideoEditorActivityTheme6.dialog_saving_video.show();
                        // The posted runnable runs only after this tap handler returns, so the
                        // onPause and restartEditor calls below execute before it.
                        activity.previewLayout.post(new Runnable() {
                            @Override
                            public void run() {
                                int height = activity.previewLayout.getHeight();
                                int width = activity.previewLayout.getWidth();
                                Bitmap bitmap = activity.scaleBitmap(BitmapFactory.decodeFile(activity.path_list.get(0)), height, width);
                                RelativeLayout.LayoutParams marginLayoutParams = new RelativeLayout.LayoutParams(bitmap.getWidth(), bitmap.getHeight());
                                marginLayoutParams.addRule(13);
                                activity.backgroundLayout.setLayoutParams(marginLayoutParams);
                                activity.startPlayback();
                                VideoEditorActivityTheme6.dialog_saving_video.dismiss();
                                // onPause is called again here, after playback has started inside
                                // the posted runnable.
                                activity.onPause();
                            }
                        });
                    } else {
                        activity.startPlayback();
                    }
                } else {
                    // With no lyrics file the toast is shown, but control still falls through to
                    // onPause and restartEditor.
                    Toast.makeText(activity, "Something went Wrong Please Try Again...", Toast.LENGTH_SHORT).show();
                }

                // Both the immediate-playback branch and the missing-file branch reach these two
                // calls.
                activity.onPause();
                activity.restartEditor();
            }
        });
        dialog.show();
    }
}
