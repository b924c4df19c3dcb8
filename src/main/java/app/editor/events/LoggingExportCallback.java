/*
 * Receives export events as a DownloadCallback. onStart, onProgress and onFinish only log, so the
 * editor's saving dialog closes only on success or failure.
 */
package app.editor.events;

import ffmpeg.DownloadCallback;
import com.dortetra.lovelyricalvideomaker.theme6.VideoEditorActivityTheme6;

/**
 * Prints each export event; success and failure also dismiss the shared loading dialog.
 */
public final class LoggingExportCallback implements DownloadCallback {
    @Override
    public void onFinish() { System.out.println("--DD-onFinish->"); }
    @Override
    public void onFailure(String e) {
        System.out.println("--DD-onFailure->" + e);
        // The dialog is a static field on the editor, so this closes whichever saving dialog that
        // field holds now.
        VideoEditorActivityTheme6.dialog_saving_video.dismiss();
    }
    @Override
    public void onProgress(String i) { System.out.println("--DD-onProgress->" + i); }
    @Override
    public void onSuccess(String x) {
        System.out.println("--DD-onSuccess->" + x);
        VideoEditorActivityTheme6.dialog_saving_video.dismiss();
    }
    @Override
    public void onStart() { System.out.println("--DD-onStart->"); }
}
