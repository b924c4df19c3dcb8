/*
 * An unchecked wrapper for a failure cause. ContinuationRunnable unwraps the cause when it is an
 * Exception.
 */
package app.task;

public class TaskException extends RuntimeException {
  public TaskException(Throwable throwable) {
    super(throwable);
  }
}
