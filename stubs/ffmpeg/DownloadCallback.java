// Stand-in for the ffmpeg wrapper's execute response handler.
package ffmpeg;

public interface DownloadCallback {

    void onStart();

    void onProgress(String line);

    void onFailure(String output);

    void onSuccess(String output);

    void onFinish();
}
