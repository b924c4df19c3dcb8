/*
 * Download callback that prints each event to standard output with a fixed prefix and the text
 * passed in. Only success and failure touch any UI.
 */
package theme5.handlers;

import com.dortetra.lovelyricalvideomaker.theme5.VideoEditorActivityTheme5;

import ffmpeg.DownloadCallback;

public final class LoggingDownloadCallback implements DownloadCallback {

    @Override
    public void onFinish() {
        System.out.println("--DD-onFinish->");
    }

    @Override
    public void onFailure(String who) {
        System.out.println("--DD-onFailure->" + who);
        // Reads the static field directly, so progressDialog must be set before a failure arrives
        // or a NullPointerException follows. onFinish leaves the dialog open.
        VideoEditorActivityTheme5.progressDialog.dismiss();
    }

    @Override
    public void onProgress(String who) {
        System.out.println("--DD-onProgress->" + who);
    }


    /**
     * Success and failure both dismiss the editor's static progress dialog.
     */
    @Override
    public void onSuccess(String who) {
        System.out.println("--DD-onSuccess->" + who);
        VideoEditorActivityTheme5.progressDialog.dismiss();
    }

    @Override
    public void onStart() {
        System.out.println("--DD-onStart->");
    }
}
