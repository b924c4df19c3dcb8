// Stand-in for the ffmpeg wrapper's exception for a command started while another one runs.
package ffmpeg;

public class ExecuteException extends Exception {

    public ExecuteException(String message) {
        super(message);
    }
}
