// Stand-in for the ffmpeg wrapper's load-binary response handler.
package ffmpeg;

public abstract class TaskCallback {

    public void onBegin() {
    }

    public void onSuccess() {
    }

    public void onFailure() {
    }

    public void onComplete() {
    }
}
