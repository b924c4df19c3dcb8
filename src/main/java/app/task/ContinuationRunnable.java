/*
 * Runs one queued continuation against a finished source task and settles the continuation's own
 * TaskCompletionSource. If the source was cancelled, the continuation is cancelled too. Otherwise
 * its return value becomes the result, and a thrown exception becomes the failure.
 */
package app.task;

public final class ContinuationRunnable implements Runnable {
  public final PendingContinuation pending;
  public final Task task;

  public ContinuationRunnable(PendingContinuation pending, Task task) {
    this.pending = pending;
    this.task = task;
  }

  @Override
  public final void run() {
    TaskCompletionSource<Object> pending = this.pending.task;
    // The source task is cast to TaskCompletionSource to read its cancelled field, so it must be
    // one. When it is cancelled, the continuation is never called.
    if (((TaskCompletionSource<Object>) task).cancelled) {
      pending.setCancelled();
      return;
    }
    Object result;
    try {
      result = this.pending.continuation.then(task);
    } catch (TaskException e) {
      // A TaskException whose cause is an Exception is unwrapped to that cause. Any other
      // TaskException is reported as itself.
      if (e.getCause() instanceof Exception) {
        pending.setException((Exception) e.getCause());
      } else {
        pending.setException(e);
      }
      return;
    } catch (Exception e) {
      // Other exceptions are reported unchanged.
      pending.setException(e);
      return;
    }
    pending.setResult(result);
  }
}
