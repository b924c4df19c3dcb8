/*
 * Bundles what ContinuationQueue stores for one continuation. That is the executor to run it on,
 * the continuation itself, and the TaskCompletionSource that receives its outcome.
 */
package app.task;

import java.util.concurrent.Executor;

import app.continuation.Continuation;

public final class PendingContinuation<TResult, TContinuationResult> implements PendingCompletion<TResult> {
  public final Executor executor;
  public final Continuation<TResult, TContinuationResult> continuation;
  /**
   * ContinuationRunnable settles this source with the continuation's result, exception or
   * cancellation.
   */
  public final TaskCompletionSource<TContinuationResult> task;

  public PendingContinuation(Executor executor, Continuation<TResult, TContinuationResult> continuation, TaskCompletionSource<TContinuationResult> task) {
    this.executor = executor;
    this.continuation = continuation;
    this.task = task;
  }
}
