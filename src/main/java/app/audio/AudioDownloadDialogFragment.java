/*
 * Shows a dialog that plays a song, either from a copy already cached in the app folder's mp3
 * directory or after downloading it there with a percentage readout, using the shared
 * AudioPlayerManager bound to the dialog's seek bar and play/pause buttons. It also writes the
 * supplied lyrics to a text file and records the song and lyrics paths in AppState for the editor
 * screens. The cancel and editor buttons get listeners that reach this fragment's task, player,
 * dialog and readiness flag through the static accessors below. isReady is set true when the
 * cached file is found or a download succeeds, and the editor listener checks it before opening
 * the editor. onDismiss stops any player attached to the fragment.
 */
package app.audio;

import androidx.fragment.app.DialogFragment;

import player.AudioPlayerManager;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.dortetra.lovelyricalvideomaker.R;
import com.dortetra.lovelyricalvideomaker.activity.StartActivity;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.nio.charset.Charset;

import common.AppState;

public class AudioDownloadDialogFragment extends DialogFragment {

    public String title;
    /**
     * Expected download size in bytes, used by DownloadTask as the denominator of the progress
     * percentage.
     */
    public int totalBytes;
    public String audioUrl;
    public String lyrics;
    public Dialog dialog;
    public ProgressBar progressBar;
    public TextView progressText;
    public SeekBar seekBar;
    public ImageView pauseButton, playButton;
    public AudioPlayerManager player;

    public AudioDownloadDialogFragment(String title, int totalBytes, String audioUrl, String lyrics) {
        this.title = title;
        this.totalBytes = totalBytes;
        this.audioUrl = audioUrl;
        this.lyrics = lyrics;
    }


    public DownloadTask downloadTask;
    /**
     * Static, so it holds the target path of the most recently created dialog across all
     * instances; each onCreateDialog overwrites it.
     */
    public static File audioFile;
    /**
     * Read by PlayEditorClickListener; while false, the editor button only stops playback and the
     * dialog stays open.
     */
    public boolean isReady = false;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        dialog = new Dialog(requireContext(), getTheme());
        // A transparent window background means only the inflated layout is drawn, not the default
        // dialog frame.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.download_progress_dialog);
        dialog.getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        progressBar = dialog.findViewById(R.id.progress_bar);
        progressText = dialog.findViewById(R.id.progress_text);
        seekBar = dialog.findViewById(R.id.seekBar);
        Button cancelButton = dialog.findViewById(R.id.cancel_button);
        Button editEditor = dialog.findViewById(R.id.edit_editor_button);
        pauseButton = dialog.findViewById(R.id.btn_caipause);
        playButton = dialog.findViewById(R.id.btn_play);
        TextView mp3_name = dialog.findViewById(R.id.mp3_name);


        // Creates the mp3 directory first so that both the cache lookup and the download's
        // FileOutputStream have an existing parent.
        File file = new File(StartActivity.appFolderPath + "/mp3/");
        if (!file.exists())
            file.mkdirs();

        // Used only for getName(), which keeps the last path segment of the URL as the local file
        // name; for example, a URL ending in /tracks/song.mp3 is cached as mp3/song.mp3.
        File url = new File(audioUrl);
        audioFile = new File(StartActivity.appFolderPath + "/mp3/" + url.getName());
        try {
            // A file already at the target path counts as a cached download, so no network request
            // is made.
            if (audioFile.exists()) {
                // Stops a previously attached player before the shared manager is loaded with a
                // new source.
                if (player != null) {
                    try {
                        player.stop();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                progressBar.setVisibility(View.GONE);
                progressText.setVisibility(View.GONE);
                try {
                    // Playback is wired only when the layout supplied all three controls;
                    // otherwise the file is still marked ready without playing.
                    if (seekBar != null && pauseButton != null && playButton != null) {
                        try {
                            // songPath is set before load, so AppState points at this file even if
                            // loading or playing throws.
                            AppState.songPath = audioFile.getAbsolutePath();
                            AudioPlayerManager myPlayer = AudioPlayerManager.getInstance();
                            myPlayer.load(getActivity(), Uri.fromFile(audioFile));
                            myPlayer.setSeekBar(seekBar);
                            myPlayer.setPauseButton(pauseButton);
                            myPlayer.setPlayButton(playButton);
                            player = myPlayer;
                            player.play();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                progressBar.setVisibility(View.GONE);
                isReady = true;
            } else {
                // Downloads to the same path held in audioFile; onPostExecute then hides the
                // progress views, marks the fragment ready and starts playback.
                downloadTask = new DownloadTask(audioUrl, totalBytes, StartActivity.appFolderPath + "/mp3/" + url.getName());
                downloadTask.execute();

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Captured here for the editor listener, which runs after audioFile may have been replaced
        // by another dialog.
        File filesPath = new File(audioFile.getAbsolutePath());
        mp3_name.setText(title);

        Context context = getContext();

        String mString = lyrics;
        if (mString != null) {
            // The lyrics hold escape sequences as literal text; the default value is overwritten
            // by the branch below in every case.
            String newLine = "\\r\\n";
            String newLine1 = System.getProperty("line.separator");

            // If a literal backslash-r appears, only backslash-r backslash-n pairs are replaced;
            // otherwise each literal backslash-n is replaced. For example, "a\nb" written with a
            // real backslash becomes a, the line separator, then b.
            if (mString.contains("\\r")) {
                newLine = "\\r\\n";
                newLine1 = System.getProperty("line.separator");
            } else {
                newLine = "\\n";
                newLine1 = System.getProperty("line.separator");
            }

            mString = mString.replace(newLine, newLine1);


            try {
                // The lyrics are encoded as UTF-8 and copied into the file in 1024-byte chunks.
                InputStream is = new ByteArrayInputStream(mString.getBytes(Charset.forName("UTF-8")));

                // mkdir creates only the last directory level, so the folder named by
                // lyrictxtfolder must already exist under external storage.
                String path = Environment.getExternalStorageDirectory() + "/" + context.getResources().getString(R.string.lyrictxtfolder) + "/" + context.getString(R.string.lyricsfolderNew);

                File myFile = new File(path);
                if (!myFile.exists())
                    myFile.mkdir();

                // The fixed name mytxt.txt is overwritten by every dialog that has lyrics.
                try (OutputStream outputStream =
                        new FileOutputStream(path + "/mytxt.txt")) {
                    byte[] buffer = new byte[1024];
                    int length;
                    while ((length = is.read(buffer)) != -1) {
                        outputStream.write(buffer, 0, length);

                    }
                }
                // Set only after the write finishes; on any exception lyricsPath keeps its
                // previous value.
                AppState.lyricsPath = path + "/mytxt.txt";


            } catch (FileNotFoundException e) {

                e.printStackTrace();
            } catch (NullPointerException e) {

                e.printStackTrace();
            } catch (Exception e) {

                e.printStackTrace();
            }
        }


        // mutate() gives this SeekBar its own drawable state, so the colour filter does not tint
        // other views that share the same drawable resource.
        Drawable progressDrawable = seekBar.getProgressDrawable().mutate();
        progressDrawable.setColorFilter(getResources().getColor(R.color.color_1), PorterDuff.Mode.SRC_IN);
        seekBar.setProgressDrawable(progressDrawable);
        Drawable thumbDrawable = getResources().getDrawable(R.drawable.ic_seekbar_circle);
        seekBar.setThumb(thumbDrawable);
        // Both listeners read this fragment's fields through the static accessors below.
        cancelButton.setOnClickListener(new CancelDownloadListener(AudioDownloadDialogFragment.this,url));
        editEditor.setOnClickListener(new PlayEditorClickListener(AudioDownloadDialogFragment.this,filesPath));

        return dialog;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);

        if (player!=null) {
            try {
                player.stop();
            } catch(Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Static accessors through which CancelDownloadListener and PlayEditorClickListener read this
     * fragment's state.
     */
    public static AudioPlayerManager setPlayer(AudioDownloadDialogFragment fragment, AudioPlayerManager player) {
        fragment.player = player;
        return player;
    }

    public static TextView getProgressText(AudioDownloadDialogFragment fragment) {
        return fragment.progressText;
    }

    public static boolean setReady(AudioDownloadDialogFragment fragment, boolean ready) {
        fragment.isReady = ready;
        return ready;
    }

    public static boolean isReady(AudioDownloadDialogFragment fragment) {
        return fragment.isReady;
    }

    public static ProgressBar getProgressBar(AudioDownloadDialogFragment fragment) {
        return fragment.progressBar;
    }

    public static ImageView getPlayButton(AudioDownloadDialogFragment fragment) {
        return fragment.playButton;
    }

    public static AudioPlayerManager getPlayer(AudioDownloadDialogFragment fragment) {
        return fragment.player;
    }

    public static ImageView getPauseButton(AudioDownloadDialogFragment fragment) {
        return fragment.pauseButton;
    }

    public static SeekBar getSeekBar(AudioDownloadDialogFragment fragment) {
        return fragment.seekBar;
    }

    public static DownloadTask getDownloadTask(AudioDownloadDialogFragment fragment) {
        return fragment.downloadTask;
    }

    public static Dialog getDialog(AudioDownloadDialogFragment fragment) {
        return fragment.dialog;
    }

    /**
     * An inner class, so its UI-thread callbacks update the enclosing fragment's views, player and
     * isReady directly.
     */
    class DownloadTask extends AsyncTask<String, String, String> {
        /**
         * Starts true and is cleared only when doInBackground catches an exception; onPostExecute
         * chooses between playback and the error toast based on it.
         */
        public boolean succeeded = true;
        public String url, outputPath;
        public int totalSize;

        public DownloadTask(String url, int totalSize, String outputPath) {
            this.url = url;
            this.totalSize = totalSize;
            this.outputPath = outputPath;
        }

        @Override
        public void onCancelled(String s) {
            // AsyncTask's onCancelled(result) calls onCancelled(), so the overload below also
            // runs; the exists check makes the second delete a no-op. Deleting the file keeps a
            // partial download from being treated as cached later.
            super.onCancelled(s);

            File outputFile = new File(outputPath);
            if (outputFile.exists()) {
                outputFile.delete();
            }
        }

        @Override
        public void onCancelled() {
            super.onCancelled();

            File outputFile = new File(outputPath);
            if (outputFile.exists()) {
                outputFile.delete();
            }
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        public String doInBackground(String... strings) {

            InputStream inputStream = null;
            OutputStream outputStream = null;
            try {
                URL requested = new URL(url);
                URLConnection urlConnection = requested.openConnection();

                urlConnection.connect();

                // Reads through an 8192-byte buffer, but copies in 1024-byte chunks.
                inputStream = new BufferedInputStream(requested.openStream(), 8192);
                outputStream = new FileOutputStream(outputPath);

                byte data[] = new byte[1024];
                long total = 0;
                int count;
                while ((count = inputStream.read(data)) != -1) {
                    total += count;

                    // Cumulative percentage of the expected size; for example, 512000 of 1024000
                    // bytes gives 50. It is sent as a string to onProgressUpdate on the UI thread.
                    int progress = (int) (total * 100 / totalSize);
                    publishProgress("" + progress);

                    outputStream.write(data, 0, count);
                }

                outputStream.flush();
                outputStream.close();
                inputStream.close();

            } catch (Exception e) {
                try {
                    // Marks the failure; the finally block then removes whatever was written.
                    succeeded = false;
                } catch (Exception e1) {
                    e1.printStackTrace();
                }

                Log.e("Error: ", e.getMessage());
            } finally {
                // Closes whatever streams were opened, including on failure, and deletes the
                // partial file when the download failed, so a later dialog does not find it and
                // play a truncated file as if it were cached.
                try {
                    if (outputStream != null) outputStream.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    if (inputStream != null) inputStream.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (!succeeded) {
                    new File(outputPath).delete();
                }
            }

            return null;
        }

        @Override
        public void onProgressUpdate(String... values) {
            super.onProgressUpdate(values);
            // Parses the published string back to an int and shows it with a percent sign, for
            // example "50%".
            progressText.setText("" + Integer.parseInt(values[0]) + "%");
        }

        @Override
        public void onPostExecute(String s) {
            super.onPostExecute(s);
            try {
                // When the download succeeded, the progress views are hidden, the play button is
                // shown and songPath is recorded. Playback then starts only if the output file
                // exists. When it failed, a toast that includes the URL is shown.
                if (succeeded) {
                    File downloadedAudioFile = new File(outputPath);
                    try {
                        isReady = true;
                        progressBar.setVisibility(View.GONE);
                        progressText.setVisibility(View.GONE);
                        playButton.setVisibility(View.VISIBLE);
                        downloadedAudioFile.getAbsolutePath();
                        AppState.songPath = downloadedAudioFile.getAbsolutePath();
                    } catch(Exception e) {
                        e.printStackTrace();
                    }

                    try {
                        if (downloadedAudioFile.exists()) {
                            // Starts playback of the downloaded file
                            try {
                                // Binds the fragment's controls to the shared manager, as in the
                                // cached branch of onCreateDialog, and keeps the manager in player
                                // so that onDismiss and the listeners can stop it.
                                AudioPlayerManager localPlayer = AudioPlayerManager.getInstance();
                                localPlayer.load(getActivity(), Uri.fromFile(downloadedAudioFile));
                                localPlayer.setSeekBar(seekBar);
                                localPlayer.setPauseButton(pauseButton);
                                localPlayer.setPlayButton(playButton);
                                player = localPlayer;
                                player.play();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    Toast.makeText(getContext(), "Can't Play Audio" + url, Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}
