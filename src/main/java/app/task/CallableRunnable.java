/*
 * Runs a Callable and reports its outcome to a TaskCompletionSource. The return value goes to
 * setResult, and any thrown Exception goes to setException.
 */
package app.task;

import java.util.concurrent.Callable;

public final class CallableRunnable implements Runnable {
  public final TaskCompletionSource completion;
  public final Callable callable;

  public CallableRunnable(TaskCompletionSource completion, Callable callable) {
    this.completion = completion;
    this.callable = callable;
  }

  @Override
  public final void run() {
    try {
      completion.setResult(callable.call());
    } catch (Exception e) {
      // Only Exception is caught. An Error thrown by the callable leaves this method, and the
      // completion is never set.
      completion.setException(e);
    }
  }
}
